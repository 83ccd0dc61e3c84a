// Stand-in for the game's Window: a fixed GUI-scaled width.
package com.mojang.blaze3d.platform;

public class Window {
    private final int guiScaledWidth;

    public Window(int guiScaledWidth) { this.guiScaledWidth = guiScaledWidth; }
    public int m_85445_() { return guiScaledWidth; }
}
