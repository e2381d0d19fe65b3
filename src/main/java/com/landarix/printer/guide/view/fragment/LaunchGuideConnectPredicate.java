/*
 * Predicate that casts its argument to Fragment and tests it with
 * LaunchGuideConnectFragment.isLaunchGuideFragment; the int constructor ignores its value and
 * holds no state.
 */
package com.landarix.printer.guide.view.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class LaunchGuideConnectPredicate implements Predicate {
    public LaunchGuideConnectPredicate() {}

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return LaunchGuideConnectFragment.isLaunchGuideFragment((Fragment) obj);
    }

    public LaunchGuideConnectPredicate(int i) {}
}
