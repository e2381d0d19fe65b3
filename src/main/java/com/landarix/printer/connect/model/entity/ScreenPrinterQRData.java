/*
 * Holds a type code and the fields that may go with it: a URL to open, a MAC address and a page
 * code.
 */
package com.landarix.printer.connect.model.entity;

public class ScreenPrinterQRData {

    /**
     * Possible values of type; nothing in this class ties a type to the fields it fills, so all
     * three may be null for any type.
     */
    public static final int TYPE_JUMP_URL = 0;
    public static final int TYPE_CONNECT = 1;
    public static final int TYPE_JUMP_TEMPLATE = 2;
    public static final int TYPE_JUMP_WALLPAPER = 3;
    public int type;

    public String jumpUrl;
    public String mac;

    public String pageCode;

    @Override
    public String toString() {
        return "ScreenPrinterQRData{" +
                "type=" + type +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", mac='" + mac + '\'' +
                ", pageCode='" + pageCode + '\'' +
                '}';
    }
}
