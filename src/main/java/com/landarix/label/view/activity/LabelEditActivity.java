/*
 * Runs the label editor screen. A label comes from the view model if it already holds one, else
 * from the intent's Parcelable label, else from a saved history id, else it is created new.
 * LiveData observers then keep the canvas view, the rulers, the function menu and a set of bottom
 * panels in step with the edit view model. At most one panel is tracked in currentPanel: opening
 * one closes the previous and hides the toolbar, and the toolbar returns once closing leaves none
 * current. Saving runs 250 ms later behind a loading dialog and can chain a follow-up such as
 * finishing. Printing checks the printer, renders the canvas in print mode to a bitmap and passes
 * it to the print view model, and completion arrives in onTaskResult.
 */
package com.landarix.label.view.activity;

import printer.status.PrinterEventListener;

import app.sensors.PageDataFactory;

import label.adapter.FunctionPageAdapter;

import label.adapter.IndicatorAdapter;

import dialog.EmptyElementDialog;
import dialog.QuitSaveDialog;

import resources.AppResources;

import app.label.panel.BarcodePanelFragment;
import app.label.panel.FramePanelFragment;
import app.label.panel.LabelPanelFragment;
import app.label.panel.LabelPrintPanelFragment;
import app.label.panel.LengthPanelFragment;
import app.label.panel.StickerPanelFragment;
import app.label.panel.TextPanelFragment2;
import app.label.panel.WidthPanelFragment;

import app.common.FragmentSwitcher;

import app.power.PowerDialogManager;

import label.layout.LabelLayout;

import album.picker.AlbumPicker;

import app.dialog4.LoadingDialog;

import app.image.TipViews;
import com.landarix.basiclib.util.BitmapUtils;

import app.viewer.IntentFactory;

import logreport.FeedbackData;

import app.printer3.PrinterManager;

import printer3.BasePrinter;

import printer.sdk.PrinterPreferences;

import app.pagecategory.PageCategoryEditPho;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.label.databinding.LabelEditActivityBinding;
import com.landarix.label.model.entity.Frame;
import com.landarix.label.model.entity.Function;
import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.label.model.entity.element.ImageElement;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.StickerElement;
import com.landarix.label.model.entity.element.TextElement;
import com.landarix.label.vm.LabelEditViewModel;
import com.landarix.label.vm.LabelPrintViewModel;
import com.landarix.ocr.view.activity.OcrCameraActivity;
import com.landarix.printer.connect.view.activity.SelectPrinterActivity;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The overridden onConnectionChange, onTaskResult, getPageData, getDialogTitle and getPendingTask
 * are the hooks this class supplies for printer events, screen tracking and feedback reports; the
 * rest is activity and view wiring.
 */
@SuppressLint("NotifyDataSetChanged")
@QAPMInstrumented
public class LabelEditActivity extends BaseActivity<LabelEditActivityBinding> implements PrinterEventListener, ScreenTrackAction, PageCategoryEditPho  {

    /**
     * Intent extra keys: EXTRA_LABEL holds a Parcelable Label and EXTRA_HISTORY_ID a history id
     * string, and initParams checks them in that order.
     */
    public static final String EXTRA_LABEL = "label";
    public static final String EXTRA_HISTORY_ID = "historyId";

    /**
     * viewModel owns the label and its elements; printViewModel is linked to it at the end of
     * initParams and reads the label from it when printing.
     */
    public LabelEditViewModel viewModel;
    public LabelPrintViewModel printViewModel;

    /**
     * menuAdapter pages through viewModel.getFunctions(); thumbnailAdapter gets one indicator per
     * menu page and follows the pager's selected page.
     */
    public FunctionPageAdapter menuAdapter;
    public IndicatorAdapter thumbnailAdapter;

    /**
     * The one open panel, or null; setPanel, restorePanel, closePanel and onPanelClosed write it,
     * and back handling and onCloseClick read it.
     */
    public LabelPanelFragment<?> currentPanel;
    /**
     * layoutPanel opens from btnWidth and by default for a new label; selectPanel opens from
     * btnLength and turns canvas selection off while open; textPanel opens when a text element is
     * selected.
     */
    public WidthPanelFragment layoutPanel;
    public LengthPanelFragment selectPanel;
    public TextPanelFragment2 textPanel;

    /**
     * functionPanel opens from menu function 2; stickerPanel and barcodePanel open when a sticker
     * or barcode element is selected.
     */
    public FramePanelFragment functionPanel;
    public StickerPanelFragment stickerPanel;
    public BarcodePanelFragment barcodePanel;

    /**
     * elementPanel is the panel shown with preview mode; its print click runs
     * checkPrinterAndPrint. exitDialog asks before leaving with unsaved changes, saveDialog
     * appears before preview when the label has a barcode, and loadingDialog covers saving,
     * loading and printing.
     */
    public LabelPrintPanelFragment elementPanel;
    public QuitSaveDialog exitDialog;
    public EmptyElementDialog saveDialog;
    public LoadingDialog loadingDialog;

    /**
     * cropHelper picks or captures an image, crops it in LabelCropActivity and passes the paths to
     * onImagePicked; historyLauncher returns a history id and printerLauncher whether a printer
     * connected.
     */
    public AlbumPicker cropHelper;
    public ActivityResultLauncher<Void> historyLauncher;
    public ActivityResultLauncher<Void> printerLauncher;

    /**
     * True only when initParams created a fresh label; onCreate reads it once to open the default
     * panel.
     */
    public boolean isNewLabel;
    /**
     * Toolbar menu text that shows the printer connection state and opens printer selection.
     */
    public TextView printButton;

    /**
     * No extras, so initParams creates a new label unless the view model already holds one.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LabelEditActivity.class);
    }

    public static Intent newLabelIntent(Context context, Label label) {
        return new Intent(context, LabelEditActivity.class)
                .putExtra(EXTRA_LABEL, label);
    }

    public static Intent newHistoryIntent(Context context, String historyId) {
        return IntentFactory.newIntent(context, LabelEditActivity.class, EXTRA_HISTORY_ID, historyId);
    }

    /**
     * Width and length are rounded up to whole units before formatting, so 39.2 shows as 40; the
     * same two strings fill both buttons and, joined by two spaces, the tvSize text used in fold
     * and preview modes.
     */
    private void updateSizeText() {
        Label label = viewModel.getLabel();
        int lw = (int) Math.ceil(label.width);
        int ll = (int) Math.ceil(label.length);
        String widthText = getString(AppResources.string.label_width) + "：" + LabelLayout.formatSize(lw);
        String lengthText = getString(AppResources.string.label_length) + "：" + LabelLayout.formatSize(ll);

        binding.btnWidth.setText(widthText);
        binding.btnLength.setText(lengthText);
        binding.tvSize.setText(String.format("%s  %s", widthText, lengthText));
    }

    @Override
    public void initParams() {
        // The view model's own label wins, so its elements are reloaded rather than replaced.
        // loadHistory is asynchronous, so the label stays null until onLoadHistoryResult arrives,
        // and refreshLabelUi returns early in the meantime.
        Intent intent = getIntent();
        Label label = intent.getParcelableExtra(EXTRA_LABEL);
        String historyId = intent.getStringExtra(EXTRA_HISTORY_ID);

        viewModel = getViewModel(LabelEditViewModel.class);
        if (viewModel.getLabel() != null) {
            viewModel.reloadElements(this);
        } else if (label != null) {
            viewModel.applyLabel(this, label);
        } else if (!TextUtils.isEmpty(historyId)) {
            loadHistory(historyId);
        } else {
            viewModel.createNewLabel();
            isNewLabel = true;
        }

        // Linked after the edit view model's label source is settled.
        printViewModel = getViewModel(LabelPrintViewModel.class);
        printViewModel.setEditViewModel(viewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Launchers are registered first, since activity result registration must happen before
        // the activity starts. Views, panels and dialogs come next because bindListeners attaches
        // to them, and observers come last so their callbacks find everything built; initViews
        // also reads viewModel and printViewModel, which initParams assigns.
        initLaunchers();
        initViews();
        bindListeners();
        observeViewModel();

        // 新标签默认打开排版面板
        if (isNewLabel && savedInstanceState == null) {
            // Posted so the panel opens after the first layout pass; a recreated activity has
            // savedInstanceState and skips it.
            binding.getRoot().post(this::openDefaultPanel);
        }
        QAPMAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 获取 OCR 识别结果，并添加为文本元素
        String ocrResult = intent.getStringExtra("ocrResult");
        // A missing or empty result is ignored, and a rejected add shows the failure tip.
        if (!TextUtils.isEmpty(ocrResult)) {
            if (!viewModel.addText(this, ocrResult)) {
                TipViews.showTipRes(AppResources.string.add_element_failed);
            }
        }
    }

    private void initLaunchers() {
        // The crop result comes back under the "path" key of this intent.
        Intent cropIntent = new Intent(this, LabelCropActivity.class);
        // 图片选择回调
        cropHelper = new AlbumPicker(this, this::onImagePicked)
                .setCaptureEnableAndPreview(true, true)
                .setCrop(cropIntent, "path");

        // 历史标签选择结果
        historyLauncher = registerForActivityResult(
                new LabelHistoryActivity.HistoryIdContract(),
                this::loadHistoryIfPresent);

        // 打印机选择结果，连接成功后刷新打印机按钮
        printerLauncher = registerForActivityResult(
                new SelectPrinterActivity.SelectPrinterContract(),
                this::onPrinterConnectChanged);
    }

    /**
     * Builds the toolbar button, the function menu with its indicator starting on page 0, the
     * panels and the dialogs, then draws the current label if one exists yet.
     */
    private void initViews() {
        SystemBarUtils.setStatusBarColor2(this, getColor(AppResources.color.status_bar));
        printButton = binding.toolbar.addMenuText(AppResources.string.connect_printer);
        updatePrintButton();

        // Bounds the values the fold spacing picker can pass to onSelectionChanged to 10 through
        // 200.
        binding.vFoldSpacing.setRange(10, 200);

        menuAdapter = new FunctionPageAdapter(viewModel.getFunctions());
        binding.vpFunctionPager.setAdapter(menuAdapter);
        thumbnailAdapter = new IndicatorAdapter(menuAdapter.getItemCount());
        binding.rvFunctionIndicator.setAdapter(thumbnailAdapter);
        thumbnailAdapter.setSelectedPosition(0);

        // 初始化各功能面板
        FragmentManager fm = getSupportFragmentManager();
        // All panels share one switcher over the fragmentPanel container, so their open and close
        // calls swap fragments in the same place.
        FragmentSwitcher switcher = new FragmentSwitcher(fm, binding.fragmentPanel);
        layoutPanel = WidthPanelFragment.newInstance(switcher);
        selectPanel = LengthPanelFragment.create(switcher);
        textPanel = TextPanelFragment2.newInstance(switcher);
        functionPanel = FramePanelFragment.newInstance(switcher);
        stickerPanel = StickerPanelFragment.newInstance(switcher);
        barcodePanel = BarcodePanelFragment.newInstance(switcher);
        elementPanel = LabelPrintPanelFragment.newInstance(switcher);

        // 初始化各对话框
        exitDialog = QuitSaveDialog.show(fm);
        saveDialog = EmptyElementDialog.show(fm);
        loadingDialog = LoadingDialog.newInstance(fm);
        // 刷新标签界面
        refreshLabelUi();
    }


    /**
     * Wires the buttons: ivMenuDelete deletes the selected element, ivMenuLeft and ivMenuRight
     * move it by -1 and +1, btnPrint leads to preview and the print panel, and btnSave saves the
     * label.
     */
    private void bindListeners() {
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        printButton.setOnClickListener(this::onPrinterClick);
        // Tapping the edit area around the canvas clears the selection and closes any panel except
        // selectPanel, which stays open.
        binding.labelEditAreaView.setOnClickListener(this::onCloseClick);
        binding.ivMenuDelete.setOnClickListener(this::onPrintClick);
        binding.ivMenuLeft.setOnClickListener(this::onPrevPageClick);
        binding.ivMenuRight.setOnClickListener(this::onNextPageClick);

        binding.labelView.setOnSizeChangeListener(this::onSizeChanged);
        binding.labelView.addOnSelectedChangeListener(this::onPageIndexSelected);

        binding.btnWidth.setOnClickListener(this::onTextPanelClick);
        binding.btnLength.setOnClickListener(this::onSelectPanelClick);

        ViewPager2 viewPager = binding.vpFunctionPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private void updateIndicator(int position) {
                thumbnailAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                // Posted so the indicator changes after the current layout pass; the
                // instrumentation calls only bracket it.
                binding.rvFunctionIndicator.post(() -> updateIndicator(position));
                QAPMActionInstrumentation.onPageSelectedExit();
            }
        });

        menuAdapter.setOnFunctionClickListener(this::onMenuFunctionClick);
        binding.vFoldSpacing.setOnSelectedChangeListener(this::onSelectionChanged);

        binding.btnHistory.setOnClickListener(this::onHistoryClick);
        binding.btnPrint.setOnClickListener(this::onSaveClick);
        binding.btnSave.setOnClickListener(this::onPreviewClick);

        // Each text edit reports the element's index so the ruler scrolls to it after the edit
        // lays out.
        textPanel.setOnTextEditListener(this::scheduleRulerPosition);

        // All seven panels report closing to onPanelClosed, which restores the toolbar and undoes
        // panel-specific modes.
        layoutPanel.setCloseListener(this::onPanelClosed);
        selectPanel.setCloseListener(this::onPanelClosed);
        textPanel.setCloseListener(this::onPanelClosed);
        functionPanel.setCloseListener(this::onPanelClosed);
        stickerPanel.setCloseListener(this::onPanelClosed);
        barcodePanel.setCloseListener(this::onPanelClosed);
        elementPanel.setCloseListener(this::onPanelClosed);

        elementPanel.setOnPrintClickListener(this::checkPrinterAndPrint);

        exitDialog.setButtonClickListener(new QuitSaveDialog.ButtonClickListener() {

            private void finishActivity() {
                LabelEditActivity.this.finish();
            }

            @Override
            public void onSave() {
                // Saving finishes the activity only if it succeeds, because onPrintFinished runs
                // the action only then.
                closePanelDelayed(this::finishActivity);
            }

            @Override
            public void onCancel() {
                // Leaves without saving.
                LabelEditActivity.this.finish();
            }
        });

        saveDialog.setEventListener(new EmptyElementDialog.EventListener() {
            @Override
            public void onConfirm() {
                // Continues the same path onSaveClick takes when there is no barcode.
                enterPreviewMode();
                setPanel(elementPanel);
            }

            @Override
            public void onCancel() {
                // Selects the label's first barcode element on the canvas instead of going on.
                binding.labelView.selectPosition(viewModel.indexOfBarcode());
            }
        });

        // Enabled from the start, so this replaces the default back behavior: an open panel is
        // closed first, then unsaved changes raise the exit dialog, and only otherwise does the
        // activity finish.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (currentPanel != null) {
                    binding.labelView.clearSelection();
                    closePanel();
                } else if (viewModel.hasUnsavedChanges()) {
                    exitDialog.showDialog();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * getAddedIndex inserts a canvas item, getUpdatedIndex refreshes one, getRemovedIndex and
     * getRemovedIndices remove one or several, and getRefreshData redraws all; the handler names
     * don't describe these actions.
     */
    private void observeViewModel() {
        viewModel.getSelectedElement().observe(this, this::onElementSelected);
        viewModel.getLabelData().observe(this, this::onLabelUpdated);
        viewModel.getFrameData().observe(this, this::onFrameChanged);
        viewModel.getAddedIndex().observe(this, this::onSpacingChanged);
        viewModel.getUpdatedIndex().observe(this, this::onRotationChanged);
        viewModel.getRemovedIndex().observe(this, this::onScaleChanged);
        viewModel.getRemovedIndices().observe(this, this::updateLabelList);
        viewModel.getRefreshData().observe(this, this::onRefreshRequested);
    }

    /**
     * Each click handler calls ClickUtil.handleClick first and reports the click for tracking on
     * every exit, early returns included.
     */
    @SensorsDataInstrumented
    private void onBackClick(View v) {
        ClickUtil.handleClick(v);
        // 标签是否有变化
        if (viewModel.hasUnsavedChanges()) {
            exitDialog.showDialog();
        } else {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens layoutPanel and clears the selection in both the view model and the canvas.
     */
    @SensorsDataInstrumented
    private void onTextPanelClick(View v) {
        ClickUtil.handleClick(v);
        setPanel(layoutPanel);
        viewModel.clearSelection();
        binding.labelView.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSelectPanelClick(View v) {
        ClickUtil.handleClick(v);
        setPanel(selectPanel);
        viewModel.clearSelection();
        // Canvas selection stays off until onPanelClosed sees a LengthPanelFragment close.
        binding.labelView.setSelectable(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onHistoryClick(View v) {
        ClickUtil.handleClick(v);
        binding.labelView.clearSelection();
        historyLauncher.launch(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Saves nothing: it blocks labels made only of barcodes, routes labels with any barcode
     * through saveDialog (indexOfBarcode returns -1 when there is none), and otherwise enters
     * preview with the print panel.
     */
    @SensorsDataInstrumented
    private void onSaveClick(View v) {
        ClickUtil.handleClick(v);
        binding.labelView.clearSelection();
        if (viewModel.allElementsBarcode()) {
            TipViews.showTipText(getString(AppResources.string.print_not_allowed));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // 判断标签是否有条码元素
        if (viewModel.indexOfBarcode() != -1) {
            saveDialog.showDialog();
        } else {
            enterPreviewMode();
            setPanel(elementPanel);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Saves the label with no follow-up action.
     */
    @SensorsDataInstrumented
    private void onPreviewClick(View v) {
        ClickUtil.handleClick(v);
        closePanelDelayed(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrinterClick(View v) {
        ClickUtil.handleClick(v);
        printerLauncher.launch(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        ClickUtil.handleClick(v);
        binding.labelView.clearSelection();
        if (currentPanel != selectPanel) {
            closePanel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Deletes the currently selected element.
     */
    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.handleClick(v);
        viewModel.deleteSelectedElement(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrevPageClick(View v) {
        // Ignored while the canvas is still animating a move, so moves can't overlap.
        if (binding.labelView.isMoving()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // A null result means no move happened; otherwise the two values are passed to moveItem as
        // its two positions.
        int[] snapshot = viewModel.moveElement(-1);
        if (snapshot != null) {
            binding.labelView.moveItem(snapshot[0], snapshot[1]);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNextPageClick(View v) {
        if (binding.labelView.isMoving()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int[] snapshot = viewModel.moveElement(1);
        if (snapshot != null) {
            binding.labelView.moveItem(snapshot[0], snapshot[1]);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs when the canvas size changes. Auto-length labels take their length from the canvas
     * width converted from pixels to millimetres, then the size text and the ruler limits follow
     * the label width. It does nothing before a label exists.
     */
    private void onSizeChanged() {
        Label label = viewModel.getLabel();
        if (label == null) {
            return;
        }

        // 自动长度时根据画布宽度设置长度
        if (label.isAuto) {
            float canvasWidthMm = SystemBarUtils.pxToMmFloat(binding.labelView.getWidth());
            viewModel.setLength(canvasWidthMm);
        }

        // 更新尺寸文字
        updateSizeText();

        // 调整刻度尺
        binding.labelEditAreaView.updateScaleLimits(label.width);
    }

    private void updateLabelList(List<Integer> indices) {
        binding.labelView.removeItems(indices);
    }

    /**
     * Redraws every canvas item, then resets the ruler's menu position after that redraw has laid
     * out.
     */
    public final void onRefreshRequested(Void ignored) {
        binding.labelView.refreshAll();
        binding.labelView.post(this::resetRuler);
    }

    private void resetRuler() {
        binding.labelEditAreaView.updateMenuPosition(false, false);
    }

    /**
     * A dropped connection also dismisses the loading dialog so a pending print doesn't leave it
     * up.
     */
    @Override
    public boolean onConnectionChange(boolean isConnected) {
        updatePrintButton();
        if (!isConnected && loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        return false;
    }

    /**
     * On failure a new label is created only when none exists, as when the intent's history id
     * fails to load; a failed pick from the history screen keeps the current label. The loading
     * dialog is dismissed either way.
     */
    public final void onLoadHistoryResult(Boolean success) {
        if (success) {
            refreshLabelUi();
        } else {
            TipViews.showTipRes(AppResources.string.load_history_failed);
            if (viewModel.getLabel() == null) {
                viewModel.createNewLabel();
                refreshLabelUi();
            }
        }
        dismissLoading();
    }

    private void openDefaultPanel() {
        setPanel(layoutPanel);
    }

    /**
     * Opens the panel and records it without touching toolbar visibility; setPanel uses it after
     * an animated close.
     */
    public final void restorePanel(LabelPanelFragment<?> panel) {
        panel.open();
        currentPanel = panel;
    }

    /**
     * Selecting the open panel again does nothing. Switching to textPanel while the keyboard shows
     * waits for the old panel's animated close, and currentPanel keeps the old panel until then;
     * other switches close the old panel at once, open the new one and hide the toolbar.
     */
    public final void setPanel(LabelPanelFragment<?> panel) {
        if (currentPanel == panel) {
            return;
        }
        if (currentPanel != null) {
            if (panel == textPanel && KeyboardUtils.isKeyboardVisible(this)) {
                currentPanel.closeAnimated(() -> restorePanel(panel));
                return;
            }
            currentPanel.close();
        }

        panel.open();
        currentPanel = panel;
        binding.toolbar.setVisibility(View.GONE);
    }

    public final void closePanel() {
        if (currentPanel != null) {
            currentPanel.close();
            currentPanel = null;
        }
    }

    /**
     * Shows loading and clears the selection; after 250 ms it saves the label with a preview taken
     * from the canvas. It doesn't close the current panel.
     */
    public final void closePanelDelayed(Runnable action) {
        showDefaultLoading();
        binding.labelView.clearSelection();
        binding.labelView.postDelayed(() -> validateLabelThen(action), 250);
    }

    public final void validateLabelThen(Runnable action) {
        viewModel.saveLabelWithPreview(this, binding.labelView, success ->
                onPrintFinished(action, success));
    }

    /**
     * Runs the follow-up action only on success, then dismisses the loading.
     */
    public final void onPrintFinished(Runnable action, Boolean success) {
        // The result tip shows for both outcomes, before any follow-up runs.
        TipViews.showTipRes(success
                ? AppResources.string.save_success
                : AppResources.string.save_failed);

        if (action != null && success) {
            action.run();
        }
        dismissLoading();
    }

    /**
     * Only non-fold labels swap the width and length buttons for the combined size text, since
     * refreshLabelUi already shows that text for fold labels; the edit area and canvas both switch
     * mode.
     */
    public final void enterPreviewMode() {
        if (!viewModel.getLabel().isFold) {
            binding.groupWidthLength.setVisibility(View.GONE);
            binding.tvSize.setVisibility(View.VISIBLE);
        }
        binding.labelEditAreaView.setIsPreviewMode(true);
        binding.labelView.setIsPreviewMode(true);
    }

    /**
     * Undoes enterPreviewMode; onPanelClosed calls it when the print panel closes.
     */
    public final void exitPreviewMode() {
        if (!viewModel.getLabel().isFold) {
            binding.groupWidthLength.setVisibility(View.VISIBLE);
            binding.tvSize.setVisibility(View.GONE);
        }
        binding.labelEditAreaView.setIsPreviewMode(false);
        binding.labelView.setIsPreviewMode(false);
    }

    /**
     * Returns early while no label exists. Fold labels hide the function menu and show the spacing
     * picker set to the label's foldSpacing; other labels show the width and length buttons and
     * the menu and refresh it.
     */
    public final void refreshLabelUi() {
        Label label = viewModel.getLabel();
        if (label == null) {
            return;
        }
        binding.labelEditAreaView.setInitialScale(label.width);
        binding.labelEditAreaView.setMenuEnable(!label.isFold);
        binding.labelView.setLabel(label);
        updateSizeText();
        if (!label.isFold) {
            binding.groupWidthLength.setVisibility(View.VISIBLE);
            binding.tvSize.setVisibility(View.GONE);
            binding.groupFunction.setVisibility(View.VISIBLE);
            binding.vFoldSpacing.setVisibility(View.GONE);
            menuAdapter.notifyDataSetChanged();
        } else {
            binding.groupWidthLength.setVisibility(View.GONE);
            binding.tvSize.setVisibility(View.VISIBLE);
            binding.groupFunction.setVisibility(View.GONE);
            binding.vFoldSpacing.setVisibility(View.VISIBLE);
            binding.vFoldSpacing.setValue(label.foldSpacing);
        }
    }

    /**
     * A cancelled or failed selection leaves the button as it was.
     */
    private void onPrinterConnectChanged(boolean isConnected) {
        if (isConnected) {
            updatePrintButton();
        }
    }

    public final void showLoadingDialog() {
        loadingDialog.displayMessageDefault(getString(printersdk.AppResources.string.loading), true);
    }

    /**
     * A null list means nothing was picked; only the first path is added.
     */
    private void onImagePicked(List<String> paths) {
        if (paths == null) {
            return;
        }
        String path = paths.get(0);
        if (!viewModel.addImage(this, path)) {
            TipViews.showTipRes(AppResources.string.add_element_failed);
        }
    }

    /**
     * Ids 1, 3 and 5 add an element and report failure through isSuccess; ids 2, 4 and 6 open a
     * panel, the image picker or the camera and leave it true; 7 toggles orientation with its own
     * tip and returns early. Any other id does nothing.
     */
    public final void onMenuFunctionClick(TextView view, Function item) {
        boolean isSuccess = true;
        switch (item.id) {
            case 1: // 文字
                isSuccess = viewModel.addText(this, null);
                break;
            case 2: // 标签框
                setPanel(functionPanel);
                break;
            case 3: // 贴纸
                isSuccess = viewModel.addSticker(this);
                break;
            case 4: // 图片
                cropHelper.start();
                break;
            case 5: // 条码
                isSuccess = viewModel.addBarcode(this);
                break;
            case 6: // 识别
                // 跳转 OCR 相机识别
                startActivity(OcrCameraActivity.createIntent(this, LabelOcrResultActivity.createIntent(this)));
                break;
            case 7: // 旋转
                if (viewModel.toggleOrientation(this)) {
                    menuAdapter.notifyDataSetChanged();
                } else {
                    TipViews.showTipRes(AppResources.string.toggle_orientation_failed);
                }
                return;
        }
        if (!isSuccess) {
            TipViews.showTipRes(AppResources.string.add_element_failed);
        }
    }

    /** The fold spacing picker's value (the canvas's selection goes through onPageIndexSelected). */
    public final void onSelectionChanged(int spacing) {
        viewModel.setFoldSpacing(spacing);
    }

    /**
     * Scrolls the edit area so the element at this index is in view.
     */
    public final void setRulerPosition(int selectIdx) {
        binding.labelEditAreaView.scrollToEditPosition(selectIdx);
    }

    /**
     * Posted so the scroll uses the layout after the edit has been applied.
     */
    public final void scheduleRulerPosition(int selectedIndex) {
        binding.labelEditAreaView.post(() -> setRulerPosition(selectedIndex));
    }

    public final void checkPrinterAndPrint() {
        // Idle connected printer: show the power dialog, which starts printing afterwards. Busy:
        // run the status check. Otherwise: open printer selection.
        if (printViewModel.isPrinterConnected() && !printViewModel.isPrinterBusy()) {
            PowerDialogManager.getInstance().show(this, getSupportFragmentManager(), this::startPrint);
        } else if (printViewModel.isPrinterConnected()){
            PrinterWarningManager.checkPrinterStatus(this);
        } else {
            printerLauncher.launch(null);
        }
    }

    /**
     * The order matters: the loading dialog shows, the preview is brought up to date, the canvas
     * switches to print mode, and rendering is posted so it captures the canvas after it redraws
     * in that mode.
     */
    public final void startPrint() {
        showLoadingDialog();
        // 检测刷新预览图
        viewModel.updatePreview(binding.labelView);
        // 设置为打印模式
        binding.labelView.setIsPrintMode(true);
        binding.labelView.post(this::printBitmap);
    }

    public final void printBitmap() {
        // Renders the canvas off the main path and hands the bitmap, or null, to
        // onPrintBitmapReady.
        printViewModel.renderPreviewAsync(this, binding.labelView, this::onPrintBitmapReady);
    }

    public final void onPrintBitmapReady(Bitmap bitmap) {
        // Print mode is turned off first whatever the outcome, so the canvas returns to editing
        // looks.
        binding.labelView.setIsPrintMode(false);
        // On success the loading dialog stays up until onTaskResult or a disconnect dismisses it;
        // only a failed render dismisses it here.
        if (bitmap != null) {
            printViewModel.trackPrintStart();
            printViewModel.startPrint(bitmap);
            printViewModel.savePrintBitmap(bitmap);
            viewModel.printLabel();
        } else {
            TipViews.showTipRes(AppResources.string.print_image_failed);
            loadingDialog.dismissDialog();
        }
    }

    // 根据当前位置启用前后切换按钮
    public final void updatePageButtons(int position) {
        binding.ivMenuLeft.setEnabled(position > 0);
        // With three elements lastIndex is 2, so position 0 disables left and position 2 disables
        // right; a single element disables both.
        int lastIndex = viewModel.getElements().size() - 1;
        binding.ivMenuRight.setEnabled(position < lastIndex);
    }

    public final void onPageIndexSelected(int position) {
        viewModel.selectElement(position);
        // Posted so the buttons update after the menu's layout pass.
        binding.rlMenu.post(() -> updatePageButtons(position));
    }

    /**
     * Text, sticker and barcode elements open their panels; an image element keeps its selection
     * with no panel change; anything else, null included, clears the canvas selection.
     */
    public final void onElementSelected(LabelElement element) {
        if (element instanceof TextElement) {
            setPanel(textPanel);
        } else if (element instanceof StickerElement) {
            setPanel(stickerPanel);
        } else if (element instanceof BarcodeElement) {
            setPanel(barcodePanel);
        } else if (!(element instanceof ImageElement)) {
            binding.labelView.clearSelection();
        }
    }

    public final void onLabelUpdated(Label label) {
        // Re-lays out the canvas and refreshes the menu for the updated label.
        binding.labelView.updateLayout();
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create("ph00084", "labels_edit", "标签宝盒编辑页");
    }

    @Override
    public String getDialogTitle() {
        // Returns "024" for the four listed model names and "016" for any other; getPendingTask
        // reports it as the function module.
        switch (PrinterPreferences.getCurrentModel()) {
            case "P3100D":
            case "P3100J":
            case "P3100DJ":
            case "P3100":
                return "024";
            default:
                return "016";
        }
    }

    public final void onFrameChanged(Frame frame) {
        binding.labelView.updateFrame();
    }

    public final void onSpacingChanged(Integer index) {
        binding.labelView.insertItem(index);
    }

    public final void onRotationChanged(Integer index) {
        // The menu position is recomputed after the item is refreshed.
        binding.labelView.refreshItem(index);
        binding.labelEditAreaView.updateMenuPosition(false, false);
    }

    public final void onScaleChanged(Integer index) {
        binding.labelView.removeItem(index);
    }

    /**
     * Loading shows until onLoadHistoryResult dismisses it.
     */
    public final void loadHistory(String historyId) {
        showDefaultLoading();
        viewModel.loadLabel(this, historyId,this::onLoadHistoryResult);
    }

    @Override
    public void onStart() {
        // Each lifecycle override wraps the super call with the performance monitor's start and
        // end markers; onStop reports before calling super.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Text and color both follow the current connection state.
     */
    public void updatePrintButton() {
        boolean isPrinterConnected = printViewModel.isPrinterConnected();
        printButton.setText(isPrinterConnected
                ? AppResources.string.printer_connected
                : AppResources.string.connect_printer);
        printButton.setTextColor(getColor(isPrinterConnected
                ? AppResources.color.printer_connected_text
                : AppResources.color.printer_disconnected_text));
    }

    public final void loadHistoryIfPresent(String historyId) {
        // An empty or null id from the history screen means nothing was picked.
        if (!TextUtils.isEmpty(historyId)) {
            loadHistory(historyId);
        }
    }

    /**
     * Only a close from the tracked panel clears it, turning canvas selection back on for a
     * LengthPanelFragment and leaving preview for a LabelPrintPanelFragment. A close from any
     * other panel changes nothing, and the toolbar shows whenever no panel is current.
     */
    public final void onPanelClosed(LabelPanelFragment<?> panel) {
        if (panel == currentPanel) {
            currentPanel = null;
            if (panel instanceof LengthPanelFragment) {
                binding.labelView.setSelectable(true);
            } else if (panel instanceof LabelPrintPanelFragment) {
                exitPreviewMode();
            }
        }
        if (currentPanel == null) {
            binding.toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public FeedbackData getPendingTask() {
        // The last print bitmap and preview bitmap, when present, are each compressed with a limit
        // of 300 * 1024, that is 307,200, and the returned paths are listed.
        ArrayList<String> preCompressedPaths = new ArrayList<>();
        ArrayList<String> preCompressedPrintPaths = new ArrayList<>();
        Bitmap bitmap = printViewModel.getPrintBitmap();
        if (bitmap != null) {
            preCompressedPaths.add(BitmapUtils.compress(bitmap, 300 * 1024));
        }
        Bitmap previewBitmap = printViewModel.getPreviewBitmap();
        if (previewBitmap != null) {
            preCompressedPrintPaths.add(BitmapUtils.compress(previewBitmap, 300 * 1024));
        }
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        FeedbackData data = new FeedbackData();
        data.printMasterFiles = preCompressedPaths;
        data.printPreviewFiles = preCompressedPrintPaths;

        // Print settings come from the print view model; printer name, codes, address, extra info
        // and a percentage built from getCopies come from the current printer.
        data.functionModule = getDialogTitle();
        data.paperType = printViewModel.getLabelTypeCode();
        data.paperSize = printViewModel.getPaperCode();
        data.printCopies = String.valueOf(printViewModel.getCopyCountLive().getValue());
        data.printConcentration = printViewModel.getConcentrationName();
        data.printModel = printViewModel.getStandardName();
        data.printSpeed = printViewModel.getPrintUnitLabel();

        data.bluetoothName = printer.getDisplayName();
        data.sn = printer.getProductCode();
        data.mac = printer.getAddress();
        data.firmwareVersion = printer.getExtraInfo();
        data.electricQuantity = printer.getCopies() + "%";

        return data;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to instrumentation, then keeps the default key handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTaskResult(boolean success) {
        // Dismisses loading for both outcomes; only success updates mileage, records the job and
        // tracks completion.
        loadingDialog.dismissDialog();
        if (success) {
            printViewModel.updateMileage();
            printViewModel.recordPrintJob();
            printViewModel.trackPrintComplete();
        }
        return false;
    }

}
