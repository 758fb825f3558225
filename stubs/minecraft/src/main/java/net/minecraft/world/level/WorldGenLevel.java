// Stand-in for Minecraft's WorldGenLevel: the level a feature writes into.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldGenLevel extends LevelReader {
    long getSeed();

    boolean setBlock(BlockPos pos, BlockState state, int flags);
}
