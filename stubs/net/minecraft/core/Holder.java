// Stand-in for Minecraft 26.1.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/**
 * is(key) gives false for direct holders here, as in Minecraft.
 */
public interface Holder<T> {
    T value();

    default boolean is(ResourceKey<T> key) {
        return false;
    }

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }

    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public boolean is(ResourceKey<T> other) {
            return key.equals(other);
        }
    }
}
