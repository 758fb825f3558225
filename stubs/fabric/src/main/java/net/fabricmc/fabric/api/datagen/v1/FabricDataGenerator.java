// Stand-in for Fabric API's FabricDataGenerator: the generator handed to datagen entrypoints; it
// has no providers to run.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
