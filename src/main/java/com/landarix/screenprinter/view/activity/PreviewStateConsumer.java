/*
 * Casts each received object to BasePrinter.PrinterInfo and passes it to
 * ScreenPrinterPreviewActivity.dismissListener; a wrong type throws ClassCastException.
 */
package com.landarix.screenprinter.view.activity;

import androidx.core.util.Consumer;

import printer3.BasePrinter;

public final class PreviewStateConsumer implements Consumer {
    public PreviewStateConsumer() {}

    @Override
    public final void accept(Object info) {
        ScreenPrinterPreviewActivity.dismissListener((BasePrinter.PrinterInfo) info);
    }

    public PreviewStateConsumer(int i) {}
}
