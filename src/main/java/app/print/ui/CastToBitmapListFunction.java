/*
 * Stream map step casting each element to BitmapListPreviewFragment; it follows
 * BitmapListFragmentPredicate, since other types throw ClassCastException.
 */
package app.print.ui;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final class CastToBitmapListFunction implements Function {
    public CastToBitmapListFunction() {}

    @Override
    public final Object apply(Object obj) {
        return BitmapListPreviewFragment.asBitmapListFragment((Fragment) obj);
    }

    public CastToBitmapListFunction(int i) {}
}
