package com.jalnolin.registry;

import com.jalnolin.JalnoLinMod;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Los dos encantamientos del mod. Se definen como datos (data/boomerang_blade/enchantment); aquí solo
 * están sus claves.
 */
public final class ModEnchantments {
    public static final ResourceKey<Enchantment> TREK = key("trek");
    public static final ResourceKey<Enchantment> BATTLE_FLOW = key("battle_flow");

    private ModEnchantments() {
    }

    private static ResourceKey<Enchantment> key(String path) {
        return ResourceKey.create(Registries.ENCHANTMENT, JalnoLinMod.id(path));
    }

    /** Level of that enchantment on the stack, 0 where it has none. */
    public static int levelOn(ItemStack stack, ResourceKey<Enchantment> key) {
        ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        for (Holder<Enchantment> enchantment : enchantments.keySet()) {
            if (enchantment.is(key)) {
                return enchantments.getLevel(enchantment);
            }
        }
        return 0;
    }
}
