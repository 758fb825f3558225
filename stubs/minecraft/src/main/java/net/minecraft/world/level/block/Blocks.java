// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the stand-in world name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

/**
 * Only a handful of blocks, each a plain Block or one of three small subclasses, where Minecraft
 * uses hundreds and classes such as AirBlock or TallGrassBlock.
 */
public final class Blocks {
    /** The block registry, filled as the fields below load; BuiltInRegistries.BLOCK is this. */
    public static final Registry<Block> REGISTRY = new Registry<>(Registries.BLOCK);

    public static final Block AIR = register("air", new Block(false));
    public static final Block STONE = register("stone", new Block(true));
    public static final Block DIRT = register("dirt", new Block(true));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(true));
    public static final Block PODZOL = register("podzol", new Block(true));
    public static final Block COARSE_DIRT = register("coarse_dirt", new Block(true));
    public static final Block MYCELIUM = register("mycelium", new Block(true));
    public static final Block GRAVEL = register("gravel", new Block(true));
    public static final Block SAND = register("sand", new Block(true));
    public static final Block RED_SAND = register("red_sand", new Block(true));
    public static final Block OAK_LOG = register("oak_log", new Block(true));
    public static final Block SHORT_GRASS = register("short_grass", new Block(false));
    public static final Block FERN = register("fern", new Block(false));
    public static final Block TALL_GRASS = register("tall_grass", new DoublePlantBlock());
    public static final Block LARGE_FERN = register("large_fern", new DoublePlantBlock());
    public static final Block RED_MUSHROOM = register("red_mushroom", new MushroomBlock());
    public static final Block BROWN_MUSHROOM = register("brown_mushroom", new MushroomBlock());
    public static final Block STONE_SLAB = register("stone_slab", new SlabBlock());
    public static final Block COBBLESTONE_SLAB = register("cobblestone_slab", new SlabBlock());
    public static final Block ANDESITE_SLAB = register("andesite_slab", new SlabBlock());

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        return Registry.register(REGISTRY, Identifier.fromNamespaceAndPath("minecraft", name), block);
    }
}
