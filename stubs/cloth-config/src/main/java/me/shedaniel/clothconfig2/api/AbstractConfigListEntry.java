// Stand-in for Cloth Config's AbstractConfigListEntry: one labelled entry of a config screen.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;

import net.minecraft.network.chat.Component;

public abstract class AbstractConfigListEntry<T> {
    private final Component fieldName;

    protected AbstractConfigListEntry(Component fieldName) {
        this.fieldName = fieldName;
    }

    public Component getFieldName() {
        return fieldName;
    }

    /** Why the entry's value cannot be saved, if it cannot. */
    public abstract Optional<String> getError();

    /** Hands the entry's value to its save consumer. */
    public abstract void save();
}
