/*
 * Turns a biome holder into a RockFeatureConfig by matching its registry key against fixed groups
 * of biome keys, reading the rock settings section named for that group from the loaded
 * LushConfig, and scaling it by the global rock density. getConfigForBiome only picks the section
 * name, and createRockConfig does all the arithmetic, so any change to how density scales belongs
 * in the second method. Keys outside the groups fall back to the plains section, and so do holders
 * with no key. Nothing is cached: each call reads ConfigManager.getConfig() afresh.
 */
package com.galvario.lush;

import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.config.LushConfig;
import com.galvario.lush.feature.RockFeatureConfig;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

/**
 * Manages rock configurations for different biomes.
 * Maps vanilla biomes to appropriate rock settings from the configuration file.
 */
public class BiomeRockManager {

    /**
     * Gets the rock configuration for a specific biome.
     * Uses settings from the loaded configuration file.
     */
    public static RockFeatureConfig getConfigForBiome(class_6880<class_1959> biome) {
        // A holder without a registry key skips every group check and goes straight to the plains
        // fallback at the end.
        if (biome.method_40230().isPresent()) {
            // Each biome key appears in exactly one group below, so the order of the checks does
            // not change which section is chosen.
            class_5321<class_1959> biomeKey = biome.method_40230().get();
            // The config is fetched once here and shared by every branch; the fallback fetches it
            // again on its own.
            LushConfig config = ConfigManager.getConfig();
            
            // Apply global rock density multiplier
            float globalMultiplier = config.getGlobalRockDensity();
            
            // Mountain biomes
            if (biomeKey.equals(class_1972.field_35116) || 
                biomeKey.equals(class_1972.field_35111) || 
                biomeKey.equals(class_1972.field_34474) || 
                biomeKey.equals(class_1972.field_34475)) {
                
                // The string is the name of a section in the config; the section and the global
                // multiplier together decide the returned chance and counts.
                LushConfig.BiomeRockSettings settings = config.getRockSettings("mountains");
                return createRockConfig(settings, globalMultiplier);
            }
            
            // Windswept forest
            if (biomeKey.equals(class_1972.field_35120)) {
                // Only this one key reads the windswept_forest section.
                LushConfig.BiomeRockSettings settings = config.getRockSettings("windswept_forest");
                return createRockConfig(settings, globalMultiplier);
            }
            
            // Badlands biomes
            if (biomeKey.equals(class_1972.field_9415) ||
                biomeKey.equals(class_1972.field_9443) ||
                biomeKey.equals(class_1972.field_35110)) {
                
                LushConfig.BiomeRockSettings settings = config.getRockSettings("badlands");
                return createRockConfig(settings, globalMultiplier);
            }
            
            // Desert biomes
            if (biomeKey.equals(class_1972.field_9424)) {
                // Single-key group: no other key reads the desert section.
                LushConfig.BiomeRockSettings settings = config.getRockSettings("desert");
                return createRockConfig(settings, globalMultiplier);
            }
            
            // Savanna biomes
            if (biomeKey.equals(class_1972.field_9449) ||
                biomeKey.equals(class_1972.field_9430) ||
                biomeKey.equals(class_1972.field_35114)) {
                
                LushConfig.BiomeRockSettings settings = config.getRockSettings("savanna");
                return createRockConfig(settings, globalMultiplier);
            }
            
            // Plains biomes
            if (biomeKey.equals(class_1972.field_9451) ||
                biomeKey.equals(class_1972.field_34470) ||
                biomeKey.equals(class_1972.field_9455)) {
                
                LushConfig.BiomeRockSettings settings = config.getRockSettings("plains");
                return createRockConfig(settings, globalMultiplier);
            }
            
            // Forest biomes
            if (biomeKey.equals(class_1972.field_9409) ||
                biomeKey.equals(class_1972.field_9414)) {
                
                LushConfig.BiomeRockSettings settings = config.getRockSettings("forest");
                return createRockConfig(settings, globalMultiplier);
            }
            
            // Birch forest biomes
            if (biomeKey.equals(class_1972.field_9412) ||
                biomeKey.equals(class_1972.field_35112)) {
                
                LushConfig.BiomeRockSettings settings = config.getRockSettings("birch_forest");
                return createRockConfig(settings, globalMultiplier);
            }
            
            // Snowy biomes
            if (biomeKey.equals(class_1972.field_9420) ||
                biomeKey.equals(class_1972.field_9454) ||
                biomeKey.equals(class_1972.field_35117) ||
                biomeKey.equals(class_1972.field_34471)) {
                
                // Choosing a section here only shapes the returned config; which biomes get the
                // rock feature at all is set by the addFeature calls in Lush.
                LushConfig.BiomeRockSettings settings = config.getRockSettings("snowy");
                return createRockConfig(settings, globalMultiplier);
            }
            
            // Swamp biomes
            if (biomeKey.equals(class_1972.field_9471) ||
                biomeKey.equals(class_1972.field_38748)) {
                
                LushConfig.BiomeRockSettings settings = config.getRockSettings("swamp");
                return createRockConfig(settings, globalMultiplier);
            }
            
            // Jungle biomes
            if (biomeKey.equals(class_1972.field_9417) ||
                biomeKey.equals(class_1972.field_35118) ||
                biomeKey.equals(class_1972.field_9440)) {
                
                LushConfig.BiomeRockSettings settings = config.getRockSettings("jungle");
                return createRockConfig(settings, globalMultiplier);
            }
        }
        
        // Default fallback - plains settings from config
        LushConfig.BiomeRockSettings defaultSettings = ConfigManager.getConfig().getRockSettings("plains");
        // Reached for unkeyed holders and for any key not listed above; for example field_9475,
        // which Lush gives the rock feature but no group here names, gets plains rock density.
        return createRockConfig(defaultSettings, ConfigManager.getConfig().getGlobalRockDensity());
    }
    
    /**
     * Creates a RockFeatureConfig from biome-specific settings and global multiplier.
     */
    private static RockFeatureConfig createRockConfig(LushConfig.BiomeRockSettings settings, float globalMultiplier) {
        // The chance is scaled by the global multiplier and capped at 1.0, e.g. 0.2 × 3 = 0.6,
        // while 0.2 × 8 = 1.6 is cut to 1.0.
        float adjustedChance = Math.min(settings.getRockChance() * globalMultiplier, 1.0f);
        
        // Counts are taken from the settings unchanged unless the multiplier exceeds 10, so
        // ordinary density values alter only the chance.
        int minRocks = settings.getMinRocksPerChunk();
        int maxRocks = settings.getMaxRocksPerChunk();
        
        // Above 10 the count factor is multiplier / 10, capped at 10: a multiplier of 25 gives
        // 2.5, one of 200 gives 10 rather than 20.
        if (globalMultiplier > 10.0f) {
            // For very high multipliers, also increase rock counts
            float countMultiplier = Math.min(globalMultiplier / 10.0f, 10.0f); // Max 10x count increase
            // Rounds the scaled minimum and keeps it at least 1; e.g. min 2 × 2.5 = 5, and a min
            // of 0 becomes 1.
            minRocks = Math.max(1, Math.round(minRocks * countMultiplier));
            // The maximum is forced at least one above the new minimum, so the range stays
            // non-empty after scaling; e.g. max 4 × 2.5 = 10, while max 0 with min 1 becomes 2.
            maxRocks = Math.max(minRocks + 1, Math.round(maxRocks * countMultiplier));
        }
        
        // With a multiplier of 10 or less, min and max reach the config exactly as the settings
        // gave them.
        return new RockFeatureConfig(adjustedChance, minRocks, maxRocks);
    }
}
