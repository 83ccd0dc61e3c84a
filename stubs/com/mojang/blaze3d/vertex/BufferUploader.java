// Stand-in for the game's BufferUploader: draws nothing, but records each draw with the uniform
// values of the current shader at that moment.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BufferUploader {
    public static final List<Map<String, float[]>> DRAWS = new ArrayList<>();

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        Map<String, float[]> uniforms = new LinkedHashMap<>();
        RenderSystem.getShader().getUniforms().forEach((name, uniform) -> uniforms.put(name, uniform.getValues()));
        DRAWS.add(uniforms);
    }
}
