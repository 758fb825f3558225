package com.galvario.lush.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Data generator entry point for Lush mod
 *
 * No data is generated; features come from static JSON files.
 */
@Environment(EnvType.CLIENT)
public class LushDataGenerator implements DataGeneratorEntrypoint {
    /**
     * This adds no providers to the generator, so the printed line is all this entry point
     * produces.
     */
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // Nothing to generate - static JSON files are used
        System.out.println("[Lush] Data generation skipped - using static JSON files for features");
    }
}
