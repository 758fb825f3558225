/*
 * Runs once at mod start: loads the configuration, registers three world-generation features in
 * the feature registry under identifiers in the lush namespace, then uses Fabric's
 * BiomeModifications to attach them to chosen biomes by key. Each addFeature call names a placed
 * feature through a registry key built from the same identifier as the registered feature, so one
 * identifier ties a feature to its biome wiring. The lush and mushroom scatter entries go into one
 * generation step and the rock entries into another. The static logging helpers print only when
 * the loaded config turns debug logging on.
 */
package com.galvario.lush;

import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.feature.LushFeature;
import com.galvario.lush.feature.LushFeatureConfig;
import com.galvario.lush.feature.MushroomFeatureConfig;
import com.galvario.lush.feature.MushroomScatterFeature;
import com.galvario.lush.feature.RockFeature;
import com.galvario.lush.feature.RockFeatureConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1972;
import net.minecraft.class_2378;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Fabric calls onInitialize on this ModInitializer; the public static helpers below can also be
 * called from other classes at any time.
 */
public class Lush implements ModInitializer {
    /**
     * Namespace for all three feature identifiers below; changing it changes every registry entry
     * and placed-feature key the mod uses.
     */
    public static final String MOD_ID = "lush";
    
    // Feature registration identifiers
    public static final class_2960 LUSH_FEATURE_ID = class_2960.method_43902(MOD_ID, "lush_feature");
    /**
     * Used twice: as the registry name of RockFeature and as the identifier inside the
     * placed-feature key passed to each rock addFeature call.
     */
    public static final class_2960 ROCK_FEATURE_ID = class_2960.method_43902(MOD_ID, "rock_feature");
    /**
     * Registered for MushroomScatterFeature and referenced by the single addFeature call for the
     * mushroom fields key.
     */
    public static final class_2960 MUSHROOM_SCATTER_FEATURE_ID = class_2960.method_43902(MOD_ID, "mushroom_scatter_feature");
    
    /**
     * loadConfig comes first so that the debug checks in the logging calls below, and anything
     * that reads ConfigManager.getConfig afterwards, see the values loaded from the file.
     */
    @Override
    public void onInitialize() {
        // Load configuration first
        ConfigManager.loadConfig();
        
        // Register our custom features
        class_2378.method_10230(
            class_7923.field_41144, 
            LUSH_FEATURE_ID, 
            new LushFeature(LushFeatureConfig.CODEC)
        );
        
        // Each feature is built with its config class's codec, which lets the game decode that
        // config from data; the three registrations do not depend on one another. In the biome
        // wiring below a key can sit in both a lush list and a rock list, as the first temperate
        // key does. The snowy keys get no lush feature, though field_9454 still gets rocks through
        // the taiga rock list. The mushroom fields key gets both the scatter feature and the lush
        // feature in the same step.
        class_2378.method_10230(
            class_7923.field_41144,
            ROCK_FEATURE_ID,
            new RockFeature(RockFeatureConfig.CODEC)
        );
        
        // Register mushroom scatter feature
        class_2378.method_10230(
            class_7923.field_41144,
            MUSHROOM_SCATTER_FEATURE_ID,
            new MushroomScatterFeature(MushroomFeatureConfig.CODEC)
        );
        
        // Add feature to different biomes with biome-specific configurations
        
        // Temperate biomes
         BiomeModifications.addFeature(
             BiomeSelectors.includeByKey(class_1972.field_9451, class_1972.field_9409, class_1972.field_34470, class_1972.field_9414, class_1972.field_35112, class_1972.field_9455),
             class_2893.class_2895.field_13178,
             class_5321.method_29179(class_7924.field_41245, LUSH_FEATURE_ID)
         );
         
         // Birch forest
         BiomeModifications.addFeature(
             BiomeSelectors.includeByKey(class_1972.field_9412),
             class_2893.class_2895.field_13178,
             class_5321.method_29179(class_7924.field_41245, LUSH_FEATURE_ID)
         );
         
         // Taiga biomes
         BiomeModifications.addFeature(
             BiomeSelectors.includeByKey(class_1972.field_9420, class_1972.field_35119, class_1972.field_35113),
             class_2893.class_2895.field_13178,
             class_5321.method_29179(class_7924.field_41245, LUSH_FEATURE_ID)
         );
         
         // Warm biomes
         BiomeModifications.addFeature(
             BiomeSelectors.includeByKey(class_1972.field_9417, class_1972.field_35118, class_1972.field_9440),
             class_2893.class_2895.field_13178,
             class_5321.method_29179(class_7924.field_41245, LUSH_FEATURE_ID)
         );
         
         // Windswept biomes
         BiomeModifications.addFeature(
             BiomeSelectors.includeByKey(class_1972.field_35116, class_1972.field_35120, class_1972.field_35114, class_1972.field_35111),
             class_2893.class_2895.field_13178,
             class_5321.method_29179(class_7924.field_41245, LUSH_FEATURE_ID)
         );
         
         // Savanna biomes
         BiomeModifications.addFeature(
             BiomeSelectors.includeByKey(class_1972.field_9449, class_1972.field_9430),
             class_2893.class_2895.field_13178,
             class_5321.method_29179(class_7924.field_41245, LUSH_FEATURE_ID)
         );
         
         // Swamp biomes
         BiomeModifications.addFeature(
             BiomeSelectors.includeByKey(class_1972.field_9471, class_1972.field_38748),
             class_2893.class_2895.field_13178,
             class_5321.method_29179(class_7924.field_41245, LUSH_FEATURE_ID)
         );
         
          // Special vegetation biomes
          BiomeModifications.addFeature(
              BiomeSelectors.includeByKey(class_1972.field_9475, class_1972.field_42720),
              class_2893.class_2895.field_13178,
              class_5321.method_29179(class_7924.field_41245, LUSH_FEATURE_ID)
          );
          
          // Lush feature is intentionally not registered for snowy biomes
          debugLog("Skipping vegetation registration for snowy biomes to preserve snow coverage");
        
        // Register rock features for appropriate biomes
         
         // Greener biomes
         BiomeModifications.addFeature(
            BiomeSelectors.includeByKey(class_1972.field_9451, class_1972.field_9409, class_1972.field_34470, class_1972.field_9414),
            class_2893.class_2895.field_13171,
            class_5321.method_29179(class_7924.field_41245, ROCK_FEATURE_ID)
        );
        
        // Mountain and windswept biomes
        BiomeModifications.addFeature(
            BiomeSelectors.includeByKey(class_1972.field_35116, class_1972.field_35111, class_1972.field_35120, class_1972.field_34474, class_1972.field_34475),
            class_2893.class_2895.field_13171,
            class_5321.method_29179(class_7924.field_41245, ROCK_FEATURE_ID)
        );
        
        // Desert and badlands biomes
        BiomeModifications.addFeature(
            BiomeSelectors.includeByKey(class_1972.field_9424, class_1972.field_9415, class_1972.field_9443, class_1972.field_35110),
            class_2893.class_2895.field_13171,
            class_5321.method_29179(class_7924.field_41245, ROCK_FEATURE_ID)
        );
        
        // Savanna biomes
        BiomeModifications.addFeature(
            BiomeSelectors.includeByKey(class_1972.field_9449, class_1972.field_9430, class_1972.field_35114),
            class_2893.class_2895.field_13171,
            class_5321.method_29179(class_7924.field_41245, ROCK_FEATURE_ID)
        );
        
        // Birch forest, dark forest and cherry grove biomes
        BiomeModifications.addFeature(
            BiomeSelectors.includeByKey(class_1972.field_9412, class_1972.field_35112, class_1972.field_9475, class_1972.field_42720),
            class_2893.class_2895.field_13171,
            class_5321.method_29179(class_7924.field_41245, ROCK_FEATURE_ID)
        );
        
        // Taiga biomes
        BiomeModifications.addFeature(
            BiomeSelectors.includeByKey(class_1972.field_9420, class_1972.field_35119, class_1972.field_35113, class_1972.field_9454),
            class_2893.class_2895.field_13171,
            class_5321.method_29179(class_7924.field_41245, ROCK_FEATURE_ID)
        );
        
        // Jungle biomes
        BiomeModifications.addFeature(
            BiomeSelectors.includeByKey(class_1972.field_9417, class_1972.field_35118, class_1972.field_9440),
            class_2893.class_2895.field_13171,
            class_5321.method_29179(class_7924.field_41245, ROCK_FEATURE_ID)
        );
        
        // Add mushroom scatter feature to mushroom fields biome
        BiomeModifications.addFeature(
            BiomeSelectors.includeByKey(class_1972.field_9462),
            class_2893.class_2895.field_13178,
            class_5321.method_29179(class_7924.field_41245, MUSHROOM_SCATTER_FEATURE_ID)
        );
        
        // Also add regular lush feature to mushroom fields
        BiomeModifications.addFeature(
            BiomeSelectors.includeByKey(class_1972.field_9462),
            class_2893.class_2895.field_13178,
            class_5321.method_29179(class_7924.field_41245, LUSH_FEATURE_ID)
        );
        
        // Although it reads like plain logging, log also checks isDebugEnabled, so this line and
        // the next print only when debug logging is on; they differ from debugLog output only in
        // prefix.
        log("Mod initialized - adding lush vegetation and rock formations to the world!");
        // getConfigPath is called and the string is built even when debug is off, because the
        // check happens inside log.
        log("Configuration loaded from: " + ConfigManager.getConfigPath());
        debugLog("Debug mode enabled - will print detailed generation logs");
        // The count is fixed text; the lush-feature lists above name 24 distinct biome keys.
        debugLog("Extended biome support initialized with 20+ biomes");
        debugLog("Rock features initialized for various biomes");
    }
    
    /**
     * Checks if debug logging is enabled in the configuration.
     */
    public static boolean isDebugEnabled() {
        // Any exception thrown while reading the config is caught and treated as debug off, so the
        // logging helpers never pass it on to their caller.
        try {
            return ConfigManager.getConfig().isDebugLoggingEnabled();
        } catch (Exception e) {
            // Fallback if config isn't loaded yet
            return false;
        }
    }

    /**
     * Basic logging that respects the debug configuration setting.
     */
    public static void log(String message) {
        // The config is read again on every call rather than cached, so messages follow whatever
        // config ConfigManager currently returns.
        if (isDebugEnabled()) {
            // Writes to standard output with the [Lush] prefix, not through a logging framework.
            System.out.println("[Lush] " + message);
        }
    }
    
    
    /**
     * Debug logging that respects the debug configuration setting.
     */
    public static void debugLog(String message) {
        // Same gate as log; only the prefix below differs.
        if (isDebugEnabled()) {
            System.out.println("[Lush Debug] " + message);
        }
    }
}
