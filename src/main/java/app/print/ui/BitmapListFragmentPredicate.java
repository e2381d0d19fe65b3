/*
 * Stream filter that casts each element to Fragment and keeps only BitmapListPreviewFragment
 * instances; a non-Fragment element throws ClassCastException.
 */
package app.print.ui;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class BitmapListFragmentPredicate implements Predicate {
    public BitmapListFragmentPredicate() {}

    @Override
    public final boolean test(Object obj) {
        return BitmapListPreviewFragment.isBitmapListFragment((Fragment) obj);
    }

    public BitmapListFragmentPredicate(int i) {}
}
