// Stand-in for Minecraft 26.1.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Wolf extends LivingEntity implements OwnableEntity {
    private LivingEntity owner;

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    public void tame(Player player) {
        // Only stores the owner, unlike Minecraft, which also marks the wolf as tamed.
        this.owner = player;
    }

    @Override
    public LivingEntity getOwner() {
        return owner;
    }
}
