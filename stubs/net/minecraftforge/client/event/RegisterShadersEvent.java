// Stand-in for Forge 47's RegisterShadersEvent: hands each registered shader to its callback.
package net.minecraftforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;

public class RegisterShadersEvent {
    private final ResourceProvider resourceProvider;

    public RegisterShadersEvent(ResourceProvider resourceProvider) { this.resourceProvider = resourceProvider; }
    public ResourceProvider getResourceProvider() { return resourceProvider; }
    /**
     * Calls back at once; Forge defers it past the event.
     */
    public void registerShader(ShaderInstance shader, Consumer<ShaderInstance> onLoaded) { onLoaded.accept(shader); }
}
