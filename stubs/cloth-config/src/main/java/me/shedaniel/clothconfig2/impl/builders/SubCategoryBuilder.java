// Stand-in for Cloth Config's SubCategoryBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.minecraft.network.chat.Component;

/**
 * Takes its entries whole when built, unlike Cloth Config's builder, which is itself a list.
 */
public class SubCategoryBuilder {
    private final Component fieldName;
    private final List<AbstractConfigListEntry> entries;

    public SubCategoryBuilder(Component fieldName, List<AbstractConfigListEntry> entries) {
        this.fieldName = fieldName;
        this.entries = entries;
    }

    public SubCategoryListEntry build() {
        return new SubCategoryListEntry(fieldName, entries);
    }
}
