/*
 * Predicate that is true only for a BasePrintFragment, delegating to
 * BasePrintFragment.isBasePrintFragment.
 */
package com.landarix.printer.print.view.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final /* synthetic */ class BasePrintPredicate implements Predicate {
    public BasePrintPredicate() {}

    /**
     * The int argument is ignored, as in the no-argument constructor.
     */
    public BasePrintPredicate(int i) {}

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return BasePrintFragment.isBasePrintFragment((Fragment) obj);
    }
}
