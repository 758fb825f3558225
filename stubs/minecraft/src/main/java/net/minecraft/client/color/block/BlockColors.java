// Stand-in for Minecraft's BlockColors: which provider colours which block.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockColors {
    private final Map<Block, BlockColor> providers = new HashMap<>();

    public void register(BlockColor provider, Block... blocks) {
        for (Block block : blocks) {
            providers.put(block, provider);
        }
    }

    /** The provider registered for a block, or null. */
    public BlockColor get(Block block) {
        return providers.get(block);
    }

    /** The colour of a state, or -1 when no provider is registered for its block. */
    public int getColor(BlockState state, BlockAndTintGetter level, BlockPos pos, int tintIndex) {
        BlockColor provider = providers.get(state.getBlock());
        return provider == null ? -1 : provider.getColor(state, level, pos, tintIndex);
    }
}
