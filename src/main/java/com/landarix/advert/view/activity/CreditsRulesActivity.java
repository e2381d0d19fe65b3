/*
 * Shows the credit rules page through the base web-view activity. It does this by filling the
 * inherited ENV_URLS table with environment names, and by supplying a default title and default
 * URL. Its lifecycle overrides wrap each superclass call with QAPM timing and state calls, and
 * change no behaviour.
 */
package com.landarix.advert.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import settings.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

@Route(path = "/Advert/CreditsRules")
@QAPMInstrumented
public class CreditsRulesActivity extends BaseCreditsWebViewActivity {
    /**
     * Three fixed page addresses, one for each deployment tier, which onPreCreate keys by
     * environment name.
     */
    public static final String testUrl = "https://downloadapp-test.example/points/rule";
    public static final String preUrl = "https://downloadapp-pre.example/points/rule";
    public static final String productionUrl = "https://downloadapp.example/points/rule";


    @Override
    public void onPreCreate() {
        // DEV and TEZT both map to the test address, UAT maps to the pre-release address, and
        // GooglePlay maps to production.
        ENV_URLS.put("DEV", CreditsRulesActivity.testUrl);
        ENV_URLS.put("TEZT", CreditsRulesActivity.testUrl);
        ENV_URLS.put("UAT", CreditsRulesActivity.preUrl);
        ENV_URLS.put("GooglePlay", CreditsRulesActivity.productionUrl);
    }
    @Override
    public String getDefaultTitle() {
        return getString(R.string.creditsRulesTitle);
    }

    @Override
    public String getDefaultUrl() {
        // The production address is the default, the same value that GooglePlay maps to.
        return productionUrl;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the measured creation time includes the
        // base class's setup.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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
