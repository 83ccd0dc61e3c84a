// Stand-in for the game's GuiGraphics: records each string drawn with its position.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<Text> drawn = new ArrayList<>();

    public int m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add(new Text(text, x, y, color));
        return x + font.m_92895_(text);
    }

    public record Text(String text, int x, int y, int color) { }
}
