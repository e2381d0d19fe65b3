/*
 * Holds a printer's connection state, firmware, model, paper type and size, MAC address and serial
 * number, and merges them into a caller's analytics properties. Unlike the event classes, it sends
 * nothing itself; the static addProperties writes into a JSONObject supplied by the caller.
 */
package com.landarix.sensors.model;

import androidx.annotation.NonNull;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 打印机状态，型号等属性
 */
public class PrinterData {
    /**
     * 是否连接
     */
    @Setter
    @Getter
    private boolean isConnected;

    /**
     * 是否在连接中
     */
    @Setter
    @Getter
    private boolean isConnecting;

    /**
     * 固件版本
     */
    @Setter
    @Getter
    private String firmware;

    /**
     * 机型
     */
    @Setter
    @Getter
    private String model;

    /**
     * 纸类型
     */
    @Setter
    @Getter
    private String paperType;

    /**
     * 纸尺寸
     */
    @Setter
    @Getter
    private String paperSize;

    /**
     * 打印机MAC地址
     */
    @Setter
    @Getter
    private String macValue;

    /**
     * 打印机SN号
     */
    @Setter
    @Getter
    private String snValue;

    public PrinterData() {
        // empty constructor
    }

    /**
     * Mutates the given object in place, overwriting any keys of the same name; note that
     * connect_status carries isConnecting, not isConnected. If a put throws, the keys already
     * written stay, the rest are skipped, and the exception is ignored.
     */
    public static void addProperties(@NonNull JSONObject properties, @NonNull PrinterData printer) {
        try {
            properties.put("is_connected", printer.isConnected());
            properties.put("connect_status", printer.isConnecting());
            properties.put("firmware", printer.getFirmware());
            properties.put("model", printer.getModel());
            properties.put("papertype", printer.getPaperType());
            properties.put("papersize", printer.getPaperSize());
            properties.put("MAC", printer.getMacValue());
            properties.put("SN", printer.getSnValue());
        } catch (JSONException ignore) {
        }
    }
}
