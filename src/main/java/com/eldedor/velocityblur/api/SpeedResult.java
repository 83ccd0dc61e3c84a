package com.eldedor.velocityblur.api;

/**
 * 简单的读/写接口用于保存速度（blocks/s）。可被 Speedometer 更新，也可被其他 mod 写入。
 */
public interface SpeedResult {
    /**
     * The value is in blocks per second.
     */
    double getSpeed();
    void setSpeed(double speed);
}
