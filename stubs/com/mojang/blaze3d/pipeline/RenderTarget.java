// Stand-in for the game's RenderTarget: keeps its size and a colour texture id, and draws nothing.
package com.mojang.blaze3d.pipeline;

public abstract class RenderTarget {
    private static int nextTextureId = 1;

    public int f_83915_;
    public int f_83916_;
    private int colorTextureId;

    protected RenderTarget(int width, int height) {
        f_83915_ = width;
        f_83916_ = height;
        colorTextureId = nextTextureId++;
    }

    public void m_83947_(boolean setViewport) { }
    public int m_83975_() { return colorTextureId; }
    public void m_83930_() { colorTextureId = -1; }
}
