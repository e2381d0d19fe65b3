/*
 * Gives home-tab fragments the activity's shared MainViewModel and pushes a subclass-supplied
 * header view down by the top offset that getTabIndexLive delivers. onPreInflate resets the
 * applied amount and starts observing. Each delivery applies only the change since the last one,
 * so repeating a value adds nothing.
 */
package com.landarix.phomemo.view.fragment;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;

import com.landarix.phomemo.vm.MainViewModel;
import com.landarix.yxslib.util.ClickUtil;

import ui.fragment.BaseBindingFragment;

public abstract class BaseHomeFragment<B extends ViewBinding> extends BaseBindingFragment<B> {

    public MainViewModel mainViewModel;

    private int appliedTop;

    @Override
    public void onPreInflate() {
        mainViewModel = getViewModelFromActivity(MainViewModel.class);
        appliedTop = 0;

        mainViewModel.getTabIndexLive().observe(getViewLifecycleOwner(), this::adjustHeaderHeight);
    }

    public abstract View getHeaderView();

    private void adjustHeaderHeight(Integer top) {
        View headerView = getHeaderView();
        if (headerView != null) {
            // Example: deliveries of 24 then 30 add 24 and then 6. A null header skips both steps
            // and leaves appliedTop unchanged.
            int delta = top - appliedTop;
            appliedTop = top;
            ClickUtil.addPaddingTop(headerView, delta);
            // 兜底：确保 headerView 的高度也增加（如果高度是固定值）
            ViewGroup.LayoutParams params = headerView.getLayoutParams();
            if (params.height >= 0) {
                params.height += delta;
                headerView.setLayoutParams(params);
            }
        }
    }
}
