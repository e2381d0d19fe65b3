/*
 * Predicate that passes a Fragment only when it is a LongImagePrintFragment; findOrCreatePreview
 * filters the fragment stream with it.
 */
package app.print2;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class LongImagePrintPredicate implements Predicate {
    public LongImagePrintPredicate() {
    }

    @Override
    public final boolean test(Object o) {
        return LongImagePrintFragment.isPrintPreviewFragment((Fragment) o);
    }

    public LongImagePrintPredicate(int i) {
    }
}
