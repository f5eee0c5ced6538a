package com.jalnolin.entity;

import com.jalnolin.config.BoomerangConfig;
import com.jalnolin.item.JalnoLinItem;
import com.jalnolin.item.BoomerangVariant;
import com.jalnolin.registry.ModEnchantments;
import com.jalnolin.registry.ModEntityTypes;
import com.jalnolin.util.BattleFlowTargeting;
import com.jalnolin.util.WeaponScope;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentTarget;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The thrown weapon. It owns its motion wholly:
 *
 * <ul>
 *   <li><b>Outbound</b>: flies forward under constant velocity, hits every entity once per
 *       throw ({@link #hitEntityIds}), optionally pierces ({@link #hits} vs maxPierce), turns
 *       back via {@link #travelled} vs range or on hitting terrain.
 *   <li><b>Return</b>: flagged by synced data. Steers toward the owner's eye height with a short
 *       acceleration ramp. The blade IGNORES terrain while returning and damages entities it
 *       passes through.
 *   <li><b>Give-back</b>: on reaching the owner the ItemStack is put back into that exact inventory
 *       slot if it's still free, else {@code Inventory.add}; if that fails it drops at the owner.
 * </ul>
 *
 * If the owner is gone or the lifetime runs out, the ItemStack drops at the blade's position
 * instead of being deleted.
 */
public class JalnoLinEntity extends Projectile {

    /**
     * Synced so the client knows the stack, and with it the variant.
     */
    private static final EntityDataAccessor<ItemStack> DATA_ITEM =
            SynchedEntityData.defineId(JalnoLinEntity.class, EntityDataSerializers.ITEM_STACK);
    /**
     * Synced because the client steers toward the owner only while this is true.
     */
    private static final EntityDataAccessor<Boolean> DATA_RETURNING =
            SynchedEntityData.defineId(JalnoLinEntity.class, EntityDataSerializers.BOOLEAN);

    /** Knockback strength at 100% knockbackPercent. */
    private static final double BASE_KNOCKBACK = 0.4;
    /** Spawn and catch height below the owner's eyes, so the blade reads as hand-thrown. */
    private static final double HEIGHT_BELOW_EYES = 0.15;
    /** Ticks to ramp the return speed from 0.4x up to full. */
    private static final int RETURN_RAMP_TICKS = 4;
    /** From this return-age the blade accelerates again so it can catch up with a moving owner. */
    private static final int RETURN_CATCH_UP_AFTER_TICKS = 30;
    /** Absolute safety: return = 20 s max, then give back regardless of distance. */
    private static final int MAX_RETURN_TICKS = 400;
    /** Longest flight toward a single chain target before giving up and coming home. */
    private static final int MAX_CHAIN_TICKS = 40;
    /** Hard lifetime (outbound + return combined); beyond this it drops like an item. */
    private static final int MAX_LIFETIME_TICKS = 1200;

    /** -1 when unknown — give-back then just uses Inventory.add. */
    private int ownerSlot = -1;
    private double travelled;
    /**
     * Successful hurts across the whole throw: outbound, return and chain flights together.
     */
    private int hits;
    private int returnTicks;
    private final IntOpenHashSet hitEntityIds = new IntOpenHashSet();
    /**
     * Battle Flow: entity ID of the target being chased right now, -1 when not chaining. When it
     * is no longer usable, {@link #retarget} moves the lock mid-flight. Server-only state.
     */
    private int chainTargetId = -1;
    /**
     * Ticks spent chasing the current lock. It resets on every retarget.
     */
    private int chainTicks;

    public JalnoLinEntity(EntityType<? extends JalnoLinEntity> type, Level level) {
        super(type, level);
        // Motion is driven entirely by this class: terrain is checked only by the outbound clip.
        // That is why the return flight passes through blocks.
        this.noPhysics = true;
        this.setNoGravity(true);
    }

    public JalnoLinEntity(ServerLevel level, LivingEntity owner, ItemStack stack, int ownerSlot) {
        this(ModEntityTypes.BOOMERANG_BLADE, level);
        this.setOwner(owner);
        this.setItem(stack);
        this.ownerSlot = ownerSlot;
        // The same offset as returnTarget, so the throw and the catch happen at the same height.
        this.setPos(owner.getX(), owner.getEyeY() - HEIGHT_BELOW_EYES, owner.getZ());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_ITEM, ItemStack.EMPTY);
        builder.define(DATA_RETURNING, false);
    }

    public ItemStack getItem() {
        return this.entityData.get(DATA_ITEM);
    }

    private void setItem(ItemStack stack) {
        this.entityData.set(DATA_ITEM, stack);
    }

    public boolean isReturning() {
        return this.entityData.get(DATA_RETURNING);
    }

    @Override
    public ItemStack getWeaponItem() {
        return this.getItem();
    }

    private BoomerangVariant variant() {
        // An empty or non-blade stack falls back to WOODEN stats.
        return this.getItem().getItem() instanceof JalnoLinItem blade ? blade.variant() : BoomerangVariant.WOODEN;
    }

    // ======================================================================================
    // Tick — server drives hits, client mirrors the motion
    // ======================================================================================

    @Override
    public void tick() {
        super.tick();
        if (!(this.level() instanceof ServerLevel level)) {
            clientTick();
            return;
        }
        serverTick(level);
    }

    /**
     * Client mirrors the server's steering (same formulas) so the return curve moves smoothly
     * between position updates. Hit detection stays server-side.
     */
    private void clientTick() {
        if (this.isReturning() && this.getOwner() instanceof Entity owner) {
            this.returnTicks++;
            steerTowards(owner);
        }
        spawnWindEffects();
        // The client moves the blade by its own velocity each tick between server position
        // updates.
        setPos(position().add(getDeltaMovement()));
    }

    /**
     * Air movement reads as wind — a faint trailing puff plus occasional swirl. Client-local
     * particles, skipped while a player is close to the blade.
     */
    private void spawnWindEffects() {
        Vec3 motion = getDeltaMovement();
        // The threshold is on squared length, which means a speed below 0.01 blocks per tick.
        if (motion.lengthSqr() < 1.0E-4) {
            return; // barely moving
        }
        Level level = this.level();
        if (level.getNearestPlayer(this, 3.0) != null) {
            return; // too close — particles would blow into the camera
        }
        // The puffs drift 0.06 per tick against the direction of travel.
        Vec3 behind = motion.normalize().scale(-0.06);
        for (int i = 0; i < 2; i++) {
            level.addParticle(ParticleTypes.CLOUD,
                    getX() + (random.nextDouble() - 0.5) * 0.7,
                    getY() + 0.25 + (random.nextDouble() - 0.5) * 0.5,
                    getZ() + (random.nextDouble() - 0.5) * 0.7,
                    behind.x, behind.y, behind.z);
        }
        if (tickCount % 2 == 0) {
            level.addParticle(ParticleTypes.SMALL_GUST,
                    getX() + (random.nextDouble() - 0.5) * 0.5,
                    getY() + 0.25 + (random.nextDouble() - 0.5) * 0.4,
                    getZ() + (random.nextDouble() - 0.5) * 0.5,
                    0.0, 0.0, 0.0);
        }
    }

    private void serverTick(ServerLevel level) {
        ItemStack stack = this.getItem();
        Entity owner = this.getOwner();

        // Item gone, owner gone, or lifetime over.
        if (stack.isEmpty()) {
            this.discard();
            return;
        }
        // A spectator, dead or removed owner counts as gone, and the stack then drops where the
        // blade is.
        if (!isValidReturnTarget(owner) || this.tickCount > MAX_LIFETIME_TICKS) {
            dropAndDiscard(level, stack);
            return;
        }

        // An active chain takes precedence over the returning flag.
        if (this.chainTargetId >= 0) {
            tickChain(level, owner);
        } else if (this.isReturning()) {
            tickReturn(level, owner, stack);
        } else {
            tickOutbound(level, owner, stack);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Outbound flight
    // ---------------------------------------------------------------------------------------

    private void tickOutbound(ServerLevel level, Entity owner, ItemStack stack) {
        BoomerangConfig config = BoomerangConfig.get();
        Vec3 from = this.position();
        Vec3 motion = this.getDeltaMovement();
        double stepLength = motion.length();
        // A blade with no speed turns back at once. This also keeps the division in the range
        // clamp below from running with a zero length.
        if (stepLength < 1.0E-6) {
            startReturn();
            return;
        }

        // Caps the step at the range left. With range 20, travelled 18.5 and a step of 2.0, the
        // motion is scaled by 0.75 and the blade moves 1.5 blocks.
        double remainingRange = config.range - this.travelled;
        boolean reachesRange = stepLength >= remainingRange;
        Vec3 to = reachesRange ? from.add(motion.scale(remainingRange / stepLength)) : from.add(motion);

        // Block before entity: the segment ends at a wall, so mobs behind it aren't hit.
        BlockHitResult blockHit = level.clipIncludingBorder(new ClipContext(
                from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        // The clip also stops at the world border.
        boolean hitBlock = blockHit.getType() != HitResult.Type.MISS;
        if (hitBlock) {
            to = blockHit.getLocation();
        }

        // Every entity along the segment, nearest first (pierce order then follows travel order).
        List<EntityHitResult> candidates = new ArrayList<>(ProjectileUtil.getManyEntityHitResult(
                level, this, from, to, this.getBoundingBox().expandTowards(to.subtract(from)).inflate(1.0),
                this::canHitTarget, true, true));
        // The search results are sorted by distance from the segment start, so pierce and chain
        // decisions follow travel order.
        candidates.sort(Comparator.comparingDouble(hit -> from.distanceToSqr(hit.getLocation())));

        BoomerangVariant variant = variant();
        for (EntityHitResult candidate : candidates) {
            // hits counts only targets that were actually hurt. A failed hit still ends up in
            // hitEntityIds.
            boolean hit = hitTarget(level, owner, candidate.getEntity(), variant);
            if (hit) {
                this.hits++;
            }
            // hurtAndBreak may have emptied the stack. A broken blade is discarded with nothing to
            // drop.
            if (this.isBroken()) { // durability in the thrown stack hit 0
                this.discard();
                return;
            }
            if (this.hits >= variant.stats().maxPierce) {
                to = candidate.getLocation();
                reachesRange = false;
                // Clearing these flags also matters when a chain has just begun: startReturn below
                // would otherwise set the returning flag again, and the client would steer toward
                // the owner while the server chases the chain target.
                hitBlock = false; // a fully-pierced blade doesn't also clack the wall behind
                startReturn();
                break;
            }
            // On a chain start, retarget has already aimed the velocity at the next target, so the
            // blade stops at this hit point for the tick.
            if (hit && tryBeginChain(level, candidate.getLocation())) {
                to = candidate.getLocation();
                reachesRange = false;
                hitBlock = false;
                break;
            }
        }

        // Adds only the distance actually flown, which is shorter when the segment was cut at a
        // wall or a target.
        this.travelled += from.distanceTo(to);
        this.setPos(to);

        // A wall outranks range as the reason to turn back. A blade that hits both gets the clack
        // sound only once.
        if (hitBlock && !this.isReturning()) { // pierce-exhaust above already chose returning
            this.playSound(SoundEvents.TRIDENT_HIT_GROUND, 1.0F, 1.4F);
            startReturn();
        } else if (reachesRange && !this.isReturning()) {
            startReturn();
        }
    }

    /**
     * returnTicks is reset on every return, including one after a chain, so the speed ramp starts
     * over each time.
     */
    private void startReturn() {
        this.entityData.set(DATA_RETURNING, true);
        this.returnTicks = 0;
        // Marks the motion change so clients pick up the new state promptly.
        this.needsSync = true;
        this.playSound(SoundEvents.TRIDENT_RETURN, 1.0F, 1.2F);
    }

    // ---------------------------------------------------------------------------------------
    // Return flight (no terrain collision, damages entities it plows through)
    // ---------------------------------------------------------------------------------------

    private void tickReturn(ServerLevel level, Entity owner, ItemStack stack) {
        // Incremented before any speed is computed, so the first return tick already moves at
        // 0.55x, not 0.4x.
        this.returnTicks++;
        Vec3 target = returnTarget(owner);
        double distance = this.position().distanceTo(target);

        // 0.7 covers a clean catch; half the owner's width plus half the current travel-per-tick
        // keeps the blade from overshooting the owner at high return speed.
        double arriveDistance = 0.7 + owner.getBbWidth() * 0.5 + returnSpeed() * 0.5;
        if (distance <= arriveDistance || this.returnTicks > MAX_RETURN_TICKS) {
            giveBackToOwner(level, owner, stack);
            return;
        }

        // Steering happens first, so the hit sweep covers the segment the blade will really fly
        // this tick.
        steerTowards(owner);
        // Sweep hits along the segment this tick will cover after steering.
        Vec3 from = this.position();
        Vec3 to = from.add(this.getDeltaMovement());

        BoomerangVariant variant = variant();
        // Once the pierce budget is spent, the return flight neither hits nor chains.
        if (this.hits >= variant.stats().maxPierce) {
            this.setPos(to);
            return;
        }

        List<EntityHitResult> candidates = new ArrayList<>(ProjectileUtil.getManyEntityHitResult(
                level, this, from, to, this.getBoundingBox().expandTowards(to.subtract(from)).inflate(1.0),
                this::canHitTarget, true, true));
        candidates.sort(Comparator.comparingDouble(hit -> from.distanceToSqr(hit.getLocation())));
        for (EntityHitResult candidate : candidates) {
            boolean hit = hitTarget(level, owner, candidate.getEntity(), variant);
            if (hit) {
                this.hits++;
            }
            if (this.isBroken()) {
                this.discard();
                return;
            }
            if (this.hits >= variant.stats().maxPierce) {
                this.setPos(to); // spent — the rest is a straight flight home
                return;
            }
            if (hit && tryBeginChain(level, candidate.getLocation())) {
                // Stops at the hit point. From the next tick serverTick sends the blade to
                // tickChain.
                this.setPos(candidate.getLocation());
                return;
            }
        }
        this.setPos(to);
    }

    // ======================================================================================
    // Battle Flow — ricochet chains
    // ======================================================================================

    private boolean battleFlowActive() {
        return ModEnchantments.levelOn(this.getItem(), ModEnchantments.BATTLE_FLOW) > 0;
    }

    private boolean tryBeginChain(ServerLevel level, Vec3 from) {
        // A chain needs Battle Flow on the thrown stack and at least one pierce left.
        return battleFlowActive()
                && hits < variant().stats().maxPierce
                && retarget(level, from);
    }

    /**
     * Locks the next target found by {@link BattleFlowTargeting} and aims the blade at it,
     * leaving the returning state. Returns false when there is no target.
     */
    private boolean retarget(ServerLevel level, Vec3 from) {
        BoomerangConfig config = BoomerangConfig.get();
        LivingEntity next = BattleFlowTargeting.findNext(level, this, from, this::canHitTarget,
                config.battleFlowRange, config.battleFlowOnlyHostile, this.getOwner());
        if (next == null) {
            return false;
        }
        // The ricochet sound plays only on the first lock, not on each later hop.
        boolean wasChaining = this.chainTargetId >= 0;
        this.chainTargetId = next.getId();
        this.chainTicks = 0;
        // Clears the returning flag, so a chain started during the return flight stops the client
        // steering toward the owner.
        this.entityData.set(DATA_RETURNING, false);
        this.setDeltaMovement(stepTowards(from, next));
        this.needsSync = true;
        if (!wasChaining) {
            this.playSound(SoundEvents.TRIDENT_RIPTIDE_1.value(), 0.6F, 1.5F);
        }
        return true;
    }

    /** One tick of straight-line travel at the chain speed toward the target's hit centre. */
    private static Vec3 stepTowards(Vec3 from, Entity target) {
        Vec3 toAim = target.getBoundingBox().getCenter().subtract(from);
        double distance = toAim.length();
        double speed = BoomerangConfig.get().battleFlowSpeed;
        // With speed 1.5, a target 0.9 blocks away gets the exact 0.9 vector. A target 6 blocks
        // away gets the aim vector scaled by 0.25.
        return distance <= speed ? toAim : toAim.scale(speed / distance);
    }

    /** Nothing left (or budget spent) to chain into: head home. */
    private void endChain() {
        // The chain id must be cleared before startReturn, or serverTick would keep sending every
        // tick to tickChain.
        this.chainTargetId = -1;
        startReturn();
    }

    private void tickChain(ServerLevel level, Entity owner) {
        this.chainTicks++;
        Vec3 from = this.position();
        BoomerangVariant variant = variant();

        Entity target = level.getEntity(this.chainTargetId);
        // canHitTarget rejects ids already hit, so a target struck on the way counts as unusable
        // and triggers a retarget.
        boolean targetUsable = target instanceof LivingEntity living && living.isAlive() && canHitTarget(living);
        // The timeout is checked before any retarget, so an over-long chase heads home even when
        // another target would be available.
        if (this.chainTicks > MAX_CHAIN_TICKS) {
            endChain();
            return;
        }
        if (!targetUsable) {
            if (!retarget(level, from)) {
                endChain();
                return;
            }
            // retarget changed chainTargetId, so the target is fetched again before aiming.
            target = level.getEntity(this.chainTargetId);
        }

        Vec3 step = stepTowards(from, target);
        Vec3 to = from.add(step);
        this.setDeltaMovement(step); // kept current so a mid-chain return starts with sane momentum
        this.needsSync = true;

        List<EntityHitResult> candidates = new ArrayList<>(ProjectileUtil.getManyEntityHitResult(
                level, this, from, to, this.getBoundingBox().expandTowards(to.subtract(from)).inflate(1.0),
                this::canHitTarget, true, true));
        candidates.sort(Comparator.comparingDouble(hit -> from.distanceToSqr(hit.getLocation())));
        for (EntityHitResult candidate : candidates) {
            boolean hit = hitTarget(level, owner, candidate.getEntity(), variant);
            if (hit) {
                this.hits++;
            }
            if (this.isBroken()) {
                this.discard();
                return;
            }
            // The blade is moved to each candidate in turn, even when that hit failed.
            this.setPos(candidate.getLocation());
            if (this.hits >= variant.stats().maxPierce) {
                endChain(); // pierce budget spent: no bouncing anywhere
                return;
            }
            // After a successful hit the tick ends at the hit point. The next hop starts from
            // there toward a newly locked target.
            if (hit) {
                if (!retarget(level, candidate.getLocation())) {
                    endChain();
                }
                return;
            }
        }
        this.setPos(to);
    }

    // ======================================================================================
    // Return steering + give-back
    // ======================================================================================

    private static Vec3 returnTarget(Entity owner) {
        return owner.getEyePosition().subtract(0.0, HEIGHT_BELOW_EYES, 0.0);
    }

    private double returnSpeed() {
        double base = BoomerangConfig.get().returnSpeed;
        // Soft ramp (0.4x -> 1.0x over 4 ticks) so launch doesn't pop — and catch-up adding 5% per
        // tick once the return has lasted 30 ticks (2.0x by t=50, uncapped; the return itself
        // ends at MAX_RETURN_TICKS).
        double ramp = Math.min(1.0, 0.4 + 0.6 * this.returnTicks / RETURN_RAMP_TICKS);
        double catchUp = 1.0 + 0.05 * Math.max(0, this.returnTicks - RETURN_CATCH_UP_AFTER_TICKS);
        return base * ramp * catchUp;
    }

    private void steerTowards(Entity owner) {
        Vec3 toOwner = returnTarget(owner).subtract(this.position());
        double distance = toOwner.length();
        if (distance < 1.0E-6) {
            return;
        }
        // The speed is limited to the remaining distance, so the blade lands on the catch point
        // instead of passing it.
        this.setDeltaMovement(toOwner.scale(Math.min(returnSpeed(), distance) / distance));
    }

    /** Puts the returned stack back where it came from, or into any free slot, else drops it at the owner. */
    private void giveBackToOwner(ServerLevel level, Entity owner, ItemStack stack) {
        boolean stored = false;
        if (owner instanceof ServerPlayer player) {
            Inventory inventory = player.getInventory();
            // The original slot is reused only if it is in range and still empty. Otherwise
            // Inventory.add picks a slot.
            if (ownerSlot >= 0 && ownerSlot < inventory.getContainerSize() && inventory.getItem(ownerSlot).isEmpty()) {
                inventory.setItem(ownerSlot, stack);
                stored = true;
            } else {
                stored = inventory.add(stack);
            }
            if (stored) {
                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.4F, 1.6F);
            }
        }
        if (!stored) {
            // Non-player owner or no room in the inventory: a visible item drop beats a
            // silently swallowed weapon.
            owner.spawnAtLocation(level, stack);
        }
        // The stack is emptied before discarding, so any later tick takes the discard-only branch
        // and cannot hand the stack out a second time.
        this.setItem(ItemStack.EMPTY);
        this.discard();
    }

    /** Owner gone or lifetime over — never delete the item, drop it where it was. */
    private void dropAndDiscard(ServerLevel level, ItemStack stack) {
        this.spawnAtLocation(level, stack);
        this.setItem(ItemStack.EMPTY);
        this.discard();
    }

    private static boolean isValidReturnTarget(Entity owner) {
        return owner != null && owner.isAlive() && !owner.isSpectator() && !owner.isRemoved();
    }

    // ======================================================================================
    // Hit resolution
    // ======================================================================================

    private boolean canHitTarget(Entity entity) {
        if (!(entity instanceof LivingEntity) || entity == this.getOwner() || this.hitEntityIds.contains(entity.getId())) {
            return false;
        }
        if (entity instanceof Player victim && this.getOwner() instanceof Player attacker
                && !attacker.canHarmPlayer(victim)) {
            // Players the owner may not harm (e.g. team friendly-fire off) are skipped.
            return false;
        }
        return canHitEntity(entity);
    }

    /**
     * Applies damage, enchantment post-attack effects, knockback and one point of durability.
     * Returns whether the target was actually hurt.
     */
    private boolean hitTarget(ServerLevel level, Entity owner, Entity target, BoomerangVariant variant) {
        // The id is recorded before hurting, so a target that shrugs off the hit is not retried on
        // every later tick of this throw.
        this.hitEntityIds.add(target.getId());
        ItemStack stack = this.getItem();
        // This cast relies on canHitTarget only admitting LivingEntity.
        LivingEntity living = (LivingEntity) target;
        LivingEntity attacker = owner instanceof LivingEntity l ? l : null;
        BoomerangConfig.Stats stats = variant.stats();

        DamageSource source = new DamageSource(damageType(level), this, owner);
        float damage = EnchantmentHelper.modifyDamage(level, stack, target, source, stats.damage);

        // applyAttackerEffects runs before hurtServer and can set the victim on fire, so the fire
        // ticks are saved here and restored if the hurt fails.
        int fireTicksBefore = target.getRemainingFireTicks();
        applyAttackerEffects(level, living, owner, stack);

        boolean hurt;
        // try-with-resources accepts a null resource and simply skips close, so an owner that is
        // not a LivingEntity attacks without a WeaponScope.
        try (WeaponScope.Handle ignored = attacker == null ? null : WeaponScope.open(attacker, stack)) {
            hurt = target.hurtServer(level, source, damage);
        }
        if (!hurt) {
            // Invulnerable/filtered target: revert the applyAttackerEffects fire so a failed throw
            // can't ignite anything.
            target.setRemainingFireTicks(fireTicksBefore);
            return false;
        }

        // Credit the hit to the owner.
        if (attacker != null) {
            attacker.setLastHurtMob(target);
        }
        this.playSound(SoundEvents.TRIDENT_HIT, 1.0F, 1.0F);

        Vec3 heading = this.getDeltaMovement();
        // With knockbackPercent 150 the base power is 0.6. Any knockback from enchantments is
        // added at half weight.
        double power = BASE_KNOCKBACK * stats.knockbackPercent / 100.0;
        power += EnchantmentHelper.modifyKnockback(level, stack, target, source, 0.0F) * 0.5;
        if (power > 0.0) {
            // The heading is negated because knockback pushes away from the given direction. The
            // target is therefore pushed along the blade's flight.
            living.knockback(power, -heading.x, -heading.z, source, damage);
        }
        living.indicateDamage(-heading.x, -heading.z);

        applyVictimEffects(level, living, source);

        // Durability: one point per hit, with the break sound when it snaps.
        ItemStack worn = stack.copy();
        worn.hurtAndBreak(1, level, owner instanceof ServerPlayer p ? p : null,
                broken -> level.playSound(null, this.getX(), this.getY(), this.getZ(),
                        SoundEvents.ITEM_BREAK.value(), SoundSource.PLAYERS, 0.8F,
                        0.8F + this.random.nextFloat() * 0.4F));
        this.setItem(worn);
        return true;
    }

    /** The doPostAttack half that belongs to the attacker. */
    private void applyAttackerEffects(ServerLevel level, LivingEntity victim, Entity owner, ItemStack stack) {
        if (owner instanceof LivingEntity attacker) {
            // The attacker's enchantment effects see the owner as the direct source. The victim's
            // own equipment effects see the projectile source.
            DamageSource directSource = new DamageSource(damageType(level), attacker);
            EnchantmentHelper.runIterationOnItem(stack, EquipmentSlot.MAINHAND, attacker,
                    (enchantment, enchantLevel, item) -> enchantment.value()
                            .doPostAttack(level, enchantLevel, item, EnchantmentTarget.ATTACKER, victim, directSource));
        }
    }

    /** The doPostAttack half that belongs to the hit victim's equipment. */
    private void applyVictimEffects(ServerLevel level, LivingEntity victim, DamageSource projectileSource) {
        EnchantmentHelper.runIterationOnEquipment(victim,
                (enchantment, enchantLevel, item) -> enchantment.value()
                        .doPostAttack(level, enchantLevel, item, EnchantmentTarget.VICTIM, victim, projectileSource));
    }

    private static Holder<DamageType> damageType(ServerLevel level) {
        // This throws if the boomerang damage type is missing from the registry.
        return level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(ModEntityTypes.BOOMERANG_DAMAGE);
    }

    private boolean isBroken() {
        return this.getItem().isEmpty();
    }

    @Override
    public boolean shouldRender(double camX, double camY, double camZ) {
        // Always rendered, regardless of camera distance.
        return true;
    }

    @Override
    public boolean isPushedByFluid() {
        return false;
    }

    // ======================================================================================
    // NBT
    // ======================================================================================

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // The optional codec also accepts an empty stack.
        output.store("Item", ItemStack.OPTIONAL_CODEC, this.getItem());
        output.putInt("OwnerSlot", this.ownerSlot);
        output.putBoolean("Returning", this.isReturning());
        output.putDouble("Travelled", this.travelled);
        output.putInt("Hits", this.hits);
        output.putIntArray("HitEntityIds", new IntArrayList(this.hitEntityIds).toIntArray());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.setItem(input.read("Item", ItemStack.OPTIONAL_CODEC).orElse(ItemStack.EMPTY));
        this.ownerSlot = input.getIntOr("OwnerSlot", -1);
        this.entityData.set(DATA_RETURNING, input.getBooleanOr("Returning", false));
        this.travelled = input.getDoubleOr("Travelled", 0.0);
        this.hits = input.getIntOr("Hits", 0);
        // Cleared first so loading replaces any ids already in the set instead of merging with
        // them.
        this.hitEntityIds.clear();
        input.getIntArray("HitEntityIds").ifPresent(ids -> {
            for (int id : ids) {
                this.hitEntityIds.add(id);
            }
        });
    }
}
