package com.galvario.lush.worldgen.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.worldgen.LushFeatures;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MushroomScatterFeatureTest {
    @TempDir
    Path configDir;

    @BeforeEach
    void freshConfig() {
        ConfigManager.init(configDir);
    }

    @Test
    void redAndBrownMushroomsAppearOnSolidGround() {
        WorldGenRegion level = Worlds.run(Biomes.MUSHROOM_FIELDS, LushFeatures.MUSHROOM_SCATTER, 4);

        assertEquals(Set.of(Blocks.RED_MUSHROOM, Blocks.BROWN_MUSHROOM), Worlds.blocks(level));
        level.placed().keySet().forEach(pos -> assertTrue(level.getBlockState(pos.below()).isSolidRender()));
    }

    @Test
    void noMushroomsWhenDisabled() {
        ConfigManager.getConfig().general.enableMushrooms = false;
        assertTrue(Worlds.run(Biomes.MUSHROOM_FIELDS, LushFeatures.MUSHROOM_SCATTER, 4).placed().isEmpty());
    }
}
