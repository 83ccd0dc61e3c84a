package com.eldedor.velocityblur.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;

/**
 * 简单的速度 HUD 渲染器。
 * - 记录每 tick 的 delta（传入 player 的 entity pos），并使用 Speedometer 计算每秒 blocks/s。
 * - 在渲染阶段绘制文本 "x.xx blocks/s" 到屏幕右上角。
 * 使用方式：在合适的 client tick 和 overlay 渲染回调处调用 tick(player) 和 render(...).
 */
public class SpeedHud {
    public static final SpeedHud INSTANCE = new SpeedHud();

    /**
     * This meter is separate from the one in MovementBlur, so the two measurements do not share
     * any state.
     */
    private final Speedometer speedometer = new Speedometer(1);

    // 记录上次位置以计算增量
    private double lastX = Double.NaN;
    private double lastY = Double.NaN;
    private double lastZ = Double.NaN;

    private SpeedHud() {}

    /** 每个 client tick 调用（传入当前 player） */
    public void tick(LocalPlayer player) {
        if (player == null) return;

        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();

        if (Double.isNaN(lastX)) {
            lastX = x; lastY = y; lastZ = z;
            return;
        }

        double dx = x - lastX;
        double dy = y - lastY;
        double dz = z - lastZ;

        lastX = x; lastY = y; lastZ = z;

        speedometer.addDelta(dx, dy, dz);
    }

    /**
     * 渲染到屏幕右上角。调用频率为 overlay 渲染回调。
     * @param g GuiGraphics
     * @param font Minecraft 的 Font
     * @param screenWidth 屏幕宽度（用于右对齐）
     */
    public void render(GuiGraphics g, Font font, int screenWidth) {
        double speed = speedometer.getSpeedResult().getSpeed();
        // The speed is shown with two decimal places, for example "12.35 blocks/s".
        String text = String.format("%.2f blocks/s", speed);

        // 右上边距
        int margin = 5;
        // The text is right-aligned so its end sits 5 pixels from the right edge, whatever its
        // width.
        int x = screenWidth - font.m_92895_(text) - margin;
        int y = margin;
        int color = 0xFFFFFF;

        g.m_280488_(font, text, x, y, color);
    }

    /** 重置测速状态 */
    public void reset() {
        // The next player's first position is a new baseline, not a delta from the last one.
        lastX = Double.NaN;
        speedometer.reset();
    }
}
