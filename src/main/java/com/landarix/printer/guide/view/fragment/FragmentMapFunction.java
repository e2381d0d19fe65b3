/*
 * Function that casts its argument to Fragment and returns LaunchGuidePrintFragment.cast of it;
 * the int constructor ignores its value and holds no state.
 */
package com.landarix.printer.guide.view.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class FragmentMapFunction implements Function {
    public FragmentMapFunction() {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return LaunchGuidePrintFragment.cast((Fragment) obj);
    }

    public FragmentMapFunction(int i) {}
}
