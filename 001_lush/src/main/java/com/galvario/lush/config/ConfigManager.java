package com.galvario.lush.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager {
    
    private static final String CONFIG_FILE = "lush.json";
    private static final String CONFIG_BACKUP_FILE = "lush.json.bak";
    private static LushConfig config;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static boolean isLoadingConfig = false;
    
    /**
     * Load the configuration from file or create it if it doesn't exist
     */
    public static void loadConfig() {
        // A nested call returns without touching config, so getConfig reached during a load
        // returns whatever config holds then, possibly null.
        if (isLoadingConfig) {
            return; // Prevent recursive loading
        }
        isLoadingConfig = true;
        
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            File configFile = configDir.resolve(CONFIG_FILE).toFile();
            File backupFile = configDir.resolve(CONFIG_BACKUP_FILE).toFile();
            
            if (configFile.exists()) {
                try {
                    // Create backup of existing config
                    try {
                        // The backup is taken before parsing, so the .bak keeps the file as it was
                        // even when it is later overwritten with defaults.
                        Files.copy(configFile.toPath(), backupFile.toPath(), 
                                  StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        // A failed backup does not stop loading
                    }
                    
                    try {
                        // Try loading the JSON file directly
                        try (FileReader reader = new FileReader(configFile)) {
                            config = GSON.fromJson(reader, LushConfig.class);
                        }
                        
                        // Successfully loaded config, return here; an empty file gives null and falls back to defaults
                        if (config != null) {
                            return;
                        }
                        
                    } catch (JsonSyntaxException | IOException e) {
                        // Recovery path: if the top level is not a JSON object, getAsJsonObject
                        // throws and control falls to the clean defaults.
                        try {
                            // Read the file as plain JSON and pick out the known values
                            try (FileReader reader = new FileReader(configFile)) {
                                JsonObject jsonObject = JsonParser.parseReader(reader).getAsJsonObject();
                                
                                // Create a new config with defaults
                                config = new LushConfig();
                                
                                // Extract values with safety checks
                                try {
                                    // Keys are applied in order; a bad value stops the remaining
                                    // keys but keeps those already set.
                                    if (jsonObject.has("globalVegetationDensity")) {
                                        float density = jsonObject.get("globalVegetationDensity").getAsFloat();
                                        config.setGlobalVegetationDensity(density);
                                    }
                                    
                                    if (jsonObject.has("globalRockDensity")) {
                                        float density = jsonObject.get("globalRockDensity").getAsFloat();
                                        config.setGlobalRockDensity(density);
                                    }
                                    
                                    if (jsonObject.has("enableDebugLogging")) {
                                        boolean debugEnabled = jsonObject.get("enableDebugLogging").getAsBoolean();
                                        config.setDebugLoggingEnabled(debugEnabled);
                                    }
                                } catch (Exception valueError) {
                                    // Just continue with default values
                                }
                                
                                // Save the partial config
                                saveConfig();
                            }
                            return;
                        } catch (Exception e2) {
                            // Fall through to the default config below
                        }
                    }
                } catch (Exception e) {
                    // Exceptions the inner handlers miss, such as a JsonIOException from fromJson,
                    // end here and lead to defaults.
                    System.err.println("[Lush] Critical error during config loading: " + e.getMessage());
                }
                // Fallback to a clean config
                config = new LushConfig();
                // This overwrites the user's file; only the backup, if it succeeded, keeps the old
                // content.
                saveConfig();
            } else {
                // Create default config if file doesn't exist
                config = new LushConfig();
                saveConfig();
            }
        } finally {
            // Runs on the early returns too, so later reloads are not blocked.
            isLoadingConfig = false;
        }
    }
    
    /**
     * Save the current configuration to file
     */
    public static void saveConfig() {
        // Saving before any load writes defaults over the file and sets config, so getConfig will
        // not read the file afterwards.
        if (config == null) {
            config = new LushConfig();
        }
        
        Path configDir = FabricLoader.getInstance().getConfigDir();
        File configFile = configDir.resolve(CONFIG_FILE).toFile();
        
        try {
            if (!configFile.getParentFile().exists()) {
                configFile.getParentFile().mkdirs();
            }
            
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            // Failures are only logged; the in-memory config stays in use.
            System.err.println("[Lush] Error saving config: " + e.getMessage());
        }
    }
    
    /**
     * Get the current configuration
     */
    public static LushConfig getConfig() {
        if (config == null) {
            loadConfig();
        }
        return config;
    }
    
    /**
     * Reload the config from file
     */
    public static void reloadConfig() {
        // Assigns a new config object, so references taken earlier keep the old values.
        loadConfig();
    }
    
    /**
     * Get the path to the config file
     */
    public static String getConfigPath() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        return configDir.resolve(CONFIG_FILE).toString();
    }
}
