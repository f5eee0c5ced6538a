// Stand-in for Minecraft 26.1 (see README).
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
