/*
 * An attribution link proxy screen that takes its behaviour from BaseAttributionLinkProxyActivity
 * and adds two things. It clears the light status bar after the base makes the bars transparent.
 * It also wraps lifecycle callbacks and key presses in QAPM trace and instrumentation calls keyed
 * by the class name. Begin calls sit before each super call and end calls after it, so each
 * recorded span covers the base class's work.
 */
package com.landarix.phomemo.attribution;

import android.os.Bundle;
import android.view.KeyEvent;

import com.talmevia.coreinstallattribution.activity.BaseAttributionLinkProxyActivity;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

@QAPMInstrumented
public final class AttributionLinkProxyActivity extends BaseAttributionLinkProxyActivity {

    @Override
    public void makeBarsTransparent() {
        super.makeBarsTransparent();
        // Called after super so the base's bar setup cannot undo it.
        SystemBarUtils.clearLightStatusBar(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        QAPMActionInstrumentation.onKeyDownAction(i, getClass().getName());
        return super.onKeyDown(i, keyEvent);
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
        // The stop is recorded before super, and unlike the other callbacks there is no end call.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
