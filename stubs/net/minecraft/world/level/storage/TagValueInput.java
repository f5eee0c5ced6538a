// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.Optional;

public class TagValueInput implements ValueInput {
    private final Map<String, Object> values;

    private TagValueInput(Map<String, Object> values) {
        this.values = values;
    }

    public static ValueInput create(Map<String, Object> values) {
        return new TagValueInput(values);
    }

    @SuppressWarnings("unchecked")
    private <T> T getOr(String key, T fallback) {
        return (T) values.getOrDefault(key, fallback);
    }

    /**
     * Ignores the codec and returns the stored object as is; Minecraft decodes the stored tag with
     * it.
     */
    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return Optional.ofNullable(getOr(key, null));
    }

    @Override
    public int getIntOr(String key, int fallback) {
        return getOr(key, fallback);
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        return getOr(key, fallback);
    }

    @Override
    public double getDoubleOr(String key, double fallback) {
        return getOr(key, fallback);
    }

    @Override
    public Optional<int[]> getIntArray(String key) {
        return Optional.ofNullable(getOr(key, null));
    }
}
