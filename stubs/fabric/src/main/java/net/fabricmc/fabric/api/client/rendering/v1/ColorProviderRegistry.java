// Stand-in for Fabric API's ColorProviderRegistry: block colour providers, kept in the client's
// BlockColors.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.world.level.block.Block;

/**
 * A final class without type parameters here, where Fabric API declares ColorProviderRegistry as a
 * generic interface.
 */
public final class ColorProviderRegistry {
    public static final ColorProviderRegistry BLOCK = new ColorProviderRegistry();

    private ColorProviderRegistry() {
    }

    public void register(BlockColor provider, Block... blocks) {
        Minecraft.getInstance().getBlockColors().register(provider, blocks);
    }

    public BlockColor get(Block block) {
        return Minecraft.getInstance().getBlockColors().get(block);
    }
}
