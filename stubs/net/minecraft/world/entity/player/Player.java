// Stand-in for Minecraft 26.1.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public final AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    public PlayerTeam team;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getItem(inventory.getSelectedSlot());
            case OFFHAND -> inventory.getItem(Inventory.SLOT_OFFHAND);
            case FEET, LEGS, CHEST, HEAD -> inventory.getItem(36 + slot.ordinal() - EquipmentSlot.FEET.ordinal());
            default -> super.getItemBySlot(slot);
        };
    }

    public boolean canHarmPlayer(Player other) {
        return team == null || team != other.team || team.isAllowFriendlyFire();
    }

    /**
     * Empty body, so no stat is counted; in Minecraft a ServerPlayer records it.
     */
    public void awardStat(Stat<?> stat) {
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel serverLevel) {
            for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
                inventory.getItem(slot).inventoryTick(serverLevel, this, null);
            }
        }
    }
}
