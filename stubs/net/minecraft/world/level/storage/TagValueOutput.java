// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

public class TagValueOutput implements ValueOutput {
    private final Map<String, Object> values = new HashMap<>();

    public Map<String, Object> buildResult() {
        return values;
    }

    /**
     * Ignores the codec and keeps the raw value; Minecraft encodes it to a tag.
     */
    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public void putIntArray(String key, int[] value) {
        values.put(key, value.clone());
    }
}
