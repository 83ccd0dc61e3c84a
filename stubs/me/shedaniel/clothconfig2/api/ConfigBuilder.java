// Stand-in for Cloth Config 11's ConfigBuilder: collects categories and builds a screen that saves them.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Component title;
    private Runnable savingRunnable = () -> { };

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    public ConfigBuilder setParentScreen(Screen parent) {
        // The stand-in screen never closes, so it never returns to its parent.
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }
    public ConfigCategory getOrCreateCategory(Component name) { return categories.computeIfAbsent(name.getString(), key -> new ConfigCategory()); }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public Screen build() { return new ClothConfigScreen(title, List.copyOf(categories.values()), savingRunnable); }
}
