// Stand-in for FML's ModList: the ids of the loaded mods.
package net.neoforged.fml;

import java.util.List;

public final class ModList {
    private static ModList instance = new ModList(List.of());

    private final List<String> modIds;

    private ModList(List<String> modIds) {
        this.modIds = List.copyOf(modIds);
    }

    public static ModList get() {
        return instance;
    }

    /** Set by the loader once it has read every mod's metadata. */
    public static void setLoaded(List<String> modIds) {
        instance = new ModList(modIds);
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
