/*
 * Opens the config screen through the registered factory after a Launcher start. It checks what
 * saving writes to Config and to MovementBlur's static flags, and that loading a config alone sets
 * those flags the same way. It also checks that each entry's label and tooltip key is present in
 * the English language file. Entries are found by comparing their field name text with keys such
 * as option.velocityblur.hud.enabled.
 */
package com.eldedor.velocityblur.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eldedor.velocityblur.Config;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.Launcher;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.Test;

class VelocityBlurConfigScreenTest {
    private static ClothConfigScreen openScreen() throws Exception {
        new Launcher().start(Map.of());
        // Applied with a null parent screen; only the returned screen is used.
        return (ClothConfigScreen) ModLoadingContext.get().getExtension(ConfigScreenHandler.ConfigScreenFactory.class)
            .screenFunction().apply(Minecraft.m_91087_(), null);
    }

    @SuppressWarnings("unchecked")
    private static <T> AbstractConfigListEntry<T> entry(ClothConfigScreen screen, String option) {
        // Only the first category is searched, and orElseThrow fails the test when no entry has
        // that key.
        return (AbstractConfigListEntry<T>) screen.getCategories().get(0).getEntries().stream()
            .filter(entry -> entry.getFieldName().getString().equals("option.velocityblur." + option)).findFirst().orElseThrow();
    }

    @Test
    void savingHudBlurOnAndHandBlurOffKeepsHandBlurOnAndSlidersSaveTenths() throws Exception {
        ClothConfigScreen screen = openScreen();
        entry(screen, "hud.enabled").setValue(true);
        entry(screen, "hand.enabled").setValue(false);
        AbstractConfigListEntry<Integer> slider = entry(screen, "vignette.strength");
        // Slider value 25 is saved as 25 / 10 = 2.5 in the config and shown as "2.50".
        slider.setValue(25);
        screen.save();

        assertEquals(true, Config.CLIENT.applyToHud.get());
        assertEquals(false, Config.CLIENT.applyToHand.get());
        // Though hand blur is saved as off, MovementBlur keeps hand blur on whenever HUD blur is
        // on, while Config keeps what was saved.
        assertTrue(MovementBlur.APPLY_TO_HUD && MovementBlur.APPLY_TO_HAND);
        assertEquals(2.5, Config.CLIENT.vignetteStrength.get());
        assertEquals("2.50", slider.getText().getString());
    }

    @Test
    void loadedConfigWithHudBlurSetsBothStagesWithoutTheScreen() throws Exception {
        // Loading applyToHud true and applyToHand false sets the same pair of flags as saving
        // through the screen.
        new Launcher().start(Map.of("applyToHud", "true", "applyToHand", "false"));
        assertTrue(MovementBlur.APPLY_TO_HUD && MovementBlur.APPLY_TO_HAND);

        // With applyToHud at its default, applyToHand false leaves both flags off.
        new Launcher().start(Map.of("applyToHand", "false"));
        assertTrue(!MovementBlur.APPLY_TO_HUD && !MovementBlur.APPLY_TO_HAND);
    }

    @Test
    void everyLabelAndTooltipHasEnglishText() throws Exception {
        // Reads the language file from the classpath as UTF-8 JSON.
        JsonObject english = JsonParser.parseReader(new InputStreamReader(
            getClass().getResourceAsStream("/assets/velocityblur/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        List<AbstractConfigListEntry<?>> entries = openScreen().getCategories().get(0).getEntries();

        // Nine entries, as many as the nine config values.
        assertEquals(9, entries.size());
        for (AbstractConfigListEntry<?> entry : entries) {
            // The key is also the failure message, so a missing translation is named.
            assertTrue(english.has(entry.getFieldName().getString()), entry.getFieldName().getString());
            assertTrue(english.has(entry.getTooltip().getString()), entry.getTooltip().getString());
        }
    }
}
