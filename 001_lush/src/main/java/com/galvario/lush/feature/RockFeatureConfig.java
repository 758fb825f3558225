/*
 * Record of a per-placement rock chance and a minimum and maximum rock count. All three are
 * required when decoded through CODEC.
 */
package com.galvario.lush.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_3037;

public record RockFeatureConfig(float rockChance, int minRocksPerChunk, int maxRocksPerChunk) implements class_3037 {
    public static final Codec<RockFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("rock_chance").forGetter(RockFeatureConfig::rockChance),
            Codec.INT.fieldOf("min_rocks_per_chunk").forGetter(RockFeatureConfig::minRocksPerChunk),
            Codec.INT.fieldOf("max_rocks_per_chunk").forGetter(RockFeatureConfig::maxRocksPerChunk)
    ).apply(instance, RockFeatureConfig::new));
    
    /**
     * Defaults of 0.1, 1 and 3. In RockFeature these give a search radius of 8 and a count of 1
     * plus a draw bounded by 3.
     */
    public RockFeatureConfig() {
        this(0.1f, 1, 3);
    }
}
