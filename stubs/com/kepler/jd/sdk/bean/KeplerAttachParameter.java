// Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry serves: extra parameters of a page.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
