/*
 * Tries one connection type against the configured printer on a Timer, up to three attempts, and
 * reports either success or failure, never both. A shared flag decides which outcome wins. On
 * success the task cancels the timer, tells the ConnectViewModel, marks the remote step successful
 * and reports true. After the last attempt it cancels the timer and posts the failure runnable to
 * the main thread.
 */
package com.landarix.printer.connect.vm;

import android.os.Handler;
import android.os.Looper;

import app.printer3.PrinterManager;

import app.callback4.ResultListener;

import com.talmevia.collection.manager.ConnectLogManager;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printsdk.connect.ConnectType;
import com.landarix.sensors.SensorsClient;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

class RetryTask extends TimerTask {
    private final ConfigureViewModel configureViewModel;
    private final long retryTime;
    private final ConnectType connectType;
    private final Timer timer;
    private final ConnectViewModel.ConnectCallback callback;
    private final Runnable onFailed;

    /**
     * Attempts run with attempts at 0, 1 and 2, so the task makes three connects in all.
     */
    private final int maxRetries = 2;
    private int attempts = 0;
    private final AtomicBoolean completed = new AtomicBoolean(false);

    public RetryTask(ConfigureViewModel vm, long retryTime, ConnectType connectType, Timer timer, ConnectViewModel.ConnectCallback callback, Runnable onFailed) {
        this.configureViewModel = vm;
        this.retryTime = retryTime;
        this.connectType = connectType;
        this.timer = timer;
        this.callback = callback;
        this.onFailed = onFailed;
    }

    private void runOnce(Runnable r) {
        if (!completed.getAndSet(true)) {
            r.run();
        }
    }

    @Override
    public void run() {
        if (attempts > maxRetries) {
            return;
        }

        // The first two attempts get almost the whole period, for example 6000 - 250 = 5750 ms for
        // LAN. The last gets 1000 ms, which runs out before the 1250 ms failure post below.
        long timeout = (attempts == maxRetries) ? 1000 : retryTime - 250;
        PrinterManager.connect(configureViewModel.getPrinter(), connectType, timeout, new ResultListener() {
            @Override
            public void onStatus(int code) {
            }

            @Override
            public void onSuccess() {
                // Whichever of success and failure sets the flag first wins, and later results are
                // dropped.
                if (!completed.getAndSet(true)) {
                    timer.cancel();
                    // Reported as a Wi-Fi connection for both the LAN and the remote type.
                    configureViewModel.getConnectViewModel().onConnectSucceeded(configureViewModel.getPrinter(), ConnectWay.WIFI, callback::onRefuse);
                    configureViewModel.remoteState.postValue(ConfigureViewModel.StepState.SUCCESS);
                    callback.onResult(true);

                    ConnectLogManager.endLogWithResult(true);
                    SensorsClient.flush();
                }
            }
        });

        if (attempts < maxRetries) {
            attempts++;
        } else {
            // 最后一次尝试后停止计时，稍后若仍未成功则回调失败
            timer.cancel();
            // For LAN the failure fires about 12000 + 1250 = 13250 ms after scheduling, unless a
            // success came first.
            new Handler(Looper.getMainLooper()).postDelayed(() -> runOnce(onFailed), 1250);
        }
    }
}
