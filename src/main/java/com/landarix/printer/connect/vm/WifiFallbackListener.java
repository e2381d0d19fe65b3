/*
 * Handles the result of a LAN connect and can retry once through the remote connect type before
 * giving up. The first failure triggers a remote attempt with half the timeout, but only when
 * remote connect is enabled in preferences. That attempt reuses this listener, so its own failure
 * or success comes back here. Success runs the view model's Wi-Fi success handling, emits true and
 * flushes analytics.
 */
package com.landarix.printer.connect.vm;

import io.reactivex.rxjava3.core.SingleEmitter;

import app.callback4.ResultListener;

import app.printer3.PrinterManager;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printsdk.connect.ConnectType;
import com.landarix.sensors.SensorsClient;

import printer3.BasePrinter;

public class WifiFallbackListener implements ResultListener {
    public final SingleEmitter emitter;
    public final Runnable onRefuse;
    public final BasePrinter printer;
    public final ConnectViewModel connectViewModel;
    public final long timeoutMs;
    /**
     * Clears on the first retry, so a second failure is reported instead of looping.
     */
    public boolean wifiFirst;

    public WifiFallbackListener(final ConnectViewModel connectViewModel, final BasePrinter printer,
                                final Runnable onRefuse, final SingleEmitter emitter, final long timeoutMs) {
        this.connectViewModel = connectViewModel;
        this.printer = printer;
        this.onRefuse = onRefuse;
        this.emitter = emitter;
        this.timeoutMs = timeoutMs;
        this.wifiFirst = true;
    }

    @Override
    public void onStatus(int error) {
        // The retry is skipped when the isRemoteEnable preference is missing or false, and only
        // the final error code is reported.
        if (wifiFirst && SpUtils.get("Printer", "isRemoteEnable", Boolean.FALSE)) {
            wifiFirst = false;
            PrinterManager.connect(printer, ConnectType.REMOTE, timeoutMs / 2, this);
            connectViewModel.reportConnectEvent(printer.getModel(), "Remote");
        } else {
            connectViewModel.reportConnectFailure(printer, error);
            emitter.onSuccess(false);
        }
    }

    @Override
    public void onSuccess() {
        // Remote successes also land here and are recorded as a Wi-Fi connection.
        connectViewModel.onConnectSucceeded(printer, ConnectWay.WIFI, onRefuse);
        emitter.onSuccess(true);
        SensorsClient.flush();
    }
}
