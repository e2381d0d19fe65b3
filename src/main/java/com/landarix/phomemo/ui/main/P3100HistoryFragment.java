/*
 * Main-page tab that hosts the label history list as a child fragment and adds a Manage/Cancel
 * toggle to the title bar. initView sizes the title bar from the parent MainFragment and disables
 * the toggle. It then reuses the child found by tag or adds a new one. initEvent makes the toggle
 * flip the child's manage mode, swap the button text, and hide or show the parent's navigation
 * bar. Through LabelHistoryListParent, a caller can enable the toggle or force manage mode off.
 */
package com.landarix.phomemo.ui.main;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.label.LabelHistoryListParent;
import com.landarix.phomemo.ui.label.history.LabelBoxHistoryFragment;
import com.landarix.phomemo.utils.WidgetUtil;

/**
 * 历史标签界面
 */

public class P3100HistoryFragment extends BaseMainPageFragment implements LabelHistoryListParent {

    private TextView mTvManage,mTvTitle;
    private RelativeLayout mRlTitleBar;
    private LabelBoxHistoryFragment mHistoryFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_p3100_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        mRlTitleBar = (RelativeLayout) view.findViewById(R.id.rl_title_bar);
        // A zero height from the parent is skipped, so the layout's own title bar height stays.
        if (getParentFragment() instanceof MainFragment) {
            int height = ((MainFragment) getParentFragment()).mTitleBarHeight;
            if (height != 0) {
                setTitleBarHeight(height);
            }
        }
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvManage = (TextView) view.findViewById(R.id.tv_manage);
        // The toggle stays disabled until setManageEnable(true) is called.
        setManageEnable(false);
        // Looking up by tag first avoids adding a second history fragment when the child fragment
        // manager has restored one after recreation.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("LabelBoxHistoryFragment");
        if (fragment instanceof LabelBoxHistoryFragment) {
            mHistoryFragment = (LabelBoxHistoryFragment) fragment;
        } else {
            mHistoryFragment = new LabelBoxHistoryFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fl_content, mHistoryFragment,"LabelBoxHistoryFragment").commit();
        }
        // Posted so that mTvManage has been laid out and getLeft returns a real position.
        mTvManage.post(()->{
            ViewGroup.LayoutParams params = mTvTitle.getLayoutParams();
            // Gives the title equal space on both sides: width = screen − 2 × (screen − Manage's
            // left). For example, a 1080 screen with left 900 gives 1080 − 2 × 180 = 720.
            params.width = ScreenUtils.getScreenWidth() - (ScreenUtils.getScreenWidth() - mTvManage.getLeft()) * 2;
            mTvTitle.setLayoutParams(params);
        });
    }

    private void initEvent() {
        mTvManage.setOnClickListener(view -> {
            if (mHistoryFragment.isManageMode()) {
                mHistoryFragment.setManageMode(false);
                mTvManage.setText(R.string.Key_Manage);
            } else {
                mHistoryFragment.setManageMode(true);
                mTvManage.setText(R.string.Key_Cancel);
            }
            Fragment parent = getParentFragment();
            if (parent instanceof MainFragment) {
                MainFragment mainFragment = (MainFragment) parent;
                // This is checked after the toggle above, so it reads the new mode: entering
                // manage mode hides the navigation bar.
                if (mHistoryFragment.isManageMode()) {
                    mainFragment.hideNavigationBar();
                } else {
                    mainFragment.showNavigationBar();
                }
            }
        });
    }

    @Override
    public void setTitleBarHeight(int height) {
        ViewGroup.LayoutParams params = mRlTitleBar.getLayoutParams();
        params.height = height;
        mRlTitleBar.setLayoutParams(params);
    }

    @Override
    public void setManageEnable(boolean enable) {
        WidgetUtil.setEnable(mTvManage, enable);
    }

    @Override
    public void quitManageMode() {
        if (mHistoryFragment.isManageMode()) {
            // Reuses the click handler, so leaving manage mode also resets the text and shows the
            // navigation bar again.
            mTvManage.callOnClick();
        }
    }
}
