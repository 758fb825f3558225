/*
 * Exercises the NeoForge entry points on a private event bus and a container named lush. It checks
 * three things: features registered only once RegisterEvent is posted, colour handlers and a
 * config-screen factory set by the client init, and saves from that screen. FMLPaths is pointed at
 * a new temporary game directory before each test.
 */
package com.galvario.lush.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvario.lush.Lush;
import com.galvario.lush.client.LushClient;
import com.galvario.lush.config.ConfigManager;
import com.galvario.lush.neoforge.client.LushNeoForgeClient;
import com.galvario.lush.worldgen.LushFeatures;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LushNeoForgeTest {
    @TempDir
    Path gameDir;

    /**
     * These are instance fields, so each test gets its own bus and container and no listener
     * carries over.
     */
    private final IEventBus modBus = BusBuilder.builder().build();
    private final ModContainer container = new ModContainer("lush");

    @BeforeEach
    void paths() {
        FMLPaths.loadAbsolutePaths(gameDir);
    }

    @Test
    void registryEventRegistersTheThreeFeatures() {
        new LushNeoForge(modBus, container);
        // Constructing the mod must not register anything yet; the registry fills only when the
        // event is posted.
        assertTrue(BuiltInRegistries.FEATURE.getOptional(Lush.id("rock")).isEmpty());

        modBus.post(new RegisterEvent(BuiltInRegistries.FEATURE));
        assertSame(LushFeatures.VEGETATION, BuiltInRegistries.FEATURE.getOptional(Lush.id("lush_vegetation")).orElseThrow());
        assertSame(LushFeatures.ROCK, BuiltInRegistries.FEATURE.getOptional(Lush.id("rock")).orElseThrow());
        assertSame(LushFeatures.MUSHROOM_SCATTER, BuiltInRegistries.FEATURE.getOptional(Lush.id("mushroom_scatter")).orElseThrow());
    }

    @Test
    void clientRegistersColoursAndWithClothConfigAScreenFactory() {
        ModList.setLoaded(List.of("lush"));
        LushNeoForgeClient.init(modBus, container);
        // Without cloth_config in the mod list, init must leave the container with no screen
        // factory.
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isEmpty());

        ModList.setLoaded(List.of("lush", "cloth_config"));
        // Running init again on the same bus and container, now with cloth_config loaded, must add
        // the factory.
        LushNeoForgeClient.init(modBus, container);
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isPresent());
        BlockColors colors = new BlockColors();
        modBus.post(new RegisterColorHandlersEvent.Block(colors));
        for (Block block : LushClient.TINTED) {
            // Every block in TINTED must get that exact provider instance, not an equal copy.
            assertSame(LushClient.PROVIDER, colors.get(block));
        }
    }

    @Test
    void configScreenSavesIntoLushJsonOrRefusesOutOfBounds() throws Exception {
        new LushNeoForge(modBus, container);
        ModList.setLoaded(List.of("lush", "cloth_config"));
        LushNeoForgeClient.init(modBus, container);
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        Path file = gameDir.resolve("config/lush.json");

        ClothConfigScreen screen = (ClothConfigScreen) factory.createScreen(container, null);
        screen.set("General/Vegetation density", "2.5");
        screen.set("Vegetation (per biome group)/plains/Density", "0.9");
        screen.set("Rocks/Slab blocks", "minecraft:andesite_slab");
        // An empty result means every entry saved and the saving runnable ran, which should update
        // both the file and the in-memory config checked next.
        assertTrue(screen.save().isEmpty());
        assertTrue(Files.readString(file).contains("\"vegetationDensity\": 2.5"));
        assertEquals(0.9f, ConfigManager.getConfig().vegetationFor("plains").density);
        assertEquals(List.of(Blocks.ANDESITE_SLAB.defaultBlockState()), List.<BlockState>of(ConfigManager.getConfig().resolvedSlabs()));

        // This snapshot lets the refused save below be shown to leave the file untouched.
        String saved = Files.readString(file);
        screen = (ClothConfigScreen) factory.createScreen(container, null);
        screen.set("General/Vegetation density", "3.5");
        screen.set("General/Snow replace chance", "1.5");
        // A chance of 1.5 is out of bounds, so the save is refused with that entry named. The
        // valid 3.5 typed beside it must reach neither the file nor the config.
        assertTrue(screen.save().orElseThrow().contains("Snow replace chance"));
        assertEquals(saved, Files.readString(file));
        assertEquals(2.5f, ConfigManager.getConfig().vegetationDensity());
    }
}
