// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: how an ad is acted on when tapped.
package com.sigmob.sdk.videoAd;

public enum InteractionType {
    DownloadOpenDeepLinkType(1);

    private final int value;

    InteractionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
