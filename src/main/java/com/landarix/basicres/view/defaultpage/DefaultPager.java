/*
 * Lets a screen cover a chosen view with swappable state pages keyed by strings, by forwarding to
 * its own StateManager. initDefaultPages fills a map with six SimplePage layouts and the two retry
 * page objects, then hands the map to StateManager through a static call. The two-argument
 * constructors set the manager's default layout or page before binding the covered view. The set
 * methods swap the layout or page for one key, and the show methods switch to a key. The two retry
 * show methods pass retryListener to their page before switching.
 */
package com.landarix.basicres.view.defaultpage;

import android.content.Context;
import android.view.View;

import com.landarix.yxslib.statepage.SimplePage;

import java.util.HashMap;


import listener.RetryListener;

import app.base2.MessageResources.LayoutRes;

import state.StateManager;

/**
 * 状态页的管理器。用来管理主页面、缺省页、错误页等。
 * 要使用缺省页，先调用 {@link #initDefaultPages()} 初始化模块内置的所有缺省页。
 * 使用缺省页前，先调用 {@link #DefaultPager(View)} 将它管理的区域指定好，就可以使用了。
 */
public class DefaultPager {

    /**
     * 所有缺省页的状态定义。
     */
    public static final String LOADING = "loading";
    public static final String TATTOO_LOADING = "tattooLoading";
    public static final String LOAD_FAILED = "loadFailed";
    public static final String EMPTY_DATA = "emptyData";
    public static final String EMPTY_SEARCH = "emptySearch";
    public static final String NETWORK_LOSS = "networkLoss";
    /**
     * The two LOAD_FAILED_* keys hold retry pages with a clickable retry text; plain LOAD_FAILED
     * holds a SimplePage that has no retry handling here.
     */
    public static final String LOAD_FAILED_NORMAL = "loadFailedNormal";
    public static final String LOAD_FAILED_TATTOO = "loadFailedTattoo";

    /**
     * Each pager owns its manager, and every instance method below forwards to it.
     */
    public final StateManager stateManager = new StateManager();

    /**
     * 失败重试的回调
     */
    public RetryListener retryListener;

    /**
     * 注册并初始化模块内置页。也可以使用 {@link #setStatePage(String, Page)} 方法更新状态页内容
     */
    public static void initDefaultPages() {
        // Typed with the library Page so SimplePage and this package's Page subclasses share one
        // map.
        HashMap<String, com.landarix.yxslib.statepage.Page> pages = new HashMap<>();

        // State Pages
        pages.put(LOADING, new SimplePage(LayoutRes.page_loading));
        pages.put(TATTOO_LOADING, new SimplePage(LayoutRes.page_tattoo_loading));
        pages.put(LOAD_FAILED, new SimplePage(LayoutRes.page_load_failed));
        pages.put(EMPTY_DATA, new SimplePage(LayoutRes.page_empty_data));
        pages.put(EMPTY_SEARCH, new SimplePage(LayoutRes.page_empty_search));
        pages.put(NETWORK_LOSS, new SimplePage(LayoutRes.page_network_loss));
        // These two are objects rather than layouts so the show methods can later fetch them by
        // key and set the retry listener on them.
        pages.put(LOAD_FAILED_NORMAL, new LoadFailedRetryNormalPage());
        pages.put(LOAD_FAILED_TATTOO, new LoadFailedRetryTattooPage());

        // The second argument is a Page whose createView returns an empty View for the given
        // Context.
        StateManager.initPages(pages, new Page() {
            @Override
            public View createView(Context c) {
                return new View(c);
            }
        });
    }

    /**
     * 对被遮盖的部分进行缺省页的管理。
     *
     * @param hideView 被遮盖的部分。一个 {@link android.view.View}
     */
    public DefaultPager(View hideView) {
        // Binds only the covered view; no default layout or page is set through this constructor.
        stateManager.bindView(hideView);
    }

    /**
     * 传入页面布局文件的ID来使用缺省页。
     *
     * @param hideView 被遮盖的部分。一个 {@link android.view.View}
     * @param rootId   页面布局文件的ID
     */
    public DefaultPager(View hideView, @androidx.annotation.LayoutRes int rootId) {
        stateManager.setDefaultLayout(rootId);
        stateManager.bindView(hideView);
    }

    /**
     * 传入页面内容来使用缺省页。
     *
     * @param content  状态页的内容
     * @param hideView 被遮盖的部分。一个 {@link android.view.View}
     */
    public DefaultPager(View hideView, Page content) {
        stateManager.setDefaultPage(content);
        stateManager.bindView(hideView);
    }

    /**
     * 替换状态页的布局
     *
     * @param state       状态码。
     * @param layoutResId 状态页的布局
     */
    public void setStateLayout(String state, @androidx.annotation.LayoutRes int layoutResId) {
        stateManager.setStateLayout(state, layoutResId);
    }

    /**
     * 替换状态页的内容
     *
     * @param state       状态码。
     * @param contentPage 状态页的内容
     */
    public void setStatePage(String state, Page contentPage) {
        stateManager.setStatePage(state, contentPage);
    }

    /**
     * Forwards to StateManager.reset; retryListener is left unchanged.
     */
    public void reset() {
        stateManager.reset();
    }

    /**
     * 设置空数据页布局图
     */
    public void setEmptyDataLayout(@androidx.annotation.LayoutRes int layoutResId) {
        // Like the shortcut setters after it, this is setStateLayout with a fixed key; LOAD_FAILED
        // has a page setter but no layout setter.
        stateManager.setStateLayout(EMPTY_DATA, layoutResId);
    }

    /**
     * 设置空数据页
     */
    public void setEmptyDataPage(Page page) {
        stateManager.setStatePage(EMPTY_DATA, page);
    }

    /**
     * 设置空搜索页布局图
     */
    public void setEmptySearchLayout(@androidx.annotation.LayoutRes int layoutResId) {
        stateManager.setStateLayout(EMPTY_SEARCH, layoutResId);
    }

    /**
     * 设置空搜索结果页
     */
    public void setEmptySearchPage(Page page) {
        stateManager.setStatePage(EMPTY_SEARCH, page);
    }

    /**
     * 设置加载失败页
     */
    public void setLoadFailedPage(Page page) {
        stateManager.setStatePage(LOAD_FAILED, page);
    }

    /**
     * 设置加载中布局图
     */
    public void setLoadingLayout(@androidx.annotation.LayoutRes int layoutResId) {
        stateManager.setStateLayout(LOADING, layoutResId);
    }

    /**
     * 设置加载中页
     */
    public void setLoadingPage(Page page) {
        stateManager.setStatePage(LOADING, page);
    }

    /**
     * 设置网络损失布局图
     */
    public void setNetworkLossLayout(@androidx.annotation.LayoutRes int layoutResId) {
        stateManager.setStateLayout(NETWORK_LOSS, layoutResId);
    }

    /**
     * 设置网络损失页
     */
    public void setNetworkLossPage(Page page) {
        stateManager.setStatePage(NETWORK_LOSS, page);
    }

    /**
     * 设置失败重试的回调
     *
     * @param retryListener 失败重试的回调
     */
    public void setRetryListener(RetryListener retryListener) {
        // Only stored here; a retry page receives it the next time showLoadFailedNormal or
        // showLoadFailedTattoo runs.
        this.retryListener = retryListener;
    }

    /**
     * 切换到指定状态的状态页。
     *
     * @param state 从 "default" 或
     *              {@link DefaultPager#EMPTY_DATA}、
     *              {@link DefaultPager#EMPTY_SEARCH}、
     *              {@link DefaultPager#LOAD_FAILED}、
     *              {@link DefaultPager#LOADING}、
     *              {@link DefaultPager#NETWORK_LOSS}、
     *              {@link DefaultPager#LOAD_FAILED_NORMAL}、
     *              {@link DefaultPager#LOAD_FAILED_TATTOO}、
     *              {@link DefaultPager#TATTOO_LOADING}
     *              中选择
     */
    public void showState(String state) {
        // The string goes through unchecked; a key with no registered page is handled however
        // StateManager handles it.
        stateManager.showState(state);
    }

    /**
     * 显示主页面
     */
    public void showDefault() {
        // 'default' has no constant of its own; it is the key this class uses for the covered main
        // content.
        stateManager.showState("default");
    }

    /**
     * 显示空数据页
     */
    /** The short names some screens call: no data, the content itself, the load failure. */
    public void showEmpty() {
        showEmptyData();
    }

    public void showContent() {
        showDefault();
    }

    public void showError() {
        // showError maps to the plain LOAD_FAILED page, not to either retry page.
        showLoadFailed();
    }

    public void showEmptyData() {
        stateManager.showState(EMPTY_DATA);
    }

    /**
     * 显示搜索结果为空页
     */
    public void showEmptySearch() {
        stateManager.showState(EMPTY_SEARCH);
    }

    /**
     * 显示网络请求失败页，请注意：此接口显示的页面没有重试功能，如果要重试，请调用{@link #showLoadFailed(boolean)}
     */
    public void showLoadFailed() {
        stateManager.showState(LOAD_FAILED);
    }

    /**
     * 显示可重试的网络加载失败的状态页
     *
     * @param isTattoo 是否使用纹身样式的视图
     */
    public void showLoadFailed(boolean isTattoo) {
        // true picks the tattoo retry page and false the normal one; both hand retryListener over
        // first.
        if (isTattoo) {
            showLoadFailedTattoo();
        } else {
            showLoadFailedNormal();
        }
    }

    /**
     * 显示可重试的加载失败页
     */
    public void showLoadFailedNormal() {
        // The cast needs the page under LOAD_FAILED_NORMAL to be a LoadFailedRetryNormalPage;
        // another Page put there with setStatePage throws ClassCastException, while a null result
        // only skips the listener.
        LoadFailedRetryNormalPage page = (LoadFailedRetryNormalPage) stateManager.getStatePage(LOAD_FAILED_NORMAL);
        if (page != null) {
            // Set before showState because the page reads its listener only inside createView; a
            // null retryListener leaves its retry text with no click handler.
            page.setLoadFailedRetryListener(retryListener);
        }

        stateManager.showState(LOAD_FAILED_NORMAL);
    }

    /**
     * 显示可重试的加载失败页（纹身样式）
     */
    public void showLoadFailedTattoo() {
        // Same steps as showLoadFailedNormal, with the tattoo key and page type; the same cast
        // rule holds for LOAD_FAILED_TATTOO.
        LoadFailedRetryTattooPage page = (LoadFailedRetryTattooPage) stateManager.getStatePage(LOAD_FAILED_TATTOO);
        if (page != null) {
            page.setLoadFailedRetryListener(retryListener);
        }
        stateManager.showState(LOAD_FAILED_TATTOO);
    }

    /**
     * 显示加载中提示
     */
    public void showLoading() {
        stateManager.showState(LOADING);
    }


    /**
     * 显示网络断开页
     */
    public void showNetworkLoss() {
        stateManager.showState(NETWORK_LOSS);
    }

    /**
     * 显示纹身加载中页
     */
    public void showTattooLoading() {
        stateManager.showState(TATTOO_LOADING);
    }

}
