/*
 * Lets the user type a network name by hand when it wasn't found in the scan, then opens the
 * password screen with that name. The setup extras are read from the launch intent and forwarded
 * unchanged. A text watcher keeps the confirm button and the clear icon in step with the input:
 * both are active only while the field holds text.
 */
package com.landarix.printer.connect.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.databinding.WifiNameActivityBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import analytics2.Analytics;
import app.text.SimpleTextWatcher;

import androidx.annotation.Nullable;

@QAPMInstrumented
public class WifiNameActivity extends BaseActivity<WifiNameActivityBinding> {
    /**
     * Same key strings as the list and password screens, so the setup values pass through
     * unchanged.
     */
    public static final String ARG_IS_ENTER_COMPLETE = "args_isEnterComplete";
    public static final String ARG_MAC_ADDRESS = "args_macAddress";
    /**
     * Read from the "args_isBackToLogin" extra and only forwarded to the password screen.
     */
    public boolean isBackToLogin = false;

    public static Intent newIntent(Context context, boolean isEnterComplete, String macAddress, boolean isBackToLogin) {
        return new Intent(context, WifiNameActivity.class)
                .putExtra(ARG_IS_ENTER_COMPLETE, isEnterComplete)
                .putExtra(ARG_MAC_ADDRESS, macAddress)
                .putExtra("args_isBackToLogin",isBackToLogin);
    }

    public boolean isEnterComplete;
    public String macAddress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The keyboard opens at once so the user can type the name without tapping the field
        // first.
        showInputKeyboard();
        setupListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        isEnterComplete = intent.getBooleanExtra(ARG_IS_ENTER_COMPLETE, false);
        macAddress = intent.getStringExtra(ARG_MAC_ADDRESS);
        isBackToLogin = intent.getBooleanExtra("args_isBackToLogin", false);
    }

    private void setupListeners() {
        // Runs after every edit, including the clear button's; an empty field hides the clear icon
        // and disables confirm, and any text shows the icon and enables it.
        binding.wifiNameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    binding.nameClearIcon.setVisibility(View.GONE);
                    binding.confirmButton.setEnabled(false);
                } else {
                    binding.nameClearIcon.setVisibility(View.VISIBLE);
                    binding.confirmButton.setEnabled(true);
                }
            }
        });
        binding.nameClearIcon.setOnClickListener(this::onClearClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void showInputKeyboard() {
        KeyboardUtils.showKeyboard(binding.wifiNameInput);
    }

    @SensorsDataInstrumented
    private void onClearClick(View view) {
        ClickUtil.recordClick(view);
        // Setting null empties the field, which fires the watcher above and so also disables
        // confirm.
        binding.wifiNameInput.setText(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.recordClick(view);
        // The name is taken exactly as typed, with no trimming, so leading or trailing spaces are
        // kept.
        String wifiName = binding.wifiNameInput.getText().toString();
        // With CLEAR_TOP and SINGLE_TOP, a password screen already lower in the stack closes this
        // one and receives the typed name through its onNewIntent.
        startActivity(WifiPasswordActivity.newIntent(this, isEnterComplete, wifiName, macAddress,isBackToLogin)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        Analytics.reportEvent("ac_configureNetwork_Enter_Submit");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The lifecycle and key overrides below only wrap the super calls in performance-tracing
     * hooks.
     */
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
