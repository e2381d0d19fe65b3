/*
 * Predicate that casts its argument to Fragment and tests it with
 * LaunchGuidePrintFragment.isInstance; a non-Fragment argument throws ClassCastException before
 * the call.
 */
package com.landarix.printer.guide.view.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class FragmentFilterPredicate implements Predicate {
    public FragmentFilterPredicate() {}

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return LaunchGuidePrintFragment.isInstance((Fragment) obj);
    }

    public FragmentFilterPredicate(int i) {}
}
