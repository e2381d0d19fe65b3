/*
 * Resolves printer objects from device names and is registered as the Resolver implementation
 * through @Provides. lookup matches the exact device name; several names share one class, and any
 * name not listed returns null, which callers must handle. localize turns two alias names into
 * fixed model codes and passes every other name to PrinterManager.findModelCode.
 */
package app.printer.factory;

import app.printer3.PrinterManager;
import printer.device.GenericPrinter;
import printer.device.SpecialPrinter;
import printer3.BasePrinter;
import printer.model.LabelRollPrinterNarrow;
import printer.model.LabelRollPrinterVersioned;
import printer.model.LabelRollPrinterWide;
import printer.model.Model11FlaggedPrinter;
import printer.model.Model11PrinterFour;
import printer.model.Model11PrinterOne;
import printer.model.Model11PrinterThree;
import printer.model.Model11PrinterTwo;
import printer.model.Model18Printer;
import printer.model.WaterTransferPrinter;

import provider.Resolver;
import service.Provides;

import androidx.annotation.NonNull;

@Provides(Resolver.class)
public class PrinterFactory implements Resolver {

    @Override
    public BasePrinter lookup(String modelCode, String bluetoothName, @NonNull String deviceName, String macOrSn) {
        // A String switch compares with equals, so matching is case-sensitive, and a null
        // deviceName would throw NullPointerException before any case is tried.
        switch (deviceName) {
            case "Y02C":
                // The four Model11 classes and Model11FlaggedPrinter take a trailing 0 as a fourth
                // argument.
                return new Model11PrinterFour(modelCode, bluetoothName, macOrSn, 0);
            case "Q02":
                return new Model11PrinterThree(modelCode, bluetoothName, macOrSn, 0);
            case "M02L":
                return new Model11PrinterOne(modelCode, bluetoothName, macOrSn, 0);
            case "M02X/L":
                return new Model11PrinterTwo(modelCode, bluetoothName, macOrSn, 0);
            case "M02A":
            case "MR2":
            case "M02X":
            case "M02D":
            case "M02E":
            case "KP-Q1":
                return new GenericPrinter(modelCode, bluetoothName, macOrSn);
            case "sandymaro":
            case "M02 Pro":
                return new LabelRollPrinterNarrow(modelCode, bluetoothName, macOrSn);
            case "M02S-H":
            case "M02PRE":
            case "M02H":
                return new LabelRollPrinterWide(modelCode, bluetoothName, macOrSn);
            case "M02S":
                return new LabelRollPrinterVersioned(modelCode, bluetoothName, macOrSn);
            case "M02C":
            case "M02":
                // Model18Printer is the one class built without the Bluetooth name.
                return new Model18Printer(modelCode, macOrSn);
            case "T02":
                return new Model11FlaggedPrinter(modelCode, bluetoothName, macOrSn, 0);
            case "Y02S":
                return new SpecialPrinter(modelCode, bluetoothName, macOrSn);
            case "TK20":
                return new WaterTransferPrinter(modelCode, bluetoothName, macOrSn);
        }

        return null;
    }

    @Override
    public String localize(String deviceName) {
        // Only "Mr.in" and "Mr.in_M02" map here, to "M02" and "M02C"; the match is exact, so
        // "Mr.in_M02" does not fall into the "Mr.in" case.
        switch (deviceName) {
            case "Mr.in":
                return "M02";
            case "Mr.in_M02":
                return "M02C";
            default:
                return PrinterManager.findModelCode(deviceName);
        }
    }
}
