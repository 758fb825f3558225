/*
 * Launches through NeoForge with a config-screen edit given on the command line. It then checks
 * that lush.json holds the edited density and reuses the Fabric placement check on the loaded
 * level.
 */
package com.galvario.lush.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galvario.lush.fabric.FabricLaunchTest;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NeoForgeLaunchTest {
    @TempDir
    Path gameDir;

    @Test
    void startsOnNeoForgeSavesTheConfigScreenAndGeneratesPlantsMushroomsAndSlabs() throws Exception {
        // The --config value is a screen label path and its text, joined by "=".
        FMLLauncher.main(new String[] {"--gameDir", gameDir.toString(), "--config", "General/Vegetation density=2.5",
                "--biomes", "minecraft:plains,minecraft:mushroom_fields,minecraft:stony_peaks"});

        assertEquals(2.5f, JsonParser.parseString(Files.readString(gameDir.resolve("config/lush.json"))).getAsJsonObject()
                .getAsJsonObject("general").get("vegetationDensity").getAsFloat());
        FabricLaunchTest.assertPlantsMushroomsAndSlabsPlaced();
    }
}
