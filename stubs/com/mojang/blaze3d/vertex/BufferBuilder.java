// Stand-in for the game's BufferBuilder: counts the vertices between begin and end.
package com.mojang.blaze3d.vertex;

public class BufferBuilder {
    private int vertices;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices = 0; }
    public BufferBuilder m_5483_(double x, double y, double z) { return this; }
    public BufferBuilder m_7421_(float u, float v) { return this; }
    public void m_5752_() { vertices++; }
    public RenderedBuffer m_231175_() { return new RenderedBuffer(vertices); }
    public record RenderedBuffer(int vertexCount) { }
}
