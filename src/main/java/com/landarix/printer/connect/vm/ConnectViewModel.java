/*
 * Runs printer connection for the connect screens and reports each outcome. connect checks
 * permissions and network, then looks up a stored binding by MAC address. A bound printer, or a
 * new Bluetooth printer, is handed to dispatchConnect. A new Wi-Fi printer is first reached over
 * Bluetooth to read its Wi-Fi name and IP. dispatchConnect stamps connectStartTime and starts a
 * Bluetooth or LAN attempt; the attempt's listener calls back into onConnectSucceeded or
 * reportConnectFailure. Both paths send analytics and post a ConnectResult to resultData, and the
 * connecting flag stays raised from the binding lookup until a result branch clears it.
 */
package com.landarix.printer.connect.vm;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.talmevia.collection.manager.ConnectLogManager;
import com.landarix.basiclib.manager.ChangeListenerManager;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.model.entity.ConnectResult;
import com.landarix.printer.connect.model.entity.PrinterBinding;
import com.landarix.printer.connect.view.activity.ConfigureGuideActivity;
import com.landarix.printer.print.model.datasource.MultipleConcentrationDataSource;
import com.landarix.printer.print.model.datasource.PrintRemoteDataSource;
import com.landarix.printsdk.connect.ConnectType;
import com.landarix.sensors.model.ConnectResultsEvent;
import com.landarix.sensors.model.performance.PerformanceDeviceConnectInGuideEvent;
import com.landarix.yxslib.util.NetworkUtil;

import android.annotation.SuppressLint;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.kit.BluetoothLocationPermissions;
import app.printer3.PrinterManager;
import app.printer.binding.PrinterRemoteClient;
import app.printer5.PrinterRepository;
import app.rx.lifecycle.LifecycleObservables;
import analytics2.Analytics;
import livedata.MutableEvent;
import androidx.annotation.NonNull;
import paper.policy.PaperManager;
import printer.sdk.PrinterPreferences;
import support.DualModePrinterSync;
import printer3.BasePrinter;
import printer3.DualModePrinter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ConnectViewModel extends BaseViewModel {
    /**
     * Default budget for one attempt; connectLan splits it, giving half to LAN and half to the
     * remote retry.
     */
    public static final long DEFAULT_TIMEOUT_MS = 10 * 1000;

    /**
     * Local store of printer bindings keyed by address, used both to choose the connect path and
     * to persist the binding after success.
     */
    public final PrinterRepository bindingRepository = new PrinterRepository();
    /**
     * Despite its name, this is the remote client: it uploads printer info and bindings and
     * fetches a remote printer's online state.
     */
    public final PrinterRemoteClient printerRepository = new PrinterRemoteClient();
    public final MultipleConcentrationDataSource concentrationDataSource = new MultipleConcentrationDataSource();

    /**
     * Sent as the method field of every ConnectResultsEvent; set by callers through
     * setConnectMethod.
     */
    public String connectMethod = "";
    /**
     * Kept so reportGuideConnect can read the printer's name, SN and firmware after the attempt;
     * it stays null until connect is first called.
     */
    public BasePrinter currentPrinter;
    public long connectStartTime;//记录开始连接时间用于神策分析
    public final PrintRemoteDataSource analyticsDataSource = new PrintRemoteDataSource();

    /**
     * Formats the timestamp sent by trackConnectPrinter, for example a value like 2024-01-31
     * 08:05:09 in the helper's locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleHelper.getLocale());

    /**
     * Observed through getResultData; every finished attempt that reaches the listeners posts
     * exactly one success or failure result here.
     */
    public final MutableEvent<ConnectResult> resultData = new MutableEvent<>();

    /**
     * True from the start of the binding lookup until a connect path reports or dismisses; exposed
     * through getConnecting.
     */
    public boolean connecting;

    public ConnectViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }


    /**
     * Called by the connect listeners on failure; it sends the Bluetooth failure event, the
     * generic result event and the posted result, all for the same error code.
     */
    public final void reportConnectFailure(BasePrinter printer, int error) {
        Map<String, String> param = new HashMap<>();
        param.put("Machine", printer.getModel());

        // Only codes 3 and 4 get their own Authority value; every other code, including 1 and 2,
        // is reported as "others".
        switch (error) {
            case 3:
                param.put("Authority", "timeout");
                break;

            case 4:
                param.put("Authority", "datamissing");
                break;

            default:
                param.put("Authority", "others");
                break;
        }

        Analytics.reportEventWithParams("ac_BT_connectfailed", param);


        // The signal field is filled from the printer's concentration value.
        reportConnectResult(false, errorMessageFor(error), printer.getConcentration());
        postFailureResult(error);
    }

    /**
     * Maps codes 1 to 4 to fixed messages and any other code to a catch-all message; the same text
     * is used in analytics and in the posted ConnectResult.
     */
    public final String errorMessageFor(int error) {
        switch (error) {
            case 1:
                return "未找到打印机";
            case 2:
                return "不支持的连接类型";
            case 3:
                return "超时";
            case 4:
                return "查询必要信息失败";
            default:
                return "其它错误";
        }
    }

    /**
     * Sent when an attempt is started, not when it ends, so one connect can log both LAN and
     * Remote when the LAN attempt falls back.
     */
    public final void reportConnectEvent(String model, String way) {
        Map<String, String> param = new HashMap<>();
        param.put("Machine", model);
        param.put("CommunicationMode", way);

        Analytics.reportEventWithParams("ac_ConnectPrinter", param);
    }

    /**
     * Success handler shared by the Bluetooth and Wi-Fi listeners; onDeviceRejectExe reaches
     * saveBinding and runs only if the server rejects the binding.
     */
    @SuppressLint("CheckResult")
    public void onConnectSucceeded(BasePrinter printer, ConnectWay way, Runnable onDeviceRejectExe) {
        // Compares against the stored model before it is overwritten below, so the paper type is
        // reset only when the model really changed.
        if (!PrinterPreferences.getCurrentModel().equals(printer.getModel())) {
            PaperManager.initPaperType();
        }

        PrinterPreferences.put("currentModel", printer.getModel());
        PrinterPreferences.put("lastModel", printer.getModel());
        PrinterPreferences.put("lastMac", printer.getAddress());
        PrinterPreferences.put("lastSN", printer.getProductCode());
        PrinterPreferences.put("isPrintConnected", true);
        PrinterPreferences.put("isSnConnected", printer.getProductCode());
        ChangeListenerManager.getInstance().notifyListeners();

        // saveMaterialNumber reads currentModel, so this must follow the put above. A stored
        // material is reused unless it is empty or the default is forced, in which case "Y16" is
        // used.
        String materialId = PrinterPreferences.getMultipleConcentrationMaterialNumber();
        if (!TextUtils.isEmpty(materialId) && !PrinterManager.useDefaultMaterial()) {
            saveMaterialNumber(materialId);
        } else {
            saveMaterialNumber("Y16");
        }

        // The upload result is ignored; failures here do not affect the connection outcome.
        printerRepository.uploadPrinterInfo(printer).subscribe(() -> {
        }, throwable -> {
        });

        // The binding is saved at different times per printer type, so the step is wrapped once
        // and run from each branch.
        Runnable finish = () -> saveBinding(printer, way, onDeviceRejectExe);

        if (printer instanceof DualModePrinter dualModePrinter) {
            if (dualModePrinter.isRemote()) {
                // saveBinding runs inside the callback even when the fetch fails, but after
                // setWifiInfo when the state is usable. The Wi-Fi info is applied only for state 1
                // with both a name and an IP present.
                printerRepository.fetchOnlineState(printer.getAddress()).subscribe((onlineState, e) -> {
                    if (onlineState != null) {
                        String wifiName = onlineState.wifiName;
                        String ipAddress = onlineState.ipAddress;
                        if (onlineState.state == 1 && !TextUtils.isEmpty(wifiName) && !TextUtils.isEmpty(ipAddress)) {
                            dualModePrinter.setWifiInfo(wifiName, ipAddress);
                        }
                    }

                    finish.run();
                });
            } else {
                // Saving the binding is started before the dual-mode sync.
                finish.run();
                DualModePrinterSync.sync(dualModePrinter, null);
            }
        } else {
            finish.run();
        }


        if (TextUtils.equals(printer.getModel(), "sandymaro")) {
            PrinterPreferences.put("showSandymaro", true);
        }

        Map<String, String> param = new HashMap<>();
        param.put("Machine", printer.getModel());

        // The helper returns the map to use, so the result is assigned back to param.
        param = Analytics.putElapsedSeconds(connectStartTime, System.currentTimeMillis(), "ConnectTime", param);

        // The completion event is skipped when the printer no longer reports connected, but the
        // result event and the posted success below are still sent.
        if (printer.isConnected()) {
            // Any connect type other than LAN or REMOTE is labelled "BT".
            String connectWay = switch (printer.getConnectType()) {
                case LAN -> "LAN";
                case REMOTE -> "Remote";
                default -> "BT";
            };

            param.put("CommunicationMode", connectWay);
            param.put("FirmwareVersion", printer.getExtraInfo());
            Analytics.reportEventWithParams("ac_ConnectPrinter_Complete", param);
        }
        reportConnectResult(true, null, printer.getConcentration());
        postSuccessResult();
    }

    /**
     * Sends a behaviour record with the current time, the current printer's model and the device's
     * country code on the io scheduler; the outcome is ignored.
     */
    @SuppressLint("CheckResult")
    public void trackConnectPrinter() {
        String regionCode = Locale.getDefault().getCountry();
        String time = dateFormat.format(new Date().getTime());
        String model = PrinterManager.getCurrentPrinter().getModel();

        analyticsDataSource
                .reportBehavior("connect_printer", null, time, model, null, regionCode)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    /**
     * Uploads a new binding whose connected and update times share one timestamp. Code 0 stores it
     * locally. Code 5045 disconnects the printer, runs the reject callback and stores nothing. Any
     * other code, or an error, sets needUploadBinding and still stores it locally.
     */
    public void saveBinding(BasePrinter printer, ConnectWay way, Runnable onDeviceRejectExe) {
        long now = System.currentTimeMillis();
        PrinterBinding binding = new PrinterBinding(null, printer, way, now, now);
        printerRepository.uploadBinding(binding).observeOn(AndroidSchedulers.mainThread()).subscribe(
                code -> {
                    if (code == 0) {
                        updateBinding(printer, way, now, binding);
                    } else if (code == 5045) {
                        if (printer.isConnected()) {
                            printer.disconnect();
                        }
                        onDeviceRejectExe.run();
                    } else {
                        PrinterPreferences.put("needUploadBinding", true);
                        updateBinding(printer, way, now, binding);
                    }
                }, error -> {
                    error.printStackTrace();
                    PrinterPreferences.put("needUploadBinding", true);
                    updateBinding(printer, way, now, binding);
                });
    }

    public void setConnectMethod(String connectMethod) {
        this.connectMethod = connectMethod;
    }

    /**
     * Sets firstSearchMachine to false only for model "M832" and to true for every other model.
     */
    public void refreshDeviceFlag() {
        String model = PrinterManager.getCurrentPrinter().getModel();
        PrinterManager.firstSearchMachine.setValue(!"M832".equals(model));
    }

    /**
     * Only writes a reason to the connect log and does not block anything. Wi-Fi checks the
     * network only; other ways check permission first and, only if it is granted, whether
     * Bluetooth is on.
     */
    public final void checkConnectPrerequisites(ComponentActivity activity, ConnectWay way) {
        if (way == ConnectWay.WIFI) {
            if (!NetworkUtil.isNetworkConnected()) {
                ConnectLogManager.setLogMessage("进行wifi连接，但网络不可用");
            }
        } else {
            if (!BluetoothLocationPermissions.hasRequiredPermissions(activity)) {
                ConnectLogManager.setLogMessage("没有蓝牙权限");
            } else {
                if (!BluetoothLocationPermissions.isBluetoothEnabled()) {
                    ConnectLogManager.setLogMessage("蓝牙不可用");
                }
            }
        }
    }

    /**
     * connect printer, save binding info when connect success.
     *
     * @param activity {@link LifecycleOwner}
     * @param firstSearchBasePrinter first class search {@link BasePrinter} instance
     */
    public void connect(@NonNull ComponentActivity activity, @NonNull BasePrinter firstSearchBasePrinter, @NonNull ConnectWay defaultWay, boolean backToLogin, @NonNull ConnectCallback connectCallback) {
        // Remembered for reportGuideConnect, and the attempt is logged before any checks run.
        currentPrinter = firstSearchBasePrinter;
        ConnectLogManager.recordConnect(firstSearchBasePrinter.getDisplayName(), firstSearchBasePrinter.getAddress(), firstSearchBasePrinter.getProductCode(), firstSearchBasePrinter.getConcentrationLabel());
        connectWithTimeout(activity, firstSearchBasePrinter, defaultWay, backToLogin, connectCallback, DEFAULT_TIMEOUT_MS);
    }

    /**
     * report configure guide connect printer data for analysis
     */
    public void reportGuideConnect(boolean connectSuccess, String errorMessage, int errorCode) {
        // Without a printer from connect there is nothing to report, so the event is dropped.
        if (currentPrinter == null) return;

        // Measured from the last dispatchConnect, so the value is stale if the attempt ended
        // before dispatching, such as on a failed precheck.
        long connectDuration = System.currentTimeMillis() - connectStartTime;

        PerformanceDeviceConnectInGuideEvent event = new PerformanceDeviceConnectInGuideEvent();
        event.setConnectDuration(connectDuration);
        event.setConnectSuccess(connectSuccess);
        event.setDeviceName(currentPrinter.getDisplayName());

        // A non-empty printer message wins. Otherwise the code's message is used and the event
        // lists which of SN and firmware version came back empty. On success no reason is set.
        if (!connectSuccess && !TextUtils.isEmpty(errorMessage)) {
            //连接失败 && 打印机错误信息不为空
            event.setErrorReason(errorMessage);

        } else if (!connectSuccess && TextUtils.isEmpty(errorMessage)) {
            //连接失败 && 打印机错误信息为空
            event.setErrorReason(errorMessageFor(errorCode));

            List<String> errorList = new ArrayList<>();
            if (TextUtils.isEmpty(currentPrinter.getProductCode())) {
                //产品SN为空
                errorList.add("SN没返回");
            }
            if (TextUtils.isEmpty(currentPrinter.getExtraInfo())) {
                //固件版本为空
                errorList.add("固件版本没返回");
            }
            event.setErrorList(errorList);
        }
        PerformanceDeviceConnectInGuideEvent.trackEvent(event);
    }

    /**
     * The connect time is given in seconds to one decimal place: 2345 ms becomes 2.345, then
     * 23.45, which rounds to 23, so 2.3 is reported.
     */
    public final void reportConnectResult(boolean success, String reason, int signal) {
        ConnectResultsEvent event = new ConnectResultsEvent();
        event.setMethod(connectMethod);
        event.setConnectTime((Math.round((System.currentTimeMillis() - connectStartTime) / 1000.0 * 10)) / 10.0);
        event.setSuccess(success);
        event.setFailReason(reason);
        event.setSignal(signal);
        ConnectResultsEvent.trackEvent(event);
    }

    /**
     * Entry point for user-started connects; the auto-reconnect flag is always false here, so a
     * missing IP opens the configure guide.
     */
    @SuppressLint("CheckResult")
    public void connectWithTimeout(@NonNull ComponentActivity activity, @NonNull BasePrinter firstSearchBasePrinter, @NonNull ConnectWay defaultWay, boolean backToLogin, @NonNull ConnectCallback connectCallback, long timeoutMs) {
        connectInternal(activity, firstSearchBasePrinter, defaultWay, backToLogin, connectCallback, timeoutMs, false);
    }

    /**
     * Bluetooth permission and Bluetooth being enabled are required for every way, because a Wi-Fi
     * connect may need Bluetooth to read the IP. Wi-Fi also needs a network. On a failed check the
     * callback gets false and connecting is left unchanged.
     */
    @SuppressLint("CheckResult")
    public void connectInternal(@NonNull ComponentActivity activity,
                                @NonNull BasePrinter firstSearchBasePrinter,
                                @NonNull ConnectWay defaultWay,
                                boolean backToLogin, @NonNull ConnectCallback connectCallback,
                                long timeoutMs,
                                boolean isAutoReconnect) {
        if (!BluetoothLocationPermissions.hasRequiredPermissions(activity) ||
                !BluetoothLocationPermissions.isBluetoothEnabled() ||
                (defaultWay == ConnectWay.WIFI && !NetworkUtil.isNetworkConnected())) {
            checkConnectPrerequisites(activity, defaultWay);
            // connect requirement check
            connectCallback.onResult(false);
            return;
        }

        connecting = true;
        // The lookup is bound to the activity's lifecycle. The freshly scanned printer object
        // replaces the stored one, so the binding keeps its saved data but uses the live device.
        bindingRepository.findBindingAsync(firstSearchBasePrinter.getAddress()).compose(LifecycleObservables.bindSingleUntilDestroy(activity)).subscribe(bindingInfo -> {
            if (bindingInfo.isPresent()) {
                PrinterBinding binding = bindingInfo.get();
                binding.printer = firstSearchBasePrinter;
                connectWithBinding(activity, binding, defaultWay, backToLogin, connectCallback, timeoutMs, isAutoReconnect);
            } else {
                connectNewPrinter(activity, firstSearchBasePrinter, defaultWay, backToLogin, connectCallback, timeoutMs, isAutoReconnect);
            }
        }, error -> {
            error.printStackTrace();
            connecting = false;
            connectCallback.onResult(false);
        });
    }


    /**
     * For a known printer, a Wi-Fi connect without a valid IP cannot proceed. It dismisses, and
     * opens the configure guide only for a user-started connect.
     */
    public final void connectWithBinding(ComponentActivity activity, PrinterBinding binding, ConnectWay defaultWay, boolean backToLogin, ConnectCallback connectCallback, long timeoutMs, boolean isAutoReconnect) {
        BasePrinter printer = binding.printer;
        if (defaultWay == ConnectWay.WIFI && printer instanceof DualModePrinter dualPrinter && !dualPrinter.hasValidIp()) {
            // wifi connect under ip invalid need configure
            if (!isAutoReconnect) {
                // jump to configure guide
                Intent intent = ConfigureGuideActivity.createIntentWithMac(activity, printer.getAddress(), backToLogin);
                activity.startActivity(intent);
            }
            connectCallback.onDismiss();
            connecting = false;
            return;
        }

        // real connect
        dispatchConnect(activity, printer, defaultWay, result -> {
            connecting = false;
            connectCallback.onResult(result);
            // When a Wi-Fi connect fails for a dual-mode printer, a Bluetooth connect is started
            // with no callback. The caller has already been given false, and the listener only
            // queries Wi-Fi details and disconnects.
            if (!result && defaultWay == ConnectWay.WIFI && printer instanceof DualModePrinter dualModePrinter) {
                // bind bluetooth if wifi connect fail
                connectBluetoothFallback(dualModePrinter, timeoutMs, null);
            }
        }, connectCallback::onRefuse, timeoutMs);
    }

    /**
     * The listener turns a Bluetooth connect into true only when the printer reports both a Wi-Fi
     * name and an IP; the Bluetooth link is dropped afterwards either way.
     */
    public final void connectBluetoothFallback(DualModePrinter dualModePrinter, long timeoutMs, Consumer<Boolean> callback) {
        dualModePrinter.connectTo(ConnectType.BT, timeoutMs, new DualModeConnectListener(this, dualModePrinter, callback));
    }

    /**
     * A new Wi-Fi printer must be a DualModePrinter, since the cast throws otherwise. It is
     * reached over Bluetooth first. When that succeeds and the IP is valid, a real Wi-Fi connect
     * follows; when the IP is invalid, the configure guide is used instead.
     */
    public final void connectNewPrinter(ComponentActivity activity, BasePrinter firstSearchBasePrinter, ConnectWay defaultWay, boolean backToLogin, ConnectCallback connectCallback, long timeoutMs, boolean isAutoReconnect) {
        Consumer<Boolean> callback = result -> {
            connecting = false;
            connectCallback.onResult(result);
        };
        if (defaultWay == ConnectWay.WIFI) {
            DualModePrinter dualPrinter = (DualModePrinter) firstSearchBasePrinter;
            connectBluetoothFallback(dualPrinter, timeoutMs, result -> {
                if (result) {
                    // jump to configure if ip invalid
                    if (dualPrinter.hasValidIp()) {
                        dispatchConnect(activity, firstSearchBasePrinter, defaultWay, callback, connectCallback::onRefuse, timeoutMs);
                    } else {
                        if (!isAutoReconnect) {
                            Intent intent = ConfigureGuideActivity.createIntentWithMac(activity, firstSearchBasePrinter.getAddress(), backToLogin);
                            activity.startActivity(intent);
                        }
                        connectCallback.onDismiss();
                        connecting = false;
                    }
                } else {
                    connecting = false;
                    connectCallback.onResult(false);
                }
            });

        } else {
            dispatchConnect(activity, firstSearchBasePrinter, defaultWay, callback, connectCallback::onRefuse, timeoutMs);
        }
    }

    /**
     * Wraps the SDK listener in a Single so the result is delivered only while the owner is alive;
     * a stream error is turned into false.
     */
    @SuppressLint("CheckResult")
    public final void connectBluetooth(LifecycleOwner activity, BasePrinter basePrinter, Consumer<Boolean> callback, Runnable onRefuse, long timeoutMs) {
        Single.<Boolean>create(emitter -> {
            BluetoothConnectListener listener = new BluetoothConnectListener(this, basePrinter, onRefuse, emitter);
            PrinterManager.connect(basePrinter, ConnectType.BT, timeoutMs, listener);
        }).compose(LifecycleObservables.bindSingleUntilDestroy(activity)).subscribe(callback::accept, error -> {
            error.printStackTrace();
            callback.accept(false);
        });

        reportConnectEvent(basePrinter.getModel(), "BT");
    }

    /**
     * Stamps connectStartTime for every elapsed-time report and marks the disconnect as not
     * user-initiated. Any way other than BLUETOOTH, including WIFI, goes to the LAN path.
     */
    public final void dispatchConnect(LifecycleOwner activity, BasePrinter deviceInfo, ConnectWay defaultWay, Consumer<Boolean> callback, Runnable onRefuse, long timeoutMs) {
        //表示不是用户主动断开
        PrinterPreferences.saveUserActivelyDisconnects(false);

        connectStartTime = System.currentTimeMillis();
        if (defaultWay == ConnectWay.BLUETOOTH) {
            connectBluetooth(activity, deviceInfo, callback, onRefuse, timeoutMs);
        } else {
            connectLan(activity, deviceInfo, callback, onRefuse, timeoutMs);
        }
    }

    /**
     * The LAN attempt gets half the budget, so the listener's single remote retry gets the other
     * half: with 10000 ms, each gets 5000 ms.
     */
    @SuppressLint("CheckResult")
    public final void connectLan(LifecycleOwner activity, BasePrinter basePrinter, Consumer<Boolean> callback, Runnable onRefuse, long timeoutMs) {
        Single.<Boolean>create(emitter -> {
            WifiFallbackListener listener = new WifiFallbackListener(this, basePrinter, onRefuse, emitter, timeoutMs);
            PrinterManager.connect(basePrinter, ConnectType.LAN, timeoutMs / 2, listener);
        }).compose(LifecycleObservables.bindSingleUntilDestroy(activity)).subscribe(callback::accept, error -> {
            error.printStackTrace();
            callback.accept(false);
        });
        reportConnectEvent(basePrinter.getModel(), "LAN");
    }

    public LiveData<ConnectResult> getResultData() {
        return resultData;
    }

    public long getConnectStartTime() {
        return connectStartTime;
    }

    /**
     * An existing row for the address is updated in place with the new printer, way and times.
     * Only when none exists is the new binding inserted; errors are only printed.
     */
    public final void updateBinding(BasePrinter printer, ConnectWay way, long now, PrinterBinding binding) {
        bindingRepository.findBindingAsync(printer.getAddress()).flatMap(old -> {
            if (old.isPresent()) {
                PrinterBinding printerBinding = old.get();
                printerBinding.printer = printer;
                printerBinding.connectWay = way;
                printerBinding.connectedTime = now;
                printerBinding.updateTime = now;
                return bindingRepository.updateAsync(printerBinding).andThen(Single.fromCallable(() -> printerBinding));
            } else {
                return bindingRepository.insertAsync(binding).andThen(Single.fromCallable(() -> binding));
            }
        }).subscribe(saved -> {}, Throwable::printStackTrace);
    }

    public boolean isAccountReady() {
        return PrinterManager.isAccountReady();
    }

    public boolean getConnecting() {
        return connecting;
    }


    /**
     * Does nothing without a current model. The stored concentration list is cleared before the
     * fetch, so a failed or empty fetch leaves it empty rather than stale.
     */
    @SuppressLint("CheckResult")
    public void saveMaterialNumber(String materialId) {
        String model = PrinterPreferences.getCurrentModel();
        if (TextUtils.isEmpty(model)) return;

        PrinterPreferences.saveMultipleConcentrationList(model, "");
        PrinterPreferences.saveMultipleConcentrationMaterialNumber(materialId);
        concentrationDataSource.fetchConcentrations(model, materialId).subscribe(value -> {
            if (value == null || value.isEmpty()) return;
            PrinterPreferences.saveMultipleConcentrationList(model, new Gson().toJson(value));
        }, throwable -> {
        });
    }

    /**
     * The message comes from errorMessageFor, so it matches the reported failure reason.
     */
    public final void postFailureResult(int errorCode) {
        ConnectResult followResult = new ConnectResult();
        followResult.setConnectStartTime(connectStartTime);
        followResult.setSuccess(false);
        followResult.setErrorCode(errorCode);
        followResult.setMessage(errorMessageFor(errorCode));
        resultData.postValue(followResult);
    }

    public final void postSuccessResult() {
        ConnectResult followResult = new ConnectResult();
        followResult.setConnectStartTime(connectStartTime);
        followResult.setSuccess(true);
        resultData.postValue(followResult);
    }

    /**
     * Defaults let callers override only what they need: onResult closes the connect log, onRefuse
     * logs the refusal and clears lastMac, and onDismiss does nothing.
     */
    public interface ConnectCallback {
        /**
         * @param connectResult when printer connect result. true if success.
         */
        default void onResult(boolean connectResult) {
            ConnectLogManager.endLog(connectResult);
        }

        /**
         * when printer refuse connect
         */
        default void onRefuse() {
            final String refuseMessage = "防串货";
            ConnectLogManager.setLogMessage(refuseMessage);
            PrinterPreferences.put("lastMac", "");
        }

        default void onDismiss() {
        }
    }
}
