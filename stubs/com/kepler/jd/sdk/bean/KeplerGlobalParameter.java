// Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry serves: global settings: the tag the JD
// app returns to. No JD page opens here, so it is only taken.
package com.kepler.jd.sdk.bean;

public class KeplerGlobalParameter {
    private static final KeplerGlobalParameter INSTANCE = new KeplerGlobalParameter();

    public static KeplerGlobalParameter getSingleton() {
        return INSTANCE;
    }

    public void setJDappBackTagID(String tagId) {
    }
}
