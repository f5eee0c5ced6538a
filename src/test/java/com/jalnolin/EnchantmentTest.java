/*
 * Checks how the two mod enchantments interact with items and the enchanting table. It covers
 * which enchantments a blade may keep, how trek and battle flow are stripped from non-blade items
 * a player holds, the table's keep probability by level, and the data tags that make blades
 * enchantable. vanilla builds an unregistered enchantment holder, on reads the enchantment set of
 * a stack, and values reads the string list in a resource JSON file.
 */
package com.jalnolin;

import static com.jalnolin.TestGame.enchant;
import static org.junit.jupiter.api.Assertions.*;

import com.jalnolin.item.BoomerangVariant;
import com.jalnolin.registry.ModEnchantments;
import com.jalnolin.registry.ModItems;
import com.jalnolin.util.EnchantingTableBias;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.Test;

class EnchantmentTest {
    static Holder<Enchantment> vanilla(String name) {
        // Holder.direct gives a holder with no registry key, used here for enchantments the test
        // does not look up from the game.
        return Holder.direct(new Enchantment(Component.translatable("enchantment.minecraft." + name), Map.of()));
    }

    static Set<Holder<Enchantment>> on(ItemStack stack) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).keySet();
    }

    static List<String> values(String path) {
        return StartTest.resource(path).getAsJsonArray("values").asList().stream().map(e -> e.getAsString()).toList();
    }

    @Test
    void bladeInAnInventoryLosesEnchantmentsOutsideTheAllowList() throws Exception {
        TestGame game = TestGame.start();
        Holder<Enchantment> looting = game.enchantment(Enchantments.LOOTING);
        Holder<Enchantment> flow = game.enchantment(ModEnchantments.BATTLE_FLOW);
        // Looting and battle flow are on the allow list and survive one tick in slot 5, while
        // infinity is removed from the blade.
        ItemStack blade = enchant(enchant(enchant(TestGame.blade(BoomerangVariant.GOLDEN), looting, 3), vanilla("infinity"), 1), flow, 1);
        game.player.getInventory().setItem(5, blade);
        game.tick(1);
        assertEquals(Set.of(looting, flow), on(blade));
    }

    @Test
    void everyTenTicksTrekAndBattleFlowLeaveOtherItemsAPlayerHolds() throws Exception {
        TestGame game = TestGame.start();
        Holder<Enchantment> trek = game.enchantment(ModEnchantments.TREK);
        Holder<Enchantment> looting = game.enchantment(Enchantments.LOOTING);
        Item stick = new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace("stick"))));
        List<ItemStack> held = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            held.add(enchant(enchant(new ItemStack(stick), trek, 1), looting, 1));
        }
        // Slot 2 is in the main inventory, slot 40 is the offhand, and the third stick sits on the
        // cursor, so all three places a player holds items are covered.
        game.player.getInventory().setItem(2, held.get(0));
        game.player.getInventory().setItem(40, held.get(1));
        game.player.containerMenu.setCarried(held.get(2));
        ItemStack blade = enchant(TestGame.blade(BoomerangVariant.IRON), trek, 1);
        game.player.getInventory().setItem(3, blade);
        // Nine ticks are not enough. The sweep runs on the tenth tick, stripping trek from all
        // three sticks while looting stays and the blade keeps its trek.
        game.tick(9);
        assertEquals(Set.of(trek, looting), on(held.get(0)));
        game.tick(1);
        held.forEach(stack -> assertEquals(Set.of(looting), on(stack)));
        assertEquals(Set.of(trek), on(blade));
    }

    @Test
    void tableKeepsTrekAndBattleFlowWithTheRampsProbability() throws Exception {
        TestGame game = TestGame.start();
        Holder<Enchantment> trek = game.enchantment(ModEnchantments.TREK);
        Holder<Enchantment> flow = game.enchantment(ModEnchantments.BATTLE_FLOW);
        Holder<Enchantment> sharpness = vanilla("sharpness");
        // Each row holds the level, then trek's and battle flow's keep chances. At level 20,
        // halfway from 8 to 32, battle flow's 0.575 is halfway from 0.15 to 1. Trek's 0.265 is
        // 0.02 plus a quarter of the remaining 0.98. From 32 up both are always kept, and
        // sharpness is kept at every level.
        for (float[] row : new float[][] {{8, 0.02f, 0.15f}, {20, 0.265f, 0.575f}, {32, 1, 1}, {40, 1, 1}}) {
            assertEquals(row[1], EnchantingTableBias.keepProbability(trek, (int) row[0]), 1e-6);
            assertEquals(row[2], EnchantingTableBias.keepProbability(flow, (int) row[0]), 1e-6);
            assertEquals(1f, EnchantingTableBias.keepProbability(sharpness, (int) row[0]));
        }
        RandomSource random = RandomSource.create(7);
        int keptTrek = 0;
        // Seed 7 makes the 4000 rolls repeatable. Sharpness must survive every roll, and each kept
        // trek adds one to the count, whose share must land within 0.03 of the level-20 chance of
        // 0.265.
        for (int roll = 0; roll < 4000; roll++) {
            EnchantmentInstance sharp = new EnchantmentInstance(sharpness, 2);
            List<EnchantmentInstance> options = new ArrayList<>(List.of(new EnchantmentInstance(trek, 1), sharp));
            EnchantingTableBias.apply(options, 20, random);
            assertTrue(options.contains(sharp));
            keptTrek += options.size() - 1;
        }
        assertEquals(0.265, keptTrek / 4000.0, 0.03);
    }

    @Test
    void tableOffersBothEnchantmentsForBladesAndBladesTakeTheAllowedVanillaOnes() {
        assertEquals(List.of("boomerang_blade:trek", "boomerang_blade:battle_flow"), values("data/minecraft/tags/enchantment/in_enchanting_table.json"));
        assertEquals("#boomerang_blade:boomerang_blades", StartTest.resource("data/boomerang_blade/enchantment/trek.json").get("supported_items").getAsString());
        // Index 5 of the blades tag must be the netherite blade's item id.
        assertEquals(BuiltInRegistries.ITEM.getKey(ModItems.get(BoomerangVariant.NETHERITE)).toString(), values("data/boomerang_blade/tags/item/boomerang_blades.json").get(5));
        // Each listed vanilla enchantable tag must contain exactly the blade tag, so those vanilla
        // enchantments apply to blades.
        for (String tag : List.of("sharp_weapon", "melee_weapon", "fire_aspect", "durability", "crossbow")) {
            assertEquals(List.of("#boomerang_blade:boomerang_blades"), values("data/minecraft/tags/item/enchantable/" + tag + ".json"));
        }
    }
}
