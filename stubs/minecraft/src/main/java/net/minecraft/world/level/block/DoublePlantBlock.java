// Stand-in for Minecraft's DoublePlantBlock: a two-block plant, lower half by default.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

public class DoublePlantBlock extends Block {
    public static final Property<DoubleBlockHalf> HALF = new Property<>("half", DoubleBlockHalf.class);

    public DoublePlantBlock() {
        super(false, Map.of(HALF, DoubleBlockHalf.LOWER));
    }
}
