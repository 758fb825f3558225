package com.galvario.lush.fabric;

import com.galvario.lush.Lush;
import com.galvario.lush.biome.LushBiomeModifications;
import com.galvario.lush.worldgen.LushFeatures;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class LushFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Runs first so the mod is set up from the config directory before anything is registered.
        Lush.init(FabricLoader.getInstance().getConfigDir());
        class_2378.method_10230(class_7923.field_41144, Lush.id("lush_vegetation"), LushFeatures.VEGETATION);
        class_2378.method_10230(class_7923.field_41144, Lush.id("rock"), LushFeatures.ROCK);
        class_2378.method_10230(class_7923.field_41144, Lush.id("mushroom_scatter"), LushFeatures.MUSHROOM_SCATTER);
        // Comes last because the placed features it adds use the features registered just above.
        LushBiomeModifications.register();
    }
}
