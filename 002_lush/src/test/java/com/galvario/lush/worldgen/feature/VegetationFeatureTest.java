/*
 * Places the vegetation feature in single-biome regions and checks where plants grow. In plains
 * they grow on grass block, and desert gets nothing. Snowy plains get plants with
 * snowReplaceChance 0 but none with 1. Pale garden gets only short grass and fern, and only
 * through the boost. In mushroom fields, plants grow on mycelium only.
 */
package com.galvario.lush.worldgen.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.worldgen.LushBlocks;
import com.galvario.lush.worldgen.LushFeatures;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.junit.jupiter.api.Test;

class VegetationFeatureTest extends FeatureTest {
    @Test
    void plantsGrowOnGrassInPlains() {
        WorldGenRegion level = run(Biomes.PLAINS, LushFeatures.VEGETATION, 16);

        assertTrue(blocks(level).contains(LushBlocks.SHORT_GRASS));
        assertTrue(blocks(level).contains(Blocks.TALL_GRASS));
        level.placed().forEach((pos, state) -> {
            // An upper half stands on its lower half, so its grass is two blocks down; every other
            // state, lower halves included, must sit directly on grass.
            boolean upper = state.getBlock() instanceof DoublePlantBlock
                    && state.getValue(DoublePlantBlock.HALF) == DoubleBlockHalf.UPPER;
            assertTrue(level.getBlockState(pos.below(upper ? 2 : 1)).is(Blocks.GRASS_BLOCK), state + " at " + pos);
        });
    }

    @Test
    void nothingGrowsOnSand() {
        assertTrue(run(Biomes.DESERT, LushFeatures.VEGETATION, 16).placed().isEmpty());
    }

    @Test
    void snowReplaceChanceThinsSnowyBiomes() {
        ConfigManager.getConfig().general.snowReplaceChance = 0.0f;
        assertFalse(run(Biomes.SNOWY_PLAINS, LushFeatures.VEGETATION, 16).placed().isEmpty());

        ConfigManager.getConfig().general.snowReplaceChance = 1.0f;
        assertTrue(run(Biomes.SNOWY_PLAINS, LushFeatures.VEGETATION, 16).placed().isEmpty());
    }

    @Test
    void biomeWithoutPaletteTakesTheBoostPath() {
        WorldGenRegion level = run(Biomes.PALE_GARDEN, LushFeatures.VEGETATION, 16);
        assertFalse(level.placed().isEmpty());
        assertEquals(Set.of(LushBlocks.SHORT_GRASS, Blocks.FERN), blocks(level));

        // With the boost at zero the same biome grows nothing, so all of its plants come from the
        // boost path.
        ConfigManager.getConfig().general.vegetationBoost = 0.0f;
        assertTrue(run(Biomes.PALE_GARDEN, LushFeatures.VEGETATION, 16).placed().isEmpty());
    }

    @Test
    void mushroomFieldsGrowOnlyOnMycelium() {
        WorldGenRegion level = level(Biomes.MUSHROOM_FIELDS);
        // Half the ground is grass, which plants elsewhere accept.
        for (int x = 0; x < 64; x++) {
            for (int z = 0; z < 32; z++) {
                // Ground with z from 0 to 31 becomes grass across the full x range. Origins span 8
                // to 55, so roughly half of them land on grass.
                level.setBlock(new BlockPos(x, WorldGenRegion.SURFACE_Y, z), Blocks.GRASS_BLOCK.defaultBlockState(), 2);
            }
        }
        run(level, LushFeatures.VEGETATION, 32);

        // placed() also records the grass blocks set above, so they are filtered out. The filter
        // keeps count from skipping peek, so the check runs on every plant.
        long plants = level.placed().entrySet().stream().filter(e -> !e.getValue().is(Blocks.GRASS_BLOCK)).peek(e -> {
            BlockState below = level.getBlockState(e.getKey().below());
            // A double plant's upper half sits on its lower half, which is why a DoublePlantBlock
            // below is also accepted.
            assertTrue(below.is(Blocks.MYCELIUM) || below.getBlock() instanceof DoublePlantBlock, e.toString());
        }).count();
        assertTrue(plants > 0);
    }
}
