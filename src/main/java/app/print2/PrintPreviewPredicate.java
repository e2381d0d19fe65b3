/*
 * Predicate that passes a Fragment only when it is a MultiImagePrintFragment;
 * findOrCreateMultiPreview filters the fragment stream with it.
 */
package app.print2;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class PrintPreviewPredicate implements Predicate {
    public PrintPreviewPredicate() {
    }

    @Override
    public final boolean test(Object o) {
        return MultiImagePrintFragment.isMultiPrintFragment((Fragment) o);
    }

    public PrintPreviewPredicate(int i) {
    }
}
