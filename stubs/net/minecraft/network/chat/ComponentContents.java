// Stand-in for Minecraft 26.1 (see README).
package net.minecraft.network.chat;

public interface ComponentContents {
    String resolve();
}
