// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: its argument checks.
package com.sigmob.sdk.base.common.device;

public class Preconditions {

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
    }
}
