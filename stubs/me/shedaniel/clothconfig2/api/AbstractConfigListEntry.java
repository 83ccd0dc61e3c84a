// Stand-in for a Cloth Config 11 entry, its own builder: keeps its value, tooltip, text getter
// and save consumer. Setting its value plays a user's click.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class AbstractConfigListEntry<T> {
    private final Component name;
    private T value;
    private Component tooltip;
    private Function<T, Component> textGetter = value -> Component.m_237113_(String.valueOf(value));
    private Consumer<T> saveConsumer = value -> { };

    AbstractConfigListEntry(Component name, T value) {
        this.name = name;
        this.value = value;
    }

    public AbstractConfigListEntry<T> setDefaultValue(T defaultValue) {
        return this; // the stand-in screen has no reset button
    }

    public AbstractConfigListEntry<T> setTooltip(Component tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public AbstractConfigListEntry<T> setTextGetter(Function<T, Component> textGetter) {
        this.textGetter = textGetter;
        return this;
    }

    public AbstractConfigListEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> build() { return this; }
    public Component getFieldName() { return name; }
    public Component getTooltip() { return tooltip; }
    public void setValue(T value) { this.value = value; }
    /** The text the entry shows for its value. */
    public Component getText() { return textGetter.apply(value); }
    public void save() { saveConsumer.accept(value); }
}
