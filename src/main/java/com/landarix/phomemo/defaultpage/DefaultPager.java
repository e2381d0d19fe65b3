/*
 * Puts named placeholder layouts for empty data, empty search and lost network over a target view,
 * and tells an optional listener when one is shown or hidden. init registers shared page templates
 * once; each DefaultPager then gets its own copies from StatePager and binds them to its target,
 * and show and hide go straight to that StatePager.
 */
package com.landarix.phomemo.defaultpage;

import android.content.Context;
import android.view.View;

import com.landarix.phomemo.R;

/**
 * @Description: Utilities to manage default pages(such as no network/no data etc.) of a target view.
 */
public class DefaultPager {
    // 空数据标识
    public static final String DEFAULT_EMPTY_DATA = "emptyData";

    // 网络中断标识
    public static final String DEFAULT_NETWORK_LOSS = "networkLoss";

    // 搜索内容为空标识
    public static final String DEFAULT_EMPTY_SEARCH = "emptySearch";

    // 状态布局管理类
    private StatePager mStatePager;

    // 显示/隐藏监听
    private OnShowDismissListener mListener;

    // 初始化默认布局文件
    public static void init() {
        // Must run before any DefaultPager is constructed, because the constructor copies the
        // templates registered here.
        StatePager.initDefault()
                .putPage(DEFAULT_EMPTY_DATA, R.layout.default_empty_data) // 空数据布局文件
                .putPage(DEFAULT_EMPTY_SEARCH, R.layout.default_emoty_search) // 搜索内容为空布局文件
                .putPage(DEFAULT_NETWORK_LOSS, R.layout.default_network_loss) // 网络中断布局文件
                .defaultPage(new Page() {
                    @Override
                    protected View createView(Context context) {
                        return new View(context);
                    }
                });
    }

    /**
     * The target view must already have a parent, or bind returns without wrapping it.
     */
    public DefaultPager(View targetView) {
        mStatePager = StatePager.getDefault();
        mStatePager.bind(targetView);
    }

    // 添加默认布局文件
    public void addPage(String pageName, Page page) {
        mStatePager.putPage(pageName, page);
    }

    // 展示空数据布局
    public void showEmptyData() {
        show(DEFAULT_EMPTY_DATA);
    }

    // 展示搜索内容为空布局
    public void showEmptySearch() {
        show(DEFAULT_EMPTY_SEARCH);
    }

    // 展示网络中断布局
    public void showNetworkLoss() {
        show(DEFAULT_NETWORK_LOSS);
    }

    // 展示指定布局
    public void show(String pageName) {
        // onShow fires even when StatePager ignores the call, such as for an unknown page name or
        // the page already showing.
        mStatePager.show(pageName);
        if (null != mListener) {
            mListener.onShow();
        }
    }

    // 隐藏
    public void hide() {
        // Skips both the hide and onHide when no page is showing, so onHide fires only when a page
        // was actually removed.
        if (!mStatePager.isShowing()) {
            return;
        }

        mStatePager.hide();
        if (null != mListener) {
            mListener.onHide();
        }
    }

    // 是否已显示状态布局
    public boolean isShow() {
        return mStatePager.isShowing();
    }

    // 设置监听
    public void setListener(OnShowDismissListener listener) {
        mListener = listener;
    }

    /**
     * @Description: 状态布局显示/隐藏回调
     */
    public interface OnShowDismissListener {

        // 显示
        void onShow();

        // 隐藏
        void onHide();
    }
}
