// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: its build constants (a release build).
package com.sigmob.sdk.base.common;

public class SdkConstants {
    public static final boolean DEBUG = false;
}
