package com.eldedor.velocityblur;

import com.eldedor.velocityblur.client.VelocityBlurConfigScreen;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The same id is the modid in ClientForgeEvents; Forge ties event subscribers to a mod by it, so
 * change both together.
 */
@Mod("velocityblur")
public class VelocityBlurMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("velocityblur");

    /**
     * Forge constructs this once while loading mods. It registers the client config and the
     * factory that opens the Cloth Config screen from the mod list.
     */
    public VelocityBlurMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPEC);
        // Forge hands the factory the game and the screen it was opened from; only that parent
        // screen is passed on.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
            () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> VelocityBlurConfigScreen.create(parent)));
    }
}
