package app.ui.panel;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

public final class FragmentPredicate implements Predicate {

    public FragmentPredicate() {}

    @Override
    public final boolean test(Object obj) {
        // Casts each element to Fragment, so a non-Fragment element throws ClassCastException.
        return DocPrintPreviewFragment.isPreview((Fragment) obj);
    }

    public FragmentPredicate(int i) {}
}
