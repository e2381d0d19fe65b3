/*
 * Provides one StickerListFragment page per sticker group, titled with the group's name. One
 * sticker selection listener is shared across all pages. New pages receive it in getItem. Changing
 * it also updates every StickerListFragment the FragmentManager already holds, so existing pages
 * do not keep the old callback.
 */
package com.landarix.phomemo.ui.label.adapter.edit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landarix.phomemo.api.responder.LabelStickerGroup;
import com.landarix.phomemo.ui.label.labeledit.fragment.sticker.StickerListFragment;

import java.util.List;

/**
 * 显示贴纸列表的界面 ViewPager 适配器。
 */
public class StickerListFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept so that a later listener change can reach pages already created.
     */
    private FragmentManager mFragmentManager;
    private List<LabelStickerGroup> mStickerGroupList;

    private StickerListFragment.OnStickerSelectedListener mOnStickerSelectedListener;

    public StickerListFragmentAdapter(FragmentManager fm, List<LabelStickerGroup> stickerGroupList) {
        super(fm);
        mFragmentManager = fm;
        mStickerGroupList = stickerGroupList;
    }

    @Override
    public Fragment getItem(int position) {
        StickerListFragment fragment = StickerListFragment.getInstance(position, mStickerGroupList.get(position));
        // This may attach null if no listener has been set yet. It is filled in when
        // setOnStickerSelectedListener runs.
        fragment.setOnStickerSelectedListener(mOnStickerSelectedListener);
        return fragment;
    }

    @Override
    public int getCount() {
        return mStickerGroupList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mStickerGroupList.get(position).getName();
    }

    public void setOnStickerSelectedListener(StickerListFragment.OnStickerSelectedListener onStickerSelectedListener) {
        mOnStickerSelectedListener = onStickerSelectedListener;
        // This reaches all StickerListFragments in this manager, including restored ones, because
        // getItem is not called for them again.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof StickerListFragment) {
                StickerListFragment stickerListFragment = (StickerListFragment) fragment;
                stickerListFragment.setOnStickerSelectedListener(mOnStickerSelectedListener);
            }
        }
    }
}
