// Stand-in for Minecraft 26.1.
package net.minecraft.util;

public final class Mth {
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float sin(float radians) {
        // Exact, unlike Minecraft's table-based sine.
        return (float) Math.sin(radians);
    }
}
