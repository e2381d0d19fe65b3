/*
 * Function that casts its argument to Fragment and returns
 * LaunchGuideConnectFragment.requireGuideFragment of it; a non-Fragment input throws
 * ClassCastException before that call.
 */
package com.landarix.printer.guide.view.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class LaunchGuideConnectFunction implements Function {
    public LaunchGuideConnectFunction() {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return LaunchGuideConnectFragment.requireGuideFragment((Fragment) obj);
    }

    public LaunchGuideConnectFunction(int i) {}
}
