/*
 * Checks the speed HUD text: its wording and top-right place after the player object goes away and
 * returns, and that nothing is drawn when speedHudEnabled is left at its default.
 */
package com.eldedor.velocityblur.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.Test;

class SpeedHudTest {
    @Test
    void showsSpeedAtTopRightAndStartsFreshAfterThePlayerIsGone() throws Exception {
        Launcher launcher = new Launcher();
        launcher.start(Map.of("speedHudEnabled", "true"));
        launcher.step(30);
        launcher.step(30);
        // A null player for one tick resets the HUD in ClientForgeEvents, and the new player
        // object resets it once more.
        Minecraft.m_91087_().f_91074_ = null;
        launcher.step(0);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer();

        // The first tick with the new player shows 0.00 although it moved half a block.
        assertEquals("0.00 blocks/s", launcher.step(10).texts().get(0).text());
        List<GuiGraphics.Text> texts = launcher.step(10).texts();
        // On the second tick x is 427 − 5 − 14 × 6 = 338: the window width, less a 5 margin, less
        // the 14 characters of "10.00 blocks/s" at 6 pixels each.
        assertEquals(List.of(new GuiGraphics.Text("10.00 blocks/s", 427 - 5 - 14 * 6, 5, 0xFFFFFF)), texts);
    }

    @Test
    void drawsNothingWhenSpeedHudIsOff() throws Exception {
        Launcher launcher = new Launcher();
        launcher.start(Map.of());
        launcher.step(10);
        assertTrue(launcher.step(10).texts().isEmpty());
    }
}
