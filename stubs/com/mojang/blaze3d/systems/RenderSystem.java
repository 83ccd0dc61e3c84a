// Stand-in for the game's RenderSystem: keeps the shader set last; the state calls draw nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    private static ShaderInstance shader;

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }
    public static ShaderInstance getShader() { return shader; }
    /**
     * Empty here; the game's RenderSystem sets OpenGL depth, blend, colour and viewport state.
     */
    public static void disableDepthTest() { }
    public static void enableDepthTest() { }
    public static void depthMask(boolean mask) { }
    public static void disableBlend() { }
    public static void enableBlend() { }
    public static void defaultBlendFunc() { }
    public static void setShaderColor(float red, float green, float blue, float alpha) { }
    public static void viewport(int x, int y, int width, int height) { }
}
