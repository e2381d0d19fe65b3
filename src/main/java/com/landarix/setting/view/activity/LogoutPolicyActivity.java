/*
 * Shows the account cancellation agreement in the inherited web view, reachable through the
 * /Setting/LogoutPolicy route and through createIntent. onCreate builds the page address from one
 * of two hosts and one of two language paths, then loads it. The toolbar's back button behaves
 * like the system back key.
 */
package com.landarix.setting.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basicres.view.activity.SimpleWebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import res.ResourceIds;

import app.api4.ApiManager;

import java.util.Locale;

import androidx.annotation.Nullable;

@Route(path = "/Setting/LogoutPolicy")
@QAPMInstrumented
public class LogoutPolicyActivity extends SimpleWebActivity {

    /**
     * Host used when ApiManager.hostsMatch() is true; TOP_URL is used otherwise.
     */
    public static final String LTD_URL = "https://www.vendor-ltd.example";
    public static final String TOP_URL = "https://www.vendor-top.example";

    /**
     * Appended to the chosen host; the English path serves every locale except simplified Chinese.
     */
    public static final String AGREEMENT_PATH_EN = "/about/download/product_cancellation_agreement_en";
    public static final String AGREEMENT_PATH_ZH = "/about/download/product_cancellation_agreement_zh";

    public static Intent createIntent(Context context) {
        return new Intent(context, LogoutPolicyActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        binding.toolbar.setTitle(getString(ResourceIds.string.logout_policy_title));
        setupBackClick();
        StringBuilder stringBuilder = new StringBuilder();
        // For example, matching hosts with a simplified Chinese locale give LTD_URL followed by
        // AGREEMENT_PATH_ZH. A non-matching host with any other locale gives TOP_URL plus
        // AGREEMENT_PATH_EN.
        if (ApiManager.hostsMatch()) {
            stringBuilder.append(LTD_URL);
        } else {
            stringBuilder.append(TOP_URL);
        }
        // != compares references, so the Chinese path is chosen only when getLocale returns the
        // Locale.SIMPLIFIED_CHINESE object itself. An equal but separate Locale instance gets the
        // English path.
        if (LocaleHelper.getLocale() != Locale.SIMPLIFIED_CHINESE) {
            stringBuilder.append(AGREEMENT_PATH_EN);
        } else {
            stringBuilder.append(AGREEMENT_PATH_ZH);
        }
        WebView webView = binding.webView;
        String url = stringBuilder.toString();
        // The analytics hook receives the url before the WebView itself loads it.
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void setupBackClick() {
        binding.toolbar.setOnBackClickListener(this::onBackClick);
    }

    private void initData() {}

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // Delegates to onBackPressed, so the toolbar arrow and the hardware back key finish the
        // screen the same way.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // These lifecycle overrides only wrap the super calls with tracing begin and end hooks.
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
