// Stand-in for Minecraft 26.1 (see README).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
