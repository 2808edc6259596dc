/*
 * startTime is set when the class loads and is reset by init(). lastInterruptAdTime stays 0 until
 * the first recordInterruptAdShown, and 0 means no interval limit yet. isBlockedByCd compares both
 * with the current time.
 */
package com.qy.base.utils;

/**
 * Keeps the app start time and the time of the last interrupt ad (insert, nativeL), both on the
 * System.currentTimeMillis() base, for the cd rule.
 */
public class AppStartTimeManager {
    private static long startTime = System.currentTimeMillis();
    private static long lastInterruptAdTime = 0;

    public static void init() {
        startTime = System.currentTimeMillis();
    }

    public static String getStartTimeInfo() {
        // Run time is in whole seconds, rounded down by integer division.
        return "启动时间=" + startTime + ", 已运行=" + (System.currentTimeMillis() - startTime) / 1000 + "秒";
    }

    public static long getLastInterruptAdTime() {
        return lastInterruptAdTime;
    }

    public static void recordInterruptAdShown(String adType) {
        // adType is not read; any call restarts the interval clock.
        lastInterruptAdTime = System.currentTimeMillis();
    }

    /**
     * Only insert and nativeL (any case) are limited: inside startDelay seconds after the start,
     * and inside interval seconds after the last interrupt ad. Reads state only.
     */
    public static boolean isBlockedByCd(String adType, int startDelay, int interval) {
        if (!"insert".equalsIgnoreCase(adType) && !"nativeL".equalsIgnoreCase(adType)) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Example: with startDelay 60, at 20 s after the start 20000 < 60000, so the ad is
        // blocked; zero or less turns the check off.
        if (startDelay > 0 && now - startTime < startDelay * 1000L) {
            return true;
        }
        return interval > 0 && lastInterruptAdTime > 0 && now - lastInterruptAdTime < interval * 1000L;
    }
}
