/*
 * Shows a web page whose URL and optional fixed title come from intent extras, in a window that
 * draws behind transparent system bars. onCreate prepares the window, then the WebView settings
 * and clients, then back handling, and only then loads the URL, because the client's page-start
 * callback uses the back callback. The WebView client keeps the loading, error and retry state: an
 * offline load error switches the pager to its network-loss view and registers a network callback
 * that reloads at most five times between finished loads, at least three seconds apart. Back
 * presses step back through the WebView history until none is left, then close the page.
 */
package com.landarix.advert.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.advert.databinding.SimpleWebViewActivityBinding;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

import androidx.annotation.Nullable;

/**
 * 简单的网页展示页面
 */
@Route(path = "/Advert/SimpleActivity")
@QAPMInstrumented
public class SimpleWebViewActivity extends BaseActivity<SimpleWebViewActivityBinding> {

    /**
     * Read from the intent in initWebView; when non-empty it wins over every title the page
     * reports.
     */
    public String linkTitle;
    /**
     * Wraps the WebView and is created before the clients are set, since every client callback
     * switches it between loading, reset and network-loss states.
     */
    public DefaultPager pager;
    /**
     * Starts disabled so system back falls through to the default handling; onPageStarted enables
     * it only while the WebView can go back, and an offline error disables it again.
     */
    public OnBackPressedCallback backPressedCallback;

    /**
     * 判断webView能否返回，能则返回，不能则关闭页面
     */
    private void goBackOrFinish() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * The toolbar back button always goes through goBackOrFinish, while system back does so only
     * while backPressedCallback is enabled.
     */
    private void initBackNavigation() {
        binding.toolbar.setOnBackClickListener(this::onBackClicked);
        backPressedCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                goBackOrFinish();
            }
        };
        getOnBackPressedDispatcher().addCallback(backPressedCallback);
    }

    private void initWebView() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setNavigationBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.enableLightBars(this);
        pager = new DefaultPager(binding.webView);

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        // Every load goes to the network, so an offline load fails rather than showing a cached
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // Together with overview mode, pages are laid out at their viewport width and zoomed out
        // to fit the screen; zoom works by gesture with no on-screen buttons.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        binding.webView.requestFocus();

        linkTitle = getIntent().getStringExtra("args_link_title");
        if (!TextUtils.isEmpty(linkTitle)) {
            binding.toolbar.setTitle(linkTitle);
        }

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The page title is used only when the intent gave no title and the device is
                // online; e.g. with no title extra and a page titled "Help", the toolbar shows
                // "Help", while offline the toolbar title stays unchanged.
                if (TextUtils.isEmpty(linkTitle) && NetworkUtil.isNetworkConnected()) {
                    binding.toolbar.setTitle(TextUtils.isEmpty(s) ? "" : s);
                }
            }
        });
        binding.webView.setWebViewClient(new QAPMWebViewClient(0) {

            // retryCount counts reloads since the last finished page, lastRetryTime is the
            // wall-clock time of the last reload, hasError blocks repeated network-loss handling
            // until retry runs, and loading is true from page start to page finish.
            public int retryCount;
            public long lastRetryTime;
            public boolean hasError;
            public boolean loading;
            public static final int MAX_RETRY = 5;

            /**
             * 网络恢复后重新加载页面，两次重试至少间隔3秒
             */
            private void retry() {
                // Cleared before the checks, so a later offline error is handled again even when
                // this call does not reload.
                hasError = false;
                long curTime = System.currentTimeMillis();
                // lastRetryTime starts at 0, so the first retry always passes the time check; e.g.
                // a last reload at 8000 ms and a callback at 10500 ms gives 2500 < 3000, so
                // nothing reloads.
                if (curTime - lastRetryTime >= 3 * 1000 && NetworkUtil.isNetworkConnected() && !loading) {
                    if (retryCount < MAX_RETRY) {
                        retryCount++;
                        lastRetryTime = curTime;
                        if (binding != null) {
                            binding.webView.reload();
                        }
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading = false;
                // A finished page restores the full budget of five retries.
                retryCount = 0;
                // While offline the pager keeps the state onReceivedError set.
                if (NetworkUtil.isNetworkConnected()) {
                    pager.reset();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pager.showLoading();
                // Checked at each page start so system back follows the WebView history.
                backPressedCallback.setEnabled(binding.webView.canGoBack());
                loading = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // WebViewClient error constants are negative; only the first error seen while
                // offline takes this branch, and any other error just resets the pager.
                if (error.getErrorCode() < 0 && !hasError && !NetworkUtil.isNetworkConnected()) {
                    hasError = true;
                    // With the history cleared and the callback disabled, back closes the page
                    // instead of stepping into pages from before the failure.
                    view.clearHistory();
                    pager.showNetworkLoss();
                    backPressedCallback.setEnabled(false);
                    // retry runs from the network capability callback, not from here.
                    NetworkUtil.runOnNetworkCapabilityCallback(SimpleWebViewActivity.this, SimpleWebViewActivity.this, this::retry);
                } else {
                    pager.reset();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 非网络链接不在webView中加载
                boolean canHandle = URLUtil.isNetworkUrl(request.getUrl().toString());
                // Returning true stops the WebView from loading the URL, so only http and https
                // links open in this page and other schemes are dropped.
                return !canHandle;
            }
        });
    }

    /**
     * Lets content draw behind the status and navigation bars with a transparent navigation bar,
     * laid out as if the navigation bar were hidden.
     */
    private void setupWindow() {
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Performance tracing calls surround each lifecycle method; the page logic sits between
        // them.
        QAPMTraceEngine.startTracing(getClass().getName());
          {
            super.onCreate(savedInstanceState);
            setupWindow();
            initWebView();
            initBackNavigation();

            // With no URL extra the WebView stays empty.
            String url = getIntent().getStringExtra("args_link_url");
            if (!TextUtils.isEmpty(url)) {
                final WebView webView = binding.webView;
                JSHookAop.loadUrl(webView, url);
                webView.loadUrl(url);
            }
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        ClickUtil.onClick(view);
        goBackOrFinish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
