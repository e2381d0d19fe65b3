/*
 * Holds no state: both constructors build the same object, and the int argument is ignored, so any
 * two instances behave identically wherever this raw-typed Predicate is used.
 */
package imgpanel.ui;

import androidx.fragment.app.Fragment;

import com.landarix.imgpanel.view.fragment.LineDraftFragment;

import java.util.function.Predicate;

/**
 * Matches through LineDraftFragment.isLineDraftInstance. Input that isn't a Fragment throws
 * ClassCastException.
 */
public final class EditorFragmentPredicate implements Predicate {
    public EditorFragmentPredicate() {}

    @Override
    public final boolean test(Object obj) {
        return LineDraftFragment.isLineDraftInstance((Fragment) obj);
    }

    public EditorFragmentPredicate(int i) {}
}
