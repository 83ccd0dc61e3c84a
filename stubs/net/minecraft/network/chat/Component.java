// Stand-in for the game's chat Component: a literal text or a translation key.
package net.minecraft.network.chat;

public final class Component {
    private final String text;

    private Component(String text) { this.text = text; }
    public static Component m_237113_(String text) { return new Component(text); }
    /**
     * No translation is looked up, unlike the game.
     */
    public static Component m_237115_(String key) { return new Component(key); }
    /** The literal text, or the key of a translatable component. */
    public String getString() { return text; }
}
