/*
 * Shows the success screen after configuration: the printer image and model, remote-print wording,
 * and two buttons. The print-sample button starts the view model's configure task once the printer
 * is ready. onTaskResult then closes the loading dialog, passes the result to the view model, and
 * on success opens the print-sample screen. When the printer is not ready, the screen runs a
 * warning check, or shows a tip and then leaves after a short delay. backToLogin chooses both the
 * label of the second button and whether leaving goes to login or to the main screen. The loading
 * dialog's cancel listener cancels a running task.
 */
package com.landarix.printer.connect.view.activity;

import printer.status.PrinterEventListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.connect.vm.ConfigureCompleteViewModel;
import com.landarix.printer.databinding.ConfigureCompleteActivityBinding;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.printer2.PrinterUtils;

import androidx.annotation.Nullable;

import printer.sdk.AppResources;

import app.image.TipViews;

import app.dialog4.LoadingDialog;

import printer3.BasePrinter;

import analytics2.Analytics;

@QAPMInstrumented
public class ConfigureCompleteActivity extends BaseActivity<ConfigureCompleteActivityBinding> implements PrinterEventListener {

	public ConfigureCompleteViewModel viewModel;
	/**
	 * Created in bindViewData, so bindClickListeners must run after it, because it sets the cancel
	 * listener on this dialog.
	 */
	public LoadingDialog loadingDialog;
	/**
	 * Defaults to false when the intent carries no flag.
	 */
	public boolean backToLogin = false;

	public static Intent createIntent(Context context, boolean isBackToLogin) {
		return new Intent(context, ConfigureCompleteActivity.class)
				.putExtra("args_isBackToLogin", isBackToLogin);
	}

	private void bindViewData() {
		BasePrinter printer = viewModel.getPrinter();

		PrinterUtils.loadModelImage(binding.ivPrinterPreview, printer.getModel(), true);
		binding.tvPrinterModel.setText(printer.getModel());

		// When remote print is enabled, the message switches to the enabled text and the entrance
		// is hidden.
		if (SpUtils.get("Printer", "isRemoteEnable", false)){
			binding.tvMessage.setText(AppResources.string.remote_print_enabled_message);
			binding.tvRemotePrintEntrance.setVisibility(View.GONE);
		}

		loadingDialog = LoadingDialog.newInstance(pageHelper());
		binding.btnToMain.setText(getString(backToLogin ? AppResources.string.back_to_login : AppResources.string.back_to_home));

		// G100 models always hide the entrance. Other models show it only while remote print is
		// off, so a non-G100 with remote print on keeps the entrance that was hidden above.
		if (PrinterUtils.isG100Model()){
			binding.tvRemotePrintEntrance.setVisibility(View.GONE);
		}else if (!SpUtils.get("Printer", "isRemoteEnable", false)) {
			binding.tvRemotePrintEntrance.setVisibility(View.VISIBLE);
		}
	}

	private void bindClickListeners() {
		binding.btnPrintSample.setOnClickListener(this::onPrimaryClick);
		binding.btnToMain.setOnClickListener(this::onSecondaryClick);

		// Cancelling the dialog calls onStepSuccess, which cancels the task only while one is
		// running.
		loadingDialog.setCancelListener(this::onStepSuccess);
	}

	@SensorsDataInstrumented
	private void onPrimaryClick(View view) {
		ClickUtil.handleClick(view);
		// A ready printer starts the sample print. Otherwise a known printer warning opens the
		// status check, and with no warning the user sees a tip and leaves the screen after the
		// delay.
		if (viewModel.isPrinterReady()) {
			onPrintSampleClick();
		} else {
			if (viewModel.hasPrinterWarning()) {
				PrinterWarningManager.checkPrinterStatus(this);
			} else {
				TipViews.showTipRes(AppResources.string.printer_not_ready);
				scheduleNavigation();
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	private void onSecondaryClick(View view) {
		ClickUtil.handleClick(view);
		scheduleNavigation();
		// Navigation is already scheduled at this point. The event name records only whether
		// remote print was enabled.
		if (SpUtils.get("Printer", "isRemoteEnable", false)) {
			Analytics.reportEvent("ac_agree_HomePage");
		}else {
			Analytics.reportEvent("ac_refuse_HomePage");
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	private void onStepSuccess() {
		if (viewModel.isRunning()) {
			viewModel.cancelTask();
			TipViews.showTipRes(AppResources.string.task_cancelled);
		}
	}

	/**
	 * Called before startConfigure, so the wording reflects whether a task was already running at
	 * the moment of the tap.
	 */
	private void updateLoadingText() {
		String messageRes = viewModel.isRunning() ?
				getString(AppResources.string.loading_running) :
				getString(AppResources.string.loading_default);
		loadingDialog.displayMessageDefault(messageRes, true);
	}

	public final void scheduleNavigation() {
		// The post is not tied to the activity lifecycle, which is why navigateHome checks
		// isFinishing first.
		new Handler(Looper.getMainLooper()).postDelayed(this::navigateHome, 500L);
	}

	public final void navigateHome() {
		// A second scheduled call, such as from two quick taps, finds the screen already finishing
		// and does nothing, so navigation happens once.
		if (!isFinishing()) {
			if (backToLogin) {
				// For login, every instance of this screen is closed first, then login opens with
				// clear-top and single-top. The main screen instead gets a flag asking it to
				// switch to its home tab.
				ActivityStack.getInstance().finishActivities(ConfigureCompleteActivity.class);
				com.alibaba.android.arouter.launcher.ARouter.getInstance()
						.build("/Login/Login")
						.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
						.navigation();
			} else {
				com.alibaba.android.arouter.launcher.ARouter.getInstance()
						.build("/App/Main")
						.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
						.withBoolean("args_switchToHome", true)
						.navigation(this);
			}
			// The current screen finishes on both paths.
			finish();
		}
	}

	public final void startPrintSampleActivity() {
		Intent intent = PrintSampleCompleteActivity.createIntent(this, backToLogin);
		startActivity(intent);
	}

	// =========================
	// 生命周期
	// =========================

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		QAPMTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);

		bindViewData();
		bindClickListeners();

		QAPMAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void initParams() {
		viewModel = getViewModel(ConfigureCompleteViewModel.class);
		backToLogin = getIntent().getBooleanExtra("args_isBackToLogin", false);
	}

	public final void onPrintSampleClick() {
		updateLoadingText();
		viewModel.startConfigure(this);
		if (SpUtils.get("Printer", "isRemoteEnable", false)) {
			Analytics.reportEvent("ac_agree_PrintSample");
		}else {
			Analytics.reportEvent("ac_refuse_PrintSample");
		}
	}

	@Override
	public boolean onTaskResult(boolean isSuccess) {
		loadingDialog.dismissDialog();
		viewModel.handleResult(isSuccess);
		if (isSuccess) {
			// Posting to the root view defers the launch until after this callback returns.
			binding.getRoot().post(this::startPrintSampleActivity);
		}
		return false;
	}

  //自动打的点

	@Override
	public boolean onKeyDown(int type, KeyEvent paramKeyEvent) {
		QAPMActionInstrumentation.onKeyDownAction(type, getClass().getName());
		return super.onKeyDown(type, paramKeyEvent);
	}

	@Override
	public void onRestart() {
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
