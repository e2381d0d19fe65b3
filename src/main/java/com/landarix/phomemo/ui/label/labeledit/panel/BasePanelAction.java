/*
 * Links a tab strip of function groups to a ViewPager of function pages for the label edit panels.
 * Subclasses fill mFuncTypeList with one ChannelBean per tab and mFuncFragmentList with one
 * Fragment per page, in the same order. They then call initIndicator, which builds the title strip
 * and the pager adapter from those lists and binds the two so that swiping and tapping stay in
 * step.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.api.responder.ChannelBean;
import com.landarix.phomemo.ui.label.adapter.edit.LabelEditPagerAdapter;
import com.landarix.phomemo.widget.indicator.MagicIndicator;
import com.landarix.phomemo.widget.indicator.ViewPagerHelper;
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.CommonNavigator;
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.abs.CommonNavigatorAdapter;
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.abs.IPagerIndicator;
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.abs.IPagerTitleView;
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.indicators.LinePagerIndicator;
import com.landarix.phomemo.widget.indicator.builder.commonnavigator.titles.SimplePagerTitleView;
import com.landarix.phomemo.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class BasePanelAction {

    protected Context mContext;
    protected MagicIndicator mMagicIndicator;
    protected ViewPager mFuncPager;
    protected ImageView mBackView;

    //标签功能List
    List<ChannelBean> mFuncTypeList = new ArrayList<>();
    //功能集合Item Fragment List
    List<Fragment> mFuncFragmentList = new ArrayList<>();

    /**
     * Package-private, so only classes in this package, such as FramePanelAction, can create one.
     */
    BasePanelAction(Context context, MagicIndicator magicIndicator, ViewPager funcPager,
                    ImageView backView) {
        mContext = context;
        mMagicIndicator = magicIndicator;
        mFuncPager = funcPager;
        mBackView = backView;
    }

    /**
     * 初始化标签功能ViewPager与MagicIndicator关联
     */
    void initIndicator(FragmentManager manager) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setLeftPadding(KeyBoardUtils.dip2px(mContext, 10));
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from the list each time the navigator asks, so it reflects the
                // list contents at that moment.
                return mFuncTypeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                // The index is shared by the title, the ChannelBean and the pager page, so
                // mFuncTypeList and mFuncFragmentList must stay aligned.
                titleView.setText(mFuncTypeList.get(index).getMaterialGroupName());
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.black));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                titleView.setOnClickListener(v -> mFuncPager.setCurrentItem(index));//点击指定ViewPager Item
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(KeyBoardUtils.dip2px(context, 28));
                // Math.ceil(84) gives 84.0, which is cast back to 84. The selected-tab highlight
                // is therefore a pink rounded bar 84 dp wide and 28 dp tall, shifted 6 dp by the Y
                // offset, behind a white title.
                indicator.setLineWidth(KeyBoardUtils.dip2px(context, (int) Math.ceil(84)));
                indicator.setYOffset(KeyBoardUtils.dip2px(context, 6));
                indicator.setRoundRadius(4);
                indicator.setColors(ContextCompat.getColor(context, R.color.pink));
                return indicator;
            }
        };
        mFuncPager.setAdapter(new LabelEditPagerAdapter(mFuncFragmentList, mFuncTypeList, manager));
        // The limit equals the number of groups, so every group page is kept alive offscreen. It
        // is taken from the list size at this call, so groups added later do not raise it.
        mFuncPager.setOffscreenPageLimit(mFuncTypeList.size());
        commonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mFuncPager);
    }

}
