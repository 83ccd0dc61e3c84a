/*
 * Turns per-tick movement deltas into an average speed in blocks per second, recomputed once every
 * updateInterval ticks and held unchanged in between.
 */
package com.eldedor.velocityblur.client;

import com.eldedor.velocityblur.api.SimpleSpeedResult;
import com.eldedor.velocityblur.api.SpeedResult;

/**
 * 测速器：累积每 tick 的移动距离（由外部提供 delta），并计算每秒速度（blocks/s）。
 */
public class Speedometer {
    private double accumulator = 0.0;
    private int tickCount = 0;

    private int updateInterval = 1;
    private double lastSpeed = 0.0;

    private double deadzone = 0.001;

    public Speedometer() {}

    public Speedometer(int updateIntervalTicks) {
        // Zero or negative intervals are ignored and the interval stays 1; setUpdateInterval
        // follows the same rule.
        if (updateIntervalTicks > 0) updateInterval = updateIntervalTicks;
    }

    /**
     * Tick by tick 推进速度状态
     */
    public void addDelta(double dx, double dy, double dz) {
        double mag = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Steps shorter than the deadzone count as zero, so jitter such as a 0.0005-block shift
        // adds no speed.
        if (mag < deadzone) mag = 0.0;

        accumulator += mag;
        tickCount++;

        if (tickCount >= updateInterval) {
            // Average distance per tick times 20 ticks per second: an interval of 4 with deltas
            // totalling 2.0 gives 2.0 / 4 × 20 = 10 blocks/s.
            lastSpeed = (accumulator / tickCount) * 20.0;
            accumulator = 0.0;
            tickCount = 0;
        }
    }

    /**
     * 设置死区，小于该死区的Delta被视为0。
     *
     * @param deadzone 新的死区值
     */
    public void setDeadzone(double deadzone) {
        if (deadzone >= 0.0) this.deadzone = deadzone;
    }

    public double getDeadzone() {
        return deadzone;
    }

    public double getSpeed() {
        return lastSpeed;
    }

    public SpeedResult getSpeedResult() {
        return new SimpleSpeedResult(lastSpeed);
    }

    public void setUpdateInterval(int ticks) {
        if (ticks > 0) updateInterval = ticks;
    }

    public int getUpdateInterval() {
        return updateInterval;
    }

    public void reset() {
        accumulator = 0.0;
        tickCount = 0;
        lastSpeed = 0.0;
    }
}
