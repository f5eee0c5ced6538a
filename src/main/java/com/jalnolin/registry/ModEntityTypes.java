package com.jalnolin.registry;

import com.jalnolin.JalnoLinMod;
import com.jalnolin.entity.JalnoLinEntity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class ModEntityTypes {
    private static final ResourceKey<EntityType<?>> BOOMERANG_BLADE_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            JalnoLinMod.id("boomerang_blade")
    );

    /**
     * Only the key is created here; this class registers no DamageType for it.
     */
    public static final ResourceKey<DamageType> BOOMERANG_DAMAGE = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            JalnoLinMod.id("boomerang_blade")
    );

    /**
     * A 0.5 by 0.5 block misc entity, tracked within 8 chunks, synced every 2 ticks and immune to
     * fire.
     */
    public static final EntityType<JalnoLinEntity> BOOMERANG_BLADE = EntityType.Builder
            .<JalnoLinEntity>of(JalnoLinEntity::new, MobCategory.MISC)
            .sized(0.5f, 0.5f)
            .clientTrackingRange(8)
            .updateInterval(2)
            .fireImmune()
            .build(BOOMERANG_BLADE_KEY);

    private ModEntityTypes() {
    }

    public static void register() {
        // Uses the same key the type was built with above, so the registered id and the type's own
        // id match.
        Registry.register(BuiltInRegistries.ENTITY_TYPE, BOOMERANG_BLADE_KEY, BOOMERANG_BLADE);
    }
}
