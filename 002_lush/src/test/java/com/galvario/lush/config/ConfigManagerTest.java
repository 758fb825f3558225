/*
 * Calls ConfigManager.init on a temporary directory and reads back lush.json for three load paths:
 * no file, an unparsable file and a file with no version. The corrupt file and the old file should
 * both survive as lush.json.bak, while a current-version file is written in their place. The last
 * test works on a LushConfig directly and checks how slab ids become block states, including after
 * invalidateSlabs.
 */
package com.galvario.lush.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigManagerTest {
    @TempDir
    Path dir;

    private JsonObject file() throws Exception {
        // The file is parsed afresh on each call, so every assertion sees what is on disk after
        // init.
        return JsonParser.parseString(Files.readString(dir.resolve("lush.json"))).getAsJsonObject();
    }

    @Test
    void missingFileIsWrittenWithDefaults() throws Exception {
        ConfigManager.init(dir);

        assertEquals(ConfigMigrations.CURRENT_VERSION, file().get("configVersion").getAsInt());
        assertEquals(0.85f, file().getAsJsonObject("general").get("snowReplaceChance").getAsFloat());
        // The default rock table has nine entries, so a change to it shows up here.
        assertEquals(9, file().getAsJsonObject("biomeRocks").size());
    }

    @Test
    void corruptFileIsKeptAsBackupAndRegenerated() throws Exception {
        Files.writeString(dir.resolve("lush.json"), "{ not json");
        ConfigManager.init(dir);

        assertEquals("{ not json", Files.readString(dir.resolve("lush.json.bak")));
        assertEquals(ConfigMigrations.CURRENT_VERSION, file().get("configVersion").getAsInt());
        // The regenerated config must also be the one held in memory, with density back at 1.0.
        assertEquals(1.0f, ConfigManager.getConfig().vegetationDensity());
    }

    @Test
    void versionZeroFileIsMigrated() throws Exception {
        String old = """
                {"general": {"vegetationDensity": 3.0, "enableRocks": false},
                 "rocks": {"slabBlocks": ["minecraft:oak_log"], "doubleSlabChance": 0.5},
                 "biomeRocks": {"plains": {"chance": 0.9, "min": 4, "max": 8}}}""";
        Files.writeString(dir.resolve("lush.json"), old);
        ConfigManager.init(dir);

        LushConfig config = ConfigManager.getConfig();
        LushConfig defaults = new LushConfig();
        // Slab blocks and the per-biome rock table from version zero are replaced by defaults, so
        // the plains chance of 0.9 becomes 0.08. The general flags and the double-slab chance keep
        // their old values.
        assertEquals(defaults.rocks.slabBlocks, config.rocks.slabBlocks);
        assertEquals(defaults.biomeRocks.keySet(), config.biomeRocks.keySet());
        assertEquals(0.08f, config.rockFor("plains").chance);
        assertEquals(3.0f, config.vegetationDensity());
        assertEquals(false, config.rocksEnabled());
        assertEquals(0.5f, config.doubleSlabChance());
        assertEquals(Blocks.STONE_SLAB.defaultBlockState(), config.resolvedSlabs()[0]);
        assertEquals(old, Files.readString(dir.resolve("lush.json.bak")));
        assertEquals(ConfigMigrations.CURRENT_VERSION, file().get("configVersion").getAsInt());
    }

    @Test
    void resolvedSlabsSkipsBadIdsAndFallsBackToStoneSlab() {
        LushConfig config = new LushConfig();
        // These entries fail in turn: text that is not an id, a block that is not a slab, and an
        // id with no block. Only the andesite slab remains.
        config.rocks.slabBlocks = List.of("Not An Id!", "minecraft:oak_log", "minecraft:no_such_slab", "minecraft:andesite_slab");
        assertArrayEquals(new BlockState[] {Blocks.ANDESITE_SLAB.defaultBlockState()}, config.resolvedSlabs());

        config.rocks.slabBlocks = List.of("minecraft:oak_log");
        config.invalidateSlabs();
        // A list with no usable entry falls back to a single stone slab.
        assertArrayEquals(new BlockState[] {Blocks.STONE_SLAB.defaultBlockState()}, config.resolvedSlabs());
    }
}
