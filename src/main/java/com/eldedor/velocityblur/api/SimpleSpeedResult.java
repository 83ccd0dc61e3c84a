package com.eldedor.velocityblur.api;

/**
 * A plain SpeedResult that holds one value in blocks per second.
 */
public class SimpleSpeedResult implements SpeedResult {
    /**
     * Mutable through setSpeed; the value is stored as given, so callers must already hold blocks
     * per second.
     */
    private double speed;

    public SimpleSpeedResult() {
        this(0.0);
    }

    public SimpleSpeedResult(double speed) {
        this.speed = speed;
    }

    @Override
    public double getSpeed() {
        return speed;
    }

    @Override
    public void setSpeed(double speed) {
        this.speed = speed;
    }
}
