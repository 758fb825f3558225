package com.galvario.lush.neoforge;

import com.galvario.lush.neoforge.client.LushNeoForgeClient;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

// Client-only entry point. @Mod(dist = CLIENT) makes NeoForge load this class
// on the physical client and never on the dedicated server.
@Mod(value = "lush", dist = Dist.CLIENT)
public final class LushNeoForgeClientMod {
    public LushNeoForgeClientMod(IEventBus modEventBus, ModContainer modContainer) {
        // All client setup lives in the client package and is reached only through this
        // client-only entry point.
        LushNeoForgeClient.init(modEventBus, modContainer);
    }
}
