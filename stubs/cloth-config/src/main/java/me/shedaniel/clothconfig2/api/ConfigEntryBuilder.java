// Stand-in for Cloth Config's ConfigEntryBuilder: starts the entries the mod's screen uses.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.network.chat.Component;

public final class ConfigEntryBuilder {
    ConfigEntryBuilder() {
    }

    public FieldBuilder<Float> startFloatField(Component fieldName, float value) {
        return new FieldBuilder<>(fieldName, value, Float::parseFloat);
    }

    public FieldBuilder<Integer> startIntField(Component fieldName, int value) {
        return new FieldBuilder<>(fieldName, value, Integer::parseInt);
    }

    public FieldBuilder<Boolean> startBooleanToggle(Component fieldName, boolean value) {
        return new FieldBuilder<>(fieldName, value, text -> switch (text) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException("not true or false: " + text);
        });
    }

    /** A string list; typed as comma-separated text. */
    public FieldBuilder<List<String>> startStrList(Component fieldName, List<String> value) {
        // Here a list is one comma-split text, with blanks around commas dropped; Cloth Config
        // edits each element in its own cell.
        return new FieldBuilder<>(fieldName, value, text -> new ArrayList<>(List.of(text.split("\\s*,\\s*"))));
    }

    public SubCategoryBuilder startSubCategory(Component fieldName, List<AbstractConfigListEntry> entries) {
        return new SubCategoryBuilder(fieldName, entries);
    }
}
