// Stand-in for Minecraft 26.1.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
