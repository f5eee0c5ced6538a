package com.jalnolin.util;

import com.jalnolin.registry.ModEnchantments;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

/**
 * Enchanting-table roll bias: the listed enchantments are kept with a
 * probability that rises from a floor at startPower to 1 at fullPower,
 * following a power curve; all other enchantments are always kept.
 */
public final class EnchantingTableBias {
    private record Ramp(ResourceKey<Enchantment> key, float floor, int startPower, int fullPower, float exponent) {
        float keepProbability(int power) {
            // Example for TREK at power 20: progress is (20−8)/24 = 0.5, and 0.5² = 0.25. Keep is
            // 0.02 + 0.98 × 0.25 = 0.265. BATTLE_FLOW gives 0.15 + 0.85 × 0.5 = 0.575.
            float progress = Mth.clamp((power - startPower) / (float) (fullPower - startPower), 0f, 1f);
            return floor + (1f - floor) * (float) Math.pow(progress, exponent);
        }
    }

    private static final List<Ramp> RAMPS = List.of(
            // Low floor with a quadratic rise.
            new Ramp(ModEnchantments.TREK, 0.02f, 8, 32, 2.0f),
            // Higher floor with a linear rise.
            new Ramp(ModEnchantments.BATTLE_FLOW, 0.15f, 8, 32, 1.0f));

    private EnchantingTableBias() {
    }

    public static float keepProbability(Holder<Enchantment> enchantment, int power) {
        for (Ramp ramp : RAMPS) {
            if (enchantment.is(ramp.key())) {
                return ramp.keepProbability(power);
            }
        }
        return 1f;
    }

    /** Randomly drops candidates according to their keep probability at the given power. */
    public static void apply(List<EnchantmentInstance> optionEnchantments, int power, RandomSource random) {
        // Removes entries from the caller's list in place, so the list must be mutable.
        optionEnchantments.removeIf(inst -> {
            float keep = keepProbability(inst.enchantment(), power);
            // Entries that are always kept draw no random number. nextFloat lies in [0, 1), so
            // each entry is removed with chance 1 − keep.
            return keep < 1f && random.nextFloat() >= keep;
        });
    }
}
