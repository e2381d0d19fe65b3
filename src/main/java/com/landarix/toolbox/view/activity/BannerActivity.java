/*
 * Runs the banner screen: the user types up to MAX_LENGTH characters, picks vertical or
 * horizontal, sees the characters laid out in the list through the adapter, and prints from a
 * preview. onCreate creates the adapter and preview fragment, then attaches listeners that push
 * each text edit and orientation change into the adapter. The toolbar's print button rejects empty
 * input and otherwise opens the preview, which was given printContent as its print routine; that
 * routine hands the text and orientation code to the view model. Lifecycle overrides wrap the base
 * calls with performance tracing.
 */
package com.landarix.toolbox.view.activity;

import app.banner.BannerCharAdapter;
import app.pagecategory.PageCategoryEditPho;
import app.image.TipViews;
import app.text.SimpleTextWatcher;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.util.Consumer;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.toolbox.databinding.BannerActivityBinding;
import com.landarix.toolbox.vm.BannerPrintViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

@QAPMInstrumented
public class BannerActivity extends BaseActivity<BannerActivityBinding> implements ScreenTrackAction, PageCategoryEditPho {
    public static final int MAX_LENGTH = 100;    // 字数上限

    public PreviewFragment<?> previewFragment;

    /**
     * Created in setupViews; it receives the typed characters and the orientation code.
     */
    public BannerCharAdapter presenter;
    public BannerPrintViewModel viewModel;

    private void bindListeners() {
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        // The filter caps the text at MAX_LENGTH, so the counter reads at most 100/100.
        binding.inputText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        binding.inputText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces the adapter's whole character array; typing "ab" gives
                // {'a','b'} and a counter of 2/100.
                presenter.setChars(s.toString().toCharArray());
                binding.tvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        binding.rgOrientation.setOnCheckedChangeListener(this::onRadioChanged);
    }

    private void setupViews() {
        presenter = new BannerCharAdapter(0);
        binding.recyclerView.setAdapter(presenter);
        // printContent is handed over as the routine used to print from the preview; viewModel
        // must already be set by initParams, since it is passed in here.
        previewFragment = ImagePreviewFragment.findOrCreate(this, viewModel, this::printContent);
        previewFragment.setFunctionCode("010");
        previewFragment.setFunctionName("横幅");
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.onViewClick(v);
        // Empty input only shows a tip; otherwise the keyboard is closed before the preview is
        // shown.
        if (TextUtils.isEmpty(binding.inputText.getText().toString())) {
            TipViews.showTipRes(res.R.string.input_empty_tip);
        } else {
            KeyboardUtils.hideKeyboard(binding.inputText);
            previewFragment.showPreview(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reads the text and the checked button at the moment printing is requested, and passes
     * callback unchanged to the view model.
     */
    private void printContent(Consumer callback) {
        String content = binding.inputText.getText().toString();
        // 0: vertical, 1: horizontal
        int orientation = binding.rbVertical.isChecked() ? 0 : 1;
        viewModel.printBanner(this, content, orientation, callback);
    }

    @SensorsDataInstrumented
    public final void onRadioChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        if (radioButton.isChecked()) {
            // Uses the same 0 vertical, 1 horizontal code as printContent, so the list and the
            // printed banner agree.
            presenter.setOrientation(radioButton == binding.rbVertical ? 0 : 1);
        }
        // The change is reported to tracking after the adapter update, on every change event.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    //////////////////////////////// 页面埋点 ////////////////////////////////

    @Nullable
    @Override
    public PageData getPageData() {
        // Builds a new PageData on each call, with a fixed page code and name for screen tracking.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00031");
        pageData.setPageName("banner");
        return pageData;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Tracing starts before super.onCreate, so base setup falls inside the traced span.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        // setupViews must run before bindListeners, because the text watcher and radio listener
        // call presenter, which setupViews creates.
        setupViews();
        bindListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        this.viewModel = getViewModel(BannerPrintViewModel.class);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Each override reports to the tracer and then defers to the base class.
        QAPMActionInstrumentation.onKeyDownAction(i,getClass().getName());
        return super.onKeyDown(i, keyEvent);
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
        // onStop only tells the state monitor the screen stopped; no end marker follows super.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
