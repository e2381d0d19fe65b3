/*
 * Predicate that is true only for a PagePreviewFragment, delegating to
 * PagePreviewFragment.isPagePreviewFragment.
 */
package com.landarix.printer.print.view.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final /* synthetic */ class PagePreviewPredicate implements Predicate {
    public PagePreviewPredicate() {}

    /**
     * The int argument is ignored, as in the no-argument constructor.
     */
    public PagePreviewPredicate(int i) {}

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return PagePreviewFragment.isPagePreviewFragment((Fragment) obj);
    }
}
