/*
 * Consumer that passes each element, cast to Fragment, to TattooRecordPagerAdapter.resumeFragment;
 * the int constructor ignores its argument.
 */
package Ui;

import androidx.fragment.app.Fragment;

import java.util.function.Consumer;

public final class ResumeFragmentConsumer implements Consumer {
    public ResumeFragmentConsumer() {
    }

    @Override
    public final void accept(Object fragment) {
        TattooRecordPagerAdapter.resumeFragment((Fragment) fragment);
    }

    public ResumeFragmentConsumer(int i) {
    }
}
