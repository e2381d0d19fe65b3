/*
 * Supplies the bottom tab pages of the label edit screen. Pages come from a prepared fragment
 * list, and tab titles and page count come from the channel list. The two lists are matched by
 * index.
 */
package com.landarix.phomemo.ui.label.adapter.edit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landarix.phomemo.api.responder.ChannelBean;

import java.util.List;

/**
 * 标签编辑界面底部 Tab 和 ViewPager 的适配器。
 */
public class LabelEditPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private List<ChannelBean> channelBeans;

    public LabelEditPagerAdapter(List<Fragment> fragmentList, List<ChannelBean> channelBeans, FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
        this.channelBeans = channelBeans;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        // The count follows channelBeans, so fragmentList needs at least as many entries, or
        // getItem fails.
        return channelBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channelBeans.get(position).getMaterialGroupName();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager drop and rebuild every page on
        // notifyDataSetChanged, so a swapped fragment list shows up.
        return POSITION_NONE;
    }
}
