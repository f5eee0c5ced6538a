// Stand-in for Minecraft 26.1.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
