// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: the configuration its ad server sends. No server answers here, so no
// configuration arrives: the anti-fraud log and the motion sampling stay off, and the sampling figures are the
// defaults DeviceInfo starts with.
package com.sigmob.sdk.base.common;

public class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();
    private final Config config = new Config();

    public static class Config {
        public Object anti_fraud_log;
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public boolean isMotionEnabled() {
        return false;
    }

    public boolean isMotionEventEnabled(String name) {
        return false;
    }

    public int getMotionSampleCount() {
        return 50;
    }

    public int getMotionInterval() {
        return 300;
    }

    public int getMotionSampleWindow() {
        return 500;
    }
}
