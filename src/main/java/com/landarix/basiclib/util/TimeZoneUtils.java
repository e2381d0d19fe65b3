package com.landarix.basiclib.util;

import java.util.TimeZone;

/**
 * The device's time zone as the web pages' links carry it.
 */
public final class TimeZoneUtils {

    private TimeZoneUtils() {
    }

    /** The current offset from UTC in whole hours, daylight saving included (8 for UTC+8, -5 for UTC-5). */
    public static int getTimeZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000;
    }
}
