// Stand-in for the game's Minecraft client: the player, options, font, window and main render target.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    public static final boolean f_91002_ = false;
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final Window window = new Window(427);
    /**
     * Fixed 854 by 480 here; the game sizes its main target to the window.
     */
    private final RenderTarget mainTarget = new TextureTarget(854, 480, true, f_91002_);

    public static Minecraft m_91087_() { return INSTANCE; }
    public Window m_91268_() { return window; }
    public RenderTarget m_91385_() { return mainTarget; }
}
