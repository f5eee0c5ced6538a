package com.jalnolin.network;

import com.jalnolin.JalnoLinMod;
import com.jalnolin.config.BoomerangConfig;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Sincroniza la config del servidor con cada cliente que se conecta.
 */
public final class BoomerangNetwork {

    /** La config local del servidor, como JSON. */
    public record ConfigSyncPayload(String json) implements CustomPacketPayload {
        public static final Type<ConfigSyncPayload> TYPE = new Type<>(JalnoLinMod.id("config_sync"));
        public static final StreamCodec<RegistryFriendlyByteBuf, ConfigSyncPayload> CODEC =
                StreamCodec.composite(ByteBufCodecs.STRING_UTF8, ConfigSyncPayload::json, ConfigSyncPayload::new);

        @Override
        public Type<ConfigSyncPayload> type() {
            return TYPE;
        }
    }

    private BoomerangNetwork() {
    }

    public static void register() {
        PayloadTypeRegistry.clientboundPlay().register(ConfigSyncPayload.TYPE, ConfigSyncPayload.CODEC);
        // Al entrar un jugador, el servidor le manda su config para que el cliente use los mismos valores.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                ServerPlayNetworking.send(handler.getPlayer(), new ConfigSyncPayload(BoomerangConfig.localAsJson())));
    }
}
