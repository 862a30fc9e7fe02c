// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: the app tracking id it keeps for a device.
package com.sigmob.sdk.base.common.device;

public class TrackingId {
    public final String value;

    public TrackingId(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
