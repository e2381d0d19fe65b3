/*
 * Drives the screen where a scanned page, after cropping, can be filtered, brightened, cleared of
 * handwriting, read as text, converted to a document, saved to the gallery or printed. The page
 * bitmap arrives as a BitmapManager key in the intent and is handed to the enhance view model.
 * Later changes come back through that view model's live data into showBitmap, the remaining-count
 * badge and the membership hint bar. Long tasks are tagged with a timestamp string kept in
 * requestTag, so a loading dialog's cancel button cancels the latest task. Paid actions may route
 * to a purchase page opened with request code 1001, whose OK result re-reads membership; onCreate
 * builds views and dialogs before attaching listeners, because the listener setup dereferences
 * them.
 */
package com.landarix.scan.widesmartscan.view.activity;

import scan.callbacks.EnhanceFilterConsumer;
import scan.callbacks.EnhanceFlagConsumer;
import scan.callbacks.EnhanceResultConsumer;
import scan.callbacks.EnhanceSaveConsumer;
import res.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;

import androidx.activity.result.contract.ActivityResultContracts;
import app.dialog4.MessageDialog;
import app.document.DocumentOpener;
import app.image.TipViews;
import app.login.CreditHelper;
import app.pagecategory.PageCategoryEditPho;
import app.print.fragment.MultiPagePrintFragment;
import app.print.fragment.SinglePagePrintFragment;
import app.scan.ScanDialogFactory;
import app.viewer.IntentFactory;

import androidx.appcompat.content.res.AppCompatResources;
import listutil.ListConverter;
import logging.Logger2;
import androidx.annotation.Nullable;
import paper.policy.PaperManager;
import router.AppRouter;
import scan.dialog.SaveFileDialog;
import mellator.SmartLoadingDialog;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.imgpanel.manager.RemoteFilterManager;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.view.fragment.MellaTorPanelFragment2;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.scan.databinding.WideSmartImageEnhanceActivityBinding;
import com.landarix.scan.model.entity.ScanDialogParams;
import com.landarix.scan.model.entity.ScanLoadingParams;
import com.landarix.scan.widesmartscan.model.entity.ScanEnhanceParams;
import com.landarix.scan.widesmartscan.model.enums.FileType;
import com.landarix.scan.widesmartscan.model.enums.NetworkErrorScene;
import com.landarix.scan.widesmartscan.model.enums.VipType;
import com.landarix.scan.widesmartscan.vm.WideSmartImageEnhanceViewModel;
import com.landarix.scan.widesmartscan.vm.WideMellaTorImageCropViewModel;
import com.landarix.scan.widesmartscan.vm.WideMellaTorPagePrintViewModel;
import com.landarix.scan.widesmartscan.vm.WideMellaTorPrintViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Smart scan image enhance screen.
 */
@QAPMInstrumented
public class WideSmartImageEnhanceActivity extends BaseActivity<WideSmartImageEnhanceActivityBinding> implements ScreenTrackAction, PageCategoryEditPho {

    public static final String LOG_TAG = "WideEnhanceActivity=";

    public WideSmartImageEnhanceViewModel viewModel;
    public WideMellaTorImageCropViewModel cropViewModel;
    /**
     * Holds either the multi-page or the single-page print view model, chosen in initParams by
     * PaperManager.isTypeAllowed; setupPrintFragment and the two print loaders cast it back under
     * the same condition, so that check must give the same answer each time.
     */
    public PrintViewModel<?> printViewModel;
    /**
     * Set by setupPrintFragment to the fragment matching printViewModel; the print click opens it,
     * and the print loaders end its preview when loading fails.
     */
    public PreviewFragment<?> printPreviewFragment;

    /**
     * Created in initViews; setupListeners dereferences it without a null check, so initViews must
     * run first.
     */
    public MellaTorPanelFragment2 filterFragment;
    /**
     * Read from the launching intent, replaced by each crop result, and passed back to the crop
     * screen when it is reopened.
     */
    public boolean isFromCrop;

    /**
     * Timestamp string of the most recent tagged task; each filter, crop, handwriting or
     * recognition request overwrites it, so cancelLoading only cancels the latest one.
     */
    public String requestTag;

    public ImageView saveButton;

    /**
     * Three loading dialogs share one cancel handler; dismissAllLoadingDialogs closes all three,
     * so callers need not track which one is showing.
     */
    public SmartLoadingDialog ocrLoadingDialog;
    public SmartLoadingDialog loadingDialog;
    public SmartLoadingDialog documentLoadingDialog;
    public MessageDialog failThemeDialog;
    public MessageDialog noTableThemeDialog;
    public MessageDialog conversionSuccessDialog;
    public MessageDialog conversionFailDialog;

    /**
     * One of the no-times dialogs below opens for recognition result code 60056; the other three
     * open for conversion code 6006, picked by file type.
     */
    public MessageDialog ocrNoTimesDialog;
    public MessageDialog pdfNoTimesDialog;
    public MessageDialog wordNoTimesDialog;
    public MessageDialog excelNoTimesDialog;

    public SaveFileDialog convertPopupDialog;

    /**
     * Only created below API 33, and each use sits behind the same SDK check, so on newer versions
     * it stays null and is never touched.
     */
    public ThemePermissionHelper themePermissionHelper;
    /**
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the activity reaches the started state.
     */
    public ActivityResultLauncher<Intent> cropResultLauncher;

    /**
     * Only a key travels in the intent: the bitmap is stored in BitmapManager under the current
     * time in milliseconds, and initViews reads it back through the "bitmapKey", "isFromCrop" and
     * "enhanceParams" extras.
     */
    public static Intent createIntent(Context context, Bitmap bitmap, ScanEnhanceParams scanEnhanceParams, boolean isFromCrop) {
        String key = String.valueOf(System.currentTimeMillis());
        BitmapManager.putBitmap(key, bitmap);
        return IntentFactory.newIntent(context, WideSmartImageEnhanceActivity.class, "bitmapKey", key)
                .putExtra("isFromCrop", isFromCrop)
                .putExtra("enhanceParams", scanEnhanceParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // The storage permission helper is only needed on versions older than API 33; newer
        // versions save and convert without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            themePermissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }

        // The launcher must exist before startCropActivity can run, and initViews relies on
        // viewModel already holding a value.
        registerActivityResultLauncher();
        initViews();
        // Dialogs are created before setupListeners, which attaches cancel and result callbacks to
        // several of them.
        initDialogs();
        setupPrintFragment();
        bindClickListeners();
        setupListeners();
        observeViewModel();
        initRemoteFilters();
        // Applied once per creation, so a membership change shows on the next creation of the
        // screen.
        applySecureFlag();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Re-reads membership on every resume, covering returns from the purchase, crop, result
        // and edit screens.
        viewModel.fetchVipStatus(new EnhanceFlagConsumer());
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Non-members get FLAG_SECURE, which blocks screenshots and screen recording of this window;
     * members have the flag cleared.
     */
    private void applySecureFlag() {
        if (!CreditHelper.hasAnyMembership()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * The network callback can arrive after the user has left; the isFinishing check stops a
     * filter fetch for a closing screen.
     */
    private void onNetworkRecovered() {
        if (!isFinishing()) {
            initRemoteFilters();
        }
    }

    /**
     * When offline this only registers for a network callback and returns, so neither the remote
     * filter list nor the membership status is fetched until the network returns.
     */
    private void initRemoteFilters() {
        if (!NetworkUtil.isNetworkConnected()) {
            // Retry once the network is back
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::onNetworkRecovered);
            return;
        }
        RemoteFilterManager.getInstance().fetchRemoteFiltersDelayed();
        viewModel.fetchVipStatus(new EnhanceFilterConsumer());
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing home screen forward and drops the activities
     * above it; this screen then finishes. Both print fragments call it when a print completes.
     */
    private void navigateToSmartHome() {
        AppRouter.getInstance().build("/WideScan/SmartHome")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
        finish();
    }

    /**
     * Observers are tied to this activity's lifecycle, so updates only reach the views while the
     * screen is active.
     */
    private void observeViewModel() {
        viewModel.getBitmapLiveData().observe(this, this::showBitmap);
        viewModel.getCountLiveData().observe(this, this::updateRemainingCount);
        viewModel.getVipTypeLiveData().observe(this, this::updateVipHint);
        viewModel.getNetworkErrorLiveData().observe(this, this::onNetworkError);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // Filter panel state listener
        filterFragment.setPageListener(new MellaTorPanelFragment2.PageListener() {
            // The panel covers part of the screen, so the image is re-anchored, the panel
            // container gets its drawable background and the thumbnail is rebuilt from the
            // corrected bitmap.
            @Override
            public void onShown() {
                relayoutBottomBar();
                View childLayout = binding.fcv;
                childLayout.setBackground(AppCompatResources.getDrawable(WideSmartImageEnhanceActivity.this,
                        R.drawable.filter_panel_background));
                refreshThumbnail(viewModel.getCorrectBitmap());
            }

            // Re-anchoring is needed on hide as well, and the container returns to a plain white
            // background.
            @Override
            public void onHidden() {
                relayoutBottomBar();
                View childLayout = binding.fcv;
                childLayout.setBackgroundColor(Color.WHITE);
            }
        });

        // Cancel listener for the loading dialogs
        loadingDialog.setCancelListener(this::cancelLoading);
        ocrLoadingDialog.setCancelListener(this::cancelLoading);
        documentLoadingDialog.setCancelListener(this::cancelLoading);

        // Listeners for the filter panel
        filterFragment.setActionListener(new MellaTorPanelFragment2.ActionListener() {
            @Override
            public void onCut() {
                startCropActivity();
            }

            @Override
            public void onEdit() {
                // A required upgrade opens the purchase page instead of the editor.
                if (checkVipRedirect()) return;
                openFreeEditFlow();
            }

            @Override
            public void onAdjust(int brightness, int contrast) {
                // Brightness and contrast pass straight to the view model, which applies them and
                // posts the new bitmap through its live data.
                viewModel.adjustImage(brightness, contrast);
            }

            @Override
            public void onConvertExcel() {
                startConvert(FileType.IMAGE_TO_EXCEL);
            }

            @Override
            public void onShowFilter() {
                Logger2.tag(LOG_TAG).log("onFilterCheck");
            }

            @Override
            public void onConvertPdf() {
                startConvert(FileType.IMAGE_TO_PDF);
            }

            // pair.first is a BitmapManager key; if that bitmap is missing or recycled nothing
            // happens and no loading dialog shows. The dialog is dismissed whatever the async
            // result.
            @Override
            public void onFilterPair(Pair<String, String> pair) {
                Bitmap bitmap = BitmapManager.getBitmap(pair.first);
                if (bitmap != null && !bitmap.isRecycled()) {
                    showDefaultLoading();
                    viewModel.applyRubBitmapAsync(bitmap, success -> dismissLoading());
                }
            }

            @Override
            public void onConvertWord() {
                startConvert(FileType.IMAGE_TO_WORD);
            }

            // The rub bitmap is discarded before either branch. In the handwriting branch the
            // filter info is stored first, so a later rollback or onCancelHandwritingResult can
            // reapply it; the other branch clears the filter-requesting flag when the filter
            // finishes.
            @Override
            public void onFilterChanged(FilterInfo filterInfo, boolean isRemoveHandwriting) {
                viewModel.discardRubBitmap();
                Logger2.tag(LOG_TAG).log("onFilterChange: filterInfo=%s, isRemoveHandwriting=%s", filterInfo, isRemoveHandwriting);
                if (isRemoveHandwriting) {
                    filterFragment.showAdjustFromMenu();
                    viewModel.setFilterInfo(filterInfo);
                    startHandwritingRemoval();
                    filterFragment.hidePage();
                } else {
                    applyFilterSelection(filterInfo, success -> viewModel.setFilterRequesting(false));
                }
            }

            // The filter-requesting flag is cleared first, so cancelling the loading dialog during
            // handwriting work does not roll back a filter.
            @Override
            public void onHandwriting(boolean isRemoveHandwriting) {
                Logger2.debug("onRemoveHandCheck: %s", isRemoveHandwriting);
                viewModel.setFilterRequesting(false);
                if (isRemoveHandwriting) {
                    startHandwritingRemoval();
                } else {
                    cancelHandwritingRemoval();
                }
            }

            // Members go straight to recognition. For non-members a null remaining count means it
            // has not been loaded, so it is fetched behind a loading dialog before continueOrPay
            // decides; a failed fetch shows a failure tip instead.
            @Override
            public void onScanText() {
                viewModel.setFilterRequesting(false);
                if (!NetworkUtil.isNetworkConnected()) {
                    TipViews.showTipRes(R.string.network_error);
                    return;
                }
                if (CreditHelper.hasAnyMembership()) {
                    startOcrFlow();
                } else if (viewModel.getResultCount() == null) {
                    showDefaultLoading();
                    viewModel.fetchVipStatus(success -> {
                        dismissLoading();
                        if (success) {
                            continueOrPay();
                        } else {
                            TipViews.showTipRes(R.string.request_failed);
                        }
                    });
                } else {
                    continueOrPay();
                }
            }
        });

        // Press and hold to compare with the original image
        binding.ivLookOriginImage.setOnTouchListener((view, motionEvent) -> {
            // Holding the button shows the corrected bitmap; release or cancel pushes the current
            // bitmap back through updateDisplayBitmap. Returning true consumes every touch event
            // on this button.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    binding.ivTargetImage.setImageBitmap(viewModel.getCorrectBitmap());
                    binding.ivTargetImage.reset();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (viewModel.getBitmap() != null) {
                        viewModel.updateDisplayBitmap(viewModel.getBitmap());
                    }
                    break;
                default:
                    break;
            }
            return true;
        });

        // Opens the converted document only if the user confirms and the view model still holds
        // one.
        conversionSuccessDialog.setResultCallback(result -> {
            if (result && viewModel.getDocument() != null) {
                DocumentOpener.openDocument(this, viewModel.getDocument());
            }
        });

        // Retry reuses the file type that convertFile stored, so it repeats the last conversion.
        conversionFailDialog.setResultCallback(success -> {
            if (success) {
                startConvert(viewModel.getFileType());
            }
        });

        convertPopupDialog.setOnSaveFileListener(new SaveFileDialog.SaveFileListener() {
            @Override
            public void onSaveImage() {
                // Only the image save checks for an upgrade here; the document options go through
                // startConvert, whose convertFile does its own membership check.
                if (checkVipRedirect()) return;
                requestSavePermission();
            }

            @Override
            public void onSavePdf() {
                startConvert(FileType.IMAGE_TO_PDF);
                SensorsClient.trackClickElementTypeButton("弹窗转PDF", "popup_convert_PDF");
            }

            @Override
            public void onSaveWord() {
                startConvert(FileType.IMAGE_TO_WORD);
                SensorsClient.trackClickElementTypeButton("弹窗转Word", "popup_convert_Word");
            }

            @Override
            public void onSaveExcel() {
                startConvert(FileType.IMAGE_TO_EXCEL);
                SensorsClient.trackClickElementTypeButton("弹窗转Excel", "popup_convert_Excel");
            }
        });
    }

    /**
     * Each cast matches the one initParams made under the same PaperManager check. Both print view
     * models get the enhance view model so they can read the current page, and both fragments
     * return to the home screen when printing completes.
     */
    private void setupPrintFragment() {
        if (PaperManager.isTypeAllowed()) {
            WideMellaTorPagePrintViewModel printViewModel = (WideMellaTorPagePrintViewModel) this.printViewModel;
            printViewModel.setImageEnhanceViewModel(viewModel);
            MultiPagePrintFragment pagePrintFragment = MultiPagePrintFragment.obtainPagePrintFragment(this, printViewModel, this::loadPrintPages);
            printPreviewFragment = pagePrintFragment;
            pagePrintFragment.setOnPrintCompleteListener(this::navigateToSmartHome);
        } else {
            WideMellaTorPrintViewModel printViewModel = (WideMellaTorPrintViewModel) this.printViewModel;
            printViewModel.setImageEnhanceViewModel(viewModel);
            SinglePagePrintFragment printFragment = SinglePagePrintFragment.obtainPrintFragment(this, printViewModel, this::loadPrintBitmap);
            printPreviewFragment = printFragment;
            printFragment.setOnPrintCompleteListener(this::navigateToSmartHome);
        }
        printPreviewFragment.setFunctionName("智能扫描A4-扫描增强");
    }

    /**
     * The print view model type chosen here decides which print fragment setupPrintFragment builds
     * and which loader the fragment calls.
     */
    @Override
    public void initParams() {
        viewModel = getViewModel(WideSmartImageEnhanceViewModel.class);
        cropViewModel = getViewModel(WideMellaTorImageCropViewModel.class);
        if (PaperManager.isTypeAllowed()) {
            printViewModel = getViewModel(WideMellaTorPagePrintViewModel.class);
        } else {
            printViewModel = getViewModel(WideMellaTorPrintViewModel.class);
        }
    }

    /**
     * Adds the toolbar save icon, creates the filter panel inside the fcv container and reads the
     * intent. Without enhance params it returns before the image reaches the view model.
     */
    private void initViews() {
        saveButton = binding.toolbar.addMenuIcon(R.drawable.ic_save);
        filterFragment = MellaTorPanelFragment2.create(pageHelper(), binding.fcv);
        // The panel's bitmap provider gets the view model's preview bitmap as both halves of the
        // pair.
        filterFragment.setBitmapProvider(this::buildDefaultPair);
        // The panel is the page's tool bar: it shows from the start, its filter page choosing the list's first filter.
        filterFragment.open();

        String imageKey = getIntent().getStringExtra("bitmapKey");
        ScanEnhanceParams scanEnhanceParams = getIntent().getParcelableExtra("enhanceParams");
        isFromCrop = getIntent().getBooleanExtra("isFromCrop", false);
        if (scanEnhanceParams == null) {
            return;
        }
        Bitmap bitmap = BitmapManager.getBitmapForActivity(this, imageKey);

        failThemeDialog = new MessageDialog.Builder(pageHelper(), "mFailThemeDialog")
                .setContentText(getString(R.string.fail_theme_content))
                .setTwoButtonMode(false)
                .setRightButtonText(getString(R.string.fail_theme_confirm))
                .getDialog();
        noTableThemeDialog = new MessageDialog.Builder(pageHelper(), "mNoTableThemeDialog")
                .setContentText(R.string.no_table_content)
                .setTwoButtonMode(false)
                .setRightButtonText(getString(R.string.fail_theme_confirm))
                .getDialog();

        // Hands the page and its params to the view model, then builds the first panel thumbnail.
        viewModel.setScanImage(bitmap, scanEnhanceParams);
        refreshThumbnail(bitmap);
    }

    /**
     * Builds every message and loading dialog up front; later code only shows, dismisses or
     * configures them.
     */
    private void initDialogs() {
        convertPopupDialog = SaveFileDialog.show(pageHelper());
        ocrNoTimesDialog = ScanDialogFactory.getInstance().createSimpleDialog(pageHelper(), "mOcrNoTimesDialog", new ScanDialogParams(getString(R.string.ocr_no_times_tip)));
        pdfNoTimesDialog = ScanDialogFactory.getInstance().createSimpleDialog(pageHelper(), "mPdfNoTimesDialog", new ScanDialogParams(getString(R.string.pdf_no_times_tip)));
        wordNoTimesDialog = ScanDialogFactory.getInstance().createSimpleDialog(pageHelper(), "mWordNoTimesDialog", new ScanDialogParams(getString(R.string.word_no_times_tip)));
        excelNoTimesDialog = ScanDialogFactory.getInstance().createSimpleDialog(pageHelper(), "mExcelNoTimesDialog", new ScanDialogParams(getString(R.string.excel_no_times_tip)));

        conversionSuccessDialog = ScanDialogFactory.getInstance().createDialog(pageHelper(), "mConversionSuccessDialog", new ScanDialogParams(getString(R.string.conversion_success_title), getString(R.string.conversion_success_message), getString(R.string.conversion_success_confirm)));
        conversionFailDialog = ScanDialogFactory.getInstance().createDialog(pageHelper(), "mConversionFailDialog", new ScanDialogParams(getString(R.string.conversion_fail_title), getString(R.string.conversion_fail_message), getString(R.string.conversion_fail_retry)));


        ocrLoadingDialog = ScanDialogFactory.getInstance().createLoadingDialog(pageHelper(), "mOcrLoadingDialog", new ScanLoadingParams(getString(R.string.ocr_loading_text), R.raw.scan_loading_animation, false));
        loadingDialog = ScanDialogFactory.getInstance().createLoadingDialog(pageHelper(), "mLoadingDialog", new ScanLoadingParams(getString(R.string.loading_text), R.raw.loading_animation, false));
        documentLoadingDialog = ScanDialogFactory.getInstance().createLoadingDialog(pageHelper(), "mDocumentLoadingDialog", new ScanLoadingParams(getString(R.string.document_loading_text), R.raw.scan_loading_animation, false));
    }

    /**
     * Only an OK result from request 1001, the purchase page opened by openVipPurchase, triggers a
     * membership refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            viewModel.fetchVipStatus(new EnhanceResultConsumer());
        }
    }

    /**
     * Throttled to avoid double taps; it only opens the save-options dialog, whose listener does
     * the work.
     */
    @SensorsDataInstrumented
    private void onClickSave(View v) {
        ClickUtil.throttle(v);
        SensorsClient.trackClickElementTypeButton("保存", "save");
        convertPopupDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The click is tracked on both paths; an upgrade redirect replaces the print preview.
     */
    @SensorsDataInstrumented
    private void onClickUpdateRightTop(View v) {
        ClickUtil.throttle(v);
        SensorsClient.trackClickElementTypeButton("打印", "print");
        if (checkVipRedirect()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (printPreviewFragment != null) {
            printPreviewFragment.showPreview(WideSmartImageEnhanceActivity.this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Tapping the image closes the panel's open page.
     */
    @SensorsDataInstrumented
    private void onClickOpenPage(View v) {
        ClickUtil.throttle(v);
        filterFragment.hidePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The hint bar opens the purchase page with a label built by the view model for the current
     * trial.
     */
    @SensorsDataInstrumented
    private void onClickVipUpdate(View v) {
        ClickUtil.throttle(v);
        openVipPurchase(viewModel.buildVipLabel());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        saveButton.setOnClickListener(this::onClickSave);
        binding.toolbar.setOnPrintClickListener(this::onClickUpdateRightTop);
        binding.ivTargetImage.setOnClickListener(this::onClickOpenPage);
        binding.clVipSub.setOnClickListener(this::onClickVipUpdate);
    }

    /**
     * Returns true after opening the purchase page, which tells callers to stop; false means the
     * action may go ahead.
     */
    public final boolean checkVipRedirect() {
        if (!viewModel.needsVipUpgrade()) return false;
        String title = viewModel.buildVipLabel();
        openVipPurchase(title);
        return true;
    }

    /**
     * API 33 and later save without asking; older versions request storage first, and a denial
     * ends the flow silently.
     */
    private void requestSavePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            observeSaveResult();
        } else {
            themePermissionHelper.requestPermission((isGranted, shouldShowRequestRationale) -> {
                if (isGranted) {
                    observeSaveResult();
                }
            });
        }
    }

    /**
     * Saves the bitmap shown now, including filters, and reports the outcome through
     * showSaveToast.
     */
    private void observeSaveResult() {
        viewModel.saveBitmapToGallery(this, viewModel.getBitmap(), this::showSaveToast);
    }

    private void registerActivityResultLauncher() {
        cropResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCropActivityResult);
    }

    /**
     * Does nothing without an original image path. The scan key comes from a stored preference,
     * and the current crop points go along so the crop screen opens with them; the result returns
     * through onCropActivityResult.
     */
    private void startCropActivity() {
        String scanKey;
        if (TextUtils.isEmpty(viewModel.getOriginPath())) {
            return;
        }
        scanKey = SpUtils.getBoolean("MellaTor", "isWideScanText", Boolean.FALSE) ? "smartText" : "smartImage";
        Logger2.tag(LOG_TAG).log("startCropActivity: mIsFromCrop==%s", isFromCrop);
        Intent intent = WideMellaTorImageCropActivity.createEnhanceIntent(this, viewModel.getOriginPath(), scanKey, true,
                new ScanEnhanceParams(viewModel.getCropPoints()), isFromCrop);
        cropResultLauncher.launch(intent);
    }

    /**
     * Cancelled or failed crops leave the page as it is.
     */
    public final void onCropActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleCropResult(result.getData());
        }
    }

    /**
     * A result missing its bitmap key or params is ignored. Changed crop points clear the rub
     * bitmap and re-run enhancement, re-cropping the handwriting bitmap first in handwriting mode;
     * unchanged points only update trial state and the scan image's auto-recognize flag.
     */
    public final void handleCropResult(Intent data) {
        if (data == null) {
            return;
        }
        String imageKey = data.getStringExtra("bitmapKey");
        ScanEnhanceParams selectScanEnhanceParams = data.getParcelableExtra("enhanceParams");

        if (TextUtils.isEmpty(imageKey) || selectScanEnhanceParams == null) {
            return;
        }
        isFromCrop = data.getBooleanExtra("isFromCrop", false);
        Bitmap bitmap = BitmapManager.getBitmapForActivity(this, imageKey);

        if (!viewModel.isSameCropPoints(selectScanEnhanceParams.cropPoints)) {
            viewModel.clearRubBitmap();
            // Without vertex transform the auto-recognize trial goes through updateVipType; with
            // it the trial state is left to onEnhanceDone once enhancement succeeds.
            if (!selectScanEnhanceParams.isUseVertexTransform) {
                viewModel.updateVipType(VipType.TRIAL_AUTO_RECOGNIZE);
            }
            if (viewModel.isRemoveHandwritingMode()) {
                viewModel.cropHandwritingRotated(selectScanEnhanceParams.cropPoints, selectScanEnhanceParams, newHandwritingBitmap -> {
                    viewModel.updateDisplayBitmap(newHandwritingBitmap);
                    enhanceCroppedBitmap(selectScanEnhanceParams, bitmap);
                });
            } else {
                viewModel.updateDisplayBitmap(bitmap);
                enhanceCroppedBitmap(selectScanEnhanceParams, bitmap);
            }
        } else {
            if (selectScanEnhanceParams.isUseVertexTransform) {
                viewModel.setVipType(VipType.TRIAL_AUTO_RECOGNIZE);
            } else {
                viewModel.updateVipType(VipType.TRIAL_AUTO_RECOGNIZE);
            }
            if (viewModel.getScanImage() != null) {
                viewModel.getScanImage().isVipAutoRecognize = selectScanEnhanceParams.isUseVertexTransform;
            }
        }
    }

    /**
     * Clearing the cancel flag for the new tag lets cancelLoading target this task; onEnhanceDone
     * receives the resulting path.
     */
    public final void enhanceCroppedBitmap(ScanEnhanceParams params, Bitmap bitmap) {
        showLoading();
        requestTag = System.currentTimeMillis() + "";
        viewModel.setCancelFlag(requestTag, false);
        viewModel.generateCropBitmap(requestTag, bitmap, params, path -> onEnhanceDone(params, path));
    }

    /**
     * Loading closes first either way; an empty path leaves the thumbnail and trial state
     * unchanged.
     */
    public final void onEnhanceDone(ScanEnhanceParams params, String filterPath) {
        dismissAllLoadingDialogs();
        if (!TextUtils.isEmpty(filterPath)) {
            refreshThumbnail(viewModel.getCorrectBitmap());
            viewModel.discardRubBitmap();
            viewModel.refreshRemoveHandwritingBitmap();
            if (params.isUseVertexTransform) {
                viewModel.setVipType(VipType.TRIAL_AUTO_RECOGNIZE);
            } else {
                viewModel.updateVipType(VipType.TRIAL_AUTO_RECOGNIZE);
            }
        }
    }

    /**
     * Same permission rule as requestSavePermission: only versions below API 33 request storage
     * before converting.
     */
    public final void startConvert(FileType fileType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            convertFile(fileType);
        } else {
            themePermissionHelper.requestPermission((success, isPermanentlyDeniedPermission) -> {
                if (success) {
                    convertFile(fileType);
                }
            });
        }
    }

    /**
     * Does nothing before the panel exists. Handwriting mode is set before the request, and
     * erasing works from the original image path, not from the filtered bitmap.
     */
    public final void startHandwritingRemoval() {
        if (filterFragment == null) return;
        viewModel.setRemoveHandwritingMode(true);
        showLoading();
        requestTag = System.currentTimeMillis() + "";
        viewModel.setCancelFlag(requestTag, false);
        viewModel.handwrittenErase(requestTag, viewModel.getOriginPath(), this::onRemoveHandwritingResult);
    }

    /**
     * On success the panel's handwriting option shows and the trial hint switches to handwriting
     * removal. Either way, handwriting mode then follows the panel's visibility and the preview is
     * refreshed when the panel's inner filter page exists.
     */
    public final void onRemoveHandwritingResult(Boolean handwrittenErase) {
        Logger2.debug("onRemoveHandCheck: handwrittenErase==" + handwrittenErase);
        dismissAllLoadingDialogs();
        if (handwrittenErase) {
            filterFragment.setHandwritingVisible(true);
            viewModel.discardRubBitmap();
            viewModel.setVipType(VipType.TRIAL_REMOVE_HANDWRITING);
            refreshThumbnail(viewModel.getCorrectBitmap());
        } else {
            viewModel.updateVipType(VipType.TRIAL_REMOVE_HANDWRITING);
        }
        viewModel.setRemoveHandwritingMode(filterFragment.isPanelVisible());
        if (filterFragment.filterFragment != null) {
            filterFragment.setPreviewBitmap(viewModel.getCorrectBitmap());
        }
    }

    /**
     * Leaves handwriting mode and resets the filter; onCancelHandwritingResult then reapplies the
     * stored filter.
     */
    public final void cancelHandwritingRemoval() {
        viewModel.setRemoveHandwritingMode(false);
        viewModel.updateVipType(VipType.TRIAL_REMOVE_HANDWRITING);
        viewModel.resetFilter(this::onCancelHandwritingResult);
    }

    /**
     * On success the stored filter is reapplied and the panel state resets after it finishes; with
     * no stored filter the method returns before refreshing the thumbnail. On failure the state
     * resets at once and the stored filter's trial state is marked again.
     */
    public final void onCancelHandwritingResult(Boolean success) {
        if (success) {
            FilterInfo filterInfo = viewModel.getFilterInfo();
            if (filterInfo == null) return;
            applyFilterSelection(filterInfo, success1 -> resetFilterState());
        } else {
            resetFilterState();
            if (viewModel.getFilterInfo() != null) {
                markFilterVipState(viewModel.getFilterInfo());
            }
        }
        refreshThumbnail(viewModel.getCorrectBitmap());
        if (filterFragment.filterFragment != null) {
            filterFragment.setPreviewBitmap(viewModel.getCorrectBitmap());
        }
    }

    public final void resetFilterState() {
        if (filterFragment != null) {
            filterFragment.setHandwritingVisible(false);
            viewModel.setRemoveHandwritingMode(false);
        }
    }

    /**
     * This flow tags its task in the crop view model, not the enhance view model, which is why
     * cancelLoading cancels the tag in both.
     */
    public final void startOcrFlow() {
        ocrLoadingDialog.showIfNotShown();
        requestTag = System.currentTimeMillis() + "";
        cropViewModel.setCancelled(requestTag, false);
        requestSavePath(this::handleOcrPath);
    }

    /**
     * ocrTag captures requestTag now, so the result checks the cancel state of its own request
     * even if a newer request replaces the field meanwhile.
     */
    public final void handleOcrPath(String path) {
        if (path == null) {
            dismissAllLoadingDialogs();
            TipViews.showTipRes(R.string.request_failed);
            return;
        }
        String ocrTag = requestTag;
        cropViewModel.recognizeImage(this, path, ocrTag, result -> handleOcrResult(result, ocrTag, path));
    }

    public final void dismissAllLoadingDialogs() {
        Logger2.debug("dismissLoadingDialog");
        documentLoadingDialog.dismiss();
        ocrLoadingDialog.dismiss();
        loadingDialog.dismiss();
    }

    /**
     * The callback receives true whether the filter succeeded or not; callers only use it to clear
     * state afterwards. A failure shows a tip and rolls the panel back to the scan image's saved
     * filter.
     */
    public final void applyFilterSelection(FilterInfo filterInfo, Consumer<Boolean> callback) {
        Logger2.debug("handleFilterSelect: isRemoteFilter==%s", filterInfo.isRemoteFilter);
        requestTag = System.currentTimeMillis() + "";
        viewModel.setCancelFlag(requestTag, false);
        Logger2.debug("handleFilterSelect: filterInfo==%s", filterInfo);
        showLoading();
        viewModel.applyFilter(requestTag, filterInfo, success -> {
            Logger2.tag(LOG_TAG).log("onFilterChange: 滤镜处理==%s", success);
            dismissAllLoadingDialogs();
            if (success) {
                markFilterVipState(filterInfo);
            } else {
                TipViews.showTipRes(R.string.request_failed);
                rollbackFilterChange();
            }
            callback.accept(true);
        });
    }

    /**
     * Restores the panel to the filter saved on the scan image, using the current filter's remote
     * flag: a local filter restores (filterId, null, false), a remote one restores (0,
     * remoteFilterId, true). Needs both a scan image and filter info, otherwise it does nothing.
     */
    public final void rollbackFilterChange() {
        if (viewModel.getScanImage() != null && viewModel.getFilterInfo() != null) {
            FilterInfo filterInfo = viewModel.getFilterInfo();
            Logger2.tag(LOG_TAG).log("onFilterChange: 滤镜处理失败回退==" + filterInfo);
            int filterId = !filterInfo.isRemoteFilter ? viewModel.getScanImage().filterId : 0;
            String remoteFilterId = filterInfo.isRemoteFilter ? viewModel.getScanImage().remoteFilterId : null;
            filterFragment.restoreFilter(filterId, remoteFilterId, filterInfo.isRemoteFilter);
            markFilterVipState(filterInfo);
        }
    }

    /**
     * The editor takes file paths, so the current bitmap is encoded to a file first.
     */
    public final void openFreeEditFlow() {
        showDefaultLoading();
        requestSavePath(this::openFreeEdit);
    }

    /**
     * An empty path means encoding failed; otherwise the single path goes to the editor as a
     * one-item list.
     */
    public final void openFreeEdit(String path) {
        dismissLoading();
        if (TextUtils.isEmpty(path)) {
            TipViews.showTipRes(R.string.free_edit_failed);
            return;
        }
        ArrayList<String> images = ListConverter.toList(path);
        AppRouter.getInstance().build("/Image/WideFreeEdit")
                .withStringArrayList("args_pathList", images)
                .withBoolean("is_smart_scan_entry", true)
                .withString("func_type", "智能扫描A4-扫描增强")
                .navigation();
    }

    /**
     * Stores the filter as current; a paid filter sets the member-filter trial, any other goes
     * through updateVipType for that trial.
     */
    public final void markFilterVipState(FilterInfo filterInfo) {
        viewModel.setFilterInfo(filterInfo);
        if (filterInfo.isVip) {
            viewModel.setVipType(VipType.TRIAL_MEMBER_FILTER);
        } else {
            viewModel.updateVipType(VipType.TRIAL_MEMBER_FILTER);
        }
    }

    public final void applyFilterDirect(FilterInfo filterInfo, Consumer<Boolean> callback) {
        applyFilterSelection(filterInfo, callback);
    }

    /**
     * requestTag may belong to either view model, since recognition uses the crop one, so it is
     * cancelled in both. A filter request in progress is rolled back, and handwriting mode is
     * re-synced to the panel's visibility.
     */
    public final void cancelLoading() {
        dismissLoading();
        cropViewModel.cancelTask(requestTag);
        viewModel.cancelTask(requestTag);
        Logger2.info("cancelLoading isFilterRequesting==" + viewModel.isFilterRequesting());
        if (viewModel.isFilterRequesting()) {
            Logger2.info("cancelLoading filter request");
            rollbackFilterChange();
        }
        viewModel.setRemoveHandwritingMode(filterFragment != null && filterFragment.isPanelVisible());
    }

    private void showFailThemeDialog(String hint) {
        failThemeDialog.setContentText(hint);
        failThemeDialog.showIfNotShown();
    }

    /**
     * The file type is stored before any check so the fail dialog's retry can reuse it.
     * Non-members go to purchase with a label for that type, and offline use shows a tip;
     * otherwise the bitmap is encoded and converted behind the document loading dialog.
     */
    public final void convertFile(FileType fileType) {
        viewModel.setFileType(fileType);
        if (!CreditHelper.hasAnyMembership()) {
            String title = viewModel.buildTypeLabel(fileType);
            openVipPurchase(title);
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(R.string.network_error);
            return;
        }
        showDocumentLoading();
        requestSavePath(currentPath -> convertWithPath(fileType, currentPath));
    }

    /**
     * A null path means encoding failed, so any stored document is cleared before the failure tip.
     */
    public final void convertWithPath(FileType type, String path) {
        if (path == null) {
            dismissAllLoadingDialogs();
            viewModel.setDocument(null);
            TipViews.showTipRes(R.string.request_failed);
            return;
        }
        viewModel.convertDocument(path, type, result -> onConvertResult(type, result));
    }

    /**
     * A non-empty first value means success and is checked before the code in second. With an
     * empty first value, 6006 opens the no-times dialog for the type, 60057 the no-table dialog,
     * and other codes the fail dialog. The stored document is cleared only for a null pair and the
     * last case.
     */
    public final void onConvertResult(FileType fileType, androidx.core.util.Pair resultPair) {
        dismissAllLoadingDialogs();
        if (resultPair == null) {
            conversionFailDialog.showIfNotShown();
            viewModel.setDocument(null);
        } else if (!TextUtils.isEmpty((String) resultPair.first)) {
            conversionSuccessDialog.showIfNotShown();
        } else if ((int) (Integer) resultPair.second == 6006) {
            showNoTimesDialog(fileType);
        } else if ((int) (Integer) resultPair.second == 60057) {
            noTableThemeDialog.showIfNotShown();
        } else {
            conversionFailDialog.showIfNotShown();
            viewModel.setDocument(null);
        }
    }

    /**
     * File types other than the three conversions show nothing.
     */
    public final void showNoTimesDialog(FileType fileType) {
        switch (fileType) {
            case IMAGE_TO_EXCEL:
                excelNoTimesDialog.showIfNotShown();
                break;
            case IMAGE_TO_PDF:
                pdfNoTimesDialog.showIfNotShown();
                break;
            case IMAGE_TO_WORD:
                wordNoTimesDialog.showIfNotShown();
                break;
            default:
                break;
        }
    }

    /**
     * The badge shows the remaining count only for non-members with a loaded count; members and an
     * unloaded count show 0, while a non-member with count 3 shows 3.
     */
    public final void updateRemainingCount(Integer count) {
        int usage = 0;
        if (count != null && !CreditHelper.hasAnyMembership()) {
            usage = count;
        }
        if (filterFragment != null) {
            filterFragment.setBadgeCount(usage);
        }
    }

    /**
     * The hint bar hides for members, a null type or the default trial. Otherwise auto recognize
     * and member filter have their own texts, and handwriting removal and any other type share
     * one; the image is then re-anchored because the bar's visibility may have changed.
     */
    public final void updateVipHint(VipType vipType) {
        Logger2.debug("vipType: " + vipType);
        int resourceId;
        if (CreditHelper.hasAnyMembership() || vipType == null || vipType.equals(VipType.TRIAL_DEFAULT)) {
            binding.tvTipsMessage.setText(null);
            binding.clVipSub.setVisibility(View.GONE);
        } else {
            switch (vipType) {
                case TRIAL_AUTO_RECOGNIZE:
                    resourceId = R.string.vip_tip_auto_recognize;
                    break;
                case TRIAL_MEMBER_FILTER:
                    resourceId = R.string.vip_tip_member_filter;
                    break;
                case TRIAL_REMOVE_HANDWRITING:
                default:
                    resourceId = R.string.vip_tip_remove_handwriting;
                    break;
            }
            binding.tvTipsMessage.setText(resourceId);
            binding.clVipSub.setVisibility(View.VISIBLE);
        }
        relayoutBottomBar();
    }

    /**
     * Closes the loading dialogs and re-syncs handwriting mode and its panel option to the panel's
     * visibility. Only the filter scene also rolls back the filter choice.
     */
    public final void onNetworkError(NetworkErrorScene scene) {
        if (scene == null || filterFragment == null) {
            return;
        }
        TipViews.showTipRes(R.string.network_error);
        dismissAllLoadingDialogs();

        boolean isPanelVisible = filterFragment.isPanelVisible();
        viewModel.setRemoveHandwritingMode(isPanelVisible);
        filterFragment.setHandwritingVisible(isPanelVisible);
        refreshThumbnail(viewModel.getCorrectBitmap());
        if (scene.equals(NetworkErrorScene.FILTER)) {
            rollbackFilterChange();
        }
    }

    /**
     * The requestTag parameter shadows the field and is the tag captured when recognition started.
     * Any result but 2000, including null, is tracked as a failure with a mapped code. For 2000 a
     * cancelled request stops before the result screen; otherwise the text in second goes to that
     * screen with the crop path, and membership is refreshed.
     */
    public final void handleOcrResult(androidx.core.util.Pair<Integer, String> resultPair, String requestTag, String cropPath) {
        dismissAllLoadingDialogs();
        if (resultPair.first == null || resultPair.first != 2000) {
            cropViewModel.trackAiOcrResult(false, cropViewModel.mapErrorCode(resultPair.first));
        }
        if (resultPair.first == null) {
            TipViews.showTipRes(R.string.request_failed);
            return;
        }
        int code = resultPair.first;
        if (code != 2000) {
            // 60056 opens the recognition no-times dialog; 60045 and 60046 open the fail dialog
            // with different texts, 60047 opens purchase, and other codes show a service-error
            // tip.
            if (code != 60056) {
                switch (code) {
                    case 60045:
                        showFailThemeDialog(getString(R.string.ocr_recognize_failed));
                        break;
                    case 60046:
                        showFailThemeDialog(getString(R.string.fail_theme_content));
                        break;
                    case 60047:
                        openVipPurchase(viewModel.buildTitle());
                        break;
                    default:
                        TipViews.showTipRes(R.string.ocr_service_error);
                        break;
                }
            } else {
                ocrNoTimesDialog.showIfNotShown();
            }
        } else {
            cropViewModel.trackAiOcrResult(true, null);
            if (cropViewModel.isCancelled(requestTag)) {
                return;
            }
            startActivity(WideMellaTorOcrResultActivity.createIntent(this, cropPath, resultPair.second));
            cropViewModel.submitSilently();
            viewModel.fetchVipStatus(new EnhanceSaveConsumer());
        }
    }

    /**
     * Only a loaded count of exactly 0 sends a non-member to purchase; a null or positive count,
     * for example 2, starts recognition.
     */
    public final void continueOrPay() {
        if (viewModel.getResultCount() != null && viewModel.getResultCount() == 0) {
            String title = viewModel.buildTitle();
            openVipPurchase(title);
        } else {
            startOcrFlow();
        }
    }

    /**
     * Opened with request code 1001, which onActivityResult matches to refresh membership; the
     * current remote filter ids go with the order so the purchase page knows the resources in use.
     */
    public final void openVipPurchase(String label) {
        CreateOrderEntity createOrderEntity = new CreateOrderEntity();
        createOrderEntity.entrance = "扫描增强";
        createOrderEntity.entryType = "A4智能扫描";
        createOrderEntity.entryPoint = label;
        createOrderEntity.resourceIdList = viewModel.getRemoteFilterId();
        AppRouter.getInstance().build("/Advert/WebSubMember")
                .withParcelable("createOrderParam", createOrderEntity)
                .navigation(this, 1001);
    }

    /**
     * Encodes the current bitmap to a file and passes its path on; callers treat a null or empty
     * path as failure.
     */
    public final void requestSavePath(Consumer<String> callback) {
        viewModel.encodeBitmapToPath(viewModel.getBitmap(), callback);
    }

    /**
     * Bound to the bitmap live data; the image view is reset after each new bitmap.
     */
    public final void showBitmap(Bitmap bitmap) {
        binding.ivTargetImage.setImageBitmap(bitmap);
        binding.ivTargetImage.reset();
    }

    /**
     * The image's bottom is constrained to the VIP bar when it shows, otherwise to the panel
     * container. The current bitmap is then pushed again so it draws in the changed space.
     */
    public final void relayoutBottomBar() {
        boolean isVisible = binding.clVipSub.getVisibility() == View.VISIBLE;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivTargetImage.getLayoutParams();
        View view = isVisible ? binding.clVipSub : binding.fcv;
        layoutParams.bottomToTop = view.getId();
        binding.ivTargetImage.setLayoutParams(layoutParams);
        if (viewModel.getBitmap() != null) {
            viewModel.updateDisplayBitmap(viewModel.getBitmap());
        }
    }

    /**
     * Shows the outcome tip and reports the same result for tracking.
     */
    public final void showSaveToast(Boolean result) {
        TipViews.showTipRes(result ? R.string.save_success : R.string.save_failed);
        viewModel.trackDownloadEvent(result);
    }

    /**
     * Runs through TaskScheduler with a 2000 ms argument. It stores the bitmap under the fixed
     * thumbnail key, gives it to the panel, posts a badge refresh to the root view's queue and
     * re-syncs the trial state.
     */
    public final void refreshThumbnail(Bitmap bitmap) {
        TaskScheduler.runOnMainThenSchedule("refreshThumbnail", () -> {
            BitmapManager.putBitmap("filterThumbnailBitmapKey", bitmap);
            filterFragment.setPreviewBitmap(bitmap);
            binding.rootView.post(this::refreshThumbnailWithCurrent);
            syncTrialState();
        }, 2000L, TimeUnit.MILLISECONDS);
    }

    public final void refreshThumbnailWithCurrent() {
        updateRemainingCount(viewModel.getResultCount());
    }

    /**
     * Auto recognition sets its own trial only when neither the member-filter nor the handwriting
     * trial is current, so those two stay in the hint; without auto recognition the trial goes
     * through updateVipType.
     */
    private void syncTrialState() {
        if (viewModel.isAutoRecognize() && viewModel.getVipType() != VipType.TRIAL_MEMBER_FILTER && viewModel.getVipType() != VipType.TRIAL_REMOVE_HANDWRITING) {
            viewModel.setVipType(VipType.TRIAL_AUTO_RECOGNIZE);
        }
        if (!viewModel.isAutoRecognize()) {
            viewModel.updateVipType(VipType.TRIAL_AUTO_RECOGNIZE);
        }
    }

    public final void showDocumentLoading() {
        Logger2.debug("showDocumentLoadingDialog");
        documentLoadingDialog.showIfNotShown();
    }

    public final void showLoading() {
        Logger2.debug("showLoadingDialog");
        loadingDialog.showIfNotShown();
    }

    /**
     * The panel receives the same preview bitmap in both halves.
     */
    public final Pair<Bitmap, Bitmap> buildDefaultPair() {
        return new Pair<>(viewModel.getPreviewBitmap(), viewModel.getPreviewBitmap());
    }

    /**
     * The callback gets the bitmap even when it is null; a null bitmap then shows a tip and ends
     * the preview.
     */
    public final void loadPrintBitmap(Consumer<Bitmap> callback) {
        ((WideMellaTorPrintViewModel) printViewModel).printBitmap(this, bitmap -> {
            callback.accept(bitmap);
            if (bitmap == null) {
                TipViews.showTipText(getString(R.string.print_image_load_failed));
                printPreviewFragment.finishPreview();
            }
        });
    }

    /**
     * Same rule as the single-page loader: the callback always gets the list, and a null list
     * shows a tip and ends the preview.
     */
    public final void loadPrintPages(Consumer<List<Bitmap>> callback) {
        ((WideMellaTorPagePrintViewModel) printViewModel).loadPrintBitmaps(this, printPageBitmapPaths -> {
            callback.accept(printPageBitmapPaths);
            if (printPageBitmapPaths == null) {
                TipViews.showTipText(getString(R.string.print_image_load_failed));
                printPreviewFragment.finishPreview();
            }
        });
    }

    /**
     * Identifies this screen to the analytics client through ScreenTrackAction.
     */
    @Nullable
    @Override
    public PageData getPageData() {
        PageData pageData = new PageData();
        pageData.setPageCode("ph00156");
        pageData.setPageName("mellatorA4_scan_edit");
        pageData.setTitle("智能扫描A4增强页");
        pageData.setPageTitle("智能扫描A4增强页");
        return pageData;
    }

    /**
     * Reports each key press to the performance monitor before normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The performance monitor hooks around super calls here and below only record lifecycle
     * timings; they do not change the lifecycle.
     */
    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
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

    /** Membership is re-read when the filters load; the result is not used. */
    public static void ignoreLoginResult(Boolean success) {
    }

    /** Membership is re-read on resume; the result is not used. */
    public static void ignoreRefreshResult(Boolean success) {
    }

    /** Membership is re-read after the purchase page; the result is not used. */
    public static void ignoreUploadResult(Boolean success) {
    }

    /** Membership is re-read after a recognition; the result is not used. */
    public static void ignoreTrackResult(Boolean success) {
    }
}
