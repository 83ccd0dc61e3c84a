// Stand-in for Cloth Config 11's ConfigEntryBuilder.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public AbstractConfigListEntry<Boolean> startBooleanToggle(Component name, boolean value) { return new AbstractConfigListEntry<>(name, value); }
    /**
     * Ignores min and max, which Cloth Config's slider enforces.
     */
    public AbstractConfigListEntry<Integer> startIntSlider(Component name, int value, int min, int max) { return new AbstractConfigListEntry<>(name, value); }
}
