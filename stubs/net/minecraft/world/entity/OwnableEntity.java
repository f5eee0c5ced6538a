// Stand-in for Minecraft 26.1 (see README).
package net.minecraft.world.entity;

public interface OwnableEntity {
    LivingEntity getOwner();
}
