// Stand-in for Tencent MTA statistics (com.tencent.stat), which no registry serves: its settings. No statistics are
// sent from here.
package com.tencent.stat;

public class StatConfig {
    public static void setDebugEnable(boolean debug) {
    }
}
