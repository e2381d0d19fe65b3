package app.material.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

/**
 * Delegates to MaterialPreviewFragment3.isPreviewFragment. Input that is not a Fragment throws
 * ClassCastException.
 */
public final class FragmentPredicate implements Predicate {
    public FragmentPredicate() {}

    @Override
    public final boolean test(Object obj) {
        return MaterialPreviewFragment3.isPreviewFragment((Fragment) obj);
    }

    public FragmentPredicate(int i) {}
}
