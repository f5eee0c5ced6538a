/*
 * Creates one JalnoLinItem per variant and registers it, taking durability, enchantability and
 * repair items from the variant's tool material. Each item is kept in an EnumMap for lookup by
 * variant, and all of them are added to the Combat creative tab in enum order. get returns null
 * for a variant until register has run.
 */
package com.jalnolin.registry;

import com.jalnolin.JalnoLinMod;
import com.jalnolin.item.JalnoLinItem;
import com.jalnolin.item.BoomerangVariant;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public final class ModItems {
    private static final Map<BoomerangVariant, Item> ITEMS = new EnumMap<>(BoomerangVariant.class);

    private ModItems() {
    }

    public static Item get(BoomerangVariant variant) {
        return ITEMS.get(variant);
    }

    public static void register() {
        for (BoomerangVariant variant : BoomerangVariant.values()) {
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, JalnoLinMod.id(variant.itemId()));
            ToolMaterial material = variant.material();
            Item.Properties properties = new Item.Properties()
                    .setId(key)
                    .durability(material.durability())
                    .enchantable(material.enchantmentValue())
                    .repairable(material.repairItems());
            // Only netherite blades are made fire resistant.
            if (variant == BoomerangVariant.NETHERITE) {
                properties.fireResistant();
            }
            Item item = Registry.register(BuiltInRegistries.ITEM, key, new JalnoLinItem(properties, variant));
            // Stored so that get and the creative tab listener can find each item by its variant.
            ITEMS.put(variant, item);
        }

        // The listener reads ITEMS when the tab contents are built, after the loop above has
        // filled the map.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT).register(output -> {
            for (BoomerangVariant boomerangVariant : BoomerangVariant.values()) {
                output.accept(ITEMS.get(boomerangVariant));
            }
        });
    }
}
