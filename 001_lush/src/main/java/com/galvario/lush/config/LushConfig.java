package com.galvario.lush.config;

import java.util.HashMap;
import java.util.Map;

/**
 * This class handles all configuration for the Lush mod: 1. Biome-specific placement settings 2. Default rates for
 * all vegetation types
 */
public class LushConfig {

    // Global settings for vegetation and rock density
    private float globalVegetationDensity = 1.0f;
    /**
     * Starts at 0.2, while vegetation density starts at 1.0.
     */
    private float globalRockDensity = 0.2f;
    /**
     * Off by default. Within this class, setDebugLoggingEnabled is the only writer.
     */
    private boolean enableDebugLogging = false;

    // Biome-specific vegetation settings
    private Map<String, BiomeVegetationSettings> vegetationSettings = new HashMap<>();

    // Biome-specific rock settings
    private Map<String, BiomeRockSettings> rockSettings = new HashMap<>();

    // Constructor - initialize default settings
    public LushConfig() {
        // Initialize default vegetation and rock settings
        initDefaultSettings();
    }

    // Initialize default settings for all biomes
    private void initDefaultSettings() {
        // PLAINS: Moderate grass, no ferns
        vegetationSettings.put("plains", new BiomeVegetationSettings(
                0.10f, // tallGrassChance
                0.00f, // fernChance
                0.00f, // largeFernChance
                0.05f, // baldPatchChance
                0.03f, // scatteredBaldSpotChance
                1.0f, // normalGrassDensity
                0.3f    // clusteringFactor
        ));

        // FOREST: Dense grass, no ferns
        vegetationSettings.put("forest", new BiomeVegetationSettings(
                0.10f, // tallGrassChance
                0.00f, // fernChance
                0.00f, // largeFernChance
                0.03f, // baldPatchChance
                0.02f, // scatteredBaldSpotChance
                1.2f, // normalGrassDensity
                0.4f    // clusteringFactor
        ));

        // BIRCH FOREST: Good grass, no ferns
        vegetationSettings.put("birch_forest", new BiomeVegetationSettings(
                0.05f, // tallGrassChance
                0.00f, // fernChance
                0.00f, // largeFernChance
                0.03f, // baldPatchChance
                0.02f, // scatteredBaldSpotChance
                1.2f, // normalGrassDensity
                0.4f    // clusteringFactor
        ));

        // FLOWER FOREST: Very dense grass, moderate ferns
        vegetationSettings.put("flower_forest", new BiomeVegetationSettings(
                0.12f, // tallGrassChance
                0.05f, // fernChance
                0.03f, // largeFernChance
                0.02f, // baldPatchChance
                0.01f, // scatteredBaldSpotChance
                1.3f, // normalGrassDensity
                0.5f    // clusteringFactor
        ));

        // TAIGA: Less grass, more ferns
        vegetationSettings.put("taiga", new BiomeVegetationSettings(
                0.05f, // tallGrassChance
                0.15f, // fernChance (high fern rate in taiga)
                0.05f, // largeFernChance
                0.04f, // baldPatchChance
                0.02f, // scatteredBaldSpotChance
                0.9f, // normalGrassDensity
                0.5f    // clusteringFactor
        ));

        // OLD GROWTH BIOMES: Many ferns
        vegetationSettings.put("old_growth_pine", new BiomeVegetationSettings(
                0.05f, // tallGrassChance
                0.20f, // fernChance (very high)
                0.10f, // largeFernChance
                0.04f, // baldPatchChance
                0.02f, // scatteredBaldSpotChance
                0.7f, // normalGrassDensity
                0.6f    // clusteringFactor
        ));

        // The two old-growth variants are separate keys. Spruce has slightly fewer ferns than pine
        // (0.18 vs 0.20) and more plain grass (0.8 vs 0.7). Rock settings use the single key
        // old_growth, so neither old_growth_pine nor old_growth_spruce finds a rock entry.
        vegetationSettings.put("old_growth_spruce", new BiomeVegetationSettings(
                0.05f, // tallGrassChance
                0.18f, // fernChance (very high)
                0.08f, // largeFernChance
                0.04f, // baldPatchChance
                0.02f, // scatteredBaldSpotChance
                0.8f, // normalGrassDensity
                0.55f   // clusteringFactor
        ));

        // JUNGLE: Dense grass and ferns
        vegetationSettings.put("jungle", new BiomeVegetationSettings(
                0.25f, // tallGrassChance (very dense)
                0.05f, // fernChance
                0.05f, // largeFernChance
                0.02f, // baldPatchChance
                0.01f, // scatteredBaldSpotChance
                1.3f, // normalGrassDensity
                0.7f    // clusteringFactor
        ));

        // SPARSE JUNGLE: More open
        vegetationSettings.put("sparse_jungle", new BiomeVegetationSettings(
                0.15f, // tallGrassChance
                0.10f, // fernChance
                0.05f, // largeFernChance
                0.04f, // baldPatchChance
                0.02f, // scatteredBaldSpotChance
                1.0f, // normalGrassDensity
                0.5f    // clusteringFactor
        ));

        // BAMBOO JUNGLE: Dense grass
        vegetationSettings.put("bamboo_jungle", new BiomeVegetationSettings(
                0.20f, // tallGrassChance
                0.05f, // fernChance
                0.05f, // largeFernChance
                0.02f, // baldPatchChance
                0.01f, // scatteredBaldSpotChance
                1.4f, // normalGrassDensity
                0.75f   // clusteringFactor
        ));

        // WINDSWEPT: Sparse vegetation
        vegetationSettings.put("windswept", new BiomeVegetationSettings(
                0.05f, // tallGrassChance
                0.00f, // fernChance
                0.00f, // largeFernChance
                0.08f, // baldPatchChance (more bald spots)
                0.05f, // scatteredBaldSpotChance
                0.8f, // normalGrassDensity
                0.3f    // clusteringFactor
        ));

        // SAVANNA: Dry grass
        vegetationSettings.put("savanna", new BiomeVegetationSettings(
                0.03f, // tallGrassChance
                0.00f, // fernChance
                0.00f, // largeFernChance
                0.10f, // baldPatchChance
                0.08f, // scatteredBaldSpotChance
                0.6f, // normalGrassDensity
                0.2f    // clusteringFactor
        ));

        // MEADOW: Lush but with gaps
        vegetationSettings.put("meadow", new BiomeVegetationSettings(
                0.15f, // tallGrassChance
                0.05f, // fernChance
                0.00f, // largeFernChance
                0.04f, // baldPatchChance
                0.02f, // scatteredBaldSpotChance
                1.1f, // normalGrassDensity
                0.5f    // clusteringFactor
        ));

        // CHERRY GROVE: Good grass
        vegetationSettings.put("cherry_grove", new BiomeVegetationSettings(
                0.10f, // tallGrassChance
                0.10f, // fernChance
                0.05f, // largeFernChance
                0.02f, // baldPatchChance
                0.01f, // scatteredBaldSpotChance
                1.2f, // normalGrassDensity
                0.6f    // clusteringFactor
        ));

        // SWAMP: Medium grass and ferns
        vegetationSettings.put("swamp", new BiomeVegetationSettings(
                0.15f, // tallGrassChance
                0.10f, // fernChance
                0.05f, // largeFernChance
                0.06f, // baldPatchChance
                0.04f, // scatteredBaldSpotChance
                1.1f, // normalGrassDensity
                0.6f    // clusteringFactor
        ));

        // DARK FOREST: Medium grass, many ferns
        vegetationSettings.put("dark_forest", new BiomeVegetationSettings(
                0.05f, // tallGrassChance
                0.15f, // fernChance
                0.10f, // largeFernChance
                0.03f, // baldPatchChance
                0.02f, // scatteredBaldSpotChance
                0.9f, // normalGrassDensity
                0.5f    // clusteringFactor
        ));

        // SNOWY: Sparse grass
        vegetationSettings.put("snowy", new BiomeVegetationSettings(
                0.03f, // tallGrassChance
                0.08f, // fernChance
                0.02f, // largeFernChance
                0.07f, // baldPatchChance
                0.05f, // scatteredBaldSpotChance
                0.5f, // normalGrassDensity
                0.4f    // clusteringFactor
        ));

        // MUSHROOM FIELDS: Sparse, more bald spots
        vegetationSettings.put("mushroom_fields", new BiomeVegetationSettings(
                0.08f, // tallGrassChance
                0.12f, // fernChance
                0.07f, // largeFernChance
                0.18f, // baldPatchChance (more bald)
                0.25f, // scatteredBaldSpotChance
                0.15f, // normalGrassDensity (very sparse)
                0.6f    // clusteringFactor
        ));

        // Initialize default rock settings

        // PLAINS: Few rocks
        rockSettings.put("plains", new BiomeRockSettings(
                0.15f, // rockChance
                1, // minRocksPerChunk
                3      // maxRocksPerChunk
        ));

        // FOREST: Few rocks
        rockSettings.put("forest", new BiomeRockSettings(
                0.12f, // rockChance
                1, // minRocksPerChunk
                2      // maxRocksPerChunk
        ));

        // BIRCH FOREST: Few rocks
        rockSettings.put("birch_forest", new BiomeRockSettings(
                0.12f, // rockChance
                1, // minRocksPerChunk
                2      // maxRocksPerChunk
        ));

        // TAIGA: Few rocks
        rockSettings.put("taiga", new BiomeRockSettings(
                0.08f, // rockChance
                1, // minRocksPerChunk
                2      // maxRocksPerChunk
        ));

        // OLD GROWTH: Moderate rocks
        rockSettings.put("old_growth", new BiomeRockSettings(
                0.10f, // rockChance
                1, // minRocksPerChunk
                3      // maxRocksPerChunk
        ));

        // MOUNTAINS: Many rocks
        rockSettings.put("mountains", new BiomeRockSettings(
                0.40f, // rockChance (high)
                2, // minRocksPerChunk
                6      // maxRocksPerChunk
        ));

        // WINDSWEPT: Moderate rocks
        rockSettings.put("windswept_forest", new BiomeRockSettings(
                0.30f, // rockChance
                2, // minRocksPerChunk
                5      // maxRocksPerChunk
        ));

        // BADLANDS: Moderate rocks
        rockSettings.put("badlands", new BiomeRockSettings(
                0.25f, // rockChance
                1, // minRocksPerChunk
                5      // maxRocksPerChunk
        ));

        // DESERT: Moderate rocks
        rockSettings.put("desert", new BiomeRockSettings(
                0.20f, // rockChance
                1, // minRocksPerChunk
                4      // maxRocksPerChunk
        ));

        // SAVANNA: Few rocks
        rockSettings.put("savanna", new BiomeRockSettings(
                0.18f, // rockChance
                1, // minRocksPerChunk
                3      // maxRocksPerChunk
        ));

        // JUNGLE: Few rocks
        rockSettings.put("jungle", new BiomeRockSettings(
                0.15f, // rockChance
                1, // minRocksPerChunk
                3      // maxRocksPerChunk
        ));

        // SWAMP: Very few rocks
        rockSettings.put("swamp", new BiomeRockSettings(
                0.05f, // rockChance
                1, // minRocksPerChunk
                2      // maxRocksPerChunk
        ));

        // SNOWY: Few rocks
        rockSettings.put("snowy", new BiomeRockSettings(
                0.08f, // rockChance
                1, // minRocksPerChunk
                2      // maxRocksPerChunk
        ));
    }

    public float getGlobalVegetationDensity() {
        return globalVegetationDensity;
    }

    /**
     * Stored as given, with no clamping. Negative values and values above 1.0 are kept.
     */
    public void setGlobalVegetationDensity(float globalVegetationDensity) {
        this.globalVegetationDensity = globalVegetationDensity;
    }

    public float getGlobalRockDensity() {
        return globalRockDensity;
    }

    /**
     * Stored as given, with no clamping, like the vegetation setter.
     */
    public void setGlobalRockDensity(float globalRockDensity) {
        this.globalRockDensity = globalRockDensity;
    }

    public boolean isDebugLoggingEnabled() {
        return enableDebugLogging;
    }

    public void setDebugLoggingEnabled(boolean enableDebugLogging) {
        this.enableDebugLogging = enableDebugLogging;
    }

    /**
     * Lookup uses the exact, case-sensitive key. Any name not put in initDefaultSettings,
     * including null since HashMap accepts null keys, gets a new fallback object on every call.
     * The fallback matches plains except for clusteringFactor, which is 0.4 instead of 0.3. For
     * example, "desert" has only a rock entry, so it returns this fallback.
     */
    public BiomeVegetationSettings getVegetationSettings(String biomeGroup) {
        return vegetationSettings.getOrDefault(biomeGroup, new BiomeVegetationSettings(0.1f, 0.0f, 0.0f, 0.05f, 0.03f, 1.0f, 0.4f));
    }

    /**
     * Same exact-key rule as above. Keys that exist only for vegetation (flower_forest, meadow,
     * cherry_grove, dark_forest, sparse_jungle, bamboo_jungle, windswept, mushroom_fields and both
     * old_growth variants) get the fallback: rockChance 0.1 with 1 to 3 rocks per chunk. That
     * chance sits between taiga (0.08) and jungle (0.15).
     */
    public BiomeRockSettings getRockSettings(String biomeGroup) {
        return rockSettings.getOrDefault(biomeGroup, new BiomeRockSettings(0.1f, 1, 3));
    }

    // Class to hold vegetation settings for a specific biome
    public static class BiomeVegetationSettings {
        /**
         * Nothing here clamps these values. Across the defaults, the five chance fields stay
         * within 0.00–0.25, normalGrassDensity within 0.15–1.4 and clusteringFactor within
         * 0.2–0.75.
         */
        private float tallGrassChance;
        private float fernChance;
        private float largeFernChance;
        /**
         * mushroom_fields is the only default whose scatteredBaldSpotChance (0.25) exceeds its
         * baldPatchChance (0.18).
         */
        private float baldPatchChance;
        private float scatteredBaldSpotChance;
        /**
         * Not capped at 1.0. The forest and jungle entries use 1.2–1.4, with bamboo_jungle highest
         * at 1.4.
         */
        private float normalGrassDensity;
        private float clusteringFactor;

        /**
         * Argument order must match the field order. All seven parameters are floats, so swapping
         * two of them still compiles and silently changes meaning. The trailing comments in
         * initDefaultSettings label each position. The class has no setters, so values are fixed
         * once constructed.
         */
        public BiomeVegetationSettings(float tallGrassChance, float fernChance, float largeFernChance, float baldPatchChance, float scatteredBaldSpotChance, float normalGrassDensity, float clusteringFactor) {
            this.tallGrassChance = tallGrassChance;
            this.fernChance = fernChance;
            this.largeFernChance = largeFernChance;
            this.baldPatchChance = baldPatchChance;
            this.scatteredBaldSpotChance = scatteredBaldSpotChance;
            this.normalGrassDensity = normalGrassDensity;
            this.clusteringFactor = clusteringFactor;
        }

        /**
         * Leaves every field at 0.0f, so every chance, the density and clustering all read as
         * zero.
         */
        public BiomeVegetationSettings() {
        }

        public float getTallGrassChance() {
            return tallGrassChance;
        }

        public float getFernChance() {
            return fernChance;
        }

        public float getLargeFernChance() {
            return largeFernChance;
        }

        public float getBaldPatchChance() {
            return baldPatchChance;
        }

        public float getScatteredBaldSpotChance() {
            return scatteredBaldSpotChance;
        }

        public float getNormalGrassDensity() {
            return normalGrassDensity;
        }

        public float getClusteringFactor() {
            return clusteringFactor;
        }
    }

    // Class to hold rock settings for a specific biome
    public static class BiomeRockSettings {
        /**
         * Nothing here enforces minRocksPerChunk <= maxRocksPerChunk or keeps rockChance within
         * 0–1. All defaults satisfy both, with the minimum at 1–2 and the maximum at 2–6.
         * mountains has the widest range (2–6) and the highest chance (0.40).
         */
        private float rockChance;
        private int minRocksPerChunk;
        private int maxRocksPerChunk;

        /**
         * The order is chance, then minimum, then maximum. Both counts are ints, so swapping them
         * still compiles.
         */
        public BiomeRockSettings(float rockChance, int minRocksPerChunk, int maxRocksPerChunk) {
            this.rockChance = rockChance;
            this.minRocksPerChunk = minRocksPerChunk;
            this.maxRocksPerChunk = maxRocksPerChunk;
        }

        /**
         * Leaves rockChance at 0.0f and both per-chunk counts at 0.
         */
        public BiomeRockSettings() {
        }

        public float getRockChance() {
            return rockChance;
        }

        public int getMinRocksPerChunk() {
            return minRocksPerChunk;
        }

        public int getMaxRocksPerChunk() {
            return maxRocksPerChunk;
        }
    }
}
