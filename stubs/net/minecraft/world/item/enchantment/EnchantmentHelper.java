// Stand-in for Minecraft 26.1.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private static ItemEnchantments of(ItemStack stack) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return of(stack).getLevel(enchantment);
    }

    public static ItemEnchantments updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> update) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(of(stack));
        update.accept(mutable);
        ItemEnchantments result = mutable.toImmutable();
        stack.set(DataComponents.ENCHANTMENTS, result);
        return result;
    }

    public static float modifyCrossbowChargingTime(ItemStack stack, LivingEntity user, float seconds) {
        ItemEnchantments enchantments = of(stack);
        for (Holder<Enchantment> holder : enchantments.keySet()) {
            Object perLevel = holder.value().effects().get(EnchantmentEffectComponents.CROSSBOW_CHARGE_TIME);
            if (perLevel instanceof Float change) {
                seconds += change * enchantments.getLevel(holder);
            }
        }
        return seconds;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> pickHighestLevel(ItemStack stack, DataComponentType<List<T>> type) {
        ItemEnchantments enchantments = of(stack);
        Optional<T> best = Optional.empty();
        int bestLevel = 0;
        for (Holder<Enchantment> holder : enchantments.keySet()) {
            List<T> values = (List<T>) holder.value().effects().get(type);
            int level = enchantments.getLevel(holder);
            if (values != null && !values.isEmpty() && level > bestLevel) {
                best = Optional.of(values.get(Math.min(level, values.size()) - 1));
                bestLevel = level;
            }
        }
        return best;
    }

    public static float modifyDamage(ServerLevel level, ItemStack stack, Entity target, DamageSource source, float damage) {
        // Returns the damage unchanged; Minecraft applies enchantment damage effects such as
        // Sharpness here.
        return damage;
    }

    public static float modifyKnockback(ServerLevel level, ItemStack stack, Entity target, DamageSource source, float knockback) {
        // Likewise unchanged; Minecraft applies knockback enchantment effects here.
        return knockback;
    }

    public static void runIterationOnItem(ItemStack stack, EquipmentSlot slot, LivingEntity owner,
                                          EnchantmentInSlotVisitor visitor) {
        ItemEnchantments enchantments = of(stack);
        for (Holder<Enchantment> holder : enchantments.keySet()) {
            visitor.accept(holder, enchantments.getLevel(holder), new EnchantedItemInUse(stack, slot, owner));
        }
    }

    public static void runIterationOnEquipment(LivingEntity entity, EnchantmentInSlotVisitor visitor) {
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            runIterationOnItem(entity.getItemBySlot(slot), slot, entity, visitor);
        }
    }

    @FunctionalInterface
    public interface EnchantmentInSlotVisitor {
        void accept(Holder<Enchantment> enchantment, int level, EnchantedItemInUse item);
    }
}
