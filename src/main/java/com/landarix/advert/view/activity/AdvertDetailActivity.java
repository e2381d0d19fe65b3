/*
 * Shows an advert's jump URL in a WebView, with the advert and a splash flag read from the
 * launching intent by initParams. onCreate sets up the WebView and toolbar, then loads the advert
 * URL. Two back paths exist: the toolbar button always closes the screen, while the system back
 * key first walks the WebView history. When the screen was opened from the splash, both paths open
 * the main screen before closing. The remaining lifecycle overrides bracket their super calls with
 * QAPM performance-monitoring hooks.
 */
package com.landarix.advert.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.advert.databinding.AdvertDetailActivityBinding;
import com.landarix.advert.model.entity.Advert;
import com.landarix.basicres.view.activity.BaseActivity;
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
import android.annotation.SuppressLint;
import app.navigation.NavigationHelper;

@Route(path = "/Advert/Detail")
@QAPMInstrumented
public class AdvertDetailActivity extends BaseActivity<AdvertDetailActivityBinding> {

    /**
     * Set from the "isSplashAdvert" extra, defaulting to false; when true, leaving this screen
     * routes to "/App/Main" first.
     */
    public boolean fromSplash;

    /**
     * Filled from the "advert" parcelable extra; onCreate calls getJumpUrl on it, so it must be
     * non-null by then.
     */
    public Advert advert;

    @Override
    public void onCreate(@Nullable Bundle b) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(b);
        setContentView(binding.root);

        // Settings and the WebView client are applied before the first loadUrl so that they govern
        // that load.
        initWebView();
        initBackButton();

        WebView webView = binding.webView;
        String url = advert.getJumpUrl();
        // Hands the view and URL to the Sensors JS-bridge hook; the page load itself is the next
        // call.
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        advert = intent.getParcelableExtra("advert");
        fromSplash = intent.getBooleanExtra("isSplashAdvert", false);
    }

    private void initBackButton() {
        binding.toolbar.setOnBackClickListener(this::onBackClick);
    }

    /**
     * Unlike system back, this ignores WebView history and always finishes, after any navigation
     * to the main screen.
     */
    @SensorsDataInstrumented
    public final void onBackClick(View v) {
        ClickUtil.onViewClicked(v);
        if (fromSplash) {
            NavigationHelper.navigateTo("/App/Main");
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * System back steps back one WebView page while history exists; only on the first page does it
     * leave, routing to the main screen first when opened from the splash.
     */
    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            if (fromSplash) {
                NavigationHelper.navigateTo("/App/Main");
            }
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of reusing cached
        // responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Built-in zoom together with hidden display controls gives pinch zoom without on-screen
        // zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new QAPMWebViewClient() {
            // Only http(s) links are loaded inside the WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return !URLUtil.isNetworkUrl(request.getUrl().toString());
            }
        });
    }

    @Override
    public void onStop() {
        // QAPM is told the activity stopped before the framework's own onStop runs.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onStart() {
        // The start and resume hooks mark when each lifecycle phase begins and ends around the
        // super call.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
