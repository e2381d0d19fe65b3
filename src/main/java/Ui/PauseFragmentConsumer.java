/*
 * Consumer that passes each element, cast to Fragment, to TattooRecordPagerAdapter.pauseFragment;
 * the int constructor ignores its argument.
 */
package Ui;

import androidx.fragment.app.Fragment;

import java.util.function.Consumer;

public final class PauseFragmentConsumer implements Consumer {
    public PauseFragmentConsumer() {
    }

    @Override
    public final void accept(Object fragment) {
        TattooRecordPagerAdapter.pauseFragment((Fragment) fragment);
    }

    public PauseFragmentConsumer(int i) {
    }
}
