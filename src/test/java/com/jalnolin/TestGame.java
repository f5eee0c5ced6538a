/*
 * Gives each test a fresh server, overworld and joined player after resetting the config file.
 * Tests place zombies and walls, throw with throwBlade, and advance time with tick, or with
 * untilReturning and finish, which stop on the blade's state or at a tick cap.
 */
package com.jalnolin;

import com.jalnolin.config.BoomerangConfig;
import com.jalnolin.entity.JalnoLinEntity;
import com.jalnolin.item.BoomerangVariant;
import com.jalnolin.item.JalnoLinItem;
import com.jalnolin.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;

/** Boots the mod once through its entrypoints, as Fabric Loader does, and gives each test a new world. */
final class TestGame {
    /**
     * Static, so later start calls in the same JVM skip the entrypoints.
     */
    private static boolean booted;
    final MinecraftServer server = new MinecraftServer();
    /**
     * Field initializers run in order, so the server exists before its overworld and the player
     * are taken from it.
     */
    final ServerLevel level = server.overworld();
    /** At the origin, looking along +Z. */
    final ServerPlayer player = new ServerPlayer(level);

    static TestGame start() throws Exception {
        if (!booted) {
            booted = true;
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        // Deleting first means load never reads a file written by an earlier test.
        Files.deleteIfExists(configFile());
        BoomerangConfig.load();
        TestGame game = new TestGame();
        // The join comes before clearRemote, so anything the join set is cleared before the test
        // runs.
        game.server.getPlayerList().placeNewPlayer(game.player);
        // Tests read the local config; the sync test joins a player of its own.
        BoomerangConfig.clearRemote();
        return game;
    }

    static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("boomerang_blade.json");
    }

    static ItemStack blade(BoomerangVariant variant) {
        return new ItemStack(ModItems.get(variant));
    }

    Holder<Enchantment> enchantment(ResourceKey<Enchantment> key) {
        return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
    }

    static ItemStack enchant(ItemStack stack, Holder<Enchantment> enchantment, int level) {
        EnchantmentHelper.updateEnchantments(stack, mutable -> mutable.set(enchantment, level));
        return stack;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    Zombie zombie(double x, double z) {
        Zombie zombie = new Zombie(level);
        zombie.setPos(x, 0, z);
        level.addFreshEntity(zombie);
        return zombie;
    }

    void wall(int z) {
        // Blocks at x 0 and x -1 on row z, height 1, stand across the player's line along +Z.
        level.solidBlocks.add(new BlockPos(0, 1, z));
        level.solidBlocks.add(new BlockPos(-1, 1, z));
    }

    <T extends Entity> List<T> all(Class<T> type) {
        return level.getEntitiesOfClass(type, new AABB(-99, -99, -99, 99, 99, 99));
    }

    /** Puts the stack in the selected slot, charges it fully and releases. */
    JalnoLinEntity throwBlade(ItemStack stack) {
        player.getInventory().setItem(player.getInventory().getSelectedSlot(), stack);
        stack.use(level, player, InteractionHand.MAIN_HAND);
        // Ticks for exactly the charge time the item reports for this stack and player before
        // releasing.
        tick(JalnoLinItem.chargeTicksFor(stack, player));
        player.releaseUsingItem();
        // Takes the first blade found, so the world must hold no other blade.
        return all(JalnoLinEntity.class).get(0);
    }

    JalnoLinEntity untilReturning(JalnoLinEntity blade) {
        // Gives up after 50 ticks and returns the blade either way, so callers check isReturning
        // themselves.
        for (int i = 0; i < 50 && !blade.isReturning(); i++) {
            tick(1);
        }
        return blade;
    }

    void finish(JalnoLinEntity blade) {
        // Caps at 300 ticks, so a blade that never comes back ends the loop rather than hanging
        // the test.
        for (int i = 0; i < 300 && !blade.isRemoved(); i++) {
            tick(1);
        }
    }
}
