// Stand-in for the game's own start: the part of the host that both loader stand-ins share. It
// reads the options (--gameDir DIR, --seed N, --biomes id,id,..., --chunks N, --server), lays the
// stand-in world, runs each biome's placed features chunk by chunk and step by step, and prints
// what they placed and, on the client, how the registered block colours tint it.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class GameRun {
    /** The placed features a biome runs in one generation step, in order; given by the loader. */
    @FunctionalInterface
    public interface BiomeFeatures {
        List<ResourceKey<PlacedFeature>> get(ResourceKey<Biome> biome, GenerationStep.Decoration step);
    }

    private final Map<String, List<String>> options = new HashMap<>();
    private final Map<ResourceKey<PlacedFeature>, PlacedFeature> placedFeatures = new HashMap<>();

    /** Reads "--name value" and "--flag" arguments; an option may repeat. */
    public GameRun(String[] args) {
        for (int i = 0; i < args.length; i++) {
            if (!args[i].startsWith("--")) {
                throw new IllegalArgumentException("Unexpected argument: " + args[i]);
            }
            boolean hasValue = i + 1 < args.length && !args[i + 1].startsWith("--");
            options.computeIfAbsent(args[i].substring(2), k -> new ArrayList<>()).add(hasValue ? args[++i] : "");
        }
    }

    public List<String> values(String name) {
        return options.getOrDefault(name, List.of());
    }

    public boolean flag(String name) {
        return options.containsKey(name);
    }

    private String value(String name, String fallback) {
        List<String> values = values(name);
        return values.isEmpty() ? fallback : values.get(values.size() - 1);
    }

    public Path gameDir() {
        return Path.of(value("gameDir", "run")).toAbsolutePath();
    }

    /** A dedicated server: no client side. */
    public boolean server() {
        return flag("server");
    }

    /** Prints the files the mods wrote into the config directory, and the features registered. */
    public void printConfigAndFeatures(Path configDir) throws IOException {
        try (Stream<Path> files = Files.list(configDir)) {
            System.out.println("Config: " + files.sorted().map(Path::toString).toList());
        }
        System.out.println("Features registered: " + BuiltInRegistries.FEATURE.keySet());
    }

    /** Lays the world, prints each biome's placed features, runs them, prints what they placed per biome. */
    public WorldGenRegion generate(BiomeFeatures features) {
        List<ResourceKey<Biome>> biomes = new ArrayList<>();
        for (String id : value("biomes", "minecraft:plains,minecraft:mushroom_fields,minecraft:stony_peaks").split(",")) {
            biomes.add(ResourceKey.create(Registries.BIOME, Identifier.parse(id.trim())));
        }
        WorldGenRegion level = new WorldGenRegion(Long.parseLong(value("seed", "0")), biomes,
                Integer.parseInt(value("chunks", "16")));
        for (ResourceKey<Biome> biome : biomes) {
            StringBuilder line = new StringBuilder("Placed features of " + biome + ":");
            for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
                line.append(' ').append(step.name().toLowerCase()).append(' ').append(features.get(biome, step));
            }
            System.out.println(line);
        }
        for (int chunk = 0; chunk < level.chunkCount(); chunk++) {
            BlockPos origin = new BlockPos(chunk * 16, level.getMinY(), 0);
            ResourceKey<Biome> biome = level.getBiome(origin).key();
            for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
                List<ResourceKey<PlacedFeature>> keys = features.get(biome, step);
                for (int i = 0; i < keys.size(); i++) {
                    ResourceKey<PlacedFeature> key = keys.get(i);
                    RandomSource random = RandomSource.create(level.getSeed() ^ (chunk * 341873128712L + step.ordinal() * 1000L + i));
                    placedFeatures.computeIfAbsent(key, PlacedFeature::load).place(level, random, origin,
                            pos -> features.get(level.getBiome(pos).key(), step).contains(key));
                }
            }
        }
        Map<ResourceKey<Biome>, Map<String, Integer>> counts = new LinkedHashMap<>();
        biomes.forEach(biome -> counts.put(biome, new TreeMap<>()));
        level.placed().forEach((pos, state) ->
                counts.get(level.getBiome(pos).key()).merge(state.getBlock().toString(), 1, Integer::sum));
        counts.forEach((biome, blocks) -> System.out.println("Blocks placed in " + biome + ": " + blocks));
        return level;
    }

    /** Client side: loads the level and prints the colour a few placed blocks of each biome get. */
    public void printTints(WorldGenRegion level) {
        Minecraft client = Minecraft.getInstance();
        client.level = level;
        for (ResourceKey<Biome> biome : level.biomes()) {
            List<Block> shown = new ArrayList<>();
            System.out.println("Tints in " + biome + ":");
            level.placed().forEach((pos, state) -> {
                BlockColor provider = client.getBlockColors().get(state.getBlock());
                if (provider != null && !shown.contains(state.getBlock()) && level.getBiome(pos).is(biome)) {
                    shown.add(state.getBlock());
                    System.out.printf("  %s at %s on %s: #%06X%n", state, pos, level.getBlockState(pos.below()),
                            provider.getColor(state, level, pos, 0));
                }
            });
        }
    }
}
