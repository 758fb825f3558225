// Stand-in for Fabric Loader's launcher: does the host's part. It reads every fabric.mod.json on the
// classpath, calls the "main" entrypoints, then the "client" ones (none with --server), or with
// --datagen the "fabric-datagen" ones instead and stops there; then generates the stand-in world
// with the biome modifications the mods made. Options: see GameRun, plus --datagen.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.GameRun;
import net.minecraft.server.level.WorldGenRegion;

public final class Knot {
    private Knot() {
    }

    public static void main(String[] args) throws Exception {
        GameRun run = new GameRun(args);
        FabricLoader.getInstance().setGameDir(run.gameDir());
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        // Every fabric.mod.json found is loaded with no check of dependencies, versions or
        // duplicate ids, which Fabric Loader resolves before any entrypoint runs.
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        System.out.println("Loading mods: " + mods.stream().map(m -> m.get("id").getAsString()).toList()
                + (run.server() ? " (dedicated server)" : " (client)"));

        invoke(mods, "main", ModInitializer.class, ModInitializer::onInitialize);
        run.printConfigAndFeatures(FabricLoader.getInstance().getConfigDir());
        if (run.flag("datagen")) {
            invoke(mods, "fabric-datagen", DataGeneratorEntrypoint.class,
                    e -> e.onInitializeDataGenerator(new FabricDataGenerator()));
            return;
        }
        if (!run.server()) {
            invoke(mods, "client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        }
        WorldGenRegion level = run.generate(BiomeModifications::features);
        if (!run.server()) {
            run.printTints(level);
        }
    }

    private static <T> void invoke(List<JsonObject> mods, String entrypoint, Class<T> type, Consumer<T> call)
            throws ReflectiveOperationException {
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(entrypoint)) {
                continue;
            }
            for (JsonElement name : entrypoints.getAsJsonArray(entrypoint)) {
                System.out.println("Entrypoint " + entrypoint + " of " + mod.get("id").getAsString() + ": " + name.getAsString());
                // Each name is taken as a class with a no-argument constructor, whereas Fabric
                // Loader also accepts "Class::member" references and language adapters.
                Class<?> cls = Class.forName(name.getAsString(), true, Thread.currentThread().getContextClassLoader());
                call.accept(type.cast(cls.getDeclaredConstructor().newInstance()));
            }
        }
    }
}
