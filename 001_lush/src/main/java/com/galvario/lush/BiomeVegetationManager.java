/*
 * Builds a LushFeatureConfig for a biome holder by matching its registry key against a fixed chain
 * of biome keys, each naming a vegetation section of the loaded LushConfig. Several keys share one
 * section: three read windswept and three read snowy, while savanna, swamp, jungle and plains are
 * each read by two. Any unmatched key, and any holder without a key, falls back to plains.
 * createVegetationConfig then scales the three plant chances by the global vegetation density and
 * passes the two bald-patch chances through untouched. Nothing is cached, so each call uses
 * whatever config ConfigManager currently returns.
 */
package com.galvario.lush;

import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.config.LushConfig;
import com.galvario.lush.feature.LushFeatureConfig;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

/**
 * Manages feature configurations for different biomes.
 * This class maps vanilla biomes to appropriate vegetation settings using the configuration system.
 */
public class BiomeVegetationManager {

    /**
     * Gets the feature configuration for a specific biome.
     * Uses settings from the loaded configuration file.
     */
    public static LushFeatureConfig getConfigForBiome(class_6880<class_1959> biome) {
        // Without a registry key the whole chain is skipped and the plains fallback is used.
        if (biome.method_40230().isPresent()) {
            class_5321<class_1959> biomeKey = biome.method_40230().get();
            // Fetched once for every branch of the chain; the fallback reads the config again
            // separately.
            LushConfig config = ConfigManager.getConfig();
            
            // Apply global vegetation density multiplier
            float globalMultiplier = config.getGlobalVegetationDensity();

            // Temperate biomes
            if (biomeKey.equals(class_1972.field_9451)) {
                // Each branch returns at once, so the chain stops at the first match; every key
                // appears only once, so branch order does not affect the result.
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("plains");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_9412)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("birch_forest");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_35112)) {
                // This key reads the forest section here, while BiomeRockManager places the same
                // key in its birch group; the two managers keep separate mappings.
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("forest");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_9420)) {
                // The taiga, old_growth_pine and old_growth_spruce sections each belong to a
                // single key, so they can be tuned apart from one another.
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("taiga");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_35119)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("old_growth_pine");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_35113)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("old_growth_spruce");
                return createVegetationConfig(settings, globalMultiplier);
            }

            // Warm biomes
            else if (biomeKey.equals(class_1972.field_9417)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("jungle");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_35118)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("sparse_jungle");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_9440)) {
                // Shares the jungle section with the first jungle key; only the key between them
                // uses sparse_jungle.
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("jungle");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_35116)) {
                // First of three different keys that read the windswept section, so tuning that
                // section changes all three biomes at once.
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("windswept");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_35120)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("windswept");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_35114)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("windswept");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_9449)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("savanna");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_9430)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("savanna");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_34470)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("meadow");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_9455)) {
                // A second key reading the plains section, the same section the fallback uses.
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("plains");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_42720)) {
                // The cherry_grove section is read by this key only; Lush adds the lush feature to
                // it in its special vegetation group.
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("cherry_grove");
                return createVegetationConfig(settings, globalMultiplier);
            }

            // Humid biomes
            else if (biomeKey.equals(class_1972.field_9471)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("swamp");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_38748)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("swamp");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_9475)) {
                // The dark_forest section has this single key; Lush lists it with the cherry grove
                // key in the same addFeature call.
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("dark_forest");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_9414)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("flower_forest");
                return createVegetationConfig(settings, globalMultiplier);
            }

            // Snowy biomes
            else if (biomeKey.equals(class_1972.field_34471)) {
                // These three keys share the snowy section; Lush leaves all of them out of its
                // lush-feature biome lists.
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("snowy");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_35117)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("snowy");
                return createVegetationConfig(settings, globalMultiplier);
            } else if (biomeKey.equals(class_1972.field_9454)) {
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("snowy");
                return createVegetationConfig(settings, globalMultiplier);
            }

            // Unique biomes
            else if (biomeKey.equals(class_1972.field_9462)) {
                // Matched on its own; Lush gives this biome both the lush feature and the mushroom
                // scatter feature.
                LushConfig.BiomeVegetationSettings settings = config.getVegetationSettings("mushroom_fields");
                return createVegetationConfig(settings, globalMultiplier);
            }
        }

        // Default fallback for unmapped biomes - use plains settings as default
        LushConfig.BiomeVegetationSettings defaultSettings = ConfigManager.getConfig().getVegetationSettings("plains");
        // Unmatched keys land here, including field_9409 and field_35111, which Lush gives the
        // lush feature but this chain does not name; they receive plains settings.
        return createVegetationConfig(defaultSettings, ConfigManager.getConfig().getGlobalVegetationDensity());
    }
    
    /**
     * Creates a LushFeatureConfig from biome-specific settings and global multiplier.
     */
    private static LushFeatureConfig createVegetationConfig(LushConfig.BiomeVegetationSettings settings, float globalMultiplier) {
        // Only the tall grass, fern and large fern chances are multiplied, and unlike the rock
        // chance they are not capped at 1.0 here, e.g. 0.4 × 3 is passed on as 1.2. The bald patch
        // and scattered bald spot chances come straight from the settings, so a density of 0
        // zeroes the three plant chances but leaves bare patches at their configured rates.
        return new LushFeatureConfig(
            settings.getTallGrassChance() * globalMultiplier,
            settings.getFernChance() * globalMultiplier,
            settings.getLargeFernChance() * globalMultiplier,
            settings.getBaldPatchChance(),
            settings.getScatteredBaldSpotChance()
        );
    }
}
