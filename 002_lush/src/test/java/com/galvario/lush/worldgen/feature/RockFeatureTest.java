/*
 * Places the rock feature 64 times per case and checks the slabs. Stony peaks should get only
 * stone, cobblestone or andesite slabs, each on a block with a sturdy top face. Swamp, or rocks
 * turned off, should get none. With both chances forced to 1, it should get double and bottom
 * slabs.
 */
package com.galvario.lush.worldgen.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.worldgen.LushFeatures;

import java.util.Set;

import net.minecraft.core.Direction;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.properties.SlabType;

import org.junit.jupiter.api.Test;

class RockFeatureTest extends FeatureTest {
    @Test
    void slabsAppearInRockBiomes() {
        WorldGenRegion level = run(Biomes.STONY_PEAKS, LushFeatures.ROCK, 64);

        assertFalse(level.placed().isEmpty());
        // Because the placed set is the argument of containsAll, any subset of the three slab
        // types passes.
        assertTrue(Set.of(Blocks.STONE_SLAB, Blocks.COBBLESTONE_SLAB, Blocks.ANDESITE_SLAB).containsAll(blocks(level)));
        level.placed().keySet().forEach(pos ->
                assertTrue(level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP), pos.toString()));
    }

    @Test
    void noSlabsWhenDisabledOrOutsideRockGroups() {
        // A high density makes sure an empty swamp comes from swamp having no rock group and not
        // from chance.
        ConfigManager.getConfig().general.rockDensity = 10.0f;
        assertTrue(run(Biomes.SWAMP, LushFeatures.ROCK, 64).placed().isEmpty());

        // The density of 10 set above still holds, so emptiness here can only come from the
        // disabled flag.
        ConfigManager.getConfig().general.enableRocks = false;
        assertTrue(run(Biomes.STONY_PEAKS, LushFeatures.ROCK, 64).placed().isEmpty());
    }

    @Test
    void doubleSlabsBringBottomSlabCompanions() {
        ConfigManager.getConfig().rocks.doubleSlabChance = 1.0f;
        ConfigManager.getConfig().rocks.companionPebbleChance = 1.0f;
        WorldGenRegion level = run(Biomes.STONY_PEAKS, LushFeatures.ROCK, 64);

        // Both double and bottom slabs must appear and no other type, so a single TOP slab fails.
        assertEquals(Set.of(SlabType.DOUBLE, SlabType.BOTTOM),
                Set.copyOf(level.placed().values().stream().map(s -> s.getValue(SlabBlock.TYPE)).toList()));
    }
}
