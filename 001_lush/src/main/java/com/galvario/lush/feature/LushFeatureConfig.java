/*
 * Holds five float chances as a record and converts them to and from named data fields through
 * CODEC. Only the first three chances must be present in data. The two bald-spot chances fall back
 * to 0.0 when their keys are absent. The shorter constructors fill the omitted chances with 0.0 in
 * the same way.
 */
package com.galvario.lush.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_3037;

public record LushFeatureConfig(float tallGrassChance, float fernChance, float largeFernChance, float baldPatchChance,
        float scatteredBaldSpotChance) implements class_3037 {

    public static final Codec<LushFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("tall_grass_chance").forGetter(LushFeatureConfig::tallGrassChance),
            Codec.FLOAT.fieldOf("fern_chance").forGetter(LushFeatureConfig::fernChance),
            Codec.FLOAT.fieldOf("large_fern_chance").forGetter(LushFeatureConfig::largeFernChance),
            Codec.FLOAT.fieldOf("bald_patch_chance").orElse(0.0f).forGetter(LushFeatureConfig::baldPatchChance),
            Codec.FLOAT.fieldOf("scattered_bald_spot_chance").orElse(0.0f)
                    .forGetter(LushFeatureConfig::scatteredBaldSpotChance)).apply(instance,
                            (tallGrassChance, fernChance, largeFernChance, baldPatchChance,
                                    scatteredBaldSpotChance) -> new LushFeatureConfig(tallGrassChance, fernChance,
                                            largeFernChance, baldPatchChance, scatteredBaldSpotChance)));

    /**
     * Gives the same result as decoding data that omits both bald-spot keys.
     */
    public LushFeatureConfig(float tallGrassChance, float fernChance, float largeFernChance) {
        this(tallGrassChance, fernChance, largeFernChance, 0.0f, 0.0f);
    }

    /**
     * Only the tall grass chance can come out nonzero here; the other four chances are 0.0.
     */
    public LushFeatureConfig(float tallGrassChance) {
        this(tallGrassChance, 0.0f, 0.0f, 0.0f, 0.0f);
    }
}
