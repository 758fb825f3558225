/*
 * Runs the Fabric entry points by hand instead of launching. A static setup points the loader at a
 * temporary game directory and calls onInitialize once for the whole class, and each test reads
 * what it registered. The tests cover the three features in the registry, the generation step each
 * placed feature went into for three biomes, and the block colour provider that the client
 * initializer adds.
 */
package com.galvario.lush.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.galvario.lush.Lush;
import com.galvario.lush.fabric.client.LushFabricClient;
import com.galvario.lush.worldgen.LushBlocks;
import com.galvario.lush.worldgen.LushFeatures;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep.Decoration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LushFabricTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void initialize() {
        FabricLoader.getInstance().setGameDir(gameDir);
        new LushFabric().onInitialize();
    }

    @Test
    void registersTheThreeFeatures() {
        assertSame(LushFeatures.VEGETATION, BuiltInRegistries.FEATURE.getOptional(Lush.id("lush_vegetation")).orElseThrow());
        assertSame(LushFeatures.ROCK, BuiltInRegistries.FEATURE.getOptional(Lush.id("rock")).orElseThrow());
        assertSame(LushFeatures.MUSHROOM_SCATTER, BuiltInRegistries.FEATURE.getOptional(Lush.id("mushroom_scatter")).orElseThrow());
    }

    private static void assertFeatures(ResourceKey<Biome> biome, List<?> rocks, List<?> vegetation) {
        // The biome key is the failure message, so a mismatch names the biome.
        assertEquals(rocks, BiomeModifications.features(biome, Decoration.LOCAL_MODIFICATIONS), biome.toString());
        assertEquals(vegetation, BiomeModifications.features(biome, Decoration.VEGETAL_DECORATION), biome.toString());
    }

    @Test
    void addsThePlacedFeaturesToTheirBiomes() {
        // Only plains gets the rock under LOCAL_MODIFICATIONS. Mushroom fields get vegetation and
        // then mushroom scatter, and list equality makes that order part of the check.
        assertFeatures(Biomes.PLAINS, List.of(LushFeatures.ROCK_PLACED), List.of(LushFeatures.VEGETATION_PLACED));
        assertFeatures(Biomes.MUSHROOM_FIELDS, List.of(),
                List.of(LushFeatures.VEGETATION_PLACED, LushFeatures.MUSHROOM_SCATTER_PLACED));
        assertFeatures(Biomes.SWAMP, List.of(), List.of(LushFeatures.VEGETATION_PLACED));
    }

    @Test
    void clientColoursShortGrassOnMyceliumMuted() {
        // The client initializer is run inside this test because the class setup runs only the
        // common one.
        new LushFabricClient().onInitializeClient();
        WorldGenRegion level = new WorldGenRegion(1L, List.of(Biomes.PLAINS), 1);
        BlockPos pos = new BlockPos(0, WorldGenRegion.SURFACE_Y + 1, 0);
        level.setBlock(pos.below(), Blocks.MYCELIUM.defaultBlockState(), 2);

        // This is the same muted colour LushClientTest expects, reached here through Fabric's
        // colour registry.
        assertEquals(0x6E6457, ColorProviderRegistry.BLOCK.get(LushBlocks.SHORT_GRASS)
                .getColor(LushBlocks.SHORT_GRASS.defaultBlockState(), level, pos, 0));
    }
}
