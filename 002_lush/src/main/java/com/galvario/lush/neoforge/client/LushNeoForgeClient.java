package com.galvario.lush.neoforge.client;

import com.galvario.lush.client.LushClient;
import com.galvario.lush.client.LushConfigScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-only class; loading it on a dedicated server would fail, so only the client entry point
 * may reference it.
 */
@OnlyIn(Dist.CLIENT)
public final class LushNeoForgeClient {
    private LushNeoForgeClient() {}

    public static void init(IEventBus modEventBus, ModContainer modContainer) {
        // Colour handlers are always registered, whether or not the config screen is available.
        modEventBus.addListener(LushNeoForgeClient::registerColors);
        // The config screen needs Cloth Config; the parent argument is the screen to return to.
        if (ModList.get().isLoaded("cloth_config")) {
            modContainer.registerExtensionPoint(
                    IConfigScreenFactory.class,
                    (container, parent) -> LushConfigScreen.create(parent));
        }
    }

    // Registers the block-colour provider for the tinted blocks on the platform event.
    private static void registerColors(RegisterColorHandlersEvent.Block event) {
        // Applies LushClient's colour provider to every block in the TINTED set.
        event.register(LushClient.PROVIDER, LushClient.TINTED);
    }
}
