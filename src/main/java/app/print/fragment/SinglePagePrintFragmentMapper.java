/*
 * Casts each fragment, already filtered by IsSinglePagePrintFragmentPredicate, to
 * SinglePagePrintFragment; unfiltered input throws ClassCastException.
 */
package app.print.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

final class SinglePagePrintFragmentMapper implements Function<Fragment, SinglePagePrintFragment> {
    @Override
    public final SinglePagePrintFragment apply(Fragment fragment) {
        return SinglePagePrintFragment.castToPrintFragment(fragment);
    }
}
