/*
 * Adds the mod's three features to world generation through Fabric's biome modification API.
 * Vegetation goes to every Overworld biome, rocks go to a fixed list of land biomes, and the
 * mushroom scatter goes only to mushroom fields. It keeps no state, and register is meant to run
 * once during mod setup.
 */
package com.galvario.lush.biome;

import com.galvario.lush.worldgen.LushFeatures;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.GenerationStep;

public final class LushBiomeModifications {
    private LushBiomeModifications() {
    }

    public static void register() {
        // Biomes are chosen by dimension rather than by key, so Overworld biomes added by other
        // mods also get the vegetation.
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                GenerationStep.Decoration.VEGETAL_DECORATION,
                LushFeatures.VEGETATION_PLACED);
        // Rocks use LOCAL_MODIFICATIONS, which runs before VEGETAL_DECORATION, so they are placed
        // before plants in the same chunk. Biomes missing from this list, such as oceans, rivers
        // and swamps, get no rocks.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        Biomes.PLAINS,
                        Biomes.SUNFLOWER_PLAINS,
                        Biomes.MEADOW,
                        Biomes.FOREST,
                        Biomes.FLOWER_FOREST,
                        Biomes.BIRCH_FOREST,
                        Biomes.OLD_GROWTH_BIRCH_FOREST,
                        Biomes.DARK_FOREST,
                        Biomes.CHERRY_GROVE,
                        Biomes.TAIGA,
                        Biomes.OLD_GROWTH_PINE_TAIGA,
                        Biomes.OLD_GROWTH_SPRUCE_TAIGA,
                        Biomes.SNOWY_TAIGA,
                        Biomes.JUNGLE,
                        Biomes.SPARSE_JUNGLE,
                        Biomes.BAMBOO_JUNGLE,
                        Biomes.WINDSWEPT_HILLS,
                        Biomes.WINDSWEPT_GRAVELLY_HILLS,
                        Biomes.WINDSWEPT_FOREST,
                        Biomes.WINDSWEPT_SAVANNA,
                        Biomes.JAGGED_PEAKS,
                        Biomes.STONY_PEAKS,
                        Biomes.BADLANDS,
                        Biomes.WOODED_BADLANDS,
                        Biomes.ERODED_BADLANDS,
                        Biomes.DESERT,
                        Biomes.SAVANNA,
                        Biomes.SAVANNA_PLATEAU),
                GenerationStep.Decoration.LOCAL_MODIFICATIONS,
                LushFeatures.ROCK_PLACED);
        // Mushroom fields is an Overworld biome, so it already gets the general vegetation from
        // the first call. This call adds the scatter in the same step.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(Biomes.MUSHROOM_FIELDS),
                GenerationStep.Decoration.VEGETAL_DECORATION,
                LushFeatures.MUSHROOM_SCATTER_PLACED);
    }
}
