/*
 * Keeps a list of fragments in step with a VerticalTabLayout. The public constructor registers a
 * tab-selection listener and runs updateFragments once, and each later selection runs it again.
 * updateFragments opens one transaction, adds any listed fragment the manager does not yet hold
 * into the container, and gives the fragment at the selected position one call and every other
 * fragment another before committing. release runs a last transaction over all fragments,
 * unregisters the listener and drops every reference, so the binder is unusable afterwards.
 */
package com.landarix.basicres.view.widget.tablayout.verticaltablayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.U_2;

import java.util.List;

/**
 * Fragment绑定竖向TabLayout工具类
 */

public class FragmentTabBinder {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private int containerId;
    private VerticalTabLayout tabLayout;
    private VerticalTabLayout.OnTabSelectedListener tabSelectListener;

    /**
     * Registers the listener before containerId is set; only the public constructor calls this,
     * and it sets containerId before the first update.
     */
    private FragmentTabBinder(FragmentManager fragmentManager, List<Fragment> fragments, VerticalTabLayout tabLayout) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.tabLayout = tabLayout;

        this.tabSelectListener = new TabSelectListener();
        tabLayout.addOnTabSelectedListener(tabSelectListener);
    }

    public FragmentTabBinder(FragmentManager fragmentManager, int containerId, List<Fragment> fragments,
                             VerticalTabLayout tabLayout) {
        this(fragmentManager, fragments, tabLayout);
        this.containerId = containerId;
        updateFragments();
    }

    public void release() {
        U_2 ft = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            ft.B(f);
        }
        ft.q();
        fragmentManager.n0();

        fragmentManager = null;
        fragments = null;
        tabLayout.removeOnTabSelectedListener(tabSelectListener);
        tabSelectListener = null;
        tabLayout = null;
    }

    public void updateFragments() {
        U_2 ft = fragmentManager.beginTransaction();
        int currentTab = tabLayout.getSelectedTabPosition();
        List<Fragment> added = fragmentManager.getFragments();
        for (int i = 0; i < fragments.size(); i ++) {
            Fragment fragment = fragments.get(i);
            // A fragment already held by the manager is not added twice; with containerId 0
            // nothing is added.
            if (added == null || !added.contains(fragment)) {
                if (containerId != 0) ft.f(containerId, fragment);
            }
            // Example: with three fragments and selected position 5, the second branch picks index
            // 2; a negative position matches neither branch, so every fragment takes the last.
            if (fragments.size() > currentTab && i == currentTab) {
                ft.T(fragment);
            } else if (fragments.size() <= currentTab && i == fragments.size() - 1) {
                ft.T(fragment);
            } else {
                ft.y(fragment);
            }
        }
        ft.q();
        fragmentManager.n0();
    }


    private class TabSelectListener implements VerticalTabLayout.OnTabSelectedListener {
        @Override
        public void onTabReselected(TabView tab, int position) {

        }

        @Override
        public void onTabSelected(TabView tab, int position) {
            updateFragments();
        }
    }

}
