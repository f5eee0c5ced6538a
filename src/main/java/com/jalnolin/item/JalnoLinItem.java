/*
 * Implements the throwable blade item. use starts an open-ended hold and plays a start sound,
 * which is Quick Charge's own if the stack has one. onUseTick plays a ready cue on the tick the
 * charge threshold is reached, and releaseUsing throws only when the hold lasted at least
 * chargeTicksFor ticks. On the server the stack is moved out of the hand into a new JalnoLinEntity
 * together with the inventory slot it came from, and the blade is launched along the look vector
 * at the configured speed. Tooltip stats, charge time and speed are read from BoomerangConfig on
 * each call.
 */
package com.jalnolin.item;

import com.jalnolin.config.BoomerangConfig;
import com.jalnolin.entity.JalnoLinEntity;
import com.jalnolin.util.AllowedEnchantments;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Hold use to charge, then release once chargeTicksFor has passed to throw the stack as a
 * JalnoLinEntity; an early release throws nothing.
 */
public class JalnoLinItem extends Item {
    /** Use duration; the charge can be held practically without limit. */
    public static final int MAX_USE_TICKS = 72000;
    /**
     * The tier this item was registered for; it supplies the stats shown in the tooltip.
     */
    private final BoomerangVariant variant;

    public JalnoLinItem(Item.Properties properties, BoomerangVariant variant) {
        super(properties);
        this.variant = variant;
    }

    public BoomerangVariant variant() {
        return variant;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag flag) {
        BoomerangConfig.Stats stats = variant.stats();
        // Whole numbers print without a decimal: a damage of 4.0 shows "4", while 4.5 shows "4.5".
        String damage = stats.damage == Math.rint(stats.damage) ? String.valueOf((int) stats.damage) : String.valueOf(stats.damage);
        builder.accept(Component.translatable("tooltip.boomerang_blade.damage", damage).withStyle(ChatFormatting.GREEN));
        builder.accept(Component.translatable("tooltip.boomerang_blade.penetration", stats.maxPierce).withStyle(ChatFormatting.GREEN));
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {
        // Runs on each inventory tick, so AllowedEnchantments.sanitize checks the stack again for
        // as long as it sits in an inventory.
        AllowedEnchantments.sanitize(stack);
    }

    /**
     * Charge time in ticks after Quick Charge is accounted for using the
     * effect-driven hook. The same number gates both the "ready" cue and the
     * minimum-charge release check, so the two always agree.
     */
    public static int chargeTicksFor(ItemStack stack, LivingEntity user) {
        // Config ticks are turned into seconds because the Quick Charge hook works in seconds;
        // e.g. 20 config ticks give 1.0 s, and a hook result of 0.75 s rounds back to 15 ticks.
        float seconds = BoomerangConfig.get().chargeTicks / 20f;
        float modified = EnchantmentHelper.modifyCrossbowChargingTime(stack, user, seconds);
        // Clamped at zero, so a hook result below zero gives a threshold of 0 and a throw on any
        // release.
        return Math.max(0, Math.round(modified * 20f));
    }

    /**
     * Start sound from the stack's crossbow charging sounds effect (Quick
     * Charge), if it has one.
     */
    public static Optional<Holder<SoundEvent>> quickChargeStartSound(ItemStack stack) {
        // Takes the highest-level enchantment that carries the crossbow charging sounds effect and
        // returns its start sound; the result is empty if there is no such effect or no start
        // sound.
        return EnchantmentHelper.pickHighestLevel(stack, EnchantmentEffectComponents.CROSSBOW_CHARGING_SOUNDS)
                .flatMap(CrossbowItem.ChargingSounds::start);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The hold starts without any charge check; the threshold is applied only in onUseTick and
        // releaseUsing.
        player.startUsingItem(hand);
        Optional<Holder<SoundEvent>> quickChargeSound = quickChargeStartSound(player.getItemInHand(hand));
        if (quickChargeSound.isPresent()) {
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    quickChargeSound.get(), SoundSource.PLAYERS, 0.5f, 1f);
        } else {
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.CROSSBOW_LOADING_START, SoundSource.PLAYERS, 0.6f, 1.4f);
        }
        // CONSUME reports the interaction as handled; the hold itself was started by
        // startUsingItem above.
        return InteractionResult.CONSUME;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.TRIDENT;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        return MAX_USE_TICKS;
    }

    @Override
    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int remainingUseDuration) {
        // Remaining duration counts down from MAX_USE_TICKS, so e.g. a remaining 71985 means 15
        // ticks charged.
        int ticksCharged = getUseDuration(stack, user) - remainingUseDuration;
        // Ready cue on the tick the throw unlocks.
        if (!level.isClientSide() && ticksCharged == chargeTicksFor(stack, user)) {
            level.playSound(null, user.getX(), user.getY(), user.getZ(),
                    SoundEvents.CROSSBOW_LOADING_END, SoundSource.PLAYERS, 0.8f, 1.3f);
        }
    }

    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity user, int remainingUseDuration) {
        // Only players can throw; any other user gets false and nothing is thrown.
        if (!(user instanceof Player player)) {
            return false;
        }
        int ticksCharged = getUseDuration(stack, user) - remainingUseDuration;
        // An early release returns false and leaves the stack in the hand.
        if (ticksCharged < chargeTicksFor(stack, user)) {
            return false;
        }
        // On the client this returns true without spawning anything; only the server creates the
        // entity.
        if (level instanceof ServerLevel serverLevel) {
            InteractionHand hand = player.getUsedItemHand();
            // The offhand has its own inventory slot. The main hand uses the selected hotbar
            // slot. The entity receives the slot the blade left.
            int slot = hand == InteractionHand.OFF_HAND ? Inventory.SLOT_OFFHAND : player.getInventory().getSelectedSlot();
            // copyAndClear empties the held stack, so the item now exists only inside the thrown
            // entity.
            ItemStack thrown = stack.copyAndClear();
            JalnoLinEntity blade = new JalnoLinEntity(serverLevel, player, thrown, slot);
            Vec3 look = player.getLookAngle();
            // Zero inaccuracy, so the blade flies exactly along the look vector.
            blade.shoot(look.x, look.y, look.z, (float) BoomerangConfig.get().speed, 0f);
            serverLevel.addFreshEntity(blade);
            serverLevel.playSound(null, blade, SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1f, 1.2f);
            // The item-used statistic counts only releases that actually throw.
            player.awardStat(Stats.ITEM_USED.get(this));
        }
        return true;
    }
}
