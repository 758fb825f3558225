// Stand-in for Minecraft's WorldGenRegion: an in-memory level of flat terrain (stone, then dirt or
// sand, then the biome's surface block at y 63), its biomes laid side by side along x, each the
// given number of chunks wide, and a map of every block set on top of the terrain.
package net.minecraft.server.level;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.data.worldgen.biome.OverworldBiomes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public final class WorldGenRegion implements WorldGenLevel {
    public static final int SURFACE_Y = 63;
    private static final int MIN_Y = -64;

    private final long seed;
    private final List<ResourceKey<Biome>> biomes;
    private final int chunksPerBiome;
    private final Map<BlockPos, BlockState> placed = new LinkedHashMap<>();

    public WorldGenRegion(long seed, List<ResourceKey<Biome>> biomes, int chunksPerBiome) {
        for (ResourceKey<Biome> biome : biomes) {
            if (!OverworldBiomes.BIOMES.containsKey(biome)) {
                throw new IllegalArgumentException("Unknown biome " + biome);
            }
        }
        this.seed = seed;
        this.biomes = List.copyOf(biomes);
        this.chunksPerBiome = chunksPerBiome;
    }

    public List<ResourceKey<Biome>> biomes() {
        return biomes;
    }

    public int chunkCount() {
        return biomes.size() * chunksPerBiome;
    }

    /** Every block set since the terrain was laid, in the order set. */
    public Map<BlockPos, BlockState> placed() {
        return Collections.unmodifiableMap(placed);
    }

    @Override
    public long getSeed() {
        return seed;
    }

    @Override
    public int getMinY() {
        return MIN_Y;
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        int index = Math.floorDiv(pos.getX(), chunksPerBiome * 16);
        ResourceKey<Biome> key = biomes.get(Math.max(0, Math.min(biomes.size() - 1, index)));
        return new Holder<>(key, OverworldBiomes.BIOMES.get(key));
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = placed.get(pos);
        return state != null ? state : terrain(pos).defaultBlockState();
    }

    private Block terrain(BlockPos pos) {
        if (pos.getY() > SURFACE_Y || pos.getY() < MIN_Y) {
            return Blocks.AIR;
        }
        Block surface = OverworldBiomes.surface(getBiome(pos).key());
        if (pos.getY() == SURFACE_Y) {
            return surface;
        }
        if (pos.getY() > SURFACE_Y - 4) {
            return surface == Blocks.GRASS_BLOCK || surface == Blocks.MYCELIUM ? Blocks.DIRT : surface;
        }
        return Blocks.STONE;
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        placed.put(pos, state);
        return true;
    }

    /** One above the highest non-air block of the column. */
    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = SURFACE_Y + 16; y >= MIN_Y; y--) {
            if (!getBlockState(new BlockPos(x, y, z)).isAir()) {
                return y + 1;
            }
        }
        return MIN_Y;
    }
}
