/*
 * Displays a web page in a WebView, taking the toolbar title and the URL from the intent built by
 * newIntent. onCreate sets the title, enables JavaScript, DOM storage and zoom support, turns
 * caching off and fits the page to the view width. It then installs a client that keeps only http
 * and https navigations inside the view and loads the URL if one was given. Back presses walk the
 * WebView history before leaving the page, and the remaining lifecycle overrides only wrap the
 * base calls in performance-tracing hooks.
 */
package com.landarix.basicres.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.viewer.IntentFactory;

import com.landarix.basicres.databinding.SimpleWebActivityBinding;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@QAPMInstrumented
public class SimpleWebActivity extends BaseActivity<SimpleWebActivityBinding> {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    /**
     * 页面请求意图
     *
     * @param context 环境
     * @param title 标题
     * @param url   地址
     * @return 意图
     */
    public static Intent newIntent(@NonNull Context context, String title, @NonNull String url) {
        return IntentFactory.newIntent(context, SimpleWebActivity.class, EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history; only when there is nothing left to go back to
        // does the activity close.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @android.annotation.SuppressLint("SetJavaScriptEnabled")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // 设置标题
        final String title = intent.getStringExtra(EXTRA_TITLE);
        // A missing title extra gives null here, so the toolbar shows no title.
        binding.toolbar.setTitle(title);
        // 基本设置
        final WebSettings webSettings = binding.webView.getSettings();
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 缩放按钮
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // 支持DOM存储
        webSettings.setDomStorageEnabled(true);
        // 支持宽视图
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this loads pages zoomed out so their content width fits
        // the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // 获取焦点
        binding.webView.requestFocus();
        // 配置WebView
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new QAPMWebViewClient(0) {

            // Returning true cancels the load and nothing else handles it, so a link such as tel:
            // or mailto: does nothing; http and https links return false and load in this same
            // view.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                // 非http(s)协议的地址不在WebView中加载
                return !URLUtil.isNetworkUrl(request.getUrl().toString());
            }

        });

        // 设置地址
        final String url = intent.getStringExtra(EXTRA_URL);
        // Without a URL extra nothing is loaded and the WebView stays blank.
        if (url != null) {
            final WebView webView = binding.webView;
            // The hook call receives the same view and URL just before the real load.
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
}
