package com.galvario.lush.config;

import com.mojang.logging.LogUtils;
import com.galvario.lush.Lush;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;

/**
 * Lush's configuration — a plain POJO serialised to {@code lush.json}.
 *
 * <p>The class is Gson-friendly (public fields, no-arg constructor). {@link #configVersion} drives
 * migrations, {@link #general} carries scalars and flags, {@link #rocks} the pebble material,
 * {@link #mushrooms} their settings, and {@link #vegetation} / {@link #biomeRocks} the per-biome-group
 * maps (see {@link #vegetationFor} / {@link #rockFor}).
 */
public class LushConfig {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The on-disk schema version. A fresh config is stamped with the current version and a missing
     * field deserialises to {@code 0}. {@link ConfigMigrations} upgrades an old value in place on load.
     */
    public int configVersion = 0;

    /**
     * Gson keeps these initialisers for keys missing from the file, but a key that is present
     * replaces the whole object or map. Groups left out of a loaded vegetation or biomeRocks map
     * fall back to the static defaults, not to defaultVegetation or defaultRocks.
     */
    public General general = new General();

    public Rocks rocks = new Rocks();

    public Mushrooms mushrooms = new Mushrooms();

    /** Biome group -> vegetation palette. An absent group falls back to {@link #DEFAULT_VEGETATION}. */
    public Map<String, VegetationPalette> vegetation = defaultVegetation();

    /** Biome group -> rock settings. An absent group falls back to {@link #DEFAULT_ROCK}. */
    public Map<String, RockSettings> biomeRocks = defaultRocks();

    /** Cached resolution of {@link Rocks#slabBlocks} into block states; rebuilt on demand. */
    private transient BlockState[] resolvedSlabs;

    public float vegetationDensity() {
        return general.vegetationDensity;
    }

    public float vegetationBoost() {
        return general.vegetationBoost;
    }

    public float rockDensity() {
        return general.rockDensity;
    }

    public float snowReplaceChance() {
        return general.snowReplaceChance;
    }

    public boolean rocksEnabled() {
        return general.enableRocks;
    }

    public boolean mushroomsEnabled() {
        return general.enableMushrooms;
    }

    public boolean grassTintEnabled() {
        return general.enableGrassTint;
    }

    public boolean isDebugLoggingEnabled() {
        return general.debugLogging;
    }

    /** Mushrooms per patch, never negative. */
    public int mushroomCount() {
        return Math.max(0, mushrooms.countPerPatch);
    }

    public float mushroomRedChance() {
        return mushrooms.redMushroomChance;
    }

    public float doubleSlabChance() {
        return rocks.doubleSlabChance;
    }

    public float companionPebbleChance() {
        return rocks.companionPebbleChance;
    }

    /** The configured slab blocks as block states, resolved once and cached. */
    public BlockState[] resolvedSlabs() {
        // Resolved on first use after load or after invalidateSlabs. Because the cache is
        // transient, it is never written to lush.json.
        if (resolvedSlabs == null) {
            resolvedSlabs = resolveSlabs();
        }
        return resolvedSlabs;
    }

    /** Drop the cached slab states so they are resolved again on next use. */
    public void invalidateSlabs() {
        // Call this whenever rocks.slabBlocks changes; both the config screen and a migration do.
        resolvedSlabs = null;
    }

    /** Resolve the slab ids, skipping invalid ones; falls back to stone slab if none are valid. */
    private BlockState[] resolveSlabs() {
        List<BlockState> out = new ArrayList<>();
        for (String id : rocks.slabBlocks) {
            // Three rejections share one warning: a malformed id (parse returns null), an id not
            // in the block registry, and a block that is not a slab.
            Identifier rl = Lush.parse(id);
            Block block = rl == null ? null : BuiltInRegistries.BLOCK.getOptional(rl).orElse(null);
            if (block instanceof SlabBlock) {
                // The default state of a slab block is the bottom half.
                out.add(block.defaultBlockState());
                continue;
            }
            LOGGER.warn("[Lush] Ignoring invalid slab block in config: '{}' (not a slab).", id);
        }
        // Covers both an empty list and a list of only invalid ids, so the result always holds at
        // least one state.
        if (out.isEmpty()) {
            LOGGER.warn("[Lush] No valid slab blocks configured; falling back to stone_slab.");
            out.add(Blocks.STONE_SLAB.defaultBlockState());
        }
        return out.toArray(new BlockState[0]);
    }

    public static class General {
        /** Multiplier on authored vegetation density. */
        public float vegetationDensity = 1.0f;
        /** How lush non-authored / modded biomes get. */
        public float vegetationBoost = 1.5f;
        /** Multiplier on authored rock density. */
        public float rockDensity = 1.0f;
        /**
         * In cold/snowy biomes, the chance a plant is left as snow instead of placed
         * (1.0 = always snow).
         */
        public float snowReplaceChance = 0.85f;

        /** Whether rocks are generated at all (default: on). */
        public boolean enableRocks = true;
        /** Whether mushrooms are generated at all (default: on). */
        public boolean enableMushrooms = true;
        /** Whether Lush's grass recolouring (mycelium / mushroom-field tint) is applied (default: on). */
        public boolean enableGrassTint = true;
        /** Enables Lush debug logging; off by default. */
        public boolean debugLogging = false;
    }
    /**
     * Changing these defaults changes what migration 1 writes into older files, but not files
     * already at the current version.
     */
    public static class Rocks {
        /**
         * Slab block ids the pebbles are made from. Bad ids are ignored with a warning so a typo
         * cannot crash the game.
         */
        public List<String> slabBlocks = new ArrayList<>(List.of(
                "minecraft:stone_slab",
                "minecraft:cobblestone_slab",
                "minecraft:andesite_slab"));
        /** Chance a pebble uses a double-slab (full block) instead of a bottom slab. */
        public float doubleSlabChance = 0.15f;
        /** Chance a just-placed pebble gets a companion pebble. */
        public float companionPebbleChance = 0.40f;
    }
    public static class Mushrooms {
        /** Mushrooms scattered per patch. */
        public int countPerPatch = 12;
        /** Chance a placed mushroom is red rather than brown. */
        public float redMushroomChance = 0.40f;
    }
    // ----------------------------------------------------------------- Nested value types

    /** Authored vegetation mix for one biome group; plant values are weights, bald is separate. */
    public static class VegetationPalette {
        /** Density in [0..1]. */
        public float density;
        /** Chance a candidate spot is skipped (a clearing). */
        public float bald;
        /** Relative weight of each plant. */
        public float shortGrass;
        public float tallGrass;
        public float fern;
        public float largeFern;

        /**
         * No-arg constructor for Gson; every field starts at 0.
         */
        public VegetationPalette() {
        }

        public VegetationPalette(float density, float bald, float shortGrass, float tallGrass,
                                 float fern, float largeFern) {
            this.density = density;
            this.bald = bald;
            this.shortGrass = shortGrass;
            this.tallGrass = tallGrass;
            this.fern = fern;
            this.largeFern = largeFern;
        }

        /**
         * Used to normalise the weights. For example, the fallback palette gives 0.85 + 0.05 +
         * 0.10 + 0 = 1.0. The result can be 0 when every weight is 0.
         */
        public float totalWeight() {
            return shortGrass + tallGrass + fern + largeFern;
        }
    }

    /** Rock generation settings for one biome group. */
    public static class RockSettings {
        /** Per-chunk chance. */
        public float chance;
        /**
         * Count range per chunk; the fallback has min 1 and max 1.
         */
        public int min;
        public int max;

        /**
         * No-arg constructor for Gson; chance, min and max start at 0.
         */
        public RockSettings() {
        }

        public RockSettings(float chance, int min, int max) {
            this.chance = chance;
            this.min = min;
            this.max = max;
        }
    }
    // ----------------------------------------------------------- Typed per-biome-group queries
    // These resolve group -> settings, falling back to a default for groups absent from the config.

    private static final VegetationPalette DEFAULT_VEGETATION = new VegetationPalette(0.5f, 0.05f, 0.85f, 0.05f, 0.10f, 0f);
    /**
     * These are shared fallback instances, returned as is by vegetationFor and rockFor for every
     * unknown group, so callers must treat them as read-only.
     */
    private static final RockSettings DEFAULT_ROCK = new RockSettings(0.05f, 1, 1);

    /** Vegetation palette for a biome group, or a modest default if the group is unknown. */
    public VegetationPalette vegetationFor(String group) {
        VegetationPalette p = vegetation.get(group);
        // Returns the live map entry, not a copy, so edits made through it change the config.
        return p != null ? p : DEFAULT_VEGETATION;
    }

    /** Rock settings for a biome group, or a sparse default if the group is unknown. */
    public RockSettings rockFor(String group) {
        RockSettings r = biomeRocks.get(group);
        return r != null ? r : DEFAULT_ROCK;
    }
    // ------------------------------------------------------------------ Default tables

    private static Map<String, VegetationPalette> defaultVegetation() {
        // Insertion order is kept, which fixes the order groups appear in the config screen for a
        // fresh config.
        Map<String, VegetationPalette> m = new LinkedHashMap<>();
        // group, density, bald, shortGrass, tallGrass, fern, largeFern
        m.put("plains", new VegetationPalette(0.70f, 0.06f, 0.84f, 0.14f, 0.00f, 0.02f));
        m.put("meadow", new VegetationPalette(0.80f, 0.04f, 0.70f, 0.15f, 0.10f, 0.05f));
        m.put("forest", new VegetationPalette(0.75f, 0.04f, 0.80f, 0.04f, 0.14f, 0.02f));
        m.put("birch_forest", new VegetationPalette(0.72f, 0.04f, 0.86f, 0.05f, 0.07f, 0.02f));
        m.put("flower_forest", new VegetationPalette(0.85f, 0.03f, 0.66f, 0.12f, 0.14f, 0.08f));
        m.put("dark_forest", new VegetationPalette(0.70f, 0.04f, 0.55f, 0.05f, 0.28f, 0.12f));
        m.put("taiga", new VegetationPalette(0.70f, 0.05f, 0.45f, 0.05f, 0.40f, 0.10f));
        m.put("old_growth_pine", new VegetationPalette(0.68f, 0.05f, 0.35f, 0.05f, 0.40f, 0.20f));
        m.put("old_growth_spruce", new VegetationPalette(0.68f, 0.05f, 0.38f, 0.05f, 0.40f, 0.17f));
        m.put("jungle", new VegetationPalette(0.90f, 0.02f, 0.55f, 0.20f, 0.20f, 0.05f));
        m.put("sparse_jungle", new VegetationPalette(0.70f, 0.04f, 0.60f, 0.15f, 0.20f, 0.05f));
        // Group keys are independent between the two tables: 'windswept' exists only here, while
        // the rock table uses 'mountains' and 'windswept_forest'. A group missing from one table
        // gets that table's fallback.
        m.put("windswept", new VegetationPalette(0.42f, 0.10f, 0.92f, 0.04f, 0.04f, 0.00f));
        m.put("savanna", new VegetationPalette(0.38f, 0.12f, 0.92f, 0.08f, 0.00f, 0.00f));
        m.put("cherry_grove", new VegetationPalette(0.80f, 0.03f, 0.66f, 0.10f, 0.16f, 0.08f));
        m.put("swamp", new VegetationPalette(0.75f, 0.06f, 0.60f, 0.10f, 0.25f, 0.05f));
        // Snowy biomes: sparse vegetation with plenty of bald gaps.
        m.put("snowy", new VegetationPalette(0.30f, 0.07f, 0.60f, 0.05f, 0.30f, 0.05f));
        m.put("mushroom", new VegetationPalette(0.55f, 0.05f, 0.65f, 0.10f, 0.20f, 0.05f));
        return m;
    }

    private static Map<String, RockSettings> defaultRocks() {
        // Migration 1 copies this table into older files, replacing their whole biomeRocks map. A
        // group with no entry, such as 'meadow', gets DEFAULT_ROCK: chance 0.05, min 1, max 1.
        Map<String, RockSettings> m = new LinkedHashMap<>();
        m.put("plains", new RockSettings(0.08f, 1, 2));
        m.put("forest", new RockSettings(0.06f, 1, 1));
        m.put("taiga", new RockSettings(0.05f, 1, 1));
        m.put("mountains", new RockSettings(0.22f, 1, 3));
        m.put("windswept_forest", new RockSettings(0.16f, 1, 3));
        m.put("badlands", new RockSettings(0.12f, 1, 3));
        m.put("desert", new RockSettings(0.10f, 1, 2));
        m.put("savanna", new RockSettings(0.09f, 1, 2));
        m.put("jungle", new RockSettings(0.06f, 1, 2));
        return m;
    }
}
