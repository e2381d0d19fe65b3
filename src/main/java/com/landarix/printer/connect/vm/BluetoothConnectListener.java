/*
 * Adapts the printer SDK's ResultListener callbacks for a single Bluetooth connect attempt into an
 * RxJava SingleEmitter. A failure is reported through the view model and emits false. A success
 * runs the view model's success handling, emits true and then flushes the analytics client.
 */
package com.landarix.printer.connect.vm;

import io.reactivex.rxjava3.core.SingleEmitter;

import app.callback4.ResultListener;

import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.sensors.SensorsClient;

import printer3.BasePrinter;

public class BluetoothConnectListener implements ResultListener {
    public final SingleEmitter emitter;
    public final Runnable onRefuse;
    public final BasePrinter printer;
    public final ConnectViewModel connectViewModel;

    public BluetoothConnectListener(final ConnectViewModel connectViewModel, final BasePrinter printer,
                                    final Runnable onRefuse, final SingleEmitter emitter) {
        this.connectViewModel = connectViewModel;
        this.printer = printer;
        this.onRefuse = onRefuse;
        this.emitter = emitter;
    }

    @Override
    public void onStatus(int error) {
        // The error code is passed through so the failure analytics and the posted ConnectResult
        // both carry it.
        connectViewModel.reportConnectFailure(printer, error);
        emitter.onSuccess(false);
    }

    @Override
    public void onSuccess() {
        // Runs before the emit, so preferences and the binding upload are already started when the
        // subscriber sees true.
        connectViewModel.onConnectSucceeded(printer, ConnectWay.BLUETOOTH, onRefuse);
        emitter.onSuccess(true);
        SensorsClient.flush();
    }
}
