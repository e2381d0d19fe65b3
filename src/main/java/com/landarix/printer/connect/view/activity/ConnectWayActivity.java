/*
 * Lets the user choose Bluetooth or Wi-Fi for a dual-mode printer, and either returns that choice
 * at once or first connects the printer over it. initParams reads the extras and loads
 * ConnectWayViewModel, whose LiveData drives the selection UI. ConnectViewModel performs the
 * connection and publishes results that onConnectResult observes. Tapping a way only updates the
 * view model. The confirm button compares the choice with the printer's current link and, when
 * they differ, startConnection checks network, Bluetooth and permissions, shows loading and
 * connects. On success it navigates home or returns the way as the activity result; on failure it
 * shows ConnectFailedDialog, whose retry calls startConnection again.
 */
package com.landarix.printer.connect.view.activity;

import printer.status.PrinterEventListener;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import analytics2.Analytics;
import bluetooth2.BluetoothPermissionHelper;
import app.dialog5.ConnectFailedDialog;
import app.dialog5.InfoDialog;
import app.dialog5.PromptDialog;
import app.kit.BluetoothLocationPermissions;
import printer3.BasePrinter;
import printer3.DualModePrinter;
import printer.sdk.AppResources;
import app.image.TipViews;

import com.talmevia.collection.manager.ConnectLogManager;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.model.entity.ConnectResult;
import com.landarix.printer.connect.vm.ConnectViewModel;
import com.landarix.printer.connect.vm.ConnectWayViewModel;
import com.landarix.printer.databinding.ConnectWayActivityBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContract;

@QAPMInstrumented
public class ConnectWayActivity extends BaseActivity<ConnectWayActivityBinding> implements PrinterEventListener {

    /**
     * Extra keys shared by ConnectWayContract.createIntent and initParams; RESULT_CONNECT_WAY
     * carries the chosen way back to parseResult.
     */
    public static final String ARG_MAC_ADDRESS = "args_macAddress";
    public static final String ARG_IS_PRESELECT = "args_isPreselect";
    public static final String ARG_IS_BACK_TO_HOME = "args_isBackToHome";
    public static final String ARG_CONNECT_PRINTER_EVENT_ID = "args_connectPrinterEventId";
    public static final String PAGE_SOURCE = "page_source";
    public static final String RESULT_CONNECT_WAY = "result_connectWay";

    public ConnectViewModel connectViewModel;
    public ConnectWayViewModel wayViewModel;

    public ConnectFailedDialog connectDialog;

    public BluetoothPermissionHelper permissionHelper;
    /**
     * Analytics event ID; when it is null or empty, connect-time reporting is skipped.
     */
    public String connectPrinterEventId;
    public boolean isBackToLogin = false;
    /**
     * Only the value "guide_connect" enables guide result reporting in onConnectResult.
     */
    public String pageSource;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(ConnectWayActivity.this.getClass().getName());
        super.onCreate(savedInstanceState);
        permissionHelper = new BluetoothPermissionHelper(this);
        // setupInitialState creates connectDialog, so it must run before bindClickListeners sets
        // the dialog's reconnect listener; both rely on wayViewModel having been set by
        // initParams.
        setupInitialState();
        bindClickListeners();
        observeViewModels();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void bindClickListeners() {
        binding.layerBluetooth.setOnClickListener(this::onBluetoothClick);
        binding.layerWifi.setOnClickListener(this::onWifiClick);
        binding.btnConfirm.setOnClickListener(this::onNextClick);
        connectDialog.setReconnectListener(this::onRetryConnection);
    }

    private void observeViewModels() {
        // Selection state flows one way: the click handlers write the way into the view model, and
        // updateWayUi redraws from its LiveData.
        wayViewModel.getConnectWayLiveData().observe(this, this::updateWayUi);
        connectViewModel.getResultData().observe(this, this::onConnectResult);
    }

    private void setupInitialState() {
        ConnectWay connectWay = wayViewModel.getConnectWay();
        // With no preselected way, neither option is highlighted and the confirm button keeps
        // whatever enabled state the layout gives it.
        if (connectWay == ConnectWay.BLUETOOTH) {
            binding.layerBluetooth.setSelected(true);
            binding.ivCheckBluetooth.setSelected(true);
            binding.btnConfirm.setEnabled(true);
        } else if (connectWay == ConnectWay.WIFI) {
            binding.layerWifi.setSelected(true);
            binding.ivCheckWifi.setSelected(true);
            binding.btnConfirm.setEnabled(true);
        }
        connectDialog = ConnectFailedDialog.newInstance(getActivityContext());
    }

    @SensorsDataInstrumented
    private void onBluetoothClick(View v) {
        ClickUtil.onClick(v);
        wayViewModel.setConnectWay(ConnectWay.BLUETOOTH);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onWifiClick(View v) {
        ClickUtil.onClick(v);
        wayViewModel.setConnectWay(ConnectWay.WIFI);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNextClick(View v) {
        ClickUtil.onClick(v);
        ConnectWay connectWay = wayViewModel.getConnectWay();
        // The cast requires the loaded printer to be a DualModePrinter.
        DualModePrinter printer = (DualModePrinter) wayViewModel.getPrinter();
        // Since && binds tighter than ||, this reads as (Bluetooth chosen and printer on
        // Bluetooth) or (Wi-Fi chosen and printer on LAN or remote). In those cases the printer
        // already uses the chosen way, so the choice is returned without reconnecting.
        if (connectWay == ConnectWay.BLUETOOTH && printer.isBluetooth() ||
                connectWay == ConnectWay.WIFI && (printer.isLan() || printer.isRemote())) {
            setResult(Activity.RESULT_OK, new Intent()
                    .putExtra(RESULT_CONNECT_WAY, connectWay));
            finish();
        } else {
            //点击下一步
            HashMap<String, String> params = new HashMap<>();
            // Any way other than Bluetooth, including none, is reported as WiFi.
            if (connectWay == ConnectWay.BLUETOOTH) {
                params.put("ConnectionMode", "bluetooth");
            } else {
                params.put("ConnectionMode", "WiFi");
            }
            Analytics.reportEventWithParams("ac_dualmodeprinter_Connection", params);
            startConnection();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shared entry point for the confirm button and the failure dialog's retry.
     */
    public final void startConnection() {
        BasePrinter printer = wayViewModel.getPrinter();
        ConnectWay way = wayViewModel.getConnectWay();
        // Wi-Fi on a dual-mode printer also needs a network connection and Bluetooth switched on;
        // each missing condition shows its own dialog and stops here.
        if (printer instanceof DualModePrinter && way == ConnectWay.WIFI) {
            if (!NetworkUtil.isNetworkConnected()) {
                new PromptDialog( ConnectWayActivity.this).showDialog();
                return;
            }
            if (!BluetoothLocationPermissions.isBluetoothEnabled()) {
                new InfoDialog( ConnectWayActivity.this).showDialog();
                return;
            }
        }

        // When Bluetooth is not ready, checkBluetooth gets startConnection as its first callback,
        // so this method can run again from the top, and a lambda that shows the failure dialog as
        // its second.
        if (!permissionHelper.isBluetoothReady()) {
            this.permissionHelper.checkBluetooth(
                    this::startConnection,
                    () -> this.connectPrinter(printer, way));
            return;
        }
        showDefaultLoading();
        // The start time is taken before connect, so the reported duration covers the whole
        // attempt.
        long connectStartTime = System.currentTimeMillis();
        connectViewModel.connect(this, printer, way, isBackToLogin, new ConnectViewModel.ConnectCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                ConnectLogManager.endLog(isSuccess);
                if (isSuccess) {
                    getConnectViewModel(ConnectWayActivity.this).trackConnectPrinter();
                    connectViewModel.refreshDeviceFlag();
                    // Back-to-home callers go to the main screen with SINGLE_TOP and CLEAR_TOP,
                    // which removes activities above an existing main screen, instead of receiving
                    // a result.
                    if (wayViewModel.isBackToHome()) {
                        ARouter.getInstance().build("/App/Main")
                                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .withBoolean("args_switchToHome", true)
                                .navigation(ConnectWayActivity.this);
                    } else {
                        setResult(Activity.RESULT_OK, new Intent()
                                .putExtra(RESULT_CONNECT_WAY, way));
                        finish();
                    }
                    dismissLoading();
                } else {
                    // The failure dialog appears after a 100 ms delay posted on the root view, and
                    // loading is dismissed in that same delayed step.
                    binding.root
                            .postDelayed(() -> {
                                        getConnectDialog(ConnectWayActivity.this)
                                                .showFailure(printer, way);
                                        dismissLoading();
                                    },
                                    100);
                }
                // Connect time is reported after both success and failure whenever an event ID was
                // supplied.
                if (!TextUtils.isEmpty(connectPrinterEventId)) {
                    Analytics.reportConnectTime(connectPrinterEventId, printer.getModel(), connectStartTime, System.currentTimeMillis());
                }
            }

            @Override
            public void onRefuse() {
                ConnectViewModel.ConnectCallback.super.onRefuse();
                // After a refusal, a tip toast is shown 2000 ms later through a new Handler.
                new Handler().postDelayed(this::showTimeoutTip, 2000);
                if (!TextUtils.isEmpty(connectPrinterEventId)) {
                    // The welcome and first-connect events also carry the printer's extra info.
                    if (connectPrinterEventId.equals("ac_Welcome_ConnectPrinter")||connectPrinterEventId.equals("ac_First_ConnectPrinter")) {
                        Analytics.reportConnectTimeWithFirmware(connectPrinterEventId, printer.getModel(), printer.getExtraInfo(), connectStartTime, System.currentTimeMillis());

                    } else {
                        Analytics.reportConnectTime(connectPrinterEventId, printer.getModel(), connectStartTime, System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onDismiss() {

                dismissLoading();
            }

            private void showTimeoutTip() {
                showTimeoutToast();
            }

            private void showTimeoutToast() {
                TipViews.showTipRes(AppResources.string.connectRefusedTip);
            }
        });

    }

    /**
     * Static accessors that the anonymous callback uses to reach the activity's fields.
     */
    public static ConnectViewModel getConnectViewModel(ConnectWayActivity activity) {
        return activity.connectViewModel;
    }

    public static ConnectFailedDialog getConnectDialog(ConnectWayActivity activity) {
        return activity.connectDialog;
    }

    /**
     * Second callback of checkBluetooth: shows the failure dialog for this printer and way.
     */
    public final void connectPrinter(BasePrinter printer, ConnectWay way) {
        this.connectDialog.showFailure(printer, way);
    }

    public final void onRetryConnection(BasePrinter base) {
        startConnection();
    }

    /**
     * Any update enables the confirm button, even a null way, which clears both selections.
     */
    public final void updateWayUi(ConnectWay wayLiveData) {
        binding.layerBluetooth.setSelected(wayLiveData == ConnectWay.BLUETOOTH);
        binding.ivCheckBluetooth.setSelected(wayLiveData == ConnectWay.BLUETOOTH);
        binding.layerWifi.setSelected(wayLiveData == ConnectWay.WIFI);
        binding.ivCheckWifi.setSelected(wayLiveData == ConnectWay.WIFI);
        binding.btnConfirm.setEnabled(true);
    }

    public final void onConnectResult(ConnectResult cr) {
        // Calling equals on the constant means a null pageSource simply skips reporting.
        if ("guide_connect".equals(pageSource)) {
            connectViewModel.reportGuideConnect(cr.isSuccess(), cr.getMessage(), cr.getErrorCode());
        }
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        String macAddress = intent.getStringExtra(ARG_MAC_ADDRESS);
        boolean isPreselect = intent.getBooleanExtra(ARG_IS_PRESELECT, false);
        boolean isBackToHome = intent.getBooleanExtra(ARG_IS_BACK_TO_HOME, false);
        connectPrinterEventId = intent.getStringExtra(ARG_CONNECT_PRINTER_EVENT_ID);
        isBackToLogin = intent.getBooleanExtra("args_isBackToLogin", false);
        pageSource = intent.getStringExtra(PAGE_SOURCE);
        this.wayViewModel = getViewModel(ConnectWayViewModel.class);
        // load receives the MAC and flags; getPrinter, getConnectWay and isBackToHome read from
        // the view model later.
        wayViewModel.load(this, macAddress, isPreselect, isBackToHome);
        this.connectViewModel = getViewModel(ConnectViewModel.class);
    }

    @Override
    public boolean onConnectionChange(boolean connected) {
        return this.connectViewModel.getConnecting();
    }

    public static class ConnectWayArgs {
        public String macAddress;
        public boolean isPreselect;
        public String connectPrinterEventId;
        public boolean isBackToHome;
        public boolean isBackToLogin;
        public String pageSource;

        public ConnectWayArgs(String macAddress, boolean isPreselect,
                              boolean isBackToHome, String connectPrinterEventId,
                              boolean isBackToLogin,
                              String pageSource) {
            this.macAddress = macAddress;
            this.isPreselect = isPreselect;
            this.isBackToHome = isBackToHome;
            this.connectPrinterEventId = connectPrinterEventId;
            this.isBackToLogin = isBackToLogin;
            this.pageSource = pageSource;
        }

        /**
         * This constructor leaves connectPrinterEventId and pageSource null, which turns off
         * connect-time and guide reporting.
         */
        public ConnectWayArgs(String macAddress, boolean isPreselect,
                              boolean isBackToHome, boolean isBackToLogin) {
            this.macAddress = macAddress;
            this.isPreselect = isPreselect;
            this.isBackToHome = isBackToHome;
            this.isBackToLogin = isBackToLogin;
        }
    }

    public static class ConnectWayContract
            extends ActivityResultContract<ConnectWayArgs, ConnectWay> {
        public ConnectWayContract() {}

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, ConnectWayArgs args) {
            return new Intent(context, ConnectWayActivity.class)
                    .putExtra(ARG_MAC_ADDRESS, args.macAddress)
                    .putExtra(ARG_IS_PRESELECT, args.isPreselect)
                    .putExtra(ARG_IS_BACK_TO_HOME, args.isBackToHome)
                    .putExtra("args_isBackToLogin", args.isBackToLogin)
                    .putExtra(ARG_CONNECT_PRINTER_EVENT_ID, args.connectPrinterEventId)
                    .putExtra(PAGE_SOURCE, args.pageSource);
        }

        @Override
        public ConnectWay parseResult(int resultCode, @Nullable Intent intent) {
            // A cancel, any other result code or a missing Intent yields null, which callers must
            // treat as no choice.
            if (resultCode != Activity.RESULT_OK || intent == null)
                return null;
            return (ConnectWay) intent.getSerializableExtra(RESULT_CONNECT_WAY);
        }

        public ConnectWayContract(int i) {}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override reports to the QAPM monitor around its super call.
        QAPMActionInstrumentation.onKeyDownAction(keyCode ,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(ConnectWayActivity.this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }
    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(ConnectWayActivity.this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(ConnectWayActivity.this.getClass().getName());
        super.onStop();
    }
    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(ConnectWayActivity.this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }
}
