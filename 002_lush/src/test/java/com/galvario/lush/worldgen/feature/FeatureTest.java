/*
 * Base class for the feature tests. Each test loads a fresh config from a temporary directory. The
 * helpers build a region, place a feature a given number of times and collect the block types that
 * were placed. The random source starts from a fixed seed, so origins repeat from run to run.
 */
package com.galvario.lush.worldgen.feature;

import com.galvario.lush.config.ConfigManager;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Runs a feature at random surface origins of a one-biome stand-in level, under a fresh config. */
abstract class FeatureTest {
    @TempDir
    Path configDir;

    @BeforeEach
    void freshConfig() {
        ConfigManager.init(configDir);
    }

    static WorldGenRegion level(ResourceKey<Biome> biome) {
        return new WorldGenRegion(42L, List.of(biome), 4);
    }

    static WorldGenRegion run(WorldGenRegion level, Feature<NoneFeatureConfiguration> feature, int attempts) {
        // One random source drives both the origins and the feature, so later origins shift if a
        // feature draws more or fewer values.
        RandomSource random = RandomSource.create(7L);
        for (int i = 0; i < attempts; i++) {
            // x and z fall in 8 to 55 (8 plus 0..47), and y is one above the surface, where a
            // plant would stand.
            BlockPos origin = new BlockPos(8 + random.nextInt(48), WorldGenRegion.SURFACE_Y + 1, 8 + random.nextInt(48));
            feature.place(new FeaturePlaceContext<>(level, random, origin, NoneFeatureConfiguration.INSTANCE));
        }
        return level;
    }

    static WorldGenRegion run(ResourceKey<Biome> biome, Feature<NoneFeatureConfiguration> feature, int attempts) {
        return run(level(biome), feature, attempts);
    }

    static Set<Block> blocks(WorldGenRegion level) {
        // Only block types are kept, so states such as slab type or plant half are dropped.
        return level.placed().values().stream().map(BlockState::getBlock).collect(Collectors.toSet());
    }
}
