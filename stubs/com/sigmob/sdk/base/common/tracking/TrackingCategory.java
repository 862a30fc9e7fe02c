// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: the categories of its tracking reports.
package com.sigmob.sdk.base.common.tracking;

public enum TrackingCategory {
    SIGMOB_ERROR, SIGMOB_TRACKING, ANTI_SPAM, GDPR_Consent
}
