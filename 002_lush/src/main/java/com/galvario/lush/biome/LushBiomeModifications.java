package com.galvario.lush.biome;

import com.galvario.lush.worldgen.LushFeatures;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1972;
import net.minecraft.class_2893;

public final class LushBiomeModifications {
    private LushBiomeModifications() {
    }

    /**
     * Adds the mod's placed features to biomes through Fabric's biome modification API; called
     * once, after the features are registered.
     */
    public static void register() {
        // Vegetation goes into every Overworld biome.
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13178,
                LushFeatures.VEGETATION_PLACED);
        // Rocks are limited to the listed biome keys and run in a different generation step from
        // the vegetation.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        class_1972.field_9451,
                        class_1972.field_9455,
                        class_1972.field_34470,
                        class_1972.field_9409,
                        class_1972.field_9414,
                        class_1972.field_9412,
                        class_1972.field_35112,
                        class_1972.field_9475,
                        class_1972.field_42720,
                        class_1972.field_9420,
                        class_1972.field_35119,
                        class_1972.field_35113,
                        class_1972.field_9454,
                        class_1972.field_9417,
                        class_1972.field_35118,
                        class_1972.field_9440,
                        class_1972.field_35116,
                        class_1972.field_35111,
                        class_1972.field_35120,
                        class_1972.field_35114,
                        class_1972.field_34474,
                        class_1972.field_34475,
                        class_1972.field_9415,
                        class_1972.field_9443,
                        class_1972.field_35110,
                        class_1972.field_9424,
                        class_1972.field_9449,
                        class_1972.field_9430),
                class_2893.class_2895.field_13171,
                LushFeatures.ROCK_PLACED);
        // Mushroom scatter goes to a single biome, in the same step as the vegetation.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(class_1972.field_9462),
                class_2893.class_2895.field_13178,
                LushFeatures.MUSHROOM_SCATTER_PLACED);
    }
}
