/*
 * Runs a settings screen for AI image generation. It reads a type string and a business type from
 * the launching Intent, hands both to a view model, then loads the user's credit config to show
 * remaining credits, image count and aspect ratio. A change of count (from a number picker) or of
 * ratio (from a picker activity launched for a result) is saved through generateImage and, on
 * success, followed by a silent config reload. The main button routes by membership and credit
 * state to a tip, a member dialog, a bundle purchase dialog, a regional notice or a top-up page.
 * Purchase outcomes return through runOnUiResult as codes 0, 1 or 2, and hasActivityResult makes
 * back navigation hand RESULT_OK to the caller.
 */
package com.landarix.image.ai.common.view.activity;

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

import androidx.annotation.Nullable;
import app.config4.AppResources;
import androidx.activity.result.contract.ActivityResultContracts;
import app.dialog4.MessageDialog;
import app.dialog4.PayNoticeDialog;
import app.dialogs.DialogFactory;
import app.image.TipViews;
import app.log.Logger2;
import app.login.CreditHelper;
import app.login.config.LoginResourceIds;
import app.order.AITTSettingConsumer;
import app.order.OrderRouter;
import app.payment.dialog.AiExtraUsageBundleDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;
import me.NumberPickerDialog;
import app.router.AppRouter;
import app.sensors.PageDataFactory;

import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.common.vm.AITattooSettingViewModel;
import com.landarix.image.ai.draw.model.entity.AIImageConfig;
import com.landarix.image.ai.draw.model.entity.RatioEntity;
import com.landarix.image.ai.tattoo.view.activity.AITattooRatioActivity;
import com.landarix.image.databinding.AiTattooSettingActivityBinding;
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

/**
 * Each lifecycle override wraps its super call in begin/end performance instrumentation, and
 * getPageData supplies the ScreenTrackAction page identity.
 */
@QAPMInstrumented
public class AITTSettingActivity extends BaseActivity<AiTattooSettingActivityBinding> implements ScreenTrackAction {

    /**
     * Request code for the generation record screen opened in onRecordClick; any RESULT_OK coming
     * back from it sets hasActivityResult.
     */
    public static final int REQUEST_CODE_GENERATE_RECORD = 10013;
    /**
     * Request code for the top-up page opened by openTopUp; onActivityResult does not branch on
     * the request code, so both codes get the same handling.
     */
    public static final int REQUEST_CODE_TOP_UP = 1001;


    /**
     * initViews dereferences this, so it must already be assigned when onCreate reaches initViews.
     */
    public AITattooSettingViewModel tattooSettingViewModel;
    /**
     * applyConfig and onQuantityClick both push the current count into this picker, so it opens
     * showing the saved value.
     */
    public NumberPickerDialog imageNumberDialog;
    public AiExtraUsageBundleDialog purchaseQuotaPacksDialog;
    public MessageDialog questionDialog;
    public MessageDialog memberPurchaseDialog;
    public SubMemberViewModel subMemberViewModel;
    // 生成张数
    public int generateQuantity = 1;
    /**
     * Stays null until a config with an "x:y" scale arrives or a picked ratio is saved;
     * onRatioPicked compares against it to avoid saving an unchanged ratio.
     */
    public RatioEntity selectedRatio;
    /**
     * Registered in onCreate, because the Activity Result API requires registration before the
     * activity is started.
     */
    public ActivityResultLauncher<Intent> ratioLauncher;
    /**
     * Shown for purchase result code 0.
     */
    public PaySuccessDialog retryDialog;
    /**
     * Shown for result code 1; its listener reruns startPurchase with the remembered product.
     */
    public PayResultDialog vipDialog;
    /**
     * Shown for result code 2; like vipDialog, it reruns startPurchase.
     */
    public PayResultDialog topUpDialog;
    /**
     * Set once any child activity returns RESULT_OK and never cleared, so both back paths return
     * RESULT_OK to the caller from then on.
     */
    public boolean hasActivityResult = false;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts, since Android refuses to start an
     * activity from such a context without it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AITTSettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Launches through the caller's launcher, so the caller receives the RESULT_OK set on back
     * navigation; bzType ends up in mBzType.
     */
    public static void startForType(Context context, String aiTattooType, int bzType,
            ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(context, AITTSettingActivity.class);
        intent.putExtra("ai_type", aiTattooType);
        intent.putExtra("ai_bz_type", bzType);
        launcher.launch(intent);
    }

    /**
     * Omits ai_bz_type, so initParams falls back to business type 0.
     */
    public static void startForTypeResult(Context context, String aiTattooType,
            ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(context, AITTSettingActivity.class);
        intent.putExtra("ai_type", aiTattooType);
        launcher.launch(intent);
    }

    @Override
    public void initParams() {
        tattooSettingViewModel = getViewModel(AITattooSettingViewModel.class);
        subMemberViewModel = getViewModel(SubMemberViewModel.class);
        aiTattooType = getIntent().getStringExtra("ai_type");
        mBzType = getIntent().getIntExtra("ai_bz_type", 0);
        // Only the exact string "iti" sets the flag; a missing extra yields null and therefore
        // false.
        isIti = "iti".equals(aiTattooType);
        tattooSettingViewModel.setITI(isIti);
        tattooSettingViewModel.setBizType(mBzType);
        Logger2.tag("AITTSettingActivity==").debug("aiTattooType==" + aiTattooType + " mBzType==" + mBzType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class setup is included.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Order matters: initViews relies on isIti and the view model from initParams, and
        // initDialogs must run before observeViewModel because applyConfig calls
        // imageNumberDialog.setValue. initResultLauncher comes last and starts the first config
        // load.
        initViews();
        initClickListeners();
        initDialogs();
        observeViewModel();
        initResultLauncher();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on every resume, including the first one right after onCreate's own
        // loadConfigInfo(true), so two credit checks run when the screen first opens.
        refreshCredits();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    private void refreshCredits() {
        tattooSettingViewModel.checkCredits(new AITTSettingConsumer(0));
    }

    private void initViews() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.enableLightBars(this);
        SystemBarUtils.setLayoutFullScreen(this);
        // The same membership branch is repeated in onActivityResult, so the label updates after a
        // purchase flow returns.
        if (!CreditHelper.isMember()) {
            binding.tvSubscribe.setText(AppResources.ErrorMessages.subscribeNonMember);
        } else {
            binding.tvSubscribe.setText(AppResources.ErrorMessages.subscribeMember);
        }
        // Ratio does not apply in this mode; applyConfig likewise skips the ratio text when isIti
        // is set.
        if (isIti) {
            binding.clRatio.setVisibility(View.GONE);
        }
        // The count row is hidden and the count is forced to 1, although a later applyConfig still
        // overwrites generateQuantity from the config.
        if (tattooSettingViewModel.isTattooType()) {
            binding.vLine.setVisibility(View.GONE);
            binding.clQuantity.setVisibility(View.GONE);
            generateQuantity = 1;
        }
        // Single-button message dialog; its confirm callback only dismisses it.
        MessageDialog.Builder builder = new MessageDialog.Builder(pageHelper(), "mQuestionDialog");
        builder.dialog.contentText = getString(AppResources.ErrorMessages.questionMessage);
        builder.dialog.twoButtonMode = false;
        builder.dialog.rightButtonText = getString(AppResources.ErrorMessages.questionConfirm);
        // 问号弹窗确定回调
        questionDialog = builder.dialog;
        questionDialog.setResultCallback(this::onQuestionConfirmed);
    }

    private void observeViewModel() {
        // 观察配置信息 LiveData
        tattooSettingViewModel.getImageConfigLiveData().observe(this, this::applyConfig);
        // Both streams feed the same handler, and which one emits depends on the view model's
        // mode.
        tattooSettingViewModel.getItiConfigLiveData().observe(this, this::applyConfig);
    }

    /**
     * Missing credits display as "0" and a missing count becomes 0. intValue() drops any fraction,
     * so 12.7 credits would show as 12.
     */
    private void applyConfig(AIImageConfig config) {
        if (config == null) {
            return;
        }
        String remainingCredits = config.getRemainingAvailableCredits() == null ? "0" :
                String.valueOf(config.getRemainingAvailableCredits().intValue());
        int generateQuantity = config.getGenerateQuantity() == null ? 0 :
                config.getGenerateQuantity();
        binding.tvQuantity.setText(remainingCredits);
        binding.tvQuantityValue.setText(String.valueOf(generateQuantity));
        // The local variable shadows the field, so the field has to be assigned explicitly here.
        this.generateQuantity = generateQuantity;
        imageNumberDialog.setValue(generateQuantity);
        // A scale such as "3:4" becomes RatioEntity(3, 4, 0, 0). A string that does not split into
        // exactly two parts leaves selectedRatio unchanged, and each part must be a plain integer
        // for parseInt.
        if (!isIti && !TextUtils.isEmpty(config.getScale())) {
            binding.tvRatioValue.setText(config.getScale());
            // split ratio to ratioX and ratioY
            String[] ratio = config.getScale().split(":");
            if (ratio.length == 2) {
                selectedRatio = new RatioEntity(Integer.parseInt(ratio[0]), Integer.parseInt(ratio[1]), 0, 0);
            }
        }
    }

    private void initDialogs() {
        // 初始化数量选择对话框
        imageNumberDialog = NumberPickerDialog.newInstance(pageHelper(), 4, "imageNumberDialog");
        // Picking the current count saves nothing. A failed save leaves generateQuantity
        // unchanged; a successful one updates it, then reloads without a spinner.
        imageNumberDialog.setListener(quantity -> {
            // 当用户选择了数量后的处理逻辑
            if (generateQuantity != quantity) {
                // 调用Viewmodel更新生成张数等
                showDefaultLoading();
                // Passes null for the ratio argument, mirroring onRatioPicked, which passes null
                // for the count.
                tattooSettingViewModel.generateImage(quantity, null, result -> {
                    dismissLoading();
                    if (!result) {
                        TipViews.showTipText(getString(LoginResourceIds.StringIds.settingSaveFailed));
                    } else {
                        generateQuantity = quantity;
                        TipViews.showTipText(getString(AppResources.ErrorMessages.settingSaveSuccess));
                        loadConfigInfo(false);
                    }
                });
            }
        });
        purchaseQuotaPacksDialog = AiExtraUsageBundleDialog.newInstanceWithoutHighlight(pageHelper(), "mPurQuaPacksDialog");
        purchaseQuotaPacksDialog.setListener(new AiExtraUsageBundleDialog.BundleDialogListener() {

            // Stores the product in the view model first, so startPurchase can rerun this purchase
            // from the failure dialogs.
            @Override
            public void onProductSelected(ProductEntity product) {
                //创建订单
                tattooSettingViewModel.setSelectedProduct(product);
                int delay = 180;
                showLoadingMessage(delay);
                CreateOrderEntity orderEntity = new CreateOrderEntity();
                orderEntity.productId = product.getIdAsLong();
                orderEntity.orderSource = 19;
                // The callback's result is cast to int and routed through runOnUiResult, which
                // also hops to the UI thread.
                subMemberViewModel.createOrder(AITTSettingActivity.this, product.getGoogleProductId(), null, orderEntity, result -> runOnUiResult((int) result));
            }

            @Override
            public void onRetry() {
                // Reloads without a spinner so the dialog can refresh credits in the background.
                loadConfigInfo(false);
            }
        });
        retryDialog = DialogFactory.getInstance().showAltOptionDialog(pageHelper());
        topUpDialog = DialogFactory.getInstance().showRePayDialog(pageHelper());
        topUpDialog.setListener(this::startPurchase);
        vipDialog = DialogFactory.getInstance().showPayFailDialog(pageHelper());
        vipDialog.setListener(this::startPurchase);
        // A confirm from this dialog leads to the top-up page through onMemberCheck.
        memberPurchaseDialog = DialogFactory.getInstance().showMemberExpiredDialogDark(pageHelper());
        memberPurchaseDialog.setResultCallback(this::onMemberCheck);
    }

    private void initClickListeners() {
        binding.clQuantity.setOnClickListener(this::onQuantityClick);
        binding.tvRecord.setOnClickListener(this::onRecordClick);
        binding.tvSubscribe.setOnClickListener(this::onGenerateClick);
        binding.clRatio.setOnClickListener(this::onRatioClick);
        binding.clQuantityDetail.setOnClickListener(this::onQuestionClick);
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        // System back mirrors onBackClick, so both paths report RESULT_OK once hasActivityResult
        // is set.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (hasActivityResult) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    /**
     * Entry labels are chosen by tattoo type first, then isIti, otherwise a default; a RESULT_OK
     * from the top-up page lands in onActivityResult.
     */
    private void openTopUp() {
        CreateOrderEntity orderEntity = new CreateOrderEntity();
        orderEntity.entryType = tattooSettingViewModel.isTattooType() ? "纹身合成" : isIti ? "图片生成纹身" : "AI纹身";
        orderEntity.entrance = tattooSettingViewModel.isTattooType() ? "设置去充值" : isIti ? "图片生成纹身设置充值" : "AI生成纹身设置充值";
        OrderRouter.buildOrderPostcard("/Advert/WebSubMember", "vipEntrance", "aidrawing_set_topup", "createOrderParam", orderEntity)
                .navigation(this, REQUEST_CODE_TOP_UP);
    }


    /**
     * Does nothing when no product is selected, which is the case after a code 0 result clears it.
     * A still-valid order is reused instead of creating a new one.
     */
    private void startPurchase() {
        ProductEntity selectedProduct = tattooSettingViewModel.getSelectedProduct();
        if (selectedProduct != null) {
            int delay = 180;
            showLoadingMessage(delay);
            if (subMemberViewModel.getOrderIfValid() == null) {
                //创建订单
                CreateOrderEntity orderEntity = new CreateOrderEntity();
                orderEntity.productId = selectedProduct.getIdAsLong();
                orderEntity.orderSource = 19;
                subMemberViewModel.createOrder(
                        this, selectedProduct.getGoogleProductId(), null, orderEntity, result -> runOnUiResult((int) result));
            } else {
                subMemberViewModel.launchGooglePay(
                        subMemberViewModel.getOrderIfValid(), selectedProduct.getGoogleProductId(),
                        this, null, result -> runOnUiResult((int) result));
            }
        }
    }

    /**
     * Purchase callbacks are forwarded here and the work is posted to the UI thread. Code 0
     * reloads the config, shows retryDialog and clears the product; 1 and 2 show their dialogs;
     * any other code only dismisses the loading indicator.
     */
    private void runOnUiResult(int result) {
        runOnUiThread(() -> {
            dismissLoading();
            switch (result) {
                case 0:
                    loadConfigInfo(false);
                    retryDialog.showIfNotShown();
                    tattooSettingViewModel.setSelectedProduct(null);
                    break;
                case 1:
                    vipDialog.showIfNotShown();
                    break;

                case 2:
                    topUpDialog.showIfNotShown();
                    break;
            }
        });
    }

    private void initResultLauncher() {
        ratioLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                getActivityResultRegistry(), this::onRatioPicked);
        // This is the first load; it shows a spinner, while later reloads after saves or purchases
        // pass false.
        loadConfigInfo(true);
    }

    /**
     * The loading indicator is dismissed whatever the flag was. On failure both fields are
     * blanked, and when offline a one-shot network callback retries with a spinner once
     * connectivity returns.
     */
    private void loadConfigInfo(boolean isShowLoading) {
        if (isShowLoading) {
            showDefaultLoading();
        }
        tattooSettingViewModel.checkCredits(result -> {
            Logger2.error("loadConfigInfo: result===%s", result);
            if (isShowLoading) {
                dismissLoading();
            }
            dismissLoading();
            if (!result) {
                TipViews.showTipRes(AppResources.ErrorMessages.configLoadFailed);
                binding.tvQuantityValue.setText("");
                binding.tvRatioValue.setText("");
                if (!NetworkUtil.isNetworkConnected()) {
                    // 当前未联网，等待网络恢复后重新加载
                    NetworkUtil.runOnNetworkCapabilityCallback(this, this, () -> {
                        // Skips the retry if the screen is already closing.
                        if (!isFinishing()) {
                            loadConfigInfo(true);
                        }
                    });
                }
            }
        });
    }

    public static void ignoreResult(Boolean result) {
    }

    public static void ignoreBoolean(Boolean result) {
    }

    /**
     * Credit members get only a tip. A user with remaining credits sees the member dialog. With no
     * credits left, a member sees the regional notice when ConfigFlags.isRussia() is set and the
     * bundle dialog otherwise, while a non-member goes straight to top-up.
     */
    @SensorsDataInstrumented
    private void onGenerateClick(View v) {
        ClickUtil.preventRepeat(v);
        if (CreditHelper.isLoginCreditMember()) {
            TipViews.showTipRes(AppResources.ErrorMessages.creditMemberTip);
        } else {
            if (tattooSettingViewModel.hasRemainingCredits()) {
                memberPurchaseDialog.showIfNotShown();
            } else {
                if (CreditHelper.isMember()) {
                    if (ConfigFlags.isRussia()) {
                        PayNoticeDialog.newInstance(pageHelper()).showIfNotShown();
                    } else {
                        purchaseQuotaPacksDialog.showIfNotShown();
                    }
                } else {
                    openTopUp();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Ignores the Boolean and just closes the dialog.
     */
    private void onQuestionConfirmed(Boolean confirm) {
        questionDialog.dismiss();
    }

    @SensorsDataInstrumented
    private void onQuestionClick(View v) {
        ClickUtil.preventRepeat(v);
        questionDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only a true result opens top-up; false leaves the screen as it is.
     */
    private void onMemberCheck(Boolean result) {
        if (result) {
            // 跳转充值流程
            openTopUp();
        }
    }

    /**
     * Set once in initParams and read by initViews, applyConfig and openTopUp.
     */
    public boolean isIti;

    @SensorsDataInstrumented
    private void onRatioClick(View v) {
        ClickUtil.preventRepeat(v);
        // Passes the current selection, which may be null, and receives the result in
        // onRatioPicked.
        AITattooRatioActivity.launch(this, selectedRatio, ratioLauncher);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Cancelled results, missing data or a missing parcel are ignored. Picking 16:9 when 16:9 is
     * already selected saves nothing; otherwise "16:9" is sent as the scale, and selectedRatio
     * changes only after a successful save.
     */
    private void onRatioPicked(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                RatioEntity ratioEntity = intent.getParcelableExtra("image_ratio_args");
                if (ratioEntity == null) {
                    return;
                }
                if (selectedRatio == null || !ratioEntity.equals(selectedRatio)) {
                    showDefaultLoading();
                    tattooSettingViewModel.generateImage(null,
                            ratioEntity.getRatioX() + ":" + ratioEntity.getRatioY(), result -> {
                                dismissLoading();
                                if (!result) {
                                    TipViews.showTipText(getString(AppResources.ErrorMessages.settingSaveFailed));
                                } else {
                                    selectedRatio = ratioEntity;
                                    TipViews.showTipText(getString(AppResources.ErrorMessages.settingSaveSuccess));
                                    loadConfigInfo(false);
                                }
                            });
                }
            }
        }
    }

    @SensorsDataInstrumented
    private void onQuantityClick(View v) {
        ClickUtil.preventRepeat(v);
        // Resyncs the picker before showing it, since generateQuantity may have changed through
        // applyConfig.
        imageNumberDialog.setValue(generateQuantity);
        imageNumberDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Taken from the Intent in initParams and forwarded unchanged to the record screen.
     */
    public String aiTattooType;
    public int mBzType;

    @SensorsDataInstrumented
    private void onRecordClick(View v) {
        ClickUtil.preventRepeat(v);
        // Forwards the same type and business type this screen received, so the record screen is
        // scoped the same way.
        AppRouter.getInstance().build("/Image/Ai/TattooGenerateRecord")
                .withString("ai_type", aiTattooType)
                .withInt("ai_bz_type", mBzType)
                .navigation(this, REQUEST_CODE_GENERATE_RECORD);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // Reports RESULT_OK only if some child activity succeeded; otherwise the caller gets the
        // default result.
        if (hasActivityResult) {
            setResult(RESULT_OK);
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            hasActivityResult = true;
            if (!CreditHelper.isMember()) {
                binding.tvSubscribe.setText(AppResources.ErrorMessages.subscribeNonMember);
            } else {
                binding.tvSubscribe.setText(AppResources.ErrorMessages.subscribeMember);
            }
        }
    }


    @Override
    @Nullable
    public PageData getPageData() {
        // Fixed page identifiers reported to analytics for this screen.
        return PageDataFactory.create("ph00096", "ai_tattoo_set", "AI纹身生成设置");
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
    public void onStart() {
        // The start is recorded before super.onStart, matching onStop, which records the stop
        // before super.onStop.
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
