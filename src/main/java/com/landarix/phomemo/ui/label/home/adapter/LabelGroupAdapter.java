/*
 * Shows one page per label group. Each page's fragment is built from that group's label list, the
 * page count is the size of the list, and each page title is the group's name. The list is kept as
 * passed in and is read on every call.
 */
package com.landarix.phomemo.ui.label.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landarix.phomemo.ui.label.history.model.LabelGroup;
import com.landarix.phomemo.ui.label.home.LabelTemplateFragment;

import java.util.List;

public class LabelGroupAdapter extends FragmentStatePagerAdapter {

    public LabelGroupAdapter(FragmentManager fm, List<LabelGroup> labelList) {
        super(fm);
        mGroupList = labelList;
    }

    private List<LabelGroup> mGroupList;
    @Override
    public Fragment getItem(int position) {
        return LabelTemplateFragment.Companion.getInstance(mGroupList.get(position).getLabelList());
    }

    @Override
    public int getCount() {
        return mGroupList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mGroupList.get(position).getLabelGroupName();
    }
}
