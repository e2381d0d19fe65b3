/*
 * Provides one FrameListFragment page per frame group, titled with the group's name. A single
 * selection listener is shared across all pages. It is handed to each page as it is built, and
 * pushed again into pages already held by the FragmentManager whenever it changes.
 */
package com.landarix.phomemo.ui.label.adapter.edit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landarix.phomemo.api.responder.LabelFrameGroup;
import com.landarix.phomemo.ui.label.labeledit.fragment.frame.FrameListFragment;

import java.util.List;

/**
 * 显示边框列表界面的 ViewPager 适配器。
 */
public class FrameListFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept so the listener can be passed on to fragments that already exist.
     */
    private FragmentManager mFragmentManager;
    private List<LabelFrameGroup> mFrameGroupList;

    private FrameListFragment.OnSelectedListener mOnSelectedListener;

    public FrameListFragmentAdapter(FragmentManager fm, List<LabelFrameGroup> frameGroupList) {
        super(fm);
        mFragmentManager = fm;
        mFrameGroupList = frameGroupList;
    }

    @Override
    public Fragment getItem(int position) {
        FrameListFragment fragment = FrameListFragment.getInstance(position, mFrameGroupList.get(position));
        // The listener may still be null here if setOnSelectedListener has not yet been called.
        fragment.setOnSelectedListener(mOnSelectedListener);
        return fragment;
    }

    @Override
    public int getCount() {
        return mFrameGroupList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFrameGroupList.get(position).getName();
    }

    public void setOnSelectedListener(FrameListFragment.OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
        // getItem runs only for new pages. Pages already created or restored would otherwise keep
        // the old listener.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof FrameListFragment) {
                FrameListFragment frameListFragment = (FrameListFragment) fragment;
                frameListFragment.setOnSelectedListener(mOnSelectedListener);
            }
        }
    }
}
