// Stand-in for Minecraft 26.1 (see README).
package net.minecraft.world.item;

public enum ItemDisplayContext {
    GROUND
}
