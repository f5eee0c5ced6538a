// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        // Taken from the fabric.configDir property (default run/config), not from the game
        // directory as in Fabric.
        Path dir = Path.of(System.getProperty("fabric.configDir", "run/config"));
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (URL modJson : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(modJson.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject entries = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                    if (entries != null && entries.has(key)) {
                        for (JsonElement name : entries.getAsJsonArray(key)) {
                            // Takes only class names; Fabric also accepts Class::member
                            // references.
                            entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                        }
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create the " + key + " entrypoints", e);
        }
        return entrypoints;
    }
}
