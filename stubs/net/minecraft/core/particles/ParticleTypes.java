// Stand-in for Minecraft 26.1.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType CLOUD = new SimpleParticleType("minecraft:cloud");
    public static final SimpleParticleType SMALL_GUST = new SimpleParticleType("minecraft:small_gust");
}
