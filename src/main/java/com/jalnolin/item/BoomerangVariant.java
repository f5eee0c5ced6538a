/*
 * Defines the six boomerang blade tiers, each tying a string key to a vanilla tool material and
 * built-in default stats. The key also builds the item id, stats() reads the live values from
 * BoomerangConfig and defaultStats() returns the hard-coded ones.
 */
package com.jalnolin.item;

import com.jalnolin.config.BoomerangConfig;

import net.minecraft.world.item.ToolMaterial;

public enum BoomerangVariant {
    /**
     * Arguments are key, material, damage, knockback percent and max pierce; e.g. IRON has 4
     * damage, 25 percent knockback and a max pierce of 4.
     */
    WOODEN("wooden", ToolMaterial.WOOD, 1f, 0, 1),
    STONE("stone", ToolMaterial.STONE, 2f, 0, 1),
    IRON("iron", ToolMaterial.IRON, 4f, 25, 4),
    GOLDEN("golden", ToolMaterial.GOLD, 5f, 25, 4),
    DIAMOND("diamond", ToolMaterial.DIAMOND, 7f, 50, 4),
    NETHERITE("netherite", ToolMaterial.NETHERITE, 9f, 100, 6);

    private final String key;
    private final ToolMaterial material;
    private final float defaultDamage;
    private final int defaultKnockbackPercent;
    private final int defaultMaxPierce;

    BoomerangVariant(String key, ToolMaterial material, float damage, int knockbackPercent, int maxPierce) {
        this.key = key;
        this.material = material;
        this.defaultDamage = damage;
        this.defaultKnockbackPercent = knockbackPercent;
        this.defaultMaxPierce = maxPierce;
    }

    public String key() {
        return key;
    }

    public String itemId() {
        // e.g. IRON gives "iron_boomerang_blade", which ModItems turns into the item's registry
        // id.
        return key + "_boomerang_blade";
    }

    public ToolMaterial material() {
        return material;
    }

    /** Built-in default stats of this variant. */
    public BoomerangConfig.Stats defaultStats() {
        // Builds a new Stats on each call from the constructor values, so the result does not
        // depend on the loaded config.
        return new BoomerangConfig.Stats(defaultDamage, defaultKnockbackPercent, defaultMaxPierce);
    }

    /** The stats for this variant, read from the current config. */
    public BoomerangConfig.Stats stats() {
        return BoomerangConfig.get().stats(this);
    }
}
