/*
 * Builds the Lushness settings screen from the cached config and returns it for the caller to open
 * on top of parent. Each entry starts from the live value, and its save consumer writes the edited
 * value straight back into the same config objects captured here. The saving runnable then
 * persists the whole config and clears the cached slab states. Five categories are filled in a
 * fixed order. The two per-group categories are generated from the config's maps, so only groups
 * present in those maps can be edited here.
 */
package com.galvario.lush.client;

import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.config.LushConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The in-game configuration screen, built with Cloth Config.
 *
 * <p>Covers general multipliers and feature toggles, the slab blocks Lush places (a list editor),
 * mushroom settings, and a per-biome-group editor for both vegetation (density + palette weights +
 * bald chance) and rocks (chance + min/max). Saving writes the config through {@link ConfigManager}
 * and refreshes cached state.
 *
 * <p>Must only be referenced from client code — {@link net.minecraft.client.gui.screens.Screen} and
 * the Cloth Config classes are client-only.
 */
public final class LushConfigScreen {

    private LushConfigScreen() {
    }

    /**
     * cfg is read once, so every save consumer created below mutates this one instance and its
     * nested General, Rocks and Mushrooms objects.
     */
    public static Screen create(Screen parent) {
        LushConfig cfg = ConfigManager.getConfig();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.literal("Lushness"))
                .setSavingRunnable(() -> {
                    // Writes the config that ConfigManager currently caches to lush.json, after
                    // the entries have stored their values into it.
                    ConfigManager.saveConfig();
                    // Slab states are resolved once and cached, so without this an edited slab
                    // list would keep placing the old blocks until the cache was next cleared.
                    cfg.invalidateSlabs();
                });

        ConfigEntryBuilder eb = builder.entryBuilder();

        // Categories appear in the order they are created here, General first.
        buildGeneral(cfg, eb, builder.getOrCreateCategory(Component.literal("General")));
        buildRocks(cfg, eb, builder.getOrCreateCategory(Component.literal("Rocks")));
        buildMushrooms(cfg, eb, builder.getOrCreateCategory(Component.literal("Mushrooms")));
        buildVegetation(cfg, eb, builder.getOrCreateCategory(Component.literal("Vegetation (per biome group)")));
        buildBiomeRocks(cfg, eb, builder.getOrCreateCategory(Component.literal("Rock density (per biome group)")));

        return builder.build();
    }

    private static void buildGeneral(LushConfig cfg, ConfigEntryBuilder eb, ConfigCategory c) {
        LushConfig.General g = cfg.general;
        // Each multiplier is bounded to 0..10. Its default matches the field initialiser in
        // LushConfig.General, so resetting restores the shipped value.
        c.addEntry(eb.startFloatField(Component.literal("Vegetation density"), g.vegetationDensity)
                .setDefaultValue(1.0f).setMin(0.0f).setMax(10.0f)
                .setTooltip(Component.literal("Multiplier on authored vegetation density."))
                .setSaveConsumer(v -> g.vegetationDensity = v).build());
        c.addEntry(eb.startFloatField(Component.literal("Vegetation boost"), g.vegetationBoost)
                .setDefaultValue(1.5f).setMin(0.0f).setMax(10.0f)
                .setTooltip(Component.literal("How lush non-authored / modded overworld biomes get."))
                .setSaveConsumer(v -> g.vegetationBoost = v).build());
        c.addEntry(eb.startFloatField(Component.literal("Rock density"), g.rockDensity)
                .setDefaultValue(1.0f).setMin(0.0f).setMax(10.0f)
                .setTooltip(Component.literal("Multiplier on authored rock chance."))
                .setSaveConsumer(v -> g.rockDensity = v).build());
        // This is a probability, so it is capped at 1.0, where every plant in a cold biome is left
        // as snow.
        c.addEntry(eb.startFloatField(Component.literal("Snow replace chance"), g.snowReplaceChance)
                .setDefaultValue(0.85f).setMin(0.0f).setMax(1.0f)
                .setTooltip(Component.literal("In cold/snowy biomes, the chance each plant is left as snow instead of placed."))
                .setSaveConsumer(v -> g.snowReplaceChance = v).build());
        c.addEntry(eb.startBooleanToggle(Component.literal("Enable rocks"), g.enableRocks)
                .setDefaultValue(true).setSaveConsumer(v -> g.enableRocks = v).build());
        c.addEntry(eb.startBooleanToggle(Component.literal("Enable mushrooms"), g.enableMushrooms)
                .setDefaultValue(true).setSaveConsumer(v -> g.enableMushrooms = v).build());
        c.addEntry(eb.startBooleanToggle(Component.literal("Enable grass tint"), g.enableGrassTint)
                .setDefaultValue(true)
                .setTooltip(Component.literal("Desaturated grass tint over mycelium / in mushroom fields."))
                .setSaveConsumer(v -> g.enableGrassTint = v).build());
        c.addEntry(eb.startBooleanToggle(Component.literal("Debug logging"), g.debugLogging)
                .setDefaultValue(false).setSaveConsumer(v -> g.debugLogging = v).build());
    }

    private static void buildRocks(LushConfig cfg, ConfigEntryBuilder eb, ConfigCategory c) {
        LushConfig.Rocks r = cfg.rocks;

        // A list editor for the slab block ids.
        c.addEntry(eb.startStrList(Component.literal("Slab blocks"), r.slabBlocks)
                .setDefaultValue(new LushConfig.Rocks().slabBlocks)
                .setTooltip(Component.literal("Slab block ids the pebbles are picked from. Invalid entries are skipped."))
                .setSaveConsumer(v -> r.slabBlocks = v).build());

        c.addEntry(eb.startFloatField(Component.literal("Double-slab chance"), r.doubleSlabChance)
                .setDefaultValue(0.15f).setMin(0.0f).setMax(1.0f)
                .setSaveConsumer(v -> r.doubleSlabChance = v).build());
        c.addEntry(eb.startFloatField(Component.literal("Companion pebble chance"), r.companionPebbleChance)
                .setDefaultValue(0.40f).setMin(0.0f).setMax(1.0f)
                .setSaveConsumer(v -> r.companionPebbleChance = v).build());
    }

    private static void buildMushrooms(LushConfig cfg, ConfigEntryBuilder eb, ConfigCategory c) {
        LushConfig.Mushrooms m = cfg.mushrooms;
        // Bounded to 0..64 here. mushroomCount also clamps a negative value from a hand-edited
        // file to 0.
        c.addEntry(eb.startIntField(Component.literal("Count per patch"), m.countPerPatch)
                .setDefaultValue(12).setMin(0).setMax(64)
                .setSaveConsumer(v -> m.countPerPatch = v).build());
        c.addEntry(eb.startFloatField(Component.literal("Red mushroom chance"), m.redMushroomChance)
                .setDefaultValue(0.40f).setMin(0.0f).setMax(1.0f)
                .setSaveConsumer(v -> m.redMushroomChance = v).build());
    }

    private static void buildVegetation(LushConfig cfg, ConfigEntryBuilder eb, ConfigCategory c) {
        // vegetation is a LinkedHashMap when built from defaults, so groups appear in table order,
        // plains first. Each group becomes a sub-category titled with its key.
        for (Map.Entry<String, LushConfig.VegetationPalette> e : cfg.vegetation.entrySet()) {
            LushConfig.VegetationPalette p = e.getValue();
            List<AbstractConfigListEntry> sub = new ArrayList<>();
            // Density and bald chance are probabilities in 0..1. No default is set, so these
            // per-group fields offer no reset value.
            sub.add(eb.startFloatField(Component.literal("Density"), p.density)
                    .setMin(0f).setMax(1f).setSaveConsumer(v -> p.density = v).build());
            sub.add(eb.startFloatField(Component.literal("Bald patch chance"), p.bald)
                    .setMin(0f).setMax(1f).setSaveConsumer(v -> p.bald = v).build());
            // The plant weights have only a lower bound because they are relative to each other.
            // For plains, 0.84, 0.14, 0.00 and 0.02 sum to 1.0, so short grass holds 84 percent of
            // the total weight.
            sub.add(eb.startFloatField(Component.literal("Short grass weight"), p.shortGrass)
                    .setMin(0f).setSaveConsumer(v -> p.shortGrass = v).build());
            sub.add(eb.startFloatField(Component.literal("Tall grass weight"), p.tallGrass)
                    .setMin(0f).setSaveConsumer(v -> p.tallGrass = v).build());
            sub.add(eb.startFloatField(Component.literal("Fern weight"), p.fern)
                    .setMin(0f).setSaveConsumer(v -> p.fern = v).build());
            sub.add(eb.startFloatField(Component.literal("Large fern weight"), p.largeFern)
                    .setMin(0f).setSaveConsumer(v -> p.largeFern = v).build());
            c.addEntry(eb.startSubCategory(Component.literal(e.getKey()), sub).build());
        }
    }

    private static void buildBiomeRocks(LushConfig cfg, ConfigEntryBuilder eb, ConfigCategory c) {
        // Same layout as the vegetation editor, one sub-category per rock group. For example,
        // mountains defaults to chance 0.22 with 1 to 3 rocks.
        for (Map.Entry<String, LushConfig.RockSettings> e : cfg.biomeRocks.entrySet()) {
            LushConfig.RockSettings r = e.getValue();
            List<AbstractConfigListEntry> sub = new ArrayList<>();
            sub.add(eb.startFloatField(Component.literal("Chance"), r.chance)
                    .setMin(0f).setMax(1f).setSaveConsumer(v -> r.chance = v).build());
            // The min and max counts are each bounded separately to 0..64.
            sub.add(eb.startIntField(Component.literal("Min per chunk"), r.min)
                    .setMin(0).setMax(64).setSaveConsumer(v -> r.min = v).build());
            sub.add(eb.startIntField(Component.literal("Max per chunk"), r.max)
                    .setMin(0).setMax(64).setSaveConsumer(v -> r.max = v).build());
            c.addEntry(eb.startSubCategory(Component.literal(e.getKey()), sub).build());
        }
    }
}
