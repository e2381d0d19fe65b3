/*
 * Online status mapped by Gson; the status key fills state, which equals STATE_ON_LINE when
 * online.
 */
package com.landarix.printer.connect.model.entity;

import com.google.gson.annotations.SerializedName;

public class OnlineState {

    public static final int STATE_ON_LINE = 1;

    @SerializedName("ip")
    public String ipAddress;

    public String wifiName;

    @SerializedName("status")
    public int state;

}
