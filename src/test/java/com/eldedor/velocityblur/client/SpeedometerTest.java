/*
 * Unit tests of Speedometer: the speed as distance averaged over the update interval at 20 ticks a
 * second, the deadzone, and snapshots taken with getSpeedResult.
 */
package com.eldedor.velocityblur.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.eldedor.velocityblur.api.SpeedResult;

import org.junit.jupiter.api.Test;

class SpeedometerTest {
    @Test
    void averagesDistanceOverTheUpdateIntervalAtTwentyTicksASecond() {
        Speedometer meter = new Speedometer(2);
        meter.addDelta(0.3, 0.0, 0.4);
        assertEquals(0.0, meter.getSpeed());
        meter.addDelta(0.0, 0.0, 0.0);
        // The first delta is 0.5 blocks long; over two ticks that gives 0.5 / 2 × 20 = 5 blocks/s,
        // reported only once the interval is full.
        assertEquals(5.0, meter.getSpeed(), 1e-9);

        // An interval of 0 is refused and the old interval of 2 is kept.
        meter.setUpdateInterval(0);
        assertEquals(2, meter.getUpdateInterval());
    }

    @Test
    void movementsBelowTheDeadzoneCountAsZero() {
        Speedometer meter = new Speedometer();
        meter.setDeadzone(0.1);
        // A negative deadzone is ignored, so the deadzone stays 0.1.
        meter.setDeadzone(-1.0);
        meter.addDelta(0.05, 0.0, 0.0);
        assertEquals(0.0, meter.getSpeed());
        // A move equal to the deadzone counts: 0.1 × 20 = 2 blocks/s with the default interval of
        // one tick.
        meter.addDelta(0.1, 0.0, 0.0);
        assertEquals(2.0, meter.getSpeed(), 1e-9);
    }

    @Test
    void speedResultIsASnapshotThatLaterDeltasLeaveAlone() {
        Speedometer meter = new Speedometer();
        meter.addDelta(0.5, 0.0, 0.0);
        SpeedResult snapshot = meter.getSpeedResult();
        meter.addDelta(1.0, 0.0, 0.0);
        // The snapshot keeps 0.5 × 20 = 10 while the meter moves on to 1.0 × 20 = 20.
        assertEquals(10.0, snapshot.getSpeed(), 1e-9);
        assertEquals(20.0, meter.getSpeed(), 1e-9);
    }
}
