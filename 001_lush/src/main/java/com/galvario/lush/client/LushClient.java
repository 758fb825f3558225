package com.galvario.lush.client;

import com.galvario.lush.Lush;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1163;
import net.minecraft.class_1933;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_310;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class LushClient implements ClientModInitializer {
    // Grass tint used for mushroom fields
    private static final int MUSHROOM_GRASS_COLOR = 0x6E6457;

    /**
     * Registers one provider for the four class_2246 blocks listed at the end. The checks inside
     * run in order, and the first one that matches decides the tint.
     */
    @Override
    public void onInitializeClient() {
        // Register color provider for block tinting
        ColorProviderRegistry.BLOCK.register(
                (state, world, pos, tintIndex) -> {
                    // Without a world or position, use the default grass color
                    if (world == null || pos == null) {
                        return class_1933.method_49724();
                    }

                    // Check if this block stands on a mycelium block
                    class_2338 groundPos = getGroundPos(state, pos);
                    // The ground check runs before the biome check. A block above
                    // class_2246.field_10402 therefore gets MUSHROOM_GRASS_COLOR in any biome.
                    // getGroundPos never returns null.
                    if (groundPos != null && world.method_8320(groundPos).method_27852(class_2246.field_10402)) {
                        return MUSHROOM_GRASS_COLOR;
                    }

                    // Biome detection using the biome's registry key
                    class_638 clientWorld = class_310.method_1551().field_1687;
                    // The biome is read from the world held by class_310, not from the world
                    // argument. While that world is null, the biome check is skipped.
                    if (clientWorld != null && pos != null) {
                        // An entry whose method_40230 is empty never matches, so it falls back.
                        var biomeEntry = clientWorld.method_23753(pos);

                        // Check if this is mushroom fields
                        if (biomeEntry.method_40230().isPresent() && biomeEntry.method_40230().get().equals(class_1972.field_9462)) {
                            return MUSHROOM_GRASS_COLOR;
                        }
                    }

                    // Fall back to normal grass color calculation
                    return class_1163.method_4962(world, pos);
                },
                class_2246.field_10479,
                class_2246.field_10214,
                class_2246.field_10112,
                class_2246.field_10313
        );

        Lush.debugLog("LushClient initialized with improved mushroom biome detection");
    }

    /**
     * Always returns an offset of pos. A class_2320 block in the class_2756.field_12609 half uses
     * method_10087(2), and every other state uses method_10074.
     */
    private class_2338 getGroundPos(class_2680 state, class_2338 pos) {
        if (state.method_26204() instanceof class_2320) {
            // The upper half of a tall plant sits two blocks above the ground
            if (state.method_11654(class_2320.field_10929) == class_2756.field_12609) {
                return pos.method_10087(2);
            } else {
                return pos.method_10074();
            }
        }
        return pos.method_10074();
    }
}
