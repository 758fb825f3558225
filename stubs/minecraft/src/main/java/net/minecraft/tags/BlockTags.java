// Stand-in for Minecraft's BlockTags: the block tags the mod names, over the blocks in Blocks.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final TagKey<Block> DIRT = new TagKey<>(Identifier.parse("dirt"),
            Set.of(Blocks.DIRT, Blocks.GRASS_BLOCK, Blocks.PODZOL, Blocks.COARSE_DIRT, Blocks.MYCELIUM));
    public static final TagKey<Block> BASE_STONE_OVERWORLD = new TagKey<>(Identifier.parse("base_stone_overworld"),
            Set.of(Blocks.STONE));

    private BlockTags() {
    }
}
