package com.galvario.lush.worldgen.feature;

import com.mojang.serialization.Codec;
import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.config.LushConfig;
import com.galvario.lush.worldgen.LushBlocks;
import com.galvario.lush.worldgen.NoiseField;
import com.galvario.lush.worldgen.Palettes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Places vegetation plants (short grass / fern / tall grass / large fern) from the
 * per-group palette weights in the config, so which plants appear where is pure tuning.
 * Biomes with no authored group get a neutral grass/fern boost instead, and in
 * snowy biomes each candidate placement is skipped with probability
 * {@code snowReplaceChance}.
 */
public class VegetationFeature extends Feature<NoneFeatureConfiguration> {

    /** Sends the change to clients without neighbour updates during chunk gen. */
    private static final int FLAG = Block.UPDATE_CLIENTS;

    /** Below this temperature a biome is "snowy" and the snow taper applies. */
    private static final float SNOW_TEMPERATURE = 0.15F;

    private enum Plant { SHORT_GRASS, FERN, TALL_GRASS, LARGE_FERN }

    public VegetationFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        long seed = level.getSeed();
        Holder<Biome> biome = level.getBiome(origin);
        LushConfig config = ConfigManager.getConfig();

        // The comparison is strict, so a base temperature of exactly 0.15 is not snowy.
        boolean snowy = biome.value().getBaseTemperature() < SNOW_TEMPERATURE;
        String group = Palettes.vegetationGroup(biome);

        if (group == null) {
            return boost(level, random, origin, config, snowy);
        }

        return authored(level, random, origin, biome, config.vegetationFor(group), config, seed, snowy);
    }

    // AUTHORED PATH

    private boolean authored(WorldGenLevel level, RandomSource random, BlockPos origin,
            Holder<Biome> biome, LushConfig.VegetationPalette pal, LushConfig config, long seed, boolean snowy) {
        // In mushroom fields plants only grow on mycelium.
        boolean mushroom = biome.is(Biomes.MUSHROOM_FIELDS);
        float density = pal.density * config.vegetationDensity();
        float snowReplace = config.snowReplaceChance();
        boolean placed = false;

        // One cluster of tall plants where the palette has tall presence.
        BlockPos anchor = findGround(level, origin, mushroom);
        // Baldness is tested only at the anchor. Cluster neighbours are not checked individually.
        if (anchor != null && !NoiseField.isBald(seed, anchor.getX(), anchor.getZ(), pal.bald)) {
            Plant tall = pickTall(random, pal);
            if (tall != null) {
                placed |= cluster(level, random, anchor, tall, mushroom, snowy, snowReplace);
            }
        }

        // Rolls 8 to 15 attempts, then scales by density. At density 0.5 that gives 4 to 8, since
        // Math.round rounds 7.5 up; a density of zero or below gives no attempts.
        int attempts = Math.round((8 + random.nextInt(8)) * density);
        for (int i = 0; i < attempts; i++) {
            // Offsets run from -3 to 3 inclusive on each axis, a 7×7 square.
            BlockPos pos = origin.offset(random.nextInt(7) - 3, 0, random.nextInt(7) - 3);
            pos = findGround(level, pos, mushroom);
            if (pos == null) continue;
            if (NoiseField.isBald(seed, pos.getX(), pos.getZ(), pal.bald)) continue;
            if (suppressedBySnow(random, snowy, snowReplace)) continue;
            if (placePlant(level, pos, pickPlant(random, pal))) placed = true;
        }
        return placed;
    }

    /** A rough disc of one tall plant around the center (radius 2 for large fern, 3 otherwise). */
    private boolean cluster(WorldGenLevel level, RandomSource random, BlockPos center,
            Plant plant, boolean mushroom, boolean snowy, float snowReplace) {
        int radius = plant == Plant.LARGE_FERN ? 2 : 3;
        float fill = plant == Plant.LARGE_FERN ? 0.7F : 0.85F;
        // The centre plant is attempted only if the snow roll passes. The && means placePlant is
        // skipped when suppressed.
        boolean placed = !suppressedBySnow(random, snowy, snowReplace) && placePlant(level, center, plant);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx == 0 && dz == 0) continue;
                // The check uses Manhattan distance, so the "disc" is a diamond. Radius 3 covers
                // 24 cells around the centre and radius 2 covers 12.
                if (Math.abs(dx) + Math.abs(dz) > radius) continue; // rough disc
                // The fill roll comes before the snow roll, so snow randomness is only consumed
                // for cells that pass fill.
                if (random.nextFloat() >= fill) continue;
                if (suppressedBySnow(random, snowy, snowReplace)) continue;
                BlockPos pos = findGround(level, center.offset(dx, 0, dz), mushroom);
                if (pos != null && placePlant(level, pos, plant)) placed = true;
            }
        }
        return placed;
    }

    // UNCHARTED PATH

    /** Neutral natural placement for biomes with no authored palette. */
    private boolean boost(WorldGenLevel level, RandomSource random, BlockPos origin, LushConfig config, boolean snowy) {
        float boost = config.vegetationBoost();
        if (boost <= 0.0F) return false;
        float snowReplace = config.snowReplaceChance();
        boolean placed = false;
        // For example, a boost of 1.5 gives 9 attempts.
        int attempts = Math.round(6 * boost);
        for (int i = 0; i < attempts; i++) {
            BlockPos pos = origin.offset(random.nextInt(7) - 3, 0, random.nextInt(7) - 3);
            pos = findGround(level, pos, false);
            if (pos == null) continue;
            if (suppressedBySnow(random, snowy, snowReplace)) continue;
            // Roughly one plant in ten is a fern; the rest are short grass.
            Plant plant = random.nextFloat() < 0.1F ? Plant.FERN : Plant.SHORT_GRASS;
            if (placePlant(level, pos, plant)) placed = true;
        }
        return placed;
    }

    // PLACEMENT HELPERS

    /**
     * The snow taper. In snowy biomes a candidate placement fails with
     * probability {@code chance}.
     */
    private static boolean suppressedBySnow(RandomSource random, boolean snowy, float chance) {
        // In non-snowy biomes no random value is drawn, so the random sequence differs between
        // snowy and non-snowy placement.
        return snowy && random.nextFloat() < chance;
    }

    private boolean placePlant(WorldGenLevel level, BlockPos pos, Plant plant) {
        return switch (plant) {
            case SHORT_GRASS -> placeShort(level, pos, LushBlocks.SHORT_GRASS.defaultBlockState());
            case FERN -> placeShort(level, pos, Blocks.FERN.defaultBlockState());
            case TALL_GRASS -> placeTall(level, pos, Blocks.TALL_GRASS);
            case LARGE_FERN -> placeTall(level, pos, Blocks.LARGE_FERN);
        };
    }

    private boolean placeShort(WorldGenLevel level, BlockPos pos, BlockState state) {
        // Overwrites pos unconditionally and always reports success.
        level.setBlock(pos, state, FLAG);
        return true;
    }

    private boolean placeTall(WorldGenLevel level, BlockPos pos, Block doublePlant) {
        // Only the upper cell is checked here. The lower cell is air whenever pos comes from
        // findGround.
        if (!level.getBlockState(pos.above()).isAir()) return false;
        level.setBlock(pos, doublePlant.defaultBlockState().setValue(DoublePlantBlock.HALF, DoubleBlockHalf.LOWER), FLAG);
        level.setBlock(pos.above(), doublePlant.defaultBlockState().setValue(DoublePlantBlock.HALF, DoubleBlockHalf.UPPER), FLAG);
        return true;
    }

    /** Finds an air position over valid ground within a couple blocks above/below. */
    private static BlockPos findGround(WorldGenLevel level, BlockPos pos, boolean mushroom) {
        // Scans from 2 above down to 3 below, so the highest air-over-ground spot wins.
        for (int dy = 2; dy >= -3; dy--) {
            BlockPos p = pos.offset(0, dy, 0);
            if (level.getBlockState(p).isAir() && canGrowOn(level.getBlockState(p.below()), mushroom)) {
                return p;
            }
        }
        return null;
    }

    private static boolean canGrowOn(BlockState ground, boolean mushroom) {
        // Mushroom fields accept only mycelium. Elsewhere mycelium is allowed along with grass,
        // podzol and dirt variants.
        if (mushroom) return ground.is(Blocks.MYCELIUM);
        return ground.is(Blocks.GRASS_BLOCK) || ground.is(Blocks.PODZOL) || ground.is(Blocks.DIRT)
                || ground.is(Blocks.COARSE_DIRT) || ground.is(Blocks.MYCELIUM);
    }

    // PALETTE PICKS

    private static Plant pickPlant(RandomSource random, LushConfig.VegetationPalette pal) {
        float total = pal.totalWeight();
        // A palette with no positive total weight still yields short grass rather than nothing.
        if (total <= 0.0F) return Plant.SHORT_GRASS;
        // Cumulative pick in the order short grass, tall grass, fern. Whatever remains after the
        // three subtractions falls through to large fern.
        float r = random.nextFloat() * total;
        if ((r -= pal.shortGrass) < 0.0F) return Plant.SHORT_GRASS;
        if ((r -= pal.tallGrass) < 0.0F) return Plant.TALL_GRASS;
        if ((r -= pal.fern) < 0.0F) return Plant.FERN;
        return Plant.LARGE_FERN;
    }

    /** Picks a tall plant, or {@code null} if the palette has no tall presence. */
    private static Plant pickTall(RandomSource random, LushConfig.VegetationPalette pal) {
        // The weights are read directly as probabilities, not normalised. With largeFern 0.2 and
        // tallGrass 0.3 the result is 20% large fern, 30% tall grass and 50% no cluster. If the
        // two sum to 1 or more, null is never returned.
        float roll = random.nextFloat();
        if (roll < pal.largeFern) return Plant.LARGE_FERN;
        if (roll < pal.largeFern + pal.tallGrass) return Plant.TALL_GRASS;
        return null;
    }
}
