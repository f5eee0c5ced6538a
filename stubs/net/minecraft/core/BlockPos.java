// Stand-in for Minecraft 26.1.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
