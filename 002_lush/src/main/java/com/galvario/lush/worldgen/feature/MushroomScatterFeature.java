/*
 * Scatters red or brown mushrooms around the feature origin. Its count, red chance and on/off
 * switch come from ConfigManager's LushConfig, not from the empty feature configuration. Each
 * attempt picks a nearby column, moves down to a resting spot and picks a colour. The block is set
 * only if that spot is empty and the mushroom can survive there.
 */
package com.galvario.lush.worldgen.feature;

import com.mojang.serialization.Codec;
import com.galvario.lush.Lush;
import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.config.LushConfig;
import com.galvario.lush.worldgen.LushLevels;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class MushroomScatterFeature extends Feature<NoneFeatureConfiguration> {
    public MushroomScatterFeature(Codec<NoneFeatureConfiguration> configCodec) {
        super(configCodec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel world = context.level();
        RandomSource random = context.random();
        BlockPos pos = context.origin();
        LushConfig config = ConfigManager.getConfig();
        // A disabled feature reports no placement.
        if (!config.mushroomsEnabled()) return false;

        boolean placed = false;

        for (int i = 0; i < config.mushroomCount(); i++) {
            // The difference of two nextInt(8) draws spans -7 to 7 and favours the centre: 0
            // arises eight ways, while 7 and -7 arise only one way each.
            int x = random.nextInt(8) - random.nextInt(8);
            int z = random.nextInt(8) - random.nextInt(8);

            BlockPos mushroomPos = pos.offset(x, 0, z);

            // Only moves down from the origin's height, never up. It stops at the world bottom,
            // when the position fails the emptiness check, or when the block below is solid.
            while (mushroomPos.getY() > LushLevels.minY(world) && world.isEmptyBlock(mushroomPos)
                    && !world.getBlockState(mushroomPos.below()).isSolidRender()) {
                mushroomPos = mushroomPos.below();
            }

            // A chance of 0 always yields brown; a chance of 1 or more always yields red.
            boolean isRedMushroom = random.nextFloat() < config.mushroomRedChance();
            BlockState mushroomState = isRedMushroom ? Blocks.RED_MUSHROOM.defaultBlockState()
                    : Blocks.BROWN_MUSHROOM.defaultBlockState();

            // Checked again because the descent can stop on an occupied position, for instance
            // when the offset column starts inside terrain.
            if (world.isEmptyBlock(mushroomPos) && mushroomState.canSurvive(world, mushroomPos)) {
                world.setBlock(mushroomPos, mushroomState, 3);
                placed = true;

                if (Lush.isDebugEnabled()) {
                    Lush.debugLog("Placed " + (isRedMushroom ? "red" : "brown") + " mushroom at " + mushroomPos);
                }
            }
        }

        // False when the count is zero or negative, since the loop then never runs.
        return placed;
    }
}
