package com.landarix.qyapi;

/**
 * The Bluetooth states that the SDK reports to its state listener.
 */
public final class BluetoothDeviceState {
    public static final int CONNECTED = 1;
    public static final int CONNECTED_ERROR = 2;
    public static final int DISCONNECTED = 3;
    public static final int DISCOVERY_STARTED = 4;
    public static final int DISCOVERY_FINISHED = 5;
    public static final int STATE_ON = 6;
    public static final int STATE_OFF = 7;

    private BluetoothDeviceState() {
    }
}
