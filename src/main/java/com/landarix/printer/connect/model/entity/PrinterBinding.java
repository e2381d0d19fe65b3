/*
 * In-memory printer binding that wraps a BasePrinter with a custom name, a connection way and two
 * timestamps. connectable is copied once from the printer at construction and afterwards changes
 * only through setConnectable, so it can differ from what printer.isConnectable() later returns.
 */
package com.landarix.printer.connect.model.entity;

import com.landarix.printer.connect.constant.ConnectWay;

import androidx.annotation.NonNull;

import printer3.BasePrinter;

public class PrinterBinding {

    public String customName;

    public BasePrinter printer;

    public ConnectWay connectWay;

    public long connectedTime;

    public long updateTime;

    private boolean connectable;

    public PrinterBinding(String customName, BasePrinter printer, ConnectWay connectWay, long connectedTime, long updateTime) {
        this.customName = customName;
        this.printer = printer;
        this.connectWay = connectWay;
        this.connectedTime = connectedTime;
        this.updateTime = updateTime;
        // printer must be non-null here; the value is a snapshot and is not read from the printer
        // again.
        this.connectable = printer.isConnectable();
    }

    public boolean isConnectable() {
        return connectable;
    }

    public void setConnectable(boolean connectable) {
        this.connectable = connectable;
    }

    @NonNull
    @Override
    public String toString() {
        return "PrinterBinding{" +
                "customName='" + customName + '\'' +
                ", printer=" + printer +
                ", connectWay=" + connectWay +
                ", connectedTime=" + connectedTime +
                ", updateTime=" + updateTime +
                ", connectable=" + connectable +
                '}';
    }
}
