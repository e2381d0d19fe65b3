/*
 * Backs a two-page ViewPager2 with fixed content: page 0 is the collected single-material list and
 * page 1 is the collected series list. getItemId is not overridden, so pages are keyed by
 * position.
 */
package app.material.adapter;

import app.material.fragment.CollectSerialMaterialFragment;
import app.material.fragment.CollectSingleMaterialFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.annotation.NonNull;

/**
 * 两个Tab
 */
public class TwoTabPagerAdapter extends FragmentStateAdapter {

    public TwoTabPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    /**
     * The int argument is ignored, so this matches the one-argument constructor.
     */
    public TwoTabPagerAdapter(FragmentActivity activity, int i) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return CollectSingleMaterialFragment.newInstance();
        } else {
            return CollectSerialMaterialFragment.newInstance();
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
