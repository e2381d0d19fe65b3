/*
 * Abstract print-preview screen, generic over the preview payload P, that is laid over the current
 * activity's content by showPreview and taken down again through finishPreview and dismissPreview.
 * Its data comes from a PrintViewModel and an ImageGenerator handed in by bindViewModel:
 * observeLiveData turns the view model's LiveData into paper, copy and parameter text, and
 * subclasses draw the generated payload in updatePreviewImage. Printing flows from the print
 * button through resetPrintState and preparePrint to handlePreviewState, which opens the power
 * dialog and then trackAndPrint, checks printer warnings, or launches printer selection;
 * onTaskResult closes the loop by saving the log and reporting. One-time hints and panels are
 * gated by "Printer" preference flags read through SpUtils and written through PrinterPreferences,
 * so each hint appears only until its flag flips.
 */
package com.landarix.printer.print.view.fragment;

import printer.status.PrinterEventListener;

import router.AppRouter;

import app.sensors.PageDataFactory;

import adapter.PaperWidthAdapter;
import adapter.PrintContentAdapter;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.common.FragmentSwitcher;
import app.core.AppContext;
import app.dialog4.LoadingDialog;
import app.dialog4.MessageDialog;
import app.image.TipViews;
import app.kit.PaperTypeUtil;
import app.pagecategory.PageCategoryMutual;
import app.power.PowerDialogManager;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import logreport.FeedbackData;
import logreport.PrintLogEntity;
import paper.policy.PaperManager;
import printer.sdk.AppResources;
import printer.sdk.PrinterPreferences;
import printer3.BasePrinter;
import printer3.DualModePrinter;
import session.store.SessionHolder;
import ui.fragment.BaseBindingFragment;
import logging.Logger2;

import com.talmevia.collection.manager.PrintLogManager;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.router.CollectionService;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.BitmapUtils;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.IdGenerator;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.widget.TextPopupWindow;
import com.landarix.printer.connect.view.activity.SelectPrinterActivity;
import com.landarix.printer.databinding.PrintPreviewFragmentBinding;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.printer.util.PaperSizeUtil;
import com.landarix.printsdk.constant.Paper;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.widget.popupwindow.BubblePopupWindow;

import android.annotation.SuppressLint;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PreviewFragment<P> extends BaseBindingFragment<PrintPreviewFragmentBinding>
        implements PrinterEventListener, ScreenTrackAction, PageCategoryMutual {

    /**
     * Looked up from the router once in the constructor; it is used to show, hide and query the
     * collection sheet that receives FeedbackData.
     */
    public final CollectionService collectionService;
    /**
     * Set only by bindViewModel; most methods return early when it is null, so a preview without a
     * view model shows nothing and prints nothing.
     */
    public PrintViewModel<P> viewModel;
    public TextSizePanelFragment settingsPanel;
    /**
     * Style for the loading overlay, chosen in showPreview and reused by triggerImageGenerator and
     * refreshPreview so regenerations look like the first load.
     */
    public int loadingResId;
    /**
     * Created fresh by createPrintLog for each print, stamped by markPrintStart and markPrintEnd,
     * and saved by markPrintResult; every stamp is skipped while it is null.
     */
    public PrintLogEntity printLog;
    public MessageDialog changePaperDialog;
    /**
     * Read from preferences in the constructor and again each time the settings sheet opens; true
     * selects the transparent-status-bar layout, false keeps the backdrop below the toolbar.
     */
    public boolean showImageAdjust;
    /**
     * Only one timer runs at a time: startCountdown cancels any previous one and cancelCountdown
     * nulls the field.
     */
    public IntervalTimer countdownTimer;

    /**
     * Set when the settings sheet is auto-opened as a hint and cleared by a print tap or
     * checkPrintCheckbox; while set, closing the backdrop goes on to showPrintSettingsIfNeeded.
     */
    public boolean showConcentrationHint;

    /**
     * Passed unchanged to reportPrintResult after every print, together with recallSource and
     * requestId.
     */
    public String source;

    public String recallSource;

    public String requestId;
    public PaperWidthAdapter paperAdapter;
    public PrintContentAdapter concentrationAdapter;
    /**
     * Re-armed and consumed by consumeResumePrintFlag; getPendingTask and auto print disarm it.
     */
    public boolean printOnResumeEnabled = true;
    public LoadingDialog dialogManager;
    /**
     * Created once by the first showPreview, re-enabled by later calls, disabled on dismiss and
     * removed in onDestroy, so back presses reach the preview only while it is shown.
     */
    public OnBackPressedCallback backCallback;
    public PrintSettingFragment printSettingsSheet;
    public ImageGenerator<P> imageGenerator;
    public ImageView mirrorIcon;
    /**
     * When true no mirror icon is added to the toolbar, so mirrorIcon stays null and every use of
     * it is guarded by this flag.
     */
    public boolean isEmbedded = false;
    /**
     * When false, dismissPreviewPanel clears the FLAG_SECURE that onResume adds; when true the
     * flag is left for the host activity.
     */
    public boolean isActivitySecure;
    /**
     * Set true by finishPreview and back to false at the end of showPreview.
     */
    public boolean isClosing;
    /**
     * With the default true, a fragment restored from saved state hides and dismisses itself in
     * onViewStateRestored.
     */
    public boolean isCloseOnRestored = true;
    /**
     * Set by initAutoPrint after a successful print and cleared by consumeResumePrintFlag.
     */
    public boolean isAutoPrint;
    /**
     * Built lazily in showPreview around the activity's content view; dismissPreview detaches
     * through it.
     */
    public FragmentSwitcher fragmentStack;
    public AlertDialog mirrorTipDialog;
    public TextView mirrorTipText;
    public TextPopupWindow hintBubble;
    public ActivityResultLauncher<Void> printerSelectLauncher;
    public MessageDialog dedicatedDialog;
    /**
     * Default code returned by both getFunctionCode and getDialogTitle until setFunctionCode
     * replaces it.
     */
    public String functionCode = "026";
    /**
     * Used in click tracking and print reports; setFunctionName also copies it into the session
     * id.
     */
    public String functionName = "Labelwise";
    /**
     * Holds the feedback-data subscription from startImageGeneration; disposed in onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Optional hooks into print and dismiss events; every call site checks it for null.
     */
    public PreviewListener eventListener;

    /**
     * Runs before any view exists, so it only reads the image-adjust preference and resolves the
     * collection service.
     */
    public PreviewFragment() {
        showImageAdjust = SpUtils.getBoolean("Printer", "isShowImageAdjust", true);
        collectionService = AppRouter.getInstance().getService(CollectionService.class);
    }

    /**
     * The paper check box acts as a bold, left-aligned dropdown only when there is more than one
     * paper, the model is not special or simulated and the paper is not label paper; otherwise it
     * is flattened to disabled, right-aligned secondary text with no drawables or background.
     */
    private void updatePaperTextStyle(List<Paper> paperList) {
        if (paperList.size() > 1 && !PrinterUtils.isSpecialOrSimulated() && !viewModel.isLabelPaper()) {
            binding.paperCheckBox.setEnabled(true);
            binding.paperCheckBox.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            binding.paperCheckBox.setTypeface(null, Typeface.BOLD);
        } else {
            binding.paperCheckBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.paperCheckBox.setBackground(null);
            binding.paperCheckBox.setTextColor(requireContext().getColor(AppResources.color.text_secondary));
            binding.paperCheckBox.setEnabled(false);
            binding.paperCheckBox.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            binding.paperCheckBox.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * The dialog is built lazily and createMirrorDialog can leave it null, so each step checks for
     * null; after the first show the shown flag is written, which maybeShowMirrorTip and
     * showMirrorTipIfNeeded check.
     */
    private void showMirrorTipDialog() {
        if (mirrorTipDialog == null) {
            createMirrorDialog();
        }
        if (mirrorTipText != null) {
            String tip = getString(AppResources.string.mirror_tip);
            mirrorTipText.setText(tip);
        }
        if (mirrorTipDialog != null && !mirrorTipDialog.isShowing()) {
            mirrorTipDialog.show();
            // The window size is applied after show(), once the dialog has its window.
            updateMirrorDialogWindow();
            PrinterPreferences.put("previewMirrorTipDialogShown", true);
        }
    }

    private void updateMirrorDialogWindow() {
        if (mirrorTipDialog != null && mirrorTipDialog.getWindow() != null) {
            int horizontalMargin = SystemBarUtils.dp2px(38.0F);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            WindowManager.LayoutParams attributes = mirrorTipDialog.getWindow().getAttributes();
            // Screen width minus 38 dp on each side; for example a 1080 px wide screen where
            // dp2px(38) gives 114 yields a dialog 852 px wide.
            attributes.width = displayMetrics.widthPixels - horizontalMargin * 2;
            attributes.gravity = Gravity.CENTER;
            mirrorTipDialog.getWindow().setAttributes(attributes);
        }
    }

    private void createMirrorDialog() {
        // Only special or simulated models get the dialog, and only while a context is attached;
        // otherwise mirrorTipDialog stays null.
        if (PrinterUtils.isSpecialOrSimulated() && getContext() != null) {
            View dialogView = LayoutInflater.from(getContext()).inflate(AppResources.layout.dialog_mirror_tip, null, false);
            CheckBox noMoreTipBox = dialogView.findViewById(AppResources.id.cb_no_more_tip);
            TextView confirmView = dialogView.findViewById(AppResources.id.tv_confirm);
            mirrorTipText = dialogView.findViewById(AppResources.id.tv_tip);
            // The preference stores whether to show the hint, so the "no more tip" box is checked
            // when that flag is false; onHorizontalMirrorChanged writes the inverse back.
            noMoreTipBox.setChecked(!SpUtils.getBoolean("Printer", "hintHorizontalMirror", true));
            noMoreTipBox.setOnCheckedChangeListener(PreviewFragment::onHorizontalMirrorChanged);
            mirrorTipDialog = new AlertDialog.Builder(requireContext()).setView(dialogView).create();
            // Both outside taps and back are disabled, so the confirm view is the only way to
            // close the dialog.
            mirrorTipDialog.setCanceledOnTouchOutside(false);
            mirrorTipDialog.setCancelable(false);
            if (mirrorTipDialog.getWindow() != null) {
                mirrorTipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            confirmView.setOnClickListener(this::onMirrorDialogConfirm);
        }
    }

    /**
     * Dismisses without touching the shown flag, which showMirrorTipDialog has already written.
     */
    public final void onMirrorDialogConfirm(View view) {
        mirrorTipDialog.dismiss();
    }

    /**
     * Observer of the thickness LiveData; the value itself is ignored and the parameter text is
     * rebuilt from the view model, using the concentration list format when one exists.
     */
    private void onPrintCountChanged(Integer number) {
        if (viewModel.hasConcentrationList()) {
            updatePrintCountText(viewModel.getPrintCount(), viewModel.getCurrentConcentration());
        } else {
            int currentConcentration = viewModel.getConcentration();
            updateConcentrationText(viewModel.getPrintCount(), currentConcentration);
        }
    }

    /**
     * Once showPrintSettings is true (showPrintSettingsPanel writes it on every open) the sheet is
     * never opened automatically again; special or simulated models open it straight away, others
     * only while hintConcentration is true, which also marks the opening as a hint.
     */
    private void maybeShowPrintSettings() {
        if (SpUtils.getBoolean("Printer", "showPrintSettings", false)) {
            return;
        }
        if (PrinterUtils.isSpecialOrSimulated()) {
            // Posted to the root view so the sheet opens after the current layout pass rather than
            // during view creation.
            binding.rootView.post(this::showPrintSettingsPanel);
            return;
        }
        if (SpUtils.getBoolean("Printer", "hintConcentration", true)) {
            showConcentrationHint = true;
            binding.rootView.post(this::showPrintSettingsPanel);
        }
    }

    private void onPrintCountUpdated(Integer concentration) {
        if (!viewModel.isG100Model()) {
            int printCount = viewModel.getPrintCount();
            updateConcentrationText(printCount, concentration);

            if (viewModel.hasConcentrationList()) {
                updatePrintCountText(printCount, viewModel.getCurrentConcentration());
            } else {
                updateConcentrationText(printCount, concentration);
            }
        }
    }

    /**
     * The launcher is registered here, before the fragment is started, as the Activity Result API
     * requires; its result goes to onPrinterConnected.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        printerSelectLauncher = registerForActivityResult(new SelectPrinterActivity.SelectPrinterContract(),
                this::onPrinterConnected);
        // initViews must run first because it creates the adapters, dialogs, settings sheet and
        // mirror icon that bindListeners and the LiveData observers use.
        initViews();
        bindListeners();
        observeLiveData();
        maybeShowPrintSettings();
        maybeHintSelectPaper();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // When saved state exists and isCloseOnRestored is true, the preview is hidden and
        // dismissed on the next main-loop pass instead of being shown again.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && isCloseOnRestored) {
            new Handler(Looper.getMainLooper()).post(() -> finishAndPop());
        }
    }

    /**
     * Opening also unchecks the text-size box, whose listener closes the text-size panel, and
     * rotates the arrow; the showPrintSettings flag is written even when the sheet was already
     * open.
     */
    private void showPrintSettingsPanel() {
        if (!printSettingsSheet.isOpened()) {
            printSettingsSheet.open();
            updateCheckState(false);
            binding.backgroundView.setVisibility(View.VISIBLE);
            // The preference is re-read here, so a change since construction takes effect the next
            // time the sheet opens; the toolbar is pushed down by the status bar height because
            // the status bar becomes transparent.
            if (showImageAdjust) {
                showImageAdjust = SpUtils.getBoolean("Printer", "isShowImageAdjust", true);
                SystemBarUtils.setTransparentStatusBar(requireActivity());
                setPreviewTopMargin(SystemBarUtils.getStatusBarHeight(requireActivity()));
            } else {
                layoutSettingsBelow();
            }
            SystemBarUtils.setNavigationBarColor(requireActivity(), Color.WHITE);
            binding.settingArrowImage.setRotation(180);
        }
        PrinterPreferences.put("showPrintSettings", true);
    }

    /**
     * Does nothing when the sheet is null or already closed, so callers invoke it without
     * checking; it undoes the status bar, margin and arrow changes made on open.
     */
    private void hidePrintSettings() {
        if (printSettingsSheet != null && printSettingsSheet.isOpened()) {
            printSettingsSheet.close();
            binding.backgroundView.setVisibility(View.GONE);
            SystemBarUtils.resetStatusBar(requireActivity());
            SystemBarUtils.setNavigationBarColor(requireActivity(), Color.WHITE);
            setPreviewTopMargin(0);
            binding.settingArrowImage.setRotation(0);
        }
    }

    /**
     * Toggle bound to the setting text; onSettingsButtonClick does the same for the parameter
     * text.
     */
    private void onSettingsToggle(View view) {
        ClickUtil.avoidDoubleClick(view);
        if (printSettingsSheet.isOpened()) {
            hidePrintSettings();
        } else {
            showPrintSettingsPanel();
        }
    }

    private void onSettingsButtonClick(View view) {
        ClickUtil.avoidDoubleClick(view);
        if (printSettingsSheet.isOpened()) {
            hidePrintSettings();
        } else {
            showPrintSettingsPanel();
        }
    }

    /**
     * Tap on the dimmed backdrop; after closing, a sheet that was opened as a hint goes on to the
     * text-size check of showPrintSettingsIfNeeded.
     */
    private void onPreviewCloseClick(View view) {
        hidePrintSettings();
        if (showConcentrationHint) {
            showPrintSettingsIfNeeded();
        }
    }

    /**
     * Tracks the click first, even when no view model is bound, then clears the hint state and
     * closes the text-size panel before any print checks.
     */
    private void onPrintClick(View view) {
        ClickUtil.avoidDoubleClick(view);
        SensorsClient.trackClickElementTypeButton("打印", "print");
        if (viewModel == null) {
            return;
        }
        showConcentrationHint = false;
        if (binding.textSizeCheckBox.isChecked()) {
            binding.textSizeCheckBox.setChecked(false);
        }
        // While the view model reports cancelling (set by onAbort, cleared by the countdown or
        // onReset) a tip is shown and no print starts.
        if (viewModel.isCancelling()) {
            TipViews.showTipText(getString(AppResources.string.print_cancelling));
            return;
        }
        viewModel.setCancelling(false);

        // For model "P831" with concentration 4 the dedicated dialog is shown instead of printing;
        // its answer arrives in onPrinterSwitch, which either opens the settings sheet or
        // continues with resetPrintState.
        boolean isDedicated = "P831".equals(PrinterManager.getCurrentPrinter().getModel());
        if (isDedicated && 4 == viewModel.getConcentration()) {
            dedicatedDialog.showIfNotShown();
            return;
        }

        resetPrintState();
    }

    /**
     * Clears the pending flag and hides the paper card before the asynchronous printer check that
     * preparePrint starts; the listener learns of the request right after the check is started.
     */
    private void resetPrintState() {
        PrintViewModel<P> printViewModel = viewModel;
        if (printViewModel == null) {
            return;
        }
        printViewModel.printPending = false;
        binding.paperCardView.setVisibility(View.INVISIBLE);
        preparePrint();
        if (eventListener != null) {
            eventListener.onPrintRequested();
        }
    }

    /**
     * Listener of the text-size check box, registered only when custom text size is supported;
     * checking opens the text-size panel and its divider, and the print settings sheet is closed
     * so the two panels are not open together.
     */
    public final void onMirrorToggled(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            settingsPanel.open();
            binding.lineView.setVisibility(View.VISIBLE);
            // 打开色调面板时关别的面板
            hidePrintSettings();
        } else {
            settingsPanel.close();
            binding.lineView.setVisibility(View.GONE);
        }
    }

    /**
     * Checking the box fires onMirrorToggled, which opens the text-size panel; the hint state is
     * cleared so it does not trigger again.
     */
    public final void checkPrintCheckbox() {
        binding.textSizeCheckBox.setChecked(true);
        showConcentrationHint = false;
    }

    /**
     * Static so it can be used as a method reference without an instance; it stores the inverse of
     * the "no more tip" box.
     */
    public static void onHorizontalMirrorChanged(CompoundButton button, boolean isChecked) {
        PrinterPreferences.put("hintHorizontalMirror", !isChecked);
    }

    /**
     * The margin is the status bar height while the settings sheet is open with a transparent
     * status bar and 0 once it closes.
     */
    private void setPreviewTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams();
        layoutParams.topMargin = topMargin;
        binding.toolbar.setLayoutParams(layoutParams);
    }

    /**
     * Used as the hint bubble's dismiss listener, so the select-paper bubble stops appearing once
     * it has been dismissed.
     */
    public static void clearPaperHint() {
        clearSelectPaperHint();
    }

    public static void clearSelectPaperHint() {
        PrinterPreferences.put("hintSelectPaper", false);
    }

    /**
     * The bubble appears only for non-fixed, non-label paper with more than one paper to choose
     * and while hintSelectPaper is still true; it is posted so the check box is laid out before
     * the bubble anchors to it.
     */
    private void maybeHintSelectPaper() {
        if (viewModel == null) {
            return;
        }
        if (PrinterManager.isFixedPaper()) {
            return;
        }
        if (viewModel.isLabelPaper()) {
            return;
        }
        if (SpUtils.getBoolean("Printer", "hintSelectPaper", true)) {
            List<Paper> paperList = viewModel.getPaperList();
            if (paperList.size() > 1) {
                binding.paperCheckBox.post(this::showPaperHintBubble);
            }
        }
    }

    /**
     * Only special or simulated models outside the compact layout get the tip, and only until the
     * dialog has been shown once.
     */
    private void maybeShowMirrorTip() {
        if (PrinterUtils.isSpecialOrSimulated() && !isCompactLayout()) {
            if (SpUtils.getBoolean("Printer", "previewMirrorTipDialogShown", false)) {
                return;
            }
            binding.rootView.post(this::showMirrorTipIfNeeded);
        }
    }

    /**
     * Rechecks the shown flag because maybeShowMirrorDialog may have posted and shown the same
     * dialog before this runnable runs; it also skips a fragment that is no longer added.
     */
    public final void showMirrorTipIfNeeded() {
        if (isAdded() && !SpUtils.getBoolean("Printer", "previewMirrorTipDialogShown", false)) {
            showMirrorTipDialog();
        }
    }

    /**
     * Only the G100 branch reacts; other models build their parameter text from concentration
     * observers.
     */
    private void onPrintModelChanged(Integer printModel) {
        if (viewModel.isG100Model()) {
            updatePrintCountWithModel(viewModel.getPrintCount(), viewModel.getPrintModel());
        }
    }

    /**
     * New print contents change the image, so the preview is regenerated with the loading overlay.
     */
    private void onConcentrationListChanged(List contents) {
        concentrationAdapter.setContents(contents);
        refreshPreview(true);
    }

    /**
     * The last entry equal to the current paper wins. With no match, the first entry is selected.
     * It is marked without the selection callback, which would take it for a pick and close the card.
     */
    private void selectCurrentPaper() {
        if (viewModel == null) {
            return;
        }
        List<Paper> paperList = viewModel.getPaperList();
        if (paperList == null || paperList.isEmpty()) {
            return;
        }

        paperAdapter.setPaperList(paperList);
        int selectPaper = 0;
        for (int i = 0; i < paperList.size(); i++) {
            if (paperList.get(i).equals(viewModel.getCurrentPaper())) {
                selectPaper = i;
            }
        }
        paperAdapter.updateSelection(selectPaper);
    }

    private void dismissPreviewOnResume() {
        dismissPreview();
    }

    /**
     * Nulling the field lets later calls and onDestroy see that no timer is running.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * A new 10-second timer replaces any running one; its callbacks clear the view model's
     * cancelling flag, which is what lets onPrintClick print again.
     */
    public final void startCountdown() {
        cancelCountdown();
        countdownTimer = new IntervalTimer();
        countdownTimer.startSeconds(10L, new IntervalTimer.TickListener() {
            @Override
            public void onFinish() {
                PrintViewModel<P> printViewModel = PreviewFragment.this.viewModel;
                if (printViewModel == null) {
                    return;
                }
                printViewModel.setCancelling(false);
                PreviewFragment.this.countdownTimer.cancel();
            }

            @Override
            public void onTick(Long value) {
                PrintViewModel<P> printViewModel = PreviewFragment.this.viewModel;
                if (printViewModel == null) {
                    return;
                }
                printViewModel.setCancelling(false);
                PreviewFragment.this.countdownTimer.cancel();
            }
        });
    }

    @Override
    public void onAbort() {
        PrintViewModel<P> printViewModel = viewModel;
        if (printViewModel == null) {
            return;
        }
        printViewModel.setCancelling(true);
        startCountdown();
    }

    /**
     * Does nothing without a view model; otherwise it shows the loading overlay, hides the
     * keyboard and whitens the status bar before the fragment appears.
     */
    public void showPreview(FragmentActivity activity) {
        if (viewModel == null) {
            return;
        }

        if (PrinterUtils.isSpecialOrSimulated()) {
            loadingResId = AppResources.style.loading_special;
        } else {
            loadingResId = AppResources.style.loading_default;
        }
        showLoadingWithStyle(loadingResId);

        if (KeyboardUtils.isKeyboardVisible(activity)) {
            KeyboardUtils.hideKeyboard(activity);
        }
        SystemBarUtils.resetStatusBar(activity);
        SystemBarUtils.setLightStatusBar(activity);
        SystemBarUtils.setStatusBarColor(activity, Color.WHITE);

        // The first child of the activity's content view is the page under the preview; it is
        // animated out here and back in by dismissPreview.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View pageContent = content.getChildAt(0);
        Animation animation = AnimationUtils.loadAnimation(activity, AppResources.anim.page_scale_out);
        pageContent.startAnimation(animation);

        // The switcher is created once, for the activity of the first call, and then shows this
        // fragment exclusively in that content view.
        if (fragmentStack == null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentStack = new FragmentSwitcher(fragmentManager, content);
        }
        fragmentStack.showExclusive(this);

        // The print state is reset on every show, so values from an earlier preview session are
        // not carried over.
        viewModel.resetPrintState(isEmbedded);

        maybeShowMirrorDialog();
        maybeShowMirrorTip();

        if (binding != null && viewModel.supportsCustomTextSize() && !viewModel.isPreviewSupported()) {
            binding.textSizeCheckBox.setChecked(false);
        }

        // Preview generation is posted so it runs after the current pass has finished showing the
        // fragment.
        new Handler().post(this::triggerImageGenerator);
        // Back first closes an open settings sheet and only then closes the preview; later shows
        // re-enable the same callback instead of adding another.
        if (backCallback == null) {
            backCallback = new OnBackPressedCallback(true) {

                @Override
                public void handleOnBackPressed() {
                    if (printSettingsSheet.isOpened()) {
                        hidePrintSettings();
                    } else {
                        finishPreview();
                    }
                }
            };
            activity.getOnBackPressedDispatcher().addCallback(backCallback);
        } else {
            backCallback.setEnabled(true);
        }
        // Cleared last, after the preview has been set up.
        isClosing = false;
    }

    /**
     * Observer of the print style LiveData; status 1 deselects the mirror icon and calls
     * onPrinterOnline, every other value selects it and calls onPrinterOffline.
     */
    public final void onPrinterStatusChanged(Integer status) {
        if (status == 1) {
            if (!isEmbedded) {
                mirrorIcon.setSelected(false);
            }
            onPrinterOnline();
        } else {
            if (!isEmbedded) {
                mirrorIcon.setSelected(true);
            }
            onPrinterOffline();
        }
    }

    /**
     * Hides the fragment instead of removing it, then runs the same cleanup as a normal dismiss;
     * it is skipped once the fragment is no longer added.
     */
    public final void finishAndPop() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction()
                    .hide(this)
                    .commit();
            dismissPreviewPanel();
        }
    }

    /**
     * Wide paper is shown by its size name; other paper by its width divided by 10 with one
     * decimal in the app locale, so a width of 580 gives "58.0" followed by the width unit string.
     */
    public void showPaperSizeToast() {
        PrintViewModel<P> printViewModel = viewModel;
        if (printViewModel == null) {
            return;
        }

        Paper selectedPaper = printViewModel.getCurrentPaper();
        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(getString(AppResources.string.current_paper)).append(" ");
        if (PaperTypeUtil.isWidePaper(selectedPaper)) {
            textBuilder.append(selectedPaper.paperSize.name);
        } else {
            textBuilder.append(String.format(LocaleHelper.getLocale(), "%.1f", selectedPaper.paperSize.width / 10.0f))
                    .append(getString(AppResources.string.paper_width_unit));
        }
        TipViews.showTipText(textBuilder.toString());
    }

    /**
     * Fallback run 100 ms after finishPreview; if the fragment still is not resumed the pending
     * observer is dropped and the preview is dismissed at once, provided it is still attached; if
     * it resumed in between, the observer has already handled it.
     */
    public final void onPreviewHiddenRefresh(LifecycleEventObserver observer) {
        if (!isResumed()) {
            getLifecycle().removeObserver(observer);
            if (getActivity() != null && !isRemoving() && !isDetached()) {
                dismissPreview();
            }
        }
    }

    /**
     * Callback of refreshPreview; the unchecked cast assumes the generator delivers P, and the
     * overlay is hidden only here.
     */
    public final void onPreviewGenerated(Object result) {
        viewModel.updatePreview((P) result);
        hideLoading();
    }

    /**
     * Returns an empty FeedbackData when no view model is bound; otherwise it fills images, print
     * parameters and printer details from the current printer.
     */
    public final FeedbackData buildPrintData() {
        PrintViewModel<P> printViewModel = viewModel;
        if (printViewModel == null) {
            return new FeedbackData();
        }
        Object previewData = printViewModel.getPreviewLiveData().getValue();
        ArrayList<String> previewImages = new ArrayList<>();
        ArrayList<String> thumbnails = new ArrayList<>();
        // The preview payload may be a single Bitmap or a list of them; any other type adds no
        // preview images.
        if (previewData instanceof Bitmap) {
            previewImages.add(BitmapUtils.compress((Bitmap) previewData, 1024 * 300));
        } else if (previewData instanceof List) {
            // The list is copied before iterating because this can run on an io thread through
            // startImageGeneration while the main thread updates the preview.
            for (Bitmap bitmap : new ArrayList<>((List<Bitmap>) previewData)) {
                previewImages.add(BitmapUtils.compress(bitmap, 1024 * 300));
            }
        }
        List<Bitmap> bitmaps = printViewModel.getBitmapList();
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                thumbnails.add(BitmapUtils.compress(bitmap, 1024 * 300));
            }
        }
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        FeedbackData feedbackData = new FeedbackData();
        feedbackData.printPreviewFiles = previewImages;
        feedbackData.printMasterFiles = thumbnails;
        feedbackData.functionModule = getDialogTitle();
        feedbackData.paperType = printViewModel.getPrintTypeCode();
        feedbackData.paperSize = printViewModel.getPaperCode();
        feedbackData.printCopies = String.valueOf(printViewModel.getPrintCount());
        feedbackData.printConcentration = printViewModel.getDensityName();
        feedbackData.printModel = printViewModel.getPrintLevelName();
        feedbackData.printSpeed = printViewModel.getPrintModeLabel();
        // The anti-crease label is filled only for special or simulated models; any other mode
        // leaves antiWrinkleMode unset.
        if (PrinterUtils.isSpecialOrSimulated()) {
            switch (printViewModel.getAntiCrease()) {
                case WEAK:
                    feedbackData.antiWrinkleMode = "弱";
                    break;
                case STRONG:
                    feedbackData.antiWrinkleMode = "强";
                    break;
                case CLOSE:
                    feedbackData.antiWrinkleMode = "关闭";
                    break;
                default:
                    break;
            }
        }
        feedbackData.bluetoothName = printer.getDisplayName();
        feedbackData.sn = printer.getProductCode();
        feedbackData.mac = printer.getAddress();
        feedbackData.firmwareVersion = printer.getExtraInfo();
        // The value of getCopies() followed by a percent sign.
        feedbackData.electricQuantity = printer.getCopies() + "%";
        return feedbackData;
    }

    /**
     * Adapts buildPrintData to Observable.create; an exception from it reaches the subscriber's
     * error consumer rather than the io thread.
     */
    public final void generatePrintData(ObservableEmitter<FeedbackData> emitter) throws Throwable {
        try {
            emitter.onNext(buildPrintData());
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    public final void onSubscribe(Disposable d) throws Throwable {
        showLoading();
    }

    /**
     * Opens the collection sheet on the activity's fragment manager with the built data; null data
     * opens nothing.
     */
    public final void saveRecord(FeedbackData data) throws Throwable {
        if (data != null) {
            collectionService.showCollection(requireActivity().getSupportFragmentManager(), data);
        }
    }

    /**
     * Builds the feedback data on an io thread and delivers it on the main thread; the overlay is
     * shown on subscribe and hidden after success or error, errors are only logged, and the
     * subscription is kept so onDestroy disposes it.
     */
    public final void startImageGeneration() {
        Observable<FeedbackData> observable = Observable.create(this::generatePrintData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        io.reactivex.rxjava3.functions.Consumer<Disposable> onSubscribeAction = d -> showLoading();
        Disposable disposable = observable.doOnLifecycle(onSubscribeAction, Functions.EMPTY_ACTION)
                .doAfterTerminate(this::hideLoading)
                .subscribe(this::saveRecord,
                        e -> Logger2.tag("PreviewFragment==").log("feedbackData error==%s", new Object[]{e}));
        disposables.add(disposable);
    }

    /**
     * Does nothing without a generator; the overlay shown here is hidden in onPreviewImage.
     */
    public final void triggerImageGenerator() {
        if (imageGenerator != null) {
            showLoadingWithStyle(loadingResId);
            imageGenerator.generate(this::onPreviewImage);
        }
    }

    /**
     * Same as onPreviewGenerated except that a view model cleared meanwhile is ignored, and then
     * the overlay stays.
     */
    public final void onPreviewImage(Object data) {
        PrintViewModel<P> printViewModel = viewModel;
        if (printViewModel == null) {
            return;
        }
        printViewModel.updatePreview((P) data);
        hideLoading();
    }

    public PrintViewModel<P> getPrintViewModel() {
        return viewModel;
    }

    /**
     * Runs after every successful print: the collection sheet is hidden first, and auto print is
     * set only for model "T02" while the collection service still reports the sheet shown, in
     * which case the data is rebuilt and the sheet reopened through saveRecord.
     */
    public final void initAutoPrint() {
        collectionService.hideCollection();

        isAutoPrint = "T02".equals(PrinterPreferences.getCurrentModel())
                && collectionService.isCollectionShown();
        if (isAutoPrint) {
            startImageGeneration();
        }
    }

    /**
     * The bubble closes itself after 3000 ms, and its dismissal clears the select-paper hint flag,
     * so it appears once.
     */
    public final void showPaperHintBubble() {
        hintBubble = new TextPopupWindow(this, AppResources.string.select_paper_hint, 80);
        hintBubble.setDismissDelay(3000L);
        hintBubble.setOnDismissListener(PreviewFragment::clearPaperHint);
        hintBubble.showAlignedWithOffset(binding.paperCheckBox, BubblePopupWindow.Align.END, 10);
    }

    /**
     * Must be called before the view is created for the observers and listeners to be installed; a
     * null view model closes the preview straight away.
     */
    public void bindViewModel(PrintViewModel<P> viewModel, ImageGenerator<P> imageGenerator) {
        this.viewModel = viewModel;
        this.imageGenerator = imageGenerator;

        if (viewModel == null) {
            finishPreview();
        }
    }

    public void setPreviewListener(PreviewListener listener) {
        eventListener = listener;
    }

    public void setRecallSource(String recallSource) {
        this.recallSource = recallSource;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * The ColorStateList matches the first entry that fits: disabled state first, then the empty
     * state array, which matches every other state; enabled colour is the special theme for
     * special or simulated models.
     */
    public final void updateButtonTint() {
        int enabledColor = PrinterUtils.isSpecialOrSimulated()
                ? AppResources.color.theme_special : AppResources.color.theme_primary;
        int[][] states = {{-android.R.attr.state_enabled}, new int[0]};
        int[] colors = {ContextCompat.getColor(requireActivity(), AppResources.color.button_disabled),
                ContextCompat.getColor(requireActivity(), enabledColor)};
        ColorStateList tintList = new ColorStateList(states, colors);
        binding.printButton.setBackgroundTintList(tintList);
    }

    private void onBackClick(View view) {
        ClickUtil.avoidDoubleClick(view);
        finishPreview();
    }

    /**
     * A tap on the toolbar title opens the technical support route and records a click event under
     * the current function name.
     */
    private void onTechSupportClick(View view) {
        ClickUtil.avoidDoubleClick(view);
        AppRouter.getInstance().build("/Help/technicalSupport").navigation();
        AppElementClickEvent event = new AppElementClickEvent();
        event.setFuncType(functionName);
        event.setElementName("技术支持");
        event.setEntryType("打印预览页");
        SensorsClient.trackAppElementClickEvent(event);
    }

    /**
     * Toggles the print mode in the view model and reports the new state: mode 1 shows the "on"
     * tip, any other mode the "off" tip; special or simulated models show it on a dark translucent
     * background.
     */
    private void onMirrorHintClick(View view) {
        ClickUtil.avoidDoubleClick(view);
        PrintViewModel<P> printViewModel = viewModel;
        if (printViewModel == null) {
            return;
        }
        printViewModel.toggleMode();
        int tipResId;
        if (viewModel.getPrintMode() == 1) {
            tipResId = AppResources.string.mirror_on_tip;
        } else {
            tipResId = AppResources.string.mirror_off_tip;
        }
        if (PrinterUtils.isSpecialOrSimulated()) {
            TipViews.showErrorResWithColor(tipResId, Color.parseColor("#CC000000"));
        } else {
            TipViews.showTipRes(tipResId);
        }
    }

    /**
     * Opening the card refreshes its list and selection from the view model; a second tap closes
     * it.
     */
    private void onPaperCardClick(View view) {
        ClickUtil.avoidDoubleClick(view);
        if (binding.paperCardView.getVisibility() == View.INVISIBLE) {
            binding.paperCardView.setVisibility(View.VISIBLE);
            selectCurrentPaper();
        } else {
            binding.paperCardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Taps on the root, the preview container or its first child all close the paper card, so any
     * tap outside it dismisses it.
     */
    private void onPreviewBackgroundClick(View view) {
        binding.paperCardView.setVisibility(View.INVISIBLE);
    }

    private void onPaperPanelClick(View view) {
        binding.paperCardView.setVisibility(View.INVISIBLE);
    }

    private void onPaperPanelChildClick(View view) {
        binding.paperCardView.setVisibility(View.INVISIBLE);
    }

    /**
     * Item click: -1 means no position; tapping the paper that is already selected only closes the
     * card, while a different paper is handled by the select listener onPaperChanged.
     */
    private void onPaperSelected(View view, int position) {
        if (position == -1) {
            return;
        }
        if (((Paper) paperAdapter.getPaperList().get(position)).equals(PaperManager.getSelectedPaper())) {
            binding.paperCardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cancel listener of the loading dialog; only a cancelable print is cancelled, with a tip.
     */
    private void handleUnfinishedPrint() {
        PrintViewModel<P> printViewModel = viewModel;
        if (printViewModel == null) {
            return;
        }
        if (printViewModel.isCancelable()) {
            viewModel.onCancel();
            TipViews.showTipRes(AppResources.string.print_cancelled);
        }
    }

    /**
     * Depends on initViews having created the adapters, dialogs and, when not embedded, the mirror
     * icon; the text-size listener is installed only when custom text size is supported.
     */
    public void bindListeners() {
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        if (binding.toolbar.getTitleView() != null) {
            binding.toolbar.getTitleView().setOnClickListener(this::onTechSupportClick);
        }
        if (!isEmbedded) {
            mirrorIcon.setOnClickListener(this::onMirrorHintClick);
        }
        binding.paperCheckBox.setOnClickListener(this::onPaperCardClick);
        binding.paramText.setOnClickListener(this::onSettingsButtonClick);
        binding.settingText.setOnClickListener(this::onSettingsToggle);
        binding.backgroundView.setOnClickListener(this::onPreviewCloseClick);
        binding.printButton.setOnClickListener(this::onPrintClick);
        concentrationAdapter.setOnItemClickListener(this::onConcentrationClick);

        if (viewModel != null && viewModel.supportsCustomTextSize()) {
            binding.textSizeCheckBox.setOnCheckedChangeListener(this::onMirrorToggled);
        }

        dialogManager.setCancelListener(this::handleUnfinishedPrint);

        paperAdapter.setOnItemSelectListener(this::onPaperChanged);
        paperAdapter.setOnItemClickListener(this::onPaperSelected);
        binding.rootView.setOnClickListener(this::onPreviewBackgroundClick);
        binding.previewContainer.setOnClickListener(this::onPaperPanelClick);
        binding.previewContainer.getChildAt(0).setOnClickListener(this::onPaperPanelChildClick);

        dedicatedDialog.setResultCallback(this::onPrinterSwitch);
    }

    /**
     * The mirror dialog is posted only for special or simulated models outside the compact layout,
     * while the mirror LiveData is true and the hint preference is still on; a null mirror value
     * counts as off.
     */
    public void maybeShowMirrorDialog() {
        if (!PrinterUtils.isSpecialOrSimulated()) {
            return;
        }
        if (isCompactLayout()) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        boolean isHorizontalMirror = Boolean.TRUE.equals(viewModel.getMirrorLiveData().getValue());
        boolean showHint = SpUtils.getBoolean("Printer", "hintHorizontalMirror", true);
        if (!isHorizontalMirror || !showHint) {
            return;
        }
        binding.rootView.post(this::showMirrorTipDialog);
    }

    /**
     * Result of printer selection; on success the paper list and concentration are reloaded, a
     * changed paper takes the paper-change path with its toast, and otherwise only a changed
     * preview size regenerates the preview.
     */
    public void onPrinterConnected(Boolean success) {
        if (viewModel == null) {
            return;
        }
        if (success) {
            viewModel.refreshPaperList();
            viewModel.initConcentration();
            if (viewModel.updatePaperIfChanged()) {
                handlePrintSuccess();
            } else if (viewModel.updatePreviewSize()) {
                refreshPreview(true);
            }
        }
    }

    /**
     * Every observer is bound to the view lifecycle owner, so it stops with the view and is
     * re-added when a new view is created; with no view model nothing is observed.
     */
    public void observeLiveData() {
        if (viewModel == null) {
            return;
        }
        viewModel.getPaperLiveData().observe(getViewLifecycleOwner(), this::updatePaperText);
        viewModel.getPaperListLiveData().observe(getViewLifecycleOwner(), this::updatePaperTextStyle);
        viewModel.getPrintNumberLiveData().observe(getViewLifecycleOwner(), this::onPrintCountRefresh);
        viewModel.getThicknessLiveData().observe(getViewLifecycleOwner(), this::onPrintCountChanged);
        viewModel.getConcentrationLiveData().observe(getViewLifecycleOwner(), this::onPrintCountUpdated);
        viewModel.getConcentrationObjectLiveData().observe(getViewLifecycleOwner(), this::onConcentrationSelected);
        viewModel.getPrintModelLiveData().observe(getViewLifecycleOwner(), this::onPrintModelChanged);
        viewModel.getPrintContentsLiveData().observe(getViewLifecycleOwner(), this::onConcentrationListChanged);
        viewModel.getFinalPreviewLiveData().observe(getViewLifecycleOwner(), this::onPrintDataChanged);
        viewModel.getPrintStyleLiveData().observe(getViewLifecycleOwner(), this::onPrinterStatusChanged);
        if (viewModel.supportsCustomTextSize()) {
            viewModel.getTextSizeLiveData().observe(getViewLifecycleOwner(), this::onPrintSettingChanged);
        }
    }

    /**
     * Chooses one of three parameter formats: print model for G100, concentration word when a
     * concentration list exists, numeric concentration otherwise; when paper is not supported the
     * info text is also refreshed because its page total depends on the copy count.
     */
    public final void onPrintCountRefresh(Integer printCount) {
        if (viewModel.isG100Model()) {
            updatePrintCountWithModel(printCount, viewModel.getPrintModel());
        } else if (viewModel.hasConcentrationList()) {
            updatePrintCountText(printCount, viewModel.getCurrentConcentration());
        } else {
            int currentConcentration = viewModel.getConcentration();
            updateConcentrationText(printCount, currentConcentration);
        }
        if (!viewModel.isPaperSupported()) {
            updateCountText(viewModel.getPreview());
        }
    }

    /**
     * G100 models show the print model instead, so their text is left alone.
     */
    public final void onConcentrationSelected(MultipleConcentrationEntity.Concentrations concentrations) {
        if (!viewModel.isG100Model()) {
            updatePrintCountText(viewModel.getPrintCount(), concentrations);
        }
    }

    /**
     * The final preview drives both the info text and the subclass image.
     */
    public final void onPrintDataChanged(Object data) {
        updateCountText((P) data);
        updatePreviewImage((P) data);
    }

    /**
     * A text-size change regenerates the preview without the overlay; in smart text-size mode the
     * size is also stored under the smart text-size key.
     */
    private void onPrintSettingChanged(Integer textSize) {
        refreshPreview(false);
        if (viewModel.isSmartTextSize()) {
            PrinterPreferences.put(PrinterPreferences.getSmartTextSizeKey(), textSize);
        }
    }

    /**
     * updatePreviewSize runs before the listener check, so the size is updated even when the toast
     * is skipped; the refresh happens only together with the toast.
     */
    public void handlePrintSuccess() {
        PrintViewModel<P> printViewModel = viewModel;
        if (printViewModel == null) {
            return;
        }
        boolean triggerRefresh = printViewModel.updatePreviewSize();
        if (eventListener == null || !eventListener.shouldSkipPaperToast()) {
            showPaperSizeToast();
            if (triggerRefresh) {
                refreshPreview(true);
            }
        }
    }

    /**
     * Builds a new log for each print from account, device, function code, printer and copy
     * details; nothing is built without a view model.
     */
    public final void createPrintLog() {
        if (viewModel == null) {
            return;
        }
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        printLog = PrintLogManager.createLog(AccountUtils.getAccountId(), ConfigFlags.getUserId())
                .setSystemModel(Build.MANUFACTURER + "-" + Build.BRAND + "-" + Build.MODEL)
                .setSystemVersion(Build.VERSION.RELEASE)
                .setFunctionModule(getFunctionCode())
                .setModel(printer.getDisplayName())
                .setSn(printer.getProductCode())
                .setMac(printer.getAddress())
                .setCopies(viewModel.getPrintCount())
                .setPaperType(viewModel.getPrintTypeCode());
    }

    /**
     * Callback of the power dialog; the log must exist before doPrint so that markPrintStart and
     * markPrintEnd can stamp it.
     */
    private void trackAndPrint() {
        createPrintLog();
        doPrint();
    }

    /**
     * Shows the printing overlay, whose cancel goes to handleUnfinishedPrint, tells the view model
     * printing started, and times onRefresh between the start and end stamps; the outcome arrives
     * later in onTaskResult.
     */
    public void doPrint() {
        PrintViewModel<P> printViewModel = viewModel;
        if (printViewModel == null) {
            return;
        }
        String loadingText;
        if (printViewModel.isCancelable()) {
            loadingText = getString(AppResources.string.printing_cancellable);
        } else {
            loadingText = getString(AppResources.string.printing);
        }
        // The tracking call runs only when the view model has print history text.
        if (!TextUtils.isEmpty(viewModel.getPrintHistory())) {
            viewModel.recordBuriedPoint(requireActivity(), "1", "1", viewModel.getPrintHistory());
        }
        if (PrinterUtils.isSpecialOrSimulated()) {
            dialogManager.displayMessage(loadingText, true, AppResources.style.loading_special_print);
        } else {
            dialogManager.displayMessageDefault(loadingText, true);
        }
        viewModel.onPrintStarted();
        markPrintStart();
        viewModel.onRefresh();
        markPrintEnd();
        if (eventListener != null) {
            eventListener.onPrintStarted();
        }
    }

    public void preparePrint() {
        PrintViewModel<P> printViewModel = viewModel;
        if (printViewModel == null) {
            return;
        }
        // The check runs against the view lifecycle and answers in handlePreviewState.
        printViewModel.checkPrinterAsync(getViewLifecycleOwner(), this::handlePreviewState);
    }

    /**
     * Creates the toolbar icon, the subclass content view, the adapters, the settings sheet and
     * the dialogs that bindListeners and the observers need.
     */
    public void initViews() {
        updateButtonTint();
        if (!isEmbedded) {
            mirrorIcon = binding.toolbar.addMenuIcon(AppResources.drawable.ic_print_style);
        }

        binding.previewContainer.addView(createPreviewContentView(),
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        concentrationAdapter = new PrintContentAdapter();
        binding.printContentRecyclerView.setAdapter(concentrationAdapter);
        boolean isWidePaper = false;
        if (viewModel != null && viewModel.supportsCustomTextSize()) {
            binding.textSizeCheckBox.setVisibility(View.VISIBLE);
            binding.textSizeLineView.setVisibility(View.VISIBLE);
            settingsPanel = TextSizePanelFragment.newInstance(getChildFragmentManager(), binding.fragmentContainer);
        }
        FragmentManager fm = getChildFragmentManager();
        Paper paper = PaperManager.getSelectedPaper();
        FragmentContainerView container = binding.fragmentContainer;
        // With the default isCompactLayout this condition is always true, so a selected paper must
        // exist or requireNonNull throws; a width of 200 or more marks wide paper for the sheet.
        if (!PrinterUtils.isPaperWidthSufficient() || !isCompactLayout()) {
            Objects.requireNonNull(paper);
            if (paper.paperSize.width >= 200) {
                isWidePaper = true;
            }
        }
        printSettingsSheet = PrintSettingFragment.newInstance(fm, container, isWidePaper, !isCompactLayout());
        printSettingsSheet.setCallback(this::showMirrorTipDialog);
        dialogManager = LoadingDialog.newInstance(fm);
        paperAdapter = new PaperWidthAdapter();
        binding.paperRecyclerView.setAdapter(paperAdapter);
        // The dedicated dialog is built once here and shown from onPrintClick; its answer goes to
        // onPrinterSwitch.
        dedicatedDialog = new MessageDialog.Builder(getParentFragmentManager(), "DedicatedDialog")
                .setContentText(AppResources.string.dedicated_dialog_content)
                .setRightButtonColor(ContextCompat.getColor(AppContext.appContext,
                        AppResources.color.theme_primary))
                .setContentColor(ContextCompat.getColor(AppContext.appContext,
                        AppResources.color.text_primary))
                .setRightButtonColorByState(true)
                .setRightButtonText(AppResources.string.dedicated_dialog_confirm)
                .setTwoButtonMode(true)
                .setLeftButtonText(AppResources.string.dedicated_dialog_cancel)
                .getDialog();
        // With image adjust on, the backdrop's top is attached to the root's top instead of the
        // toolbar.
        if (showImageAdjust) {
            layoutMirrorBelow();
        }
    }

    /**
     * Shared cleanup for both dismiss paths: secure flag, hint bubble, listener notification and
     * the sheet's darkness reset.
     */
    public void dismissPreviewPanel() {
        if (!isActivitySecure) {
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (hintBubble != null) {
            hintBubble.dismiss();
        }
        if (eventListener != null) {
            eventListener.onPreviewDismissed();
        }
        if (printSettingsSheet != null) {
            printSettingsSheet.resetDarkness();
        }
    }

    /**
     * Subclasses override this; the default false enables the mirror hints and tells the settings
     * sheet it is not compact.
     */
    public boolean isCompactLayout() {
        return false;
    }

    /**
     * Skipped once the activity is gone or the fragment is being removed or detached; back
     * handling is disabled first so further presses go to the host.
     */
    public final void dismissPreview() {
        if (getActivity() == null || isRemoving() || isDetached()) {
            return;
        }
        if (backCallback != null) {
            backCallback.setEnabled(false);
        }
        if (fragmentStack != null) {
            try {
                // If detaching throws IllegalStateException the fragment is hidden with a plain
                // transaction instead.
                fragmentStack.detachFragment(this);
            } catch (IllegalStateException e) {
                getParentFragmentManager().beginTransaction().hide(this).commit();
            }
        }
        ViewGroup content =
                requireActivity().findViewById(android.R.id.content);
        // The page underneath is animated back in and the panel cleanup runs only when the content
        // view still has a child.
        if (content.getChildCount() > 0) {
            View pageContent = content.getChildAt(0);
            Animation animation = AnimationUtils.loadAnimation(requireContext(),
                    AppResources.anim.page_scale_in);
            pageContent.startAnimation(animation);
            dismissPreviewPanel();
        }
    }

    /**
     * True only for a dual-mode printer that reports itself remote.
     */
    public boolean isWifiPrinter() {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        return printer instanceof DualModePrinter && ((DualModePrinter) printer).isRemote();
    }

    public String getFunctionCode() {
        return functionCode;
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00060", "print_preview", "打印预览页");
    }

    @Override
    public String getDialogTitle() {
        return functionCode;
    }

    public abstract void onPrinterOnline();

    public abstract void onPrinterOffline();

    public abstract View createPreviewContentView();

    public abstract void updatePreviewImage(P bitmap);

    /**
     * Needs both model "M08F" and the tattoo paper type.
     */
    public final boolean isTattooPaper() {
        return PrinterUtils.isCurrentModel("M08F") && PaperManager.currentType == PaperType.TATTOO;
    }

    /**
     * The session id is cleared before the guards, so it is cleared even when nothing else
     * happens; a resumed fragment is dismissed at once, otherwise the dismiss waits for ON_RESUME
     * with a 100 ms fallback.
     */
    public void finishPreview() {
        isClosing = true;
        SessionHolder.sessionId = null;
        if (getActivity() == null || isRemoving() || isDetached()) {
            return;
        }
        if (isResumed()) {
            dismissPreview();
            return;
        }
        LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source,
                                       @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The observer removes itself before dismissing, so it fires only once.
                    getLifecycle().removeObserver(this);

                    dismissPreviewOnResume();
                }
            }
        };
        getLifecycle().addObserver(observer);
        new Handler(Looper.getMainLooper()).postDelayed(() -> onPreviewHiddenRefresh(observer), 100);
    }

    /**
     * Returns true only when the flag is still armed; a false answer re-arms it, except for Wi-Fi
     * printers, which always return false and leave it disarmed. For example, after getPendingTask
     * the first call returns false and the next returns true.
     */
    public boolean consumeResumePrintFlag() {
        if (isAutoPrint) {
            isAutoPrint = false;
            printOnResumeEnabled = false;
        }
        if (isWifiPrinter()) {
            printOnResumeEnabled = false;
            return false;
        }
        if (!printOnResumeEnabled) {
            printOnResumeEnabled = true;
            return false;
        }
        return true;
    }

    @Override
    public FeedbackData getPendingTask() {
        printOnResumeEnabled = false;
        return buildPrintData();
    }

    /**
     * Builds text such as "·3 " plus the copies string; with a concentration list it adds the
     * localized concentration word when the print level is 2 and the normal level label for any
     * other level; a missing word leaves the concentration empty.
     */
    public void updatePrintCountText(int printCount, MultipleConcentrationEntity.Concentrations concentrations) {
        if (viewModel == null) {
            return;
        }
        String localizedConcentration = "";
        if (concentrations != null && concentrations.concentrationWord != null) {
            localizedConcentration = PrinterUtils.getLocalizedConcentration(concentrations.concentrationWord);
        }
        StringBuilder builder = new StringBuilder();
        builder.append("·").append(printCount).append((" ")).append(getString(AppResources.string.copies));
        if (viewModel.hasConcentrationList()) {
            if (viewModel.getPrintLevel() != 2) {
                builder.append("、").append(getString(AppResources.string.print_level_normal));
            } else {
                builder.append("、").append(getString(AppResources.string.concentration)).append(" ").append(localizedConcentration);
            }
        }
        binding.paramText.setText(builder);
    }

    /**
     * Result of the printer check, ignored once the fragment is detached. True closes the sheet,
     * clears the print listener and shows the power dialog, which calls trackAndPrint; otherwise a
     * connected printer only gets its warnings checked and a disconnected one opens printer
     * selection.
     */
    public final void handlePreviewState(Boolean async) {
        if (!isAdded()) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        if (Boolean.TRUE.equals(async)) {
            if (printSettingsSheet != null && printSettingsSheet.isOpened()) {
                hidePrintSettings();
            }
            PrinterManager.setPrintListener(null);
            PowerDialogManager.getInstance().show(requireActivity(), getParentFragmentManager(),
                    this::trackAndPrint);
        } else if (viewModel.isPrinterConnected()) {
            if (PrinterUtils.isSpecialOrSimulated()) {
                PrinterWarningManager.checkPrinterStatusSimple(requireActivity());
            } else {
                PrinterWarningManager.checkPrinterStatus(requireActivity());
            }
        } else {
            hidePrintSettings();
            printerSelectLauncher.launch(null);
        }
    }

    /**
     * Text stays empty for tattoo A4 paper when the adapter list is known and has at most one
     * entry, and for M08F tattoo paper; special or simulated models and non-wide label paper also
     * get empty text. Otherwise a width of 580 gives the width label, " 58.0" and the unit.
     */
    public void updatePaperText(Paper paper) {
        StringBuilder paperTextBuilder = new StringBuilder();

        if ((paper.paperType != Paper.Type.TATTOO || paper.paperSize != Paper.PaperSize.A4_210X297
                || paperAdapter.getPaperList() == null || paperAdapter.getPaperList().size() > 1)
                && !isTattooPaper()) {
            if (PaperTypeUtil.isWidePaper(paper) && !PrinterUtils.isSpecialOrSimulated()) {
                paperTextBuilder.append(paper.paperSize.name);
            } else if (!PrinterUtils.isSpecialOrSimulated() && !viewModel.isLabelPaper()) {
                String value =
                        String.format(LocaleHelper.getLocale(), "%.1f", paper.paperSize.width / 10.0f);
                paperTextBuilder.append(getString(AppResources.string.paper_width)).append(" ").append(value).append(getString(AppResources.string.paper_width_unit));
            }
        }

        binding.paperCheckBox.setText(paperTextBuilder);
    }

    /**
     * Clears the cancelling state and its timer together, so the print button works at once.
     */
    @Override
    public void onReset() {
        viewModel.setCancelling(false);
        cancelCountdown();
    }

    /**
     * Four formats: tattoo size name, label paper size, the view model's pages-per-copy value
     * divided by 10 as a length, or total pages as copies times pages, each defaulting to 1 when
     * unset, so 2 copies of 3 pages shows 6.
     */
    public void updateCountText(P result) {
        if (viewModel == null) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        if (isTattooPaper()) {
            binding.paperWidthText.setVisibility(View.GONE);
            builder.append(getString(AppResources.string.tattoo_paper_format,
                    viewModel.getCurrentPaper().paperSize.name));
        } else if (viewModel.isLabelPaper()) {
            binding.paperWidthText.setVisibility(View.GONE);
            builder.append(PaperSizeUtil.getCurrentPaperSizeText());
        } else if (viewModel.isPaperSupported()) {
            int paperHeight = viewModel.getPagesPerCopy();
            String content = getString(AppResources.string.paper_length) + " " + String.format(LocaleHelper.getLocale(), "%.1f",
                    paperHeight / 10.0f) + getString(AppResources.string.paper_width_unit);
            builder.append(content);
        } else {
            int copy =
                    viewModel.getPrintNumberLiveData().getValue() == null ? 1
                            : viewModel.getPrintNumberLiveData().getValue();
            int page = viewModel.getPageCountLiveData().getValue() == null ? 1
                    : viewModel.getPageCountLiveData().getValue();
            builder.append(getString(AppResources.string.total_pages_format, copy * page));
        }

        binding.paperWidthText.setVisibility(View.GONE);
        binding.infoText.setText(builder);
    }

    /**
     * The view model decides whether the toggle is allowed; a refused toggle leaves the adapter
     * unchanged and shows the minimum-content tip.
     */
    public final void onConcentrationClick(View view, int position) {
        if (viewModel == null) {
            return;
        }
        boolean valid = viewModel.togglePrintContent(position);
        if (valid) {
            concentrationAdapter.notifySelectionChanged(position);
        } else {
            TipViews.showTipText(getString(AppResources.string.print_content_min_tip));
        }
    }

    /**
     * Same leading format as the other parameter texts, followed by the name for the print model.
     */
    public void updatePrintCountWithModel(int printCount, int printModel) {
        String printModelName = PrinterUtils.getPrintModelName(printModel);
        StringBuilder builder = new StringBuilder();
        builder.append("·").append(printCount).append(" ").append(getString(AppResources.string.copies)).append("、 ").append(printModelName);
        binding.paramText.setText(builder);
    }

    /**
     * The level or concentration part is added only when the concentration can be changed: level 2
     * shows the concentration text, any other level the normal label.
     */
    public void updateConcentrationText(int printCount, int concentration) {
        if (viewModel == null) {
            return;
        }
        String concentrationText = PrinterUtils.getConcentrationText(concentration);
        StringBuilder builder = new StringBuilder();
        builder.append("·").append(printCount).append(" ").append(getString(AppResources.string.copies));
        if (viewModel.canChangeConcentration()) {
            if (viewModel.getPrintLevel() != 2) {
                builder.append("、").append(getString(AppResources.string.print_level_normal));
            } else {
                builder.append("、").append(getString(AppResources.string.concentration)).append(" ").append(concentrationText);
            }
        }
        binding.paramText.setText(builder);
    }

    /**
     * Skipped without a view model, preview or generator; the overlay is hidden only by
     * onPreviewGenerated.
     */
    public void refreshPreview(boolean showLoading) {
        if (viewModel == null) {
            return;
        }
        if (viewModel.getPreview() == null) {
            return;
        }
        if (imageGenerator == null) {
            return;
        }
        if (showLoading) {
            showLoadingWithStyle(loadingResId);
        }
        imageGenerator.generate(this::onPreviewGenerated);
    }

    /**
     * A lost connection dismisses the loading overlay; a new connection closes the sheet for
     * high-density printers, reloads concentration and rebuilds the sheet's adapter if it is
     * added. Every branch returns false.
     */
    @Override
    public boolean onConnectionChange(boolean connected) {
        if (!connected) {
            dialogManager.dismiss();
        } else {
            if (PrinterManager.getCurrentPrinter().isHighDensity()) {
                hidePrintSettings();
            }
            if (viewModel == null) {
                return false;
            }
            viewModel.initConcentration();
            Fragment settingsFragment = printSettingsSheet;
            if (settingsFragment != null && settingsFragment.isAdded()) {
                printSettingsSheet.setupAdapter();
            }
        }
        return false;
    }

    /**
     * Change confirmation callback: only a true answer closes the card and applies the paper.
     */
    public final void onChangePaperConfirmed(Paper paper, Boolean result) {
        if (result) {
            binding.paperCardView.setVisibility(View.INVISIBLE);
            viewModel.changePaper(paper);
            handlePrintSuccess();
        }
    }

    /**
     * Only after the settings sheet has been shown at least once, and only when custom text size
     * and preview are both supported, is the text-size box checked, which opens its panel.
     */
    public void showPrintSettingsIfNeeded() {
        if (viewModel == null) {
            return;
        }
        if (!SpUtils.getBoolean("Printer", "showPrintSettings", false)) {
            return;
        }
        if (viewModel.supportsCustomTextSize() && viewModel.isPreviewSupported()) {
            if (!binding.textSizeCheckBox.isChecked()) {
                binding.rootView.post(this::checkPrintCheckbox);
            }
        }
    }

    /**
     * The same enter or exit animation is used for every transition.
     */
    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return AnimationUtils.loadAnimation(getContext(), AppResources.anim.preview_enter);
        }
        return AnimationUtils.loadAnimation(getContext(), AppResources.anim.preview_exit);
    }

    /**
     * Removes the back callback, disposes pending subscriptions and stops the countdown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        disposables.dispose();
        cancelCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screenshots are blocked while the preview is resumed; dismissPreviewPanel lifts this
        // unless the activity itself is secure.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        showPrintSettingsIfNeeded();
    }

    /**
     * -1 means no position; when editing is supported the paper is changed only after the
     * confirmation dialog answers true, and the card is hidden in either case.
     */
    public final void onPaperChanged(int position) {
        if (position == -1) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        Paper paper = (Paper) paperAdapter.getPaperList().get(position);
        if (viewModel.isEditingSupported()) {
            MessageDialog.Builder builder = new MessageDialog.Builder(getParentFragmentManager(),
                    "ChangePaperConfirmDialog");
            builder.dialog.titleText = getString(AppResources.string.change_paper_title);
            builder.dialog.contentText = getString(AppResources.string.change_paper_content, paper.paperSize.name);
            changePaperDialog = builder.dialog;
            changePaperDialog.setResultCallback((result) -> {
                onChangePaperConfirmed(paper, result);
            });
            changePaperDialog.showIfNotShown();
            binding.paperCardView.setVisibility(View.INVISIBLE);
        } else {
            binding.paperCardView.setVisibility(View.INVISIBLE);
            viewModel.changePaper(paper);
            handlePrintSuccess();
        }
    }

    /**
     * Only touches the box when custom text size and preview are both supported.
     */
    public final void updateCheckState(boolean isChecked) {
        if (viewModel == null) {
            return;
        }
        if (viewModel.supportsCustomTextSize() && viewModel.isPreviewSupported()) {
            binding.textSizeCheckBox.setChecked(isChecked);
        }
    }

    /**
     * Closes the overlay, saves the log, updates the view model and listener, and on success
     * reports details and may start auto print; it returns the given result only when no view
     * model is bound and false otherwise.
     */
    @Override
    public boolean onTaskResult(boolean success) {
        if (viewModel == null) {
            return success;
        }
        dialogManager.dismiss();
        markPrintResult(success);
        viewModel.onPrintFinished(success);
        if (eventListener != null) {
            eventListener.onPrintResult(success);
        }
        String currentTimeStamp = IdGenerator.generate();
        if (success) {
            viewModel.reportPrintDetails(functionName, true);
            viewModel.reportPrintSize();
            initAutoPrint();
        }
        viewModel.reportPrintResult(functionName, success, source, recallSource, requestId, currentTimeStamp);
        return false;
    }

    /**
     * Attaches the backdrop's top to the root's top; layoutSettingsBelow attaches it to the
     * toolbar's top instead.
     */
    public final void layoutMirrorBelow() {
        ConstraintLayout layout = binding.rootView;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.connect(binding.backgroundView.getId(), ConstraintSet.TOP, layout.getId(), ConstraintSet.TOP, 0);
        constraintSet.applyTo(layout);
    }

    public final void layoutSettingsBelow() {
        ConstraintLayout layout = binding.rootView;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.connect(binding.backgroundView.getId(), ConstraintSet.TOP,
                binding.toolbar.getId(), ConstraintSet.TOP, 0);
        constraintSet.applyTo(layout);
    }

    public void setSource(String mSource) {
        source = mSource;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    /**
     * Result of the dedicated dialog: true opens the settings sheet, false continues the print.
     */
    public final void onPrinterSwitch(Boolean isSwitchPrinter) {
        if (isSwitchPrinter) {
            showPrintSettingsPanel();
        } else {
            resetPrintState();
        }
    }

    /**
     * Also stores the name as the session id, which finishPreview clears.
     */
    public void setFunctionName(String name) {
        functionName = name;
        SessionHolder.sessionId = name;
        Logger2.tag("PreviewFragment==").log("functionName==%s", new Object[]{name});
    }

    public void setActivitySecure(boolean isActivitySecure) {
        this.isActivitySecure = isActivitySecure;
    }

    public void setCloseOnRestored(boolean closeOnRestored) {
        this.isCloseOnRestored = closeOnRestored;
    }

    /**
     * Start and end stamps surround onRefresh in doPrint and are skipped when no log was created.
     */
    public void markPrintStart() {
        if (printLog != null) {
            printLog.setHandleImgBeginTime(System.currentTimeMillis());
        }
    }

    public void markPrintEnd() {
        if (printLog != null) {
            printLog.setHandleImgEndTime(System.currentTimeMillis()).setHandleResult(true);
        }
    }

    /**
     * Saves the log once the print result is known.
     */
    public final void markPrintResult(boolean success) {
        if (printLog != null) {
            printLog.setPrintCompleteResult(success).setPrintEndTime(System.currentTimeMillis());
            PrintLogManager.saveLog(printLog);
        }
    }

    /**
     * Delivers the preview payload through the callback; the callers hide the loading overlay only
     * inside that callback.
     */
    public interface ImageGenerator<P> {
        void generate(androidx.core.util.Consumer<P> callback);
    }

    /**
     * Every hook has a default, so listeners implement only what they need; the toast is skipped
     * only when shouldSkipPaperToast returns true.
     */
    public interface PreviewListener {

        default boolean shouldSkipPaperToast() {
            return false;
        }

        default void onPrintResult(boolean success) {
        }

        default void onPrintRequested() {
        }

        default void onPreviewDismissed() {
        }

        default void onPrintStarted() {
        }
    }
}
