/*
 * Click throttle shared by every caller, since the last accepted click time is static.
 */
package com.elrazo.hz.hm.utils;

/**
 * 防止重复点击
 */
public class ClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    private static long lastClickTime;

    /**
     * 距上次点击不足500毫秒时为重复点击
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        // Only accepted clicks move the timestamp, so clicks 0, 300 and 600 ms after a first
        // accepted one give false, true, false.
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
