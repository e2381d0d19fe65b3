/*
 * Lets a fragment list be walked with forEach, casting each element to Fragment and passing it to
 * the pager adapter's show handler.
 */
package app.tattoo.ui;

import androidx.fragment.app.Fragment;

import java.util.function.Consumer;

public final class ShowFragmentConsumer
        implements Consumer {

    public ShowFragmentConsumer() {
    }

    @Override
    public final void accept(Object object) {
        TattooRecordPagerAdapter.dispatchShow((Fragment) object);
    }

    public ShowFragmentConsumer(int i) {
    }
}
