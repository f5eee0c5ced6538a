// Stand-in for Minecraft 26.1 (see README).
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
