// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: its ad event reporter. No ad server is reached here: the event is logged.
package com.sigmob.sdk.base.report;

import com.sigmob.sdk.base.common.AdEvent;
import com.sigmob.sdk.base.common.logging.SigmobLog;
import com.sigmob.sdk.base.models.BaseAdUnit;

public class AdEventReporter {

    public static void report(BaseAdUnit adUnit, AdEvent event) {
        SigmobLog.debug("not sent: " + event);
    }
}
