/*
 * Lists the system-paired Bluetooth printers of supported models and tracks the user's connect
 * attempt. init stores the Bluetooth adapter and a weak activity reference, then
 * loadPairedPrinters filters bonded devices by name against the supported model list and keeps
 * those PrinterManager resolves to a BluetoothPrintJob. The printers list is reused across
 * reloads, selectPrinter picks from it, and connectState is the LiveData the UI observes for
 * connect progress. The track methods report analytics events tagged with the current printer
 * model and a mapped language code.
 */
package com.landarix.printer.guide.vm;

import printer.PrinterModels;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.sensors.model.ConnectClickEvent;

import analytics2.Analytics;

import app.kit.BluetoothLocationPermissions;

import app.printer3.PrinterManager;

import printer3.BasePrinter;
import printer3.BluetoothPrintJob;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ConnectPairedViewModel extends BaseViewModel {
    /**
     * Held weakly so the view model does not keep the activity alive; get() can return null once
     * the activity is gone.
     */
    public WeakReference<ComponentActivity> activityRef;
    public BluetoothAdapter bluetoothAdapter;
    public final MutableLiveData<ConnectState> connectState;
    public final List<BasePrinter> printers;
    public BasePrinter selectedPrinter;

    public enum ConnectState {
        UNCONNECTED,
        CONNECTING,
        CONNECT_FAILED,
        CONNECT_SUCCEED
    }

    public ConnectPairedViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        this.printers = new ArrayList<>();
        this.connectState = new MutableLiveData<>(ConnectState.UNCONNECTED);
    }

    /**
     * Maps app language codes to the codes sent with analytics: "in" becomes "id", "zh-CN" becomes
     * "zh-chs", "zh-HK" becomes "zh-cht", and any other code is passed through as LocaleHelper
     * returns it.
     */
    private String mapLanguageCode() {
        String str;
        String languageCode = LocaleHelper.getLanguageCode();
        switch (languageCode) {
            case "in":
                str = "id";
                break;
            case "zh-CN":
                str = "zh-chs";
                break;
            case "zh-HK":
                str = "zh-cht";
                break;
            default:
                str = LocaleHelper.getLanguageCode();
                break;
        }
        return str;
    }

    /**
     * Returns the printer PrinterManager knows for this MAC only when it is a BluetoothPrintJob; a
     * lookup exception is printed and, like any other printer type, yields null.
     */
    public BasePrinter findPrinterByAddress(String address) {
        BasePrinter printer;
        try {
            printer = PrinterManager.getPrinterByMac(address);
        } catch (Exception e) {
            e.printStackTrace();
            printer = null;
        }
        if (printer instanceof BluetoothPrintJob) {
            return printer;
        }
        return null;
    }

    public MutableLiveData<ConnectState> getConnectState() {
        return this.connectState;
    }

    @SuppressLint({"MissingPermission"})
    public boolean loadPairedPrinters() {
        boolean samePrinterLists;
        if (this.bluetoothAdapter == null || this.activityRef == null || !BluetoothLocationPermissions.hasRequiredPermissions(this.activityRef.get())) {
            return true;
        }
        List<String> pairedSupportedModels = new PrinterModels(0).getSupportedModels(true);
        Set<BluetoothDevice> bondedDevices = this.bluetoothAdapter.getBondedDevices();
        ArrayList<BasePrinter> arrayList = new ArrayList<>();
        for (BluetoothDevice bluetoothDevice : bondedDevices) {
            String name = bluetoothDevice.getName();
            if (name != null) {
                // A bonded device named "Mr.in_M02" is renamed to "M02" so it still passes the
                // supported-model check below.
                if (name.equals("Mr.in_M02")) {
                    name = "M02";
                }
                if (pairedSupportedModels.contains(name)) {
                    BasePrinter findPrinterByAddress = findPrinterByAddress(bluetoothDevice.getAddress());
                    if (findPrinterByAddress != null) {
                        arrayList.add(findPrinterByAddress);
                    }
                }
            }
        }
        // The comparison must run before the shared list is cleared and refilled, since
        // this.printers still holds the old entries here.
        samePrinterLists = samePrinterLists(this.printers, arrayList);
        this.printers.clear();
        this.printers.addAll(arrayList);
        return samePrinterLists;
    }

    /**
     * Linear search by equals; gives -1 for a null printer, an empty list, or no match.
     */
    public int indexOfPrinter(BasePrinter printer) {
        if (printer == null || this.printers.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < this.printers.size(); i++) {
            if (this.printers.get(i).equals(printer)) {
                return i;
            }
        }
        return -1;
    }

    public List<BasePrinter> getPrinters() {
        return this.printers;
    }

    public BasePrinter getSelectedPrinter() {
        return this.selectedPrinter;
    }

    public void init(BluetoothAdapter bluetoothAdapter, ComponentActivity activity) {
        this.bluetoothAdapter = bluetoothAdapter;
        this.activityRef = new WeakReference<>(activity);
        loadPairedPrinters();
    }

    public final boolean samePrinterLists(List<BasePrinter> list, List<BasePrinter> list2) {
        // Both-null returns false just like exactly-one-null; otherwise a size check, then
        // element-wise equality in order, decides.
        if ((list == null && list2 != null) || (list2 == null && list != null)) {
            return false;
        }
        if (list == null) {
            return false;
        }
        if (list.size() != list2.size()) {
            return false;
        }
        return list.equals(list2);
    }

    public void trackPairedConnect() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Machine", PrinterManager.getCurrentPrinter().getModel());
        hashMap.put("language", mapLanguageCode());
        Analytics.reportEventWithParams("ac_SystemBT_paired_connect", hashMap);
    }

    /**
     * position must be within the list, since List.get throws IndexOutOfBoundsException otherwise;
     * an empty list leaves the selection unchanged.
     */
    public void selectPrinter(int position) {
        if (this.printers.isEmpty()) {
            return;
        }
        this.selectedPrinter = this.printers.get(position);
    }

    public void setConnectState(ConnectState connectState) {
        // Setting only on change keeps observers from being notified twice for the same state.
        if (this.connectState.getValue() != connectState) {
            this.connectState.setValue(connectState);
        }
    }

    /**
     * Reports the connect result with the current printer model, the mapped language, and the
     * firmware version read directly from PrinterManager.connectedPrinter.
     */
    public void trackConnectResult(boolean connected) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Machine", PrinterManager.getCurrentPrinter().getModel());
        hashMap.put("language", mapLanguageCode());
        hashMap.put("result", connected ? "success" : "falied");
        hashMap.put("FirmwareVersion", PrinterManager.connectedPrinter.getFirmwareVersion());
        Analytics.reportEventWithParams("ac_SystemBT_paired_connectresult", hashMap);
    }

    public void trackAutoConnect(boolean autoConnect) {
        ConnectClickEvent connectClickEvent = new ConnectClickEvent();
        // The connect method is one of two fixed labels chosen by autoConnect and sent through
        // ConnectClickEvent.
        connectClickEvent.setConnectMethod(autoConnect ? "\u81ea\u52a8\u8fde\u63a5" : "\u9996\u6b2160\u79d2\u8fde\u63a5");
        ConnectClickEvent.trackEvent(connectClickEvent);
    }
}
