/*
 * Fragment filter matching only HomeLabelHistoryFragment and its subclasses; a null fragment
 * fails, because instanceof is false for null.
 */
package app.main.adapters;

import androidx.fragment.app.Fragment;

import com.landarix.phomemo.view.fragment.HomeLabelHistoryFragment;

import java.util.function.Predicate;

final class IsNoteFragmentPredicate implements Predicate<Fragment> {
    @Override
    public final boolean test(Fragment fragment) {
        return fragment instanceof HomeLabelHistoryFragment;
    }
}
