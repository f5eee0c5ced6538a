/*
 * Chooses the next chain target. It scans living entities in a cube around the anchor and filters
 * them through isEligible and the caller's predicate. It then keeps the closest one inside a
 * radius of searchRange whose centre can be reached from the anchor without crossing a block
 * collision shape.
 */
package com.jalnolin.util;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public final class BattleFlowTargeting {
    private BattleFlowTargeting() {
    }

    /** Nearest eligible living entity within range that has an unobstructed line from the anchor. */
    public static @Nullable LivingEntity findNext(
            ServerLevel level,
            Entity source,
            Vec3 anchor,
            Predicate<Entity> canHit,
            double searchRange,
            boolean hostileOnly,
            @Nullable Entity owner) {
        LivingEntity bestTarget = null;
        // The best distance starts at range squared, so entities in the cube's corners fail the
        // strict comparison. With a range of 8 this gives 64, while a corner can lie up to 192
        // away squared.
        double bestDistanceSqr = searchRange * searchRange;
        AABB searchBox = new AABB(anchor, anchor).inflate(searchRange);
        for (LivingEntity candidate : level.getEntitiesOfClass(LivingEntity.class, searchBox)) {
            // The owner and the source are excluded even if canHit would accept them.
            if (candidate == owner || candidate == source || !isEligible(candidate, owner, hostileOnly) || !canHit.test(candidate)) {
                continue;
            }
            Vec3 targetCenter = candidate.getBoundingBox().getCenter();
            double distanceSqr = anchor.distanceToSqr(targetCenter);
            // The distance test runs first, so the costlier raycast only happens for candidates
            // closer than the current best.
            if (distanceSqr < bestDistanceSqr && hasClearPath(level, source, anchor, targetCenter)) {
                bestTarget = candidate;
                bestDistanceSqr = distanceSqr;
            }
        }
        return bestTarget;
    }

    public static boolean isEligible(LivingEntity candidate, @Nullable Entity owner, boolean hostileOnly) {
        if (!candidate.isAlive() || candidate.isSpectator()) {
            return false;
        }
        // Skips the owner's pets. With a null owner, no ownership check applies.
        if (candidate instanceof OwnableEntity ownable && owner != null && ownable.getOwner() == owner) {
            return false;
        }
        return !hostileOnly || candidate instanceof Enemy;
    }

    public static boolean hasClearPath(ServerLevel level, Entity source, Vec3 anchor, Vec3 target) {
        // Fluids are ignored. Any hit on a collider or the border counts as blocked, and only MISS
        // counts as a clear path.
        return level.clipIncludingBorder(
                new ClipContext(anchor, target, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, source)
        ).getType() == HitResult.Type.MISS;
    }
}
