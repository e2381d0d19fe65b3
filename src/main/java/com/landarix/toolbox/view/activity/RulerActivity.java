/*
 * Lets the user choose a ruler length, shows it on a ruler view and in a text field, and prints it
 * through a preview fragment. The length is kept in step between the ruler view, the text field
 * and the minus and plus buttons. setLength clamps the value to 3..400 and pushes it back to both
 * widgets. Typed text is tidied by a text watcher and applied only on the IME done action, while
 * hiding the keyboard puts the applied length back into the field. The value survives recreation
 * through the saved-state bundle, and a print request sends length times ten to
 * RulerPrintViewModel.
 */
package com.landarix.toolbox.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.util.Consumer;

import app.text.SimpleTextWatcher;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.toolbox.databinding.RulerActivityBinding;
import com.landarix.toolbox.vm.RulerPrintViewModel;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.TipViews;

import res.R;

/**
 * 测距尺页面
 *
 */
@QAPMInstrumented
public class RulerActivity extends BaseActivity<RulerActivityBinding> implements ScreenTrackAction {
    /**
     * Bundle key under which onSaveInstanceState stores length and onRestoreInstanceState reads it
     * back.
     */
    public static final String RULER_LENGTH_KEY = "rulerLength";

    public static void start(Context context) {
        context.startActivity(new Intent(context, RulerActivity.class));
    }

    public RulerPrintViewModel printViewModel;

    /**
     * Current ruler length; it starts at the 3 lower bound that setLength enforces, though
     * onValueChange writes it without that clamp.
     */
    public float length = 3F;

    public PreviewFragment<?> previewFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The QAPM trace is opened before super.onCreate and closed by activityCreateEndIns at the
        // end, so the whole creation is measured.
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Must run before bindListeners, which calls keyboardHelper.setListener on this object.
        keyboardHelper = new KeyboardHelper(this);
        // Reads printViewModel, which initParams assigns, so that assignment must already have
        // happened by this point.
        initPrintFragment();
        bindListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Nullable
    @Override
    public PageData getPageData() {
        PageData pageData = new PageData();
        pageData.setPageCode("ph00032");
        pageData.setPageName("ruler");
        return pageData;
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the key is absent, getFloat yields 0, which setLength raises to 3 and shows the
        // too-short tip.
        setLength(savedInstanceState.getFloat(RULER_LENGTH_KEY));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat(RULER_LENGTH_KEY, length);
    }

    @Override
    public void initParams() {
        printViewModel = getViewModel(RulerPrintViewModel.class);
    }

    private void bindListeners() {
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        binding.inputText.setOnEditorActionListener(this::onEditorAction);
        binding.rulerView.setOnValueChangeListener(this::onValueChange);
        binding.inputText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself while it rewrites the text, because each setText
                // below would otherwise call afterTextChanged again; it is re-added at the end.
                binding.inputText.removeTextChangedListener(this);
                int selectionStartPos = binding.inputText.getSelectionStart();
                int selectionEndPos = binding.inputText.getSelectionEnd();
                String text = s.toString();
                //限制输入数字小数点后有几位数字
                if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 1) {
                    text = text.substring(0, text.indexOf(".") + 2);
                    binding.inputText.setText(text);
                }
                //如果第一个输入的是"."，自动补０
                if (text.trim().equals(".")) {
                    text = "0" + text;
                    binding.inputText.setText(text);
                    // The cursor goes after the inserted "0.", at index 2.
                    selectionEndPos = 2;
                    selectionStartPos = 2;
                }
                //如果输入了多个０，只保留一个
                if (text.startsWith("0") && text.length() > 1 && text.charAt(1) != '.') {
                    CharSequence subSequence = text.subSequence(0, 1);
                    binding.inputText.setText(subSequence);
                }
                //防止光标越界
                if (selectionStartPos != -1 && selectionEndPos != -1) {
                    int len = binding.inputText.getText().length();
                    selectionStartPos = Math.min(len, selectionStartPos);
                    selectionEndPos = Math.min(len, selectionEndPos);
                    binding.inputText.setSelection(selectionStartPos, selectionEndPos);
                }
                binding.inputText.addTextChangedListener(this);
            }
        });

        binding.ibMinimap.setOnClickListener(this::onMinusClick);
        binding.ibMore.setOnClickListener(this::onPlusClick);

        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                //keyboard is shown,do nothing
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                //keyboard height changed,do nothing
            }

            @Override
            public void onKeyboardHidden() {
                //keyboard hidden, reset value
                binding.inputText.clearFocus();
                binding.inputText.setText(String.valueOf(length));
            }
        });
    }

    public KeyboardHelper keyboardHelper;

    private void initPrintFragment() {
        // Creates or reuses the preview fragment, with onPrintRequest as its print callback.
        previewFragment = ImagePreviewFragment.findOrCreate(this, printViewModel, this::onPrintRequest);
        previewFragment.setFunctionCode("011");
        previewFragment.setFunctionName("纸尺");
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.handleClick(v);
        // Closes the keyboard before the preview is shown.
        KeyboardUtils.hideKeyboard(binding.inputText);
        previewFragment.showPreview(this);
SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMinusClick(View v) {
        // Steps down by 10; from 8, the result -2 is raised to 3 by setLength.
        setLength(length - 10F);
SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPlusClick(View v) {
        // Steps up by 10; from 395, the result 405 is capped to 400.
        setLength(length + 10F);
SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onPrintRequest(Consumer resultCallback) {
        // The view model receives the length multiplied by ten, so 12.5 is sent as 125.
        printViewModel.printRuler(this,length * 10F, resultCallback);
    }

    /**
     * Called by the ruler view as it moves. It truncates toward zero rather than rounding: 12.37 ×
     * 10 = 123.7 → 123 → 12.3. It sets the field and length but not rulerView, so nothing is fed
     * back to the view, and it skips setLength's 3..400 clamp.
     */
    public final void onValueChange(float value) {
        // 截断为一位小数
        value = (int) (value * 10);
        value /= 10;
        binding.inputText.setText(String.valueOf(value));
        this.length = value;
    }

    /**
     * On the done action, applies non-empty field text through setLength; returning false leaves
     * the default handling of the action to the framework.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            String text = binding.inputText.getText().toString();
            if (!TextUtils.isEmpty(text))
                setLength(Float.parseFloat(text));
        }
        return false;
    }

    /**
     * Clamps to 3..400 with a tip when the value is out of range, so 2.5 becomes 3 and 450 becomes
     * 400. It then pushes the result to both the ruler view and the field, and the field update
     * also passes through the input text watcher.
     */
    public final void setLength(float length) {
        if (length < 3F) {
            this.length = 3F;
            TipViews.showTipRes(R.string.ruler_length_too_short);
        } else if (length > 400F) {
            this.length = 400F;
            TipViews.showTipRes(R.string.ruler_length_too_long);
        } else {
            this.length = length;
        }
        binding.rulerView.setValue(this.length);
        binding.inputText.setText(String.valueOf(this.length));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to QAPM before the normal key handling runs.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

	@Override
    public void onRestart() {
        // Each lifecycle override places QAPM hooks around or before the super call, so the
        // monitored timing covers the framework's own work.
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
