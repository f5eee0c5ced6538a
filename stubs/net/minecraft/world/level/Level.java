// Stand-in for Minecraft 26.1.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final Set<BlockPos> solidBlocks = new HashSet<>();
    public final List<String> events = new ArrayList<>();

    public abstract boolean isClientSide();

    public RegistryAccess registryAccess() {
        return RegistryAccess.INSTANCE;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getId(), entity);
        return true;
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && !entity.isRemoved() && box.intersects(entity.getBoundingBox())) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public Player getNearestPlayer(Entity from, double maxDistance) {
        Player nearest = null;
        double best = maxDistance * maxDistance;
        for (Player player : getEntitiesOfClass(Player.class, from.getBoundingBox().inflate(maxDistance))) {
            double distance = player.position().distanceToSqr(from.position());
            if (!player.isSpectator() && distance < best) {
                nearest = player;
                best = distance;
            }
        }
        return nearest;
    }

    public BlockHitResult clipIncludingBorder(ClipContext context) {
        Vec3 from = context.getFrom();
        BlockHitResult nearest = BlockHitResult.miss(context.getTo());
        double best = Double.MAX_VALUE;
        // Tests only positions in solidBlocks as full cubes, ignoring block shapes, fluids and the
        // world border, unlike Minecraft.
        for (BlockPos pos : solidBlocks) {
            Optional<Vec3> hit = new AABB(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1)
                    .clip(from, context.getTo());
            if (hit.isPresent() && from.distanceToSqr(hit.get()) < best) {
                best = from.distanceToSqr(hit.get());
                nearest = new BlockHitResult(hit.get(), pos);
            }
        }
        return nearest;
    }

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        // Logs a line in events instead of playing the sound to players.
        events.add("sound " + sound.location() + " at " + new Vec3(x, y, z));
    }

    public void playSound(Entity except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source,
                          float volume, float pitch) {
        playSound(except, x, y, z, sound.value(), source, volume, pitch);
    }

    public void playSound(Entity except, Entity at, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, at.getX(), at.getY(), at.getZ(), sound, source, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // Logs a line in events rather than spawning a particle.
        events.add("particle " + particle + " at " + new Vec3(x, y, z));
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities.values())) {
            if (!entity.isRemoved()) {
                entity.tickCount++;
                entity.tick();
            }
        }
        entities.values().removeIf(Entity::isRemoved);
    }
}
