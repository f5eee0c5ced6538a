// Stand-in for Minecraft 26.1 (see README).
package net.minecraft.world;

public enum InteractionResult {
    PASS, CONSUME
}
