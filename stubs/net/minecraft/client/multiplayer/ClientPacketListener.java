// Stand-in for Minecraft 26.1.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
