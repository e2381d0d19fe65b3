/*
 * Rate-limits actions with one static timestamp shared by every caller. A check passes only once
 * the interval has elapsed since the last passing check, and passing resets the timestamp, so
 * throttled calls never extend the wait.
 */
package com.landarix.basiclib.util;

public class ActionThrottle {

    public static long intervalMillis = 1000;
    public static long lastActionTime = 0;

    /**
     * s. setIntervalMillis
     * @return true时代表上次动作距离现在频繁，而频繁的计量阈值规定在intervalMillis以内
     */
    public static boolean isThrottled() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastActionTime < intervalMillis) {
            return true;
        }
        lastActionTime = System.currentTimeMillis();
        return false;
    }

    /**
     * s. isThrottled()
     */
    public static boolean isThrottledWithin(long intervalMillis) {
        long currentTime = System.currentTimeMillis();
        // The parameter hides the static field, so only this call's threshold applies, while
        // lastActionTime stays shared with isThrottled.
        if (currentTime - lastActionTime < intervalMillis) {
            return true;
        }
        lastActionTime = System.currentTimeMillis();
        return false;
    }

    /**
     * 设置判断频繁的时间间隔阈值，单位ms
     */
    public static void setIntervalMillis(long intervalMillis) {
        ActionThrottle.intervalMillis = intervalMillis;
    }

}
