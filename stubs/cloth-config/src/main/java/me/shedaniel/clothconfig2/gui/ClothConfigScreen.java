// Stand-in for Cloth Config's screen: lists its categories and entries, lets an entry be set by its
// labels ("Category/Entry" or "Category/Group/Entry"), and saves: a value outside its bounds refuses
// the save and names the entry, else every entry's save consumer runs, then the saving runnable.
package me.shedaniel.clothconfig2.gui;

import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.FieldListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Component title, Screen parent, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = List.copyOf(categories);
        this.savingRunnable = savingRunnable;
    }

    public Screen getParent() {
        return parent;
    }

    /** Types {@code text} into the entry at {@code path}, labels joined by "/". */
    public void set(String path, String text) {
        String[] labels = path.split("/");
        List<AbstractConfigListEntry> entries = categories.stream()
                .filter(c -> c.getCategoryKey().getString().equals(labels[0]))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("No category " + labels[0]))
                .getEntries();
        for (int i = 1; i < labels.length; i++) {
            String label = labels[i];
            AbstractConfigListEntry entry = entries.stream()
                    .filter(e -> e.getFieldName().getString().equals(label))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("No entry " + path));
            if (i == labels.length - 1 && entry instanceof FieldListEntry<?> field) {
                field.setValue(text);
                return;
            }
            if (!(entry instanceof SubCategoryListEntry group)) {
                throw new IllegalArgumentException("No entry " + path);
            }
            entries = group.getEntries();
        }
        throw new IllegalArgumentException("No entry " + path);
    }

    /** Saves every entry, or none: returns why the save was refused, if it was. */
    public Optional<String> save() {
        for (ConfigCategory category : categories) {
            for (AbstractConfigListEntry entry : category.getEntries()) {
                Optional<String> error = entry.getError();
                if (error.isPresent()) {
                    return Optional.of(category.getCategoryKey().getString() + "/" + error.get());
                }
            }
        }
        categories.forEach(c -> c.getEntries().forEach(AbstractConfigListEntry::save));
        savingRunnable.run();
        return Optional.empty();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(title.getString());
        for (ConfigCategory category : categories) {
            out.append("\n  [").append(category.getCategoryKey().getString()).append(']');
            category.getEntries().forEach(e -> describe(out, e, "    "));
        }
        return out.toString();
    }

    private static void describe(StringBuilder out, AbstractConfigListEntry entry, String indent) {
        if (entry instanceof SubCategoryListEntry group) {
            out.append('\n').append(indent).append(group.getFieldName().getString()).append(':');
            group.getEntries().forEach(e -> describe(out, e, indent + "  "));
        } else {
            out.append('\n').append(indent).append(entry);
        }
    }
}
