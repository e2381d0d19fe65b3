/*
 * Runs the tattoo-extraction entry screen. It loads credit and configuration data on create and
 * again on every resume. When the extract button is tapped, it checks the network and the credit
 * state, then either opens a one-image album picker or sends the user into a purchase or
 * membership flow. A picked image is decoded and sent to the crop screen through an
 * activity-result launcher, and the cropped path is routed to the extraction page. Purchases go
 * through the member view model's createOrder, whose integer result is moved to the UI thread and
 * mapped to a success, pending or failure dialog.
 */
package com.landarix.image.ai.iti.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import album.picker.AlbumPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.common.vm.AITattooSettingViewModel;
import com.landarix.image.ai.iti.vm.TattooExtractHomeViewModel;
import com.landarix.image.ai.iti.vm.TattooExtractViewModel;
import com.landarix.image.databinding.TattooExtractHomeActivityBinding;
import com.landarix.imgpanel.view.activity.ImgPanelCropActivity;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.vm.SubMemberViewModel;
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

import app.dialog4.MessageDialog;
import app.dialog4.PayNoticeDialog;

import app.login.CreditHelper;

import app.dialogs.DialogFactory;

import java.util.List;

import logger.Logger2;

import app.payment.dialog.AiExtraUsageBundleDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;

import app.config4.AppResources;

import router.AppRouter;

import app.image.TipViews;

@Route(path = "/Image/Ai/TattooExtractHome")
@QAPMInstrumented
public class TattooExtractHomeActivity extends BaseActivity<TattooExtractHomeActivityBinding> implements ScreenTrackAction {

    /**
     * Tag passed to Logger2 for the picked-image and cropped-image path logs below.
     */
    public final String TAG = "TattooExtractActivity==";

    /**
     * Builds a fresh PageData on each call with a fixed code, name and titles, so every
     * screen-tracking event for this page reports the same identity.
     */
    @Override
    @Nullable
    public PageData getPageData() {
        PageData pageData = new PageData();
        pageData.setPageCode("ph00142");
        pageData.setPageName("tattoo_extract_main");
        pageData.setTitle("纹身提取主功能页");
        pageData.setPageTitle("纹身提取主功能页");
        return pageData;
    }

    /**
     * Holds the record icon added to the toolbar in initDialogsAndPayment; its click opens the
     * record page rather than navigating back.
     */
    public ImageView backButton;
    public AlbumPicker imagePicker;

    public TattooExtractHomeViewModel homeViewModel;
    public AITattooSettingViewModel settingViewModel;
    public SubMemberViewModel memberViewModel;
    public TattooExtractViewModel extractViewModel;

    /**
     * Static so that initClickListeners can pass it as a method reference to the toolbar icon.
     */
    public static void onRecordClick(View v) {
        navigateToRecord(v);
    }

    @SensorsDataInstrumented
    private static void navigateToRecord(View view) {
        ClickUtil.onClick(view);

        AppRouter.getInstance()
                .build("/Image/Ai/TattooExtractRecord")
                .navigation();

        // Click tracking runs after the router call, so it is reached on every tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Asks the shared settings view model whether the extract view model's default credit amount
     * covers one use.
     */
    private boolean hasFreeQuota() {
        return settingViewModel.hasEnoughCredits(
                extractViewModel.getDefaultCredits(), 1);
    }

    /**
     * Same inputs as hasFreeQuota, checked against isCreditShortage; proceedExtract consults this
     * first.
     */
    private boolean hasUsageLimit() {
        return settingViewModel.isCreditShortage(
                extractViewModel.getDefaultCredits(), 1);
    }

    /**
     * Dialogs are created once and reused through showIfNotShown, so repeated triggers do not
     * stack copies.
     */
    public MessageDialog quotaDialog;
    public PaySuccessDialog paySuccessDialog;
    public PayResultDialog payPendingDialog;
    public PayResultDialog payFailDialog;
    public AiExtraUsageBundleDialog purchaseDialog;

    @Override
    public void initParams() {
        homeViewModel = getViewModel(TattooExtractHomeViewModel.class);
        settingViewModel = getViewModel(AITattooSettingViewModel.class);
        memberViewModel = getViewModel(SubMemberViewModel.class);
        extractViewModel = getViewModel(TattooExtractViewModel.class);

        // Sets the ITI flag on the settings view model; every credit check later in this class
        // goes through this same instance.
        settingViewModel.setITI(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Must run before initClickListeners, because it assigns backButton, which
        // initClickListeners then dereferences.
        initDialogsAndPayment();
        initImagePicker();
        initClickListeners();
        // Only the first load shows the full-page loading overlay.
        loadData(true);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Resume reloads quietly, so credits refresh after returning from another page; together
        // with onCreate this means two loads at first start.
        loadData(false);
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    private void initClickListeners() {
        backButton.setOnClickListener(TattooExtractHomeActivity::onRecordClick);

        binding.tvOk.setOnClickListener(this::onExtractClick);
    }

    /**
     * Sends a decoded Bitmap to the crop screen and receives the cropped file path back in
     * onImageCropped.
     */
    public ActivityResultLauncher<Bitmap> cropLauncher;

    private void initImagePicker() {
        imagePicker = new AlbumPicker(this, paths -> onImagePicked(paths))
                .setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(1);
        // Registered from onCreate, which satisfies the AndroidX rule that result launchers be
        // registered before the activity reaches STARTED.
        cropLauncher = registerForActivityResult(
                new ImgPanelCropActivity.CropToBackContract(0),
                this::onImageCropped
        );
    }

    private void initPlaceholder() {
    }


    private void initDialogsAndPayment() {

        SystemBarUtils.setStatusBarColor2(this, 0);
        SystemBarUtils.enableLightBars(this);
        SystemBarUtils.setLayoutFullScreen(this);

        backButton = binding.toolbar.addMenuIcon(AppResources.ModuleKeys.ic_record);

        purchaseDialog = AiExtraUsageBundleDialog.newInstanceWithoutHighlight(
                pageHelper(), "purQuaPacksDialog"
        );

        quotaDialog = DialogFactory.getInstance().showMemberExpiredDialogDark(pageHelper());

        paySuccessDialog = DialogFactory.getInstance().showAltOptionDialog(pageHelper());
        payFailDialog = DialogFactory.getInstance().showRePayDialog(pageHelper());
        payPendingDialog = DialogFactory.getInstance().showPayFailDialog(pageHelper());

        purchaseDialog.setListener(new AiExtraUsageBundleDialog.BundleDialogListener() {
            @Override
            public void onProductSelected(ProductEntity product) {
                // Remembers the chosen product on the home view model; onPayResult clears it after
                // a successful payment.
                homeViewModel.setProduct(product);
                purchaseProduct(product);
            }

            @Override
            public void onRetry() {
                // Retry reloads without the page overlay.
                loadData(false);
            }
        });

        // The quota dialog's yes/no answer goes to onSubscribeDecision.
        quotaDialog.setResultCallback(this::onSubscribeDecision);

        // Posted so the guide view's layout params are read only after the root view has been
        // attached.
        binding.rootView.post(this::adjustLayoutMargins);
    }

    /**
     * 动态调整动效引导视图的尺寸和边距
     * 根据屏幕尺寸设置左右边距和高度
     */
    public final void adjustLayoutMargins(){
        // 获取动效引导视图的当前布局参数
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) binding.animGuideView.getLayoutParams();
        // 获取当前设备的屏幕宽度和高度
        int width = SystemBarUtils.getScreenWidth();
        int height = SystemBarUtils.getScreenHeight();
        // 计算左右边距为屏幕宽度的12.7%，高度为屏幕高度的56.45%
        int margin = (int) (width * 0.127);
        // For a 1080x2400 screen, the margin is (int) 137.16 = 137 px and the height is (int)
        // 1354.8 = 1354 px; the casts truncate.
        int leftMargin = margin;
        int rightMargin = margin;
        int layoutHeight = (int) (height * 0.5645);
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        lp.height = layoutHeight;
        // 应用计算后的布局参数到动效引导视图
        binding.animGuideView.setLayoutParams(lp);
    }

    public final void purchaseProduct(ProductEntity product) {
        // The loading overlay stays up until onPayResult dismisses it.
        showLoadingMessage(180);
        CreateOrderEntity entity = buildOrderEntity(product);
        // The result arrives as a number and is cast to int; onPayResult maps 0, 1 and 2.
        memberViewModel.createOrder(this, product.getGoogleProductId(), null, entity, result -> onOrderResult((int) result));
    }

    private CreateOrderEntity buildOrderEntity(@NonNull ProductEntity product) {
        CreateOrderEntity entity = new CreateOrderEntity();
        // Uses the product's long ID for the order entity, while the store product ID is passed to
        // createOrder separately.
        entity.productId = product.getIdAsLong();
        entity.entryType = "纹身提取";
        entity.entrance = "纹身提取";
        return entity;
    }

    private void onOrderResult(int result) {
        // Moves to the UI thread before any dialog is shown, because the order callback's thread
        // is not assumed.
        runOnUiThread(() -> onPayResult(result));
    }

    private void onPayResult(int status) {
        dismissLoading();

        // For any status other than 0, 1 or 2, only the loading overlay is dismissed.
        switch (status) {
            case 0:
                // A successful payment reloads credits, so the next extract tap sees the new
                // balance.
                loadData(false);
                paySuccessDialog.showIfNotShown();
                homeViewModel.setProduct(null);
                break;

            case 1:
                payPendingDialog.showIfNotShown();
                break;

            case 2:
                payFailDialog.showIfNotShown();
                break;
        }
    }

    private void loadData(boolean showPageLoading) {
        // Without a network, it shows a tip and registers a callback that reloads once
        // connectivity returns; it does not return early, so the requests below are still issued.
        if (!NetworkUtil.isNetworkConnected()) {
            //当前无网络
            TipViews.showTipRes(AppResources.ErrorMessages.no_network);
            //注册网络回调
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, () -> reloadIfAlive(showPageLoading));
        }

        if (showPageLoading) {
            showDefaultLoading();
        }

        extractViewModel.loadStyleCredits();
        // The boolean result is passed on to onDataLoaded, which ignores it.
        settingViewModel.checkCredits(result -> onDataLoaded(showPageLoading, result));
    }

    /**
     * Only closes the overlay that loadData opened when showPageLoading was true.
     */
    public final void onDataLoaded(boolean showPageLoading, Boolean result) {
        if (showPageLoading) {
            dismissLoading();
        }
    }

    /**
     * Guards the network callback, which may fire after the activity has started finishing.
     */
    public final void reloadIfAlive(boolean showPageLoading) {
        if (!isFinishing()) {
            loadData(showPageLoading);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; 1001 is the request code that openMemberPage uses.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001:
                loadData(false);
                break;
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restart, start and stop overrides only wrap the super calls with performance-monitor begin
     * and end hooks.
     */
    @Override public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @SensorsDataInstrumented
    private void onExtractClick(View v) {
        ClickUtil.onClick(v);
        SensorsClient.trackClick("button", "立即提取", "extract");
        // Both exits of this handler call trackViewOnClick, so the early return repeats it.
        if (!NetworkUtil.isNetworkConnected()) {
            //当前无网络
            TipViews.showTipRes(AppResources.ErrorMessages.no_network);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // A null config means the settings have not loaded yet; they are fetched first, and
        // proceedExtract runs from the callback instead.
        if (settingViewModel.getItiConfigLiveData().getValue() == null) {
            showDefaultLoading();
            settingViewModel.checkCredits(this::onSettingLoaded);
        } else {
            proceedExtract();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSettingLoaded(Boolean result) {
        dismissLoading();
        proceedExtract();
    }

    /**
     * Decision table: with no shortage, the picker opens. With a shortage and hasFreeQuota true,
     * the quota dialog is shown; confirming it opens the member page. With a shortage and
     * hasFreeQuota false, requestPremiumAccess runs.
     */
    public final void proceedExtract() {
        if (hasUsageLimit()) {
            if (hasFreeQuota()) {
                quotaDialog.showIfNotShown();
            } else {
                requestPremiumAccess();
            }
        } else {
            imagePicker.start();
        }
    }

    /**
     * Credit members get a limit tip. Other members get the Russia notice or the extra-usage
     * bundle dialog. Everyone else goes to the member page.
     */
    public void requestPremiumAccess() {
        if (CreditHelper.isLoginCreditMember()) {
            TipViews.showTipRes(AppResources.ErrorMessages.credit_member_limit);
        } else if (CreditHelper.isMember()) {
            if (ConfigFlags.isRussia()) {
                PayNoticeDialog.newInstance(pageHelper())
                        .showIfNotShown();
            } else {
                purchaseDialog.showIfNotShown();
            }
        } else {
            openMemberPage();
        }
    }

    /**
     * Launches with request code 1001, so that returning with RESULT_OK reloads data in
     * onActivityResult.
     */
    public final void openMemberPage() {
        CreateOrderEntity createOrderParam = new CreateOrderEntity();
        createOrderParam.entryType = "纹身提取";
        createOrderParam.entrance = "纹身提取";

        AppRouter.getInstance()
                .build("/Advert/WebSubMember")
                .withParcelable("createOrderParam", createOrderParam)
                .navigation(this, 1001);
    }

    /**
     * Only a true answer opens the member page; any other answer leaves the screen as it is.
     */
    public final void onSubscribeDecision(Boolean proceed) {
        if (proceed) {
            openMemberPage();
        }
    }


    /**
     * A null or empty selection ends the flow. Since the picker allows one image, only the first
     * path is decoded, capped at the maximum texture size, and sent to cropping.
     */
    private void onImagePicked(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        cropLauncher.launch(ImageUtils2.decodeWithMaxTextureSize(paths.get(0)));
        Logger2.tag(TAG).log("选中图片path===%s", paths.get(0));
    }

    /**
     * An empty or null crop path ends the flow without navigation.
     */
    private void onImageCropped(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        navigateToExtract(path);
    }

    public final void navigateToExtract(String path) {
        // When offline, the picker is reopened so the user can retry once connected, and no
        // navigation happens.
        if (!NetworkUtil.isNetworkConnected()) {
            //当前无网络
            TipViews.showTipRes(AppResources.ErrorMessages.no_network);
            //重新打开相册
            imagePicker.start();
            return;
        }
        Logger2.tag(TAG).log("裁剪图片path===%s", path);
        // This method is public, so a caller other than onImageCropped may pass null; that case
        // shows an image-load error tip instead.
        if (path != null) {
            AppRouter.getInstance()
                    .build("/Image/Ai/TattooExtract")
                    .withString("image_path", path)
                    .navigation();
        } else {
            TipViews.showTipRes(AppResources.ErrorMessages.image_load_failed);
        }
    }

}
