/*
 * Filter matching MultiPagePrintFragment instances, used so obtainPagePrintFragment can reuse an
 * existing fragment.
 */
package app.print.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

final class IsMultiPagePrintFragmentPredicate implements Predicate<Fragment> {
    @Override
    public final boolean test(Fragment fragment) {
        return MultiPagePrintFragment.isPagePrintFragment(fragment);
    }
}
