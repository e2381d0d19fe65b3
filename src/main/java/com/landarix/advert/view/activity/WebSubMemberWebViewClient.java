/*
 * Tracks page loads for WebSubMemberActivity: it drives the activity's loading pager, keeps its
 * back callback in step with WebView history, and after a no-network load error waits for
 * connectivity and reloads. Reloads are limited by shared fields. retryScheduled blocks a second
 * wait and pageLoading blocks reloading mid-load. reloadCount and lastReloadTime allow at most
 * MAX_RELOAD_COUNT reloads, 3000 ms apart, until a page finishes.
 */
package com.landarix.advert.view.activity;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

@QAPMInstrumented
public class WebSubMemberWebViewClient extends QAPMWebViewClient {
    public static final int MAX_RELOAD_COUNT = 5;

    private final WebSubMemberActivity activity;
    public boolean retryScheduled;
    public boolean pageLoading;
    public long lastReloadTime;
    public int reloadCount;

    public WebSubMemberWebViewClient(WebSubMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Back is enabled before the 50 ms throttle check, so even a skipped call lets back reach
        // goBackOrFinish. A finished page resets the reload budget.
        activity.backCallback.setEnabled(true);
        if (ActionThrottle.isThrottledWithin(50L)) return;
        super.onPageFinished(view, url);
        activity.pager.reset();
        pageLoading = false;
        reloadCount = 0;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.pager.showLoading();
        activity.backCallback.setEnabled(activity.binding.webView.canGoBack());
        pageLoading = true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // A wait is scheduled only for a negative WebViewClient error code while online mode is
        // on, no retry is pending and there is no network. Anything else just resets the pager.
        if (activity.isOffline || error.getErrorCode() >= 0 || retryScheduled || NetworkUtil.isNetworkConnected()) {
            activity.pager.reset();
            return;
        }
        // 无网络时等待网络恢复后重新加载
        retryScheduled = true;
        view.clearHistory();
        activity.backCallback.setEnabled(false);
        NetworkUtil.runOnNetworkCapabilityCallback(activity, activity, this::retryLoad);
    }

    private void retryLoad() {
        // Cleared first so a later error can wait again even if this reload is skipped. For
        // example, a reload 1500 ms after the last is dropped.
        retryScheduled = false;
        long now = System.currentTimeMillis();
        if (now - lastReloadTime < 3000 || !NetworkUtil.isNetworkConnected() || pageLoading || reloadCount >= MAX_RELOAD_COUNT) {
            // 去除频繁刷新
            return;
        }
        reloadCount++;
        lastReloadTime = now;
        if (activity.binding != null) {
            activity.binding.webView.reload();
        }
    }
}
