package com.landarix.printer.connect.view.activity;

import router.AppRouter;

import android.content.Intent;
import android.os.Handler;

import com.talmevia.collection.manager.ConnectLogManager;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.vm.ConnectViewModel;

import printer.sdk.AppResources;

import printer3.BasePrinter;

import app.image.TipViews;

/**
 * Keeps the printer, connect way and back-to-home choice from startConnection so the result can
 * pick where to go next.
 */
public class ConnectResultCallback implements ConnectViewModel.ConnectCallback {
    public final SelectPrinterActivity activity;
    public final boolean isBackToHome;
    public final BasePrinter printer;

    public final ConnectWay connectWay;

    public ConnectResultCallback(
            final SelectPrinterActivity activity,
            final boolean isBackToHome,
            final BasePrinter printer,
            final ConnectWay connectWay) {
        this.activity = activity;
        this.isBackToHome = isBackToHome;
        this.printer = printer;
        this.connectWay = connectWay;
    }

    @Override
    public void onDismiss() {
        this.activity.dismissLoading();
    }

    /**
     * Static so it can be posted without holding the activity.
     */
    public static void onConnectFailure() {
        showConnectFailureToast();
    }

    private static void showConnectFailureToast() {
        TipViews.showTipRes(AppResources.string.connect_failure_tip);
    }

    @Override
    public void onResult(boolean isSuccess) {
        ConnectLogManager.endLog(isSuccess);
        if (isSuccess) {
            this.activity.connectViewModel.refreshDeviceFlag();
            this.activity.connectViewModel.trackConnectPrinter();
            this.activity.connectHelper.dismissDialog();
            if (this.activity.printerViewModel.isTemplateQr()) {
                AppRouter.getInstance().build("/ScreenPrinter/UploadPrintTemplate").
                        withString("screen_printer_entry_from",
                        "scan").navigation();
                this.activity.finish();
            } else if (this.activity.printerViewModel.
                    isPageCodeQr()) {
                this.activity.openWallpaperUpload();
            } else if (this.isBackToHome) {
                // CLEAR_TOP with SINGLE_TOP reuses an existing main screen and closes the
                // activities above it.
                AppRouter.getInstance().build("/App/Main").
                        withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).
                        withBoolean("args_switchToHome",
                                true).navigation(this.activity);
            } else {
                // -1 is RESULT_OK and "isConnected" matches CONNECTED_RESULT_KEY, which
                // SelectPrinterContract reads.
                this.activity.
                        setResult(-1, new Intent().
                                putExtra("isConnected", true));
                this.activity.finish();
            }
        } else {
            this.activity.
                    connectHelper.showFailure(this.printer, this.connectWay);
        }
        // Loading is closed on every path.
        this.activity.dismissLoading();
    }

    @Override
    public void onRefuse() {
        ConnectViewModel.ConnectCallback.super.onRefuse();
        // The no-argument Handler binds to the calling thread's Looper. The tip appears 2000 ms
        // after the default refuse handling.
        new Handler().postDelayed(ConnectResultCallback::onConnectFailure, 2000L);
    }
}
