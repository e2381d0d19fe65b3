/*
 * Lets a fragment list be walked with forEach, casting each element to Fragment and passing it to
 * the pager adapter's hide handler.
 */
package app.tattoo.ui;

import androidx.fragment.app.Fragment;

import java.util.function.Consumer;

public final class HideFragmentConsumer
        implements Consumer {

    public HideFragmentConsumer() {
    }

    @Override
    public final void accept(Object object) {
        TattooRecordPagerAdapter.dispatchHide((Fragment) object);
    }

    public HideFragmentConsumer(int i) {
    }
}
