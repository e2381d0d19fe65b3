/*
 * Shows the voice-to-image settings screen: a saved toggle for small-sticker printing, the
 * remaining credit count, and ways into recording and into buying credits or membership. onCreate
 * runs initViews, which builds every dialog, before bindClickListeners attaches their listeners;
 * observeCredits then feeds account LiveData into the quantity text. The buy button branches on
 * membership state into a bundle dialog, a notice dialog or a recharge page. Bundle purchases go
 * through subMemberViewModel and return an integer code, which handlePayResult maps to a dialog. A
 * RESULT_OK from the recharge page sets mPaySuccess, and both back paths turn that into RESULT_OK
 * for the caller.
 */
package com.landarix.image.sticker.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.databinding.VoiceToImageSttingActivityBinding;
import com.landarix.image.sticker.vm.VoiceToImageRecordViewModel;
import com.landarix.image.sticker.vm.VoiceToImageViewModel;
import com.landarix.login.model.entity.CreditAccount;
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

import res.AppResources;

import app.image.TipViews;

import app.image.config.ImageConfig;

import app.login.CreditHelper;

import app.dialog4.MessageDialog;
import app.dialog4.PayNoticeDialog;

import app.dialogs.DialogFactory;

import app.order.OrderRouter;

import app.payment.dialog.AiExtraUsageBundleDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;

import router.AppRouter;

import androidx.annotation.Nullable;

/**
 * 语音成画-设置页
 */
@QAPMInstrumented
@Route(path = "/Image/Ai/VoiceToImageSetting")
public class SmallVoiceToImageSettingActivity extends BaseActivity<VoiceToImageSttingActivityBinding> implements ScreenTrackAction {

    /**
     * Assigned in initParams; initViews and observeCredits dereference these view models, so
     * initParams must have run before either of them.
     */
    public VoiceToImageViewModel voiceToImageViewModel;
    public VoiceToImageRecordViewModel voiceToImageRecordViewModel;
    public SubMemberViewModel subMemberViewModel;

    /**
     * Set only by onActivityResult on RESULT_OK; both back handlers read it to hand RESULT_OK to
     * whoever opened this screen.
     */
    public boolean mPaySuccess = false;
    /**
     * Created in initViews; choosing a product stores it on voiceToImageRecordViewModel, so
     * buyProduct can buy it again later.
     */
    public AiExtraUsageBundleDialog purchasePacksDialog;
    /**
     * Shown for pay result code 0; its listener refreshes the buy button label.
     */
    public PaySuccessDialog creditDialog;
    /**
     * Shown for pay result code 2; its listener dismisses it and reruns buyProduct with the stored
     * product.
     */
    public PayResultDialog membershipDialog;
    /**
     * Shown for pay result code 1; its listener dismisses it and reruns buyProduct with the stored
     * product.
     */
    public PayResultDialog subscribeDialog;
    /**
     * Mirrors the switch icon's selected state; initViews loads it from preferences, with true
     * when nothing is stored.
     */
    public boolean smallStickerPrintEnabled = true;
    /**
     * Offered to non-members who still have credits; a true answer opens the recharge page.
     */
    public MessageDialog purchaseQuotaDialog;
    /**
     * Single-button info dialog opened from the quantity area; any answer only dismisses it.
     */
    public MessageDialog questionDialog;

    /**
     * Must run after initViews because it dereferences creditDialog, membershipDialog and
     * subscribeDialog, which initViews creates; running it first would throw a
     * NullPointerException.
     */
    private void bindClickListeners() {
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        binding.switchIcon.setOnClickListener(this::onVoiceToggleClick);
        binding.recordText.setOnClickListener(this::onRecordClick);
        binding.toPayText.setOnClickListener(this::onBuyClick);
        // System back mirrors onBackClick, so both exits report RESULT_OK after a successful
        // recharge.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mPaySuccess) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        creditDialog.setListener(this::updateSubmitButtonText);
        membershipDialog.setListener(this::onMembershipSelected);
        subscribeDialog.setListener(this::onSubscriptionSelected);
        binding.quantityDetailLayout.setOnClickListener(this::onQuestionClick);
    }

    private void observeCredits() {
        // Bound to this activity's lifecycle, so updates are delivered only while it is active;
        // refreshAccount in loadDataIfNetworkAvailable is what pushes new values here.
        voiceToImageViewModel.getAccountLiveData().observe(this, this::updateCreditBalance);
    }

    private void initViews() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.enableLightBars(this);
        SystemBarUtils.setLayoutFullScreen(this);
        // Relies on voiceToImageViewModel already being set by initParams.
        loadDataIfNetworkAvailable();
        // The stored value wins; true is used when the key was never written, so the toggle starts
        // on.
        smallStickerPrintEnabled = SpUtils.get("Image", "key_small_sticker_print", true);
        binding.switchIcon.setSelected(smallStickerPrintEnabled);
        purchasePacksDialog = AiExtraUsageBundleDialog.newInstanceWithoutHighlight(getSupportFragmentManager(), "mPurQuaPacksDialog");
        // Choosing a product first records it, so the retry dialogs can use it through buyProduct.
        // It then shows the loading message and always creates a new order; the pay code comes
        // back through applyPurchaseResult.
        purchasePacksDialog.setListener(new AiExtraUsageBundleDialog.BundleDialogListener() {
            @Override
            public void onProductSelected(ProductEntity product) {
                voiceToImageRecordViewModel.setSelectedProduct(product);
                applyPrintState();
                CreateOrderEntity params = new CreateOrderEntity();
                params.productId = product.getIdAsLong();
                subMemberViewModel.createOrder(SmallVoiceToImageSettingActivity.this, product.getGoogleProductId(), null, params, (payResult) -> {
                    applyPurchaseResult(payResult);
                });
            }

            @Override
            public void onRetry() {

            }
        });
        creditDialog = DialogFactory.getInstance().showOptionDialog(getSupportFragmentManager());
        membershipDialog = DialogFactory.getInstance().showMRePayDialog(getSupportFragmentManager());
        subscribeDialog = DialogFactory.getInstance().showMPayFailDialog(getSupportFragmentManager());
        // Configured by setting fields directly on the builder's dialog instance; twoButtonMode
        // false leaves only the right button, which gets the confirm label and the accent colour.
        MessageDialog.Builder builder = new MessageDialog.Builder(getSupportFragmentManager(), "mQuestionDialog");
        String content = getString(AppResources.ErrorMessages.questionContent);
        MessageDialog dialog = builder.dialog;
        dialog.contentText = content;
        dialog.twoButtonMode = false;
        builder.dialog.rightButtonText = getString(AppResources.ErrorMessages.confirmLabel);
        int color = getColor(AppResources.Colors.accentColor);
        builder.dialog.rightButtonColor = color;
        questionDialog = builder.dialog;
        questionDialog.setResultCallback((value) -> {
            onQuestionAnswered(value);
        });

        purchaseQuotaDialog = DialogFactory.getInstance().showMemberExpiredDialog(getSupportFragmentManager());
        purchaseQuotaDialog.setResultCallback((value) -> {
            onRechargeResult(value);
        });
        // Sets the first label; onResume sets it again, so a membership change made elsewhere
        // shows on return.
        updateSubmitButtonText();
    }

    /**
     * Opens the web membership page with request code 1001; onActivityResult ignores the request
     * code, so any RESULT_OK return sets mPaySuccess.
     */
    private void openRechargePage() {
        final CreateOrderEntity createParam = new CreateOrderEntity();
        // The entry type and entrance fields travel to the order page inside the order parameters.
        createParam.entryType = "\u8bed\u97f3\u6210\u753b";
        createParam.entrance = "\u8bbe\u7f6e";
        OrderRouter.buildOrderPostcard("/Advert/WebSubMember",
                "vipEntrance", "aidrawing_set_topup",
                "createOrderParam", createParam
        ).navigation(this, 1001);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        if (mPaySuccess) {
            setResult(RESULT_OK);
        }
        finish();
        // finish only schedules destruction, so the tracking call after it still runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onVoiceToggleClick(View v) {
        ClickUtil.checkClick(v);
        // Flips the flag, updates the icon and saves the new value, in that order, so the screen
        // and the stored value match.
        smallStickerPrintEnabled = !smallStickerPrintEnabled;
        binding.switchIcon.setSelected(smallStickerPrintEnabled);
        ImageConfig.setValue("key_small_sticker_print", smallStickerPrintEnabled);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRecordClick(View v) {
        ClickUtil.checkClick(v);
        AppRouter.getInstance().getPostcard("/Image/Ai/VoiceToImageRecord").navigation(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBuyClick(View v) {
        ClickUtil.checkClick(v);
        // Non-members with credits left, for example 3, get purchaseQuotaDialog and return early;
        // with 0 they fall through to the membership check below.
        if (CreditHelper.isNonMember() && voiceToImageViewModel.getRemainingCredits() > 0) {
            purchaseQuotaDialog.showIfNotShown();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Members get PayNoticeDialog when the Russia flag is set and the bundle dialog otherwise;
        // anyone without membership goes straight to the recharge page.
        if (CreditHelper.hasAnyMembership()) {
            if (ConfigFlags.isRussia()) {
                PayNoticeDialog.newInstance(getSupportFragmentManager()).showIfNotShown();
            } else {
                if (purchasePacksDialog != null) {
                    purchasePacksDialog.showIfNotShown();
                }
            }
        } else {
            openRechargePage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onQuestionClick(View v) {
        ClickUtil.checkClick(v);
        questionDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void updateCreditBalance(CreditAccount account) {
        int count;
        // A null account or null remaining credits shows 0; otherwise the int value is shown, so
        // 12 credits show as "12".
        if (account!=null&&account.getRemainingAvailableCredits() != null) {
            count = account.getRemainingAvailableCredits().intValue();
        }else {
            count = 0;
        }
        binding.quantityText.setText(String.valueOf(count));
    }

    ///////////////////////////////////////////////////////////////////////////
// Dialog callbacks
///////////////////////////////////////////////////////////////////////////
    private void onQuestionAnswered(Boolean confirmed) {
        questionDialog.dismissDialog();
    }

    ///////////////////////////////////////////////////////////////////////////
// Purchase callbacks
///////////////////////////////////////////////////////////////////////////

    private void applyPurchaseResult(int code) {
        // runOnUiThread runs at once on the main thread and posts from any other thread, so
        // handlePayResult always touches dialogs on the main thread.
        runOnUiThread(() -> handlePayResult(code));
    }

    public final void handlePayResult(int payResult) {
        // Always hides the loading message first; codes 0, 1 and 2 each open one dialog, and any
        // other code shows nothing more.
        dismissLoading();
        switch (payResult) {
            case 0 -> {
                creditDialog.showIfNotShown();
                // Only code 0 clears the stored product; after code 1 or 2 it stays, so the retry
                // dialogs can buy it again.
                voiceToImageRecordViewModel.setSelectedProduct(null);
            }
            case 1 -> {
                subscribeDialog.showIfNotShown();
            }
            case 2 -> {
                membershipDialog.showIfNotShown();
            }
        }
    }
///////////////////////////////////////////////////////////////////////////
// Data loading
///////////////////////////////////////////////////////////////////////////

    private void loadDataIfNetworkAvailable() {
        // When offline, shows a tip and registers retryNetworkLoad to run on a later network
        // change instead of refreshing now.
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(AppResources.ErrorMessages.networkUnavailableTip);
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::retryNetworkLoad);
            return;
        }

        // Reached from both initViews and onResume, so the account is refreshed on creation and on
        // each return to the screen.
        voiceToImageViewModel.refreshAccount();
    }

    ///////////////////////////////////////////////////////////////////////////
// UI helpers
///////////////////////////////////////////////////////////////////////////

    private void updateSubmitButtonText() {
        // The label depends only on membership; the credit count plays no part.
        if (CreditHelper.hasAnyMembership()) {
            binding.toPayText.setText(AppResources.ErrorMessages.memberActionText);
        } else {
            binding.toPayText.setText(AppResources.ErrorMessages.buyActionText);
        }
    }


///////////////////////////////////////////////////////////////////////////
// Purchase flow
///////////////////////////////////////////////////////////////////////////

    private void buyProduct() {
        final ProductEntity selectedProduct = voiceToImageRecordViewModel.getSelectedProduct();
        // Does nothing when no product is stored, for example after code 0 cleared it.
        if (selectedProduct != null) {
            applyPrintState();
            SubMemberViewModel mViewModel = subMemberViewModel;
            final com.landarix.payment.model.entity.OrderEntity orderId = mViewModel.getOrderIfValid();
            // An order that is still valid from an earlier attempt is paid again through
            // launchGooglePay; a new order is created only when there is none.
            if (null == orderId) {
                final CreateOrderEntity createParam = new CreateOrderEntity();
                createParam.productId = selectedProduct.getIdAsLong();
                createParam.orderSource = 6;
                mViewModel.createOrder(this, selectedProduct.getGoogleProductId(), null, createParam, (i) -> applyPurchaseResult(i));
            } else {
                mViewModel.launchGooglePay(mViewModel.getOrderIfValid(), selectedProduct.getGoogleProductId(),
                        this, null, (i) -> applyPurchaseResult(i));
            }
        }
    }

    private void applyPrintState() {
        // Shows the loading message, using subMemberViewModel's poll timeout cast to int as its
        // argument; handlePayResult hides it again.
        showLoadingMessage((int) subMemberViewModel.pollTimeoutSeconds);
    }
///////////////////////////////////////////////////////////////////////////
// Purchase helpers
///////////////////////////////////////////////////////////////////////////

    public final void onMembershipSelected() {
        membershipDialog.dismissDialog();
        buyProduct();
    }

    public final void onSubscriptionSelected() {
        subscribeDialog.dismissDialog();
        buyProduct();
    }

    public final void onRechargeResult(Boolean success) {
        // Only a true answer from purchaseQuotaDialog opens the recharge page; false does nothing.
        if (success) {
            openRechargePage();
        }
    }

    public final void retryNetworkLoad() {
        // Skipped while finishing, so a late network change does not start a refresh on a closing
        // screen.
        if (!isFinishing()) {
            loadDataIfNetworkAvailable();
        }
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Returns null, so this screen supplies no page data for tracking.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves mPaySuccess unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        mPaySuccess = true;
    }

    ///////////////////////////////////////////////////////////////////////////
// Lifecycle
///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Order matters: initViews creates the dialogs that bindClickListeners wires up.
        initViews();
        bindClickListeners();
        observeCredits();
        QAPMAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Refreshes credits and the buy label on every resume, including the return from the
        // recharge page.
        loadDataIfNetworkAvailable();
        updateSubmitButtonText();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initParams() {
        voiceToImageViewModel = getViewModel(VoiceToImageViewModel.class);
        voiceToImageRecordViewModel = getViewModel(VoiceToImageRecordViewModel.class);
        subMemberViewModel = getViewModel(SubMemberViewModel.class);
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
