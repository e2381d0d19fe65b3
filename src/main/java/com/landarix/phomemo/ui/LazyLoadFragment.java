/*
 * Base fragment that loads its data only when it first becomes visible to the user, and reports
 * later visibility changes driven by setUserVisibleHint and the view lifecycle. It inflates the
 * layout from provideContentViewId once. While reuse is on, later onCreateView calls return the
 * same root view after detaching it from its old parent. onViewCreated runs initView, initData and
 * initListener in that order, then triggers the first-visible load if the hint is already true.
 * onDestroy resets the flags and drops the view, so the next creation starts over.
 */
package com.landarix.phomemo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public abstract class LazyLoadFragment extends BaseFragment {

    private boolean isFragmentVisible;//当前Fragment是否可见
    private boolean isReuseView = true;//是否重用视图
    private boolean isFirstEnter = true;//是否第一次加载布局
    protected Context context;
    protected Activity mActivity;
    protected View rootView;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; loading then waits for onViewCreated.
        if (isFirstEnter && isVisibleToUser && rootView != null) {//第一次加载了设置不是第一次加载了，并回调数据
            isFirstEnter = false;
            onFragmentFirstVisible();
        }
        // A visible hint reports onFragmentVisibleChange(true) even when already visible, while
        // hiding is reported only after a visible state.
        if (isVisibleToUser) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
            return;
        }
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast assumes the host context is an Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // enableSlowWholeDocumentDraw must run before any WebView is created, so it happens before
        // inflation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        // WebView remote debugging is enabled only for debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (inflater.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (rootView == null || !isReuseView) {
            rootView = inflater.inflate(provideContentViewId(), container, false);
        } else {
            // A reused view can still be attached to the previous container, and adding a child
            // that already has a parent throws, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Covers a subclass that overrides onCreateView without setting rootView.
        if (rootView == null) {
            rootView = view;
        }
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
        initView(rootView);
        initData();
        initListener();
        // Handles a hint that became true before the view existed, when setUserVisibleHint skipped
        // the first load.
        if (getUserVisibleHint()) {
            if (isFirstEnter) {
                isFirstEnter = false;
                onFragmentFirstVisible();
            }
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    /**
     * 布局资源id
     */
    protected abstract int provideContentViewId();

    /**
     * 初始化视图
     */
    protected abstract void initView(View view);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    protected void initListener() {

    }


    /**
     * 当前Fragment的View第一次加载
     */
    protected void onFragmentFirstVisible() {
        // This is the default first-visible action, so an override that does not call super skips
        // loadData.
        loadData();
    }

    /**
     * 当前Fragment第一次可见时加载数据
     */
    protected abstract void loadData();

    /**
     * 当前Fragment是否重用视图
     *
     * @param reuseView 是否重用
     */
    protected void setReuseView(boolean reuseView) {
        isReuseView = reuseView;
    }

    /**
     * 获取这个frag在前台还是后台
     *
     * @return 是否可见
     */
    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * 当前Fragment可见状态发生变化
     *
     * @param isVisible 当前Fragment是否可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Restores the initial flags so a re-created view loads again on its first visibility.
     */
    private void resetView() {
        isFirstEnter = true;
        isReuseView = true;
        isFragmentVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetView();
        rootView = null;
    }
}
