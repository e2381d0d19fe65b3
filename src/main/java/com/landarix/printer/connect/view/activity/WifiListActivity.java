/*
 * Lists nearby Wi-Fi networks so the user can pick one for the printer's network setup, then
 * passes the chosen name to the password screen. A scan runs only when location permission is
 * granted and location services are on. Otherwise the empty page or the location dialog is shown,
 * and that dialog leads to a permission request or the location settings screen. A scan registers
 * a one-shot receiver for scan results and starts WifiManager. When the broadcast arrives, the
 * view model reads the results asynchronously and refreshWifiList hands the connected network and
 * the other networks to the adapter. The enter-complete flag, MAC address and back-to-login flag
 * are read from the launch intent and forwarded unchanged to every next screen.
 */
package com.landarix.printer.connect.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;

import com.landarix.basiclib.util.WifiUtil;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.printer.connect.model.entity.WifiItem;
import com.landarix.printer.connect.view.defaultpage.WifiNotFindDefaultPage;
import com.landarix.printer.connect.vm.WifiListViewModel;
import com.landarix.printer.databinding.WifiListActivityBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.printer.adapter.WifiListAdapter;
import analytics2.Analytics;
import app.core.AppContext;
import app.dialog5.LocationPermissionDialog;
import printer.sdk.AppResources;
import router.AppRouter;

import java.util.HashMap;
import java.util.List;

import androidx.annotation.Nullable;

@QAPMInstrumented
public class WifiListActivity extends BaseActivity<WifiListActivityBinding> {
    /**
     * Location permission helper; startWifiScan checks it before each scan, and
     * requestLocationPermission uses it to ask.
     */
    public ThemePermissionHelper permissionHelper;
    /**
     * Extra keys use the same strings as the name and password screens, so the setup values
     * survive the moves between the three screens.
     */
    public static final String ARG_IS_ENTER_COMPLETE = "args_isEnterComplete";
    public static final String ARG_MAC_ADDRESS = "args_macAddress";
    /**
     * Read from the "args_isBackToLogin" extra, which has no named constant here; it is only
     * forwarded to the next screens.
     */
    public boolean isBackToLogin = false;

    public static Intent newIntent(Context context, boolean isEnterComplete, String macAddress, boolean isBackToLogin) {
        return new Intent(context, WifiListActivity.class)
                .putExtra(ARG_IS_ENTER_COMPLETE, isEnterComplete)
                .putExtra(ARG_MAC_ADDRESS, macAddress)
                .putExtra("args_isBackToLogin",isBackToLogin);
    }

    public ImageView refreshButton;

    /**
     * Row 0 holds the connected network and row n holds entry n - 1 of the view model's scan list,
     * as onNextClick relies on.
     */
    public WifiListAdapter wifiAdapter;
    public DefaultPager defaultPager;
    public WifiNotFindDefaultPage notFoundPage;
    /**
     * Non-null only while a scan result is pending; the null check in startWifiScan keeps a second
     * refresh from registering a second receiver.
     */
    public BroadcastReceiver scanResultReceiver;
    /**
     * Dialog shown when a scan can't run; its confirm callback is checkLocationPermission.
     */
    public LocationPermissionDialog connectHelper;

    public WifiListViewModel viewModel;
    public boolean isEnterComplete;
    public String macAddress;
    public ActivityResultLauncher<Void> permissionLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.LOCATION);
        // Result launchers have to be registered before the activity is started, so this stays in
        // onCreate; returning from location settings calls onLocationEnabled.
        permissionLauncher = WifiUtil.registerLocationSettingsLauncher(this, this::onLocationEnabled);
        initViews();
        bindListeners();
        // The first scan runs only when both conditions hold; otherwise the empty page is shown
        // without the dialog that startWifiScan would open.
        if (permissionHelper.allGranted() && WifiUtil.isLocationEnabled(this)) {
            startWifiScan();
        } else {
            defaultPager.showEmptyData();
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the screen closes before a scan result arrives, the receiver is still registered and
        // is removed here.
        if (scanResultReceiver != null) {
            unregisterReceiver(scanResultReceiver);
            scanResultReceiver = null;
        }
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        isEnterComplete = intent.getBooleanExtra(ARG_IS_ENTER_COMPLETE, false);
        macAddress = intent.getStringExtra(ARG_MAC_ADDRESS);
        isBackToLogin = intent.getBooleanExtra("args_isBackToLogin", false);
        viewModel = getViewModel(WifiListViewModel.class);
    }

    private void initViews() {
        refreshButton = binding.toolbar.addMenuIcon(AppResources.drawable.ic_refresh);
        wifiAdapter = new WifiListAdapter(0);
        binding.wifiList.setAdapter(wifiAdapter);
        defaultPager = new DefaultPager(binding.containerLayout);
        notFoundPage = new WifiNotFindDefaultPage();
        defaultPager.setEmptyDataPage(notFoundPage);
        defaultPager.reset();
        connectHelper = LocationPermissionDialog.newInstance(getHostFragmentManager());
    }

    private void bindListeners() {
        refreshButton.setOnClickListener(this::onRefreshClick);
        wifiAdapter.setSelectionListener(this::onSelectionChanged);
        wifiAdapter.setOnManualAddClickListener(this::openNameInput);
        binding.confirmButton.setOnClickListener(this::onNextClick);
        // Empty-page actions: Wi-Fi settings opens manual name entry, help opens the FAQ route and
        // reports an event, and retry scans again.
        notFoundPage.setOnClickListener(new WifiNotFindDefaultPage.ActionListener() {
            @Override
            public void onWifiSettings() {
                openNameInput();
            }

            @Override
            public void onHelp() {
                AppRouter.getInstance().build("/Help/FAQ").navigation();
                Analytics.reportEvent("ac_configureNetwork_Help");
            }

            @Override
            public void onRetry() {
                startWifiScan();
            }
        });
        connectHelper.setConfirmCallback(this::checkLocationPermission);
    }

    @SensorsDataInstrumented
    private void onRefreshClick(View view) {
        ClickUtil.recordClick(view);
        this.startWifiScan();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The adapter reports -1 when no row is selected, so the next button is enabled only while a
     * row is chosen.
     */
    private void onSelectionChanged(int position) {
        binding.confirmButton.setEnabled(position != -1);
    }

    @SensorsDataInstrumented
    private void onNextClick(View view) {
        ClickUtil.recordClick(view);
        int currentPosition = wifiAdapter.getSelectedPosition();
        // Position 0 takes the connected network; any other position is shifted by one, so
        // position 3 reads getWifiList().get(2).
        String wifiName = currentPosition == 0 ? viewModel.getSelectedWifi().name
                : viewModel.getWifiList().get(currentPosition - 1).name;
        // With CLEAR_TOP and SINGLE_TOP, an existing password screen in the stack is brought back
        // and gets the new name through its onNewIntent instead of a new copy being created.
        startActivity(WifiPasswordActivity.newIntent(this, isEnterComplete, wifiName, macAddress,isBackToLogin)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        HashMap<String, String> params = new HashMap<>();
        params.put("WiFi", currentPosition == 0 ? "ConnectedWiFi" : "Others");
        Analytics.reportEventWithParams("ac_configureNetwork_Select", params);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * If permission is missing it is requested; if it is already granted, location services must
     * be off, so the settings launcher is opened instead.
     */
    private void checkLocationPermission() {
        if (!permissionHelper.allGranted()) {
            requestLocationPermission();
        } else {
            permissionLauncher.launch(null);
        }
    }

    /**
     * Only a full grant starts a scan; the rationale flag is ignored and a denial leaves the
     * screen as it is.
     */
    private void onPermissionResult(boolean isAllGranted, boolean hasShowRationale) {
        if (isAllGranted) {
            startWifiScan();
        }
    }

    private void startWifiScan() {
        if (permissionHelper.allGranted() && WifiUtil.isLocationEnabled(this)) {
            showDefaultLoading();
            // The pager is reset so the list area replaces any empty page that is showing while
            // the new scan loads.
            defaultPager.reset();
            WifiManager wifiManager = (WifiManager) AppContext.appContext.getSystemService(Context.WIFI_SERVICE);
            if (scanResultReceiver == null) {
                // Handles a single scan result, then unregisters itself
                scanResultReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                        // Results are read off the broadcast asynchronously; the callback fills
                        // the list and then removes the loading view.
                        viewModel.scanWifiAsync(WifiListActivity.this, wifiManager, () -> {
                            refreshWifiList();
                            dismissLoading();
                        });
                        // Unregistering after the first broadcast makes each startWifiScan call
                        // handle one result, and the null lets the next scan register again and
                        // lets onDestroy skip this receiver.
                        unregisterReceiver(scanResultReceiver);
                        scanResultReceiver = null;
                    }
                };
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                // From API 33 a receiver can be registered as not exported, so other apps can't
                // send to it while system scan broadcasts still arrive.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(scanResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(scanResultReceiver, intentFilter);
                }
            }
            wifiManager.startScan();
        } else {
            // Without permission or location services, the dialog is shown and its confirm
            // callback leads to checkLocationPermission.
            connectHelper.showDialog();
        }
    }

    private void requestLocationPermission() {
        permissionHelper.request(this::onPermissionResult);
    }

    public final void openNameInput() {
        startActivity(WifiNameActivity.newIntent(this, isEnterComplete, macAddress,isBackToLogin));
    }

    /**
     * The settings launcher calls this after the user comes back, so location services are checked
     * again before scanning.
     */
    public final void onLocationEnabled() {
        if (WifiUtil.isLocationEnabled(this)) {
            startWifiScan();
        }
    }

    public final void refreshWifiList() {
        WifiItem connectedAp = viewModel.getSelectedWifi();
        List<WifiItem> wifiItemList = viewModel.getWifiList();
        wifiAdapter.updateWifiList(connectedAp, wifiItemList);
        // The empty page appears only when there is no connected network and the list is null or
        // empty; a null connected network with two scanned networks still shows the list.
        if (connectedAp != null || (wifiItemList != null && !wifiItemList.isEmpty())) {
            defaultPager.reset();
        } else {
            defaultPager.showEmptyData();
        }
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
