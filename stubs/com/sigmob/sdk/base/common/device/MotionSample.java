// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: one sample of the motion sensors it records.
package com.sigmob.sdk.base.common.device;

public class MotionSample {
    public float[] accelerometer;
    public float[] magneticField;
    public float[] gyroscope;
    public float[] light;
    public float[] gravity;
    public float[] linearAcceleration;

    public void copyFrom(MotionSample other) {
        accelerometer = other.accelerometer;
        magneticField = other.magneticField;
        gyroscope = other.gyroscope;
        light = other.light;
        gravity = other.gravity;
        linearAcceleration = other.linearAcceleration;
    }
}
