// Stand-in for Minecraft's MushroomBlock: survives on solid ground.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class MushroomBlock extends Block {
    public MushroomBlock() {
        super(false);
    }

    /**
     * Only solid ground counts; Minecraft also checks light.
     */
    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return level.getBlockState(pos.below()).isSolidRender();
    }
}
