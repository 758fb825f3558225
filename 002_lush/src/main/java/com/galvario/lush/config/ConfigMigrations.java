package com.galvario.lush.config;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.function.Consumer;

import org.slf4j.Logger;

/**
 * Versioned, in-place upgrades of the on-disk config.
 *
 * <p>Each migration is a {@link Consumer} of the loaded config, appended to {@link #STEPS} in
 * order. {@link #CURRENT_VERSION} is derived from the number of steps, so the two cannot drift.
 */
final class ConfigMigrations {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Every migration, oldest first. A config stamped {@code configVersion == i} is upgraded by
     * {@code STEPS.get(i)} and lands on {@code i + 1}.
     */
    private static final List<Consumer<LushConfig>> STEPS = List.of(
            // Version 1: replace the slab list and the biome-rock table with the current defaults,
            // keeping every other value.
            cfg -> {
                LushConfig defaults = new LushConfig();
                cfg.rocks.slabBlocks = defaults.rocks.slabBlocks;
                cfg.biomeRocks = defaults.biomeRocks;
            }
    );

    /** The schema version written by this build. */
    static final int CURRENT_VERSION = STEPS.size();

    private ConfigMigrations() {
    }

    /**
     * Upgrade {@code config} (loaded from disk) to {@link #CURRENT_VERSION}.
     *
     * @return {@code true} if anything was migrated and the file should be rewritten
     */
    static boolean migrate(LushConfig config) {
        int original = config.configVersion;
        // A negative stamp is treated as 0, and a stamp at or above the current version is left as
        // is.
        int from = Math.max(0, original);
        if (from >= CURRENT_VERSION) {
            return false;
        }
        // For example, a file stamped 0 with CURRENT_VERSION 1 runs only STEPS.get(0) and is
        // restamped 1.
        for (int v = from; v < CURRENT_VERSION; v++) {
            STEPS.get(v).accept(config);
        }
        config.configVersion = CURRENT_VERSION;
        LOGGER.info("[Lush] Migrated config from schema version {} to {}.", original, CURRENT_VERSION);
        return true;
    }
}
