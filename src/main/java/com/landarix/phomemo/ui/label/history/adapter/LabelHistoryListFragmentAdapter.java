/*
 * A pager adapter with exactly two pages, the save history list at index 0 and the print history
 * list at index 1. Titles come from string resources and use the same index split. The
 * state-saving base class lets the pager drop off-screen page fragments and ask getItem again
 * later.
 */
package com.landarix.phomemo.ui.label.history.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.label.history.LabelHistoryListFragment;

public class LabelHistoryListFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Used only to resolve the page titles.
     */
    private Context mContext;

    public LabelHistoryListFragmentAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int i) {
        // Any index other than 0 gives the print history page, which fits the count of 2.
        if (i == 0) {
            return LabelHistoryListFragment.getSaveInstance();
        } else {
            return LabelHistoryListFragment.getPrintInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return mContext.getString(R.string.Key_SaveHistory);
        } else {
            return mContext.getString(R.string.Key_PrintHistory);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
