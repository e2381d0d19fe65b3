/*
 * Predicate that is true only for an ImagePreviewFragment, delegating to
 * ImagePreviewFragment.isImagePreviewFragment.
 */
package com.landarix.printer.print.view.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final /* synthetic */ class ImagePreviewPredicate implements Predicate {
    public ImagePreviewPredicate() {}

    /**
     * The int argument is ignored, as in the no-argument constructor.
     */
    public ImagePreviewPredicate(int i) {}

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ImagePreviewFragment.isImagePreviewFragment((Fragment) obj);
    }
}
