// Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry serves: a page being opened. No page opens here
// (KeplerApiManager reports a failed open at once), so there is nothing to cancel.
package com.kepler.jd.sdk.bean;

public class KelperTask {
    public void setCancel(boolean cancel) {
    }
}
