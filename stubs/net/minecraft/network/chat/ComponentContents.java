// Stand-in for Minecraft 26.1.
package net.minecraft.network.chat;

public interface ComponentContents {
    String resolve();
}
