/*
 * Function that casts a Fragment to BasePrintFragment through asBasePrintFragment, for code that
 * expects a java.util.function.Function.
 */
package com.landarix.printer.print.view.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final /* synthetic */ class BasePrintCastFunction implements Function {
    public BasePrintCastFunction() {}

    /**
     * The int argument is ignored, so this behaves like the no-argument constructor.
     */
    public BasePrintCastFunction(int i) {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return BasePrintFragment.asBasePrintFragment((Fragment) obj);
    }
}
