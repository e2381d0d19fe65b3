/*
 * Collects the password for the chosen network and, once the checks pass, starts ConfigureActivity
 * with the name, the password and the setup extras. The network name arrives in the launch intent.
 * When the list or name screen brings this screen back with CLEAR_TOP and SINGLE_TOP, onNewIntent
 * replaces the name and MAC address and clears the password. A show-password flag is read from
 * storage at start and written on each toggle. Confirm checks, in order, the network connection,
 * Bluetooth and the password length.
 */
package com.landarix.printer.connect.view.activity;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.databinding.WifiPasswordActivityBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.Objects;

import androidx.annotation.Nullable;

import analytics2.Analytics;
import app.dialog5.InfoDialog;
import app.dialog5.PromptDialog;
import app.kit.BluetoothLocationPermissions;
import printer.sdk.AppResources;
import printer.sdk.PrinterPreferences;
import app.text.SimpleTextWatcher;
import app.image.DeviceBrand;
import app.image.TipViews;

@QAPMInstrumented
public class WifiPasswordActivity extends BaseActivity<WifiPasswordActivityBinding> {
    /**
     * Together with MIN_PASSWORD_LENGTH this splits lengths: 0 and 8 or more pass, and 1 to 7 are
     * rejected.
     */
    public static final int EMPTY_LENGTH = 0;
    public static final String ARG_IS_ENTER_COMPLETE = "args_isEnterComplete";
    public static final String ARG_WIFI_NAME = "args_wifiName";
    public static final String ARG_MAC_ADDRESS = "args_macAddress";
    public static final int MIN_PASSWORD_LENGTH = 8;

    /**
     * The name and MAC extras are also read again by onNewIntent when an existing instance is
     * reused.
     */
    public static Intent newIntent(Context context, boolean isEnterComplete, String wifiName, String macAddress, boolean isBackToLogin) {
        return new Intent(context, WifiPasswordActivity.class)
                .putExtra(ARG_IS_ENTER_COMPLETE, isEnterComplete)
                .putExtra(ARG_WIFI_NAME, wifiName)
                .putExtra(ARG_MAC_ADDRESS, macAddress)
                .putExtra("args_isBackToLogin",isBackToLogin);
    }

    /**
     * Toolbar text button that goes back to the network list.
     */
    public TextView otherWifiButton;
    public boolean isEnterComplete;
    public String wifiName;
    public String macAddress;
    public boolean isBackToLogin = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        setupListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // NFC NDEF intents delivered here are ignored, so the current name and password stay as
        // they are.
        if (Objects.equals(intent.getAction(),NfcAdapter.ACTION_NDEF_DISCOVERED)) {
            return;
        }
        // Only the name and MAC address are replaced; the enter-complete and back-to-login flags
        // keep their values from the first intent.
        wifiName = intent.getStringExtra(ARG_WIFI_NAME);
        macAddress = intent.getStringExtra(ARG_MAC_ADDRESS);
        binding.wifiNameText.setText(wifiName);
        // The typed password belonged to the previous network, so it is cleared before the
        // keyboard opens again.
        binding.wifiPasswordInput.setText(null);
        KeyboardUtils.showKeyboard(binding.wifiPasswordInput);
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        isEnterComplete = intent.getBooleanExtra(ARG_IS_ENTER_COMPLETE, false);
        wifiName = intent.getStringExtra(ARG_WIFI_NAME);
        macAddress = intent.getStringExtra(ARG_MAC_ADDRESS);
        isBackToLogin = intent.getBooleanExtra("args_isBackToLogin", false);
    }

    private void initViews() {
        otherWifiButton = binding.toolbar.addMenuText(AppResources.string.other_wifi);
        binding.wifiNameText.setText(wifiName);
        // Reads the stored isShowPassword flag, false by default; when it is true the icon is
        // selected and the password is shown as plain text.
        boolean sp = SpUtils.getBoolean("Printer", "isShowPassword", Boolean.FALSE);
        if (sp) {
            binding.passwordVisibilityIcon.setSelected(true);
            binding.wifiPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        KeyboardUtils.showKeyboard(binding.wifiPasswordInput);
    }

    private void setupListeners() {
        otherWifiButton.setOnClickListener(this::onOtherWifiClick);
        // The watcher only toggles the clear icon; confirm stays enabled and the length rule is
        // checked on click.
        binding.wifiPasswordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.passwordClearIcon.setVisibility(
                        TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE
                );
            }
        });
        binding.passwordClearIcon.setOnClickListener(this::onClearClick);
        binding.passwordVisibilityIcon.setOnClickListener(this::onTogglePasswordClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onOtherWifiClick(View view) {
        ClickUtil.recordClick(view);
        startActivity(WifiListActivity.newIntent(this, isEnterComplete, macAddress,isBackToLogin).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        Analytics.reportEvent("ac_configureNetwork_Other");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onClearClick(View view) {
        ClickUtil.recordClick(view);
        binding.wifiPasswordInput.setText(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTogglePasswordClick(View view) {
        ClickUtil.recordClick(view);
        // A selected icon means the password is visible; the transformation below follows the new
        // state.
        view.setSelected(!view.isSelected()); // toggle
        // Changing the transformation method re-sets the text, so the selection is saved first and
        // restored after it to keep the cursor in place.
        int start = binding.wifiPasswordInput.getSelectionStart();
        int end = binding.wifiPasswordInput.getSelectionEnd();
        binding.wifiPasswordInput.setTransformationMethod(
                view.isSelected() ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
        binding.wifiPasswordInput.setSelection(start, end);
        // Saves the new visibility under the same key name that initViews reads at start.
        PrinterPreferences.put("isShowPassword", view.isSelected());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.recordClick(view);
        // Checks run in order and stop at the first failure: no network shows PromptDialog, and
        // Bluetooth off shows InfoDialog.
        if (!NetworkUtil.isNetworkConnected()) {
            new PromptDialog(this).showDialog();
        } else if (!BluetoothLocationPermissions.isBluetoothEnabled()) {
            new InfoDialog(this).showDialog();
        } else {
            String passwordText = binding.wifiPasswordInput.getText().toString();
            int passwordLength = passwordText.length();
            // An empty password passes, so "" goes on to configuration, "abc" (length 3) shows the
            // too-short tip, and "abcdefgh" (length 8) passes.
            if (passwordLength > EMPTY_LENGTH && passwordLength < MIN_PASSWORD_LENGTH) {
                // On devices matched by this brand check, the keyboard is hidden before the tip is
                // shown.
                if (DeviceBrand.isHuaweiOrHonor()) {
                    KeyboardUtils.hideKeyboard(this);
                }
                TipViews.showTipRes(AppResources.string.wifi_password_too_short);
            } else {
                // This screen is not finished here, so it stays in the back stack under the
                // configuration screen.
                startActivity(ConfigureActivity.createIntent(this, isEnterComplete, macAddress, wifiName, passwordText,isBackToLogin));
                Analytics.reportEvent("ac_configureNetwork_Confirm");
            }
        }
        // Click tracking runs on every path, including after either dialog or the tip.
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
