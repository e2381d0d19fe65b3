/*
 * Carries one printer binding record mapped to and from JSON by Gson, where SerializedName ties
 * server keys such as deviceMac, whetherOnline and latestTime to these fields, and unannotated
 * fields use their own names.
 */
package com.landarix.printer.connect.api.dto;

import com.google.gson.annotations.SerializedName;

public class RemoteBindingDto {

    /**
     * Value of state that means the printer is online.
     */
    public static final int STATE_ON_LINE = 1;

    @SerializedName("ip")
    public String ipAddress;

    @SerializedName("deviceMac")
    public String macAddress;

    @SerializedName("deviceSn")
    public String sn;

    public String bluetoothName;

    public String firmwareVersion;

    public String ua;

    /**
     * 1 在线。
     */
    @SerializedName("whetherOnline")
    public int state;

    public String wifiName;

    @SerializedName("latestTime")
    public long updateTime;

    @SerializedName("connectLatestTime")
    public long connectedTime;

}
