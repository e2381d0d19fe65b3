/*
 * Handles a Bluetooth connect to a dual-mode printer that is used only to learn whether the
 * printer has Wi-Fi settings. A failed connect gives false at once. A successful one asks the
 * printer for its Wi-Fi name and its IP and combines both answers. It then always drops the
 * Bluetooth link and passes true to the optional callback only when both values came back non-null
 * without error.
 */
package com.landarix.printer.connect.vm;

import io.reactivex.rxjava3.core.Single;

import androidx.core.util.Consumer;

import android.annotation.SuppressLint;

import rxlifecycle.LifecycleSubscribeOnIoTransformer;

import java.util.Optional;

import app.callback4.ResultListener;

import printer3.DualModePrinter;

public class DualModeConnectListener implements ResultListener {
    public final Consumer<Boolean> callback;
    public final DualModePrinter dualModePrinter;
    public final ConnectViewModel connectViewModel;

    public DualModeConnectListener(final ConnectViewModel connectViewModel, final DualModePrinter dualModePrinter,
                                   final Consumer<Boolean> callback) {
        this.connectViewModel = connectViewModel;
        this.dualModePrinter = dualModePrinter;
        this.callback = callback;
    }

    /** True when the printer reported both its Wi-Fi name and its IP. */
    public static boolean bothPresent(Optional<?> name, Optional<?> ip) {
        return name.isPresent() && ip.isPresent();
    }

    @Override
    public void onStatus(int error) {
        // The callback may be null, as when connectWithBinding starts this connect, so each use is
        // guarded.
        if (callback != null) callback.accept(false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSuccess() {
        // The two queries run as separate Singles combined by zip, so the combined result waits
        // for both answers. A null answer becomes an empty Optional, and a disposed emitter
        // ignores late replies.
        Single.zip(Single.<Optional<String>>create(emitter -> dualModePrinter.queryWifiName(value -> {
            if (!emitter.isDisposed()) emitter.onSuccess(Optional.ofNullable(value));
        })), Single.<Optional<String>>create(emitter -> dualModePrinter.queryIpAddress(value -> {
            if (!emitter.isDisposed()) emitter.onSuccess(Optional.ofNullable(value));
        })), (subName, subId) -> {
            Optional<String> nameOpt = subName;
            Optional<String> idOpt = subId;
            return nameOpt.isPresent() && idOpt.isPresent();
        }).compose(new LifecycleSubscribeOnIoTransformer<>(0)).subscribe((result, e) -> {
            // The link exists only to read these values, so it is closed before the callback
            // whatever the outcome.
            dualModePrinter.disconnect();
            if (callback != null) callback.accept(e == null && result);
        });
    }
}
