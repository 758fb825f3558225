/*
 * Fabric entry point for shared setup. It first initializes the mod with Fabric's config
 * directory. It then registers the three feature types in the built-in feature registry under the
 * mod's namespace. Last, it adds them to biomes.
 */
package com.galvario.lush.fabric;

import com.galvario.lush.Lush;
import com.galvario.lush.biome.LushBiomeModifications;
import com.galvario.lush.worldgen.LushFeatures;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class LushFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Lush.init(FabricLoader.getInstance().getConfigDir());
        Registry.register(BuiltInRegistries.FEATURE, Lush.id("lush_vegetation"), LushFeatures.VEGETATION);
        Registry.register(BuiltInRegistries.FEATURE, Lush.id("rock"), LushFeatures.ROCK);
        Registry.register(BuiltInRegistries.FEATURE, Lush.id("mushroom_scatter"), LushFeatures.MUSHROOM_SCATTER);
        LushBiomeModifications.register();
    }
}
