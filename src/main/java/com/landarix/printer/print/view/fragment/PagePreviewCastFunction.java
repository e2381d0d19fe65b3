/*
 * Function that casts a Fragment to PagePreviewFragment through asPagePreviewFragment, for code
 * that expects a java.util.function.Function.
 */
package com.landarix.printer.print.view.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final /* synthetic */ class PagePreviewCastFunction implements Function {
    public PagePreviewCastFunction() {}

    /**
     * The int argument is ignored; it behaves like the no-argument constructor.
     */
    public PagePreviewCastFunction(int i) {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return PagePreviewFragment.asPagePreviewFragment((Fragment) obj);
    }
}
