package com.jalnolin.mixin;

import com.jalnolin.util.WeaponScope;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentHelper.class)
public abstract class EnchantmentHelperMixin {
    /**
     * Injecting at RETURN lets the normal level be computed first. The result is only ever raised
     * to the thrown weapon's level, never lowered.
     */
    @Inject(method = "getEnchantmentLevel", at = @At("RETURN"), cancellable = true)
    private static void boomerang_blade$thrownWeaponLevel(
            Holder<Enchantment> enchantment,
            LivingEntity entity,
            CallbackInfoReturnable<Integer> cir
    ) {
        int fromThrownWeapon = WeaponScope.levelFor(enchantment, entity);
        if (fromThrownWeapon > cir.getReturnValue()) {
            cir.setReturnValue(fromThrownWeapon);
        }
    }
}
