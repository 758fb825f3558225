/*
 * Client-only entry point that registers one block color provider for every block in
 * LushClient.TINTED, so those blocks are tinted when rendered.
 */
package com.galvario.lush.fabric.client;

import com.galvario.lush.client.LushClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;

@Environment(EnvType.CLIENT)
public final class LushFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ColorProviderRegistry.BLOCK.register(LushClient.PROVIDER, LushClient.TINTED);
    }
}
