/*
 * Drives printer network setup as a chain of steps, each reported through its own StepState
 * LiveData: the Bluetooth link, sending the Wi-Fi credentials, the printer joining the network,
 * and reaching it over LAN or the remote channel. setup must run before startConnect, which reads
 * the MAC address and credentials it stores. startConnect resets every step to NORMAL and wraps
 * the chain in a Single bound to the owner's lifecycle. Each stage starts the next on success, and
 * each failure path ends the chain by reporting false to the ConnectResultForwarder. The log
 * manager hears the outcome of each stage along the way.
 */
package com.landarix.printer.connect.vm;

import io.reactivex.rxjava3.core.Single;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;

import com.talmevia.collection.manager.ConnectLogManager;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printsdk.connect.ConnectType;

import login.rx.AuthRxHelper;

import app.callback4.ResultListener;

import printer.sdk.PrinterPreferences;

import java.util.Timer;

import printer3.DualModePrinter;

/**
 * 描述：配网
 */

public class ConfigureViewModel extends BaseViewModel {

    /**
     * 蓝牙超时时间
     */
    public static final long BT_TIMEOUT = 10000;
    public static final long WIFI_TIMEOUT = 10000;
    /**
     * wifi连接超时时间
     */
    public static final long WIFI_CONNECT_TIMEOUT = 30000;
    /**
     * Counts Bluetooth retries. It is static, so every instance shares it, and only startConnect
     * clears it. With the limit of 3 in connectBluetooth, one run makes at most four Bluetooth
     * attempts.
     */
    private static int retryCount = 0;
    /**
     * 连接步骤
     */
    private final MutableLiveData<StepState> connectState = new MutableLiveData<>(StepState.NORMAL);
    /**
     * wifi传输步骤
     */
    private final MutableLiveData<StepState> wifiState = new MutableLiveData<>(StepState.NORMAL);
    /**
     * 连接结果
     */
    private final MutableLiveData<StepState> resultState = new MutableLiveData<>(StepState.NORMAL);
    /**
     * 远程连接状态
     */
    final MutableLiveData<StepState> remoteState = new MutableLiveData<>(StepState.NORMAL);


    /**
     * Set by setup and used by RetryTask to report a successful LAN or remote connection.
     */
    private ConnectViewModel connectViewModel;
    /**
     * Looked up by MAC in startConnect and null until then. RetryTask and the forwarder read it
     * through getPrinter.
     */
    private DualModePrinter printer;

    private boolean enterComplete;
    private String macAddress;
    private String wifiName;
    private String wifiPassword;

    public ConfigureViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void setup(ConnectViewModel connectViewModel
            , boolean isEnterComplete, String macAddress, String wifiName, String wifiPassword) {
        this.connectViewModel = connectViewModel;
        this.enterComplete = isEnterComplete;
        this.macAddress = macAddress;
        this.wifiName = wifiName;
        this.wifiPassword = wifiPassword;
    }

    public boolean isEnterComplete() {
        return enterComplete;
    }

    public String getMacAddress() {
        return macAddress;
    }

    DualModePrinter getPrinter() {
        return printer;
    }

    ConnectViewModel getConnectViewModel() {
        return connectViewModel;
    }

    public LiveData<StepState> getWifiState() {
        return wifiState;
    }

    public LiveData<StepState> getConnectState() {
        return connectState;
    }

    public LiveData<StepState> getResultState() {
        return resultState;
    }

    public LiveData<StepState> getRemoteState() {
        return remoteState;
    }

    /**
     * All four steps are reset before each run, so starting again from the UI shows no leftover
     * state.
     */
    public void startConnect(LifecycleOwner lifecycleOwner, ConnectViewModel.ConnectCallback callback) {
        retryCount = 0;
        PrinterManager.prepareConnect();
        connectState.setValue(StepState.NORMAL);
        wifiState.setValue(StepState.NORMAL);
        resultState.setValue(StepState.NORMAL);
        remoteState.setValue(StepState.NORMAL);
        printer = (DualModePrinter) PrinterManager.getPrinterByMac(macAddress);

        // When no printer is known for the MAC, the chain never starts and the caller's callback
        // is told directly, not through the forwarder.
        if (printer == null) {
            connectState.setValue(StepState.FAILED);
            callback.onResult(false);
            return;
        }
        // Every stage gets the forwarder instead of the caller's callback. While the subscription
        // lives, results reach the caller through the subscriber below. After the owner is
        // destroyed, the forwarder handles a late result itself.
        Single.<Boolean>create(emitter -> {
            connectBluetooth(wifiName, wifiPassword, new ConnectResultForwarder(this, emitter, callback));
        }).compose(LifecycleObservables.bindUntilDestroy(lifecycleOwner))
                .subscribe((isSuccess, throwable) -> {
                    if (throwable != null) {
                        throwable.printStackTrace();

                        // An error in the chain reaches the caller as a plain failure.
                        isSuccess = false;
                    }
                    callback.onResult(isSuccess);

                });
    }

    private void connectBluetooth(String name, String password, ConnectViewModel.ConnectCallback callback) {
        // Reached on the worker that startConnect's Single subscribes on, and again on the connector's thread
        // for each retry, so the step states are posted to the main thread.
        connectState.postValue(StepState.EXECUTING);
        ConnectLogManager.recordConnect(printer.getDisplayName(), getMacAddress(), printer.getProductCode(), printer.getConcentrationLabel());
        printer.connectTo(ConnectType.BT, BT_TIMEOUT, new ResultListener() {
            @Override
            public void onStatus(int code) {
                // Any status code from the connector counts as a failed attempt and repeats the
                // whole step while fewer than three retries have been made. The next failure marks
                // the step failed and ends the chain.
                if (retryCount < 3) {
                    retryCount++;
                    connectBluetooth(name, password, callback);
                } else {
                    connectState.postValue(StepState.FAILED);
                    callback.onResult(false);
                }
            }

            @Override
            public void onSuccess() {
                // The Bluetooth link is validated before the Wi-Fi step, and the validation result
                // is passed on to onBluetoothConnected.
                AuthRxHelper.runValidatedRequest(printer, result -> onBluetoothConnected(name, password, callback, result));
            }
        });
    }

    private void onBluetoothConnected(String name, String password, ConnectViewModel.ConnectCallback callback, Boolean result) {
        // The connect step is marked successful whatever the validation result; that result only
        // goes to the log.
        connectState.setValue(StepState.SUCCESS);
        ConnectLogManager.finishLog(result, false);
        connectWifi(name, password, callback);
    }

    private void connectWifi(String wifiName, String wifiPassword, ConnectViewModel.ConnectCallback callback) {
        ConnectLogManager.recordTimeout();
        wifiState.setValue(StepState.EXECUTING);
        // onStarted settles the transfer step and opens the result step, and onFinished settles
        // the result step.
        printer.connectWifi(wifiName, wifiPassword, BT_TIMEOUT, WIFI_CONNECT_TIMEOUT, new DualModePrinter.ConnectCallback() {
            @Override
            public void onStarted(boolean isSuccess) {
                if (isSuccess) {
                    wifiState.setValue(StepState.SUCCESS);
                    resultState.setValue(StepState.EXECUTING);
                } else {
                    // Each failing stage sets its own log status before closing the log as failed.
                    ConnectLogManager.setLogStatus("2");
                    ConnectLogManager.endLogWithResult(false);

                    wifiState.setValue(StepState.FAILED);
                    callback.onResult(false);

                    printer.disconnect();
                }
            }

            @Override
            public void onFinished(boolean isSuccess) {
                // The Bluetooth link is dropped in both outcomes, so later steps reach the printer
                // only over the network.
                printer.disconnect();
                if (isSuccess) {
                    resultState.setValue(StepState.SUCCESS);
                    startLanAfterWifi(callback);
                } else {
                    ConnectLogManager.setLogStatus("3");
                    ConnectLogManager.endLogWithResult(false);

                    resultState.setValue(StepState.FAILED);
                    callback.onResult(false);
                }
            }
        });
    }

    /**
     * LAN attempts start at once and repeat every 6000 ms. If none succeeds, checkRemoteEnabled
     * runs on the main thread as the fallback.
     */
    private void startLanAfterWifi(ConnectViewModel.ConnectCallback callback) {
        remoteState.setValue(StepState.EXECUTING);
        scheduleRetry(6000, ConnectType.LAN, callback, () -> checkRemoteEnabled(callback));
    }

    private void checkRemoteEnabled(ConnectViewModel.ConnectCallback callback) {
        // The remote preference counts as enabled when it was never stored.
        boolean enabled = SpUtils.getBoolean("Printer", "isRemoteEnable", Boolean.TRUE).booleanValue();
        if (enabled) {
            PrinterManager.setRemoteEnabled(true);
            connectRemote(callback);
        } else {
            remoteState.setValue(StepState.FAILED);
            callback.onResult(false);

            ConnectLogManager.setLogStatus("4");
            ConnectLogManager.endLogWithResult(false);
        }
    }

    /**
     * 连接远程
     */
    public void connectRemote(ConnectViewModel.ConnectCallback callback) {
        PrinterPreferences.saveUserActivelyDisconnects(false);

        // Remote attempts repeat every 5000 ms. This failure runnable runs only if no attempt
        // succeeded.
        scheduleRetry(5000, ConnectType.REMOTE, callback, () -> {
            remoteState.postValue(StepState.FAILED);
            callback.onResult(false);

            ConnectLogManager.setLogStatus("4");
            ConnectLogManager.endLogWithResult(false);
        });
    }

    private void scheduleRetry(long retryTime, ConnectType connectType, ConnectViewModel.ConnectCallback callback, Runnable onFailed) {
        // Each call gets its own Timer, and the task cancels it on success or after its last
        // attempt.
        Timer timer = new Timer();

        // The first attempt runs with no delay, and the later ones follow one period apart.
        timer.schedule(
                new RetryTask(this, retryTime, connectType, timer, callback, onFailed),
                0,
                retryTime);
    }

    public enum StepState {
        NORMAL,
        EXECUTING,
        SUCCESS,
        FAILED
    }
}
