// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: its tracker, which sends reports to Sigmob's servers. No such server is
// reached here: each report is logged and goes no further.
package com.sigmob.sdk.base.common.tracking;

import com.sigmob.sdk.base.common.logging.SigmobLog;
import com.sigmob.sdk.base.models.BaseAdUnit;

import java.util.Map;

public class Tracker {
    private static final Tracker instance = new Tracker();

    public static Tracker getInstance() {
        return instance;
    }

    public void track(BaseAdUnit adUnit, TrackingCategory category, String requestId, String placementId,
                      String subCategory, Map<String, String> extra) {
        report(adUnit, category, placementId, subCategory, extra);
    }

    public void report(BaseAdUnit adUnit, TrackingCategory category, String placementId, String name,
                       Map<String, String> extra) {
        SigmobLog.debug("not sent: " + category + " " + name + " " + extra);
    }
}
