// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

public interface ValueInput {
    <T> Optional<T> read(String key, Codec<T> codec);

    int getIntOr(String key, int fallback);

    boolean getBooleanOr(String key, boolean fallback);

    double getDoubleOr(String key, double fallback);

    Optional<int[]> getIntArray(String key);
}
