// Stand-in for the game's BufferBuilder: takes the vertices and keeps none, since nothing is drawn.
package com.mojang.blaze3d.vertex;

public class BufferBuilder {
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { }
    public BufferBuilder m_5483_(double x, double y, double z) { return this; }
    public BufferBuilder m_7421_(float u, float v) { return this; }
    public void m_5752_() { }
    public RenderedBuffer m_231175_() { return new RenderedBuffer(); }
    public record RenderedBuffer() { }
}
