/*
 * Defines the mod's client settings with Forge's config spec builder and reapplies the blur stage
 * switches whenever that spec is loaded or reloaded. The static initializer builds the Client
 * holder and its spec in one step, so CLIENT and CLIENT_SPEC describe the same set of values.
 * Other code reads and writes settings through Config.CLIENT, and MovementBlur.applyStageConfig
 * copies the HUD and hand switches into the static fields its render path checks.
 */
package com.eldedor.velocityblur;

import com.eldedor.velocityblur.client.MovementBlur;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Subscribed on the mod event bus for the client side only, so onLoad receives config events and
 * is not wired up on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "velocityblur", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final Client CLIENT;

    static {
        // configure hands the builder to the Client constructor, which defines every value, then
        // returns that Client together with the finished spec.
        final Pair<Client, ForgeConfigSpec> clientSpecPair = new ForgeConfigSpec.Builder().configure(Client::new);
        CLIENT = clientSpecPair.getLeft();
        CLIENT_SPEC = clientSpecPair.getRight();
    }

    /**
     * Forge fires this on the mod bus when a config is loaded or reloaded, so the saved stage
     * switches take effect at start and not only on Save.
     */
    @SubscribeEvent
    public static void onLoad(ModConfigEvent event) {
        // Compared by identity, so load events for any other config leave the stage switches
        // untouched.
        if (event.getConfig().getSpec() == CLIENT_SPEC) {
            MovementBlur.applyStageConfig();
        }
    }

    /**
     * Holds one handle per setting: get() reads the current value and set() changes it, as the
     * config screen's save consumers do.
     */
    public static class Client {
        public final ForgeConfigSpec.BooleanValue chromaticAberrationEnabled;
        public final ForgeConfigSpec.DoubleValue chromaticAberrationStrength;
        public final ForgeConfigSpec.BooleanValue distortionEnabled;
        public final ForgeConfigSpec.DoubleValue distortionStrength;
        public final ForgeConfigSpec.BooleanValue vignetteEnabled;
        public final ForgeConfigSpec.DoubleValue vignetteStrength;
        public final ForgeConfigSpec.BooleanValue applyToHud;
        public final ForgeConfigSpec.BooleanValue applyToHand;
        public final ForgeConfigSpec.BooleanValue speedHudEnabled;

        public Client(ForgeConfigSpec.Builder builder) {
            builder.comment("Client settings for Velocity Blur");
            // push opens the client section, so every key defined below sits under that path until
            // the matching pop at the end of the constructor.
            builder.push("client");

            this.chromaticAberrationEnabled = builder
                .comment("Enable chromatic aberration")
                .define("chromaticAberrationEnabled", true);

            // Each strength is limited to 0.0 through 10.0 with a default of 1.0; the config
            // screen edits it as a slider counted in tenths.
            this.chromaticAberrationStrength = builder
                .comment("Chromatic aberration strength")
                .defineInRange("chromaticAberrationStrength", 1.0, 0.0, 10.0);

            this.distortionEnabled = builder
                .comment("Enable screen distortion")
                .define("distortionEnabled", true);

            this.distortionStrength = builder
                .comment("Screen distortion strength")
                .defineInRange("distortionStrength", 1.0, 0.0, 10.0);

            this.vignetteEnabled = builder
                .comment("Enable vignette effect")
                .define("vignetteEnabled", true);

            this.vignetteStrength = builder
                .comment("Vignette strength")
                .defineInRange("vignetteStrength", 1.0, 0.0, 10.0);

            // This value alone does not switch on hand blur. MovementBlur.applyStageConfig, run on
            // Save and when the config loads, also forces MovementBlur.APPLY_TO_HAND on whenever
            // this is true.
            this.applyToHud = builder
                .comment("Apply effect to HUD (also applies to hand when enabled)")
                .define("applyToHud", false);

            this.applyToHand = builder
                .comment("Apply effect to player's hand/world items")
                .define("applyToHand", true);

            this.speedHudEnabled = builder
                .comment("Enable speed HUD at top-right")
                .define("speedHudEnabled", false);

            builder.pop();
        }
    }
}
