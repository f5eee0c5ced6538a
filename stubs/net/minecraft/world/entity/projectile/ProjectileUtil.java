// Stand-in for Minecraft 26.1.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    public static Collection<EntityHitResult> getManyEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to,
            AABB searchBox, Predicate<Entity> filter, boolean unused1, boolean unused2) {
        List<EntityHitResult> hits = new ArrayList<>();
        for (Entity entity : level.getEntitiesOfClass(Entity.class, searchBox)) {
            if (entity != projectile && filter.test(entity)) {
                entity.getBoundingBox().inflate(projectile.getBbWidth() / 2.0).clip(from, to)
                        .ifPresent(point -> hits.add(new EntityHitResult(entity, point)));
            }
        }
        return hits;
    }
}
