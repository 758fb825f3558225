/*
 * Maps a biome holder to two separate group names: one for vegetation palettes and one for rocks,
 * each found by an ordered chain of Holder.is checks. RockFeature calls rockGroup, stops when it
 * gets null, and otherwise passes the group to config.rockFor. The same biome can land in
 * different groups in the two methods. For example, MEADOW is "meadow" for vegetation but "plains"
 * for rocks, and WINDSWEPT_FOREST is "windswept" for vegetation but "windswept_forest" for rocks.
 */
package com.galvario.lush.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

// Per-biome palette selection. Each biome routes to a group name; the first
// matching check wins.
public final class Palettes {
    private Palettes() {}

    // Null = no custom vegetation for this biome.
    public static String vegetationGroup(Holder<Biome> b) {
        // Each biome key appears in exactly one branch of this method, so order doesn't change
        // results yet. If a biome is ever added to a second branch, the earlier branch wins.
        if (b.is(Biomes.PLAINS) || b.is(Biomes.SUNFLOWER_PLAINS)) return "plains";
        if (b.is(Biomes.MEADOW)) return "meadow";
        if (b.is(Biomes.FOREST)) return "forest";
        if (b.is(Biomes.BIRCH_FOREST) || b.is(Biomes.OLD_GROWTH_BIRCH_FOREST)) return "birch_forest";
        if (b.is(Biomes.FLOWER_FOREST)) return "flower_forest";
        if (b.is(Biomes.DARK_FOREST)) return "dark_forest";
        if (b.is(Biomes.TAIGA)) return "taiga";
        if (b.is(Biomes.OLD_GROWTH_PINE_TAIGA)) return "old_growth_pine";
        if (b.is(Biomes.OLD_GROWTH_SPRUCE_TAIGA)) return "old_growth_spruce";
        // Bamboo jungle shares the jungle palette, while sparse jungle keeps its own.
        if (b.is(Biomes.JUNGLE) || b.is(Biomes.BAMBOO_JUNGLE)) return "jungle";
        if (b.is(Biomes.SPARSE_JUNGLE)) return "sparse_jungle";
        // WINDSWEPT_SAVANNA counts as windswept here, but as savanna in rockGroup.
        if (b.is(Biomes.WINDSWEPT_HILLS) || b.is(Biomes.WINDSWEPT_FOREST)
                || b.is(Biomes.WINDSWEPT_GRAVELLY_HILLS) || b.is(Biomes.WINDSWEPT_SAVANNA)) return "windswept";
        if (b.is(Biomes.SAVANNA) || b.is(Biomes.SAVANNA_PLATEAU)) return "savanna";
        if (b.is(Biomes.CHERRY_GROVE)) return "cherry_grove";
        if (b.is(Biomes.SWAMP) || b.is(Biomes.MANGROVE_SWAMP)) return "swamp";
        // Grove and snowy taiga share the snowy palette.
        if (b.is(Biomes.SNOWY_PLAINS) || b.is(Biomes.SNOWY_TAIGA) || b.is(Biomes.GROVE)) return "snowy";
        // Any unlisted biome, such as DESERT, falls through to null.
        if (b.is(Biomes.MUSHROOM_FIELDS)) return "mushroom";
        return null;
    }

    // Rock biome groups. Null = no rocks for this biome.
    public static String rockGroup(Holder<Biome> b) {
        // Rock groups are coarser than the vegetation groups. For example, CHERRY_GROVE falls into
        // forest and SNOWY_TAIGA into taiga. Each biome again appears in only one branch.
        if (b.is(Biomes.WINDSWEPT_HILLS) || b.is(Biomes.WINDSWEPT_GRAVELLY_HILLS)
                || b.is(Biomes.JAGGED_PEAKS) || b.is(Biomes.STONY_PEAKS)) return "mountains";
        if (b.is(Biomes.WINDSWEPT_FOREST)) return "windswept_forest";
        if (b.is(Biomes.BADLANDS) || b.is(Biomes.ERODED_BADLANDS) || b.is(Biomes.WOODED_BADLANDS)) return "badlands";
        if (b.is(Biomes.DESERT)) return "desert";
        if (b.is(Biomes.SAVANNA) || b.is(Biomes.SAVANNA_PLATEAU) || b.is(Biomes.WINDSWEPT_SAVANNA)) return "savanna";
        if (b.is(Biomes.PLAINS) || b.is(Biomes.MEADOW) || b.is(Biomes.SUNFLOWER_PLAINS)) return "plains";
        if (b.is(Biomes.FOREST) || b.is(Biomes.FLOWER_FOREST) || b.is(Biomes.BIRCH_FOREST)
                || b.is(Biomes.OLD_GROWTH_BIRCH_FOREST) || b.is(Biomes.DARK_FOREST)
                || b.is(Biomes.CHERRY_GROVE)) return "forest";
        if (b.is(Biomes.TAIGA) || b.is(Biomes.OLD_GROWTH_PINE_TAIGA)
                || b.is(Biomes.OLD_GROWTH_SPRUCE_TAIGA) || b.is(Biomes.SNOWY_TAIGA)) return "taiga";
        if (b.is(Biomes.JUNGLE) || b.is(Biomes.SPARSE_JUNGLE) || b.is(Biomes.BAMBOO_JUNGLE)) return "jungle";
        // On null, RockFeature.place returns false before it draws any random number.
        return null;
    }
}
