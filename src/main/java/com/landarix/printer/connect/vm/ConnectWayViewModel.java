/*
 * Holds the connection way chosen for one printer, along with the printer object. The way lives in
 * the SavedStateHandle under SAVED_CONNECT_WAY_KEY, so it comes back with the handle. load looks
 * up a stored binding for the MAC address. A binding supplies the printer and can preselect its
 * way. When there is no binding or the lookup fails, the printer falls back to the one the manager
 * knows for that MAC.
 */
package com.landarix.printer.connect.vm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.printer3.PrinterManager;
import app.printer5.PrinterRepository;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.model.entity.PrinterBinding;

import java.util.Optional;

import printer3.BasePrinter;

/**
 * 描述：连接方式
 */

public class ConnectWayViewModel extends BaseViewModel {
    public static final String SAVED_CONNECT_WAY_KEY = "save_connectWay";

    private final PrinterRepository repository = new PrinterRepository();
    private final MutableLiveData<ConnectWay> connectWay;
    private BasePrinter printer;

    private boolean backToHome;

    public ConnectWayViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // Values set on this LiveData are written into the handle under the same key.
        connectWay = savedStateHandle.getLiveData(SAVED_CONNECT_WAY_KEY);
    }

    public ConnectWay getConnectWay() {
        return connectWay.getValue();
    }

    public void setConnectWay(ConnectWay connectWay) {
        this.connectWay.setValue(connectWay);
    }

    public LiveData<ConnectWay> getConnectWayLiveData() {
        return connectWay;
    }

    public BasePrinter getPrinter() {
        return printer;
    }

    public boolean isBackToHome() {
        return backToHome;
    }

    public void load(LifecycleOwner owner, String macAddress, boolean isPreselect, boolean isBackToHome) {
        this.backToHome = isBackToHome;
        // The subscription ends when the owner is destroyed. A lookup error is treated like having
        // no binding.
        repository.findBindingAsync(macAddress)
                .compose(LifecycleObservables.bindUntilEvent(owner, Lifecycle.Event.ON_DESTROY))
                .subscribe(optional -> applyBinding(isPreselect, macAddress, optional),
                        throwable -> applyBinding(isPreselect, macAddress, Optional.empty()));
    }

    private void applyBinding(boolean isPreselect, String macAddress, Optional<PrinterBinding> optional) throws Throwable {
        if (optional.isPresent()) {
            PrinterBinding binding = optional.get();
            printer = binding.printer;

            // 尚未选择连接方式且需要预选时，沿用绑定记录中的连接方式
            if (connectWay.getValue() == null && isPreselect) {
                // postValue lets this run off the main thread, but the value lands later, so
                // getConnectWay can still return null right after this call.
                this.connectWay.postValue(binding.connectWay);
            }
        } else {
            // Without a binding, any way already chosen is left untouched.
            printer = PrinterManager.getPrinterByMac(macAddress);
        }
    }
}
