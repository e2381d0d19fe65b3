/*
 * Guide screen shown after a Bluetooth permission denial. The user taps a toggle to enable a
 * button that opens the app's settings page, and on return the screen closes itself once every
 * Bluetooth permission is granted. It reports the page view, the settings and back taps, and the
 * time spent as analytics events. Its lifecycle overrides wrap the base behaviour in
 * performance-tracing calls. ThemePermissionHelper starts it through BluetoothGuideContract, whose
 * result carries no data.
 */
package com.landarix.basicres.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics2.Analytics;

import com.landarix.basicres.databinding.BluetoothGuideActivityBinding;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.Map;

@QAPMInstrumented
public class BluetoothGuideActivity extends BaseActivity<BluetoothGuideActivityBinding> {

    public long startTime;
    /**
     * Used here only for allGranted against the Bluetooth permission list; request is never called
     * on it.
     */
    public ThemePermissionHelper permissionHelper;

    public ActivityResultLauncher<Void> settingsLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Created in onCreate, before the activity is STARTED, because its constructor registers
        // result launchers.
        permissionHelper = new ThemePermissionHelper(this, ThemePermissionHelper.Type.BLUETOOTH);
        settingsLauncher = registerForActivityResult(
                new ThemePermissionHelper.PermissionSettingsContract(),
                this::onPermissionResult
        );
        initStatusBar();
        bindClicks();
        Analytics.reportEvent("pg_Permission");
        // Start time for the read duration sent from onDestroy.
        startTime = System.currentTimeMillis();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // Sent before super.onDestroy, with the time since onCreate.
        Analytics.reportEventWithParams("ac_Permission_read", buildReadTimeParams());
        super.onDestroy();
    }

    private void initStatusBar() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setLightStatusBar(this);
        SystemBarUtils.setLayoutFullScreen(this);
    }

    private void bindClicks() {
        binding.secondaryButton.setOnClickListener(this::onAgreeToggle);
        binding.primaryButton.setOnClickListener(this::onSettingsClick);
        binding.toolbar.setOnBackClickListener(this::onBackClick);
    }

    @SensorsDataInstrumented
    public final void onBackClick(View view) {
        ClickUtil.onClick(view);
        finish();
        Analytics.reportEvent("ac_Permission_back");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAgreeToggle(View view) {
        ClickUtil.onClick(view);
        // Each tap flips the selection, and the settings button is enabled only while the toggle
        // is selected.
        boolean agreed = !binding.secondaryButton.isSelected();
        binding.secondaryButton.setSelected(agreed);
        binding.primaryButton.setEnabled(agreed);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSettingsClick(View view) {
        settingsLauncher.launch(null);
        Analytics.reportEvent("ac_Permission_set");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * If the permissions are still missing the screen stays open, so the user can try again.
     */
    public final void onPermissionResult(Void unused) {
        if (permissionHelper.allGranted()) {
            finish();
        }
    }

    public final Map<String, String> buildReadTimeParams() {
        // Duration from startTime to now under the key ReadTime; the last argument is null.
        return Analytics.durationParams(startTime, System.currentTimeMillis(), "ReadTime", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    /**
     * ThemePermissionHelper registers this contract to show the screen; parseResult ignores the
     * result code because the helper re-checks permissions itself in onSettingsReturned.
     */
    public static class BluetoothGuideContract extends ActivityResultContract<Void, Void> {

        @Override
        public @NonNull Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(context, BluetoothGuideActivity.class);
        }

        @Override
        public Void parseResult(int resultCode, @Nullable Intent intent) {
            return null;
        }

    }

}
