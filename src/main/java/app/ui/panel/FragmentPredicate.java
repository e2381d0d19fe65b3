/*
 * Predicate adapter that tests each fragment with DocPrintPreviewFragment.isPreview; the int
 * constructor ignores its argument.
 */
package app.ui.panel;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class FragmentPredicate implements Predicate {

    public FragmentPredicate() {}

    @Override
    public final boolean test(Object fragment) {
        return DocPrintPreviewFragment.isPreview((Fragment) fragment);
    }

    public FragmentPredicate(int i) {}
}
