/*
 * Checks the colour that LushClient.PROVIDER gives grass-like plants. It should give a default
 * colour when there is no level and the biome's grass colour on ordinary ground. It should give
 * one muted colour when the block below is mycelium or when the client's loaded world is mushroom
 * fields. Before each test, the config is loaded from an empty temporary directory and a plains
 * region is set as the loaded level.
 */
package com.galvario.lush.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.worldgen.LushBlocks;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LushClientTest {
    /**
     * Expected for a plant on mycelium or in a loaded mushroom-fields world, whatever the biome's
     * own grass colour is.
     */
    private static final int MUTED = 0x6E6457;
    private static final int PLAINS_GRASS = 0x91BD59;
    /**
     * This is one block above the region's surface height, so below() is the ground the plant
     * stands on.
     */
    private static final BlockPos ON_SURFACE = new BlockPos(3, WorldGenRegion.SURFACE_Y + 1, 3);
    private static final BlockState SHORT_GRASS = LushBlocks.SHORT_GRASS.defaultBlockState();

    @TempDir
    Path configDir;

    private final WorldGenRegion plains = new WorldGenRegion(1L, List.of(Biomes.PLAINS), 1);

    @BeforeEach
    void setUp() {
        ConfigManager.init(configDir);
        // Minecraft.getInstance() is shared by all tests, so this resets the level that
        // mushroomFieldsOfTheLoadedWorldAreMuted replaces and then clears.
        Minecraft.getInstance().level = plains;
    }

    private int tint(BlockState state, WorldGenRegion level, BlockPos pos) {
        return LushClient.PROVIDER.getColor(state, level, pos, 0);
    }

    @Test
    void noLevelGivesTheDefaultColour() {
        assertEquals(0x7CBD6B, LushClient.PROVIDER.getColor(SHORT_GRASS, null, null, 0));
    }

    @Test
    void plantOnMyceliumIsMuted() {
        assertEquals(PLAINS_GRASS, tint(SHORT_GRASS, plains, ON_SURFACE));

        plains.setBlock(ON_SURFACE.below(), Blocks.MYCELIUM.defaultBlockState(), 2);
        assertEquals(MUTED, tint(SHORT_GRASS, plains, ON_SURFACE));
        // The upper half of a double plant looks past its own lower half.
        BlockState upper = Blocks.TALL_GRASS.defaultBlockState().setValue(DoublePlantBlock.HALF, DoubleBlockHalf.UPPER);
        assertEquals(MUTED, tint(upper, plains, ON_SURFACE.above()));
    }

    @Test
    void mushroomFieldsOfTheLoadedWorldAreMuted() {
        WorldGenRegion fields = new WorldGenRegion(1L, List.of(Biomes.MUSHROOM_FIELDS), 1);
        fields.setBlock(ON_SURFACE.below(), Blocks.GRASS_BLOCK.defaultBlockState(), 2);
        Minecraft.getInstance().level = fields;
        assertEquals(MUTED, tint(SHORT_GRASS, fields, ON_SURFACE));

        // With no loaded world, the region's own mushroom-fields biome is not muted. Grass ground
        // then gives a colour other than MUTED, so the muting follows the client's level and not
        // the region passed in.
        Minecraft.getInstance().level = null;
        assertEquals(0x55C93F, tint(SHORT_GRASS, fields, ON_SURFACE));
    }

    @Test
    void tintOffGivesTheBiomeGrassColour() {
        // Turning the tint off must win even over the mycelium placed below, which would otherwise
        // give MUTED.
        ConfigManager.getConfig().general.enableGrassTint = false;
        plains.setBlock(ON_SURFACE.below(), Blocks.MYCELIUM.defaultBlockState(), 2);
        assertEquals(PLAINS_GRASS, tint(SHORT_GRASS, plains, ON_SURFACE));
    }
}
