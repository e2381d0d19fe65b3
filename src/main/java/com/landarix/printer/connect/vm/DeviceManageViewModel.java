/*
 * Backs a device management screen for one bound printer: it loads the binding record by MAC
 * address, then checks reachability, online state and record limits, and lets the user rename or
 * unbind the printer. checkBinding must succeed first, because most later calls read the binding
 * field it fills and cast its printer to DualModePrinter. Asynchronous work runs as RxJava Singles
 * composed with lifecycle transformers from LifecycleObservables. Results are written to the
 * connected, online and binding fields before each callback runs, so callers should read the
 * getters inside their callbacks. Remote on/off changes from PrinterManager reach the screen
 * through the remoteState LiveData.
 */
package com.landarix.printer.connect.vm;

import io.reactivex.rxjava3.core.Single;

import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import action.NoopRunnable;
import app.printer.binding.PrinterRemoteClient;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import app.printer5.PrinterRepository;
import app.printer5.StatusRepository;
import app.rx.lifecycle.LifecycleObservables;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.phomemo.view.fragment.StackTraceErrorConsumer;
import com.landarix.printer.connect.model.entity.BatteryQualityRecordData;
import com.landarix.printer.connect.model.entity.OnlineState;
import com.landarix.printer.connect.model.entity.PrinterBinding;

import androidx.annotation.NonNull;

import printer.sdk.PrinterPreferences;

import printer3.BasePrinter;
import printer3.DualModePrinter;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CancellationException;
import java.util.function.BiConsumer;

public class DeviceManageViewModel extends BaseViewModel {

    /**
     * bindingRepository holds the local binding record, stateRepository answers the online-state
     * and bound checks, and printerRepository only serves the status fetch in checkBound.
     */
    public final PrinterRepository bindingRepository = new PrinterRepository();
    public final PrinterRemoteClient stateRepository = new PrinterRemoteClient();
    public final StatusRepository printerRepository = new StatusRepository();
    public MutableLiveData<Boolean> remoteState = new MutableLiveData<>();
    /**
     * Must be set through setMacAddress before checkBinding or uploadBinding, because both query
     * by it.
     */
    public String macAddress;
    /**
     * connected and online stay null until pingPrinter and checkOnline finish, so their Boolean
     * getters can return null.
     */
    public Boolean connected;
    public Boolean online;
    /**
     * Null until checkBinding finds a record, and getPrinter and getDisplayName return null until
     * then.
     */
    public PrinterBinding binding;

    public DeviceManageViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public MutableLiveData<Boolean> getRemoteState() {
        return remoteState;
    }

    public BasePrinter getPrinter() {
        return null == binding ? null : binding.printer;
    }

    public PrinterBinding getBinding() {
        return binding;
    }

    public String getDisplayName() {
        if (null != binding) {
            String customName = binding.customName;
            // An empty or null customName falls back to the model name of the bound printer.
            return TextUtils.isEmpty(customName) ? PrinterUtils.getPrinterModelName(binding.printer) : customName;
        }
        return null;
    }

    public void setMacAddress(String address) {
        this.macAddress = address;
    }

    public Boolean getConnected() {
        return connected;
    }

    public void checkBound(LifecycleOwner owner, @NonNull String address, Consumer<Boolean> callback) {
        // A failed fetch reports true to the callback, the same as a bound result, so only a
        // successful false answer yields false.
        printerRepository.fetchStatus(Objects.requireNonNull(address))
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe((result, throwable) -> callback.accept(throwable == null ? result : true));
    }

    public boolean isRemoteEnabled() {
        return SpUtils.getBoolean("Printer", "isRemoteEnable", false);
    }

    public Boolean getOnline() {
        return online;
    }

    public List<BatteryQualityRecordData> getBatteryQualityRecords() {
        // Needs a current printer in PrinterManager, since its model and address are read without
        // a null check.
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        String json = PrinterPreferences.getBatteryQualityRecord(printer.getModel(), printer.getAddress());
        // Returns null rather than an empty list when no record is stored.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, new TypeToken<List<BatteryQualityRecordData>>() {
        }.getType());
    }

    public void pingPrinter(LifecycleOwner owner, Runnable callback) {
        // Needs a binding whose printer is a DualModePrinter; the cast fails otherwise.
        DualModePrinter printer = (DualModePrinter) binding.printer;
        // Reachable when the printer answers a single ping within one second
        Single.fromCallable(() -> {
                    String host = printer.getIpAddress();
                    try {
                        return host != null && !host.equals("0.0.0.0") && 0 == Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "1", host}).waitFor();
                    } catch (InterruptedException e) {
                        return false;
                    }
                })
                .compose(LifecycleObservables.bindUntilDestroySingle(owner))
                .subscribe(result -> {
                    connected = result;
                    // A failed ping drops only a LAN connection; other connection types are left
                    // as they are.
                    if (!result && printer.isLan()) {
                        printer.disconnect();
                    }
                    callback.run();
                }, throwable -> {
                    // Cancellation skips both the state change and the callback, so a disposed
                    // screen is not called back.
                    if (!(throwable instanceof CancellationException)) {
                        connected = false;
                        if (printer.isLan()) {
                            printer.disconnect();
                        }
                        callback.run();
                    }
                });
    }

    public void checkBinding(LifecycleOwner owner, Consumer<Boolean> callback) {
        bindingRepository.findBindingAsync(macAddress)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(optional -> {
                    if (optional.isPresent()) {
                        // binding changes only on a hit; a miss or an error keeps any earlier
                        // binding and reports false.
                        binding = optional.get();
                        callback.accept(true);
                    } else {
                        callback.accept(false);
                    }
                }, throwable -> callback.accept(false))
        ;
    }

    public void checkOnline(LifecycleOwner owner, Runnable callback) {
        DualModePrinter printer = (DualModePrinter) binding.printer;
        String address = printer.getAddress();
        stateRepository.fetchOnlineState(address)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe((result, throwable) -> {
                    // The throwable test runs first, so a failed fetch with a null result is never
                    // read; only state 1 counts as online.
                    online = throwable == null && result.state == 1;
                    if (online) {
                        updateWifiInfo(result.wifiName, result.ipAddress);
                    } else {
                        // Only a printer in remote mode is disconnected when it is found offline.
                        if (printer.isRemote()) {
                            printer.disconnect();
                        }
                    }
                    callback.run();
                });
    }

    public final void updateWifiInfo(String wifiName, String ipAddress) {
        DualModePrinter printer = (DualModePrinter) binding.printer;
        if (!TextUtils.isEmpty(wifiName) && !TextUtils.isEmpty(ipAddress) && (!wifiName.equals(printer.getWifiName()) || !ipAddress.equals(printer.getIpAddress()))) {
            printer.setWifiInfo(wifiName, ipAddress);
            // The save is not bound to a lifecycle; its errors go to StackTraceErrorConsumer and
            // nothing is reported back.
            binding.updateTime = System.currentTimeMillis();
            bindingRepository.updateAsync(binding).subscribe(new NoopRunnable(0), new StackTraceErrorConsumer(0));
        }
    }

    public void renameBinding(LifecycleOwner owner, String newCustomName, Consumer<Boolean> callback) {
        String address = binding.printer.getAddress();
        bindingRepository.renameAsync(address, newCustomName)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(() -> {
                    // customName changes only after the rename is stored, so getDisplayName shows
                    // the new name only on success.
                    binding.customName = newCustomName;
                    callback.accept(true);
                }, throwable -> callback.accept(false));
    }

    public void setStateListener(BiConsumer<Boolean, Integer> listener) {
        PrinterManager.setConnectStateListener(listener);
    }

    public void registerRemoteListener() {
        // State 0 means remote off, 1 and 2 mean remote on
        PrinterManager.setRemoteStateListener(state -> {
            // postValue lets this listener run on any thread; values other than 0, 1 and 2 leave
            // remoteState unchanged.
            switch (state) {
                case 0:
                    remoteState.postValue(false);
                    break;
                case 1:
                case 2:
                    remoteState.postValue(true);
                    break;
            }
        });
    }

    public void setDisconnectCallback(Runnable disconnectCallback) {
        PrinterManager.setDisconnectListener(disconnectCallback);
    }

    /** Asks the printer for its battery level; the task runs once it has answered. */
    public void refreshPower(Runnable task) {
        PrinterManager.requestPowerLevel(task);
    }

    public boolean isRecordLimitReached() {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        if (null == printer) {
            return false;
        }
        BasePrinter.PrinterInfo info = printer.getPrinterInfo();
        if (null == info) {
            return false;
        }
        // A templateMax of zero or less means no limit; with a max of 10, a count of 10 returns
        // true and a count of 9 returns false.
        return info.templateMax > 0 && info.templateCount >= info.templateMax;
    }

    public boolean isBatteryLimitReached() {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        if (null == printer) {
            return false;
        }
        BasePrinter.PrinterInfo info = printer.getPrinterInfo();
        if (null == info) {
            return false;
        }
        // Same rule as for records, applied to backgroundMax and backgroundCount.
        return info.backgroundMax > 0 && info.backgroundCount >= info.backgroundMax;
    }

    public void unbindPrinter(LifecycleOwner owner, Consumer<Boolean> callback) {
        // The local record is deleted first; the disconnect and cleanup below run only after the
        // delete succeeds, so a failed delete leaves the connection untouched.
        bindingRepository.deleteAsync(binding)
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe(() -> {
                    BasePrinter printer = binding.printer;
                    // The user-initiated disconnect is recorded before PrinterManager.disconnect
                    // is called.
                    PrinterPreferences.saveUserActivelyDisconnects(true);
                    if (printer.isConnected()) {
                        PrinterManager.disconnect();
                    }
                    // Stored Wi-Fi name and address are cleared so the unbound printer keeps no
                    // network details.
                    if (printer instanceof DualModePrinter) {
                        ((DualModePrinter) printer).setWifiInfo(null, null);
                    }
                    uploadBinding();

                    callback.accept(true);
                }, throwable -> callback.accept(false));
    }

    public final void uploadBinding() {
        // Not bound to a lifecycle; an error or a false result stores needUploadBinding as true,
        // while a true result leaves that flag as it was.
        stateRepository.checkBound(macAddress)
                .subscribe((result, throwable) -> {
                    if (throwable != null || !result) {
                        PrinterPreferences.put("needUploadBinding", true);
                    }
                });
    }
}
