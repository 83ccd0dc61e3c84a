// Stand-in for Cloth Config 11's config screen: its Save runs every entry's save consumer, then the
// saving runnable.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() { return categories; }

    public void save() {
        categories.forEach(category -> category.getEntries().forEach(entry -> entry.save()));
        savingRunnable.run();
    }
}
