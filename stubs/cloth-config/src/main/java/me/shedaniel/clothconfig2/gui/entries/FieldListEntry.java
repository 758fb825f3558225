// Stand-in for Cloth Config's value entries (float, int, boolean, string list): a value with its
// default, bounds, tooltip and save consumer; set from text as a player would type it.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;

/**
 * One generic entry here stands for Cloth Config's separate float, integer, toggle and string-list
 * entries; its value is set by parsing trimmed text, and getError gives a plain string where Cloth
 * Config gives a Component.
 */
public class FieldListEntry<T> extends AbstractConfigListEntry<T> {
    private T value;
    private final T defaultValue;
    private final T min;
    private final T max;
    private final Component tooltip;
    private final Consumer<T> saveConsumer;
    private final Function<String, T> parser;

    public FieldListEntry(Component fieldName, T value, T defaultValue, T min, T max, Component tooltip,
                          Consumer<T> saveConsumer, Function<String, T> parser) {
        super(fieldName);
        this.value = value;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        this.tooltip = tooltip;
        this.saveConsumer = saveConsumer;
        this.parser = parser;
    }

    public T getValue() {
        return value;
    }

    public void setValue(String text) {
        value = parser.apply(text.trim());
    }

    @Override
    @SuppressWarnings("unchecked")
    public Optional<String> getError() {
        if (min != null && ((Comparable<T>) value).compareTo(min) < 0) {
            return Optional.of(getFieldName().getString() + ": " + value + " is below the minimum " + min);
        }
        if (max != null && ((Comparable<T>) value).compareTo(max) > 0) {
            return Optional.of(getFieldName().getString() + ": " + value + " is above the maximum " + max);
        }
        return Optional.empty();
    }

    @Override
    public void save() {
        if (saveConsumer != null) {
            saveConsumer.accept(value);
        }
    }

    @Override
    public String toString() {
        return getFieldName().getString() + " = " + value
                + (defaultValue == null ? "" : " (default " + defaultValue + ")")
                + (min == null && max == null ? "" : " [" + (min == null ? "" : min) + ".." + (max == null ? "" : max) + "]")
                + (tooltip == null ? "" : " - " + tooltip.getString());
    }
}
