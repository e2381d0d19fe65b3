/*
 * Casts each tested object to a Fragment and reports whether
 * MaterialPreviewFragment.isPreviewFragment accepts it; the int constructor ignores its argument.
 */
package app.material.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class FragmentPredicate2 implements Predicate {
    public FragmentPredicate2() {}

    @Override
    public final boolean test(Object o) {
        return MaterialPreviewFragment.isPreviewFragment((Fragment) o);
    }

    public FragmentPredicate2(int i) {}
}
