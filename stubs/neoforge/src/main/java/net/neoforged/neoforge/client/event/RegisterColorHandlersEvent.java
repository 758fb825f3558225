// Stand-in for NeoForge's RegisterColorHandlersEvent: posted on the mod bus on the client.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.block.BlockColors;
import net.neoforged.bus.api.Event;

public abstract class RegisterColorHandlersEvent extends Event {

    /** Registers block colour providers into the client's BlockColors. */
    public static class Block extends RegisterColorHandlersEvent {
        private final BlockColors blockColors;

        public Block(BlockColors blockColors) {
            this.blockColors = blockColors;
        }

        public void register(BlockColor provider, net.minecraft.world.level.block.Block... blocks) {
            blockColors.register(provider, blocks);
        }
    }
}
