/*
 * Acts as a short-lived entry point for URIs. onCreate makes the system bars transparent and
 * passes the intent's data URI to SchemeDispatcher, then finishes once the dispatcher reports it
 * is done, whatever the outcome. An intent without data finishes immediately. The class implements
 * PageCategoryMutual without adding members here, and the other overrides only add QAPM lifecycle
 * tracing.
 */
package com.landarix.phomemo.view.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import app.pagecategory.PageCategoryMutual;

import com.talmevia.scheme.callback.HandleCallback;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.phomemo.databinding.SchemeEmptyActivityBinding;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

import java.util.Map;

import scheme.SchemeDispatcher;

@QAPMInstrumented
public class SchemeEmptyActivity extends BaseActivity<SchemeEmptyActivityBinding> implements PageCategoryMutual {

    private void handleSchemeIntent() {
        Uri data = getIntent().getData();
        // With no URI there is nothing to dispatch, so the activity closes at once instead of
        // staying on an empty screen.
        if (data == null) {
            finish();
            return;
        }
        // The activity stays open until the dispatcher calls handleOver, which finishes it on both
        // success and failure and ignores the params it receives.
        SchemeDispatcher.instance.dispatch(this, data.toString(), true, new HandleCallback() {
            // No loading indicator is shown for any action.
            @Override
            public void showLoadingBefore(String action) {
            }

            @Override
            public void handleOver(boolean success, @Nullable Map<String, String> params) {
                SchemeEmptyActivity.this.finish();
            }
        });
    }

    private void setupWindow() {
        // Transparent status and navigation bars, with light status bar mode cleared so the status
        // icons are drawn light, let this screen blend in while the dispatch runs.
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setNavigationBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setupWindow();
        handleSchemeIntent();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Same QAPM bracketing as the other lifecycle overrides: a begin mark before super and an
        // end mark after.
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
