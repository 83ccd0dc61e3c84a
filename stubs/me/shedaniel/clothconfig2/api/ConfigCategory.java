// Stand-in for Cloth Config 11's ConfigCategory: its entries in order.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

public class ConfigCategory {
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

    public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) {
        entries.add(entry);
        return this;
    }

    public List<AbstractConfigListEntry<?>> getEntries() { return entries; }
}
