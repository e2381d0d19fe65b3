/*
 * Stream filter that casts each element to Fragment and keeps only PrintPreviewFragment instances;
 * a non-Fragment element throws ClassCastException.
 */
package app.print.ui;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class PreviewFragmentPredicate implements Predicate {
    public PreviewFragmentPredicate() {}

    @Override
    public final boolean test(Object obj) {
        return PrintPreviewFragment.isPreviewFragment((Fragment) obj);
    }

    public PreviewFragmentPredicate(int i) {}
}
