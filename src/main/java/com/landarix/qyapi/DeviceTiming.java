package com.landarix.qyapi;

/**
 * The printer's automatic power-off times, in minutes as the SDK stores them (the printer counts 5-minute steps).
 */
public final class DeviceTiming {
    public static final int TURN_OFF_WHEN_NEEDED = 0;
    public static final int TURN_OFF_IN_10_MINS = 10;
    public static final int TURN_OFF_IN_15_MINS = 15;
    public static final int TURN_OFF_IN_30_MINS = 30;
    public static final int TURN_OFF_IN_1_hr = 60;
    public static final int TURN_OFF_IN_2_hrs = 120;
    public static final int TURN_OFF_IN_3_hrs = 180;
    public static final int TURN_OFF_IN_4_hrs = 240;
    public static final int TURN_OFF_IN_5_hrs = 300;
    public static final int TURN_OFF_IN_8_hrs = 480;
    public static final int TURN_OFF_IN_10_hrs = 600;

    private DeviceTiming() {
    }
}
