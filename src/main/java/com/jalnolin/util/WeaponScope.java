package com.jalnolin.util;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.jspecify.annotations.Nullable;

/**
 * Thread-local scope binding a wielder to a weapon stack. While a scope is
 * open, levelFor reports the weapon's Looting level for that wielder; closing
 * the handle restores the previously open scope, if any.
 */
public final class WeaponScope {
    private record Active(LivingEntity wielder, ItemStack weapon) {
    }

    /**
     * Redeclaring close without checked exceptions lets try-with-resources use a handle with no
     * catch block.
     */
    public interface Handle extends AutoCloseable {
        @Override
        void close();
    }

    private static final ThreadLocal<@Nullable Active> ACTIVE = new ThreadLocal<>();

    private WeaponScope() {
    }

    public static Handle open(LivingEntity wielder, ItemStack weapon) {
        // Keeping the previous scope lets scopes nest. Each close restores the scope captured when
        // that handle opened, so handles must be closed innermost first.
        Active previous = ACTIVE.get();
        ACTIVE.set(new Active(wielder, weapon));
        return () -> {
            if (previous == null) {
                ACTIVE.remove();
            } else {
                ACTIVE.set(previous);
            }
        };
    }

    public static int levelFor(Holder<Enchantment> enchantment, LivingEntity entity) {
        Active active = ACTIVE.get();
        // Only Looting is reported, and only for the bound wielder compared by identity. Every
        // other case gives 0.
        if (active == null || active.wielder() != entity || !enchantment.is(Enchantments.LOOTING)) {
            return 0;
        }
        return EnchantmentHelper.getItemEnchantmentLevel(enchantment, active.weapon());
    }
}
