// Stand-in for the game's ShaderInstance: loads the shader JSON and the programs it names through
// the ResourceProvider, as the game does, and keeps the uniforms it declares.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();

    public ShaderInstance(ResourceProvider provider, ResourceLocation name, VertexFormat format) throws IOException {
        JsonObject json;
        try (InputStream in = provider.open(core(name.namespace(), name.path() + ".json"))) {
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (String program : new String[] {"vertex", "fragment"}) {
            ResourceLocation id = ResourceLocation.parse(json.get(program).getAsString());
            // Each program file is only opened and closed here to show it exists, while the game
            // reads and compiles it.
            provider.open(core(id.namespace(), id.path() + (program.equals("vertex") ? ".vsh" : ".fsh"))).close();
        }
        for (JsonElement element : json.getAsJsonArray("uniforms")) {
            JsonObject uniform = element.getAsJsonObject();
            float[] values = new float[uniform.get("count").getAsInt()];
            for (int i = 0; i < values.length; i++) {
                values[i] = uniform.getAsJsonArray("values").get(i).getAsFloat();
            }
            uniforms.put(uniform.get("name").getAsString(), new Uniform(values));
        }
    }

    private static ResourceLocation core(String namespace, String file) { return new ResourceLocation(namespace, "shaders/core/" + file); }

    /**
     * Both arguments are ignored here, while the game keeps the texture under the sampler name for
     * later draws.
     */
    public void m_173350_(String name, Object texture) {
        // The renderer draws nothing, so there is no texture to bind.
    }

    public Uniform m_173348_(String name) { return uniforms.get(name); }
    public Map<String, Uniform> getUniforms() { return uniforms; }
}
