// Stand-in for Minecraft 26.1.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    /**
     * Both start empty here, unlike Minecraft's filled ones.
     */
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, null);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE, null);
}
