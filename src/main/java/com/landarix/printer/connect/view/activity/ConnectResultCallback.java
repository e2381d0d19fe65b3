package com.landarix.printer.connect.view.activity;

import E2.a_2;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.landarix.printer.connect.vm.ConnectViewModel;

import java.util.HashMap;

import printer.sdk.AppResources;

import analytics2.Analytics;

import app.image.TipViews;

/**
 * Receives the connection outcome for ConfigureActivity. Success shows the confirm button and
 * sends the single "Success" result event. Failure only shows the retry group.
 */
public class ConnectResultCallback implements ConnectViewModel.ConnectCallback {

	private final ConfigureActivity activity;

	public ConnectResultCallback(final ConfigureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean success) {
		if (success) {
			int resId = AppResources.string.configure_success;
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
		ConnectViewModel.ConnectCallback.super.onRefuse();
		// 延迟2s显示提示
		new Handler().postDelayed(ConnectResultCallback::showError, 2000L);
		// The tip is posted on this thread's looper two seconds later. Navigation to the main
		// screen happens at once, so the tip appears after the switch.
		a_2.j()
				.d("/App/Main")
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
}
