/*
 * Displays OCR text handed in through the launching intent, lets the user edit it, compare it
 * against the cropped source image, copy it, send it to a note screen or print it, and move
 * between saved text steps. Text flows from the intent extras into the OCR view model and the edit
 * field; each time the keyboard hides, changed text is stored as a new step, and the view model's
 * current-step LiveData drives the step buttons and refreshes both edit fields. The `selected`
 * flag is state shared across the methods and decides which of the two edit fields is read.
 * Printing goes through the preview fragment and a print view model that is linked to the same OCR
 * view model.
 */
package com.landarix.scan.mellator.view.activity;

import printer.status.PrinterEventListener;

import app.sensors.PageDataFactory;

import res.R;

import inconsistent.TimeSlotAdapter;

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

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.imgpanel.view.fragment.MellaTorPanelFragment;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.scan.databinding.MellaTorOcrResultActivityBinding;
import com.landarix.scan.mellator.vm.SmartOcrTextPrintViewModel;
import com.landarix.scan.mellator.vm.MellaTorOcrResultViewModel;
import com.landarix.sensors.ScreenTrackAction;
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

import config.FeatureConfig;

import androidx.annotation.Nullable;

import app.image.TipViews;

import app.viewer.IntentFactory;

import app.dialog4.MessageDialog;

import printer3.DualModePrinter;
import printer3.BasePrinter;

import app.printer3.PrinterManager;

import app.pagecategory.PageCategoryEditPho;

import result.ActivityResultHelper;

@Route(path = "/Scan/SmartOcrResult")
@QAPMInstrumented
public class MellaTorOcrResultActivity extends BaseActivity<MellaTorOcrResultActivityBinding> implements ScreenTrackAction, PrinterEventListener, PageCategoryEditPho {

    /**
     * Holds the text of each step and the current step index, which are read through
     * getCurrentText, getStepCount and getCurrentStepLiveData.
     */
    public MellaTorOcrResultViewModel scanResultViewModel;
    public KeyboardHelper keyboardHelper;
    /**
     * Stays null when the path extra is empty, so check mode then shows no image; it is recycled
     * in onDestroy.
     */
    public Bitmap cropBitmap;

    public MellaTorPanelFragment panelFragment;
    /**
     * True while the panel toggle is on; it picks evCheckText over evText for every read and
     * decides which set of views is visible.
     */
    public boolean selected;

    public ClipboardManager clipboardManager;

    public PreviewFragment<?> printFragment;
    public SmartOcrTextPrintViewModel printViewModel;
    public MessageDialog quitDialog;

    /**
     * The extra keys "path" and "ocrTextResult" must match the ones readIntentExtras reads.
     */
    public static Intent createIntent(Context context, String path, String content) {
        return IntentFactory.newIntent(context, MellaTorOcrResultActivity.class, "path", path)
                .putExtra("ocrTextResult", content);
    }

    @Override
    public void initParams() {
        scanResultViewModel = getViewModel(MellaTorOcrResultViewModel.class);
        printViewModel = getViewModel(SmartOcrTextPrintViewModel.class);
        printViewModel.setOcrResultViewModel(scanResultViewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The order matters: initViews creates quitDialog and panelFragment, which
        // bindClickListeners and setupPanelListeners dereference, and readIntentExtras sets the
        // text before the step observer first refreshes the fields.
        initViews();
        bindClickListeners();
        readIntentExtras();
        setupPanelListeners();
        observeCurrentPage();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // cropBitmap is null when no path was given, and recycling is skipped if it was already
        // recycled.
        if (cropBitmap != null && !cropBitmap.isRecycled()) {
            cropBitmap.recycle();
        }
    }

    private void initViews() {
        keyboardHelper = new KeyboardHelper(this);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        panelFragment = MellaTorPanelFragment.newInstance(pageHelper(), binding.fcv);
        panelFragment.setShowPrimaryButton(false);
        panelFragment.setShowTertiaryButton(FeatureConfig.isNoteEntryEnabled());

        // Posting defers opening the panel until the root view's message queue runs, after
        // creation has finished.
        binding.rootView.post(this::expandPanel);

        printFragment = ImagePreviewFragment.findOrCreate(this, printViewModel, this::handlePrintSelection);
        printFragment.setFunctionName("智能扫描-文字识别");

        quitDialog = new MessageDialog.Builder(pageHelper(), "QuitConfirm")
                .setTitleText(R.string.quit_confirm_title)
                .setContentText(R.string.quit_confirm_content)
                .setTitleTextSize(16)
                .setRightButtonColor(Color.parseColor("#F33939"))
                .getDialog();

        binding.ivPrint.setImageResource(TimeSlotAdapter.getPrintIcon());
    }

    private void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onCloseClick);
        binding.ivPrint.setOnClickListener(this::onPrintClick);
        binding.ivPrevStep.setOnClickListener(this::onPreviousPageClick);
        binding.ivNextStep.setOnClickListener(this::onNextPageClick);
        binding.rootView.setOnClickListener(this::onHideKeyboardClick);

        quitDialog.setResultCallback(this::onQuitConfirmed);
        // Back presses never finish the activity directly; only a confirmed quit dialog does,
        // through onQuitConfirmed.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                quitDialog.showIfNotShown();
            }
        });
    }

    private void readIntentExtras() {
        String content = getIntent().getStringExtra("ocrTextResult");
        String path = getIntent().getStringExtra("path");

        scanResultViewModel.setInitialText(content);
        binding.evText.setText(content);

        // An empty or absent path leaves cropBitmap null rather than attempting a decode.
        if (!TextUtils.isEmpty(path)) {
            cropBitmap = ImageUtils2.decodeWithMaxTextureSize(path);
        }
    }

    private void setupPanelListeners() {
        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // When the keyboard appears, the panel is closed so the edit field has room.
                binding.ivOriginImage.reset();
                panelFragment.close();
            }

            @Override
            public void onKeyboardHidden() {
                // Hiding the keyboard is the point where edits are committed as a new step, and
                // this happens before the panel reopens.
                saveEditedText();
                panelFragment.open();
                binding.ivOriginImage.reset();
            }

            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {
            }
        });

        panelFragment.setListener(new MellaTorPanelFragment.OnPanelActionListener() {
            @Override
            public void onToggle(boolean isSelected) {
                // The flag is stored so that onPageIndexChanged can reapply the same mode whenever
                // the step changes.
                selected = isSelected;
                applySelectionState(selected);

                if (isSelected) {
                    // Only switching into check mode is tracked, not switching back.
                    AiOcrCheckClickEvent.trackEvent();
                }
            }

            @Override
            public void onSecondary() {
                copyTextToClipboard();
            }

            @Override
            public void onTertiary() {
                // readOcrText hides the keyboard, commits the edits and returns null for empty
                // text, in which case no navigation happens.
                String ocrText = readOcrText();
                if (!TextUtils.isEmpty(ocrText)) {
                    ARouter.getInstance().build("/Note/Home")
                            .withString("text", ocrText)
                            .withBoolean("is_smart_scan_entry", true)
                            .navigation();
                }
            }
        });
    }

    private void observeCurrentPage() {
        scanResultViewModel.getCurrentStepLiveData().observe(this, this::onPageIndexChanged);
    }

    /**
     * Steps are numbered from 1: with a step count of 3, index 3 enables previous and disables
     * next, and index 1 does the reverse.
     */
    public final void onPageIndexChanged(Integer pageIndex) {
        binding.ivPrevStep.setEnabled(pageIndex > 1);
        binding.ivNextStep.setEnabled(pageIndex < scanResultViewModel.getStepCount());
        applySelectionState(selected);
    }

    /**
     * Both edit fields are refilled from the current step text, so switching modes shows the same
     * content in either field; the image view holds the bitmap only in check mode and is cleared
     * otherwise.
     */
    public final void applySelectionState(boolean isSelected) {
        binding.vCenter.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        binding.evText.setVisibility(isSelected ? View.GONE : View.VISIBLE);

        binding.vCheckState.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        binding.evCheckText.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        binding.ivOriginImage.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        binding.evCheckText.setText(scanResultViewModel.getCurrentText());
        binding.evText.setText(scanResultViewModel.getCurrentText());

        binding.ivOriginImage.setImageBitmap(isSelected ? cropBitmap : null);

        if (isSelected) {
            binding.ivOriginImage.reset();
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.handleClick(view);
        quitDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        ClickUtil.handleClick(view);

        String ocrText = readOcrText();
        if (!TextUtils.isEmpty(ocrText)) {
            printFragment.showPreview(this);
            printFragment.showPrintSettingsIfNeeded();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPreviousPageClick(View view) {
        ClickUtil.handleClick(view);

        // The value is null before the LiveData is first set, so the null check and the lower
        // bound of 1 keep the step in range.
        Integer pageIndex = scanResultViewModel.getCurrentStepLiveData().getValue();
        if (pageIndex != null && pageIndex > 1) {
            scanResultViewModel.setCurrentStep(pageIndex - 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNextPageClick(View view) {
        ClickUtil.handleClick(view);

        Integer pageIndex = scanResultViewModel.getCurrentStepLiveData().getValue();
        // The upper bound is the step count, so the last stored step cannot be exceeded.
        if (pageIndex != null && pageIndex < scanResultViewModel.getStepCount()) {
            scanResultViewModel.setCurrentStep(pageIndex + 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHideKeyboardClick(View view) {
        ClickUtil.handleClick(view);

        // This only hides the keyboard if it is open; that hide then triggers the save in
        // onKeyboardHidden.
        if (keyboardHelper.isKeyboardShown()) {
            KeyboardUtils.hideKeyboard(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onQuitConfirmed(Boolean confirmed) {
        if (confirmed) {
            finish();
        }
    }

    // Stores the edited text as a new page when it differs from the current one.
    public final void saveEditedText() {
        // This reads whichever field the current mode shows.
        CharSequence content = selected ? binding.evCheckText.getText() : binding.evText.getText();
        if (TextUtils.equals(scanResultViewModel.getCurrentText(), content.toString())) {
            return;
        }

        // The new step is always appended after the last one, whatever the current index is: with
        // 2 steps and the current index at 1, the text is stored at step 3.
        int nextPageIndex = scanResultViewModel.getStepCount() + 1;
        scanResultViewModel.putStepText(nextPageIndex, content.toString());
    }

    /**
     * Returns the visible text, or null after showing an empty-text tip. Non-empty text is
     * committed as a step before it is returned.
     */
    private String readOcrText() {
        if (keyboardHelper.isKeyboardShown()) {
            KeyboardUtils.hideKeyboard(this);
        }

        CharSequence content = selected ? binding.evCheckText.getText() : binding.evText.getText();
        if (TextUtils.isEmpty(content)) {
            TipViews.showTipRes(R.string.ocr_text_empty_tip);
            return null;
        }

        saveEditedText();

        // The buttons are refreshed here because saveEditedText may have raised the step count: at
        // index 2 with a count of 2, saving makes the count 3 and enables next.
        Integer pageIndex = scanResultViewModel.getCurrentStepLiveData().getValue();
        if (pageIndex != null) {
            binding.ivPrevStep.setEnabled(pageIndex > 1);
            binding.ivNextStep.setEnabled(pageIndex < scanResultViewModel.getStepCount());
        }

        return content.toString();
    }

    private void expandPanel() {
        panelFragment.open();
    }

    public final void copyTextToClipboard() {
        // Copying reads the visible field directly and does not commit it as a step.
        Editable content = selected ? binding.evCheckText.getText() : binding.evText.getText();
        if (TextUtils.isEmpty(content)) {
            TipViews.showTipRes(R.string.ocr_text_empty_tip);
            return;
        }

        AiOcrCopyClickEvent.trackEvent();
        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", content));
        TipViews.showTipRes(R.string.copy_success_tip);
    }

    private void handlePrintSelection(androidx.core.util.Consumer pagerState) {
        // The consumer from the preview fragment is passed through unchanged, so the print view
        // model delivers the bitmap to it.
        printViewModel.loadPrintBitmap(this, pagerState);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Supplies the screen identifiers used by the ScreenTrackAction tracking.
        return PageDataFactory.create(
                "ph00113",
                "aiorc_result",
                "文字识别结果页"
        );
    }

    private boolean isMemberPrivileged() {
        // A null or non-DualModePrinter printer fails the instanceof test, so the method returns
        // false.
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        if (printer instanceof DualModePrinter) {
            return ((DualModePrinter) printer).isMemberPrivileged();
        }

        return false;
    }

    @Override
    public boolean onTaskResult(boolean success) {
        if (success) {
            if (isMemberPrivileged()) {
                return false;
            } else {
                stashBitmapForResult();
                return true;
            }
        }

        return false;
    }

    private void stashBitmapForResult() {
        Bundle bundle = new Bundle();
        // The preview is passed through BitmapManager under "args_key_bitmap" rather than through
        // the bundle, which stays empty.
        BitmapManager.put("args_key_bitmap", printViewModel.getPreview());
        // navigateHomeAndFinish is registered to run when the result flow finishes, not right
        // away.
        ActivityResultHelper.setOnFinish(bundle, this::navigateHomeAndFinish);
    }

    public final void navigateHomeAndFinish() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing home instance and removes the activities
        // above it, and then this activity finishes itself.
        ARouter.getInstance().build("/Scan/SmartHome").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The QAPM calls in these lifecycle overrides mark the start and end of each phase around
        // the super call so that its duration can be measured.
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
        // The start and stop callbacks also report to the QAPM state monitor, which follows
        // whether the app is in the foreground.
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
