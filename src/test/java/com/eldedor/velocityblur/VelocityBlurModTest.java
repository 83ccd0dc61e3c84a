/*
 * Checks that constructing the mod through Launcher registers the client config spec and a config
 * screen factory that builds a ClothConfigScreen. It also checks that loading the config file
 * gives nine client values and replaces strengths outside 0 to 10.
 */
package com.eldedor.velocityblur;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.util.Map;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

class VelocityBlurModTest {
    @Test
    void loadingRegistersClientConfigAndConfigScreenFactory() throws Exception {
        // Constructing a Launcher already constructs the @Mod class, so registration is in place
        // without calling start.
        new Launcher();

        assertSame(Config.CLIENT_SPEC, ModLoadingContext.get().getConfig(ModConfig.Type.CLIENT).getSpec());
        ConfigScreenHandler.ConfigScreenFactory factory = ModLoadingContext.get().getExtension(ConfigScreenHandler.ConfigScreenFactory.class);
        // The factory is applied with a null parent screen; only the type of the returned screen
        // is checked.
        assertInstanceOf(ClothConfigScreen.class, factory.screenFunction().apply(Minecraft.m_91087_(), null));
    }

    @Test
    void clientConfigHasNineKeysUnderClientAndKeepsStrengthsWithin0To10() throws Exception {
        // Launcher.toml turns "10.5" into a Double above the allowed range, so vignetteStrength
        // reads back as 1.0 rather than 10.5 or 10, while 0 on the lower edge is kept.
        new Launcher().start(Map.of("vignetteStrength", "10.5", "distortionStrength", "0"));

        Map<String, ForgeConfigSpec.ConfigValue<?>> values = Config.CLIENT_SPEC.getValues();
        // Launcher.start matches settings only by the last part of each dotted path, so all nine
        // keys share the client prefix.
        assertEquals(9, values.size());
        assertTrue(values.keySet().stream().allMatch(path -> path.startsWith("client.")));
        // The hand and HUD flags are not given here, so these are their defaults.
        assertEquals(true, Config.CLIENT.applyToHand.get());
        assertEquals(false, Config.CLIENT.applyToHud.get());
        assertEquals(1.0, Config.CLIENT.vignetteStrength.get());
        assertEquals(0.0, Config.CLIENT.distortionStrength.get());
    }
}
