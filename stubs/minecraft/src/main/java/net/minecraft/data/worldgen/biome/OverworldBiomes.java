// Stand-in for Minecraft's overworld biomes: each one's base temperature and grass colour, and the
// surface block of the stand-in's flat terrain.
package net.minecraft.data.worldgen.biome;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class OverworldBiomes {
    /** Every overworld biome the stand-in world knows, in this order. */
    public static final Map<ResourceKey<Biome>, Biome> BIOMES = new LinkedHashMap<>();

    static {
        put(Biomes.PLAINS, 0.8f, 0x91BD59);
        put(Biomes.SUNFLOWER_PLAINS, 0.8f, 0x91BD59);
        put(Biomes.MEADOW, 0.5f, 0x83BB6D);
        put(Biomes.FOREST, 0.7f, 0x79C05A);
        put(Biomes.FLOWER_FOREST, 0.7f, 0x79C05A);
        put(Biomes.BIRCH_FOREST, 0.6f, 0x88BB67);
        put(Biomes.OLD_GROWTH_BIRCH_FOREST, 0.6f, 0x88BB67);
        put(Biomes.DARK_FOREST, 0.7f, 0x507A32);
        put(Biomes.CHERRY_GROVE, 0.5f, 0xB6DB61);
        put(Biomes.TAIGA, 0.25f, 0x86B783);
        put(Biomes.OLD_GROWTH_PINE_TAIGA, 0.3f, 0x86B87F);
        put(Biomes.OLD_GROWTH_SPRUCE_TAIGA, 0.25f, 0x86B783);
        put(Biomes.SNOWY_TAIGA, -0.5f, 0x80B497);
        put(Biomes.JUNGLE, 0.95f, 0x59C93C);
        put(Biomes.SPARSE_JUNGLE, 0.95f, 0x64C73F);
        put(Biomes.BAMBOO_JUNGLE, 0.95f, 0x59C93C);
        put(Biomes.WINDSWEPT_HILLS, 0.2f, 0x8AB689);
        put(Biomes.WINDSWEPT_GRAVELLY_HILLS, 0.2f, 0x8AB689);
        put(Biomes.WINDSWEPT_FOREST, 0.2f, 0x8AB689);
        put(Biomes.WINDSWEPT_SAVANNA, 2.0f, 0xBFB755);
        put(Biomes.JAGGED_PEAKS, -0.7f, 0x80B497);
        put(Biomes.STONY_PEAKS, 1.0f, 0x9ABE4B);
        put(Biomes.BADLANDS, 2.0f, 0x90814D);
        put(Biomes.WOODED_BADLANDS, 2.0f, 0x90814D);
        put(Biomes.ERODED_BADLANDS, 2.0f, 0x90814D);
        put(Biomes.DESERT, 2.0f, 0xBFB755);
        put(Biomes.SAVANNA, 2.0f, 0xBFB755);
        put(Biomes.SAVANNA_PLATEAU, 2.0f, 0xBFB755);
        put(Biomes.SWAMP, 0.8f, 0x6A7039);
        put(Biomes.MANGROVE_SWAMP, 0.8f, 0x6A7039);
        put(Biomes.SNOWY_PLAINS, 0.0f, 0x80B497);
        put(Biomes.GROVE, -0.2f, 0x80B497);
        put(Biomes.MUSHROOM_FIELDS, 0.9f, 0x55C93F);
        put(Biomes.PALE_GARDEN, 0.7f, 0x778272);
    }

    private OverworldBiomes() {
    }

    /**
     * Each biome gets one fixed grass colour here, whereas Minecraft works grass colour out from
     * temperature and downfall through the grass colour map, with some biomes overriding or
     * modifying it.
     */
    private static void put(ResourceKey<Biome> key, float temperature, int grassColor) {
        BIOMES.put(key, new Biome(temperature, grassColor));
    }

    /** The top block of the flat terrain: mycelium, sand, red sand or grass. */
    public static Block surface(ResourceKey<Biome> biome) {
        // The surface is chosen by biome alone, whereas Minecraft's surface rules also depend on
        // height, slope and noise.
        if (biome.equals(Biomes.MUSHROOM_FIELDS)) {
            return Blocks.MYCELIUM;
        }
        if (biome.equals(Biomes.DESERT)) {
            return Blocks.SAND;
        }
        if (biome.equals(Biomes.BADLANDS) || biome.equals(Biomes.WOODED_BADLANDS) || biome.equals(Biomes.ERODED_BADLANDS)) {
            return Blocks.RED_SAND;
        }
        return Blocks.GRASS_BLOCK;
    }
}
