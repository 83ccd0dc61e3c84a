// Stand-in for the game's LocalPlayer: only its position.
package net.minecraft.client.player;

public class LocalPlayer {
    private double x, y, z;

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
