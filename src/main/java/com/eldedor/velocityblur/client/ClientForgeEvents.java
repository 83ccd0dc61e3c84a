package com.eldedor.velocityblur.client;

import com.eldedor.velocityblur.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "velocityblur", value = Dist.CLIENT)
public class ClientForgeEvents {
    /**
     * Compared by reference, so a new object in the same place still counts as a new player. Null
     * while there is no player.
     */
    private static LocalPlayer lastPlayer;

    /**
     * Speed is measured once a tick, at the END phase, after the player has moved.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        MovementBlur.onClientTick();
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // A new or missing player object, as after a respawn or a dimension change, starts the HUD
        // from a new baseline, as MovementBlur does.
        if (player != lastPlayer) {
            SpeedHud.INSTANCE.reset();
        }
        lastPlayer = player;
        // Also reached with a null player, so SpeedHud.tick must accept null.
        SpeedHud.INSTANCE.tick(player);
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires for several stages each frame; without this check the world pass would
        // be drawn more than once.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
            MovementBlur.render(MovementBlur.RenderStage.WORLD);
        }
    }

    /**
     * Pre comes after the first-person hand is drawn and before the HUD, so the blur takes in the
     * hand but not the HUD.
     */
    @SubscribeEvent
    public static void onRenderGuiPre(RenderGuiEvent.Pre event) {
        MovementBlur.render(MovementBlur.RenderStage.HAND);
    }

    /**
     * The speed text is drawn after the HUD blur, so it stays sharp.
     */
    @SubscribeEvent
    public static void onRenderGuiPost(RenderGuiEvent.Post event) {
        MovementBlur.render(MovementBlur.RenderStage.HUD);
        if (Config.CLIENT.speedHudEnabled.get()) {
            SpeedHud.INSTANCE.render(event.getGuiGraphics(), Minecraft.m_91087_().f_91062_, event.getWindow().m_85445_());
        }
    }
}
