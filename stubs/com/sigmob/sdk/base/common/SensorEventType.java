// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: the message codes of its motion sampling handler.
package com.sigmob.sdk.base.common;

public enum SensorEventType {
    SENSOR_EVENT_BEGIN(1), SENSOR_EVENT_PUSH(2);

    private final int code;

    SensorEventType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
