// Stand-in for the JD Kepler SDK (com.kepler.jd), which no registry serves: the result of initialising.
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
