// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: the sub-categories of its tracking reports.
package com.sigmob.sdk.base.common.tracking;

public enum TrackingEvent {
    DOWNLOAD_END("download_end"), APP_INSTALL_START("install_start"), APP_INSTALL_MONITOR("install_monitor"),
    APP_INSTALL_END("install_end"), GDPR("gdpr");

    private final String value;

    TrackingEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
