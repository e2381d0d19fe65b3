/*
 * Displays a tattoo image split into a grid of pages, lets the user pick pages, cuts the chosen
 * bitmaps and sends them to the printer, with a print-settings drawer, a paper-loading guide and a
 * horizontal-mirror tip around that flow. Intent extras are read in initParams into
 * TattooCutPrintViewModel, which the page-control view model also uses. onCreate then builds the
 * views, the listeners and the LiveData observers, and lays out the preview once the blank area
 * has a measured size. A print tap goes from requestCutBitmaps to onPrintSelected to
 * startPrintOrWarn. Printer callbacks (onConnectionChange, onTaskResult) then drive the progress
 * dialogs, reporting and the exit path in handleBack, and a static callback is told when printing
 * ends.
 */
package com.landarix.image.cut.view.activity;

import printer.status.PrinterEventListener;

import print.dialog.PagePrintControlDialog;
import print.dialog.LoadPaperGuideDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.util.Size;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import album.picker.AlbumPicker;

import result.ActivityResultHelper;
import app.dialog4.LoadingDialog;
import app.dialog5.ConnectFailedDialog;
import app.image.TipViews;
import app.image.cut.ImageCutSelectorAdapter;
import app.pagecategory.PageCategoryEdit011;
import app.power.PowerDialogManager;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import app.res.R;
import app.viewer.IntentFactory;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.databinding.TattooCutPrintActivityBinding;
import com.landarix.image.tattoo.vm.TattooCutPrintViewModel;
import com.landarix.printer.connect.view.activity.SelectPrinterActivity;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;
import com.landarix.printer.print.view.fragment.PrintSettingFragment;
import com.landarix.printer.print.vm.LoadPaperGuideViewModel;
import com.landarix.printer.print.vm.PagePrintControlViewModel;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.yxslib.util.ClickUtil;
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
import java.util.Objects;

import printer.sdk.AppResources;
import printer.sdk.PrinterPreferences;

import paper.policy.PaperManager;

import printer3.BasePrinter;

import router.PageRouter;

/**
 * Receives printer events through onConnectionChange, onTaskResult and onLackPaper, and supplies a
 * fixed title through getDialogTitle.
 */
@QAPMInstrumented
public class TattooCutPrintActivity extends BaseActivity<TattooCutPrintActivityBinding> implements PrinterEventListener, PageCategoryEdit011 {
    /**
     * 读取bitmap的key值
     */
    public String bitmapKey;

    /**
     * Holds the selected state of each grid cell; its selection count enables the print button and
     * feeds the cut-length label.
     */
    public ImageCutSelectorAdapter previewAdapter;
    public TattooCutPrintViewModel cutViewModel;
    /**
     * Linked to cutViewModel in initParams; tracks the page index and overall state of a
     * multi-page print.
     */
    public PagePrintControlViewModel pageControlViewModel;
    public LoadPaperGuideViewModel paperGuideViewModel;

    /**
     * Progress dialog for multi-page prints, shown only when the cut count is above one; its
     * user-cancelled flag is consumed in launchPrintFlow.
     */
    public PagePrintControlDialog printController;

    /**
     * Print settings drawer; its open state decides whether expandPanel or collapsePanel acts.
     */
    public PrintSettingFragment cutPanel;

    /**
     * Created lazily by createMirrorTipDialog and left null when the printer does not need the
     * mirror tip.
     */
    public AlertDialog mirrorTipDialog;
    public TextView mirrorTipText;

    /**
     * Loading/status dialog, dismissed on disconnect or print completion and reused for the
     * completion message.
     */
    public LoadingDialog printerDialogHelper;
    /**
     * Connection-failure dialog; its reconnect listener is the no-op handleDummyEvent.
     */
    public ConnectFailedDialog printerSettingsHelper;
    public LoadPaperGuideDialog paperGuideDialog;

    /**
     * Opens the printer selector; its Boolean result goes to onConnectionChanged.
     */
    public ActivityResultLauncher<Void> printLauncher;

    /**
     * Set from intent extras; together with isTattooRecordEntry it picks the exit path in
     * handleBack.
     */
    public boolean isShareEntry = false;
    public boolean isTattooRecordEntry = false;

    /**
     * The callback is static, so it stays set after this activity is gone and is invoked by
     * whichever instance reaches onAllPrintDone.
     */
    public static void setPrintFinishCallback(PrintFinishCallback callback) {
        printFinishCallback = callback;
    }

    public interface PrintFinishCallback {
        void onPrintFinished();
    }

    /**
     * Shared by all instances; may be null, which onAllPrintDone checks before calling it.
     */
    public static PrintFinishCallback printFinishCallback;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key action for performance tracing, then passes the event on unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // 这个触发在onRsume之前
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        // Wraps the super call between begin and end trace markers so the restart time is
        // measured.
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // Same begin/end tracing pattern as onRestart, around the resume.
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Tells the app-state monitor the activity started before the super call, then closes the
        // start trace.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Reports the stop to the app-state monitor so it can track foreground/background state.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Reads the launch extras into the view models; initViews later reads cutViewModel, so this
     * must have run before it.
     */
    @Override
    public void initParams() {
        // 读取参数
        bitmapKey = getIntent().getStringExtra("tattooCutPrintBitmapKey");
        cutViewModel = getViewModel(TattooCutPrintViewModel.class);
        pageControlViewModel = getViewModel(PagePrintControlViewModel.class);
        paperGuideViewModel = getViewModel(LoadPaperGuideViewModel.class);
        // The link is set before loading the original bitmap, because loadOriBitmap also receives
        // pageControlViewModel.
        pageControlViewModel.setPrintViewModel(cutViewModel);

        // 加载原图
        cutViewModel.loadOriBitmap(bitmapKey, pageControlViewModel);

        // The key strings must match those written by createIntent and createIntentWithFilters,
        // including "isTattooRecordEntity".
        isShareEntry = getIntent().getBooleanExtra("is_share_entry", false);
        isTattooRecordEntry = getIntent().getBooleanExtra("isTattooRecordEntity", false);

        // Intents built by createIntent carry no filter or free-item extras, so these lists can be
        // null when passed to the view model.
        ArrayList<String> filterNames = getIntent().getStringArrayListExtra("filterName");
        ArrayList<String> filterIds = getIntent().getStringArrayListExtra("filterId");
        ArrayList<FreeItem> freeItems = getIntent().getParcelableArrayListExtra("freeItemList");
        cutViewModel.setFilterNames(filterNames);
        cutViewModel.setFilterIds(filterIds);
        cutViewModel.setFreeItemList(freeItems);

        // Both values default to 0 when absent, as with createIntentWithFilters.
        int row = getIntent().getIntExtra("tattooCutRow", 0);
        int column = getIntent().getIntExtra("tattooCutColumn", 0);
        // The grid is overridden only when both values are non-zero; for example row 3 with column
        // 0 leaves the view model's own grid in place.
        if (row != 0 && column != 0) {
            cutViewModel.setCutGrid(row, column);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts the trace that activityCreateEndIns closes at the end of this method.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // setup ui widget
        initViews();

        // 新手引导didFinish情况下才提示
        Runnable runnable = this::initTips;
        // The tips wait until the paper guide is dismissed, or run at once when no guide is shown.
        dismissPaperGuideThen(runnable);

        bindListeners();
        observeViewModel();

        // calculate print preview size
        binding.blank.post(this::setupPreviewLayout);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Posts both mirror paths; whichever shows first sets previewMirrorTipDialogShown, so the
     * later showMirrorTipOnce skips, and an open dialog is not shown twice.
     */
    private void initTips() {
        // 展开抽屉提示
        showPrintSettingTip();

        // 显示水平镜像提示框
        showMirrorTipIfNeeded();

        // 延迟显示镜像提示
        scheduleMirrorTip();
    }

    /**
     * Builds the drawer, dialogs, preview list and printer launcher, then fills the size label.
     */
    private void initViews() {
        // 创建设置抽屉
        Paper paper = PaperManager.getSelectedPaper();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentContainerView container = binding.fragmentContainer;
        // Throws if no paper is selected, before the drawer is created.
        Objects.requireNonNull(paper);
        // Papers with a width of 200 or more get the wide drawer variant.
        boolean isWide = paper.paperSize.width >= 200;
        cutPanel = PrintSettingFragment.newInstanceWithViewModel(fragmentManager, container, isWide, cutViewModel);

        cutPanel.setCallback(this::showMirrorTipDialog);

        // 创建打印状态和连接提示框
        printerDialogHelper = LoadingDialog.newInstance(getSupportFragmentManager());
        printerSettingsHelper = ConnectFailedDialog.newInstance(getSupportFragmentManager());

        // 设置预览列表
        previewAdapter = new ImageCutSelectorAdapter();
        binding.selector.setAdapter(previewAdapter);
        // 关闭item动画
        binding.selector.setItemAnimator(null);

        // 注册打印机选择器launcher
        printLauncher = registerForActivityResult(new SelectPrinterActivity.SelectPrinterContract(0), this::onConnectionChanged);

        // 打印控制器
        printController = PagePrintControlDialog.create(getSupportFragmentManager());
        paperGuideDialog = LoadPaperGuideDialog.show(getSupportFragmentManager());

        // 不同大图，显示文案不同
        if (cutViewModel.isCustomPaper()) {
            updateCutRowLabel(cutViewModel.getCutGrid().first);
        } else {
            String size = getString(R.string.print_paper_size_format, cutViewModel.getCurrentPaper().paperSize.name);
            binding.size.setText(size);
        }
    }

    /**
     * Each of the three LiveData streams rebuilds the parameter text on binding.param.
     */
    private void observeViewModel() {
        // 可打印张数
        cutViewModel.getPrintNumberLiveData().observe(this, this::onPrintCountChanged);
        // 浓度文本
        cutViewModel.getConcentrationLiveData().observe(this, this::onConcentrationChanged);
        // 浓度文本和档位
        cutViewModel.getConcentrationObjectLiveData().observe(this, this::onConcentrationsChanged);
    }

    /**
     * Wires clicks: both the param text and the bottom bar toggle the drawer, and tapping the
     * dimmed background only closes it.
     */
    public final void bindListeners() {
        previewAdapter.setOnSelectChangedListener(this::onPageCountChanged);
        binding.printButton.setOnClickListener(this::onPrintButtonClick);

        binding.param.setOnClickListener(this::onPanelHandleClick);
        binding.bottomBar.setOnClickListener(this::onPanelToggleClick);
        binding.background.setOnClickListener(this::onCloseClick);

        printerSettingsHelper.setReconnectListener(TattooCutPrintActivity::handleDummyEvent);
        // An empty listener, so the dialog's events take its default interface behaviour.
        printController.setEventListener(new PagePrintControlDialog.OnEventListener() {
        });

        // The toolbar title opens technical support rather than acting as a back action.
        binding.toolbar.getTitleView().setOnClickListener(TattooCutPrintActivity::onTechSupportClick);
    }

    /**
     * Toggles the drawer from its current open state, then records the click for analytics.
     */
    @SensorsDataInstrumented
    public final void onPanelHandleClick(View view) {
        ClickUtil.handleClick(view);
        if (cutPanel.isOpened()) {
            collapsePanel();
        } else {
            expandPanel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onPanelToggleClick(View view) {
        ClickUtil.handleClick(view);
        if (cutPanel.isOpened()) {
            collapsePanel();
        } else {
            expandPanel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onCloseClick(View view) {
        // collapsePanel returns early when the drawer is already closed, so this is harmless on a
        // closed drawer.
        collapsePanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called by the adapter with the number of selected cells; zero disables the print button.
     */
    public final void onPageCountChanged(int count) {
        binding.printButton.setEnabled(count > 0);
        String message = getString(R.string.selected_images, Integer.valueOf(count));
        binding.message.setText(message);
        // 记录选中的切割张数
        cutViewModel.setSelectedCount(count);

        // 调整切割文本
        if (cutViewModel.isCustomPaper()) {
            // For custom paper the cut length follows the selection count, so selecting 2 cells
            // shows the length for 2 rows.
            updateCutRowLabel(count);
        }
    }

    @SensorsDataInstrumented
    public final void onPrintButtonClick(View view) {
        ClickUtil.handleClick(view);
        // Taps within 2000 ms of a previous throttled action are dropped, but still tracked so
        // analytics sees every tap.
        if (ActionThrottle.isThrottledWithin(2000L)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // 丢掉上一次选择结果
        cutViewModel.resultReported = false;

        // 请求切割后打印
        showLoadingWithStyle(R.style.progress_green);
        // Cuts only the cells whose state is selected; the result comes back asynchronously to
        // onPrintSelected with the loading dialog still shown.
        cutViewModel.requestCutBitmaps(this, previewAdapter.getSelectedStates(), this::onPrintSelected);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Always hides the loading dialog first; a null or empty list shows a failure tip and stops
     * without printing.
     */
    public final void onPrintSelected(List<Bitmap> list) {
        dismissLoading();
        if (list == null || list.isEmpty()) {
            TipViews.showTipRes(R.string.require_bitmap_failed);
            return;
        }
        // The preview list is stored before the cut count is updated; that count later chooses the
        // single or multi-page path in onTaskResult and onAllPrintDone.
        cutViewModel.applyPreview(list);
        cutViewModel.updateCutCount(list);
        startPrintOrWarn();
    }

    @Override
    public String getDialogTitle() {
        // Returns a fixed identifier string that does not depend on activity state.
        return "022";
    }

    /**
     * Chooses one of three paths: a power dialog that continues with collapseAndFinish, a printer
     * status check when connected, or closing the drawer and opening the printer selector.
     */
    public void startPrintOrWarn() {
        if (cutViewModel.waitForPrinter()) {
            PowerDialogManager.getInstance().show(this, getSupportFragmentManager(), this::collapseAndFinish);
        } else if (cutViewModel.isPrinterConnected()) {
            PrinterWarningManager.checkPrinterStatusSimple(this);
        } else {
            collapsePanel();
            printLauncher.launch(null);
        }
    }

    /**
     * Closes the drawer before starting the completion handling so the progress dialog is not
     * covered.
     */
    public final void collapseAndFinish() {
        collapsePanel();
        onAllPrintDone();
    }

    /**
     * Handles the printer selector result; a failed or cancelled selection changes nothing.
     */
    private void onConnectionChanged(Boolean success) {
        if (!success) {
            return;
        }
        // 刷新纸张列表
        cutViewModel.refreshPaperList();
        // 获取最新浓度
        cutViewModel.initConcentration();
        // 判断当前打印纸张与默认纸张是否需要同步
        boolean paperChanged = cutViewModel.updatePaperIfChanged();
        if (paperChanged) {
            // 重新加载预览图
            reloadPreview();
        }
    }

    /**
     * Rebuilds the preview from the view model's current preview data.
     */
    public void reloadPreview() {
        cutViewModel.refreshPreview(cutViewModel.getPreview());
    }

    /**
     * On disconnect, closes whichever of the two printing dialogs is open; on connect, closes the
     * drawer during an active print and refreshes the density. Always returns false.
     */
    @Override
    public boolean onConnectionChange(boolean success) {
        if (!success) {
            if (printerDialogHelper.isShowing()) {
                printerDialogHelper.dismissDialog();
            }
            if (printController.isShowing()) {
                printController.dismissDialog();
            }
        } else {
            // 打印机正在打印时收起设置抽屉
            if (PrinterManager.getInstance().isPrinting()) {
                collapsePanel();
            }
            // 刷新浓度信息
            cutViewModel.initConcentration();
        }
        return false;
    }

    /**
     * Shows the tip only when the printer model needs it, mirroring is on and the hint preference
     * (default true) is still set.
     */
    private void showMirrorTipIfNeeded() {
        if (PrinterUtils.isSpecialOrSimulated()) {
            PrintViewModel viewModel = cutViewModel;
            if (viewModel != null) {
                boolean isMirror = Boolean.TRUE.equals(viewModel.getMirrorLiveData().getValue());
                boolean hint = SpUtils.getBoolean("Printer", "hintHorizontalMirror", Boolean.TRUE);
                if (isMirror && hint) {
                    // Posted to the root view so the dialog is shown after the current layout
                    // pass.
                    binding.rootView.post(this::showMirrorTipDialog);
                }
            }
        }
    }

    // 打印张数变化时更新顶部文本
    public final void onPrintCountChanged(Integer count) {
        // Pairs the new count with the stored density, since the label needs both values.
        int curve = cutViewModel.getConcentration();
        updateCountLabel(count, curve);
    }

    // 浓度变化时更新顶部文本
    public final void onConcentrationChanged(Integer curve) {
        // Uses the stored print count with the new density value.
        updateCountLabel(cutViewModel.getPrintCount(), curve);
    }

    // 浓度档位变化时更新浓度文本
    public final void onConcentrationsChanged(MultipleConcentrationEntity.Concentrations concentrations) {
        // Uses the stored print count with the newly received density levels.
        updateCountWithConcentration(cutViewModel.getPrintCount(), concentrations);
    }

    /**
     * Builds text such as "·3 pages、density 60%"; the density part is added only when the view
     * model has a density list.
     */
    private void updateCountWithConcentration(int count, MultipleConcentrationEntity.Concentrations entity) {
        String percent = "";
        // Without an entity or its word the density part stays empty, so the label ends with a
        // trailing space.
        if (entity != null && entity.concentrationWord != null) {
            percent = PrinterUtils.getLocalizedConcentration(entity.concentrationWord);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("·").append(count).append(" ").append(getString(AppResources.Strings.page_count));
        if (cutViewModel.hasConcentrationList()) {
            sb.append("、");
            sb.append(getString(AppResources.Strings.master_curve));
            sb.append(" ");
            sb.append(percent);
        }
        binding.param.setText(sb);
    }

    /**
     * Same format as updateCountWithConcentration, but the density comes from an integer level and
     * is added only when the density can be changed.
     */
    private void updateCountLabel(int count, int curve) {
        String percent = PrinterUtils.getConcentrationText(curve);
        StringBuilder sb = new StringBuilder();
        sb.append("·").append(count).append(" ").append(getString(AppResources.Strings.page_count));
        if (cutViewModel.canChangeConcentration()) {
            sb.append("、");
            sb.append(getString(AppResources.Strings.master_curve));
            sb.append(" ");
            sb.append(percent);
        }
        binding.param.setText(sb);
    }

    /**
     * Closes the status dialog before passing the result on, so the view model sees a finished
     * print.
     */
    public void onPrintCompleted(boolean success) {
        printerDialogHelper.dismissDialog();
        cutViewModel.onPrintFinished(success);
    }

    /**
     * For one cut page each result ends the print; for several pages only a successful result at
     * the last page index (for example index 4 of 4) closes the controller and starts the next
     * flow. Always returns true.
     */
    @Override
    public boolean onTaskResult(boolean success) {
        if (cutViewModel.getCutCount() <= 1) {
            onPrintCompleted(success);
            if (success) {
                launchPrintFlow();
            }
        } else {
            boolean isEnd = pageControlViewModel.getPageIndex() >= cutViewModel.getCutCount();
            if (isEnd && success) {
                printController.dismissDialog();
                launchPrintFlow();
            }
        }
        // 切割要上报的尺寸
        if (success) {
            cutViewModel.submitPrintData("纹身大图切割", null);
            cutViewModel.reportPrintSize();
        }
        pageControlViewModel.onPrintResult(success);
        cutViewModel.reportPrintResult("纹身大图切割", success, null, null, null, null);
        return true;
    }

    /**
     * Reports the paper-shortage event as handled without any other action.
     */
    @Override
    public boolean onLackPaper(boolean last) {
        return true;
    }

    /**
     * Computes totals first so the progress dialog and the completion toast read current counts.
     */
    public void onAllPrintDone() {
        pageControlViewModel.computeTotalCount();
        // More than one cut page marks the print as started and shows the progress dialog; a
        // single page shows the completion toast instead.
        if (cutViewModel.getCutCount() > 1) {
            cutViewModel.onPrintStarted();
            printController.showDialog();
        } else {
            showPrintCompleteToast();
        }
        if (printFinishCallback != null) {
            printFinishCallback.onPrintFinished();
        }
    }

    /**
     * Success text is chosen only when the page-control state is SUCCESS or COMPLETE; any other
     * state gets the failure text.
     */
    public final void showPrintCompleteToast() {
        String message;
        if (pageControlViewModel.getState() == PagePrintControlViewModel.State.SUCCESS
                || pageControlViewModel.getState() == PagePrintControlViewModel.State.COMPLETE) {
            message = getString(R.string.toast_print_success);
        } else {
            message = getString(R.string.toast_no_print_success);
        }
        printerDialogHelper.displayMessage(message, true, R.style.progress_st);
        cutViewModel.onRefresh();
    }

    /**
     * A user cancel in the progress dialog is consumed here: the flag is reset and nothing else
     * happens.
     */
    private void launchPrintFlow() {
        if (printController.isUserCancelled()) {
            printController.setUserCancelled(false);
            return;
        }
        Bundle bundle = new Bundle();
        // Only the first final preview bitmap is stored, and only when the list exists and is
        // non-empty.
        if (cutViewModel.getFinalPreview() != null && !cutViewModel.getFinalPreview().isEmpty()) {
            BitmapManager.putBitmap("args_key_bitmap", cutViewModel.getFinalPreview().get(0));
        }
        // The bundle is empty; onGuideDismissedPrint runs when the finish step completes.
        ActivityResultHelper.setOnFinish(bundle, this::onGuideDismissedPrint);
    }

    /**
     * Leaves the page and clears the cancel flag so the next print starts with it unset.
     */
    public final void onGuideDismissedPrint() {
        handleBack();
        // 重置标记
        printController.setUserCancelled(false);
    }

    /**
     * Exit order: record entry just finishes, share entry closes every activity in the stack, and
     * any other entry reopens the album picker for a new image before finishing.
     */
    private void handleBack() {
        if (isTattooRecordEntry) {
            finish();
            return;
        }

        // 分享入口直接返回
        if (isShareEntry) {
            ActivityStack.getInstance().finishAll();
            return;
        }

        // The picker allows one image and the camera, and continues to TattooCutCountActivity with
        // the chosen path.
        AlbumPicker.createWithNextIntent(this, TattooCutCountActivity.createIntent(this), "imagePathList")
                .setCaptureEnable(true)
                .setMaxSelectCount(1)
                // 清空选择，希望他不显示点选的状态
                .setSelectedList(new ArrayList<>())
                .start();
        // Called after the picker starts so it replaces this page instead of returning to it.
        finish();
    }

    /**
     * Builds the intent for the grid entry; it sets no filter or free-item extras.
     */
    public static Intent createIntent(Context context, String bitmapKey, int row, int column, boolean shareEntry, boolean isTattooRecordEntry) {
        return IntentFactory.newIntent(context, TattooCutPrintActivity.class, "tattooCutPrintBitmapKey", bitmapKey)
                .putExtra("isTattooRecordEntity", isTattooRecordEntry)
                .putExtra("is_share_entry", shareEntry)
                .putExtra("tattooCutRow", row)
                .putExtra("tattooCutColumn", column);
    }

    /**
     * Each list is copied into a new ArrayList, so none may be null, because that constructor
     * throws on null; row and column are omitted, so the default grid is kept.
     */
    public static Intent createIntentWithFilters(
            Context context,
            String bitmapKey,
            boolean shareEntry,
            List<String> filterName,
            List<String> filterId,
            List<FreeItem> freeItem) {

        return IntentFactory.newIntent(context, TattooCutPrintActivity.class, "tattooCutPrintBitmapKey", bitmapKey)
                .putExtra("is_share_entry", shareEntry)
                .putParcelableArrayListExtra("freeItemList", new ArrayList<>(freeItem))
                .putStringArrayListExtra("filterName", new ArrayList<>(filterName))
                .putStringArrayListExtra("filterId", new ArrayList<>(filterId));
    }

    /**
     * 预览区域设置抽屉展开后区域变化
     */
    public final void setPreviewTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams();
        ml.topMargin = topMargin;
        binding.toolbar.setLayoutParams(ml);
    }

    /**
     * Shows the paper guide when it is enabled, with no follow-up action.
     */
    public final void dismissPaperGuide() {
        dismissPaperGuideThen(null);
    }

    /**
     * When the guide is enabled and its dialog exists, the runnable is handed to the dialog and
     * runs on dismissal; otherwise it runs at once, and null does nothing.
     */
    public final void dismissPaperGuideThen(@Nullable Runnable runnable) {
        if (paperGuideViewModel != null && paperGuideViewModel.isWarnEnabled()) {
            if (paperGuideDialog != null) {
                paperGuideDialog.setDismissListener(runnable);
                paperGuideDialog.showDialog();
                return;
            }
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Creates the dialog on first use; if creation is skipped for other printers the dialog stays
     * null and nothing is shown.
     */
    public final void showMirrorTipDialog() {
        if (mirrorTipDialog == null) {
            createMirrorTipDialog();
        }
        if (mirrorTipText != null) {
            mirrorTipText.setText(getString(AppResources.Strings.mirror_tip_content));
        }
        if (mirrorTipDialog != null && !mirrorTipDialog.isShowing()) {
            mirrorTipDialog.show();
            adjustDialogWidth();
            // 标记镜像提示已显示一次
            PrinterPreferences.put("previewMirrorTipDialogShown", Boolean.TRUE);
        }
    }

    /**
     * Sets the dialog width to the screen width minus 38 dp on each side: for example a 1080 px
     * screen at density 3 gives 1080 − 2×114 = 852 px.
     */
    public final void adjustDialogWidth() {
        if (mirrorTipDialog == null || mirrorTipDialog.getWindow() == null) {
            return;
        }
        int paddingDp = 38;
        int padding = SystemBarUtils.dpToPx((float) paddingDp);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = mirrorTipDialog.getWindow().getAttributes();
        layoutParams.width = screenWidth - 2 * padding;
        layoutParams.gravity = Gravity.CENTER;
        mirrorTipDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 第一次展开抽屉提示
     */
    public final void showPrintSettingTip() {
        boolean value = SpUtils.getBoolean("Printer", "showPrintSetting", Boolean.TRUE);
        // 第一次进来显示抽屉
        if (value) {
            PrinterPreferences.put("showPrintSetting", Boolean.FALSE);
            binding.rootView.post(this::expandPanel);
        }
    }

    /**
     * Builds a dialog that cannot be cancelled, so only the confirm button closes it.
     */
    public final void createMirrorTipDialog() {
        // 仅特定机型需要镜像提示
        if (!PrinterUtils.isSpecialOrSimulated()) {
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(AppResources.Layouts.mirror_tip_dialog, null, false);
        CheckBox dialogCheckBox = dialogView.findViewById(AppResources.Ids.no_tip_check);
        TextView noTipTitle = dialogView.findViewById(AppResources.Ids.confirm);
        mirrorTipText = dialogView.findViewById(AppResources.Ids.tip_content);
        // A checked box means "don't remind", the inverse of the stored hintHorizontalMirror
        // value.
        dialogCheckBox.setChecked(!SpUtils.getBoolean("Printer", "hintHorizontalMirror", Boolean.TRUE));
        dialogCheckBox.setOnCheckedChangeListener(TattooCutPrintActivity::onMirrorSwitchChanged);
        mirrorTipDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        mirrorTipDialog.setCanceledOnTouchOutside(false);
        mirrorTipDialog.setCancelable(false);
        if (mirrorTipDialog.getWindow() != null) {
            mirrorTipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        noTipTitle.setOnClickListener(this::onMirrorTipConfirmed);
    }

    @SensorsDataInstrumented
    public static void onMirrorSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the inverse of the box, so checking it turns the hint off for later visits.
        PrinterPreferences.put("hintHorizontalMirror", !isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    public final void onMirrorTipConfirmed(View v) {
        // The only way to close the mirror dialog, since back and outside taps are disabled.
        mirrorTipDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs from a posted runnable, so it exits when the activity is finishing or destroyed, and
     * checks the shown flag again in case it changed meanwhile.
     */
    public final void showMirrorTipOnce() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        boolean shown = SpUtils.getBoolean("Printer", "previewMirrorTipDialogShown", Boolean.FALSE);
        if (!shown) {
            showMirrorTipDialog();
        }
    }

    /**
     * Does nothing when the drawer is already open; otherwise it opens the drawer, shows the
     * dimmed background and switches to full screen with a transparent status bar.
     */
    public final void expandPanel() {
        if (!cutPanel.isOpened()) {
            cutPanel.open();
            binding.background.setVisibility(View.VISIBLE);
            // 设置全屏幕
            SystemBarUtils.setLayoutFullScreen(this);
            // 设置状态栏颜色
            SystemBarUtils.setStatusBarColor2(this, android.graphics.Color.TRANSPARENT);
            // 设置预览区域顶部距离
            setPreviewTopMargin(SystemBarUtils.getStatusBarHeight(this));
            // 显示抽屉收起箭头
            binding.settingArrow.setRotation(180);
        }
    }

    /**
     * Returns when the drawer is not created yet or already closed; otherwise it undoes each step
     * of expandPanel in the same order.
     */
    public final void collapsePanel() {
        if (cutPanel == null || !cutPanel.isOpened()) {
            return;
        }
        cutPanel.close();
        binding.background.setVisibility(View.GONE);
        //取消全屏幕
        SystemBarUtils.clearImmersiveFlags(this);
        //设置状态栏颜色
        SystemBarUtils.setStatusBarColor2(this, android.graphics.Color.WHITE);
        //设置预览区域顶部距离
        setPreviewTopMargin(0);
        // 恢复抽屉箭头方向
        binding.settingArrow.setRotation(0);
    }

    /**
     * The resize must come first because drawCutGrid needs the final preview size.
     */
    public final void setupPreviewLayout() {
        // 根据原图比例调整预览尺寸
        resizePreview();
        setupPreviewGrid();
    }

    /**
     * Requests a bitmap scaled to the preview size and resets the grid list.
     */
    private void setupPreviewGrid() {
        // 按预览尺寸加载缩放后的bitmap
        Size size = calculatePreviewSize();
        cutViewModel.requestCutBitmap(this, size.getWidth(), size.getHeight(), this::showPreviewBitmap);
        Pair<Integer, Integer> pair = cutViewModel.getCutGrid();
        // 列数与切割列数一致
        RecyclerView.LayoutManager lm = binding.selector.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            ((GridLayoutManager) lm).setSpanCount(pair.first);
        }
        // A grid pair of (2, 3) gives the list 2 spans and 6 cells, and passes 3 to the adapter as
        // its second value.
        previewAdapter.resetSelection(pair.first * pair.second, pair.second);

    }

    /**
     * A null bitmap leaves the old preview in place and shows a failure tip.
     */
    public final void showPreviewBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            binding.cutPreview.setImageBitmap(bitmap);
        } else {
            TipViews.showTipRes(R.string.require_bitmap_failed);
        }
    }

    /**
     * 计算预览图尺寸
     *
     * @return 预览图片尺寸
     */
    public final Size calculatePreviewSize() {
        Size size = cutViewModel.getOriBitmapSize();
        if (size == null) {
            // With no original size yet the preview is 0×0.
            return new Size(0, 0);
        }
        float ratio = (float) size.getWidth() / size.getHeight();
        int w = SystemBarUtils.getScreenWidth() - binding.blank.getPaddingStart() - binding.blank.getPaddingEnd();
        int h = (int) (w / ratio);
        // 非自定义切割时高度不超过预览区域
        if (!cutViewModel.isCustomPaper()) {
            if (h > binding.blank.getHeight()) {
                h = binding.blank.getHeight();
                w = (int) (h * ratio);
            }
        }
        return new Size(w, h);
    }

    public final void resizePreview() {
        Size size = calculatePreviewSize();
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.cutPreview.getLayoutParams();
        lp.width = size.getWidth();
        lp.height = size.getHeight();
        binding.cutPreview.setLayoutParams(lp);
        // 绘制切割线, 必须在缩放完成之后再绘制
        cutViewModel.drawCutGrid(binding.cutPreview, size.getWidth(), size.getHeight(), SystemBarUtils.dpToPx(2.0f));
    }

    /**
     * Produces the cut text, a space, the formatted length for the given count and the note, with
     * no space before the note.
     */
    public final void updateCutRowLabel(int row) {
        // 只有自定义切割会走这里
        String countStr = cutViewModel.formatCutHeight(row);
        // 显示切割长度
        String cutString = getString(R.string.front_end_TattooCutPrintActivity_205);
        String noteString = getString(R.string.front_end_TattooCutPrintActivity_206);
        binding.size.setText(cutString + " " + countStr +noteString);
    }

    /**
     * Exits early for printers that need no tip or when the tip was already shown; otherwise it
     * posts showMirrorTipOnce.
     */
    public final void scheduleMirrorTip() {
        // 提示仅少数型号需要
        if (!PrinterUtils.isSpecialOrSimulated()) {
            return;
        }
        // 若已显示过则跳过
        boolean shown = SpUtils.getBoolean("Printer", "previewMirrorTipDialogShown", Boolean.FALSE);
        if (shown) {
            return;
        }
        binding.rootView.post(this::showMirrorTipOnce);
    }

    /**
     * Checks only whether the selected paper is a tattoo roll, not the connection state.
     */
    public boolean checkPrinterReady() {
        return PaperManager.isTattooRoll();
    }

    /**
     * Opens the technical support page and sends an element-click event tagged with this page and
     * feature.
     */
    @SensorsDataInstrumented
    public static void onTechSupportClick(View view) {
        ClickUtil.handleClick(view);
        PageRouter.getInstance().build("/Help/technicalSupport").navigation();
        AppElementClickEvent event = new AppElementClickEvent();
        event.setFuncType("纹身大图切割");
        event.setElementName("技术支持");
        event.setEntryType("打印预览页");
        SensorsClient.trackAppElementClickEvent(event);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reconnect listener that does nothing with the printer it receives.
     */
    public static void handleDummyEvent(BasePrinter printer) {
    }

    public static void handleEventNoop(BasePrinter printer) {
    }

}
