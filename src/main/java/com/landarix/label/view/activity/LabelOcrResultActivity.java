/*
 * Shows OCR text in an editable field, lets the user correct it, and sends the final text on to
 * the label editor. initParams puts the "imagePath" and "result" extras into the view model, which
 * initViews, initListeners and observeResult all read, so viewModel must be set before onCreate
 * runs them. Each edit goes through updateText into the view model's LiveData, and
 * updateConfirmState then enables or disables the confirm button. A button opens and closes a
 * proofread panel, and the panel closes whenever the text field gains focus. The lifecycle
 * overrides only wrap the base calls with performance tracing.
 */
package com.landarix.label.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.label.databinding.LabelOcrResultActivityBinding;
import com.landarix.ocr.view.fragment.ProofreadPanelFragment;
import com.landarix.ocr.vm.OcrResultViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.label.AppResources;
import app.pagecategory.PageCategoryEditPho;
import app.text.SimpleTextWatcher;
import androidx.annotation.Nullable;

@QAPMInstrumented
public class LabelOcrResultActivity extends BaseActivity<LabelOcrResultActivityBinding> implements PageCategoryEditPho {
	/**
	 * Key for the confirmed text sent to LabelEditActivity; it differs from the "result" key that
	 * initParams reads.
	 */
	public static final String RESULT_EXTRA = "ocrResult";
	public OcrResultViewModel viewModel;

	public MaterialButton confirmButton;
	public ProofreadPanelFragment proofreadPanel;

	/**
	 * Returns an intent with no extras, so callers must add "imagePath" and "result" themselves
	 * for initParams to find them.
	 */
	public static Intent createIntent(final Context context) {
		return new Intent(context, LabelOcrResultActivity.class);
	}

	/**
	 * Must run after initViews, since confirmButton and proofreadPanel are assigned there.
	 */
	private void initListeners() {
		confirmButton.setOnClickListener(this::onEditClick);
		binding.etResult.setOnFocusChangeListener(this::onEditFocusChanged);

		binding.etResult.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Every keystroke pushes the whole text into the view model, and the LiveData
				// observed in observeResult then recomputes the confirm state.
				viewModel.updateText(s.toString());
			}
		});

		binding.btnProofread.setOnClickListener(this::onProofreadToggleClick);

	}

	private void observeResult() {
		final LiveData<String> data = viewModel.getTextLiveData();
		// The observer is tied to this activity's lifecycle, so it gets updates only while the
		// activity is at least started.
		data.observe(this, this::updateConfirmState);
	}

	private void initViews() {
		binding.etResult.setText(viewModel.getText());

		// Inflated with no parent; the view that addMenuButton returns is the one kept as
		// confirmButton.
		final MaterialButton confirmButton = (MaterialButton) View.inflate(this,
				AppResources.Layout2.confirmButtonLayout, null);
		this.confirmButton = (MaterialButton) binding.toolbar.addMenuButton(confirmButton);

		ProofreadPanelFragment proofreadPanel = ProofreadPanelFragment.newInstance(pageHelper(),
				binding.fcv);
		this.proofreadPanel = proofreadPanel;
	}

	@SensorsDataInstrumented
	private void onEditClick(final View view) {
		ClickUtil.onViewClick(view);
		KeyboardUtils.hideKeyboard(binding.etResult);

		// CLEAR_TOP with SINGLE_TOP reuses an existing LabelEditActivity in the task, removes the
		// activities above it, and hands it the current text under RESULT_EXTRA.
		startActivity(LabelEditActivity.newIntent(this)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
				.putExtra(RESULT_EXTRA, viewModel.getText()));
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	private void onProofreadToggleClick(View view) {
		ClickUtil.onViewClick(view);
		KeyboardUtils.hideKeyboard(binding.etResult);

		// After each tap the button label names the action the next tap will take.
		if (!proofreadPanel.isOpened()) {
			proofreadPanel.open();
			binding.btnProofread.setText(AppResources.Strings.proofreadClose);
		} else {
			proofreadPanel.close();
			binding.btnProofread.setText(AppResources.Strings.proofreadOpen);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	public final void onEditFocusChanged(final View v, final boolean hasFocus) {
		// Focusing the field closes an open panel and resets the button label, so the label and
		// the panel state stay in step.
		if (hasFocus && proofreadPanel.isOpened()) {
			proofreadPanel.close();
			binding.btnProofread.setText(AppResources.Strings.proofreadOpen);
		}
	}

	// Text with more than the line limit disables confirming and shows the limit hint
	public final void updateConfirmState(String result) {
		// Counts lines as newlines plus one, so "a\nb\n" counts as 3 because a trailing newline
		// starts an empty line. Up to 7 lines keeps confirm enabled and 8 disables it. Empty or
		// null text disables confirm without showing the limit hint.
		final int limitMaxLine = 7;
		if (TextUtils.isEmpty(result)) {
			confirmButton.setEnabled(false);
			binding.tvLimit.setVisibility(View.GONE);
		} else {
			int lineCount = 1;
			// Each pass drops everything up to and including the first newline, so "a\nb\nc"
			// becomes "b\nc", then "c", which ends with lineCount 3.
			while (result.contains("\n")) {
				++lineCount;
				result = result.substring(result.indexOf("\n") + 1);
			}
			final boolean enabled = lineCount <= limitMaxLine;
			confirmButton.setEnabled(enabled);
			binding.tvLimit.setVisibility(enabled ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		// Tracing starts before super.onCreate, so the base class setup counts toward the measured
		// create time.
		QAPMTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		initViews();
		initListeners();
		observeResult();
		QAPMAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public void initParams() {
		// getStringExtra returns null for a missing extra, and such nulls are passed to the view
		// model as they are.
		final Intent intent = getIntent();
		final String imagePath = intent.getStringExtra("imagePath");
		final String ocrResultText = intent.getStringExtra("result");

		viewModel = getViewModel(OcrResultViewModel.class);
		viewModel.setImagePathAndText(imagePath, ocrResultText);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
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
