/*
 * Shows recognised text in an editable field and lets the user proofread it, print it or send it
 * to notes. initParams copies the image path and text extras into OcrResultViewModel and hands
 * that instance to OcrPrintViewModel. A text watcher pushes every edit back into the view model,
 * and that text gates printing and note sending through checkTextNotEmpty. A check box opens and
 * closes the proofread panel. Focusing the editor unchecks the box, which closes the panel through
 * the same listener.
 */
package com.landarix.ocr.view.activity;

import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.util.Consumer;

import androidx.annotation.Nullable;

import ocr.R;

import app.pagecategory.PageCategoryEditPho;

import inconsistent.TimeSlotAdapter;

import router.AppRouter;

import app.text.SimpleTextWatcher;

import app.image.TipViews;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.ocr.databinding.OcrResultActivityBinding;
import com.landarix.ocr.view.fragment.ProofreadPanelFragment;
import com.landarix.ocr.vm.OcrPrintViewModel;
import com.landarix.ocr.vm.OcrResultViewModel;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

@QAPMInstrumented
public class OcrResultActivity extends BaseActivity<OcrResultActivityBinding>
        implements ScreenTrackAction, PageCategoryEditPho {

    /**
     * Holds the image path and current text; edits flow into it through the watcher in
     * bindListeners.
     */
    public OcrResultViewModel viewModel;
    public OcrPrintViewModel printViewModel;
    /**
     * Toolbar menu icon created in initViews; null until then, so bindListeners must run after
     * initViews.
     */
    public ImageView printButton;

    public ProofreadPanelFragment proofreadFragment;
    /**
     * Preview used for printing; its render step calls back into openPrint.
     */
    public PreviewFragment<?> previewFragment;

    /**
     * Static accessor used by the anonymous text watcher to reach the view model.
     */
    public static OcrResultViewModel viewModelOf(OcrResultActivity activity) {
        return activity.viewModel;
    }

    /**
     * Reads the view model's text rather than the field; a null or empty value shows a tip and
     * returns false, so callers skip their action.
     */
    private boolean checkTextNotEmpty() {
        if (TextUtils.isEmpty(viewModel.getText())) {
            TipViews.showTipRes(R.string.ocr_text_empty);
            return false;
        }
        return true;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OcrResultActivity.class);
    }

    private void bindListeners() {
        printButton.setOnClickListener(this::onPrintClick);
        binding.editText.setOnFocusChangeListener(this::onFocusChanged);
        // Added after initViews has filled the field, so the initial setText is not echoed back
        // into the view model.
        binding.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModelOf(OcrResultActivity.this).updateText(s.toString());
            }
        });
        // Checking opens the proofread panel and unchecking closes it; see onProofreadToggled.
        binding.checkBox.setOnCheckedChangeListener(this::onProofreadToggled);
        binding.titleText.setOnClickListener(this::onNoteClick);
    }

    private void initViews() {
        // The print icon is added to the toolbar here and kept so its click listener can be bound
        // later.
        printButton = binding.toolbar.addMenuIcon(TimeSlotAdapter.getPrintIcon());
        binding.editText.setText(viewModel.getText());
        // The proofread panel is created with the fragment manager and the container it will
        // occupy.
        proofreadFragment =
                ProofreadPanelFragment.newInstance(getSupportFragmentManager(), binding.fragmentContainer);
        // Obtained through findOrCreate with printViewModel, and with openPrint as the render step
        // it calls with a callback.
        previewFragment = ImagePreviewFragment.findOrCreate(
                this, printViewModel, this::openPrint);
        previewFragment.setFunctionCode("012");
        previewFragment.setFunctionName("文字识别");
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.onViewClick(v);
        if (checkTextNotEmpty()) {
            // The keyboard is hidden first so the preview is not shown under an open keyboard.
            KeyboardUtils.hideKeyboard(binding.editText);
            previewFragment.showPreview(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNoteClick(View view) {
        ClickUtil.onViewClick(view);
        if (checkTextNotEmpty()) {
            KeyboardUtils.hideKeyboard(binding.editText);
            // Sends the field's current text, which the watcher has already mirrored into the view
            // model, as the text extra of the notes route.
            String text = binding.editText.getText().toString();
            AppRouter.getInstance().build("/Note/Home")
                    .withString("text", text).navigation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openPrint(Consumer callback) {
        // Rendering is asynchronous; the bitmap reaches the preview through the callback it
        // supplied.
        printViewModel.renderTextBitmapAsync(this, callback);
    }

    /**
     * Focusing the editor unchecks the box, which fires onProofreadToggled with false and closes
     * the panel; losing focus changes nothing.
     */
    public final void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.checkBox.setChecked(false);
        }
    }

    @SensorsDataInstrumented
    public final void onProofreadToggled(CompoundButton v, boolean isChecked) {
        // Checking hides the keyboard before opening the panel, so typing stops while
        // proofreading.
        if (isChecked) {
            KeyboardUtils.hideKeyboard(binding.editText);
            proofreadFragment.open();
        } else {
            proofreadFragment.close();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00043", "ocr", "ocr文字识别结果");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews runs before bindListeners because it creates printButton and fills the field
        // that the watcher observes.
        initViews();
        bindListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        // These keys match IMAGE_PATH_KEY and RESULT_KEY, which RecognitionActivity puts on its
        // forward intent; either may be null and is passed to the view model as-is.
        String imagePath = intent.getStringExtra("imagePath");
        String result = intent.getStringExtra("result");
        viewModel = getViewModel(OcrResultViewModel.class);
        viewModel.setImagePathAndText(imagePath, result);
        printViewModel = getViewModel(OcrPrintViewModel.class);
        // Gives the print view model the same result view model instance this screen edits.
        printViewModel.setResultViewModel(viewModel);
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
