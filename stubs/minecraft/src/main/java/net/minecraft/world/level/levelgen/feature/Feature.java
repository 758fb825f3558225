// Stand-in for Minecraft's Feature: places blocks at an origin, configured through its codec.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configCodec;

    public Feature(Codec<FC> configCodec) {
        this.configCodec = configCodec;
    }

    /** Returns whether anything was placed. */
    public abstract boolean place(FeaturePlaceContext<FC> context);

    /** This feature with the config that a configured-feature file gives it. */
    public ConfiguredFeature<FC, Feature<FC>> configured(JsonElement config) {
        return new ConfiguredFeature<>(this, configCodec.decode(config));
    }
}
