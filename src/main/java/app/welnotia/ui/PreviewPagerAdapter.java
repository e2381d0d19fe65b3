/*
 * Feeds ViewPager2 from a caller-built list of page fragments and returns the stored instance for
 * each position; a null list shows zero pages.
 */
package app.welnotia.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import androidx.annotation.NonNull;

public class PreviewPagerAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments;

    public PreviewPagerAdapter(@NonNull Fragment fragment, List<Fragment> mPagesList) {
        super(fragment);
        fragments = mPagesList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
