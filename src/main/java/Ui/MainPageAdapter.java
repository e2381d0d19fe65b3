/*
 * Supplies ViewPager2 pages from a list of MainPage entries. Each page's fragment is created by
 * reflection from its fragmentClass. The adapter also keeps a list of the fragments it has
 * created, so callers can reach the live pages. setPages replaces the entries and refreshes every
 * page.
 */
package Ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.landarix.basicres.model.entity.MainPage;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.annotation.NonNull;

public class MainPageAdapter extends FragmentStateAdapter {

    /**
     * Holds the fragments that createFragment returned; destroyed ones are pruned only when the
     * next fragment is created.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    public MainPageAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public List<MainPage> pages;

    @SuppressLint("NotifyDataSetChanged")
    public void setPages(List<MainPage> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        try {
            // newInstance needs an accessible no-argument constructor; if reflection fails, an
            // empty Fragment is shown for that page and is not added to the list.
            Fragment fragment = pages.get(position).fragmentClass.newInstance();
            // Fragments already destroyed by the pager are dropped before the new one is appended.
            for (Iterator<Fragment> it = fragments.iterator(); it.hasNext(); ) {
                if (it.next().getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    it.remove();
                }
            }
            fragments.add(fragment);
            return fragment;
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            return new Fragment();
        }
    }

    @Override
    public int getItemCount() {
        // A null page list gives zero pages, so createFragment is never reached before setPages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each page's code is used as its view type.
        return pages.get(position).code;
    }
}
