/*
 * Shows the user agreement page in the inherited web view. onCreate builds the page URL from one
 * of two hosts, picked by ApiManager.hostsMatch(), plus a Chinese or English path, picked by the
 * current locale, and loads it. Each lifecycle override wraps the super call in QAPM begin and end
 * calls. The toolbar back button goes through onBackPressed and is then reported to SensorsData.
 * getPageData gives the screen-tracking descriptor.
 */
package com.landarix.login.view.activity;

import app.api4.ApiManager;
import res.R;
import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basicres.view.activity.SimpleWebActivity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.Locale;

import androidx.annotation.Nullable;

/**
 * 用户协议
 */
@Route(path = "/Login/UserPolicy")
@QAPMInstrumented
public class UserPolicyActivity extends SimpleWebActivity implements ScreenTrackAction {
    /**
     * Host used when ApiManager.hostsMatch() is true; BACKUP_BASE_URL is used otherwise.
     */
    public static final String BASE_URL = "https://www.app-service.example";
    public static final String BACKUP_BASE_URL = "https://www.app-service-backup.example";

    /**
     * Chosen only when LocaleHelper.getLocale() is Locale.SIMPLIFIED_CHINESE; every other locale
     * gets PATH_EN.
     */
    public static final String PATH_ZH = "/about/download/app_user_agreement_zh";
    public static final String PATH_EN = "/about/download/app_user_agreement_en";

    /**
     * Plain explicit intent with no extras; onCreate works out everything the page needs on its
     * own.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, UserPolicyActivity.class);
    }

    private void initBackClickListener() {
        binding.toolbar.setOnBackClickListener(this::onBackClicked);
    }

    private void noop() {
    }

    /**
     * The activity handles back navigation first, and only then is the click reported to
     * SensorsData.
     */
    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns a fixed descriptor on every call, so every visit reports the same page id, key and
     * title.
     */
    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00101", "user_agreement", "用户协议");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass setup is measured too;
        // activityCreateEndIns at the end of the method closes the span.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        binding.toolbar.setTitle(getString(R.string.user_agreement));
        // Runs after super.onCreate, because it sets the listener on binding.toolbar.
        initBackClickListener();

        StringBuilder url = new StringBuilder();
        if (ApiManager.hostsMatch()) {
            url.append(BASE_URL);
        } else {
            url.append(BACKUP_BASE_URL);
        }

        if (LocaleHelper.getLocale() != Locale.SIMPLIFIED_CHINESE) {
            url.append(PATH_EN);
        } else {
            url.append(PATH_ZH);
        }
        WebView webView = binding.webView;
        // The same URL string goes to the SensorsData JS bridge hook before the WebView itself
        // loads it.
        JSHookAop.loadUrl(webView, url.toString());
        webView.loadUrl(url.toString());
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key press is reported before delegation; the superclass result is returned
        // unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // onRestart and onResume each bracket their super call with a begin and an end
        // instrumentation call.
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
        // The start is reported to the state monitor before super.onStart; the end marker comes
        // after it.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop, and no end marker follows.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
