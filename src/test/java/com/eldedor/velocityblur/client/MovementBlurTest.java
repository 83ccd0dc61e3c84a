/*
 * Drives MovementBlur through Launcher ticks and frames and reads the uniform values recorded at
 * each blur draw. Each step moves the player speed/20 blocks along x and returns the draws for
 * each render event. The tests check when passes are drawn, how intensity grows, and that a new
 * player object or a failed shader load leaves the blur off.
 */
package com.eldedor.velocityblur.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.fml.common.Mod;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MovementBlurTest {
    private Launcher launcher;

    @BeforeEach
    void start() throws Exception {
        launcher = new Launcher();
        launcher.start(Map.of());
        // One still tick before each test, so the player already has a prior tick when the test's
        // first step moves it.
        launcher.step(0);
    }

    private static List<Map<String, float[]>> draws(Launcher.Frame frame, String event) {
        return frame.draws().get(event);
    }

    @Test
    void fastPlayerGetsTwoPassesWithRisingIntensityAndASlowOneNone() throws Exception {
        // At 5 blocks/s the world stage draws nothing.
        assertTrue(draws(launcher.step(5), "level").isEmpty());

        // get(0) fails if nothing is drawn, so the blur has to start on the first tick at 30
        // blocks/s.
        float first = draws(launcher.step(30), "level").get(0).get("Intensity")[0];
        List<Map<String, float[]>> level = draws(launcher.step(30), "level");
        // step(30) moves 1.5 blocks in one tick, and 1.5 × 20 ticks gives the 30 blocks/s read
        // here.
        assertEquals(30.0, MovementBlur.getSpeedResult().getSpeed(), 1e-9);
        // Two passes per stage: only the first carries the intensity and vignette, and the second
        // draws with an intensity of 0.
        assertEquals(2, level.size());
        assertTrue(level.get(0).get("Intensity")[0] > first);
        assertEquals(1.0f, level.get(0).get("Vignette")[0]);
        assertEquals(0.0f, level.get(1).get("Intensity")[0]);
    }

    @Test
    void newPlayerObjectStartsAgainFromZero() throws Exception {
        launcher.step(30);
        launcher.step(30);
        // ClientForgeEvents compares the player by identity, so a new object counts as a fresh
        // start even though the next step still moves it 1.5 blocks.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer();

        Launcher.Frame frame = launcher.step(30);
        assertEquals(0.0, frame.speed());
        assertTrue(draws(frame, "level").isEmpty());
    }

    @Test
    void handStageNeedsFirstPersonAndHudStageNeedsApplyToHud() throws Exception {
        Launcher.Frame frame = launcher.step(30);
        assertEquals(2, draws(frame, "guiPre").size());
        assertTrue(draws(frame, "guiPost").isEmpty());

        Minecraft.m_91087_().f_91066_.setCameraType(CameraType.THIRD_PERSON_BACK);
        // A static flag set directly here; the config screen test shows that Launcher.start in the
        // next setup sets it again from the config.
        MovementBlur.APPLY_TO_HUD = true;
        frame = launcher.step(30);
        assertTrue(draws(frame, "guiPre").isEmpty());
        assertEquals(2, draws(frame, "guiPost").size());
    }

    @Test
    void missingShaderIsLoggedAndLeavesBlurOff() throws Exception {
        // Drops the shader that setup loaded, so only the failing load below decides whether the
        // blur draws.
        MovementBlur.setShader(null);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The failure is expected to be logged, not thrown out of post, so standard error is
        // captured to look for the message.
        System.setErr(new PrintStream(log, true));
        try {
            launcher.post(Mod.EventBusSubscriber.Bus.MOD, new RegisterShadersEvent(location -> {
                throw new FileNotFoundException(location.toString());
            }));
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Failed to load blur shader"));
        // Even at 60 blocks/s nothing is drawn without a shader.
        assertTrue(draws(launcher.step(60), "level").isEmpty());
    }
}
