/*
 * Runs the first-launch guide through welcome, connect and print steps, each a fragment shown
 * through one FragmentSwitcher in frameContent. initParams obtains three view models. onCreate
 * then creates the permission helper and Bluetooth adapter, restores the step stored in
 * LaunchGuideViewModel to pick the first fragment, wires the fragment and dialog listeners, and
 * observes connection results for reporting. Starting from welcome checks Bluetooth readiness,
 * then shows either a paired-printer dialog or the connect fragment. A successful connection
 * advances to print only for legacy models, and the other exits go through navigateToLogin, which
 * clears neverLaunchGuide and opens login.
 */
package com.landarix.printer.guide.view.activity;

import printer.status.PrinterEventListener;

import guide.PairedConnectDialog;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import com.talmevia.collection.manager.ConnectLogManager;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.model.entity.ConnectResult;
import com.landarix.printer.connect.vm.ConnectViewModel;
import com.landarix.printer.databinding.LaunchGuideActivityBinding;
import com.landarix.printer.guide.view.fragment.LaunchGuideConnectFragment;
import com.landarix.printer.guide.view.fragment.LaunchGuidePrintFragment;
import com.landarix.printer.guide.view.fragment.LaunchGuideWelcomeFragment;
import com.landarix.printer.guide.vm.ConnectPairedViewModel;
import com.landarix.printer.guide.vm.LaunchGuideViewModel;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import analytics2.Analytics;
import app.common.FragmentSwitcher;
import app.kit.BluetoothLocationPermissions;
import bluetooth2.BluetoothPermissionHelper;
import printer.sdk.PrinterPreferences;
import printer3.BasePrinter;
import printer3.BluetoothPrintJob;
import printer3.WifiConfigPrinter;
import app.pagecategory.PageCategoryMutual;
import router.AppRouter;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.Nullable;

/**
 * 启动引导页: 欢迎 > 连接 > 打印
 */
@QAPMInstrumented
public class LaunchGuideActivity extends BaseActivity<LaunchGuideActivityBinding> implements PrinterEventListener, PageCategoryMutual {

    /**
     * Created anew on every onCreate through newInstance. The three step fragments are looked up
     * in the FragmentManager first, so instances restored after recreation are reused.
     */
    public PairedConnectDialog pairedFragment;
    public LaunchGuideWelcomeFragment welcomeFragment;
    public LaunchGuideConnectFragment connectFragment;
    public LaunchGuidePrintFragment printFragment;

    /**
     * Bound to the frameContent container; every step change goes through its addFragment.
     */
    public FragmentSwitcher fragmentSwitcher;

    public BluetoothPermissionHelper permissionHelper;
    public BluetoothAdapter bluetoothAdapter;

    public ConnectPairedViewModel pairedViewModel;
    public ConnectViewModel connectViewModel;
    public LaunchGuideViewModel guideViewModel;

    public static Intent createIntent(Context context) {
        return new Intent(context, LaunchGuideActivity.class);
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        // The listeners refer to fragment fields, so this must run after initFragments has
        // assigned them.
        welcomeFragment.setEventListener(new LaunchGuideWelcomeFragment.WelcomeEventListener() {
            @Override
            public void onStart() { // 第一页 - 开始
                // checkConnectStep may first request permissions and re-enter itself before any
                // step change.
                checkConnectStep();
                // 上报开始按钮点击事件
                Analytics.reportEventWithParams("ac_Welcome_Start", getSystemStatus());
            }

            @Override
            public void onSkip() { // 第一页 - 跳过
                navigateToLogin(true);
                // 重置引导首次启动状态
                PrinterPreferences.put("neverLaunchGuide", false);
                // 上报点击事件
                Analytics.reportEvent("ac_Welcome_pass");
            }
        });

        // 第二页
        connectFragment.setListener(new LaunchGuideConnectFragment.FlowListener() {
            @Override
            public void onConfirm() {
                // Legacy models continue to the print step and report the current model; all other
                // models leave the guide for login.
                if (guideViewModel.isLegacyModel()) {
                    advanceToPrint();

                    // 上报连接成功
                    Map<String, String> params = new HashMap<>();
                    params.put("Machine", PrinterPreferences.getCurrentModel());
                    Analytics.reportEventWithParams("pg_Welcome_success", params);
                } else {
                    navigateToLogin(true);
                }
            }

            @Override
            public void onDismiss() {
                navigateToLogin(true);
            }
        });

        printFragment.setEventListener(new LaunchGuidePrintFragment.PrintFragmentListener() {
            @Override
            public void onDisconnected() {
                // 延时1.5秒后，页面未销毁则跳转到登录页
                binding.rootView.postDelayed(() -> {
                    // The runnable fires 1.5 seconds later, possibly after the activity is gone,
                    // so navigation and finish only run while it still exists.
                    if (!isDestroyed()) {
                        navigateToLogin(false);
                    }
                }, 1500);
            }

            @Override
            public void onPassed() {
                navigateToLogin(true);
            }

            @Override
            public void onHomepageClick() {
                navigateToLogin(true);
            }
        });

        // 屏蔽掉Activity的返回按钮响应
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Registered without a lifecycle owner, so this enabled, empty callback swallows back
            // presses until it is removed.
            @Override
            public void handleOnBackPressed() {
            }
        });

        pairedFragment.setConnectedListener(new PairedConnectDialog.ConnectedListener() {
            @Override
            public void onDismissed() {
                // Closing the paired dialog falls back to the connect fragment.
                fragmentSwitcher.addFragment(connectFragment);
                PrinterPreferences.put("neverLaunchGuide", false);
            }

            @Override
            public void onConnectRequested(BasePrinter printer) {
                // Tags the attempt with a fixed connect-method label before connecting.
                connectViewModel.setConnectMethod("蓝牙直连——首次60秒");
                connectPrinter(printer);
            }

            @Override
            public void onConnectSucceeded() {
                // Same legacy-model branching as the connect fragment's onConfirm.
                if (guideViewModel.isLegacyModel()) {
                    advanceToPrint();
                } else {
                    navigateToLogin(true);
                }
            }
        });
    }

    private void observeConnectResult() {
        // Results are used only for reporting through onConnectResult; dialog state is updated
        // from the callback in connectPrinter.
        connectViewModel.getResultData().observe(this, this::onConnectResult);
    }

    private void initFragments() {
        // A transparent status bar with a full-screen layout lets the guide fragments draw behind
        // it.
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setLightStatusBar(this);
        SystemBarUtils.setLayoutFullScreen(this);

        FragmentManager fm = getSupportFragmentManager();
        fragmentSwitcher = new FragmentSwitcher(fm, binding.frameContent);

        welcomeFragment = LaunchGuideWelcomeFragment.findOrCreate(fm);
        connectFragment = LaunchGuideConnectFragment.findGuideFragment(fm);
        printFragment = LaunchGuidePrintFragment.findOrCreate(fm);
        pairedFragment = PairedConnectDialog.newInstance(fm, true);

        // Restores the saved step. CONNECT is kept only when Bluetooth is ready, otherwise the
        // step is reset to WELCOME. PRINT requires a signed agreement, otherwise navigateToLogin
        // finishes the activity during onCreate, and onCreate still goes on to setupListeners.
        switch (guideViewModel.getCurrentStep()) {
            case WELCOME:
                fragmentSwitcher.addFragment(welcomeFragment);
                break;
            case CONNECT:
                // 验证蓝牙相关权限
                if (permissionHelper.isBluetoothReady()) {
                    fragmentSwitcher.addFragment(connectFragment);
                    PrinterPreferences.put("neverLaunchGuide", false);
                } else {
                    guideViewModel.setCurrentStep(LaunchGuideViewModel.Step.WELCOME);
                    fragmentSwitcher.addFragment(welcomeFragment);
                }
                break;
            case PRINT:
                if (guideViewModel.isAgreementSigned()) {
                    fragmentSwitcher.addFragment(printFragment);
                } else {
                    navigateToLogin(true);
                }
                break;
        }
    }

    private void connectPrinter(BasePrinter printer) {
        // Requests are ignored unless the paired dialog exists and is showing.
        if (pairedFragment == null || !pairedFragment.isShowing()) {
            return;
        }

        ConnectWay way;
        // Bluetooth and Wi-Fi printer types map to a connect way; any other type reopens the
        // dialog's connect-way choice instead of connecting.
        if (printer instanceof BluetoothPrintJob) {
            way = ConnectWay.BLUETOOTH;
        } else if (printer instanceof WifiConfigPrinter) {
            way = ConnectWay.WIFI;
        } else {
            pairedFragment.openConnectWay();
            return;
        }

        pairedFragment.setConnectState(ConnectPairedViewModel.ConnectState.CONNECTING);

        // Start time for the connect-time report sent in onRefuse.
        long time = System.currentTimeMillis();
        connectViewModel.connect(this, printer, way, true, new ConnectViewModel.ConnectCallback() {
            @Override
            public void onResult(boolean connected) {
                // Closes the connect log with the outcome and hands the result to the dialog.
                ConnectLogManager.endLog(connected);
                pairedFragment.onConnectResult(connected);
            }


            @Override
            public void onRefuse() {
                // The interface's default onRefuse runs before the handling below.
                ConnectViewModel.ConnectCallback.super.onRefuse();
                // After 500ms on the main thread, the connect fragment's scheduleDelayedAction
                // runs; meanwhile a still-showing dialog drops its connecting state back to
                // UNCONNECTED.
                new Handler(Looper.getMainLooper()).postDelayed(this::scheduleDelayedAction, 500);
                if (pairedFragment != null && pairedFragment.isShowing()) {
                    pairedFragment.hideConnecting();
                    pairedFragment.setConnectState(ConnectPairedViewModel.ConnectState.UNCONNECTED);
                }
                // Reports the time from the captured start to the refusal, tagged with the printer
                // model.
                Analytics.reportConnectTime("ac_SystemBT_paired_connecttime", printer.getModel(), time, System.currentTimeMillis());
            }

            private void scheduleDelayedAction() {
                connectFragment.scheduleDelayedAction();
            }
        });
    }

    private void advanceToPrint() {
        // The step is stored before the isFinishing check, so it changes even when the fragment is
        // not added.
        guideViewModel.setCurrentStep(LaunchGuideViewModel.Step.PRINT);
        if (!isFinishing()) {
            fragmentSwitcher.addFragment(printFragment);
        }
    }

    /**
     * Called from fragment callbacks, dialog callbacks and the delayed disconnect runnable. It
     * always clears the flag, routes to login and finishes this activity.
     */
    public final void navigateToLogin(boolean isNeedPaired) {
        // 重置引导首次启动状态
        PrinterPreferences.put("neverLaunchGuide", false);
        AppRouter.getInstance().build("/Login/Login").navigation();
        finish();
    }

    /**
     * Builds "on"/"off" values for system Bluetooth and location, sent with the welcome start
     * event.
     */
    public Map<String, String> getSystemStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("SystemBT", BluetoothLocationPermissions.isBluetoothEnabled() ? "on" : "off");
        params.put("SystemLocation", BluetoothLocationPermissions.isLocationEnabled(this) ? "on" : "off");
        return params;
    }

    /**
     * Called for each result emitted by the connect view model's LiveData.
     */
    public final void onConnectResult(ConnectResult result) {
        // 上报连接结果
        connectViewModel.reportGuideConnect(result.isSuccess(), result.getMessage(), result.getErrorCode());
    }

    // 检测连接步骤
    public final void checkConnectStep() {
        // 先验证蓝牙相关权限
        if (!permissionHelper.isBluetoothReady()) {
            // When not ready, this method is passed as the success callback, so the check reruns
            // after permissions resolve.
            permissionHelper.checkBluetooth(this::checkConnectStep, null);
        } else {
            // Once ready, the step becomes CONNECT and the paired view model loads from the
            // adapter. A non-empty paired list shows the dialog and sets neverLaunchPaired; an
            // empty list goes straight to the connect fragment.
            guideViewModel.setCurrentStep(LaunchGuideViewModel.Step.CONNECT);
            pairedViewModel.init(bluetoothAdapter, this);
            if (!pairedViewModel.getPrinters().isEmpty()) {
                pairedFragment.showDialog();
                PrinterPreferences.put("neverLaunchPaired", true);
            } else {
                fragmentSwitcher.addFragment(connectFragment);
                PrinterPreferences.put("neverLaunchGuide", false);
            }
        }
    }

    @Override
    public boolean onConnectionChange(boolean connected) {
        // Returns the connection state unchanged, with no navigation here.
        return connected;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Created before initFragments because restoring the CONNECT step queries the helper.
        permissionHelper = new BluetoothPermissionHelper(this);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        initFragments();
        setupListeners();
        observeConnectResult();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        // View models come from BaseActivity.getViewModel. initFragments reads guideViewModel, so
        // these must be assigned before onCreate reaches it.
        guideViewModel = getViewModel(LaunchGuideViewModel.class);
        pairedViewModel = getViewModel(ConnectPairedViewModel.class);
        connectViewModel = getViewModel(ConnectViewModel.class);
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
