/*
 * Builds a Cloth Config screen with one entry for each value in Config.CLIENT and returns it ready
 * to open over the given parent. Each entry starts from the current config value and writes back
 * through its own save consumer, after which the saving runnable refreshes MovementBlur's stage
 * switches. Strengths are edited as integer sliders counted in tenths, so values are converted
 * both when the screen opens and when it saves.
 */
package com.eldedor.velocityblur.client;

import com.eldedor.velocityblur.Config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class VelocityBlurConfigScreen {
    public static Screen create(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(Component.m_237113_("Velocity Blur"));

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        ConfigCategory clientCategory = builder.getOrCreateCategory(Component.m_237113_("Client"));

        // Every default on this screen mirrors Config's default, so resetting an entry matches a
        // fresh config. Saving true here also turns hand blur on through applyStageConfig,
        // whatever the hand toggle says.
        clientCategory.addEntry(entryBuilder.startBooleanToggle(
            Component.m_237115_("option.velocityblur.hud.enabled"),
            Config.CLIENT.applyToHud.get())
            .setDefaultValue(false)
            .setTooltip(Component.m_237115_("tooltip.velocityblur.hud.enabled"))
            .setSaveConsumer(value -> Config.CLIENT.applyToHud.set(value))
            .build());

        clientCategory.addEntry(entryBuilder.startBooleanToggle(
            Component.m_237115_("option.velocityblur.hand.enabled"),
            Config.CLIENT.applyToHand.get())
            .setDefaultValue(true)
            .setTooltip(Component.m_237115_("tooltip.velocityblur.hand.enabled"))
            .setSaveConsumer(value -> Config.CLIENT.applyToHand.set(value))
            .build());

        clientCategory.addEntry(entryBuilder.startBooleanToggle(
            Component.m_237115_("option.velocityblur.chromatic.enabled"),
            Config.CLIENT.chromaticAberrationEnabled.get())
            .setDefaultValue(true)
            .setTooltip(Component.m_237115_("tooltip.velocityblur.chromatic.enabled"))
            .setSaveConsumer(value -> Config.CLIENT.chromaticAberrationEnabled.set(value))
            .build());

        clientCategory.addEntry(entryBuilder.startBooleanToggle(
            Component.m_237115_("option.velocityblur.speedhud.enabled"),
                Config.CLIENT.speedHudEnabled.get())
            .setDefaultValue(false)
            .setTooltip(Component.m_237115_("tooltip.velocityblur.speedhud.enabled"))
            .setSaveConsumer(v -> Config.CLIENT.speedHudEnabled.set(v))
            .build()
        );

        // The stored strength is multiplied by ten and rounded: 1.27 becomes 13, and saving writes
        // back 13 / 10.0 = 1.3.
        int initialChroma = (int) Math.round(Config.CLIENT.chromaticAberrationStrength.get() * 10.0);
        // The slider runs from 1 to 100, that is 0.1 to 10.0, and its label shows value / 10 with
        // two decimals, so 13 reads as 1.30.
        clientCategory.addEntry(entryBuilder.startIntSlider(
                Component.m_237115_("option.velocityblur.chromatic.strength"),
                initialChroma, 1, 100)
            .setDefaultValue(10)
            .setTextGetter(value -> Component.m_237113_(String.format("%.2f", value / 10.0)))
            .setTooltip(Component.m_237115_("tooltip.velocityblur.chromatic.strength"))
            .setSaveConsumer(value -> Config.CLIENT.chromaticAberrationStrength.set(value / 10.0))
            .build());

        clientCategory.addEntry(entryBuilder.startBooleanToggle(
                Component.m_237115_("option.velocityblur.distortion.enabled"),
                Config.CLIENT.distortionEnabled.get())
            .setDefaultValue(true)
            .setTooltip(Component.m_237115_("tooltip.velocityblur.distortion.enabled"))
            .setSaveConsumer(value -> Config.CLIENT.distortionEnabled.set(value))
            .build());

        // Same tenths conversion as the chromatic strength slider.
        int initialDist = (int) Math.round(Config.CLIENT.distortionStrength.get() * 10.0);
        clientCategory.addEntry(entryBuilder.startIntSlider(
                Component.m_237115_("option.velocityblur.distortion.strength"),
                initialDist, 1, 100)
            .setDefaultValue(10)
            .setTextGetter(value -> Component.m_237113_(String.format("%.2f", value / 10.0)))
            .setTooltip(Component.m_237115_("tooltip.velocityblur.distortion.strength"))
            .setSaveConsumer(value -> Config.CLIENT.distortionStrength.set(value / 10.0))
            .build());

        clientCategory.addEntry(entryBuilder.startBooleanToggle(
                Component.m_237115_("option.velocityblur.vignette.enabled"),
                Config.CLIENT.vignetteEnabled.get())
            .setDefaultValue(true)
            .setTooltip(Component.m_237115_("tooltip.velocityblur.vignette.enabled"))
            .setSaveConsumer(value -> Config.CLIENT.vignetteEnabled.set(value))
            .build());

        // Same tenths conversion as the chromatic strength slider.
        int initialVig = (int) Math.round(Config.CLIENT.vignetteStrength.get() * 10.0);
        clientCategory.addEntry(entryBuilder.startIntSlider(
                Component.m_237115_("option.velocityblur.vignette.strength"),
                initialVig, 1, 100)
            .setDefaultValue(10)
            .setTextGetter(value -> Component.m_237113_(String.format("%.2f", value / 10.0)))
            .setTooltip(Component.m_237115_("tooltip.velocityblur.vignette.strength"))
            .setSaveConsumer(value -> Config.CLIENT.vignetteStrength.set(value / 10.0))
            .build());

        // This runs after the save consumers have run, so it reads the values just set.
        builder.setSavingRunnable(MovementBlur::applyStageConfig);

        return builder.build();
    }
}
