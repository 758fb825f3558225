// Stand-in for the NeoForge launcher: does the host's part. It reads every META-INF/neoforge.mods.toml
// on the classpath into the ModList, constructs each mod's @Mod classes found beside its toml (not
// the dist = CLIENT ones with --server) with the mod bus and the mod's container, posts the registry
// event on the mod bus, and on the client the colour handler event; with --config "Path=value"
// (repeatable) it opens each mod's config screen, prints it, applies the edits and saves. Then it
// generates the stand-in world with the mods' data/*/neoforge/biome_modifier files (type
// neoforge:add_features). Options: see GameRun, plus --config.
package net.neoforged.fml.loading;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.biome.OverworldBiomes;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.GameRun;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class FMLLauncher {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    /**
     * Mod ids come from a one-line regex match per toml line, not from a TOML parser as in FML, so
     * an id written in single quotes or split over lines is missed.
     */
    private static final Pattern MOD_ID = Pattern.compile("\\s*modId\\s*=\\s*\"([^\"]+)\"\\s*");

    private record AddFeatures(Set<ResourceKey<Biome>> biomes, List<ResourceKey<PlacedFeature>> features,
                               GenerationStep.Decoration step) {
    }

    private FMLLauncher() {
    }

    public static void main(String[] args) throws Exception {
        GameRun run = new GameRun(args);
        FMLPaths.loadAbsolutePaths(run.gameDir());
        Map<String, Path> mods = findMods();
        ModList.setLoaded(List.copyOf(mods.keySet()));
        Dist dist = run.server() ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        System.out.println("Loading mods: " + mods.keySet() + " (" + dist + ")");

        IEventBus modBus = BusBuilder.builder().build();
        List<ModContainer> containers = new ArrayList<>();
        for (Map.Entry<String, Path> mod : mods.entrySet()) {
            ModContainer container = new ModContainer(mod.getKey());
            containers.add(container);
            for (Class<?> cls : modClasses(mod.getValue(), mod.getKey(), dist)) {
                System.out.println("Constructing " + cls.getName());
                // Only a public (IEventBus, ModContainer) constructor is tried, and its absence
                // throws NoSuchMethodException. FML also accepts these parameters in other orders
                // and a Dist parameter.
                cls.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            }
        }
        // RegisterEvent is posted for the feature registry alone, whereas NeoForge posts one for
        // each registry.
        modBus.post(new RegisterEvent(BuiltInRegistries.FEATURE));
        run.printConfigAndFeatures(FMLPaths.CONFIGDIR.get());
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterColorHandlersEvent.Block(Minecraft.getInstance().getBlockColors()));
            if (!run.values("config").isEmpty()) {
                for (ModContainer container : containers) {
                    Optional<IConfigScreenFactory> factory = container.getCustomExtension(IConfigScreenFactory.class);
                    if (factory.isPresent()) {
                        editConfig(factory.get().createScreen(container, null), run.values("config"));
                    }
                }
            }
        }

        List<AddFeatures> modifiers = new ArrayList<>();
        for (Path root : mods.values()) {
            modifiers.addAll(biomeModifiers(root));
        }
        WorldGenRegion level = run.generate((biome, step) -> modifiers.stream()
                .filter(m -> m.step() == step && m.biomes().contains(biome))
                .flatMap(m -> m.features().stream()).toList());
        if (dist == Dist.CLIENT) {
            run.printTints(level);
        }
    }

    /** Mod id to the root of the files its toml came from. */
    private static Map<String, Path> findMods() throws Exception {
        Map<String, Path> mods = new LinkedHashMap<>();
        for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(MODS_TOML))) {
            URI uri = url.toURI();
            Path root;
            if (uri.getScheme().equals("jar")) {
                try {
                    root = FileSystems.newFileSystem(uri, Map.of()).getPath("/");
                } catch (FileSystemAlreadyExistsException e) {
                    root = FileSystems.getFileSystem(uri).getPath("/");
                }
            } else {
                root = Path.of(uri).getParent().getParent();
            }
            for (String line : Files.readAllLines(root.resolve(MODS_TOML))) {
                Matcher m = MOD_ID.matcher(line);
                if (m.matches()) {
                    mods.put(m.group(1), root);
                }
            }
        }
        return mods;
    }

    /** The classes under root annotated @Mod(modId) for this dist, by name. */
    private static List<Class<?>> modClasses(Path root, String modId, Dist dist) throws Exception {
        List<Class<?>> found = new ArrayList<>();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class"))
                    .map(n -> n.substring(0, n.length() - ".class".length()).replace('/', '.').replace('\\', '.'))
                    .sorted().toList();
        }
        for (String name : names) {
            Class<?> cls = Class.forName(name, false, Thread.currentThread().getContextClassLoader());
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(dist)) {
                found.add(cls);
            }
        }
        return found;
    }

    private static void editConfig(Screen screen, List<String> edits) {
        System.out.println("Config screen: " + screen);
        ClothConfigScreen config = (ClothConfigScreen) screen;
        for (String edit : edits) {
            int eq = edit.indexOf('=');
            try {
                config.set(edit.substring(0, Math.max(eq, 0)), edit.substring(eq + 1));
                System.out.println("Set " + edit);
            } catch (IllegalArgumentException e) {
                System.out.println("Cannot set " + edit + ": " + e.getMessage());
            }
        }
        System.out.println(config.save().map(why -> "Config screen refused to save: " + why).orElse("Config screen saved"));
    }

    private static List<AddFeatures> biomeModifiers(Path root) throws Exception {
        List<AddFeatures> modifiers = new ArrayList<>();
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) {
            return modifiers;
        }
        List<Path> files;
        try (Stream<Path> walk = Files.walk(data)) {
            files = walk.filter(p -> p.toString().endsWith(".json") && p.getParent().endsWith("neoforge/biome_modifier"))
                    .sorted().toList();
        }
        for (Path file : files) {
            JsonObject json;
            try (Reader reader = Files.newBufferedReader(file)) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            }
            if (!json.get("type").getAsString().equals("neoforge:add_features")) {
                // Only neoforge:add_features is read. NeoForge also defines other modifier types,
                // such as remove_features and add_spawns, which throw here.
                throw new IllegalStateException("Unsupported biome modifier type in " + file);
            }
            List<ResourceKey<Biome>> biomes = new ArrayList<>();
            for (String id : strings(json.get("biomes"))) {
                if (id.equals("#minecraft:is_overworld")) {
                    // The #minecraft:is_overworld tag becomes the keys of OverworldBiomes.BIOMES,
                    // and every other tag throws, unlike NeoForge, which resolves any biome tag.
                    biomes.addAll(OverworldBiomes.BIOMES.keySet());
                } else if (id.startsWith("#")) {
                    throw new IllegalStateException("Unsupported biome tag " + id + " in " + file);
                } else {
                    biomes.add(ResourceKey.create(Registries.BIOME, Identifier.parse(id)));
                }
            }
            List<ResourceKey<PlacedFeature>> features = strings(json.get("features")).stream()
                    .map(id -> ResourceKey.create(Registries.PLACED_FEATURE, Identifier.parse(id))).toList();
            modifiers.add(new AddFeatures(Set.copyOf(biomes), features,
                    GenerationStep.Decoration.valueOf(json.get("step").getAsString().toUpperCase(Locale.ROOT))));
        }
        return modifiers;
    }

    /** A string, or a list of strings. */
    private static List<String> strings(JsonElement json) {
        List<String> out = new ArrayList<>();
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(e -> out.add(e.getAsString()));
        } else {
            out.add(json.getAsString());
        }
        return out;
    }
}
