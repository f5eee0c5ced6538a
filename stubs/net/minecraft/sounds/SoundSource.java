// Stand-in for Minecraft 26.1 (see README).
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS, NEUTRAL
}
