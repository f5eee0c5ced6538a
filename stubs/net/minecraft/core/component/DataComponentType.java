// Stand-in for Minecraft 26.1 (see README).
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
