/*
 * Record pairing a mushroom count with a red-mushroom chance. Both keys are required by its CODEC,
 * which builds instances through the canonical constructor with the fields in declaration order.
 */
package com.galvario.lush.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_3037;

public record MushroomFeatureConfig(int mushroomCount, float redMushroomChance) implements class_3037 {
    public static final Codec<MushroomFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("mushroom_count").forGetter(MushroomFeatureConfig::mushroomCount),
            Codec.FLOAT.fieldOf("red_mushroom_chance").forGetter(MushroomFeatureConfig::redMushroomChance)).apply(instance, MushroomFeatureConfig::new));
}
