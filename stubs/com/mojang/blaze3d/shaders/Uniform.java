// Stand-in for the game's shader Uniform: keeps the values last set.
package com.mojang.blaze3d.shaders;

public class Uniform {
    private final float[] values;

    public Uniform(float[] values) { this.values = values; }
    public void m_5985_(float value) { values[0] = value; }

    public void m_7971_(float x, float y) {
        values[0] = x;
        values[1] = y;
    }

    public float[] getValues() { return values.clone(); }
}
