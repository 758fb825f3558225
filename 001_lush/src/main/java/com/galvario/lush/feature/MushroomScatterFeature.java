package com.galvario.lush.feature;

import com.mojang.serialization.Codec;
import com.galvario.lush.Lush;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public class MushroomScatterFeature extends class_3031<MushroomFeatureConfig> {
    public MushroomScatterFeature(Codec<MushroomFeatureConfig> configCodec) {
        super(configCodec);
    }

    /**
     * Returns true if at least one of the attempts placed a mushroom.
     */
    @Override
    public boolean method_13151(class_5821<MushroomFeatureConfig> context) {
        class_5281 world = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 pos = context.method_33655();
        MushroomFeatureConfig config = context.method_33656();

        boolean placed = false;

        for (int i = 0; i < config.mushroomCount(); i++) {
            // Subtracting two draws with the same bound allows negative offsets and clusters them
            // near the origin.
            int x = random.method_43048(8) - random.method_43048(8);
            int z = random.method_43048(8) - random.method_43048(8);

            class_2338 mushroomPos = pos.method_10069(x, 0, z);

            // Only moves down from the origin's height, never up. It stops at the world bottom,
            // when the position fails the emptiness check, or when the block below passes the
            // method_26234 test.
            while (mushroomPos.method_10264() > world.method_31607() && world.method_22347(mushroomPos)
                    && !world.method_8320(mushroomPos.method_10074()).method_26234(world, mushroomPos.method_10074())) {
                mushroomPos = mushroomPos.method_10074();
            }

            // The colour is drawn before the placement check, so a failed attempt still uses up a
            // random draw.
            boolean isRedMushroom = random.method_43057() < config.redMushroomChance();
            class_2680 mushroomState = isRedMushroom ? class_2246.field_10559.method_9564()
                    : class_2246.field_10251.method_9564();

            // The column may have stopped on an occupied cell or an unfit spot, so both checks are
            // repeated before writing.
            if (world.method_22347(mushroomPos) && mushroomState.method_26184(world, mushroomPos)) {
                world.method_8652(mushroomPos, mushroomState, 3);
                placed = true;

                if (Lush.isDebugEnabled()) {
                    Lush.debugLog("Placed " + (isRedMushroom ? "red" : "brown") + " mushroom at " + mushroomPos);
                }
            }
        }

        return placed;
    }
}
