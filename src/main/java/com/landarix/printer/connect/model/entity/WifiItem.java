package com.landarix.printer.connect.model.entity;

/** A Wi-Fi network in the printer's network list: its SSID and signal level (0 to 4). */
public class WifiItem {
    public final String name;
    public final int signalLevel;

    public WifiItem(String name, int signalLevel) {
        this.name = name;
        this.signalLevel = signalLevel;
    }
}
