/*
 * Shows the final screen of the sample-print flow with one button whose label and target depend on
 * the "args_isBackToLogin" extra. When the flag is true, the button reads back to login and opens
 * the login route. Otherwise it opens the main route with its switch-to-home flag set. In both
 * branches this screen finishes itself after navigating. The remaining overrides only surround the
 * super calls with QAPM tracing hooks.
 */
package com.landarix.printer.connect.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.printer.databinding.PrintSampleCompleteActivityBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

import common.R;

import router.AppRouter;

@QAPMInstrumented
public class PrintSampleCompleteActivity extends BaseActivity<PrintSampleCompleteActivityBinding> {

    public static Intent createIntent(Context context, boolean isBackToLogin) {
        // Only this flag is passed; it decides both the button label and where the click leads.
        return new Intent(context, PrintSampleCompleteActivity.class)
                .putExtra("args_isBackToLogin", isBackToLogin);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra reads as false, so the button leads home by default.
        boolean isBackToLogin = intent.getBooleanExtra("args_isBackToLogin", false);
        binding.toMainButton.setText(getString(isBackToLogin
                ? R.string.back_to_login
                : R.string.back_to_home));
        // The flag is captured once here, so a click uses the value read when the screen was
        // created.
        binding.toMainButton.setOnClickListener(view -> onFinishClick(isBackToLogin, view));
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @SensorsDataInstrumented
    public final void onFinishClick(boolean isBackToLogin, View view) {
        ClickUtil.preventDoubleClick(view);
        if (isBackToLogin) {
            // ActivityStack is asked to finish instances of this class before the login route
            // opens, and this instance then finishes itself as well.
            ActivityStack.getInstance().finishActivity(PrintSampleCompleteActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a login screen already in the stack and drops the
            // screens above it, instead of adding a new one.
            AppRouter.getInstance().build("/Login/Login")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(this);
            finish();
        } else {
            // The switch-to-home extra tells the main screen which tab to show; the flags reuse an
            // existing main screen.
            AppRouter.getInstance().build("/App/Main")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .withBoolean("args_switchToHome", true)
                    .navigation(this);
            finish();
        }
        // The click is tracked only after navigation and finish have been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
