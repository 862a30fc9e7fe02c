// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: the message that starts a motion report: sent first as a begin, and
// reported when it comes round again.
package com.sigmob.sdk.base.common.device;

public class SensorMessage {
    public String name;
    public boolean isBegin = true;
}
