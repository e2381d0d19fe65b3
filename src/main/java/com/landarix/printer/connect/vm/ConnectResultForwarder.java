/*
 * Stands between the connection chain and the Single that startConnect subscribes to. A result is
 * emitted while the subscription lives. Once the subscription is disposed, as when the bound
 * lifecycle is destroyed, the result is only logged, the printer is disconnected and the log is
 * closed as failed. Refusals bypass the Single and go straight to the caller's callback.
 */
package com.landarix.printer.connect.vm;

import io.reactivex.rxjava3.core.SingleEmitter;

import com.talmevia.collection.manager.ConnectLogManager;

public class ConnectResultForwarder implements ConnectViewModel.ConnectCallback {
    private final ConfigureViewModel configureViewModel;
    private final SingleEmitter<Boolean> emitter;
    private final ConnectViewModel.ConnectCallback callback;

    public ConnectResultForwarder(ConfigureViewModel vm, SingleEmitter<Boolean> emitter, ConnectViewModel.ConnectCallback callback) {
        this.configureViewModel = vm;
        this.emitter = emitter;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccess) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(isSuccess);
            ConnectLogManager.finishLog(isSuccess, false);
        } else {
            ConnectLogManager.finishLog(isSuccess, false);
            configureViewModel.getPrinter().disconnect();
            ConnectLogManager.endLogWithResult(false);
            ConnectLogManager.setLogStatus("1");
        }
    }

    @Override
    public void onRefuse() {
        ConnectViewModel.ConnectCallback.super.onRefuse();
        callback.onRefuse();
    }
}
