/*
 * Client setup that registers the renderer for the flying blade entity and tracks the server's
 * config. The JSON the server sends becomes the effective config, and it is dropped on disconnect
 * so BoomerangConfig.get falls back to the local one.
 */
package com.jalnolin.client;

import com.jalnolin.client.render.JalnoLinRenderer;
import com.jalnolin.config.BoomerangConfig;
import com.jalnolin.network.BoomerangNetwork;
import com.jalnolin.registry.ModEntityTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.renderer.entity.EntityRenderers;

public class JalnoLinClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // renderiza la espada en vuelo
        EntityRenderers.register(ModEntityTypes.BOOMERANG_BLADE, JalnoLinRenderer::new);

        // config del servidor: la aplica al recibirla y la descarta al desconectar
        ClientPlayNetworking.registerGlobalReceiver(BoomerangNetwork.ConfigSyncPayload.TYPE,
                (payload, context) -> BoomerangConfig.applyRemote(payload.json()));
        // Without this clear, a later session would keep reading the previous server's values
        // through get().
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> BoomerangConfig.clearRemote());
    }
}
