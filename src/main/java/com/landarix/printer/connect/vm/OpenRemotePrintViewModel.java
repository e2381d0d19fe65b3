/*
 * Turns remote printing on or off and connects the current printer over LAN for it. The printer is
 * taken once, at construction, from PrinterManager and kept only if it is a DualModePrinter;
 * otherwise it stays null and connectRemote fails at once. setConnectViewModel must be called
 * before connectRemote, because a successful connection is handed to that ConnectViewModel.
 */
package com.landarix.printer.connect.vm;

import androidx.lifecycle.SavedStateHandle;

import app.callback4.ResultListener;
import app.printer3.PrinterManager;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printsdk.connect.ConnectType;
import com.landarix.sensors.SensorsClient;

import printer.sdk.PrinterPreferences;

import printer3.BasePrinter;
import printer3.DualModePrinter;

public class OpenRemotePrintViewModel extends BaseViewModel {

    public final DualModePrinter printer;
    public ConnectViewModel connectViewModel;

    public OpenRemotePrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        BasePrinter basePrinter = PrinterManager.getCurrentPrinter();
        printer = basePrinter instanceof DualModePrinter ? (DualModePrinter) basePrinter : null;
    }

    public void enableRemotePrint() {
        PrinterPreferences.put("isRemoteEnable", true);
        PrinterManager.setRemoteEnabled(true);
    }

    public void setConnectViewModel(ConnectViewModel connectViewModel) {
        this.connectViewModel = connectViewModel;
    }

    public void connectRemote(ConnectViewModel.ConnectCallback callback) {
        if (null == printer) {
            callback.onResult(false);
            return;
        }
        PrinterManager.connect(printer, ConnectType.LAN, 0L, new ResultListener() {
            @Override
            public void onStatus(int i) {
                // Any status callback, whatever its code, is reported to the caller as failure.
                callback.onResult(false);
            }

            @Override
            public void onSuccess() {
                // The success is recorded in connectViewModel with ConnectWay.WIFI before the
                // caller hears true, and a refusal from there goes to callback.onRefuse.
                connectViewModel.onConnectSucceeded(printer, ConnectWay.WIFI, callback::onRefuse);
                callback.onResult(true);
                SensorsClient.flush();
            }
        });
    }

    public boolean disableRemotePrint() {
        // Read before the flag is cleared, so the result says whether the printer was in remote
        // mode when disabling began; a null printer gives false.
        boolean wasEnabled = printer != null && printer.isRemote();
        PrinterPreferences.put("isRemoteEnable", false);
        PrinterManager.setRemoteEnabled(false);
        return wasEnabled;
    }
}
