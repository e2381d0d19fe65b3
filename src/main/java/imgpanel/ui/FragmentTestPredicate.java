/*
 * Wraps FilterPageFragment.isFilterFragmentType as a Predicate; each tested object is cast to
 * Fragment, so non-Fragment input throws ClassCastException.
 */
package imgpanel.ui;

import androidx.fragment.app.Fragment;

import com.landarix.imgpanel.view.fragment.FilterPageFragment;

import java.util.function.Predicate;

public final class FragmentTestPredicate implements Predicate {
    public FragmentTestPredicate() {}

    @Override
    public final boolean test(Object fragment) {
        return FilterPageFragment.isFilterFragmentType((Fragment)fragment);
    }

    public FragmentTestPredicate(int i) {}
}
