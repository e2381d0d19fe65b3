/*
 * Supplies six main pages to a pager and keeps track of the page fragments that currently exist.
 * Pages are 0 home, 1 material, 2 store, 3 user, 4 P3100 home and 5 P3100 history. The constructor
 * picks up page fragments the manager already holds, and getItem records each page it creates.
 * destroyItem drops pages the pager discards. The tracked list is what setTitleBarHeight reaches,
 * and the home reference is what notifyMachineChange reaches.
 */
package com.landarix.phomemo.ui.main.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landarix.phomemo.ui.main.BaseMainPageFragment;
import com.landarix.phomemo.ui.main.HomeFragment;
import com.landarix.phomemo.ui.main.P3100HistoryFragment;
import com.landarix.phomemo.ui.main.P3100HomeFragment;
import com.landarix.phomemo.ui.main.StoreFragment;
import com.landarix.phomemo.ui.main.UserFragment;
import com.landarix.phomemo.ui.material.MaterialFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Every tracked page; it gains entries in the constructor and in getItem and loses them in
     * destroyItem, so setTitleBarHeight only reaches pages that are alive.
     */
    private List<BaseMainPageFragment> mFragmentList = new ArrayList<>();
    private int mMachine;

    /**
     * Typed references to single pages; mHomeFragment is the one notifyMachineChange calls.
     */
    private HomeFragment mHomeFragment;
    private MaterialFragment mMaterialFragment;
    private StoreFragment mStoreFragment;
    private UserFragment mUserFragment;


    private P3100HomeFragment mP3100HomeFragment;
    private P3100HistoryFragment mP3100HistoryFragment;

    public MainPageAdapter(FragmentManager fm) {
        super(fm);
        // Scanning existing fragments means pages that are present before getItem is ever called
        // still get title bar height and machine changes.
        for (Fragment fragment : fm.getFragments()) {
            if (!(fragment instanceof BaseMainPageFragment)) {
                // 遇到不是主页面的Fragment时跳过
                continue;
            }
            if (fragment instanceof HomeFragment) {
                mHomeFragment = (HomeFragment) fragment;
            } else if (fragment instanceof MaterialFragment) {
                mMaterialFragment = (MaterialFragment) fragment;
            } else if (fragment instanceof StoreFragment) {
                mStoreFragment = (StoreFragment) fragment;
            } else if (fragment instanceof UserFragment) {
                mUserFragment = (UserFragment) fragment;
            } else if (fragment instanceof P3100HomeFragment) {
                mP3100HomeFragment = (P3100HomeFragment) fragment;
            } else if (fragment instanceof P3100HistoryFragment) {
                mP3100HistoryFragment = (P3100HistoryFragment) fragment;
            }
            // The instanceof check at the top of the loop guarantees this cast succeeds.
            mFragmentList.add((BaseMainPageFragment) fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Any position outside 1 to 5 falls back to the home page; with getCount at 6, only
        // position 0 takes this branch.
        if (position < 1 || position > 5) {
            HomeFragment homeFragment = new HomeFragment();
            fragment = homeFragment;
            mHomeFragment = homeFragment;
        } else if (position == 1) {
            MaterialFragment materialFragment = new MaterialFragment();
            fragment = materialFragment;
            mMaterialFragment = materialFragment;
        } else if (position == 2) {
            StoreFragment storeFragment = new StoreFragment();
            fragment = storeFragment;
            mStoreFragment = storeFragment;
        } else if (position == 3) {
            UserFragment userFragment = new UserFragment();
            fragment = userFragment;
            mUserFragment = userFragment;
        } else if (position == 4) {
            P3100HomeFragment p3100HomeFragment = new P3100HomeFragment();
            fragment = p3100HomeFragment;
            mP3100HomeFragment = p3100HomeFragment;
        } else if (position == 5) {
            P3100HistoryFragment p3100HistoryFragment = new P3100HistoryFragment();
            fragment = p3100HistoryFragment;
            mP3100HistoryFragment = p3100HistoryFragment;
        }
        // Each newly built page joins the list, and its typed field now points at this newest
        // instance.
        mFragmentList.add((BaseMainPageFragment) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the discarded page keeps setTitleBarHeight from calling fragments the pager has
        // let go.
        mFragmentList.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Must match the six positions 0 to 5 handled in getItem.
        return 6;
    }

    /**
     * The machine value is stored, and only the home page is told about it; nothing happens if no
     * home page exists yet.
     */
    public void notifyMachineChange(int machine) {
        mMachine = machine;
        if (mHomeFragment != null) {
            mHomeFragment.onMachineChange(machine);
        }
    }

    public void setTitleBarHeight(int height) {
        // Broadcasts the height to every tracked page, skipping null entries.
        for (BaseMainPageFragment fragment : mFragmentList) {
            if (fragment != null) {
                fragment.setTitleBarHeight(height);
            }
        }
    }
}
