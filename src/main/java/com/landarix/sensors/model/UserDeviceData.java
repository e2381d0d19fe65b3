/*
 * Writes two device properties, Bluetooth state and platform, into a JSONObject the caller
 * supplies, instead of building its own object or sending an event.
 */
package com.landarix.sensors.model;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     自定设备参数
 *     is_bluetooth          #蓝牙功能是否开启
 *     platform              #平台，默认为app
 * </pre>
 */
public class UserDeviceData {
    private boolean bluetoothEnable;
    /**
     * Defaults to app, so platform is written even if setPlatform is never called; setting null
     * makes addProperties remove any platform key already present in the object.
     */
    private String platform = "app";

    /**
     * The first parameter, source, is the object written to, and the second supplies the values.
     */
    public static void addProperties(@NonNull JSONObject source, @NonNull UserDeviceData target) {
        try {
            source.put("is_bluetooth", target.bluetoothEnable);
            source.put("platform", target.platform);
        } catch (JSONException e) {}
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isBluetoothEnable() {
        return bluetoothEnable;
    }

    public void setBluetoothEnable(boolean bluetoothEnable) {
        this.bluetoothEnable = bluetoothEnable;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
