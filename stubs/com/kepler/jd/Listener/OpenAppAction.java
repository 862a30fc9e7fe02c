// Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry serves: the status of opening a JD page
// (1: still opening; anything else: done or failed).
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status);
}
