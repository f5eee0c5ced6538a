/*
 * Sets up the mod on both sides: it loads the config, registers entity types, items and networking
 * in that order, then hooks the end of every server tick. On every tenth tick that hook passes
 * each connected player to AllowedEnchantments.sweep.
 */
package com.jalnolin;

import com.jalnolin.config.BoomerangConfig;
import com.jalnolin.network.BoomerangNetwork;
import com.jalnolin.registry.ModEntityTypes;
import com.jalnolin.registry.ModItems;
import com.jalnolin.util.AllowedEnchantments;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JalnoLinMod implements ModInitializer {

    public static final String MOD_ID = "boomerang_blade";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds an identifier in the mod's namespace, so id("blade") gives boomerang_blade:blade.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        BoomerangConfig.load();
        ModEntityTypes.register();
        ModItems.register();
        BoomerangNetwork.register();

        // Cada 10 ticks revisa a todos los jugadores conectados para retirar
        // los encantamientos que no están permitidos.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Only tick counts that are multiples of ten reach the loop: 30 passes, while 31
            // returns at once.
            if (server.getTickCount() % 10 != 0) return;
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                AllowedEnchantments.sweep(player);
            }
        });
    }
}
