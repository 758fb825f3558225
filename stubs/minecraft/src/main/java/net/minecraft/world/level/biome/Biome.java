// Stand-in for Minecraft's Biome: base temperature and grass colour only.
package net.minecraft.world.level.biome;

public record Biome(float baseTemperature, int grassColor) {

    public float getBaseTemperature() {
        return baseTemperature;
    }
}
