package com.galvario.lush.worldgen;

import net.minecraft.world.level.WorldGenLevel;

public final class LushLevels {
    private LushLevels() {}

    // The lowest Y that exists in the level.
    public static int minY(WorldGenLevel level) {
        // Downward scans stop here instead of at a hard-coded bottom.
        return level.getMinY();
    }
}
