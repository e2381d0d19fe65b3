/*
 * An Android screen that shows OCR text taken from a cropped scan and lets the user edit it,
 * proofread it beside the crop image, step back and forward through saved versions, copy it, send
 * it to the note editor or print it. onCreate builds the panel fragment, print preview fragment
 * and quit dialog, wires listeners, seeds the text from the intent and then observes the step
 * LiveData held by the result view model. Edits are committed as new steps when the keyboard hides
 * or before share and print, and each step change refreshes the prev/next buttons and both text
 * fields. After a successful print task, the preview bitmap is handed back and the user returns to
 * the scan home, except on a remote dual-mode printer.
 */
package com.landarix.scan.widesmartscan.view.activity;

import result.ActivityResultHelper;

import androidx.activity.OnBackPressedCallback;
import androidx.core.util.Consumer;

import androidx.annotation.Nullable;
import app.dialog4.MessageDialog;
import app.viewer.IntentFactory;
import imgpanel.ui.SmartOcrPanelFragment;
import app.pagecategory.PageCategoryEditPho;
import app.sensors.PageDataFactory;
import printer.status.PrinterEventListener;
import app.printer3.PrinterManager;
import printer3.BasePrinter;
import printer3.DualModePrinter;
import res.R;
import router.AppRouter;
import app.image.TipViews;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.scan.databinding.WideMellaTorOcrResultActivityBinding;
import com.landarix.scan.widesmartscan.vm.WideSmartOcrTextPrintViewModel;
import com.landarix.scan.widesmartscan.vm.WideMellaTorOcrResultViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.AiOcrCheckClickEvent;
import com.landarix.sensors.model.AiOcrCopyClickEvent;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

@Route(path = "/Scan/SmartOcrResult")
@QAPMInstrumented
public class WideMellaTorOcrResultActivity extends BaseActivity<WideMellaTorOcrResultActivityBinding>
        implements ScreenTrackAction, PrinterEventListener, PageCategoryEditPho {
    /**
     * Holds the text history as numbered steps; the current step arrives through its step
     * LiveData, and the button bounds treat step 1 as the first.
     */
    public WideMellaTorOcrResultViewModel resultViewModel;
    public WideSmartOcrTextPrintViewModel printViewModel;
    public SmartOcrPanelFragment resultActionBar;
    public PreviewFragment<?> printPreviewFragment;
    public MessageDialog quitDialog;
    public KeyboardHelper keyboardHelper;
    public ClipboardManager clipboardManager;

    /**
     * Decoded from the intent's image path and shown only in proofread mode; it stays null when no
     * path was passed, and it is recycled in onDestroy.
     */
    public Bitmap cropBitmap;
    /**
     * Selects which field is the live one: evCheckText when true, evText otherwise; copy, save and
     * prepare all read that field.
     */
    public boolean isProofreadMode;

    /**
     * Must run after initViews, because quitDialog is created there and is dereferenced here.
     */
    private void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivPrint.setOnClickListener(this::onPrintClick);
        binding.ivPrevStep.setOnClickListener(this::onPageDecreaseClick);
        binding.ivNextStep.setOnClickListener(this::onPageIncreaseClick);
        binding.rootView.setOnClickListener(this::onCopyClick);

        quitDialog.setResultCallback(this::onCloseConfirmed);
        // An enabled callback intercepts every system back press, so back never finishes directly;
        // the screen closes only when the dialog reports true to onCloseConfirmed.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                quitDialog.show();
            }
        });
    }

    /**
     * Uses keyboardHelper and resultActionBar, so it depends on initViews having run first.
     */
    private void initActionCallbacks() {
        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                binding.ivOriginImage.reset();
                resultActionBar.close();
            }

            @Override
            public void onKeyboardHeightChanged(int height) {

            }

            @Override
            public void onKeyboardHidden() {
                // The keyboard hiding is the point where typed changes are committed as a step,
                // before the panel reopens.
                saveEditedText();
                resultActionBar.open();
                binding.ivOriginImage.reset();
            }
        });
        // The panel's buttons are mapped by position: onPreview leads to retake, onShare to the
        // note editor, onRotate to copy and onEditToggled to proofread mode.
        resultActionBar.setListener(new SmartOcrPanelFragment.SmartOcrCallback() {
            @Override
            public void onPreview() {
                SensorsClient.trackClickElementTypeButton("重拍", "retake");
                // CLEAR_TOP with SINGLE_TOP reuses an existing home instance and drops the screens
                // stacked above it.
                AppRouter.getInstance().build("/WideScan/SmartHome")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation();
                finish();
            }

            @Override
            public void onShare() {
                SensorsClient.trackClickElementTypeButton("去编辑", "edit");
                String input = prepareResultText();
                // prepareResultText has already shown the empty-text tip when it returns null, so
                // nothing else is needed here.
                if (!TextUtils.isEmpty(input)) {
                    openNoteWithText(input);
                }
            }

            @Override
            public void onRotate() {
                SensorsClient.trackClickElementTypeButton("复制", "copy");
                copyText();
            }

            @Override
            public void onEditToggled(boolean selected) {
                SensorsClient.trackClickElementTypeButton("校对", "check");
                isProofreadMode = selected;
                // Switching modes reloads both fields from the view model's current text, so text
                // saved in one mode appears in the other.
                updateModeViews(isProofreadMode);
                if (selected) {
                    AiOcrCheckClickEvent.trackEvent();
                }
            }
        });
    }

    private void observeCount() {
        resultViewModel.getStepLiveData().observe(this, this::updatePageButtons);
    }

    /**
     * Reads only the visible field; empty text shows a tip and leaves the clipboard untouched.
     */
    private void copyText() {
        Editable text = isProofreadMode ? binding.evCheckText.getText() : binding.evText.getText();
        if (TextUtils.isEmpty(text)) {
            TipViews.showTipRes(R.string.text_empty_tip);
            return;
        }
        AiOcrCopyClickEvent.trackEvent();
        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", text));
        TipViews.showTipRes(R.string.copy_success_tip);
    }

    private String prepareResultText() {
        // Hiding the keyboard first closes any open edit session before the text is read.
        if (keyboardHelper.isKeyboardShown()) {
            KeyboardUtils.hideKeyboard(this);
        }
        CharSequence editableText = isProofreadMode ? binding.evCheckText.getText() : binding.evText.getText();
        if (TextUtils.isEmpty(editableText)) {
            TipViews.showTipRes(R.string.text_empty_tip);
            return null;
        }
        // Commits the edit right away rather than waiting for the keyboard-hidden callback, so the
        // caller receives the saved text.
        saveEditedText();
        // The value is null before any step has been posted, so the buttons are left as they are;
        // for example, count 1 with stepCount 3 disables prev and enables next.
        final Integer count = resultViewModel.getStepLiveData().getValue();
        if (count != null) {
            binding.ivPrevStep.setEnabled(count > 1);
            binding.ivNextStep.setEnabled(count < resultViewModel.getStepCount());
        }
        return editableText.toString();
    }

    public final void openNoteWithText(String input) {
        AppRouter.getInstance().build("/Note/Wide/Home")
                .withString("text", input)
                .withBoolean("is_smart_scan_entry", true)
                .withString("func_type", "智能扫描A4-文字提取")
                .navigation();
    }

    /**
     * The extra keys "path" and "ocrTextResult" must match the ones loadIntentData reads.
     */
    public static Intent createIntent(Context context, String cropPath, String ocrText) {
        return IntentFactory.newIntent(context, WideMellaTorOcrResultActivity.class, "path", cropPath)
                .putExtra("ocrTextResult", ocrText);
    }

    private void loadIntentData() {
        String detectedText = getIntent().getStringExtra("ocrTextResult");
        String imagePath = getIntent().getStringExtra("path");
        // The view model and the normal-mode field are seeded with the same string, so the first
        // save compares edits against it.
        resultViewModel.setInitialText(detectedText);
        binding.evText.setText(detectedText);

        // With an empty or missing path no image is decoded, and proofread mode shows no picture.
        if (!TextUtils.isEmpty(imagePath)) {
            cropBitmap = ImageUtils2.decodeWithMaxTextureSize(imagePath);
        }
    }

    private void initViews() {
        keyboardHelper = new KeyboardHelper(this);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Rotate is hidden and share shown; opening is posted so the panel opens only after the
        // root view has been laid out.
        resultActionBar = SmartOcrPanelFragment.newInstance(pageHelper(), binding.fcv);
        resultActionBar.setShowRotateButton(false);
        resultActionBar.setShowShareButton(true);
        binding.rootView.post(this::layoutActionBar);

        // The callback is how the preview fragment asks this screen to render the bitmap it
        // prints.
        printPreviewFragment = ImagePreviewFragment.findOrCreate(this, printViewModel, this::onPrintPreviewReady);
        printPreviewFragment.setFunctionName("智能扫描A4-文字提取");

        quitDialog = new MessageDialog.Builder(pageHelper(), "QuitConfirm")
                .setTitleText(R.string.quit_confirm_title)
                .setContentText(R.string.quit_confirm_content)
                .setTitleTextSize(16)
                .setRightButtonColor(Color.parseColor("#F33939"))
                .getDialog();
    }

    /**
     * True only when the current printer is a DualModePrinter reporting isRemote; a null printer
     * fails the instanceof check and yields false.
     */
    private boolean isPremiumUser() {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        return printer instanceof DualModePrinter && ((DualModePrinter) printer).isRemote();
    }

    private void goHomeAndFinish() {
        AppRouter.getInstance().build("/WideScan/SmartHome")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
        finish();
    }

    /**
     * The bitmap goes through BitmapManager under "args_key_bitmap" while the bundle itself stays
     * empty; goHomeAndFinish runs once the result helper finishes.
     */
    private void sendBitmapResult() {
        Bundle bundle = new Bundle();
        BitmapManager.putBitmap("args_key_bitmap", printViewModel.getPreview());
        ActivityResultHelper.setOnFinish(bundle, this::goHomeAndFinish);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create("ph00166", "mellatorA4_OCR_result", "智能扫描A4OCR结果页");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Performance tracing is opened before super and closed at the end, so it spans all setup.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Views, dialog and helpers must exist before listeners bind and before intent data is
        // written into the fields.
        initViews();
        bindClickListeners();
        loadIntentData();
        initActionCallbacks();
        observeCount();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a null bitmap and against recycling it twice.
        if (cropBitmap != null && !cropBitmap.isRecycled()) {
            cropBitmap.recycle();
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // Blocks fast repeat taps on the view.
        ClickUtil.preventRepeatClick(v);
        quitDialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.preventRepeatClick(v);
        SensorsClient.trackClickElementTypeButton("打印", "print");
        // Preview and print settings appear only when there is non-empty text.
        String text = prepareResultText();
        if (!TextUtils.isEmpty(text)) {
            printPreviewFragment.showPreview(this);
            printPreviewFragment.showPrintSettingsIfNeeded();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPageDecreaseClick(View v) {
        ClickUtil.preventRepeatClick(v);
        final Integer count = resultViewModel.getStepLiveData().getValue();
        // Step never drops below 1; from step 1 nothing happens.
        if (count != null && count > 1) {
            resultViewModel.setStep(count - 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPageIncreaseClick(View v) {
        ClickUtil.preventRepeatClick(v);
        final Integer count = resultViewModel.getStepLiveData().getValue();
        // Step never passes stepCount; with stepCount 3 and step 3 nothing happens.
        if (count != null && count < resultViewModel.getStepCount()) {
            resultViewModel.setStep(count + 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCopyClick(View v) {
        ClickUtil.preventRepeatClick(v);
        if (keyboardHelper.isKeyboardShown()) {
            KeyboardUtils.hideKeyboard(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCloseConfirmed(Boolean result) {
        // Only a true result closes the screen; any other answer keeps it open.
        if (result) {
            finish();
        }
    }

    /**
     * Runs on every step change; updateModeViews then loads the new step's text into both fields,
     * which is what makes prev/next show other versions.
     */
    private void updatePageButtons(Integer count) {
        binding.ivPrevStep.setEnabled(count > 1);
        binding.ivNextStep.setEnabled(count < resultViewModel.getStepCount());
        updateModeViews(isProofreadMode);
    }

    private void layoutActionBar() {
        resultActionBar.open();
    }

    private void onPrintPreviewReady(Consumer callback) {
        // Rendering is delegated to the print view model, which reports to the callback when done.
        printViewModel.renderBitmapAsync(this, callback);
    }

    private void updateModeViews(boolean showCheckView) {
        binding.tvTips.setVisibility(showCheckView ? View.GONE : View.VISIBLE);
        binding.evText.setVisibility(showCheckView ? View.GONE : View.VISIBLE);
        binding.vCheckState.setVisibility(showCheckView ? View.VISIBLE : View.GONE);
        binding.evCheckText.setVisibility(showCheckView ? View.VISIBLE : View.GONE);
        binding.ivOriginImage.setVisibility(showCheckView ? View.VISIBLE : View.GONE);
        binding.evCheckText.setText(resultViewModel.getCurrentText());
        binding.evText.setText(resultViewModel.getCurrentText());
        // The normal mode clears the image so the view holds no reference to the crop.
        binding.ivOriginImage.setImageBitmap(showCheckView ? cropBitmap : null);
        if (showCheckView) {
            binding.ivOriginImage.reset();
        }
    }

    // Stores the edited text as a new step when it differs from the current one.
    private void saveEditedText() {
        CharSequence updatedText = isProofreadMode ? binding.evCheckText.getText() : binding.evText.getText();
        String current = resultViewModel.getCurrentText();
        if (TextUtils.equals(current, updatedText.toString())) {
            return;
        }
        // The new step is numbered after the last one; with 2 steps, the edit is stored as step 3.
        int newStep = resultViewModel.getStepCount() + 1;
        resultViewModel.setStepText(newStep, updatedText.toString());
    }

    @Override
    public void initParams() {
        resultViewModel = getViewModel(WideMellaTorOcrResultViewModel.class);
        printViewModel = getViewModel(WideSmartOcrTextPrintViewModel.class);
        // Links the print view model to the result view model so printing reads the same text.
        printViewModel.setOcrResultViewModel(resultViewModel);
    }

    @Override
    public boolean onTaskResult(boolean success) {
        // Returns true only when a successful print leads to sending the bitmap; failure or a
        // remote printer returns false and sends nothing.
        if (success) {
            if (isPremiumUser()) {
                return false;
            }
            sendBitmapResult();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing before normal key handling runs.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end hooks wrap super so the tracing covers only the lifecycle call itself.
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
        // Reports start and stop to the tracing state monitor so it can track when the app goes to
        // the foreground or background.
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
