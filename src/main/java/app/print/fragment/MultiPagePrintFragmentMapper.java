/*
 * Casts each fragment, already filtered by IsMultiPagePrintFragmentPredicate, to
 * MultiPagePrintFragment; unfiltered input throws ClassCastException.
 */
package app.print.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

final class MultiPagePrintFragmentMapper implements Function<Fragment, MultiPagePrintFragment> {
    @Override
    public final MultiPagePrintFragment apply(Fragment fragment) {
        return MultiPagePrintFragment.asPagePrintFragment(fragment);
    }
}
