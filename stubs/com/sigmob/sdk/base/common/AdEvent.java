// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: the ad events it reports.
package com.sigmob.sdk.base.common;

public enum AdEvent {
    AD_DOWNLOAD_FINISH, AD_INSTALL_START, AD_INSTALL_FINISH, AD_OPEN_DEEPLINK
}
