/*
 * Runs the printer network-configuration screen. initParams reads the extras that createIntent
 * wrote and passes them, with a ConnectViewModel, to ConfigureViewModel.setup. onCreate then fills
 * the tip text, wires the three buttons, subscribes to four step streams and starts a connection
 * attempt. Each step stream is drawn by updateStepView, and a failed step reports an analytics
 * event that names it. The final outcome arrives in a ConnectResultCallback, which shows either
 * the confirm button or the failed group. Retry starts a new attempt, and confirm picks the next
 * screen from the enter-complete flag, the stored remote-print flag and the printer model.
 */
package com.landarix.printer.connect.view.activity;

import printer.status.PrinterEventListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.airbnb.lottie.LottieAnimationView;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.connect.vm.ConfigureViewModel;
import com.landarix.printer.connect.vm.ConnectViewModel;
import com.landarix.printer.databinding.ConfigureActivityBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.HashMap;

import androidx.annotation.Nullable;

import printer.sdk.AppResources;

import analytics2.Analytics;

import app.printer2.PrinterUtils;

@QAPMInstrumented
public class ConfigureActivity extends BaseActivity<ConfigureActivityBinding> implements PrinterEventListener {

	/**
	 * These keys are shared by createIntent and initParams. The back-to-login flag uses a literal
	 * key instead, and that key must match in both places.
	 */
	public static final String ARG_MAC_ADDRESS = "args_macAddress";
	public static final String ARG_WIFI_NAME = "args_wifiName";
	public static final String ARG_WIFI_PASSWORD = "args_wifiPassword";
	public static final String ARG_IS_ENTER_COMPLETE = "args_isEnterComplete";

	/**
	 * This is assigned only in initParams, so initParams must run before observeViewModel and
	 * startConnecting use it.
	 */
	public ConfigureViewModel viewModel;
	/**
	 * Read from the launching intent and passed on to the complete screen or the remote-print
	 * screen when confirm is tapped.
	 */
	public boolean backToLogin = false;

	/**
	 * Packs the five values that initParams reads back. A missing boolean reads back as false, and
	 * a null string reads back as null.
	 */
	public static Intent createIntent(
			Context context,
			boolean isEnterComplete,
			String macAddress,
			String wifiName,
			String wifiPassword,
			boolean isBackToLogin
	) {
		return new Intent(context, ConfigureActivity.class)
				.putExtra(ARG_IS_ENTER_COMPLETE, isEnterComplete)
				.putExtra(ARG_MAC_ADDRESS, macAddress)
				.putExtra(ARG_WIFI_NAME, wifiName)
				.putExtra(ARG_WIFI_PASSWORD, wifiPassword)
				.putExtra("args_isBackToLogin", isBackToLogin);
	}

	/**
	 * Joins the four tip strings with newlines. No newline follows the last tip, so the text has
	 * no trailing blank line.
	 */
	private void showTips() {
		StringBuilder tips = new StringBuilder();
		tips.append(getString(AppResources.string.configure_tip_1)).append("\n");
		tips.append(getString(AppResources.string.configure_tip_2)).append("\n");
		tips.append(getString(AppResources.string.configure_tip_3)).append("\n");
		tips.append(getString(AppResources.string.configure_tip_4));
		binding.reminderText.setText(tips);
	}

	private void bindClickListeners() {
		binding.retryButton.setOnClickListener(this::onRetryClick);
		binding.reconfigureButton.setOnClickListener(this::onReconfigureClick);
		binding.confirmButton.setOnClickListener(this::onNextClick);
	}

	/**
	 * Each stream drives one step row: connect state to the network row, wifi to the Wi-Fi row,
	 * result to the IP row, and remote to the test-Wi-Fi row. Observing with this activity as
	 * owner means updates arrive only while it is started and stop when it is destroyed.
	 */
	private void observeViewModel() {
		viewModel.getConnectState().observe(this, this::onNetworkStepChanged);
		viewModel.getWifiState().observe(this, this::onWifiStepChanged);
		viewModel.getResultState().observe(this, this::onIpStepChanged);
		viewModel.getRemoteState().observe(this, this::onTestWifiStepChanged);
	}

	@SensorsDataInstrumented
	private void onRetryClick(View view) {
		ClickUtil.handleClick(view);
		// The failed group is hidden before the new attempt begins, so a stale failure does not
		// stay on screen while the steps run again.
		binding.failedGroup.setVisibility(View.GONE);
		startConnecting();
		Analytics.reportEvent("ac_configureNetwork_Retry");
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	private void onReconfigureClick(View view) {
		ClickUtil.handleClick(view);
		// Opens the guide screen with false and does not finish this screen, so this screen
		// remains in the back stack.
		startActivity(ConfigureGuideActivity.createIntent(this, false));
		Analytics.reportEvent("ac_configureNetwork_Reconfigure");
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	private void onNextClick(View view) {
		ClickUtil.handleClick(view);

		Intent intent;
		boolean isEnterComplete = viewModel.isEnterComplete();

		// 设备管理页仍在栈中时直接回到配网引导页
		if (!isEnterComplete && PrinterUtils.isG100Model() && ActivityStack.getInstance().contains(DeviceManageActivity.class.getName())){
			intent = ConfigureGuideActivity.createIntent(this, true);
			startActivity(intent);
			NfcEmptyActivity.nfcEnabled = true;
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
			return;
		}

		// This sets the default target, which the stored remote-print flag may replace below.
		if (isEnterComplete) {
			intent = ConfigureCompleteActivity.createIntent(this, backToLogin);
		} else {
			intent = ConfigureGuideActivity.createIntent(this, true);
		}
		// When remote print is not enabled, G100 models always go to the complete screen. Other
		// models get an OpenRemotePrintActivity intent that wraps the chosen target. For example,
		// enter-complete false on a non-G100 model leads to the remote-print screen wrapping the
		// guide intent.
		if (!SpUtils.getBoolean("Printer","isRemoteEnable")){
			if (PrinterUtils.isG100Model()){
				intent = ConfigureCompleteActivity.createIntent(this, backToLogin);
			}else {
				intent = OpenRemotePrintActivity.createIntent(this, intent, backToLogin);
			}
		}
		startActivity(intent);
		// NFC is re-enabled after the next screen starts, on both paths. This screen is not
		// finished.
		NfcEmptyActivity.nfcEnabled = true;
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * A failure of the connect step is reported with the result label "Connectfailed".
	 */
	public final void onNetworkStepChanged(ConfigureViewModel.StepState state) {
		updateStepView(state, binding.connectStepIcon, binding.connectStepText, binding.connectStateAnimation);
		if (state == ConfigureViewModel.StepState.FAILED) {
			HashMap<String, String> map = new HashMap<>();
			map.put("ConfigureNetworkResult","Connectfailed");
			Analytics.reportEventWithParams("ac_configureNetwork_Result",map);
		}
	}

	/**
	 * A failure of the Wi-Fi step is reported with the label "WiFiMatched", exactly as written
	 * here.
	 */
	public final void onWifiStepChanged(ConfigureViewModel.StepState state) {
		updateStepView(state, binding.wifiStepIcon, binding.wifiStepText, binding.wifiStateAnimation);
		if (state == ConfigureViewModel.StepState.FAILED) {
			HashMap<String, String> map = new HashMap<>();
			map.put("ConfigureNetworkResult","WiFiMatched");
			Analytics.reportEventWithParams("ac_configureNetwork_Result",map);
		}
	}

	public final void onIpStepChanged(ConfigureViewModel.StepState state) {
		updateStepView(state, binding.ipStepIcon, binding.ipStepText, binding.ipStateAnimation);
		if (state == ConfigureViewModel.StepState.FAILED) {
			HashMap<String, String> map = new HashMap<>();
			map.put("ConfigureNetworkResult","IPAddress");
			Analytics.reportEventWithParams("ac_configureNetwork_Result",map);
		}
	}

	public final void onTestWifiStepChanged(ConfigureViewModel.StepState state) {
		updateStepView(state, binding.checkStepIcon, binding.checkStepText, binding.checkStateAnimation);
		if (state == ConfigureViewModel.StepState.FAILED) {
			HashMap<String, String> map = new HashMap<>();
			map.put("ConfigureNetworkResult","TestWiFi");
			Analytics.reportEventWithParams("ac_configureNetwork_Result",map);
		}
	}

	/**
	 * Renders one step row. All four rows share resultText, so the most recent EXECUTING or FAILED
	 * update from any row sets its text. SUCCESS changes only the row's colour and icon, and any
	 * state not named in the switch falls to the default, which clears the icon.
	 */
	public final void updateStepView(
			ConfigureViewModel.StepState state,
			ImageFilterView ifvStep,
			TextView tvStep,
			LottieAnimationView lavState
	) {
		switch (state) {
			case SUCCESS:
				ifvStep.setBackgroundColor(getColor(AppResources.color.step_success));
				lavState.setImageResource(AppResources.drawable.ic_step_success);
				break;
			case EXECUTING:
				binding.resultText.setText(AppResources.string.configure_executing);
				ifvStep.setBackgroundColor(getColor(AppResources.color.step_executing));
				lavState.setAnimation(AppResources.raw.step_loading);
				lavState.playAnimation();
				break;
			case FAILED:
				binding.resultText.setText(AppResources.string.configure_failed);
				ifvStep.setBackgroundColor(getColor(AppResources.color.step_failed));
				lavState.setImageResource(AppResources.drawable.ic_step_failed);
				break;
			default:
				ifvStep.setBackgroundColor(getColor(AppResources.color.step_normal));
				lavState.setImageDrawable(null);
				break;
		}
		// The step label is activated for every state except NORMAL.
		tvStep.setActivated(state != ConfigureViewModel.StepState.NORMAL);

		ViewGroup.LayoutParams params = lavState.getLayoutParams();
		// The loading animation is sized to a fixed 15dp square. Any other state uses wrap-content
		// so the static icon, or no icon, keeps its own size.
		if (state == ConfigureViewModel.StepState.EXECUTING) {
			params.width = params.height = SystemBarUtils.dpToPx(15.0F);
		} else {
			params.width = params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		lavState.setLayoutParams(params);
	}

	/**
	 * Each attempt gets a new callback bound to this activity, which gives it access to binding
	 * for showing the result.
	 */
	public final void startConnecting() {
		binding.failedGroup.setVisibility(View.GONE);
		viewModel.startConnect(this, new ConnectResultCallback(this));
	}

	// =====================================================
	// 生命周期
	// =====================================================

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Tracing starts before super.onCreate so that the base class's setup is included in the
		// trace.
		QAPMTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);

		showTips();
		bindClickListeners();
		observeViewModel();
		// This runs on every onCreate, so a recreated activity starts a new connection attempt.
		startConnecting();
		QAPMAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void initParams() {
		Intent intent = getIntent();
		boolean isEnterComplete = intent.getBooleanExtra(ARG_IS_ENTER_COMPLETE, false);
		String macAddress = intent.getStringExtra(ARG_MAC_ADDRESS);
		String wifiName = intent.getStringExtra(ARG_WIFI_NAME);
		String wifiPassword = intent.getStringExtra(ARG_WIFI_PASSWORD);
		backToLogin = intent.getBooleanExtra("args_isBackToLogin", false);

		// The same ConnectViewModel instance that getViewModel returns is handed to setup, which
		// is how the two view models share connection state.
		viewModel = getViewModel(ConfigureViewModel.class);

		ConnectViewModel connectViewModel = getViewModel(ConnectViewModel.class);
		viewModel.setup(connectViewModel, isEnterComplete, macAddress, wifiName, wifiPassword);
	}

	/**
	 * super is not called, so the back key does nothing. The user leaves only through the buttons
	 * or the callback's navigation.
	 */
	@Override
	public void onBackPressed() {
		// disable back key
	}

	@Override
	public boolean onConnectionChange(boolean isConnected) {
		return !isConnected;
	}

	//自动打的点

	@Override
	public boolean onKeyDown(int type, KeyEvent paramKeyEvent) {
		// The key action is recorded before the normal key handling runs.
		QAPMActionInstrumentation.onKeyDownAction(type, getClass().getName());
		return super.onKeyDown(type, paramKeyEvent);
	}

	@Override
	public void onRestart() {
		// Each lifecycle override wraps its super call with begin and end instrumentation calls,
		// so that the timing covers the base behaviour.
		QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		QAPMAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		QAPMAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		QAPMAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}

}
