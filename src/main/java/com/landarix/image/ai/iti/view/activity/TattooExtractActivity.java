/*
 * Runs a tattoo extraction screen for one image: an image from the intent, the album picker or the
 * crop screen is previewed, checked against credits and membership, generated, and shown as a
 * before/after comparison. TattooExtractViewModel holds the crop path, generated path, page state
 * and fail state. Its LiveData drives the screen: it switches containers, routes failures to a
 * dialog or tip, and turns a result path into the comparison and a credit deduction. Credit checks
 * start generation or lead to the member dialog, a purchase bundle or the subscription page. The
 * result can be saved, printed, edited, turned into a line draft or previewed full screen.
 */
package com.landarix.image.ai.iti.view.activity;

import callback.TattooExtractIgnoreConsumer;
import callback.TattooExtractRecordClickListener;
import callback.TattooExtractSaveResultConsumer;
import app.login.CreditHelper;
import app.dialog4.BaseDialogFragment;
import app.dialog4.MessageDialog;
import app.dialog4.PayNoticeDialog;
import app.dialogs.DialogFactory;
import me.ProgressLoadingDialog;
import me.TattooGenerateFailDialog;
import logging.Logger2;
import app.payment.dialog.AiExtraUsageBundleDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;
import res.R;
import router.AppRouter;
import androidx.core.app.ActivityOptionsCompat;
import app.image.ImageLoader;
import app.image.TipViews;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import album.picker.AlbumPicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.image.ai.common.enums.FailState;
import com.landarix.image.ai.common.enums.PageState;
import com.landarix.image.ai.common.vm.AITattooSettingViewModel;
import com.landarix.image.ai.iti.vm.TattooExtractViewModel;
import com.landarix.image.ai.iti.vm.TattooITIPagePrintViewModel;
import com.landarix.image.databinding.TattooExtractActivityBinding;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.imgpanel.view.activity.BaseCreditsActivity;
import com.landarix.imgpanel.view.activity.ImgPanelCropActivity;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.vm.SubMemberViewModel;
import com.landarix.printer.print.view.fragment.PrintPreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 纹身提取
 */
@Route(path = "/Image/Ai/TattooExtract")
@QAPMInstrumented
public class TattooExtractActivity extends BaseCreditsActivity<TattooExtractActivityBinding> implements ScreenTrackAction {
    public final String logTag = "TattooExtractActivity=";

    public TattooExtractViewModel   viewModel;
    public ImageView               recordButton;
    public MessageDialog           memberDialog;
    public AlbumPicker             imagePicker;
    public ProgressLoadingDialog   loadingDialog;
    public AITattooSettingViewModel settingViewModel;
    public TattooGenerateFailDialog     failDialog;
    public ThemePermissionHelper        permissionHelper;
    public AiExtraUsageBundleDialog purchaseDialog;
    /**
     * The three order-result dialogs are chosen in handleOrderResult: errorDialog for code 2,
     * networkDialog for code 1 and generateDialog for code 0.
     */
    public PayResultDialog              networkDialog;
    /**
     * Crop launcher: it takes the decoded bitmap of the picked image and hands the cropped file
     * path back to onCropResult.
     */
    public ActivityResultLauncher<Bitmap>   pictureLauncher;
    public PrintPreviewFragment             printFragment;
    public TattooITIPagePrintViewModel      printViewModel;
    public PayResultDialog              errorDialog;
    public PaySuccessDialog             generateDialog;
    public SubMemberViewModel           subMemberViewModel;

    /**
     * Static click handler that throttles repeated taps, routes to the extraction record page,
     * then reports the click to analytics.
     */
    @SensorsDataInstrumented
    public static void openRecordPage(View view){
        ClickUtil.throttle(view);
        AppRouter.getInstance().route("/Image/Ai/TattooExtractRecord")
                .navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 供共享元素回调获取对比图控件
     */
    public static TattooExtractActivityBinding bindingForPreview(TattooExtractActivity activity) {
        return activity.binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Tracing starts before super.onCreate, so the base-class setup falls inside the traced
        // span that activityCreateEndIns closes.
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // Storage permission is only requested below Android 13, and requestStorageAndSave uses
        // the same version test. On newer versions permissionHelper stays null and saving goes
        // straight to saveImage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        // registerForActivityResult must be called during creation, before the activity is
        // started, so the launchers are registered first.
        registerLaunchers();

        // initViews creates the dialogs and starts the first credit check with onAiCheck. That
        // check, not the posted preview, is what starts generation for the intent image.
        initViews();

        bindClickListeners();

        // Observers are attached after initViews because handleFailState and onImageResult use
        // loadingDialog and failDialog, which are created there.
        observeViewModels();

        String imagePath = getIntent().getStringExtra("image_path");
        // The crop path is kept at once: the credits check started in initViews may answer before
        // the posted preview runs, and the extraction uploads this path.
        viewModel.setCropPath(imagePath);
        // Posting lets the first layout pass run, so clAddImageContainer has a height.
        // isInitLoading true keeps onRatioLoaded from starting a second generation.
        binding.rootView.post(() -> handleAddImageResult(imagePath, true));

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 拦截返回键，不做处理
            }
        });

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // recordButton is created in initViews, so this must run after it.
        recordButton.setOnClickListener(new TattooExtractRecordClickListener(0));
        binding.tvActionNewImage.setOnClickListener(this::onGenerateClick);
        binding.tvActionDownload.setOnClickListener(this::onDownloadClick);
        binding.tvActionEdit.setOnClickListener(this::onEditClick);
        binding.tvActionPrint.setOnClickListener(this::onPrintClick);
        binding.tvActionTransferLine.setOnClickListener(this::onTransferClick);
    }

    /**
     * viewModel and settingViewModel must already be set when onCreate reaches initViews, which
     * uses both. viewModel is also passed to the inherited observeCredits.
     */
    @Override
    public void initParams() {
        viewModel = getViewModel(TattooExtractViewModel.class);
        printViewModel = getViewModel(TattooITIPagePrintViewModel.class);
        settingViewModel = getViewModel(AITattooSettingViewModel.class);
        subMemberViewModel = getViewModel(SubMemberViewModel.class);
        settingViewModel.setITI(true);
        observeCredits(viewModel);
    }

    /**
     * 注册图片选择与裁剪回调
     */
    private void registerLaunchers() {
        // The picker allows one image, with camera capture and preview enabled. onImagePicked
        // receives the selection.
        Consumer<ArrayList<String>> imageCallback = TattooExtractActivity.this::onImagePicked;
        imagePicker = new AlbumPicker(this, imageCallback).setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(1);

        // 注册图片裁剪Launcher
        ImgPanelCropActivity.CropToBackContract contract = new ImgPanelCropActivity.CropToBackContract(0);
        ActivityResultCallback<String> cropCallback = TattooExtractActivity.this::onCropResult;
        pictureLauncher = registerForActivityResult(contract, getActivityResultRegistry(), cropCallback);
    }

    /**
     * 初始化控件
     * 初始化提示Dialog
     * 初始化生成加载Dialog
     */
    private void initViews() {
        recordButton = binding.toolbar.addMenuIcon(R.drawable.ic_tattoo_extract_record);

        loadingDialog = ProgressLoadingDialog.newInstance(getSupportFragmentManager(), "mLoadingDialog");
        loadingDialog.setContent(getString(R.string.tattoo_extract_loading));
        loadingDialog.setAnimGuideRes(R.raw.tattoo_extract_loading_anim);

        failDialog = TattooGenerateFailDialog.newInstance(getSupportFragmentManager());
        memberDialog = DialogFactory.getInstance().showMemberExpiredDialogDark(this.getSupportFragmentManager());

        // A loading timeout is handled like a failed generation in onLoadFailed.
        loadingDialog.setTimeoutCallback(TattooExtractActivity.this::onLoadFailed);
        // Dismissing the failure dialog reopens the album picker, so another image can be chosen.
        failDialog.setDismissListener(TattooExtractActivity.this::dismissImagePicker);

        // The print preview pulls its bitmaps on demand through requestPrintList, which reads the
        // current generated path.
        printFragment = PrintPreviewFragment.findOrCreatePrintPreview(this, printViewModel, TattooExtractActivity.this::requestPrintList);
        printFragment.setFunctionName("纹身提取");
        printFragment.setCancelPrintListener(new com.landarix.printer.print.view.fragment.BasePrintFragment.CancelPrintListener() {
            @Override
            public void onCancel() {
            }

            // Confirming the cancellation closes both the print preview and this activity.
            @Override
            public void onCancelConfirmed() {
                finishWithPrint();
            }
        });

        purchaseDialog = AiExtraUsageBundleDialog.newInstanceWithoutHighlight(getSupportFragmentManager(), "purQuaPacksDialog");

        memberDialog = DialogFactory.getInstance().showMemberExpiredDialogDark(this.getSupportFragmentManager());
        generateDialog = DialogFactory.getInstance().showAltOptionDialog(this.getSupportFragmentManager());
        errorDialog = DialogFactory.getInstance().showRePayDialog(this.getSupportFragmentManager());
        networkDialog = DialogFactory.getInstance().showPayFailDialog(this.getSupportFragmentManager());

        purchaseDialog.setListener(new AiExtraUsageBundleDialog.BundleDialogListener() {
            @Override
            public void onProductSelected(ProductEntity entity) {
                // The chosen product is stored before the order starts; a successful order clears
                // it again in handleOrderResult.
                viewModel.setProduct(entity);
                startPurchase(entity);
            }

            @Override
            public void onRetry() {
                // Retry only refreshes credits. Its null callback means nothing is generated
                // automatically.
                refreshAndCheck(null);
            }
        });

        memberDialog.setResultCallback(TattooExtractActivity.this::onVipResult);

        loadingDialog.showProgress();
        // Loading is shown before the first credit check; once the check answers, onAiCheck
        // continues with checkAndGenerate.
        refreshAndCheck(TattooExtractActivity.this::onAiCheck);
    }

    /**
     * Reloads style credits and re-checks the settings credits. resultCallback is null when only a
     * refresh is wanted, as after a purchase, a retry, a network return or a subscription result.
     */
    private void refreshAndCheck(Consumer<Boolean> resultCallback) {
        viewModel.loadStyleCredits();
        settingViewModel.checkCredits(availableSetting -> onSettingChecked(resultCallback, availableSetting));
    }

    /**
     * The callback always receives TRUE, whatever availableSetting is, so onAiCheck always goes on
     * to checkAndGenerate, which re-checks the network and config itself. If the check failed
     * while offline, a network callback re-runs the refresh once connectivity returns.
     */
    public final void onSettingChecked(Consumer<Boolean> resultCallback, Boolean availableSetting) {
        if (resultCallback != null) {
            resultCallback.accept(Boolean.TRUE);
        }
        if (!availableSetting && !NetworkUtil.isNetworkConnected()) {
            // 网络恢复后重新刷新
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, () -> onNetworkRetry());
        }
    }

    /**
     * Returns true when settingViewModel reports a credit shortage for one use at the default
     * credits, so a true result blocks generation in onGenerateClick and checkAndGenerate.
     */
    private boolean hasQuota() {
        return settingViewModel.isCreditShortage(viewModel.getDefaultCredits(), 1);
    }

    /**
     * True only for non-members whose settings credits cover one use at the default credits; these
     * users get the member dialog instead of a purchase prompt.
     */
    private boolean isSettingAvailable() {
        return CreditHelper.isNonMember() && settingViewModel.hasEnoughCredits(viewModel.getDefaultCredits(), 1);
    }

    /**
     * When credits are short, the user is sent to the member dialog or a purchase path. Otherwise
     * the album picker opens, and the cropped image it leads to starts generation.
     */
    @SensorsDataInstrumented
    private void onGenerateClick(View v) {
        ClickUtil.throttle(v);
        if (hasQuota()) {
            if (isSettingAvailable()) {
                memberDialog.showIfNotShown();
            } else {
                openSubscriptionOrPurchase();
            }
        } else {
            imagePicker.start();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDownloadClick(View v) {
        ClickUtil.throttle(v);
        requestStorageAndSave();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onEditClick(View v) {
        ClickUtil.throttle(v);
        navigateToMaterialEdit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.throttle(v);
        printFragment.showPreview(TattooExtractActivity.this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTransferClick(View v) {
        ClickUtil.throttle(v);
        transferToLineDraft();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 监听生成Viewmodel数据
     * 监听异常码
     */
    private void observeViewModels() {
        viewModel.getPageState().observe(this, TattooExtractActivity.this::onPageStateChanged);
        viewModel.getFailState().observe(this, TattooExtractActivity.this::handleFailState);
        viewModel.getResultPath().observe(this, TattooExtractActivity.this::onImageResult);
    }

    /**
     * Only ADD shows the add container and only GENERATE shows the generate container. In ADD the
     * bottom bar is INVISIBLE rather than GONE, so it keeps its space. Entering ADD clears the
     * generated path, so edit, line draft and print have nothing to use until a new result
     * arrives.
     */
    public final void onPageStateChanged(PageState state) {
        View addContainer = binding.clAddImageContainer;
        addContainer.setVisibility(state == PageState.ADD ? View.VISIBLE : View.GONE);
        binding.llBottomAction.setVisibility(state != PageState.ADD ? View.VISIBLE : View.INVISIBLE);
        binding.clGenerateImageContainer.setVisibility(state == PageState.GENERATE ? View.VISIBLE : View.GONE);
        if (state == PageState.ADD) {
            viewModel.setGeneratePath(null);
        }
    }

    public final void onVipResult(Boolean isVip) {
        if (isVip) openVipPurchase();
    }

    public final void onAiCheck(Boolean available) {
        if (available) {
            checkAndGenerate();
        } else {
            viewModel.setFailState(FailState.FAIL);
        }
    }

    /**
     * Every fail state first clears the generated path, hides loading and releases the view model.
     * Then FAIL, EXPIRE, VIOLATION and NETWORK_AVAILABLE each show their own dialog or tip, and
     * any other value stops there.
     */
    private void handleFailState(FailState failState) {
        viewModel.setGeneratePath(null);
        loadingDialog.hide();
        viewModel.release();
        switch (failState) {
            case FAIL:
                failDialog.showIfNotShown();
                break;
            case EXPIRE:
                memberDialog.showIfNotShown();
                break;
            case VIOLATION:
                TipViews.showTipRes(R.string.content_violation_tip);
                break;
            case NETWORK_AVAILABLE:
                TipViews.showTipRes(R.string.network_unavailable);
                break;
            default:
                break;
        }
    }

    /**
     * After the deduction, the settings credits are checked again with the answer discarded, only
     * to refresh them.
     */
    public final void onAiSettingLoaded(Boolean settingSaved) {
        settingViewModel.checkCredits(new TattooExtractIgnoreConsumer(0));
    }

    public static void ignoreBoolean(Boolean b) {
        // 结果无需处理
    }

    public static void ignoreBooleanResult(Boolean b) {
        // 结果无需处理
    }

    /**
     * The list goes to the print preview first, even when it is null; a null list then also shows
     * an empty-image tip and triggers back handling.
     */
    public final void onPrintList(Consumer<List<Bitmap>> resultCallback, List<Bitmap> list) {
        resultCallback.accept(list);
        if (list == null) {
            String text = getString(R.string.print_image_empty);

            TipViews.showTipText(text);

            onBackPressed();
        }
    }

    /**
     * Opens the subscription page for a result with request code 1001; onActivityResult refreshes
     * credits when it returns RESULT_OK.
     */
    private void openVipPurchase() {
        CreateOrderEntity playParams = new CreateOrderEntity();
        playParams.entryType = "纹身提取";
        playParams.entrance = "纹身提取";
        AppRouter.getInstance().route("/Advert/WebSubMember")
                .withParcelable("createOrderParam", playParams)
                .navigation(this, 1001);
    }

    public final void requestPrintList(Consumer<List<Bitmap>> resultCallback) {
        printViewModel.loadPrintBitmaps(this, viewModel.getGeneratePath(),
                (list)->onPrintList(resultCallback,list));
    }

    public final void finishWithPrint() {
        printFragment.finishPreview();
        finish();
    }

    /**
     * 第一次进入和修改图片Edit页返回均会调用该方法
     *
     * @param path          裁剪路径
     * @param isInitLoading 是否首次进入
     */
    public final void handleAddImageResult(String path, boolean isInitLoading) {
        Logger2.tag(logTag).log("jumpHandleAddImageResult===%s", path);
        // An empty path only shows a tip and leaves the crop path and page state unchanged.
        if (!TextUtils.isEmpty(path)) {
            viewModel.setCropPath(path);
            handleAddResult(path, isInitLoading);
        } else {
            TipViews.showTipRes(R.string.image_path_invalid);
        }
    }

    /**
     * 处理添加图片结果
     */
    private void handleAddResult(String path, boolean isInitLoading) {
        // Already in ADD, the container is laid out and the preview can size itself now. Otherwise
        // the state change alters visibility, so the preview waits for the next global layout, and
        // the listener removes itself so it runs only once.
        if (viewModel.getPageState().getValue() == PageState.ADD) {
            showAddedImagePreview(path, isInitLoading);
        } else {
            viewModel.setPageState(PageState.ADD);
            binding.clAddImageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.clAddImageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showAddedImagePreview(path, isInitLoading);
                }
            });
        }

        // 已有生成结果时刷新对比图
        if (!TextUtils.isEmpty(viewModel.getGeneratePath())) {
            binding.ivComparison.invalidate();
        }
    }

    /**
     * Runs when failDialog is dismissed and reopens the album picker.
     */
    public final void dismissImagePicker(BaseDialogFragment dialog) {
        imagePicker.start();

    }

    /**
     * Loading is dismissed for every code. Code 2 shows the re-pay dialog and 1 the pay-fail
     * dialog. Code 0 refreshes credits without generating, shows PaySuccessDialog and clears the
     * chosen product. Any other code stops after the dismissal.
     */
    private void handleOrderResult(int errorCode) {
        dismissLoading();
        switch (errorCode) {
            case 2:
                errorDialog.showIfNotShown();
                break;
            case 1:
                networkDialog.showIfNotShown();
                break;
            case 0:
                refreshAndCheck(null);
                generateDialog.showIfNotShown();
                viewModel.setProduct(null);
                break;
        }
    }

    /**
     * The order callback is moved to the UI thread before any dialog is touched.
     */
    private void postOrderResult(int result) {
        runOnUiThread(() -> handleOrderResult(result));
    }

    public static void showPurchaseToast(Boolean success) {
        TipViews.showTipRes(success?R.string.operation_success:R.string.operation_failed);
    }

    public static void showPurchaseResult(Boolean result) {
        showPurchaseToast(result);
    }

    /**
     * 根据商品拉起支付
     */
    private void startPurchase(ProductEntity product) {
        // The loading shown here is dismissed in handleOrderResult once the order answers.
        showLoadingMessage(180);
        CreateOrderEntity createOrder = buildCreateOrder(product);
        subMemberViewModel.createOrder(this, product.getGoogleProductId(), null, createOrder, result -> postOrderResult((int) result));
    }

    /**
     * Only the product id and the two entry labels are filled; openVipPurchase uses the same
     * labels.
     */
    private CreateOrderEntity buildCreateOrder(@NonNull ProductEntity product) {
        CreateOrderEntity playParams = new CreateOrderEntity();
        playParams.productId = product.getIdAsLong();
        playParams.entryType = "纹身提取";
        playParams.entrance = "纹身提取";
        return playParams;
    }

    /**
     * 额度不足时引导购买
     */
    public void openSubscriptionOrPurchase() {
        if (CreditHelper.isLoginCreditMember()) {
            TipViews.showTipRes(R.string.member_credit_tip);
            return;
        }
        if (CreditHelper.isMember()) {
            if (ConfigFlags.isRussia()) {
                PayNoticeDialog.newInstance(getSupportFragmentManager()).showIfNotShown();
            } else {
                purchaseDialog.showIfNotShown();
            }
        } else {
            openVipPurchase();
        }
    }

    /**
     * Gate for generation, checked in order: network, loaded ITI config, credits, then
     * loadTattooRecords with loading shown. Offline sets NETWORK_AVAILABLE and reopens the picker
     * only when no result exists yet. A missing config triggers checkCredits and re-enters through
     * onSettingResult, so generation waits for the check.
     */
    private void checkAndGenerate() {
        if (!NetworkUtil.isNetworkConnected()) {
            viewModel.setFailState(FailState.NETWORK_AVAILABLE);
            if (TextUtils.isEmpty(viewModel.getGeneratePath())) {
                imagePicker.start();
            }
            return;
        }
        if (settingViewModel.getItiConfigLiveData().getValue() == null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.showProgress();
            }
            settingViewModel.checkCredits(TattooExtractActivity.this::onSettingResult);
            return;
        }
        if (hasQuota()) {
            if (isSettingAvailable()) {
                memberDialog.showIfNotShown();
            } else {
                openSubscriptionOrPurchase();
            }
            return;
        }
        // Loading is only shown when not already visible, since the first check in initViews
        // leaves it up.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showProgress();
        }
        viewModel.loadTattooRecords(this);
    }

    /**
     * maxImageHeight is the container's inner height: 1200 px with 24 px padding top and bottom
     * gives 1152 px. Before layout the height is 0 and the preview is skipped, which is why
     * handleComparisonResult defers the first call to a layout listener.
     */
    public final void showGeneratedPreview(String afterPath, String originPath) {
        Logger2.tag(logTag).log("生成图片afterPath===%s", afterPath);

        View container = binding.clGenerateImageContainer;
        int maxImageHeight = container.getHeight() - container.getPaddingTop() - container.getPaddingBottom();
        if (maxImageHeight <= 0) return;

        viewModel.loadBeforeAfter(originPath, afterPath, this, (images) ->
                onOriginalLoaded(originPath, maxImageHeight, afterPath, images));
    }

    /**
     * 加载弹窗超时回调
     */
    private void onLoadFailed() {
        failDialog.showIfNotShown();
        viewModel.release();
    }

    /**
     * The isFinishing test stops a refresh when the network callback fires while the activity is
     * closing.
     */
    private void onNetworkRetry() {
        if (!isFinishing()) {
            refreshAndCheck(null);
            viewModel.loadStyleCredits();
        }
    }

    /**
     * A null or false answer becomes FAIL; true re-enters checkAndGenerate.
     */
    public final void onSettingResult(Boolean availableSetting) {
        if (availableSetting == null || !availableSetting) {
            viewModel.setFailState(FailState.FAIL);
        } else {
            checkAndGenerate();
        }
    }

    /**
     * Only the first path is used, matching the picker's limit of one. An empty or null selection
     * closes the screen only when no generated result exists; otherwise the current result stays.
     */
    private void onImagePicked(List<String> pathList) {
        Logger2.tag(logTag).log("选中图片pathList===%s", pathList);
        if (pathList != null && !pathList.isEmpty()) {
            String firstImage = pathList.get(0);
            viewModel.setCropPath(firstImage);
            // The bitmap is decoded within the maximum texture size before it is handed to the
            // crop screen.
            pictureLauncher.launch(ImageUtils2.decodeWithMaxTextureSize(firstImage));
        } else if (TextUtils.isEmpty(viewModel.getGeneratePath())) {
            finish();
        }
    }

    /**
     * 监听编辑页返回数据
     *
     * @param imagePath 裁剪后的图片路径
     */
    private void onCropResult(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            if (TextUtils.isEmpty(imagePath)) {
                if (TextUtils.isEmpty(viewModel.getGeneratePath())) {
                    finish();
                }
            } else {
                handleAddImageResult(imagePath, false);
            }
        }
    }

    /**
     * 显示添加图片的预览
     */
    private void showAddedImagePreview(String path, boolean isInitLoading) {
        View container = binding.clAddImageContainer;
        // This height also subtracts 12dp. For a 900 px container with no padding at 3x density,
        // that is 900 - 36 = 864 px. Zero or less means no layout yet, and the preview is skipped.
        int maxImageHeight = container.getHeight() - container.getPaddingTop() - container.getPaddingBottom() - SystemBarUtils.dpToPx(12.0F);
        if (maxImageHeight <= 0) return;

        viewModel.loadBitmapPath(path, this, (ratio) ->
                onRatioLoaded(maxImageHeight, path, isInitLoading, ratio));
    }

    /**
     * 存储权限回调
     *
     * @param isGranted 是否有权限
     */
    public final void onPermissionResult(boolean isGranted, boolean isDenied) {
        // Saving proceeds only when isGranted is true.
        if (isGranted) saveImage();
    }

    private void saveImage() {
        viewModel.checkSaveBitmap(this, new TattooExtractSaveResultConsumer(0));

    }

    /**
     * 跳转预览界面
     */
    private void openPreview(ArrayList<String> imageList) {
        View comparisonView = binding.ivComparison;
        postponeEnterTransition();

        ActivityOptionsCompat sharedOption = ActivityOptionsCompat.makeSceneTransitionAnimation(this, comparisonView, "transition_item");

        AppRouter.getInstance().route("/material/tattoo/preview")
                .withInt("selected_position", 1)
                .withString("func_type", "纹身提取")
                .withStringArrayList("image_list", imageList)
                .withOptionsCompat(new android.support.v4.app.ActivityOptionsCompat(sharedOption.toBundle()))
                .navigation(this);
        comparisonView.postOnAnimation(this::startPostponedEnterTransition);
    }

    /**
     * 存储权限逻辑分支处理
     */
    private void requestStorageAndSave() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.request(TattooExtractActivity.this::onPermissionResult);
        } else {
            saveImage();
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("result_itemPosition", -1);
            Logger2.tag(logTag).log("onActivityReenter: position===%s", position);
            binding.ivComparison.post(() -> {
                postponeEnterTransition();
                setExitSharedElementCallback(new TattooExtractSharedElementCallback(this));
                startPostponedEnterTransition();
            });
        }
    }

    /**
     * 跳转纹身编辑
     */
    public void navigateToMaterialEdit() {
        String generatePath = viewModel.getGeneratePath();
        if (TextUtils.isEmpty(generatePath)) {
            return;
        }

        AppRouter.getInstance().route("/Tattoo/Note/Home")
                .withStringArrayList("args_pathList", new ArrayList<>(Collections.singletonList(generatePath)))
                .withBoolean("isGoBackSource", true)
                .withBoolean("isTattooEdit", true)
                .withString("func_type", "纹身提取")
                .withBoolean("args_materialEntry", true)
                .navigation(this);
    }

    /**
     * The click is tracked before the path check, so it is reported even when nothing has been
     * generated. Unlike navigateToMaterialEdit, this passes the default line draft id and omits
     * args_materialEntry.
     */
    private void transferToLineDraft() {
        SensorsClient.trackClick("button", "transfer", "转线稿");

        String generatePath = viewModel.getGeneratePath();
        if (TextUtils.isEmpty(generatePath)) {
            return;
        }

        AppRouter.getInstance().route("/Tattoo/Note/Home")
                .withStringArrayList("args_pathList", new ArrayList<>(Collections.singletonList(generatePath)))
                .withBoolean("isGoBackSource", true)
                .withBoolean("isTattooEdit", true)
                .withString("func_type", "纹身提取")
                .withString("linedraw", LineDraftDataSource.getInstance().getDefaultDraft().getLineDraftId())
                .navigation(this);
    }


    /**
     * An empty result path is ignored. As in handleAddResult, a switch into GENERATE waits for one
     * global layout, so the container has a height before the comparison is sized.
     */
    public final void handleComparisonResult(String afterPath, String originPath) {
        if (TextUtils.isEmpty(afterPath)) {
            return;
        }

        Logger2.tag(logTag).log("handleComparisonImageResult：originPath===%s", originPath);
        if (viewModel.getPageState().getValue() == PageState.GENERATE) {

            showGeneratedPreview(afterPath, originPath);
        } else {
            viewModel.setPageState(PageState.GENERATE);

            binding.clGenerateImageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.clGenerateImageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    showGeneratedPreview(afterPath, originPath);
                }
            });
        }
    }

    /**
     * An empty ratio stops before both layout and image loading. When this is not the initial
     * load, the image came from the crop screen, so generation starts here.
     */
    public final void onRatioLoaded(int maxImageHeight, String path, boolean isInitLoading, String ratio) {
        Logger2.tag(logTag).log("图片比例ratio===%s", ratio);
        if (TextUtils.isEmpty(ratio)) return;

        layoutImageRatio(binding.clAddResultImage, binding.ivAddResultImage, ratio, maxImageHeight);
        ImageLoader.loadRounded(path, binding.ivAddResultImage, 32);
        if (!isInitLoading) {
            // 修改图片
            checkAndGenerate();
        }

    }

    public final void onAfterImageClick(String afterPath, View view) {
        openComparison(afterPath);
    }

    /**
     * ActionThrottle drops rapid repeated opens.
     */
    public final void openComparison(String afterPath) {
        if (ActionThrottle.isThrottled()) {
            return;
        }

        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(viewModel.getCropPath());
        pathList.add(afterPath);
        openPreview(pathList);
    }

    /**
     * Both views get dimensionRatio "H,<ratio>", so ConstraintLayout derives height from width:
     * with ratio 3:4 and a width of 600 px the height is 800 px. The parent is capped at
     * maxImageHeight and at screen width minus 24dp, and is at least 197dp tall.
     */
    private void layoutImageRatio(@NonNull View parent, @NonNull View image, String ratio, int maxImageHeight) {
        ConstraintLayout.LayoutParams parentParams = (ConstraintLayout.LayoutParams) parent.getLayoutParams();
        parentParams.matchConstraintMaxHeight = maxImageHeight;
        parentParams.matchConstraintMaxWidth = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPx(24.0F);
        parentParams.matchConstraintMinHeight = SystemBarUtils.dpToPx(197.0F);
        parentParams.dimensionRatio = "H," + ratio;
        parent.setLayoutParams(parentParams);

        ConstraintLayout.LayoutParams imageParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
        imageParams.dimensionRatio = "H," + ratio;
        image.setLayoutParams(imageParams);
    }


    public final void showComparison(Pair<Bitmap, Bitmap> images, int maxImageHeight, String afterPath, String originPath, String ratio) {
        Logger2.tag(logTag).log("图片比例ratio===%s", ratio);
        if (TextUtils.isEmpty(ratio)) return;

        // An exact 1:1 ratio is replaced by 1:1.001 before layout.
        if (ratio.equals("1:1")) {
            ratio = "1:1.001";
        }
        Bitmap before = images.first;
        Bitmap after = images.second;

        layoutImageRatio(binding.clGenerateParentImage, binding.ivComparison, ratio, maxImageHeight);

        Logger2.tag(logTag).log("图片before===%s", before);
        Logger2.tag(logTag).log("图片after===%s", after);

        // The divider starts in the middle, and tapping opens the full preview. The origin path
        // then becomes the crop path, so that preview shows the matching original.
        binding.ivComparison.setImagesWithDividerPosition(before, after, 0.5f);
        binding.ivComparison.setOnViewClickListener(view -> onAfterImageClick(afterPath, view));
        viewModel.setCropPath(originPath);
    }

    public final void onOriginalLoaded(String originPath, int maxImageHeight, String afterPath, Pair<Bitmap, Bitmap> images) {
        // A null bitmap pair stops here; otherwise the original's ratio is loaded and used for the
        // comparison layout.
        if (images != null) {
            viewModel.loadBitmapPath(originPath, this, (ratio) -> {
                showComparison(images, maxImageHeight, afterPath, originPath, ratio);
            });
        }
    }

    /**
     * The generated path is stored first, because edit, line draft and print read it. Loading is
     * hidden, the comparison is built against the current crop path, and then credits are deducted
     * and refreshed through onAiSettingLoaded.
     */
    public final void onImageResult(String path) {
        viewModel.setGeneratePath(path);
        loadingDialog.hide();
        handleComparisonResult(path, viewModel.getCropPath());
        viewModel.deductCredits(TattooExtractActivity.this::onAiSettingLoaded);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        PageData data = new PageData();
        data.setPageCode("ph00143");
        data.setPageName("tattoo_extract");
        data.setTitle("纹身提取页");
        data.setPageTitle("纹身提取页");
        return data;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // QAPM markers wrap the lifecycle calls: begin markers before super, end markers after.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count, and only code 1001 from the subscription page triggers a
        // credit refresh.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 1001) {
            refreshAndCheck(null);
        }
    }

}
