/*
 * Shows one LabelBoxHistoryFragment on a screen with a back button, a title and a manage toggle.
 * onCreate inflates the layout, then initView binds the views and reuses or adds the fragment, and
 * initEvent wires the clicks. The manage button flips the fragment's manage mode and swaps its own
 * label. The fragment reaches back through setManageEnable and quitManageMode to enable the button
 * or leave manage mode.
 */
package com.landarix.phomemo.ui.label.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.BaseActivity;
import com.landarix.phomemo.ui.label.LabelHistoryListParent;
import com.landarix.phomemo.utils.WidgetUtil;

public class LabelHistoryActivity extends BaseActivity implements LabelHistoryListParent {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvManage;

    private LabelBoxHistoryFragment mHistoryFragment;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LabelHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_history);
        initView();
        initEvent();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvManage = findViewById(R.id.tv_manage);
        // Manage starts disabled and stays so until setManageEnable(true) is called.
        setManageEnable(false);

        // When the activity is re-created the fragment manager restores the fragment under this
        // tag, so it is reused rather than a second copy being added on top.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("LabelBoxHistoryFragment");
        if (fragment instanceof LabelBoxHistoryFragment) {
            mHistoryFragment = (LabelBoxHistoryFragment) fragment;
        } else {
            mHistoryFragment = new LabelBoxHistoryFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, mHistoryFragment, "LabelBoxHistoryFragment")
                    .commit();
        }

        // Keep the title centred between the back button and the manage button
        mTvManage.post(() -> {
            ViewGroup.LayoutParams layoutParams = mTvTitle.getLayoutParams();
            // Posted so layout has run and getLeft() is set. With a 1080 px screen and manage at
            // left 900, the gap is 180, so the width is 1080 - 360 = 720, leaving equal space on
            // both sides.
            layoutParams.width = ScreenUtils.getScreenWidth() - (ScreenUtils.getScreenWidth() - mTvManage.getLeft()) * 2;
            mTvTitle.setLayoutParams(layoutParams);
        });
    }

    private void initEvent() {
        mIvBack.setOnClickListener(v -> finish());

        mTvManage.setOnClickListener(v -> {
            if (mHistoryFragment.isManageMode()) {
                mHistoryFragment.setManageMode(false);
                mTvManage.setText(R.string.Key_Manage);
            } else {
                mHistoryFragment.setManageMode(true);
                mTvManage.setText(R.string.Key_Cancel);
            }
        });
    }

    @Override
    public void setManageEnable(boolean enable) {
        WidgetUtil.setEnable(mTvManage, enable);
    }

    @Override
    public void quitManageMode() {
        if (mHistoryFragment.isManageMode()) {
            // Reuses the toggle listener so the fragment's mode and the button text change
            // together; the guard keeps this from switching manage mode on.
            mTvManage.callOnClick();
        }
    }
}
