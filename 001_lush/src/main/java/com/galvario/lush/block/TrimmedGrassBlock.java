/*
 * Defines a plant block with a fixed box shape that can only stand on one of five floor blocks.
 * method_9558 checks the block below through method_9695. A random tick and neighbour updates
 * replace it with the default state of field_10124: the tick when the block above passes two
 * checks, the update when fluid is at or next to it.
 */
package com.galvario.lush.block;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class TrimmedGrassBlock extends class_2261 {

    /**
     * The box spans 2 to 14 on both horizontal axes and 0 to 7 vertically, and method_9530 returns
     * it for every state and context.
     */
    protected static final class_265 SHAPE = class_2248.method_9541(2.0D, 0.0D, 2.0D, 14.0D, 7.0D, 14.0D);

    public TrimmedGrassBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    /**
     * The world and pos arguments are not used; only the floor state's block is compared.
     */
    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
        return floor.method_27852(class_2246.field_10219) || floor.method_27852(class_2246.field_10566) || floor.method_27852(class_2246.field_10520) || floor.method_27852(class_2246.field_10253) || floor.method_27852(class_2246.field_28685);
    }

    /**
     * Takes the position directly below pos and passes both it and its state to method_9695.
     */
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 blockPos = pos.method_10074();
        return method_9695(world.method_8320(blockPos), world, blockPos);
    }

    // Removes the block when the block above it is solid
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // The block above must pass both checks; if either fails, nothing changes on this tick.
        if (world.method_8320(pos.method_10084()).method_26225() && world.method_8320(pos.method_10084()).method_26212(world, pos.method_10084())) {
            world.method_8501(pos, class_2246.field_10124.method_9564());
        }
    }

    /**
     * Returns false for every state and position.
     */
    public boolean method_37403(class_2680 state, class_1922 world, class_2338 pos) {
        return false;
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        class_2680 blockState = super.method_9559(state, direction, neighborState, world, pos, neighborPos);
        // The super result wins: if it passes method_26215, the fluid checks are skipped.
        if (blockState.method_26215()) {
            return blockState;
        } else {
            class_3610 fluidState = world.method_8316(pos);
            if (!fluidState.method_15769())
                return class_2246.field_10124.method_9564();

            // Any neighbour whose fluid state fails method_15769 and has a method_20785 above zero
            // removes this block; an amount of exactly 0 does not.
            for (class_2350 dir : class_2350.values()) {
                class_3610 neighborFluidState = world.method_8316(pos.method_10093(dir));
                if (!neighborFluidState.method_15769() && neighborFluidState.method_20785() > 0F)
                    return class_2246.field_10124.method_9564();
            }

            // Returns the incoming state, not the super result.
            return state;
        }
    }

    public boolean method_9616(class_2680 state, class_1750 context) {
        // Gives false only when method_8046 holds and the held item matches this block's item;
        // otherwise true.
        return !context.method_8046() || !context.method_8041().method_31574(this.method_8389());
    }


}
