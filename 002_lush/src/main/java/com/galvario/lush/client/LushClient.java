package com.galvario.lush.client;

import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.worldgen.LushBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/** Client side of Lush: grass/fern recolouring. */
public final class LushClient {

    /** Desaturated grass tint used over mycelium and in the mushroom fields biome. */
    private static final int MUSHROOM_GRASS_COLOR = 0x6E6457;

    /** Fallback colour returned when the block-colour provider has no level or position. */
    private static final int DEFAULT_GRASS_COLOR = 0x7CBD6B;

    /** Grass-like blocks whose tint Lush overrides. */
    public static final Block[] TINTED = {
            LushBlocks.SHORT_GRASS,
            Blocks.TALL_GRASS,
            Blocks.FERN,
            Blocks.LARGE_FERN,
    };

    /**
     * Returns a packed RGB colour. Level and position are null when there is no world context, so
     * a fixed green is used instead.
     */
    public static final BlockColor PROVIDER = (state, level, pos, tintIndex) -> {
        if (level == null || pos == null) {
            return DEFAULT_GRASS_COLOR;
        }
        // The "grass tint" setting gates all of Lush's grass recolouring. When it is off, the
        // vanilla biome grass tint is returned straight away.
        if (!ConfigManager.getConfig().grassTintEnabled()) {
            return BiomeColors.getAverageGrassColor(level, pos);
        }
        // For the upper half of a double plant, the block directly below is its own lower half, so
        // groundPos looks further down.
        BlockPos ground = groundPos(state, pos);
        if (ground != null && level.getBlockState(ground).is(Blocks.MYCELIUM)) {
            return MUSHROOM_GRASS_COLOR;
        }
        // A grass-like block in the Mushroom Fields biome also gets the muted tint.
        Minecraft client = Minecraft.getInstance();
        // The biome is read from the client's loaded world rather than from the supplied level.
        // With no world loaded, this check is skipped.
        if (client.level != null && client.level.getBiome(pos).is(Biomes.MUSHROOM_FIELDS)) {
            return MUSHROOM_GRASS_COLOR;
        }
        return BiomeColors.getAverageGrassColor(level, pos);
    };

    private LushClient() {
    }

    /** The block a plant actually grows on: the UPPER half of double plants belongs two below. */
    private static BlockPos groundPos(BlockState state, BlockPos pos) {
        if (state.getBlock() instanceof DoublePlantBlock
                && state.getValue(DoublePlantBlock.HALF) == DoubleBlockHalf.UPPER) {
            // The upper half sits at ground + 2 and the lower half at ground + 1.
            return pos.below(2);
        }
        return pos.below();
    }
}
