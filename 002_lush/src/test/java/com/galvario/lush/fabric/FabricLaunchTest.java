/*
 * Boots the game through Fabric's Knot launcher into a temporary game directory with three biomes.
 * It then checks that the config file was written and that the features placed blocks. The shared
 * check reads only the client's loaded level, so NeoForgeLaunchTest calls it after its own launch.
 */
package com.galvario.lush.fabric;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FabricLaunchTest {
    @TempDir
    Path gameDir;

    /** In the level the client has loaded: plants in plains, mushrooms in mushroom fields, slabs on stony peaks. */
    public static void assertPlantsMushroomsAndSlabsPlaced() {
        WorldGenRegion level = (WorldGenRegion) Minecraft.getInstance().level;
        // Groups every placed state by the biome at its position into a set of block types. A
        // biome where nothing was placed has no key, and get then returns null.
        Map<ResourceKey<Biome>, Set<Block>> placed = level.placed().entrySet().stream().collect(Collectors.groupingBy(
                e -> level.getBiome(e.getKey()).key(), Collectors.mapping(e -> e.getValue().getBlock(), Collectors.toSet())));
        assertTrue(placed.get(Biomes.PLAINS).contains(Blocks.SHORT_GRASS));
        assertTrue(placed.get(Biomes.MUSHROOM_FIELDS).containsAll(Set.of(Blocks.RED_MUSHROOM, Blocks.BROWN_MUSHROOM)));
        assertTrue(placed.get(Biomes.STONY_PEAKS).contains(Blocks.STONE_SLAB));
    }

    @Test
    void startsOnFabricAndGeneratesPlantsMushroomsAndSlabs() throws Exception {
        // The biome list must name all three biomes that the shared check looks up.
        Knot.main(new String[] {"--gameDir", gameDir.toString(),
                "--biomes", "minecraft:plains,minecraft:mushroom_fields,minecraft:stony_peaks"});

        assertTrue(Files.exists(gameDir.resolve("config/lush.json")));
        assertPlantsMushroomsAndSlabsPlaced();
    }
}
