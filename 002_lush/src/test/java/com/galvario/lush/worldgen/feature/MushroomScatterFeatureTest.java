/*
 * Runs the mushroom scatter four times in mushroom fields. It expects exactly red and brown
 * mushrooms, each on a block that passes isSolidRender. With mushrooms turned off in the config,
 * it expects nothing at all.
 */
package com.galvario.lush.worldgen.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.worldgen.LushFeatures;

import java.util.Set;

import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class MushroomScatterFeatureTest extends FeatureTest {
    @Test
    void redAndBrownMushroomsAppearOnSolidGround() {
        WorldGenRegion level = run(Biomes.MUSHROOM_FIELDS, LushFeatures.MUSHROOM_SCATTER, 4);

        assertEquals(Set.of(Blocks.RED_MUSHROOM, Blocks.BROWN_MUSHROOM), blocks(level));
        level.placed().keySet().forEach(pos -> assertTrue(level.getBlockState(pos.below()).isSolidRender()));
    }

    @Test
    void noMushroomsWhenDisabled() {
        // The flag is changed on the live config after the fresh init, so the feature must read it
        // at placement time.
        ConfigManager.getConfig().general.enableMushrooms = false;
        assertTrue(run(Biomes.MUSHROOM_FIELDS, LushFeatures.MUSHROOM_SCATTER, 4).placed().isEmpty());
    }
}
