// Stand-in for Minecraft's client: the loaded level and the block colours, nothing rendered.
package net.minecraft.client;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.world.level.LevelReader;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The loaded world, or null when none is loaded. */
    public LevelReader level;

    private final BlockColors blockColors = new BlockColors();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public BlockColors getBlockColors() {
        return blockColors;
    }
}
