/*
 * Transport a binding uses; PrinterBindingPo stores it in the text connect_way column.
 */
package com.landarix.printer.connect.constant;

public enum ConnectWay {
    BLUETOOTH,
    WIFI;
}
