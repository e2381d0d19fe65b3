/*
 * Predicate that casts its argument to Fragment and returns
 * MaterialPreviewFragment3.isPreviewFragment for it.
 */
package app.material.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class FragmentPredicate implements Predicate {
    public FragmentPredicate() {}

    @Override
    public final boolean test(Object fragment) {
        return MaterialPreviewFragment3.isPreviewFragment((Fragment) fragment);
    }

    public FragmentPredicate(int i) {}
}
