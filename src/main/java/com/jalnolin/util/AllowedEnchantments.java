/*
 * Filters the enchantments on item stacks by matching each enchantment's description translation
 * key against fixed sets. sanitize removes anything not in ALLOWED. stripBladeOnly removes the
 * blade-only keys from stacks whose item is not a JalnoLinItem, and sweep applies that to every
 * stack a server player holds. Both removal methods check first and rewrite the enchantments
 * component only when something will go, so a true result always means the stack changed.
 */
package com.jalnolin.util;

import com.jalnolin.item.JalnoLinItem;

import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Allow-list of enchantments, matched by their description translation key.
 */
public final class AllowedEnchantments {
    private static final Set<String> ALLOWED = Set.of(
            "enchantment.minecraft.sharpness",
            "enchantment.minecraft.knockback",
            "enchantment.minecraft.fire_aspect",
            "enchantment.minecraft.looting",
            "enchantment.minecraft.unbreaking",
            "enchantment.minecraft.quick_charge",
            "enchantment.minecraft.mending",
            "enchantment.boomerang_blade.trek",
            "enchantment.boomerang_blade.battle_flow");

    /**
     * Subset of ALLOWED that may only stay on Boomerang Blade items.
     */
    private static final Set<String> BLADE_ONLY = Set.of(
            "enchantment.boomerang_blade.trek",
            "enchantment.boomerang_blade.battle_flow");

    private AllowedEnchantments() {
    }

    public static boolean isBladeOnly(Enchantment enchantment) {
        // A description whose contents are not TranslatableContents, such as literal text, never
        // counts as blade-only, so stripBladeOnly leaves it in place.
        return enchantment.description().getContents() instanceof TranslatableContents contents
                && BLADE_ONLY.contains(contents.getKey());
    }

    /**
     * Removes every BLADE_ONLY enchantment from a non-empty stack that is not a
     * Boomerang Blade. Returns whether anything was removed.
     */
    public static boolean stripBladeOnly(ItemStack stack) {
        // JalnoLinItem stacks keep their blade-only enchantments, and an empty stack reports no
        // change.
        if (stack.isEmpty() || stack.getItem() instanceof JalnoLinItem) return false;
        ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        // This pre-check skips updateEnchantments when nothing would be removed, so callers can
        // count real changes.
        if (enchantments.isEmpty()
                || enchantments.keySet().stream().noneMatch(h -> isBladeOnly(h.value()))) {
            return false;
        }
        EnchantmentHelper.updateEnchantments(stack, mutable -> mutable.removeIf(h -> isBladeOnly(h.value())));
        return true;
    }

    /** Applies stripBladeOnly to the main inventory, the equipment slots and
     *  the cursor-held stack; returns how many stacks were changed. */
    public static int sweep(ServerPlayer player) {
        int cleaned = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (stripBladeOnly(player.getInventory().getItem(i))) cleaned++;
        }
        // A stack reached again through an equipment slot is not counted twice, because it has
        // already been stripped and the second call returns false.
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            if (stripBladeOnly(player.getItemBySlot(slot))) cleaned++;
        }
        // The stack on the cursor belongs to the open menu rather than the inventory, so it needs
        // its own pass.
        if (stripBladeOnly(player.containerMenu.getCarried())) cleaned++;
        return cleaned;
    }

    public static boolean isAllowed(Enchantment enchantment) {
        // Non-translatable descriptions fail this check, so sanitize removes them. Blade-only keys
        // are in ALLOWED, so sanitize keeps them on any item.
        return enchantment.description().getContents() instanceof TranslatableContents contents
                && ALLOWED.contains(contents.getKey());
    }

    public static boolean sanitize(ItemStack stack) {
        ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        // For example, sharpness plus an unlisted key fails allMatch, removeIf drops only the
        // unlisted one, and the method returns true.
        if (enchantments.isEmpty() || enchantments.keySet().stream().allMatch(h -> isAllowed(h.value()))) {
            return false;
        }
        EnchantmentHelper.updateEnchantments(stack, mutable -> mutable.removeIf(h -> !isAllowed(h.value())));
        return true;
    }
}
