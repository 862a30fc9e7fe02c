/*
 * One static timestamp throttles clicks app-wide, and synchronized stops two concurrent callers
 * from both passing.
 */
package com.by.yuquan.base;

/**
 * 防止重复点击
 */
public class ClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * @return true 距上次有效点击已超过间隔，本次点击有效
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Rejected clicks leave the timestamp alone: after an accepted click at 1000 ms, one at
        // 1400 fails and one at 1500 passes.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
