// Stand-in for Minecraft's SlabBlock: bottom by default; only a double slab is a full cube.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.SlabType;

public class SlabBlock extends Block {
    public static final Property<SlabType> TYPE = new Property<>("type", SlabType.class);

    public SlabBlock() {
        super(false, Map.of(TYPE, SlabType.BOTTOM));
    }

    @Override
    public boolean isFullCube(BlockState state) {
        return state.getValue(TYPE) == SlabType.DOUBLE;
    }
}
