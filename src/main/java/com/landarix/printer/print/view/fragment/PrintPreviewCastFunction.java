/*
 * Function that casts a Fragment to PrintPreviewFragment through asPrintPreviewFragment, for code
 * that expects a java.util.function.Function.
 */
package com.landarix.printer.print.view.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final /* synthetic */ class PrintPreviewCastFunction implements Function {
    public PrintPreviewCastFunction() {}

    /**
     * The int argument is ignored; it behaves like the no-argument constructor.
     */
    public PrintPreviewCastFunction(int i) {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return PrintPreviewFragment.asPrintPreviewFragment((Fragment) obj);
    }
}
