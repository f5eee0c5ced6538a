package com.jalnolin.config;

import com.jalnolin.JalnoLinMod;
import com.jalnolin.item.BoomerangVariant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Configuración del mod (boomerang_blade.json), leída al iniciar.
 */
public final class BoomerangConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts with field defaults, so get() returns usable values even before load() runs.
     */
    private static BoomerangConfig instance = new BoomerangConfig();

    /**
     * Config recibida del servidor. Es {@code volatile}: la escribe el hilo que recibe
     * el paquete y la leen otros hilos.
     */
    private static volatile BoomerangConfig remote;

    /**
     * sanitize only clamps negatives, so 0 is a valid value here.
     */
    public int chargeTicks = 20;
    public double range = 8.0;
    public double speed = 0.9;
    public double returnSpeed = 0.9;
    public double battleFlowRange = 8.0;
    public double battleFlowSpeed = 1.4;
    public boolean battleFlowOnlyHostile = true;
    /** Stats por variante, con la clave de {@link BoomerangVariant#key()}. */
    public Map<String, Stats> variants = defaultVariants();

    public static final class Stats {
        public float damage;
        public int knockbackPercent;
        public int maxPierce;

        public Stats() {}

        public Stats(float damage, int knockbackPercent, int maxPierce) {
            this.damage = damage;
            this.knockbackPercent = knockbackPercent;
            this.maxPierce = maxPierce;
        }
    }

    private static Map<String, Stats> defaultVariants() {
        Map<String, Stats> map = new LinkedHashMap<>();
        for (BoomerangVariant variant : BoomerangVariant.values()) {
            map.put(variant.key(), variant.defaultStats());
        }
        return map;
    }

    /** La config efectiva: la del servidor si hay sesión remota, si no la local. */
    public static BoomerangConfig get() {
        BoomerangConfig r = remote;
        return r != null ? r : instance;
    }

    /** El JSON local completo, para mandarlo al cliente que se conecta. */
    public static String localAsJson() {
        return GSON.toJson(instance);
    }

    /** Aplica la config recibida del servidor (lado cliente). */
    public static void applyRemote(String json) {
        try {
            // Gson yields null for empty input, which leaves the current config in place. On an
            // exception, remote is likewise left unchanged.
            BoomerangConfig parsed = GSON.fromJson(json, BoomerangConfig.class);
            if (parsed != null) {
                // Sanitized before being published through the volatile field, so readers never
                // see out-of-range values.
                parsed.sanitize();
                remote = parsed;
            }
        } catch (Exception e) {
            JalnoLinMod.LOGGER.warn("Configuracion recibida del servidor no valida; se usa la local.", e);
        }
    }

    /** Descarta la config remota (al desconectar), vuelve a la local. */
    public static void clearRemote() {
        remote = null;
    }

    /** Stats asignados a una variante. */
    public Stats stats(BoomerangVariant variant) {
        // A key that is present but maps to null still returns null here.
        return variants.getOrDefault(variant.key(), variant.defaultStats());
    }

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("boomerang_blade.json");
        BoomerangConfig loaded = null;
        boolean unreadable = false;
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                // Stats fields missing from the file stay at 0 from the no-arg constructor.
                // sanitize then raises maxPierce to 1.
                loaded = GSON.fromJson(reader, BoomerangConfig.class);
            } catch (Exception e) {
                unreadable = true;
                JalnoLinMod.LOGGER.error("No se pudo leer {}; se usan los valores por defecto.", path, e);
            }
        }
        // A missing or unreadable file counts as fresh. An unreadable file is left as it is, so
        // the user's values are not lost.
        boolean fresh = loaded == null;
        if (fresh) {
            loaded = new BoomerangConfig();
        }
        // mezcla: añade lo faltante sin pisar lo personalizado
        fresh |= loaded.sanitize();
        instance = loaded;
        if (fresh && !unreadable) {
            // no se escribe si parseó y el contenido no cambió
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(loaded, writer);
            } catch (IOException e) {
                JalnoLinMod.LOGGER.error("No se pudo escribir {}", path, e);
            }
        }
    }

    /** Rellena entradas nuevas y ajusta valores fuera de rango. Devuelve si cambió algo. */
    private boolean sanitize() {
        boolean changed = false;
        if (chargeTicks < 0) {
            chargeTicks = 0;
            changed = true;
        }
        // Clamped into [1, 64], e.g. 100 becomes 64 and 0.5 becomes 1.
        if (range < 1.0 || range > 64.0) {
            range = Math.max(1.0, Math.min(64.0, range));
            changed = true;
        }
        if (speed < 0.1 || speed > 4.0) {
            speed = Math.max(0.1, Math.min(4.0, speed));
            changed = true;
        }
        if (returnSpeed < 0.1 || returnSpeed > 4.0) {
            returnSpeed = Math.max(0.1, Math.min(4.0, returnSpeed));
            changed = true;
        }
        if (battleFlowRange < 1.0 || battleFlowRange > 64.0) {
            battleFlowRange = Math.max(1.0, Math.min(64.0, battleFlowRange));
            changed = true;
        }
        if (battleFlowSpeed < 0.1 || battleFlowSpeed > 4.0) {
            battleFlowSpeed = Math.max(0.1, Math.min(4.0, battleFlowSpeed));
            changed = true;
        }
        if (variants == null) {
            variants = new LinkedHashMap<>();
            changed = true;
        }
        // Every enum variant ends up with an entry, so stats() finds one for each variant after
        // sanitize.
        for (BoomerangVariant variant : BoomerangVariant.values()) {
            Stats entry = variants.get(variant.key());
            if (entry == null) {
                variants.put(variant.key(), variant.defaultStats());
                changed = true;
            } else {
                if (entry.damage < 0.0F) {
                    entry.damage = 0.0F;
                    changed = true;
                }
                if (entry.knockbackPercent < 0) {
                    entry.knockbackPercent = 0;
                    changed = true;
                }
                // At least 1, so a missing or zero value from JSON becomes 1.
                if (entry.maxPierce < 1) {
                    entry.maxPierce = 1;
                    changed = true;
                }
            }
        }

        return changed;
    }
}
