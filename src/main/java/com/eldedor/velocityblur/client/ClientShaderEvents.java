/*
 * Loads the blur shader while Forge collects shaders and hands it to MovementBlur through
 * setShader once registration completes.
 */
package com.eldedor.velocityblur.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.eldedor.velocityblur.VelocityBlurMod;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "velocityblur", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientShaderEvents {
    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) {
        try {
            // Built from the velocityblur namespace's blur resource with the same vertex format
            // that MovementBlur.renderFullscreen uses for its quad.
            ShaderInstance shader = new ShaderInstance(
                event.getResourceProvider(),
                ResourceLocation.fromNamespaceAndPath("velocityblur", "blur"),
                DefaultVertexFormat.f_85817_
            );
            event.registerShader(shader, MovementBlur::setShader);
        } catch (IOException e) {
            // A failed load is only logged; MovementBlur's shader then stays null, and its render
            // returns before drawing anything.
            VelocityBlurMod.LOGGER.error("Failed to load blur shader", e);
        }
    }
}
