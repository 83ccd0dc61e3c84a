// Stand-in for Forge 47's RenderGuiEvent: Pre comes after the hand and before the HUD, Post after the HUD.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.GuiGraphics;

public abstract class RenderGuiEvent {
    private final Window window;
    private final GuiGraphics guiGraphics;

    protected RenderGuiEvent(Window window, GuiGraphics guiGraphics) {
        this.window = window;
        this.guiGraphics = guiGraphics;
    }

    public Window getWindow() { return window; }
    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    /**
     * Pre cannot be cancelled here, unlike Forge.
     */
    public static class Pre extends RenderGuiEvent {
        public Pre(Window window, GuiGraphics guiGraphics) { super(window, guiGraphics); }
    }

    public static class Post extends RenderGuiEvent {
        public Post(Window window, GuiGraphics guiGraphics) { super(window, guiGraphics); }
    }
}
