// Stand-in for Minecraft 26.1.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // Ignores inaccuracy and sets no rotation, unlike Minecraft, which adds a random spread
        // scaled by inaccuracy.
        setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
    }

    protected boolean canHitEntity(Entity target) {
        return target.isAlive() && !target.isSpectator();
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        if (owner != null) {
            output.putInt("Owner", owner.getId());
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        owner = level().getEntity(input.getIntOr("Owner", -1));
    }
}
