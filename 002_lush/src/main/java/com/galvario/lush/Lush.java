package com.galvario.lush;

import com.mojang.logging.LogUtils;
import com.galvario.lush.config.ConfigManager;

import java.nio.file.Path;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;

/**
 * Shared identity and bootstrap for the common (server + client) side of Lush.
 *
 * <p>Holds the mod id {@link #MOD_ID}, the {@link #init} bootstrap, resource-location helpers, and
 * config-gated debug logging.
 */
public final class Lush {

    /** The Lush mod id. */
    public static final String MOD_ID = "lush";

    private static final Logger LOGGER = LogUtils.getLogger();

    private Lush() {
    }

    /**
     * Initialise the shared systems.
     *
     * @param configDir the directory the config file lives in
     */
    public static void init(Path configDir) {
        // The config directory must be set before anything calls ConfigManager.getConfig. Without
        // it, the config is built from defaults and kept only in memory.
        ConfigManager.init(configDir);
        LOGGER.info("[Lush] initialised");
    }

    /** Build an identifier in {@code lush:} from a path. */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    /** Parse a full {@code "namespace:path"} string, or {@code null} if it is not a valid id. */
    public static Identifier parse(String s) {
        // Returns null rather than throwing on a malformed string.
        return Identifier.tryParse(s);
    }

    /** Whether debug logging is enabled in the config. */
    public static boolean isDebugEnabled() {
        // Any failure while reading the config counts as debug off, so logging can never throw
        // from a caller.
        try {
            return ConfigManager.getConfig().isDebugLoggingEnabled();
        } catch (Exception e) {
            // Config not available: stay quiet.
            return false;
        }
    }

    /** Log an info message, but only when {@link #isDebugEnabled()}. */
    public static void debugLog(String message) {
        if (isDebugEnabled()) {
            LOGGER.info("[Lush] {}", message);
        }
    }
}
