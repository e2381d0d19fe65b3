/*
 * Pairs one battery quality state with the time it was recorded; recordTime is kept as a string
 * exactly as passed in.
 */
package com.landarix.printer.connect.model.entity;

import com.landarix.printer.connect.BatteryQualityState;

public class BatteryQualityRecordData {
    public BatteryQualityState mBatteryQualityState;
    public String recordTime;

    public BatteryQualityRecordData(BatteryQualityState batteryQualityState, String recordTime){
        this.mBatteryQualityState = batteryQualityState;
        this.recordTime = recordTime;
    }
}
