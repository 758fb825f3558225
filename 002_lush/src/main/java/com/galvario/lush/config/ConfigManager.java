package com.galvario.lush.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.slf4j.Logger;

/**
 * Loads, caches, and persists the Lush config to {@code lush.json} in the config directory.
 *
 * <p>Uses plain Gson. Behaviour:
 * <ul>
 *   <li>{@link #loadConfig()} reads the file; if it is missing it writes defaults.</li>
 *   <li>A file that fails to parse is backed up to {@code lush.json.bak} and regenerated with
 *       defaults rather than crashing the game.</li>
 *   <li>A config whose version stamp is below the current one is migrated, the old file is backed
 *       up, and the result is saved. New keys that were absent from the file keep their defaults
 *       via Gson's field initialisers.</li>
 * </ul>
 *
 * <p>The directory is supplied by the caller at {@link #init(Path)} time.
 */
public final class ConfigManager {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String FILE = "lush.json";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path configDir;
    private static LushConfig config;

    private ConfigManager() {
    }

    /** Initialise with the config directory, then load from disk. Call once at startup. */
    public static void init(Path dir) {
        // Set this before loading. path() is null until then, and loadConfig would fall back to
        // in-memory defaults that are never written.
        configDir = dir;
        loadConfig();
    }

    /** The cached config; loaded on first access if it has not been loaded yet. */
    public static synchronized LushConfig getConfig() {
        if (config == null) {
            loadConfig();
        }
        return config;
    }

    /** Read the config from disk, or write defaults if missing/corrupt. */
    public static synchronized void loadConfig() {
        Path path = path();
        if (path != null && Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                LushConfig parsed = GSON.fromJson(reader, LushConfig.class);
                // Gson yields null for an empty file, which is regenerated below.
                if (parsed != null) {
                    config = parsed;
                    // Migration mutates the parsed config in place. The slab list may have been
                    // replaced, so the cache is dropped, and the old file is copied aside before
                    // saveConfig overwrites it.
                    if (ConfigMigrations.migrate(config)) {
                        config.invalidateSlabs();
                        backup(path); // preserve the pre-migration file
                        saveConfig();
                    }
                    return;
                }
                LOGGER.warn("[Lush] {} was empty; regenerating defaults.", FILE);
            } catch (Exception e) {
                LOGGER.error("[Lush] Failed to read {} ({}); keeping it as {}.bak and using defaults.",
                        FILE, e.getMessage(), FILE);
                backup(path);
            }
        }
        config = freshDefaults();
        saveConfig();
    }

    /** Write the current config to disk. */
    public static synchronized void saveConfig() {
        if (config == null) {
            config = freshDefaults();
        }
        Path path = path();
        if (path == null) {
            return;
        }
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            LOGGER.error("[Lush] Failed to save {}: {}", FILE, e.getMessage());
        }
    }

    private static Path path() {
        return configDir == null ? null : configDir.resolve(FILE);
    }

    private static LushConfig freshDefaults() {
        LushConfig c = new LushConfig();
        // Stamped with the current version so a freshly written file is not migrated on the next
        // load; the field initialiser is 0.
        c.configVersion = ConfigMigrations.CURRENT_VERSION;
        return c;
    }

    private static void backup(Path path) {
        try {
            // There is one backup slot: each backup overwrites the previous .bak, and a failed
            // copy is ignored.
            Files.copy(path, path.resolveSibling(FILE + ".bak"), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ignored) {
        }
    }
}
