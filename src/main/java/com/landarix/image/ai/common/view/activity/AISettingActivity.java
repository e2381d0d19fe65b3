/*
 * Runs the settings screen for an AI image flow: the user changes how many images are generated
 * and the aspect ratio, and can start a top-up or a credit-bundle purchase. The flow comes from
 * the launching intent's "ai_type" and "ai_bz_type" extras. Config data from settingViewModel
 * reaches the views only through applyConfig, fed by two LiveData observers. Count and ratio
 * changes go through settingViewModel.generateImage and reload the config on success. Purchases go
 * through subMemberViewModel, and their result codes are mapped to dialogs on the UI thread.
 * hasChanged decides whether leaving the screen returns RESULT_OK to the caller.
 */
package com.landarix.image.ai.common.view.activity;

import app.sensors.PageDataFactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.config4.AppResources;
import app.dialog4.MessageDialog;
import app.dialog4.PayNoticeDialog;
import app.dialogs.DialogFactory;
import app.image.TipViews;
import app.login.CreditHelper;
import shared.SharedResources;
import app.order.OrderRouter;
import app.payment.dialog.AiExtraUsageBundleDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;
import me.NumberPickerDialog;
import app.printer3.PrinterManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.common.vm.AISettingViewModel;
import com.landarix.image.ai.draw.model.entity.AIImageConfig;
import com.landarix.image.ai.draw.model.entity.RatioEntity;
import com.landarix.image.ai.draw.view.activity.WelnoTiaImageRatioActivity;
import com.landarix.image.databinding.AiSettingActivityBinding;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.vm.SubMemberViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import analytics2.Analytics;

import androidx.annotation.Nullable;

import logging.Logger2;

import java.util.HashMap;

@QAPMInstrumented
public class AISettingActivity extends BaseActivity<AiSettingActivityBinding> implements ScreenTrackAction {

    /**
     * Current generated-image count. applyConfig and a successful onCountChanged set it, and the
     * picker is synced to it before it opens.
     */
    public int imageCount = 1;
    /**
     * Last known ratio, built from the config's "x:y" scale or from a successful pick. It stays
     * null until one is known, and onRatioPicked compares new picks against it.
     */
    public RatioEntity ratioEntity;
    public String aiType;
    public int bzType;
    public AISettingViewModel settingViewModel;
    public SubMemberViewModel subMemberViewModel;
    public MessageDialog questionDialog;
    public MessageDialog memberDialog;
    public ActivityResultLauncher<Intent> ratioLauncher;
    public NumberPickerDialog numberDialog;
    public AiExtraUsageBundleDialog purchaseDialog;
    public PayResultDialog upgradeDialog;
    public PayResultDialog rechargeDialog;
    public PaySuccessDialog passDialog;
    /**
     * True only when aiType equals "iti" exactly. It hides the ratio row, makes applyConfig skip
     * the scale and changes the top-up entry labels.
     */
    public boolean isIti;
    /**
     * Set by onActivityResult when any result is RESULT_OK. Both back paths read it to decide
     * whether to return RESULT_OK.
     */
    public boolean hasChanged = false;

    /**
     * Same as launch, but it also passes the business type. Plain launch leaves "ai_bz_type"
     * unset, so initParams reads 0.
     */
    public static void launchWithBzType(Context context, String aiType, int bzType, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(context, AISettingActivity.class);
        intent.putExtra("ai_type", aiType);
        intent.putExtra("ai_bz_type", bzType);
        launcher.launch(intent);
    }

    public static void launch(Context context, String aiType, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(context, AISettingActivity.class);
        intent.putExtra("ai_type", aiType);
        launcher.launch(intent);
    }

    /**
     * Reads the flow from the intent and pushes it into the view model before the first credit
     * check. loadConfig(true) shows a loading indicator until onConfigLoaded runs.
     */
    @Override
    public void initParams() {
        settingViewModel = getViewModel(AISettingViewModel.class);
        subMemberViewModel = getViewModel(SubMemberViewModel.class);
        aiType = getIntent().getStringExtra("ai_type");
        bzType = getIntent().getIntExtra("ai_bz_type", 0);
        isIti = "iti".equals(aiType);
        settingViewModel.setITI(isIti);
        settingViewModel.setBzType(bzType);
        loadConfig(true);
    }

    /**
     * Creates every dialog the click listeners and the config observer use. Because of this it
     * must run before bindClickListeners and observeConfig.
     */
    private void initViews() {
        SystemBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        SystemBarUtils.setLayoutFullScreen(this);
        SystemBarUtils.setLightStatusBar(this);
        SystemBarUtils.setLightNavigationBar(this);
        if (isIti) {
            binding.clRatio.setVisibility(View.GONE);
        }
        if (settingViewModel.isSmallOrA4Type()) {
            binding.clQuantity.setVisibility(View.GONE);
            binding.vLine.setVisibility(View.GONE);
            // The quantity row is hidden for this type, so the count starts at 1. applyConfig
            // still overwrites it with the config's generateQuantity.
            imageCount = 1;
        }
        numberDialog = NumberPickerDialog.newInstance(pageHelper(), 4, "imageNumberDialog");
        numberDialog.setOnNumberSelectedListener(this::onCountChanged);
        purchaseDialog = AiExtraUsageBundleDialog.newInstanceWithoutHighlight(pageHelper(), "mPurQuaPacksDialog");
        // Choosing a bundle stores the product so purchaseProduct can retry it after a failure
        // dialog. It then creates a new order whose result returns through postOrderResult.
        purchaseDialog.setListener(new AiExtraUsageBundleDialog.BundleDialogListener() {

            @Override
            public void onProductSelected(ProductEntity productEntity) {
                settingViewModel.setSelectedProduct(productEntity);
                settingViewModel.trackRechargePackage(productEntity.getProductName());
                refreshCredits();
                final CreateOrderEntity order = new CreateOrderEntity();
                order.productId = productEntity.getIdAsLong();
                order.orderSource = 6;
                subMemberViewModel.createOrder(AISettingActivity.this, productEntity.getGoogleProductId(), null, order, AISettingActivity.this::postOrderResult);
            }

            @Override
            public void onRetry() {
                // Reloads without a loading indicator.
                AISettingActivity.this.loadConfig(false);
            }
        });
        // The Activity Result API needs this registration before the activity reaches STARTED, so
        // it is done during creation, not when the picker opens.
        ratioLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onRatioPicked);
        DialogFactory dialogFactory = DialogFactory.getInstance();
        passDialog = dialogFactory.showOptionDialog(pageHelper());
        upgradeDialog = dialogFactory.showMRePayDialog(pageHelper());
        rechargeDialog = dialogFactory.showMPayFailDialog(pageHelper());
        MessageDialog.Builder questionBuilder = new MessageDialog.Builder(pageHelper(), "mQuestionDialog");
        questionBuilder.dialog.contentText = getString(AppResources.ErrorMessages.ai_setting_question_content);
        questionBuilder.dialog.rightButtonText = getString(AppResources.ErrorMessages.ai_setting_question_confirm);
        questionBuilder.dialog.rightButtonColor = getColor(AppResources.Colors.ai_setting_question_confirm_color);
        questionDialog = questionBuilder.dialog;
        // Confirming the help dialog only dismisses it.
        questionDialog.setResultCallback(this::onQuestionConfirm);
        memberDialog = DialogFactory.getInstance().showMemberExpiredDialog(pageHelper());
        // On confirm, onVipConfirm opens the top-up screen, but only for a true result.
        memberDialog.setResultCallback(this::onVipConfirm);
        updateRechargeText();
    }

    public final void onVipConfirm(Boolean result) {
        if (result) {
            openTopUp();
        }
    }

    private void observeConfig() {
        // Both config streams share one handler, so whichever stream the view model fills drives
        // the same views.
        settingViewModel.getImageConfigLiveData().observe(this, config -> applyConfig(config));
        settingViewModel.getItiConfigLiveData().observe(this, config -> applyConfig(config));
    }

    /**
     * A null config is ignored. A missing quantity becomes 0 and missing credits show "0", and the
     * credits are shown through their intValue(). For example, scale "16:9" shows as text and
     * becomes RatioEntity(16, 9, 0, 0). A scale that doesn't split into exactly two parts keeps
     * the old ratioEntity, and each part must parse as an int.
     */
    public final void applyConfig(AIImageConfig config) {
        if (config == null) {
            return;
        }
        int quantity = 0;
        final int generateQuantity = config.getGenerateQuantity() == null ? quantity : config.getGenerateQuantity();
        String credits = config.getRemainingAvailableCredits() == null ? "0" : String.valueOf(config.getRemainingAvailableCredits().intValue());
        binding.tvQuantity.setText(credits);
        binding.tvQuantityValue.setText(String.valueOf(generateQuantity));
        this.imageCount = generateQuantity;
        numberDialog.setSelectedNumber(generateQuantity);
        if (!isIti && !TextUtils.isEmpty(config.getScale())) {
            binding.tvRatioValue.setText(config.getScale());
            String[] xy = config.getScale().split(":");
            if (xy.length == 2) {
                ratioEntity = new RatioEntity(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]), 0, 0);
            }
        }
    }

    /**
     * Moves onto the UI thread before any dialog work, so the purchase callbacks may report from
     * any thread.
     */
    private void postOrderResult(int result) {
        runOnUiThread(() -> onOrderResult(result));
    }

    /**
     * Code 0 shows passDialog and clears the selected product, so no later retry repeats it. Code
     * 2 shows upgradeDialog and code 1 shows rechargeDialog, and confirming either retries through
     * purchaseProduct. Any other code only dismisses the loading indicator.
     */
    public final void onOrderResult(int result) {
        dismissLoading();
        switch (result) {
            case 0:
                passDialog.showDialog();
                settingViewModel.setSelectedProduct(null);
                break;
            case 2:
                upgradeDialog.showDialog();
                break;
            case 1:
                rechargeDialog.showDialog();
                break;
        }
    }

    /**
     * Does nothing once the selected product has been cleared. It reuses the order from
     * getOrderIfValid when one is returned and goes straight to Google Pay; otherwise it creates a
     * new order with the same fields as onProductSelected.
     */
    private void purchaseProduct() {
        final ProductEntity entity = settingViewModel.getSelectedProduct();
        if (entity != null) {
            refreshCredits();
            if (subMemberViewModel.getOrderIfValid() == null) {
                final CreateOrderEntity order = new CreateOrderEntity();
                order.productId = entity.getIdAsLong();
                order.orderSource = 6;
                subMemberViewModel.createOrder(this, entity.getGoogleProductId(), null, order, this::postOrderResult);
            } else {
                subMemberViewModel.launchGooglePay(subMemberViewModel.getOrderIfValid(), entity.getGoogleProductId(), this, null, this::postOrderResult);
            }
        }
    }

    /**
     * The title and the value of each row open the same picker.
     */
    private void bindClickListeners() {
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        binding.tvQuantityTitle.setOnClickListener(this::onQuantityClick);
        binding.tvQuantityValue.setOnClickListener(this::onCountClick);
        binding.tvRecord.setOnClickListener(this::onGenerateRecordClick);
        binding.tvToPay.setOnClickListener(this::onRechargeClick);
        binding.tvRatioTitle.setOnClickListener(this::onRatioClick);
        binding.tvRatioValue.setOnClickListener(this::onRatioPickClick);
        // System back mirrors the toolbar back: RESULT_OK only when hasChanged is set. Otherwise
        // no result is set, so the caller gets the default RESULT_CANCELED.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (hasChanged) {
                    setResult(Activity.RESULT_OK);
                }
                AISettingActivity.this.finish();
            }
        });
        // A successful purchase reloads the credits and the recharge label. The other two dialogs
        // retry the same product.
        passDialog.setListener(this::reloadConfig);
        upgradeDialog.setListener(this::onUpgradeConfirm);
        rechargeDialog.setListener(this::onRechargeConfirm);
        binding.clQuantityDetail.setOnClickListener(this::onHelpClick);
    }

    @SensorsDataInstrumented
    private void onCountClick(View view) {
        ClickUtil.handleClick(view);
        // Resets the picker to the confirmed count, because a failed update leaves the picker's
        // last choice out of step with imageCount.
        numberDialog.setSelectedNumber(imageCount);
        numberDialog.showDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        if (hasChanged) {
            setResult(Activity.RESULT_OK);
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onQuantityClick(View view) {
        ClickUtil.handleClick(view);
        numberDialog.setSelectedNumber(imageCount);
        numberDialog.showDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onUpgradeConfirm() {
        upgradeDialog.dismissDialog();
        purchaseProduct();
    }

    public final void onRechargeConfirm() {
        rechargeDialog.dismissDialog();
        purchaseProduct();
    }

    public final void onQuestionConfirm(Boolean result) {
        questionDialog.dismissDialog();
    }

    /**
     * showProgress only controls whether an indicator is shown at the start. The outcome is
     * handled in onConfigLoaded, and the data itself arrives through the config observers.
     */
    public final void loadConfig(final boolean showProgress) {
        if (showProgress) {
            showDefaultLoading();
        }
        settingViewModel.checkCredits(result -> onConfigLoaded(showProgress, result));
    }

    /**
     * dismissLoading also runs when showProgress is false, so it clears an indicator left by
     * another step. On failure the count and ratio texts are emptied. If the device is offline,
     * retryLoadConfig is scheduled for when a network becomes available.
     */
    public final void onConfigLoaded(final boolean showProgress, Boolean result) {
        Logger2.e("loadConfigInfo: result===%s", result);
        if (showProgress) {
            dismissLoading();
        }
        dismissLoading();
        if (!result) {
            TipViews.showTipRes(AppResources.ErrorMessages.ai_setting_load_failed);
            binding.tvQuantityValue.setText("");
            binding.tvRatioValue.setText("");
            if (!NetworkUtil.isConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::retryLoadConfig);
            }
        }
    }

    /**
     * The network callback can fire after the user has left, so a finishing activity skips the
     * reload.
     */
    public final void retryLoadConfig() {
        if (!isFinishing()) {
            loadConfig(true);
        }
    }

    /**
     * Picking the current count does nothing. Otherwise only the quantity goes to generateImage,
     * with a null scale. For example, with imageCount 1, picking 3 calls generateImage(3, null).
     * imageCount becomes 3 only if the update succeeds.
     */
    public final void onCountChanged(final int quanity) {
        if (imageCount != quanity) {
            settingViewModel.trackGenerateNumber(String.valueOf(quanity));
            showDefaultLoading();
            settingViewModel.generateImage(quanity, null, result -> {
                onQuantityUpdated(quanity, result);
            });
        }
    }

    public final void onQuantityUpdated(int quanity, Boolean result) {
        dismissLoading();
        if (!result) {
            TipViews.showTipText(getString(SharedResources.Strings.update_failed));
        } else {
            // The count is committed only after the server accepts it, and the reload then
            // refreshes the shown values.
            imageCount = quanity;
            TipViews.showTipText(getString(AppResources.ErrorMessages.ai_setting_update_success));
            loadConfig(false);
        }
    }

    public final void refreshConfig() {
        // The result is not handled here; observers of the config data update the views.
        settingViewModel.checkCredits(AISettingActivity::ignoreStatus);
    }

    /**
     * No-op callback for refreshConfig's check.
     */
    public static void ignoreStatus(Boolean result) {
    }

    /**
     * Members see the recharge label and others the top-up label. It is re-run on resume, after a
     * purchase and after any RESULT_OK result, because membership can change in each case.
     */
    public final void updateRechargeText() {
        if (CreditHelper.hasAnyMembership()) {
            binding.tvToPay.setText(AppResources.ErrorMessages.ai_setting_recharge);
        } else {
            binding.tvToPay.setText(AppResources.ErrorMessages.AISetting_topup);
        }
    }

    public final void reloadConfig() {
        loadConfig(false);
        updateRechargeText();
    }

    public final void openRatioPicker() {
        // Passes the current ratio, which may still be null, and the pick comes back in
        // onRatioPicked.
        WelnoTiaImageRatioActivity.launch(this, ratioEntity, ratioLauncher);
    }

    /**
     * Entry labels are chosen in this order: small/A4 type first, then iti, then the default. Its
     * result returns with request code 1001 to onActivityResult.
     */
    public final void openTopUp() {
        final CreateOrderEntity entity = new CreateOrderEntity();
        entity.entryType = settingViewModel.isSmallOrA4Type() ? "AI融图" : isIti ? "AI滤镜" : "AI绘画";
        entity.entrance = settingViewModel.isSmallOrA4Type() ? "设置去充值" : isIti ? "AI滤镜设置去订阅" : "AI绘画设置充值";
        Postcard postcard = OrderRouter.buildOrderPostcard("/Advert/WebSubMember", "vipEntrance", "aidrawing_set_topup", "createOrderParam", entity);
        postcard.navigation(this, 1001);
    }

    @SensorsDataInstrumented
    public final void onGenerateRecordClick(View view) {
        ClickUtil.handleClick(view);
        // Forwards the same flow extras this screen was launched with.
        ARouter.getInstance().build("/Image/Ai/GenerateRecord")
                .withString("ai_type", aiType)
                .withInt("ai_bz_type", bzType)
                .navigation(this, 10013);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onRechargeClick(View view) {
        ClickUtil.handleClick(view);
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", PrinterManager.getInstance().getMachineName());
        params.put("Language", LocaleUtils.getServerLanguageCode());
        Analytics.reportEventWithParams("ac_aipaint_set_recharge", params);
        // Users with credits left are asked first through memberDialog, whose confirm opens
        // top-up. Members without credits see PayNoticeDialog when the Russia flag is on and the
        // bundle dialog otherwise. Everyone else goes straight to top-up.
        if (settingViewModel.hasRemainingCredits()) {
            memberDialog.showDialog();
        } else if (CreditHelper.hasAnyMembership()) {
            if(ConfigFlags.isRussia()) {
                PayNoticeDialog.newInstance(pageHelper()).showDialog();
            }else {
                if (null != purchaseDialog) {
                    purchaseDialog.showDialog();
                }
            }
        } else {
            openTopUp();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onRatioClick(View view) {
        ClickUtil.handleClick(view);
        openRatioPicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Cancelled picks and results without a ratio are ignored, and so is a pick equal to the
     * current ratio. Only the scale goes to generateImage, as "x:y"; for example, 3 and 4 become
     * "3:4".
     */
    public final void onRatioPicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            RatioEntity entity = result.getData().getParcelableExtra("image_ratio_args");
            if (entity == null) {
                return;
            }
            if (ratioEntity == null || !entity.equals(ratioEntity)) {
                showDefaultLoading();
                final String scaleInfo = entity.getRatioX() + ":" + entity.getRatioY();
                settingViewModel.trackGenerateRate(scaleInfo);
                settingViewModel.generateImage(null, scaleInfo, ret -> {
                    onRatioUpdated(entity, ret);
                });
            }
        }
    }

    public final void onRatioUpdated(RatioEntity result, Boolean ret) {
        dismissLoading();
        if (!ret) {
            TipViews.showTipText(getString(AppResources.ErrorMessages.ai_setting_update_failed));
        } else {
            // ratioEntity changes only after success, so a failed update keeps comparing against
            // the old ratio.
            ratioEntity = result;
            TipViews.showTipText(getString(AppResources.ErrorMessages.ai_setting_update_success));
            loadConfig(false);
        }
    }

    @SensorsDataInstrumented
    public final void onRatioPickClick(View view) {
        ClickUtil.handleClick(view);
        openRatioPicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onHelpClick(View view) {
        ClickUtil.handleClick(view);
        questionDialog.showDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code, so any result returned as RESULT_OK here marks the screen as
        // changed, including top-up (1001) and generate record (10013).
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        hasChanged = true;
        updateRechargeText();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // This order matters: bindClickListeners and observeConfig use the dialogs that initViews
        // creates.
        initViews();
        bindClickListeners();
        observeConfig();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Rechecks credits each time the screen comes back, for example after top-up. The views
        // update through the config observers.
        refreshConfig();
        updateRechargeText();
        QAPMAppInstrumentation.activityResumeEndIns();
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
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    private void refreshCredits() {
        // Shows a loading message sized by the view model's poll timeout, cast to int seconds.
        showLoadingMessage((int)subMemberViewModel.pollTimeoutSeconds);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Identifies this screen to page analytics.
        return PageDataFactory.create("ph00020", "aipaint_set", "AI 绘画设置");
    }

}
