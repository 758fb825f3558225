package com.galvario.lush.neoforge;

import com.galvario.lush.Lush;
import com.galvario.lush.worldgen.LushFeatures;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.registries.DeferredRegister;

// Common half of the NeoForge mod, loaded on both sides. Registers the mod's
// worldgen features through a DeferredRegister and initialises the shared code.
@Mod("lush")
public final class LushNeoForge {
    private static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.FEATURE, "lush");
    static {
        // Each supplier runs only when the registry event fires, handing over the shared
        // LushFeatures instances; the name becomes the registry path under "lush".
        FEATURES.register(LushFeatures.VEGETATION_NAME, () -> LushFeatures.VEGETATION);
        FEATURES.register(LushFeatures.ROCK_NAME, () -> LushFeatures.ROCK);
        FEATURES.register(LushFeatures.MUSHROOM_NAME, () -> LushFeatures.MUSHROOM_SCATTER);
    }

    public LushNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        // Must be attached during construction, before the mod bus fires registry events, or the
        // entries above are never added.
        FEATURES.register(modEventBus);
        Lush.init(FMLPaths.CONFIGDIR.get());
    }
}
