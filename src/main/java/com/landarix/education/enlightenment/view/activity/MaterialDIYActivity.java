/*
 * Shows the group's DIY page in the WebView that SimpleWebActivity provides, with a title and URL
 * passed as extras by createIntent. A custom WebViewClient shows loading when a page starts and
 * resets the pager when it finishes. On a network-level error while offline, it shows a
 * load-failed page and waits for a connectivity callback to reload the URL. The retrying flag lets
 * only one such callback be registered until reloadUrl runs.
 */
package com.landarix.education.enlightenment.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.basicres.view.activity.SimpleWebActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.education.AnimResources;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

@QAPMInstrumented
public class MaterialDIYActivity extends SimpleWebActivity {
    public DefaultPager pager;

    public static Intent createIntent(@NonNull final Context context, @NonNull String url) {
        String title = context.getString(AnimResources.StringIds.diyTitle);
        return new Intent(context, MaterialDIYActivity.class)
                .putExtra("title", title)
                .putExtra("url", url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.rootView.setBackgroundColor(Color.WHITE);
        binding.webView.setWebViewClient(new WebViewClient() {
            // Cleared on a handled error, so onPageFinished for the failed load leaves the failure
            // page in place.
            private boolean pageStarted;
            // Set while a connectivity callback is pending, so repeated errors do not register
            // more callbacks.
            private boolean retrying;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageStarted = true;
                showDefaultLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageStarted) {
                    pager.reset();
                }
                dismissLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebViewClient ERROR_* codes are negative, so this branch handles only those
                // network-level errors.
                if (error.getErrorCode() < 0) {
                    if (!retrying && !NetworkUtil.isNetworkConnected()) {
                        pageStarted = false;
                        retrying = true;
                        pager.showLoadFailed();
                        NetworkUtil.runOnNetworkCapabilityCallback(MaterialDIYActivity.this, MaterialDIYActivity.this, this::reloadUrl);
                    }
                }
            }

            private void reloadUrl() {
                // Cleared first, so a failure of this reload can schedule another retry.
                retrying = false;
                // Reloads the URL from the original intent, not the URL that failed.
                String url = getIntent().getStringExtra("url");
                if (url != null) {
                    WebView webView = binding.webView;
                    JSHookAop.loadUrl(webView, url);
                    webView.loadUrl(url);
                }
            }
        });
        // Wraps the WebView that the client's error and finish handlers reset or replace.
        pager = new DefaultPager(binding.webView);
    }
}
