/*
 * Shows a four-step network setup guide and, when the user continues, sends them to either a Wi-Fi
 * password page or a Wi-Fi list page. Tapping Next checks that the location permission is granted
 * and system location is on. If either is missing, a location dialog appears; its confirm action
 * requests the permission or opens a settings launcher, and both paths end in goToNextPage.
 * goToNextPage picks the password page when the current Wi-Fi network is at 5 GHz or is also
 * broadcast at 5 GHz, otherwise the list page. The static nfcEnabled flag on NfcEmptyActivity is
 * cleared on create and set again on back.
 */
package com.landarix.printer.connect.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import analytics2.Analytics;
import app.core.AppContext;
import app.dialog5.ConfigurePermissionDialog;
import app.dialog5.LocationPermissionDialog;
import app.viewer.IntentFactory;
import printer.sdk.AppResources;

import com.landarix.basiclib.util.WifiUtil;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.databinding.ConfigureGuideActivityBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContract;

@QAPMInstrumented
public class ConfigureGuideActivity extends BaseActivity<ConfigureGuideActivityBinding> {

    /**
     * Intent extra keys shared by the factory methods, initParams and the result contract, so the
     * writing and reading sides must use the same constants.
     */
    public static final String macAddressArg = "args_macAddress";

    public static final String enterCompleteArg = "args_isEnterComplete";

    /**
     * When an Intent carrying this extra as true reaches an already running instance, onNewIntent
     * finishes it with RESULT_OK.
     */
    public static final String backToSource = "backToSource";

    public ThemePermissionHelper permissionHelper;
    public ActivityResultLauncher<Void> permissionLauncher;
    public String macAddress;
    public boolean isEnterComplete;
    public LocationPermissionDialog connectHelper;
    public boolean isBackToLogin = false;

    /**
     * SINGLE_TOP together with CLEAR_TOP makes an existing instance in the task receive the Intent
     * through onNewIntent instead of a new copy being created, which is how the backToSource flag
     * closes the guide.
     */
    public static Intent createIntent(Context context, boolean backToSource) {
        return new Intent(context, ConfigureGuideActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(ConfigureGuideActivity.backToSource, backToSource);
    }

    /**
     * Entry used when a printer MAC is known; isEnterComplete is always set to true here, whereas
     * the contract takes it from its arguments.
     */
    public static Intent createIntentWithMac(Context context, String macAddress, boolean isBackToLogin) {
        return IntentFactory.newIntent(context, ConfigureGuideActivity.class, ConfigureGuideActivity.macAddressArg, macAddress)
                .putExtra(ConfigureGuideActivity.enterCompleteArg, true)
                .putExtra("args_isBackToLogin", isBackToLogin);

    }

    public static boolean isFiveGhzBand(ScanResult scanResult) {
        return WifiUtil.is5GHzFrequency(scanResult.frequency);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(ConfigureGuideActivity.this.getClass().getName());
        super.onCreate(savedInstanceState);
        permissionHelper = new ThemePermissionHelper(this, true,
                ThemePermissionHelper.Type.LOCATION);
        // The settings launcher is registered during onCreate because AndroidX requires
        // registration before the activity is started; its callback is goToNextPage.
        permissionLauncher = WifiUtil.registerSettingsLauncher(this, this::goToNextPage);
        NfcEmptyActivity.nfcEnabled = false;
        // setupViews creates connectHelper, so it has to run before bindClickListeners, which sets
        // the dialog's confirm callback.
        setupViews();
        bindClickListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the backToSource extra closes the page; other new Intents leave it as it is.
        if(intent.getBooleanExtra(backToSource,false)){
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * A missing MAC extra leaves macAddress null, and both flags default to false.
     */
    @Override
    public void initParams() {
        Intent intent = getIntent();
        macAddress = intent.getStringExtra(macAddressArg);
        isEnterComplete = intent.getBooleanExtra(enterCompleteArg,false);
        isBackToLogin = intent.getBooleanExtra("args_isBackToLogin",false);
    }

    private void setupViews() {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(AppResources.string.guideStep1))
                .append("\n\n")
                .append(getString(AppResources.string.guideStep2))
                .append("\n\n")
                .append(getString(AppResources.string.guideStep3))
                .append("\n\n")
                .append(getString(AppResources.string.guideStep4));
        binding.tvContent.setText(sb);
        this.connectHelper = LocationPermissionDialog.newInstance(getActivityContext());
    }

    private void bindClickListeners() {
        binding.toolbar.setOnBackClickListener(this::onBackButtonClick);
        binding.btnNextStep.setOnClickListener(this::onNextClick);
        binding.tvLearnMore.setOnClickListener(this::onLearnMoreClick);
        connectHelper.setConfirmCallback(this::onPermissionCheck);
    }

    @SensorsDataInstrumented
    private void onBackButtonClick(View v) {
        finish();
        NfcEmptyActivity.nfcEnabled = true;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 点击下一步
     */
    @SensorsDataInstrumented
    private void onNextClick(View v) {
        ClickUtil.onClick(v);
        // Either a missing location permission or system location being off routes through the
        // dialog; only when both are satisfied does the flow go straight on.
        if (!permissionHelper.allGranted() || !WifiUtil.isLocationEnabled(this)) {
            connectHelper.showDialog();
        } else {
            goToNextPage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLearnMoreClick(View v) {
        new ConfigurePermissionDialog(getActivityContext()).showDialog();
        Analytics.reportEvent("ac_configureNetwork_LearnMore");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Confirm action of the location dialog: it requests the permission if it is not granted yet,
     * otherwise only system location can be off, so the settings launcher opens.
     */
    private void onPermissionCheck() {
        if (!permissionHelper.allGranted()) {
            requestLocationPermission();
        } else {
            permissionLauncher.launch(null);
        }
    }

    /**
     * A denial, including neverAskAgain, still proceeds to goToNextPage, where without fine
     * location only the connected network's own frequency can select the password page. A grant
     * with location off opens settings first.
     */
    public final void onPermissionResult(boolean granted, boolean neverAskAgain) {
        if (granted) {
            if (WifiUtil.isLocationEnabled(this)) {
                goToNextPage();
            } else {
                permissionLauncher.launch(null);
            }
        } else {
            goToNextPage();
        }
    }

    public static boolean isFiveGhzScanResult(ScanResult scan){
        return WifiUtil.is5GHzFrequency(scan.frequency);
    }

    @android.annotation.SuppressLint("MissingPermission")
    public final void goToNextPage() {
        // Without a Wi-Fi connection there is no SSID to prefill, so the list page is used.
        if (WifiUtil.isWifiConnected()) {
            final WifiManager wifiManager = (WifiManager) AppContext.context.getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String connectedSsid = WifiUtil.getSsid(wifiInfo);
            boolean is5G = WifiUtil.is5GHzFrequency(wifiInfo.getFrequency());
            // Scan results are read only when fine location is granted, because the condition
            // short-circuits before getScanResults otherwise.
            boolean hasFineLocation =
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            // Example: the phone is connected to "Home" on 2.4 GHz while the router also
            // broadcasts "Home" at 5 GHz; a scan entry matches the SSID and is 5 GHz, so the
            // password page opens with "Home" prefilled.
            if (is5G || (hasFineLocation && wifiManager.getScanResults()
                    .stream()
                    .filter(scan -> matchesSsid(connectedSsid, scan))
                    .anyMatch(ConfigureGuideActivity::isFiveGhzScanResult))) {
                // Returning here skips the Next analytics event, which is reported only on the
                // list path.
                startActivity(WifiPasswordActivity.newIntent(ConfigureGuideActivity.this, isEnterComplete, connectedSsid, macAddress, isBackToLogin));
                return;
            }
        }
        startActivity(WifiListActivity.newIntent(ConfigureGuideActivity.this, isEnterComplete, macAddress, isBackToLogin));
        Analytics.reportEvent("ac_configureNetwork_Next");
    }

    /**
     * Exact, case-sensitive comparison of the SSID produced by WifiUtil.getSsid against the scan
     * entry's SSID.
     */
    public static boolean matchesSsid(String connectedSsid, ScanResult scan) {
        return connectedSsid.equals(scan.SSID);
    }

    public final void requestLocationPermission() {
        this.permissionHelper.request(this::onPermissionResult);
    }

    /**
     * Restores the NFC flag after the system back, as onBackButtonClick does for the toolbar back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NfcEmptyActivity.nfcEnabled = true;
    }


    public static class ConfigureGuideArgs {
        public String macAddress;
        public boolean isEnterComplete;

        public ConfigureGuideArgs(String macAddress, boolean isEnterComplete) {
            this.macAddress = macAddress;
            this.isEnterComplete = isEnterComplete;
        }
    }

    /**
     * Result contract for callers that start the guide for a result. It yields true only when the
     * activity finishes with RESULT_OK, as onNewIntent does on backToSource; a plain back press
     * gives false.
     */
    public static class ConfigureGuideContract extends ActivityResultContract<ConfigureGuideArgs, Boolean> {

        public ConfigureGuideContract() {}

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, ConfigureGuideArgs input) {
            // Unlike createIntent, no SINGLE_TOP or CLEAR_TOP flags are added and the
            // back-to-login extra is omitted, so initParams reads it as false.
            return new Intent(context, ConfigureGuideActivity.class)
                    .putExtra(ConfigureGuideActivity.macAddressArg, input.macAddress)
                    .putExtra(ConfigureGuideActivity.enterCompleteArg, input.isEnterComplete);
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == RESULT_OK;
        }

        public ConfigureGuideContract(int i) {}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode ,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onResume() {
        // The QAPM calls bracket each lifecycle callback for timing: begin calls precede super and
        // end calls follow it.
        QAPMAppInstrumentation.activityResumeBeginIns(ConfigureGuideActivity.this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }
    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(ConfigureGuideActivity.this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(ConfigureGuideActivity.this.getClass().getName());
        super.onStop();
    }
    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(ConfigureGuideActivity.this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }
}
