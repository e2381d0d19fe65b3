/*
 * Casts each received object to BasePrinter.PrinterInfo and passes it to
 * ScreenPrinterPreviewActivity.cancelListener; a wrong type throws ClassCastException.
 */
package com.landarix.screenprinter.view.activity;

import androidx.core.util.Consumer;

import printer3.BasePrinter;

public final class PreviewResultConsumer implements Consumer {
    public PreviewResultConsumer() {}

    @Override
    public final void accept(Object info) {
        ScreenPrinterPreviewActivity.cancelListener((BasePrinter.PrinterInfo) info);
    }

    public PreviewResultConsumer(int i) {}
}
