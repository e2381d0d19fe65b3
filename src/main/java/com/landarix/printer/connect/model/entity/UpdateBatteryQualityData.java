package com.landarix.printer.connect.model.entity;

/** One battery-test print block sent to the diagnosis log: when it printed and its raster as hex. */
public class UpdateBatteryQualityData {
    public long time;
    public String data;

    public UpdateBatteryQualityData(long time, String data) {
        this.time = time;
        this.data = data;
    }
}
