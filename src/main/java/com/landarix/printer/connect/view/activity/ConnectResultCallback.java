/*
 * Each constructor picks one of two modes. One fills activity and leaves selectActivity null, and
 * the other does the reverse, and every callback checks selectActivity to choose its branch. In
 * select mode, onSelectResult ends the connect log, then routes a success by QR type or by the
 * back-to-home flag, or shows the failure dialog, and dismisses loading in both cases. A refusal
 * in either mode shows a tip after two seconds, and configure mode also opens the main screen
 * right away.
 */
package com.landarix.printer.connect.view.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.landarix.printer.connect.vm.ConnectViewModel;

import java.util.HashMap;

import printer.sdk.AppResources;

import analytics2.Analytics;

import app.image.TipViews;

import router.AppRouter;

import com.talmevia.collection.manager.ConnectLogManager;
import com.landarix.printer.connect.constant.ConnectWay;

import printer3.BasePrinter;

/**
 * Receives the connection outcome for ConfigureActivity. Success shows the confirm button and
 * sends the single "Success" result event. Failure only shows the retry group.
 * Also keeps the printer, connect way and back-to-home choice from SelectPrinterActivity.startConnection so the
 * result can pick where to go next.
 */
public class ConnectResultCallback implements ConnectViewModel.ConnectCallback {

	/**
	 * Null in select mode, so the configure branches must only run when selectActivity is null.
	 */
	private final ConfigureActivity activity;
	public final SelectPrinterActivity selectActivity;
	public final boolean isBackToHome;
	public final BasePrinter printer;
	/**
	 * printer and connectWay are used only to show the failure dialog in select mode.
	 */
	public final ConnectWay connectWay;

	public ConnectResultCallback(final ConfigureActivity activity) {
		this.activity = activity;
		this.selectActivity = null;
		this.isBackToHome = false;
		this.printer = null;
		this.connectWay = null;
	}
	
	@Override
	public void onResult(boolean success) {
		if (selectActivity != null) {
			onSelectResult(success);
			return;
		}
		if (success) {
			int resId = AppResources.string.configure_success;
			// The success string goes to both the overall result text and the test-Wi-Fi step
			// label.
			activity.binding.resultText.setText(resId);
			activity.binding.checkStepText.setText(resId);
			activity.binding.confirmButton.setVisibility(View.VISIBLE);
			HashMap<String, String> map = new HashMap<>();
			map.put("ConfigureNetworkResult","Success");
			Analytics.reportEventWithParams("ac_configureNetwork_Result",map);
		} else {
			activity.binding.failedGroup.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRefuse() {
		// The interface's default handling runs first in both modes.
		ConnectViewModel.ConnectCallback.super.onRefuse();
		if (selectActivity != null) {
			onSelectRefuse();
			return;
		}
		// 延迟2s显示提示
		new Handler().postDelayed(ConnectResultCallback::showError, 2000L);
		// The main screen opens at once while the tip waits two seconds, so the tip appears on the
		// new screen. The no-argument Handler needs a Looper on the calling thread.
		ARouter.getInstance()
				.build("/App/Main")
				.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
				.withBoolean("args_switchToHome", true)
				.navigation();
	}

	public static void showError() {
		showErrorToast();
	}

	private static void showErrorToast() {
		TipViews.showTipRes(AppResources.string.configure_refused);
	}

    public ConnectResultCallback(
            final SelectPrinterActivity activity,
            final boolean isBackToHome,
            final BasePrinter printer,
            final ConnectWay connectWay) {
        this.activity = null;
        this.selectActivity = activity;
        this.isBackToHome = isBackToHome;
        this.printer = printer;
        this.connectWay = connectWay;
    }

    @Override
    public void onDismiss() {
        // Only select mode has a loading view to dismiss. In configure mode this does nothing.
        if (selectActivity != null) this.selectActivity.dismissLoading();
    }

    public static void onConnectFailure() {
        showConnectFailureToast();
    }

    private static void showConnectFailureToast() {
        TipViews.showTipRes(AppResources.string.connect_failure_tip);
    }

    public void onSelectResult(boolean isSuccess) {
        // The connect log is closed with the outcome before any routing or dismissal.
        ConnectLogManager.endLog(isSuccess);
        if (isSuccess) {
            this.selectActivity.connectViewModel.refreshDeviceFlag();
            this.selectActivity.connectViewModel.trackConnectPrinter();
            this.selectActivity.connectHelper.dismissDialog();
            // Routes are checked in order: template QR, page-code QR, back-to-home, then returning
            // a result. A template QR with back-to-home true still goes to template upload and
            // finishes the screen.
            if (this.selectActivity.printerViewModel.isTemplateQr()) {
                AppRouter.getInstance().build("/ScreenPrinter/UploadPrintTemplate").
                        withString("screen_printer_entry_from",
                        "scan").navigation();
                this.selectActivity.finish();
            } else if (this.selectActivity.printerViewModel.
                    isPageCodeQr()) {
                this.selectActivity.openWallpaperUpload();
            } else if (this.isBackToHome) {
                // The back-to-home route opens the main screen but does not finish the select
                // screen here.
                AppRouter.getInstance().build("/App/Main").
                        withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).
                        withBoolean("args_switchToHome",
                                true).navigation(this.selectActivity);
            } else {
                // -1 is the value of RESULT_OK. The caller receives isConnected as true.
                this.selectActivity.
                        setResult(-1, new Intent().
                                putExtra("isConnected", true));
                this.selectActivity.finish();
            }
        } else {
            this.selectActivity.
                    connectHelper.showFailure(this.printer, this.connectWay);
        }
        // Loading is dismissed on every path, including after finish.
        this.selectActivity.dismissLoading();
    }

    public void onSelectRefuse() {
        // A refusal in select mode only shows the failure tip after two seconds. It does not
        // navigate.
        new Handler().postDelayed(ConnectResultCallback::onConnectFailure, 2000L);
    }
}
