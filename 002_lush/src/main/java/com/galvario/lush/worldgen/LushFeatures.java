/*
 * Holds the three feature singletons, their registry names, and the placed-feature keys built from
 * those same names. The NeoForge entry point registers each feature under its name through a
 * supplier that returns the instance held here. Because the placed keys reuse the name strings, a
 * feature's registry path and its placed-feature key always share one name.
 */
package com.galvario.lush.worldgen;

import com.galvario.lush.Lush;
import com.galvario.lush.worldgen.feature.MushroomScatterFeature;
import com.galvario.lush.worldgen.feature.RockFeature;
import com.galvario.lush.worldgen.feature.VegetationFeature;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

// Custom vegetation features, registered per loader under the names below.
// The placed-feature keys are what the biome modifiers reference.
public final class LushFeatures {
    /**
     * Changing one of these strings renames both the registered feature and its placed key
     * together.
     */
    public static final String VEGETATION_NAME = "lush_vegetation";
    public static final String ROCK_NAME = "rock";
    public static final String MUSHROOM_NAME = "mushroom_scatter";

    /**
     * The register suppliers hand back these objects instead of building new ones, so each feature
     * exists only once.
     */
    public static final Feature<NoneFeatureConfiguration> VEGETATION =
            new VegetationFeature(NoneFeatureConfiguration.CODEC);
    // Loose slab boulders. Uses the config-driven slab/clustering/
    // double-slab settings.
    public static final Feature<NoneFeatureConfiguration> ROCK =
            new RockFeature(NoneFeatureConfiguration.CODEC);
    public static final Feature<NoneFeatureConfiguration> MUSHROOM_SCATTER =
            new MushroomScatterFeature(NoneFeatureConfiguration.CODEC);

    /**
     * These keys point into the placed-feature registry, not the feature registry, so they only
     * resolve if an entry under that name is present there.
     */
    public static final ResourceKey<PlacedFeature> VEGETATION_PLACED = placed(VEGETATION_NAME);
    public static final ResourceKey<PlacedFeature> ROCK_PLACED = placed(ROCK_NAME);
    public static final ResourceKey<PlacedFeature> MUSHROOM_SCATTER_PLACED = placed(MUSHROOM_NAME);

    private LushFeatures() {}

    /**
     * Only names an entry in Registries.PLACED_FEATURE, with its location taken from
     * Lush.id(name); it creates nothing.
     */
    private static ResourceKey<PlacedFeature> placed(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, Lush.id(name));
    }
}
