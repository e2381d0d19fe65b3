/*
 * Registered through @Bind as the Resolver, it maps printer model codes to label-paper printer
 * objects and hands display-name localization to PrinterManager.
 */
package app.printer.factory2;

import app.printer3.PrinterManager;

import annotation.Bind;

import androidx.annotation.NonNull;

import label.LabelPaperLarge;
import label.LabelPaperSmall;

import printer3.BasePrinter;

import provider.Resolver;

@Bind(value = Resolver.class)
public class PrinterFactoryImpl implements Resolver {

    @Override
    public String localize(String modelName) {
        return PrinterManager.transformPrinterName(modelName);
    }

    @Override
    public BasePrinter lookup(String btName, String name, @NonNull String model, String address) {
        // Matching is exact and case-sensitive, a null model throws NullPointerException, and any
        // unlisted code returns null, so callers must check the result. For P1000C the given name
        // is replaced, e.g. lookup(bt, "X", "P1000C", addr) builds a small-paper printer named
        // "P1000".
        switch (model) {
            case "P1000C":
                return new LabelPaperSmall(btName, "P1000", address);
            case "P3100J":
            case "P3100DJ":
                return new LabelPaperLarge(btName, name, address);
            case "P3100D":
            case "P3100":
            case "P1000":
                return new LabelPaperSmall(btName, name, address);
            default:
                return null;
        }
    }
}
