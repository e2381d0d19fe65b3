/*
 * Supplies ViewPager2 pages for tattoo records. The page count comes from the items list. Each
 * page is a history record list fragment, except page 0, which becomes a WelteNoFragment2 when
 * firstPageEnabled is false. pauseAllFragments and resumeAllFragments walk every fragment in the
 * activity's fragment manager and apply the static pause or resume hook: pausing scrolls supported
 * fragments to the top, and resuming refreshes record lists.
 */
package Ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.tattoo5.TattooRecordListFragment;

import com.landarix.image.tattoo.model.entity.TattooRecordEntity;
import com.landarix.phomemo.view.fragment.WelteNoFragment2;

import androidx.annotation.NonNull;
import android.annotation.SuppressLint;

import java.util.List;

public class TattooRecordPagerAdapter extends FragmentStateAdapter {
    public final FragmentManager fragmentManager;
    public final boolean firstPageEnabled;
    public List<String> items;

    public TattooRecordPagerAdapter(@NonNull androidx.fragment.app.FragmentActivity fragmentActivity, boolean firstPageEnabled) {
        super(fragmentActivity);
        fragmentManager = fragmentActivity.getSupportFragmentManager();
        this.firstPageEnabled = firstPageEnabled;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0 && !firstPageEnabled) {
            return new WelteNoFragment2();
        }
        // Item strings are not read here; every other page is the same HISTORY list fragment.
        return TattooRecordListFragment.newInstance(TattooRecordEntity.Type.HISTORY, firstPageEnabled);
    }

    @Override
    public int getItemCount() {
        // A null list, before setItems is called, means no pages.
        if (this.items == null) return 0;
        return this.items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<String> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void pauseAllFragments() {
        // Covers every fragment the activity's manager holds, not only pager pages.
        fragmentManager.getFragments().forEach(new PauseFragmentConsumer(0));
    }

    public void resumeAllFragments() {
        fragmentManager.getFragments().forEach(new ResumeFragmentConsumer(0));
    }

    private static void pauseInternal(Fragment fragment) {
        if (fragment instanceof TattooRecordListFragment) {
            ((TattooRecordListFragment) fragment).scrollToTop();
        }
        if (fragment instanceof WelteNoFragment2) {
            ((WelteNoFragment2) fragment).scrollToTop();
        }
    }

    /**
     * Only record lists refresh; WelteNoFragment2 is scrolled on pause but untouched on resume.
     */
    private static void resumeInternal(Fragment fragment) {
        if (fragment instanceof TattooRecordListFragment) {
            ((TattooRecordListFragment) fragment).refreshRecords();
        }
    }

    public static void pauseFragment(Fragment fragment) {
        pauseInternal(fragment);
    }

    public static void resumeFragment(Fragment fragment) {
        resumeInternal(fragment);
    }
}
