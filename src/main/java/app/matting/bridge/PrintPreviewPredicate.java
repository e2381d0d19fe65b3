/*
 * Tests whether an object, cast to Fragment, is a PrintPreviewFragment; null gives false, and
 * non-Fragment types throw ClassCastException.
 */
package app.matting.bridge;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class PrintPreviewPredicate implements Predicate {
    public PrintPreviewPredicate() {}

    @Override
    public final boolean test(Object obj) {
        return PrintPreviewFragment.isPrintPreview((Fragment) obj);
    }

    public PrintPreviewPredicate(int i) {}
}
