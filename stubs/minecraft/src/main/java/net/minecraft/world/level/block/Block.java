// Stand-in for Minecraft's Block: a full cube or not, with a default state.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    /** Flag for setBlock: send the change to clients. */
    public static final int UPDATE_CLIENTS = 2;

    private final boolean fullCube;
    private final BlockState defaultState;

    public Block(boolean fullCube) {
        this(fullCube, Map.of());
    }

    protected Block(boolean fullCube, Map<Property<?>, Comparable<?>> defaults) {
        this.fullCube = fullCube;
        this.defaultState = new BlockState(this, defaults);
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    /** Whether this state fills its whole cube: solid to render and sturdy on every face. */
    public boolean isFullCube(BlockState state) {
        return fullCube;
    }

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(Blocks.REGISTRY.getKey(this));
    }
}
