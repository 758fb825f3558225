// Stand-in for Cloth Config's field builders (float, int, boolean toggle, string list).
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.gui.entries.FieldListEntry;

import net.minecraft.network.chat.Component;

/**
 * Cloth Config has one builder per value type; this single generic builder turns typed text into a
 * value through the given parser.
 */
public class FieldBuilder<T> {
    private final Component fieldName;
    private final T value;
    private final Function<String, T> parser;
    private T defaultValue;
    private T min;
    private T max;
    private Component tooltip;
    private Consumer<T> saveConsumer;

    public FieldBuilder(Component fieldName, T value, Function<String, T> parser) {
        this.fieldName = fieldName;
        this.value = value;
        this.parser = parser;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public FieldBuilder<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public FieldBuilder<T> setTooltip(Component tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public FieldListEntry<T> build() {
        return new FieldListEntry<>(fieldName, value, defaultValue, min, max, tooltip, saveConsumer, parser);
    }
}
