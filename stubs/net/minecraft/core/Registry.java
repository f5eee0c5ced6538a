// Stand-in for Minecraft 26.1.
package net.minecraft.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<JsonObject, T> parser;
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceKey<T>> keys = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<JsonObject, T> parser) {
        this.key = key;
        this.parser = parser;
    }

    /**
     * There is no frozen check, so registering is always allowed here, unlike Minecraft.
     */
    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        if (registry.byKey.containsKey(key)) {
            throw new IllegalStateException("Duplicate registration of " + key.identifier());
        }
        registry.byKey.put(key, new Holder.Reference<>(key, value));
        registry.keys.put(value, key);
        return value;
    }

    public Identifier getKey(T value) {
        ResourceKey<T> found = keys.get(value);
        return found == null ? null : found.identifier();
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> holder = byKey.get(ResourceKey.create(key, id));
        return holder == null ? null : holder.value();
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> entry) {
        Holder.Reference<T> holder = byKey.get(entry);
        // On a miss, the entry is parsed from the classpath file data/<namespace>/<registry
        // path>/<path>.json and registered. Minecraft instead fills data-driven registries from
        // data packs at load time.
        if (holder == null && parser != null) {
            Identifier id = entry.identifier();
            String path = "data/" + id.namespace() + "/" + key.identifier().path() + "/" + id.path() + ".json";
            try (InputStream in = Registry.class.getClassLoader().getResourceAsStream(path)) {
                if (in != null) {
                    register(this, entry, parser.apply(JsonParser.parseReader(
                            new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()));
                    holder = byKey.get(entry);
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        if (holder == null) {
            throw new IllegalStateException("Missing key in " + key.identifier() + ": " + entry.identifier());
        }
        return holder;
    }
}
