/*
 * Watches page loads in the support WebView and uses them to drive the host activity's placeholder
 * pager, toolbar title and back-press callback. onPageStarted shows loading and marks a load in
 * progress. onPageFinished clears that mark and resets the retry count. onReceivedError switches
 * to an offline page and registers retryLoad for network changes. retryLoad reloads only after a
 * 3-second gap, when there is a connection, when no load is running, and when fewer than
 * MAX_RETRY_COUNT retries have been made since the last finished page.
 */
package com.landarix.help.view.activity;

import app.base2.MessageResources;

import android.graphics.Bitmap;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

@QAPMInstrumented
public class ReloadWebViewClient extends QAPMWebViewClient {

    public final TechnicalSupportActivity hostActivity;
    /**
     * Set in onPageStarted and cleared in onPageFinished; retryLoad never reloads while it is
     * true.
     */
    public boolean pageLoading;
    /**
     * Stops onReceivedError from showing the offline page again, and from registering another
     * network callback, for each failing request in one outage; retryLoad clears it.
     */
    public boolean pageErrored;
    public int retryCount;
    /**
     * Starts at 0, so the 3-second gap never holds back the first retry.
     */
    public long lastRetryTime;
    // 设置最大重试次数
    public static final int MAX_RETRY_COUNT = 5;


    public ReloadWebViewClient(TechnicalSupportActivity hostActivity) {
        super(0);
        this.hostActivity = hostActivity;
    }

    /**
     * 重试加载
     */
    private void retryLoad() {
        // Cleared before any check, so even a skipped retry lets the next error show the offline
        // page again.
        pageErrored = false;
        long time = System.currentTimeMillis();
        // Example: a retry at 10000 ms and another callback at 12000 ms give a gap of 2000, which
        // is below 3000, so the second is dropped.
        if (time - lastRetryTime < 3000) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            return;
        }
        if (pageLoading) {
            return;
        }
        // After five reloads no more are made until onPageFinished sets retryCount back to 0.
        if(retryCount >= MAX_RETRY_COUNT){
            return;
        }
        retryCount++;
        lastRetryTime = time;
        if (hostActivity.binding != null) {
            hostActivity.binding.webView.reload();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        hostActivity.backPressedCallback.setEnabled(true);
        // When the throttle check returns true, the rest is skipped, so pageLoading and retryCount
        // keep their values; the back callback is enabled either way.
        if (ActionThrottle.isThrottledWithin(50L)) {
            return;
        }
        super.onPageFinished(view, url);
        pageLoading = false;
        retryCount = 0;
        if (NetworkUtil.isNetworkConnected()) {
            hostActivity.defaultPager.reset();
            hostActivity.binding.toolbar.setTitle("");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        hostActivity.defaultPager.showLoading();
        hostActivity.backPressedCallback.setEnabled(hostActivity.binding.webView.canGoBack());
        pageLoading = true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        int errorCode = error.getErrorCode();
        // WebResourceError codes are the negative WebViewClient ERROR_ values; the offline page
        // appears only while no network is connected.
        if (errorCode < 0 && !pageErrored && !NetworkUtil.isNetworkConnected()) {
            pageErrored = true;
            view.clearHistory();
            hostActivity.defaultPager.showNetworkLoss();
            hostActivity.binding.toolbar.setTitle(MessageResources.MessageIds.network_error_title);
            hostActivity.backPressedCallback.setEnabled(false);
            NetworkUtil.runOnNetworkCapabilityCallback(hostActivity, hostActivity, this::retryLoad);
        } else {
            hostActivity.defaultPager.reset();
            hostActivity.binding.toolbar.setTitle("");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // URLUtil.isNetworkUrl accepts only http and https, so any other scheme is blocked by
        // returning true, and nothing else is done with it here.
        return !URLUtil.isNetworkUrl(url);
    }
}
