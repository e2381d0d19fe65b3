/*
 * Filter matching SinglePagePrintFragment instances, used so obtainPrintFragment can reuse an
 * existing fragment.
 */
package app.print.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

final class IsSinglePagePrintFragmentPredicate implements Predicate<Fragment> {
    @Override
    public final boolean test(Fragment fragment) {
        return SinglePagePrintFragment.isPrintFragment(fragment);
    }
}
