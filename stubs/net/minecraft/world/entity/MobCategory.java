// Stand-in for Minecraft 26.1 (see README).
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
