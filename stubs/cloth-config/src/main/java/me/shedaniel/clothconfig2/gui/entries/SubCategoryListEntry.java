// Stand-in for Cloth Config's SubCategoryListEntry: a labelled group of entries.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;

public class SubCategoryListEntry extends AbstractConfigListEntry<Object> {
    private final List<AbstractConfigListEntry> entries;

    public SubCategoryListEntry(Component fieldName, List<AbstractConfigListEntry> entries) {
        super(fieldName);
        this.entries = List.copyOf(entries);
    }

    public List<AbstractConfigListEntry> getEntries() {
        return entries;
    }

    @Override
    public Optional<String> getError() {
        // Errors come back as plain strings prefixed with the group's name, where Cloth Config
        // gives a Component.
        return entries.stream().map(e -> (Optional<String>) e.getError()).flatMap(Optional::stream)
                .map(error -> getFieldName().getString() + "/" + error).findFirst();
    }

    @Override
    public void save() {
        entries.forEach(AbstractConfigListEntry::save);
    }
}
