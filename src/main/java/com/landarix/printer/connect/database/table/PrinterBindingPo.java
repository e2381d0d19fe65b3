/*
 * Room row for the PrinterBinding table, keyed by MAC address. The copying constructor flattens a
 * PrinterBinding: identity fields come from its printer, the Wi-Fi name and IP address only when
 * that printer is a DualModePrinter, and the name, connection way and timestamps come straight
 * from the binding.
 */
package com.landarix.printer.connect.database.table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.model.entity.PrinterBinding;

import androidx.annotation.NonNull;

import printer3.BasePrinter;
import printer3.DualModePrinter;

@Entity(tableName = "PrinterBinding")
public class PrinterBindingPo {

    public String customName;

    @PrimaryKey
    @NonNull
    public String macAddress = "";

    @NonNull
    public String bluetoothName = "";

    @NonNull
    public String model = "";

    @NonNull
    public String sn = "";

    @NonNull
    public String firmwareVersion = "";

    public String wifiName;

    public String ipAddress;

    public ConnectWay connectWay;

    public long connectedTime;

    public long updateTime;

    /**
     * Lets Room create an empty row and fill its fields when reading the table.
     */
    public PrinterBindingPo() {
    }

    public PrinterBindingPo(PrinterBinding printerBinding) {
        this.customName = printerBinding.customName;

        BasePrinter printer = printerBinding.printer;
        this.macAddress = printer.getMacAddress();
        this.bluetoothName = printer.getBluetoothName();
        this.model = printer.getModel();
        this.sn = printer.getSn();
        this.firmwareVersion = printer.getFirmwareVersion();

        // For any other printer type wifiName and ipAddress stay null, which their nullable
        // columns allow.
        if (printer instanceof DualModePrinter) {
            this.wifiName = ((DualModePrinter) printer).getWifiName();
            this.ipAddress = ((DualModePrinter) printer).getIpAddress();
        }

        this.connectWay = printerBinding.connectWay;
        this.connectedTime = printerBinding.connectedTime;
        this.updateTime = printerBinding.updateTime;
    }

}
