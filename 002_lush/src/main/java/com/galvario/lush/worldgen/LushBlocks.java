package com.galvario.lush.worldgen;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

// Typed references for the blocks the ported features place, so a typo is a
// compile error instead of a registry miss.
public final class LushBlocks {
    private LushBlocks() {}

    /**
     * Vanilla short grass, referenced here so features share one typed constant.
     */
    public static final Block SHORT_GRASS = Blocks.SHORT_GRASS;
}
