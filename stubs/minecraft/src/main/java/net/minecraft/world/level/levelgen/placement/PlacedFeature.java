// Stand-in for Minecraft's PlacedFeature: a configured feature and its placement, read from the
// classpath's data/<namespace>/worldgen/ files, with the count, in_square, heightmap and biome
// placement modifiers.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * Holds raw modifier JSON; Minecraft holds decoded PlacementModifier objects and a
 * configured-feature holder.
 */
public record PlacedFeature(ConfiguredFeature<?, ?> feature, List<JsonObject> placement) {

    /**
     * Reads classpath files; Minecraft decodes them from data packs into registries.
     */
    public static PlacedFeature load(ResourceKey<PlacedFeature> key) {
        JsonObject placed = read(key.identifier(), "placed_feature");
        Identifier configuredId = Identifier.parse(placed.get("feature").getAsString());
        JsonObject configured = read(configuredId, "configured_feature");
        Identifier type = Identifier.parse(configured.get("type").getAsString());
        Feature<?> feature = BuiltInRegistries.FEATURE.getOptional(type).orElseThrow(() ->
                new IllegalStateException("Configured feature " + configuredId + " has unregistered type " + type));
        List<JsonObject> placement = new ArrayList<>();
        for (JsonElement modifier : placed.getAsJsonArray("placement")) {
            placement.add(modifier.getAsJsonObject());
        }
        return new PlacedFeature(feature.configured(configured.get("config")), placement);
    }

    private static JsonObject read(Identifier id, String kind) {
        String path = "data/" + id.getNamespace() + "/worldgen/" + kind + "/" + id.getPath() + ".json";
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new IllegalStateException("No data file for " + kind + " " + id + ": " + path);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the placement modifiers from a chunk's origin, then the feature at each position left. */
    public void place(WorldGenLevel level, RandomSource random, BlockPos chunkOrigin, Predicate<BlockPos> inBiome) {
        List<BlockPos> positions = List.of(chunkOrigin);
        for (JsonObject modifier : placement) {
            String type = Identifier.parse(modifier.get("type").getAsString()).toString();
            List<BlockPos> next = new ArrayList<>();
            for (BlockPos p : positions) {
                switch (type) {
                    case "minecraft:count" -> {
                        // Reads only a fixed integer; Minecraft's count also accepts a random
                        // range.
                        for (int i = 0; i < modifier.get("count").getAsInt(); i++) {
                            next.add(p);
                        }
                    }
                    case "minecraft:in_square" -> next.add(p.offset(random.nextInt(16), 0, random.nextInt(16)));
                    // Keeps every position; Minecraft drops one whose height equals the world's
                    // minimum.
                    case "minecraft:heightmap" -> next.add(new BlockPos(p.getX(), level.getHeight(
                            Heightmap.Types.valueOf(modifier.get("heightmap").getAsString()), p.getX(), p.getZ()), p.getZ()));
                    case "minecraft:biome" -> {
                        if (inBiome.test(p)) {
                            next.add(p);
                        }
                    }
                    // Minecraft has many more modifier types, such as rarity_filter; any of them
                    // throws here.
                    default -> throw new IllegalStateException("Unsupported placement modifier " + type);
                }
            }
            positions = next;
        }
        for (BlockPos p : positions) {
            feature.place(level, random, p);
        }
    }
}
