/*
 * Hooks two EnchantmentHelper paths. When getEnchantmentLevel returns, the result is raised to the
 * level WeaponScope.levelFor gives for that enchantment and entity if that is higher. For the
 * enchanting table, the candidate list from getAvailableEnchantmentResults is passed through
 * EnchantingTableBias before selectEnchantment uses it.
 */
package com.jalnolin.mixin;

import com.jalnolin.util.EnchantingTableBias;
import com.jalnolin.util.WeaponScope;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentHelper.class)
public abstract class EnchantmentHelperMixin {
    @Inject(method = "getEnchantmentLevel", at = @At("RETURN"), cancellable = true)
    private static void boomerang_blade$thrownWeaponLevel(
            Holder<Enchantment> enchantment,
            LivingEntity entity,
            CallbackInfoReturnable<Integer> cir
    ) {
        int fromThrownWeapon = WeaponScope.levelFor(enchantment, entity);
        // Only a higher value wins, so the hook can raise a level but never lower it: vanilla 1
        // and scope 3 yields 3, while vanilla 2 and scope 0 keeps 2.
        if (fromThrownWeapon > cir.getReturnValue()) {
            cir.setReturnValue(fromThrownWeapon);
        }
    }

    /**
     * Tirada de la mesa de encantamientos: la lista de candidatos pasa por EnchantingTableBias con
     * la potencia de la tirada y el RandomSource de selectEnchantment. La lista que devuelve
     * getAvailableEnchantmentResults es mutable.
     */
    @WrapOperation(
            method = "selectEnchantment",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/item/enchantment/EnchantmentHelper;getAvailableEnchantmentResults("
                            + "ILnet/minecraft/world/item/ItemStack;Ljava/util/stream/Stream;)Ljava/util/List;"))
    private static List<EnchantmentInstance> boomerang_blade$tableBias(
            int power,
            ItemStack stack,
            Stream<Holder<Enchantment>> source,
            Operation<List<EnchantmentInstance>> original,
            @Local(argsOnly = true) RandomSource random
    ) {
        // The vanilla lookup runs first, then EnchantingTableBias edits that same list and the
        // same object is returned in its place.
        List<EnchantmentInstance> options = original.call(power, stack, source);
        EnchantingTableBias.apply(options, power, random);
        return options;
    }
}
