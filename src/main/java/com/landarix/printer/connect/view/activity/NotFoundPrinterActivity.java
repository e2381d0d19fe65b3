/*
 * Shows the screen for when no printer can be found; its layout comes from the view binding
 * through BaseActivity. createIntent builds a plain explicit intent with no extras, and
 * getPageData supplies the page code and name used for screen tracking. The lifecycle and key
 * overrides add nothing of their own: they call QAPM begin hooks before the super call and end
 * hooks after it.
 */
package com.landarix.printer.connect.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.databinding.NotFoundPrinterActivityBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

@QAPMInstrumented
public class NotFoundPrinterActivity extends BaseActivity<NotFoundPrinterActivityBinding> implements ScreenTrackAction {

    public static Intent createIntent(Context context) {
        // No extras are added, so this screen needs no input from the caller.
        return new Intent(context, NotFoundPrinterActivity.class);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // A new PageData is built on every call, so callers never share or change one instance.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00013");
        pageData.setPageName("unable_find_printer");
        return pageData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The key is recorded first, and super's return value is passed through unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin before super and end after it, so the measured span covers super's work.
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
        // Only the stop notice is sent here; there is no matching end hook for stopping.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
