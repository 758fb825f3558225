package com.galvario.lush.worldgen.feature;

import com.mojang.serialization.Codec;
import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.config.LushConfig;
import com.galvario.lush.worldgen.LushLevels;
import com.galvario.lush.worldgen.Palettes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

// Loose slab boulders: a cluster of slabs scattered around a surface point.
// Config-driven slab pool, double-slab chance, clustering, and density.
public class RockFeature extends Feature<NoneFeatureConfiguration> {
    public RockFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.level();
        RandomSource random = ctx.random();
        BlockPos origin = ctx.origin();

        LushConfig config = ConfigManager.getConfig();
        // A disabled feature reports no placement, like every other early exit.
        if (!config.rocksEnabled()) return false;

        // Rocks are biome-scoped by group.
        Holder<Biome> biome = level.getBiome(origin);
        String group = Palettes.rockGroup(biome);
        if (group == null) return false;

        LushConfig.RockSettings rock = config.rockFor(group);
        // Group chance is scaled by global density and capped at 1: chance 0.4 with density 3
        // gives 1.0, so every attempt passes.
        float chance = Math.min(rock.chance * config.rockDensity(), 1.0f);
        // nextFloat is in [0,1), so a chance of 0 never places.
        if (random.nextFloat() >= chance) return false;

        BlockPos base = findSurface(level, origin);
        if (base == null) return false;

        BlockState[] slabs = config.resolvedSlabs();
        float doubleChance = config.doubleSlabChance();
        float companionChance = config.companionPebbleChance();
        // With min 2 and max 5 this is 2 + nextInt(4), giving 2..5. If max <= min the span is
        // forced to 1, so the count is min or min+1.
        int count = rock.min + random.nextInt(Math.max(1, rock.max - rock.min) + 1);
        boolean placed = false;
        for (int i = 0; i < count; i++) {
            // Cluster: each boulder lands within a few blocks of the base.
            BlockPos pos = findSurface(level, base.offset(random.nextInt(9) - 4, 0, random.nextInt(9) - 4));
            if (pos != null && canPlaceRock(level, pos)) {
                placed |= placeRock(level, pos, random, slabs, doubleChance, companionChance);
            }
        }
        // True if at least one slab went down.
        return placed;
    }

    // Descend from the world surface to the first air block sitting on suitable ground.
    private static BlockPos findSurface(WorldGenLevel level, BlockPos pos) {
        int top = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, pos.getX(), pos.getZ());
        // Leaves and other non-air blocks are passed over, so under a canopy the scan reaches the
        // ground. A column with no match returns null.
        for (int y = top; y > LushLevels.minY(level); y--) {
            BlockPos at = new BlockPos(pos.getX(), y, pos.getZ());
            if (level.getBlockState(at).isAir() && isSuitableGround(level, at.below())) {
                return at;
            }
        }
        return null;
    }

    // Ground the boulder can rest on: dirt, stone, gravel, sand or grass with a sturdy top.
    private static boolean isSuitableGround(WorldGenLevel level, BlockPos groundPos) {
        BlockState s = level.getBlockState(groundPos);
        // Needs both an accepted ground type and a sturdy top face.
        return !s.isAir()
                && (s.is(BlockTags.DIRT)
                || s.is(BlockTags.BASE_STONE_OVERWORLD)
                || s.is(Blocks.GRAVEL)
                || s.is(Blocks.SAND)
                || s.is(Blocks.RED_SAND)
                || s.is(Blocks.GRASS_BLOCK))
                && s.isFaceSturdy(level, groundPos, Direction.UP);
    }

    // Needs the position and the block above it to be empty.
    private static boolean canPlaceRock(WorldGenLevel level, BlockPos pos) {
        // The block above must be air too, giving the slab headroom.
        return level.getBlockState(pos).isAir() && level.getBlockState(pos.above()).isAir();
    }

    // Places a bottom or double slab. A double slab may get a second loose
    // bottom slab on sturdy ground beside it (the companion pebble).
    private boolean placeRock(WorldGenLevel level, BlockPos pos, RandomSource random,
                              BlockState[] slabs, float doubleChance, float companionChance) {
        // slabs must be non-empty, since nextInt(0) throws, and every entry must have a slab TYPE
        // property, or setValue fails.
        BlockState rock = slabs[random.nextInt(slabs.length)]
                .setValue(SlabBlock.TYPE, random.nextFloat() < doubleChance
                        ? SlabType.DOUBLE : SlabType.BOTTOM);
        // Sends the change to clients without neighbour updates.
        level.setBlock(pos, rock, Block.UPDATE_CLIENTS);

        if (rock.getValue(SlabBlock.TYPE) == SlabType.DOUBLE
                && random.nextFloat() < companionChance) {
            // Only one random side is tried; if it is blocked, the pebble is skipped.
            BlockPos side = pos.relative(Direction.Plane.HORIZONTAL.getRandomDirection(random));
            // The companion checks only for a sturdy top, not the ground tags the main slab
            // requires.
            if (level.getBlockState(side).isAir()
                    && level.getBlockState(side.below()).isFaceSturdy(level, side.below(), Direction.UP)) {
                level.setBlock(side, slabs[random.nextInt(slabs.length)].setValue(SlabBlock.TYPE, SlabType.BOTTOM),
                        Block.UPDATE_CLIENTS);
            }
        }
        return true;
    }
}
