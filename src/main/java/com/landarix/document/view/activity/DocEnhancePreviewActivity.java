/*
 * Shows a paged preview of the document passed in the intent, lets the user choose paper, pick
 * pages and open two settings panels, and drives printing of the selected pages on the connected
 * printer. initParams builds the view models from the intent document. onCreate then registers the
 * printer-picker launcher, builds views and listeners, and starts the preview once the pager is
 * laid out; the preview callback enables or disables the controls. A print click goes through a
 * 20-page check to startPrinting, which connects, warns or starts the print and shows the print
 * control dialog. Print state LiveData schedules each next page 3 s after a success, and the
 * printer event callbacks stop, pause or resume printing, all gated by the shared isPrintBlocked
 * flag.
 */
package com.landarix.document.view.activity;

import printer.status.PrinterEventListener;

import app.ui.panel.PrintLayoutPanel;
import app.ui.panel.PrintSettingPanelFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.TextPopupWindow;
import com.landarix.doc.parse.model.entity.Document;
import com.landarix.document.databinding.DocEnhancePreviewActivityBinding;
import com.landarix.document.vm.DocCloseSettingPanelViewModel;
import com.landarix.document.vm.DocEnhancePreviewViewModel;
import com.landarix.document.vm.DocPagePrintControlViewModel;
import com.landarix.photograph.album.view.activity.AlbumActivity;
import com.landarix.printer.connect.view.activity.SelectPrinterActivity;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.printer.print.vm.PagePrintControlViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.DensityUtils;
import com.landarix.yxslib.widget.popupwindow.BubblePopupWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.document.dialog.PagePrintControlDialog;
import app.dialog4.MessageDialog;
import app.image.TipViews;
import app.kit.PaperTypeUtil;
import app.power.PowerDialogManager;
import app.printer3.PrinterManager;
import adapter.PaperWidthAdapter;
import preview.PreviewPagerAdapter;
import printer3.BasePrinter;
import printer3.DualModePrinter;
import paper.policy.PaperManager;
import printer.sdk.AppResources;
import printer.sdk.PrinterPreferences;
import docres.DocResources;
import printresult.PrintResultPage;

import androidx.annotation.Nullable;
import android.annotation.SuppressLint;

import java.util.List;
import java.util.TreeSet;

@Route(path = "/Document/EnhancePreview")
@QAPMInstrumented
public class DocEnhancePreviewActivity extends BaseActivity<DocEnhancePreviewActivityBinding> implements ScreenTrackAction, PrinterEventListener {
    /**
     * Intent key for the parcelable Document; createIntent writes the same literal and initParams
     * reads it back.
     */
    public static final String EXTRA_DOCUMENT = "document";
    /**
     * Shared 3000 ms delay: before printing the next page, before resuming after the cover closes,
     * and before the paper hint bubble dismisses itself.
     */
    public static final long AUTO_PRINT_DELAY_MILLIS = 3000L;

    public PaperWidthAdapter paperAdapter;
    public DocPagePrintControlViewModel printControlViewModel;
    public PagePrintControlDialog printHelper;
    public PrintLayoutPanel zoomPanel;
    public PrintSettingPanelFragment pageSelectPanel;
    public DocEnhancePreviewViewModel previewViewModel;
    public DocCloseSettingPanelViewModel closeSettingViewModel;
    public MessageDialog changePaperDialog;
    public MessageDialog limitPageDialog;
    public TextPopupWindow hintPopup;
    public PreviewPagerAdapter previewAdapter;
    public ActivityResultLauncher<Void> selectPrinterLauncher;
    /**
     * Set when the user cancels from the print control dialog and cleared at the start of every
     * startPrinting call; while set, completion handling, auto-continue, resume and UI updates are
     * all suppressed.
     */
    public boolean isPrintBlocked = false;
    /**
     * Kept as fields so the same instances can be removed from the root view's queue by
     * cancelAutoPrint and scheduleAutoPrint.
     */
    public final Runnable autoPrintRunnable = () -> continuePrinting();
    private final Runnable resumePrintRunnable = () -> resumePrinting();

    public static Intent createIntent(Context context, Document document) {
        return new Intent(context, DocEnhancePreviewActivity.class).putExtra("document", document);
    }

    //region Lifecycle
    @Override
    public void onStart() {
        // Each lifecycle override wraps the super call with performance-monitoring hooks and adds
        // no screen logic of its own.
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // The launcher has to be registered during onCreate, before the activity reaches STARTED,
        // or the framework rejects the registration; a picker result arrives in
        // onPrinterConnectResult.
        selectPrinterLauncher = registerForActivityResult(
                new SelectPrinterActivity.SelectPrinterContract(0), this::onPrinterConnectResult);
        // Views come before listeners because initListeners attaches to printHelper and the
        // adapters created here; the pager setup comes after both so the page callback is in place
        // when the preview starts.
        initViews();
        initListeners();
        setupPagerAfterLayout();
        showPaperHintIfNeeded();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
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
    //endregion

    public final void initViews() {
        // Relies on previewViewModel already holding the document, which initParams sets; the
        // stored name is URI-decoded before it becomes the title.
        binding.toolbar.setTitle(Uri.decode(previewViewModel.getDocument().name));
        previewAdapter = new PreviewPagerAdapter(this, 0);
        binding.viewPager.setAdapter(previewAdapter);
        // Keeps one page on each side of the current one alive in the pager.
        binding.viewPager.setOffscreenPageLimit(1);
        printHelper = PagePrintControlDialog.showPrintControl(getSupportFragmentManager());
        // The limit dialog is built once here and reused; its message is formatted with the same
        // limit of 20 pages that onPrintClick checks.
        MessageDialog.Builder builder = new MessageDialog.Builder(getSupportFragmentManager(), "LimitPageDialog");
        builder.dialog.contentText = getString(DocResources.string.page_limit_message, 20);
        builder.dialog.rightButtonColor = getColor(DocResources.color.limit_dialog_button);
        builder.dialog.rightButtonText = getString(DocResources.string.continue_print);
        limitPageDialog = builder.dialog;
        limitPageDialog.setResultCallback(this::onLimitDialogResult);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initListeners() {
        binding.rootView.setOnClickListener(this::onClearSelectionClick);
        printHelper.setEventListener(new PagePrintControlDialog.OnEventListener() {
            @Override
            public void onCancel() {
                // Cancelling from the dialog blocks further automatic printing, drops the printer
                // connection and reports the job as failed.
                isPrintBlocked = true;
                previewViewModel.disconnectPrinter();
                previewViewModel.reportPrintResult(false);
            }
        });
        paperAdapter = new PaperWidthAdapter(0);
        binding.recyclerView.setAdapter(paperAdapter);
        paperAdapter.setOnItemSelectListener(this::onPaperItemSelected);
        // This click listener gets the item view and position; clicking the paper already in use
        // only closes the list card.
        paperAdapter.setOnItemClickListener(this::onPaperItemBound);
        // checkBoxFirst opens the layout panel and checkBoxFourth the page-select panel; each
        // unchecks the other, so at most one panel is open.
        binding.checkBoxFirst.setOnCheckedChangeListener(this::onSettingSwitchChanged);
        binding.checkBoxFourth.setOnCheckedChangeListener(this::onZoomSwitchChanged);
        binding.titleText.setOnClickListener(this::onPaperListToggleClick);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Starts from the pager's position at registration time, so the first selection of
            // that same page is ignored.
            public int lastPosition = binding.viewPager.getCurrentItem();

            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                // Repeated callbacks for the same position are skipped; in CURRENT mode the
                // selection follows the page on screen, and the arrows and counter are refreshed
                // for any real change.
                if (position != lastPosition) {
                    lastPosition = position;
                    if (previewViewModel.getSelectType() == DocEnhancePreviewViewModel.SelectType.CURRENT) {
                        previewViewModel.selectPage(position);
                    }
                    refreshPageControls(previewViewModel.getPageCount());
                }
                QAPMActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Neighbours are notified only once scrolling has settled, and posted so the pager
                // finishes its own state update first.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    binding.viewPager.post(this::notifyPageNeighbors);
                }
            }

            // Tells the adapter about the pages on both sides of the settled one
            private void notifyPageNeighbors() {
                // Bounds keep the neighbours inside 0..pageCount-1; for example, with 3 pages
                // settled on page 0 only page 1 is notified, and on page 2 only page 1.
                if (lastPosition > 0) {
                    previewAdapter.setCurrentPage(lastPosition - 1);
                }
                if (lastPosition < previewViewModel.getPageCount() - 1) {
                    previewAdapter.setCurrentPage(lastPosition + 1);
                }
            }
        });
        binding.imageFirst.setOnClickListener(this::onPrevPageClick);
        binding.checkBoxSecond.setOnClickListener(this::onPageCheckClick);
        binding.imageSecond.setOnClickListener(this::onNextPageClick);
        binding.button.setOnClickListener(this::onPrintClick);
        // Observes the same state LiveData that observeViewModels also observes for completion;
        // this observer handles only SUCCESS, the other only COMPLETE.
        printControlViewModel.getStateData().observe(this, this::onPrintStateChanged);
    }

    @Override
    public void initParams() {
        // Order matters: the document must be set before applyEffectAndRatio, because
        // isNotTextDocument reads it back from the view model.
        Document document = getIntent().getParcelableExtra("document");
        previewViewModel = getViewModel(DocEnhancePreviewViewModel.class);
        previewViewModel.setDocument(document);
        previewViewModel.applyEffectAndRatio(true, isNotTextDocument());
        printControlViewModel = getViewModel(DocPagePrintControlViewModel.class);
        // Links the print control view model to the preview one so printing can work from its
        // pages and selection.
        printControlViewModel.setPreviewViewModel(previewViewModel);
        closeSettingViewModel = getViewModel(DocCloseSettingPanelViewModel.class);
        observeViewModels();
    }

    @SuppressLint("DefaultLocale")
    public final void observeViewModels() {
        previewViewModel.getPaperLiveData().observe(this, this::updatePaperText);
        previewViewModel.getPaperListLiveData().observe(this, this::updatePaperSelectorState);
        previewViewModel.getSelectedCountLive().observe(this, this::updatePageCountText);
        printControlViewModel.getStateData().observe(this, this::onPrintCompleted);
        closeSettingViewModel.getCloseTime().observe(this, this::onCountdownChanged);
    }

    public final void updatePageCountText(Integer pageCount) {
        // Non-positive counts leave the label unchanged; in ALL mode the label shows the total
        // page count instead of the reported count, so 12 pages read as 12 whatever the selected
        // count is.
        if (pageCount > 0) {
            if (previewViewModel.getSelectType() == DocEnhancePreviewViewModel.SelectType.ALL) {
                binding.checkBoxThird.setText(String.format(getString(DocResources.string.selected_page_count), previewViewModel.getPageCount()));
            } else {
                binding.checkBoxThird.setText(String.format(getString(DocResources.string.selected_page_count), pageCount));
            }
        }
    }

    public final void updatePaperSelectorState(List paperList) {
        // With more than one paper the title acts as a bold, start-aligned drop-down toggle; with
        // one or none it loses its icon and background, turns grey, is disabled and aligns to the
        // end.
        if (paperList.size() > 1) {
            binding.titleText.setEnabled(true);
            binding.titleText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            binding.titleText.setTypeface(null, Typeface.BOLD);
        } else {
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.titleText.setBackground(null);
            binding.titleText.setTextColor(getColor(AppResources.color.paper_text_disabled));
            binding.titleText.setEnabled(false);
            binding.titleText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            binding.titleText.setTypeface(null, Typeface.NORMAL);
        }
    }

    public final void onPrintCompleted(PagePrintControlViewModel.State state) {
        // Runs only for an unblocked job; a remote dual-mode printer just shows a tip, and other
        // printers open the result page, and either way a success is reported.
        if (state == PagePrintControlViewModel.State.COMPLETE && !isPrintBlocked) {
            if (isMemberLoggedIn()) {
                TipViews.showTipRes(DocResources.string.remote_print_complete);
            } else {
                navigateToPrintResult();
            }
            previewViewModel.reportPrintResult(true);
        }
    }

    public final void onPrintStateChanged(PagePrintControlViewModel.State state) {
        if (state == PagePrintControlViewModel.State.SUCCESS) {
            // After a page succeeds, the next page is printed after the delay only if one remains;
            // the last page's success schedules nothing.
            if (!printControlViewModel.hasNextPage()) {
                return;
            }
            scheduleAutoPrint();
        }
    }

    public final void onCountdownChanged(Long seconds) {
        // Any positive countdown value unchecks both switches, which closes whichever panel was
        // open through their listeners.
        if (seconds > 0) {
            binding.checkBoxFourth.setChecked(false);
            binding.checkBoxFirst.setChecked(false);
        }
    }

    @SensorsDataInstrumented
    public final void onClearSelectionClick(View v) {
        ClickUtil.preventDoubleClick(v);
        // Tapping the root view unchecks both switches, so their change listeners close any open
        // panel.
        binding.checkBoxFourth.setChecked(false);
        binding.checkBoxFirst.setChecked(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onSettingSwitchChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            binding.checkBoxFourth.setChecked(false);
            showZoomPanel();
        } else {
            hideZoomPanel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    @SensorsDataInstrumented
    public final void onZoomSwitchChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            binding.checkBoxFirst.setChecked(false);
            showPageSelectPanel();
        } else {
            hidePageSelectPanel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
    }

    @SensorsDataInstrumented
    public final void onPaperListToggleClick(View v) {
        ClickUtil.preventDoubleClick(v);
        if (binding.cardFirst.getVisibility() == View.INVISIBLE) {
            binding.cardFirst.setVisibility(View.VISIBLE);
            refreshPaperList();
        } else {
            binding.cardFirst.setVisibility(View.INVISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onPaperItemSelected(int position) {
        // -1 means no valid item and is ignored.
        if (position == -1) return;
        Paper paper = paperAdapter.getPaperList().get(position);
        // When editing is supported the paper change waits for the confirm dialog; otherwise it
        // applies at once and the margins and title toast are refreshed.
        if (previewViewModel.isEditingSupported()) {
            MessageDialog.Builder builder = new MessageDialog.Builder(getSupportFragmentManager(), "ChangePaperConfirmDialog");
            builder.dialog.titleText = getString(AppResources.string.change_paper_title);
            builder.dialog.contentText = getString(AppResources.string.change_paper_message, paper.paperSize.name);
            changePaperDialog = builder.dialog;
            changePaperDialog.setResultCallback(confirmed -> onChangePaperConfirmed(paper, confirmed));
            changePaperDialog.showIfNotShown();
            binding.cardFirst.setVisibility(View.INVISIBLE);
        } else {
            binding.cardFirst.setVisibility(View.INVISIBLE);
            previewViewModel.changePaper(paper);
            updateMarginsForPaper();
        }
        // For a TXT document the text is re-laid out with the current ratio straight away, even
        // while the confirm dialog is still open.
        if (previewViewModel.getDocument().type == Document.Type.TXT) {
            float ratio = previewViewModel.getTextSizeRatio();
            applyZoom(ratio, () -> {});
        }
    }

    public final void onChangePaperConfirmed(Paper paper, Boolean confirmed) {
        // A declined or dismissed dialog leaves the current paper in place.
        if (confirmed) {
            binding.cardFirst.setVisibility(View.INVISIBLE);
            previewViewModel.changePaper(paper);
            updateMarginsForPaper();
        }
    }

    public final void onPaperItemBound(View itemView, int position) {
        if (position == -1) return;
        Paper itemPaper = paperAdapter.getPaperList().get(position);
        Paper currentPaper = PaperManager.getSelectedPaper();
        // Picking the paper already in use only hides the list; the selection callback decides any
        // real change.
        if (itemPaper.equals(currentPaper)) {
            binding.cardFirst.setVisibility(View.INVISIBLE);
        }
    }

    @SensorsDataInstrumented
    public final void onNextPageClick(View v) {
        ClickUtil.preventDoubleClick(v);
        int current = binding.viewPager.getCurrentItem();
        // The arrow hidden by refreshPageControls on the first or last page keeps this from moving
        // past either end.
        binding.viewPager.setCurrentItem(current + 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onPrevPageClick(View v) {
        ClickUtil.preventDoubleClick(v);
        int current = binding.viewPager.getCurrentItem();
        binding.viewPager.setCurrentItem(current - 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onPageCheckClick(View v) {
        int current = binding.viewPager.getCurrentItem();
        // The checkbox is set from the view model's result rather than from the tap, so a refused
        // select or deselect puts the box back and shows a tip.
        if (!previewViewModel.isPageSelected(current)) {
            boolean success = previewViewModel.selectPage(current);
            if (success) {
                binding.checkBoxSecond.setChecked(true);
            } else {
                binding.checkBoxSecond.setChecked(false);
                TipViews.showTipRes(DocResources.string.page_select_failed);
            }
        } else {
            boolean success = previewViewModel.deselectPage(current);
            if (success) {
                binding.checkBoxSecond.setChecked(false);
            } else {
                binding.checkBoxSecond.setChecked(true);
                TipViews.showTipRes(DocResources.string.page_deselect_failed);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onPrintClick(View v) {
        ClickUtil.preventDoubleClick(v);
        // Only printing all pages of a document with more than 20 pages asks for confirmation
        // first; 20 pages print directly, 21 show the dialog.
        if (previewViewModel.getSelectType() == DocEnhancePreviewViewModel.SelectType.ALL
                && 20 < previewViewModel.getPageCount()) {
            limitPageDialog.showIfNotShown();
        } else {
            startPrinting();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onLimitDialogResult(Boolean confirmed) {
        if (confirmed) {
            startPrinting();
        }
    }

    public void startPrinting() {
        isPrintBlocked = false;
        // Three paths: a connected printer starts at once, a printer with a pending warning shows
        // its status, and otherwise both panels close and the printer picker opens.
        if (previewViewModel.isPrinterConnected()) {
            binding.checkBoxFourth.setChecked(false);
            binding.checkBoxFirst.setChecked(false);
            // A remote dual-mode printer starts straight away; other printers first go through the
            // power dialog, which calls resetAfterPrint when done, with the pending printer
            // callback cleared beforehand.
            if (isMemberLoggedIn()) {
                resetAfterPrint();
            } else {
                PrinterManager.setPendingCallback(null);
                PowerDialogManager.getInstance().show(this, getSupportFragmentManager(), this::resetAfterPrint);
            }
        } else if (previewViewModel.hasPrinterWarning()) {
            PrinterWarningManager.checkPrinterStatus(this);
        } else {
            binding.checkBoxFourth.setChecked(false);
            binding.checkBoxFirst.setChecked(false);
            selectPrinterLauncher.launch(null);
        }
    }

    private void resetAfterPrint() {
        // Drops any queued continue or resume before the total is computed and the print started,
        // so a stale runnable cannot print into the new job.
        cancelAutoPrint();
        printControlViewModel.computeTotalCount();
        previewViewModel.startPrint();
        hideLoading();
        printHelper.showIfNotShown();
    }

    @Override
    public boolean canHandleResult() { return false; }

    @Override
    public boolean isRetryAllowed() { return false; }

    @Override
    public boolean allowsUiUpdate() {
        // UI updates are refused while the print control dialog is showing or after the user
        // cancelled.
        PagePrintControlDialog helper = printHelper;
        if (helper != null && helper.isShowing()) return false;
        return !isPrintBlocked;
    }

    public final boolean isBackNavigationAllowed() { return true; }

    public final void refreshPageControls(Integer pageCount) {
        // For example, with 5 pages on position 0 the counter reads 1/5 and only the next arrow
        // shows; on position 4 it reads 5/5 and only the previous arrow shows; a null count or one
        // page hides the counter and both arrows.
        if (pageCount != null && pageCount > 1) {
            int position = binding.viewPager.getCurrentItem();
            int currentPage = position + 1;
            binding.checkBoxSecond.setVisibility(View.VISIBLE);
            binding.imageFirst.setVisibility(currentPage <= 1 ? View.GONE : View.VISIBLE);
            binding.imageSecond.setVisibility(currentPage < pageCount ? View.VISIBLE : View.GONE);
            binding.checkBoxSecond.setText(currentPage + "/" + pageCount);
            // Keeps the page checkbox in step with the selection of the page now shown.
            binding.checkBoxSecond.setChecked(previewViewModel.isPageSelected(position));
        } else {
            binding.checkBoxSecond.setVisibility(View.GONE);
            binding.imageFirst.setVisibility(View.GONE);
            binding.imageSecond.setVisibility(View.GONE);
        }
    }

    public final void setupPagerAfterLayout() {
        // Loading stays up until onPageIndicatorMeasured hides it; posting waits until the pager
        // is attached and laid out before the preview starts.
        showDefaultLoading();
        binding.viewPager.post(this::bindPageIndicator);
    }

    public final void showPaperHintIfNeeded() {
        // The hint appears only while its stored flag is still true and there is more than one
        // paper to choose from; posting lets the title be measured before the bubble is anchored
        // to it.
        if (SpUtils.get("Printer", "hintSelectPaper", true) && previewViewModel.getPaperList().size() > 1) {
            binding.titleText.post(this::showPaperHintBubble);
        }
    }

    public final void showPaperHintBubble() {
        // The popup is created once and reused; once it dismisses itself after 3000 ms, the hint
        // flag is turned off.
        if (hintPopup == null) {
            hintPopup = new TextPopupWindow(this, AppResources.string.select_paper_hint, Gravity.BOTTOM);
            hintPopup.setDismissDelay(AUTO_PRINT_DELAY_MILLIS);
            hintPopup.setOnDismissListener(() -> disableSelectPaperHint());
        }
        hintPopup.showAlignedWithOffset(binding.titleText, BubblePopupWindow.Align.END, 10);
    }

    public static void disableSelectPaperHint() {
        PrinterPreferences.put("hintSelectPaper", false);
    }

    public void onPrinterConnectResult(Boolean success) {
        // A failed or cancelled connection changes nothing; on success printer info and papers
        // reload, and margins are recalculated only if the paper changed.
        if (success) {
            previewViewModel.updatePrinterInfo();
            previewViewModel.refreshPaperList();
            if (previewViewModel.updatePaperIfChanged()) {
                updateMarginsForPaper();
            }
        }
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Fixed page code and name used by screen tracking.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00083");
        pageData.setPageName("document_edit");
        return pageData;
    }

    public void updatePaperText(Paper paper) {
        StringBuilder sb = new StringBuilder();
        sb.append(paper.paperSize.name);
        binding.titleText.setText(sb);
    }

    public final void bindPageIndicator() {
        previewViewModel.startPreview(this, binding.viewPager, this::onPageIndicatorMeasured);
    }

    public final void onPageIndicatorMeasured(Integer pageIndex) {
        // A null value means there is nothing to print: the controls are disabled and
        // refreshPageControls, which treats null as no pages, hides the counter and arrows.
        if (pageIndex != null) {
            enableControlsForPage(pageIndex);
        } else {
            disableControls();
        }
        refreshPageControls(pageIndex);
        hideLoading();
    }

    public final void cancelAutoPrint() {
        // Guarded because printer callbacks can arrive when the binding is null.
        if (binding != null) {
            binding.rootView.removeCallbacks(autoPrintRunnable);
            binding.rootView.removeCallbacks(resumePrintRunnable);
        }
    }

    public final void scheduleAutoPrint() {
        // Removing first keeps at most one continue pending, so repeated successes restart the 3 s
        // wait instead of stacking prints.
        binding.rootView.removeCallbacks(autoPrintRunnable);
        binding.rootView.postDelayed(autoPrintRunnable, AUTO_PRINT_DELAY_MILLIS);
    }

    public final void continuePrinting() {
        // Checked again when the delay ends, since the activity may be gone, the user may have
        // cancelled, or the job may have finished meanwhile.
        if (isActivityActive() && !isPrintBlocked) {
            if (printControlViewModel.getState() == PagePrintControlViewModel.State.COMPLETE) {
                return;
            }
            printControlViewModel.printCurrentPage();
        }
    }

    public final void resumePrinting() {
        if (isActivityActive() && !isPrintBlocked) {
            if (printControlViewModel.getState() == PagePrintControlViewModel.State.COMPLETE) {
                return;
            }
            // A printer with a secondary mode gets an ENABLE_PRINTER state posted instead of
            // printing directly, leaving observers of the state LiveData to act on it.
            if (PrinterManager.getCurrentPrinter().hasSecondaryMode()) {
                printControlViewModel.getStateData().postValue(PagePrintControlViewModel.State.ENABLE_PRINTER);
            } else {
                printControlViewModel.printCurrentPage();
            }
        }
    }

    private boolean isMemberLoggedIn() {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        // True only for a DualModePrinter in remote mode; every other printer, including none,
        // gives false.
        return printer instanceof DualModePrinter && ((DualModePrinter) printer).isRemote();
    }

    private void cancelPrintTasks() {
        // Stops queued runnables first, then the running print, then closes the print control
        // dialog if it exists.
        cancelAutoPrint();
        if (previewViewModel != null) {
            printControlViewModel.stopPrint();
        }
        if (printHelper != null) {
            printHelper.dismiss();
        }
    }

    public final boolean isActivityActive() {
        // CREATED or later and not destroyed, so this also holds while stopped in the background.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED) && !isDestroyed();
    }

    public final void refreshPaperList() {
        List<Paper> paperList = previewViewModel.getPaperList();
        if (paperList == null || paperList.isEmpty()) return;
        paperAdapter.setPaperList(paperList);
        // If the current paper is not in the list, the first item is selected; with duplicates the
        // last match wins. It is marked without the selection callback, which would take it for a
        // pick and close the card.
        int selectedIndex = 0;
        for (int i = 0; i < paperList.size(); i++) {
            if (paperList.get(i).equals(previewViewModel.getCurrentPaper())) {
                selectedIndex = i;
            }
        }
        paperAdapter.updateSelection(selectedIndex);
    }

    public final void showPageSelectPanel() {
        // Both show and hide create the panel on demand so open and close always have an instance;
        // the card gets 10 dp rounded corners while a panel is open and square ones when closed.
        if (pageSelectPanel == null) createPageSelectPanel();
        pageSelectPanel.open();
        binding.cardSecond.setRadius(DensityUtils.dp2px(10.0F));
    }

    public final void hidePageSelectPanel() {
        if (pageSelectPanel == null) createPageSelectPanel();
        pageSelectPanel.close();
        binding.cardSecond.setRadius(0.0F);
        // Refreshes the counter and checkbox because the panel may have changed which pages are
        // selected.
        refreshPageControls(previewViewModel.getPageCount());
    }

    public final void showZoomPanel() {
        if (zoomPanel == null) createZoomPanel();
        zoomPanel.open();
        binding.cardSecond.setRadius(DensityUtils.dp2px(10.0F));
    }

    public final void hideZoomPanel() {
        if (zoomPanel == null) createZoomPanel();
        zoomPanel.close();
        binding.cardSecond.setRadius(0.0F);
    }

    public final boolean isNotTextDocument() {
        return previewViewModel.getDocument().type != Document.Type.TXT;
    }

    public final void createPageSelectPanel() {
        pageSelectPanel = PrintSettingPanelFragment.newInstance(getSupportFragmentManager(), binding.fragmentContainer);
        pageSelectPanel.setSelectionListener(new PrintSettingPanelFragment.SelectionListener() {
            @Override
            public void onSelectionChanged(DocEnhancePreviewViewModel.SelectType selectType, TreeSet<Integer> selectedIndices) {
                // Passes the page now shown along with the chosen indices, so a CURRENT selection
                // refers to that page.
                previewViewModel.setSelection(selectType, binding.viewPager.getCurrentItem(), selectedIndices);
            }

            @Override
            public void onPanelClosed() {}
        });
    }

    @Override
    public boolean onLackPaper(boolean hasPaper) {
        // No paper schedules the next continue, which re-checks state after 3 s; both outcomes
        // return false.
        if (!hasPaper) {
            if (binding != null) scheduleAutoPrint();
            return false;
        }
        return false;
    }

    @Override
    public boolean onTaskResult(boolean isTask) {
        if (!isActivityActive()) return false;
        // A task result, or any result from a printer that is not remote, updates both view
        // models; a remote printer reporting no task cancels printing and shows an interrupted
        // tip.
        if (isTask || !isMemberLoggedIn()) {
            previewViewModel.updateTaskState(isTask);
            printControlViewModel.setTaskState(isTask);
        } else {
            cancelPrintTasks();
            TipViews.showTipRes(DocResources.string.remote_print_interrupted);
        }
        return false;
    }

    @Override
    public boolean onConnectionChange(boolean isConnected) {
        // A disconnect cancels all printing; a reconnect reloads papers and, if the page panel is
        // attached, its pages.
        if (!isConnected) {
            cancelPrintTasks();
        } else {
            if (previewViewModel != null) previewViewModel.refreshPaperList();
            if (pageSelectPanel != null && pageSelectPanel.isAdded()) {
                pageSelectPanel.reloadPages();
            }
        }
        return false;
    }

    @Override
    public boolean onOverheatChange(boolean highTemp) {
        // High temperature shows the printer status only while the activity is active; otherwise
        // any warning is dismissed.
        if (highTemp && isActivityActive()) {
            PrinterWarningManager.checkPrinterStatus(this);
        } else {
            PrinterWarningManager.dismissWarning(null);
        }
        return false;
    }

    @Override
    public boolean onCoverChange(boolean coverOpen) {
        // An opened cover aborts the job while the activity is active; any other case with a
        // binding queues the resume. Unlike the other callbacks this one returns true.
        if (coverOpen && isActivityActive()) {
            printControlViewModel.abortPrint();
        } else if (binding != null) {
            cancelAutoPrint();
            // This posts resumePrintRunnable, which cancelAutoPrint also removes, so at most one
            // resume is pending; resumePrinting runs 3 s after the cover closes unless the print
            // is blocked or complete by then.
            binding.rootView.postDelayed(resumePrintRunnable, AUTO_PRINT_DELAY_MILLIS);
        }
        return true;
    }

    @Override
    public void onCutterPress(boolean hasPaper) {
        // Same pattern as the overheat callback: show status when active, dismiss any warning
        // otherwise.
        if (hasPaper && isActivityActive()) {
            PrinterWarningManager.checkPrinterStatus(this);
        } else {
            PrinterWarningManager.dismissWarning(null);
        }
    }

    @Override
    public void onAbort() {
        if (isActivityActive()) {
            // Closes the dialog, drops this screen's printer and every printer connection, then
            // reports a failure.
            if (printHelper != null) printHelper.dismiss();
            previewViewModel.disconnectPrinter();
            PrinterManager.disconnectAll();
            previewViewModel.reportPrintResult(false);
        }
    }

    public final void navigateToPrintResult() {
        Bundle bundle = new Bundle();
        // The preview bitmap goes through BitmapManager under a fixed key while the bundle stays
        // empty; when the result page calls back, any open album is closed and this screen
        // finishes.
        BitmapManager.put("args_key_bitmap", previewViewModel.getPreviewBitmap());
        PrintResultPage.open(bundle, this::closeAlbumAndFinish);
    }

    public final void closeAlbumAndFinish() {
        if (ActivityStack.getInstance().hasActivity(AlbumActivity.class.getName())) {
            ActivityStack.getInstance().finishActivity(AlbumActivity.class);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public final void disableControls() {
        // Resets the pager to the first page and disables printing and both switches, then tells
        // the user there is nothing to print.
        binding.button.setEnabled(false);
        previewAdapter.scrollTo(0);
        binding.checkBoxFirst.setEnabled(false);
        binding.checkBoxFourth.setEnabled(false);
        TipViews.showTipRes(DocResources.string.no_printable_pages);
    }

    public final void enableControlsForPage(int pageIndex) {
        binding.button.setEnabled(true);
        // Posted so the scroll happens after the pager has applied the latest pages.
        binding.viewPager.post(() -> scrollPagerTo(pageIndex));
        binding.checkBoxFirst.setEnabled(true);
        binding.checkBoxFourth.setEnabled(true);
    }

    public final void scrollPagerTo(int position) {
        previewAdapter.scrollTo(position);
    }

    public final void applyZoom(float ratio, Runnable onComplete) {
        // Printing stays disabled and loading shows until the new page count arrives through
        // onPageCountAvailable, which re-enables controls when the count is non-null.
        showDefaultLoading();
        binding.button.setEnabled(false);
        previewViewModel.applyTextSizeRatio(this, ratio, pageCount -> onPageCountAvailable(onComplete, pageCount));
    }

    public final void onPageCountAvailable(Runnable onComplete, Integer pageCount) {
        onPageIndicatorMeasured(pageCount);
        // Runs after the controls are refreshed; the paper-change path passes an empty runnable
        // and the panel path passes null.
        if (onComplete != null) onComplete.run();
    }

    public final void onZoomChanged(Float ratio) {
        applyZoom(ratio, null);
    }

    public final void createZoomPanel() {
        // The layout panel's text-size changes come back through onZoomChanged and re-lay out the
        // pages.
        zoomPanel = PrintLayoutPanel.newInstance(getSupportFragmentManager(), binding.fragmentContainer);
        if (!isNotTextDocument()) {
            zoomPanel.hideTextSizeControl();
        }
        zoomPanel.setTextSizeListener(this::onZoomChanged);
    }

    public void updatePaperTitle() {
        Paper paper = previewViewModel.getCurrentPaper();
        StringBuilder sb = new StringBuilder();
        sb.append(getString(AppResources.string.current_paper_prefix));
        sb.append(" ");
        // Wide papers show their size name; others show the width divided by ten with one decimal
        // in the app locale, so a width of 80 shows as 8.0 plus the unit string.
        if (PaperTypeUtil.isWidePaper(paper)) {
            sb.append(paper.paperSize.name);
        } else {
            float widthCm = paper.paperSize.width / 10f;
            sb.append(String.format(LocaleHelper.getLocale(), "%.1f", widthCm));
            sb.append(getString(AppResources.string.paper_width_unit));
        }
        TipViews.showTipText(sb.toString());
    }

    public void updateMarginsForPaper() {
        // Read before the title toast, which is shown every time; margins change only when the
        // view model asks for it.
        boolean shouldUpdate = previewViewModel.needsMarginUpdate();
        updatePaperTitle();
        if (!shouldUpdate) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.cardSecond.getLayoutParams();
        Paper.PaperSize size = previewViewModel.getCurrentPaper().paperSize;
        // Margins in dp as left, top, right, bottom: A4 sizes 10/10/10/80, Letter 10/20/10/90, A5
        // 15/15/15/85, every other size 20/20/20/90.
        if (size.equals(Paper.PaperSize.A4_210X297) || size.equals(Paper.PaperSize.A4_210X295)) {
            params.setMargins(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(80.0F));
        } else if (size.equals(Paper.PaperSize.LTR_216X279)) {
            params.setMargins(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(20.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(90.0F));
        } else if (size.equals(Paper.PaperSize.A5_148X210)) {
            params.setMargins(DensityUtils.dp2px(15.0F), DensityUtils.dp2px(15.0F), DensityUtils.dp2px(15.0F), DensityUtils.dp2px(85.0F));
        } else {
            params.setMargins(DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F), DensityUtils.dp2px(90.0F));
        }
        binding.cardSecond.setLayoutParams(params);
    }
}
