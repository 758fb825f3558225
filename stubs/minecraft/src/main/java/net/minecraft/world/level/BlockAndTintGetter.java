// Stand-in for Minecraft's BlockAndTintGetter: what a block-colour provider may read.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockAndTintGetter {
    BlockState getBlockState(BlockPos pos);

    Holder<Biome> getBiome(BlockPos pos);
}
