package com.galvario.lush.worldgen;

// Deterministic, seed-driven bald-spot field. A bald spot is a hashed cell of the
// world, tied to the world seed so it's stable across restarts but random-feeling
// spatially. A cell is "bald" when its hash falls under the given chance.
public final class NoiseField {
    // Cell size in blocks.
    private static final int BALD_CELL = 7;

    private NoiseField() {}

    // Hashed cell value in [0,1). SplitMix64-style mixing -- uniform enough and fully
    // deterministic.
    private static float cellHash(long seed, int cellX, int cellZ) {
        long h = seed ^ 0x9E3779B97F4A7C15L;
        h = (h + (cellX * -4658895280553007687L)) * -3263064605168079213L;
        h ^= h >>> 31;
        h = (h + (cellZ * -7723592293110705685L)) * -4658895280553007687L;
        h ^= h >>> 29;
        // The top 24 bits divided by 2^24 give a float in [0,1) that never rounds up to 1.
        return (h >>> 40) / (float) (1L << 24);
    }

    // True if (x, z) falls in a bald cell. Deterministic 2D only -- Y is ignored so
    // the mask is a flat carpet. baldChance <= 0 means "never bald".
    public static boolean isBald(long seed, int x, int z, float baldChance) {
        if (baldChance <= 0) return false;
        // floorDiv keeps negative coordinates in their own cell: x = -1 is cell -1, not 0, so cell
        // 0 stays 7 blocks wide.
        int cellX = Math.floorDiv(x, BALD_CELL);
        int cellZ = Math.floorDiv(z, BALD_CELL);
        return cellHash(seed, cellX, cellZ) < baldChance;
    }
}
