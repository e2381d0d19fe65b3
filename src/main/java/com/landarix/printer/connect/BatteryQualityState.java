/*
 * Three battery quality outcomes; each BatteryQualityRecordData holds exactly one of them.
 */
package com.landarix.printer.connect;

public enum BatteryQualityState {
    FINE, EXCEPTION, FAIL
}
