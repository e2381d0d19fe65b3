/*
 * Predicate that is true only for a PrintPreviewFragment, delegating to
 * PrintPreviewFragment.isPrintPreviewFragment.
 */
package com.landarix.printer.print.view.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final /* synthetic */ class PrintPreviewPredicate implements Predicate {
    public PrintPreviewPredicate() {}

    /**
     * The int argument is ignored, as in the no-argument constructor.
     */
    public PrintPreviewPredicate(int i) {}

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return PrintPreviewFragment.isPrintPreviewFragment((Fragment) obj);
    }
}
