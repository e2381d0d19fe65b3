/*
 * Runs the paid-membership page: it lists the shop's products under a banner, lets the user pick
 * one or apply a redeem code, and pays for it. The pay flow starts in startPurchase, asks the view
 * model for the current purchase token, then creates the order, and the result code comes back
 * through dispatchOnUiThread to onPayResult, which opens one of the result dialogs. The restore
 * flow runs restorePurchase, then the view model's pending check, then onRestoreResult. Both flows
 * share the view model's redeem code, the adapter's selected position and the dialogs built in
 * onCreate, so onCreate must have run before any click or callback arrives.
 */
package com.landarix.payment.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.payment.databinding.SubMemberActivityBinding;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.model.entity.RedeemCode;
import com.landarix.phomemo.R;
import com.landarix.sensors.Constants;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.sensors.model.PremVipViewEvent;
import com.landarix.sensors.model.VipViewEvent;
import com.landarix.yxslib.util.DisplayUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.youth.banner.Banner;

import app.dialog4.MessageDialog;
import app.image.AgreementLinks;
import app.image.TipViews;
import app.login.CreditHelper;
import app.payment.dialog.MemberCodeDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.RedeemCodeDialog;
import app.payment.ui.ProductListAdapter;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;

import java.util.List;

import com.landarix.payment.vm.SubMemberViewModel;

/**
 * The native paywall: the shop's products (with the paywall banner) in a list, the chosen one paid through the
 * store (an order first, then Play Billing, then the server's check). Written against other versions of its
 * binding, adapter, dialogs and view model; it now uses the tree's (the theme check is the printer's tattoo mode,
 * as the view model's own requests use it).
 */
@Route(path = "/Payment/SubMember")
@QAPMInstrumented
public class SubMemberActivity extends BaseActivity<SubMemberActivityBinding> implements ScreenTrackAction {

    public static final int INITIAL_STATE = 0;

    /**
     * Set in initData, which onCreate calls right after super; every flow reads it, so nothing may
     * touch it earlier.
     */
    public SubMemberViewModel viewModel;
    public MemberCodeDialog memberCodeDialog;
    /**
     * Created in onCreate; startPurchase reads its selectedPosition and products list, and the
     * lifecycle methods read its bannerView.
     */
    public ProductListAdapter productAdapter;

    /**
     * Built in onCreate; onPayResult rewrites its title and message before showing it, and
     * confirming it finishes the page.
     */
    public PayResultDialog paySucceedDialog;

    /**
     * Opened on result 2 (cancelled); its confirm button runs startPurchase again with the same
     * selection.
     */
    public PayResultDialog rePayDialog;

    /**
     * Opened on result 1, including when no purchase token could be fetched; its confirm button
     * retries the purchase.
     */
    public PayResultDialog payFailDialog;
    public MessageDialog recoveryDialog;
    public RedeemCodeDialog redeemCodeDialog;

    public int selectedProductIndex = 0;
    /**
     * Read from the intent in onCreate; startPurchase copies it and entrance into each order, and
     * both also go to the view event.
     */
    public String entryType;
    public String entrance;
    public String vipEntrance;
    /**
     * Defaults to 1 here and in initData when the intent has no "orderSource" extra; copied into
     * every order.
     */
    public int orderSource = 1;

    public boolean initialized;
    /** Whether the last restore found a purchase: closing the recovery dialog then ends the page. */
    public boolean restored;

    /**
     * Posts the order result to the main thread, because onPayResult touches views and dialogs.
     */
    public static void dispatchOnUiThread(SubMemberActivity activity, int value) {
        activity.runOnUiThread(() -> activity.onPayResult(value));
    }

    public static void startPurchase(SubMemberActivity activity) {
        ProductListAdapter adapter = activity.productAdapter;
        // The adapter's positions are offset by 2 from the products list, so position 2 maps to
        // products.get(0); a position below 2 or past the end gives no product.
        int index = adapter.selectedPosition - 2;
        RedeemCode redeemCode = activity.viewModel.redeemCode;
        String productId = null;
        String sku;
        String discountCode;
        String productName;
        // A pending redeem code takes precedence over the product picked in the list
        if (redeemCode != null) {
            productId = redeemCode.getProductId();
            sku = activity.viewModel.redeemCode.getSku();
            discountCode = activity.viewModel.redeemCode.getDiscountCode();
            productName = null;
        } else if (index >= 0 && index < adapter.products.size()) {
            ProductEntity entity = adapter.products.get(index);
            productId = entity.getId();
            sku = entity.getGoogleProductId();
            productName = entity.getProductName();
            discountCode = null;
        } else {
            productName = null;
            sku = null;
            discountCode = null;
        }
        // With no redeem code and no valid selection, productId stays null, so nothing happens and
        // the button stays enabled. Both the id and the Google SKU must be non-empty.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(sku)) {
            SubMemberViewModel vm = activity.viewModel;
            // Stored before the order is made, so the view model holds this purchase's
            // product. On the redeem path the name is null.
            vm.setSkuAndProductName(sku, productName);
            // The loading message uses the view model's poll timeout, truncated to whole seconds.
            // The button stays disabled until onPayResult re-enables it, which blocks a second tap
            // from starting a second order.
            activity.showLoadingMessage((int) vm.pollTimeoutSeconds);
            activity.binding.btnOk.setEnabled(false);
            CreateOrderEntity order = new CreateOrderEntity();
            try {
                order.productId = Long.parseLong(productId);
            } catch (NumberFormatException e) {
                // As on the web paywall, a non-numeric id becomes -1 and the order is still made.
                order.productId = -1L;
            }
            order.discountCode = discountCode;
            order.orderSource = activity.orderSource;
            order.entryType = activity.entryType;
            order.entrance = activity.entrance;
            // Records which printer model the purchase was made with.
            order.model = PrinterManager.getInstance().getModel();
            // The user's current subscription token (if any) makes the payment an upgrade of it.
            activity.viewModel.fetchPurchaseToken(activity, data -> activity.onPurchaseToken(order, sku, data));
        }
    }

    /** The order is made once the purchase token is known; its result comes back through onPayResult. */
    public final void onPurchaseToken(CreateOrderEntity order, String sku, Pair<String, Boolean> data) {
        // When data.second is false the token lookup is treated as a failed payment, which opens
        // the fail dialog through result 1. When it is true, data.first is passed to createOrder
        // as the token.
        if (data.second) {
            viewModel.createOrder(this, sku, data.first, order, result -> dispatchOnUiThread(this, result));
        } else {
            onPayResult(1);
        }
    }

    /** 0 paid, 1 failed, 2 cancelled, 3 refused by the server (6013): the dialogs the result opens. */
    public final void onPayResult(int result) {
        // Stamped before any branch, so the view model has an end time for every outcome,
        // including failures.
        viewModel.payEndTime = System.currentTimeMillis();
        dismissLoading();
        enablePayButton();
        if (result == 0) {
            // Must be read before setRedeemCode(null) clears the code; it selects the success
            // title in showAlreadyVip.
            boolean redeemed = viewModel.redeemCode != null;
            viewModel.setRedeemCode(null);
            viewModel.trackPayResult(true, null);
            // Sets the dialog message first, because showAlreadyVip then shows the same dialog.
            updateSuccessText();
            showAlreadyVip(redeemed, true);
        } else if (result == 1) {
            payFailDialog.showIfNotShown();
        } else if (result == 2) {
            rePayDialog.showIfNotShown();
        } else {
            // Any result other than 0, 1 or 2 only shows a short tip and leaves the page as it is.
            TipViews.showTipText(getString(R.string.pay_failed));
        }
    }

    public final void initData() {
        viewModel = getViewModel(SubMemberViewModel.class);
        vipEntrance = getIntent().getStringExtra("vipEntrance");
        // The default of 1 matches the field's initial value.
        orderSource = getIntent().getIntExtra("orderSource",1);
    }

    public final void enablePayButton() {
        binding.btnOk.setEnabled(true);
    }

    /**
     * Runs from onCreate and again on every bindProduct, so the button drawable and both title
     * colors always follow the current printer theme.
     */
    public final void applyThemeColors() {
        int btnBg = PrinterUtils.isSpecialOrSimulated()
                ? R.drawable.theme_btn_tattoo_shape
                : R.drawable.theme_ai_btn_shape;
        binding.btnOk.setBackground(ContextCompat.getDrawable(this, btnBg));

        binding.tvMainTitle.setTextColor(
                getColor(PrinterUtils.isSpecialOrSimulated() ? R.color.color_ACE741 : R.color.colorWhite));
        binding.tvSubTitle.setTextColor(
                getColor(PrinterUtils.isSpecialOrSimulated() ? R.color.color_ACE741 : R.color.colorWhite));
    }

    public final void loadProducts() {
        // Loading is shown before the request starts. The products and the banner arrive through
        // the view model's lists; the result only tells whether both requests succeeded.
        showDefaultLoading();
        // The theme selects the catalogue: 3 for the tattoo theme, 1 otherwise. Both the product
        // request and the banner request use it.
        viewModel.loadHomeData(this, ok -> runOnUiThread(this::dismissLoading));
    }

    @Override
    public final PageData getPageData() {
        // The tattoo theme and the regular theme each report their own page code, name and title
        // to the screen tracker.
        PageData pageData = new PageData();
        if (PrinterUtils.isSpecialOrSimulated()) {
            pageData.setPageCode("ph00104");
            pageData.setPageName("tatto_vippay");
            pageData.setTitle("\u7eb9\u8eab\u673a\u4f1a\u5458\u652f\u4ed8\u9875");
        } else {
            pageData.setPageCode("ph00061");
            pageData.setPageName("vippay");
            pageData.setTitle("\u4f1a\u5458\u652f\u4ed8\u9875");
        }
        return pageData;
    }

    /**
     * Called by the adapter's listener with the chosen product, and by onProducts with the first
     * product or null.
     */
    public final void bindProduct(ProductEntity product) {
        applyThemeColors();

        // With no product, only the main title is set, from membership status: Upgrade for
        // non-members and Renew for members. The subtitle's visibility is left unchanged.
        if (product == null) {
            if (!CreditHelper.isMember()) {
                binding.tvMainTitle.setText(R.string.Key_Pay_Upgrade);
            } else {
                binding.tvMainTitle.setText(R.string.Key_Pay_Renew);
            }
        } else {
            // A product with a subtitle shows two lines with 8dp vertical padding. Without one,
            // the subtitle is hidden and the padding grows to 12dp.
            if (!TextUtils.isEmpty(product.getButtonSubtitle())) {
                binding.tvSubTitle.setVisibility(View.VISIBLE);
                binding.tvMainTitle.setText(product.getButtonMainTitle());
                binding.tvSubTitle.setText(product.getButtonSubtitle());
                binding.btnOk.setPadding(
                        DisplayUtils.dp2px(24.0F),
                        DisplayUtils.dp2px(8.0F),
                        DisplayUtils.dp2px(24.0F),
                        DisplayUtils.dp2px(8.0F)
                );
                return;
            }

            binding.tvSubTitle.setVisibility(View.GONE);
            binding.tvMainTitle.setText(product.getButtonMainTitle());
            binding.btnOk.setPadding(
                    DisplayUtils.dp2px(24.0F),
                    DisplayUtils.dp2px(12.0F),
                    DisplayUtils.dp2px(24.0F),
                    DisplayUtils.dp2px(12.0F)
            );
        }
    }

    public final void updateSuccessText() {
        // Only the tattoo theme with a second purchase token gets the combined text: the
        // subscription notice and the Android notice joined by a newline.
        if (!TextUtils.isEmpty(viewModel.getPurchaseToken2())) {
            if (PrinterUtils.isSpecialOrSimulated()) {
                String str = getString(R.string.Key_SuccessfulSubscriptionNotice)
                        + "\n" + getString(R.string.Key_AndroidSubscriptionNotice);
                paySucceedDialog.message = PrinterUtils.isSpecialOrSimulated()
                        ? str
                        : getString(R.string.Key_Pay_Effective);
                return;
            }
        }

        // In every other case, the tattoo theme shows the subscribed text and the regular theme
        // shows the effective text.
        paySucceedDialog.message = getString(
                PrinterUtils.isSpecialOrSimulated()
                        ? R.string.Key_SuccessfullySubscribed
                        : R.string.Key_Pay_Effective);
    }

    /**
     * Switches the page to the member view: the pay button, links, product list and toolbar colors
     * are hidden, and the benefits layout for the current theme is shown.
     */
    public final void showAlreadyVip(boolean redeemed, boolean showDialog) {
        binding.btnOk.setVisibility(View.GONE);
        binding.llLink.setVisibility(View.GONE);
        binding.toolbar.setBackgroundColor(Color.TRANSPARENT);
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT);
        binding.rvProductList.setVisibility(View.GONE);
        binding.clVipBenefits.setVisibility(View.VISIBLE);

        if (PrinterUtils.isSpecialOrSimulated()) {
            binding.tattooVipLayout.getRoot().setVisibility(View.VISIBLE);
            binding.getRoot().setBackground(
                    ContextCompat.getDrawable(this, R.drawable.payment_image_already_vip_tattoo_bg));
        } else {
            binding.regularVipLayout.getRoot().setVisibility(View.VISIBLE);
            binding.getRoot().setBackground(
                    ContextCompat.getDrawable(this, R.drawable.payment_image_already_vip_bg));
        }

        // The restore path passes false, because it shows the recovery dialog instead. The tattoo
        // theme uses the payment-success title even for a redemption.
        if (showDialog) {
            if (redeemed) {
                paySucceedDialog.title = getString(
                        PrinterUtils.isSpecialOrSimulated()
                                ? R.string.Key_PaymentSuccess
                                : R.string.Key_RedemptionSuccess
                );
            } else {
                paySucceedDialog.title = getString(R.string.Key_Pay_success);
            }
            paySucceedDialog.showIfNotShown();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns at the end of
        // this method.
        QAPMTraceEngine.startTracing((getClass().getName()));
        super.onCreate(savedInstanceState);
        // Must run before the view model is used further down.
        initData();

        DisplayUtils.enableImmersive(this);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        DisplayUtils.applyStatusBarStyle(this);

        productAdapter = new ProductListAdapter();
        // Item animations are turned off for the product list.
        binding.rvProductList.setItemAnimator(null);
        binding.rvProductList.setAdapter(productAdapter);

        // After recreation the FragmentManager may already hold a dialog under this tag, and
        // getOrCreate returns it. Text and listeners are assigned again on every onCreate
        // because they are plain fields.
        FragmentManager succeedManager = getSupportFragmentManager();
        PayResultDialog succeedDialog = PayResultDialog.getOrCreate(succeedManager, "mPaySucceedResultDialog");
        succeedDialog.title = getString(R.string.Key_Pay_success);
        succeedDialog.message = getString(PrinterUtils.isSpecialOrSimulated()
                ? R.string.Key_SuccessfullySubscribed
                : R.string.Key_Pay_Effective);
        succeedDialog.confirmText = getString(R.string.Key_OK);
        succeedDialog.iconResId = PrinterUtils.isSpecialOrSimulated()
                ? R.drawable.payment_image_succeed_pay_tattoo
                : R.drawable.payment_image_succeed_pay;
        paySucceedDialog = succeedDialog;

        FragmentManager rePayManager = getSupportFragmentManager();
        PayResultDialog giveUpDialog = PayResultDialog.getOrCreate(rePayManager, "mRePayDialog");
        giveUpDialog.title = getString(R.string.Key_Pay_giveup);
        giveUpDialog.message = getString(PrinterUtils.isSpecialOrSimulated()
                ? R.string.Key_SubscribeNowUnlockMore
                : R.string.Key_Pay_giveup1);
        giveUpDialog.confirmText = getString(R.string.Key_Pay_continue);
        giveUpDialog.iconResId = PrinterUtils.isSpecialOrSimulated()
                ? R.drawable.payment_image_give_up_pay_tattoo
                : R.drawable.payment_image_give_up_pay;
        giveUpDialog.cancelText = getString(R.string.Key_Pay_leave);
        rePayDialog = giveUpDialog;

        FragmentManager failManager = getSupportFragmentManager();
        PayResultDialog failDialog = PayResultDialog.getOrCreate(failManager, "mPayFailDialog");
        failDialog.title = getString(R.string.Key_Pay_fail);
        failDialog.confirmText = getString(R.string.Key_Pay_again);
        failDialog.cancelText = getString(R.string.Key_Pay_leave);
        failDialog.iconResId = PrinterUtils.isSpecialOrSimulated()
                ? R.drawable.payment_image_fail_pay_tattoo
                : R.drawable.payment_image_fail_pay;
        payFailDialog = failDialog;

        FragmentManager recoveryManager = getSupportFragmentManager();
        MessageDialog recovery = new MessageDialog.Builder(recoveryManager, "mRecoveryDialog")
                .setRightButtonColor(getColor(R.color.textColorPrimary))
                .setRightButtonText(getString(R.string.Key_OK))
                .setTwoButtonMode(false)
                // Back dismisses the recovery dialog.
                .setCancelable(true)
                .getDialog();
        recoveryDialog = recovery;
        // Closing the recovery dialog ends the page only after a restored purchase.
        recovery.setResultCallback(ok -> {
            if (restored) finish();
        });

        // Placeholder title until the products arrive. bindProduct(null) applies the same rule.
        if (!CreditHelper.isMember()) {
            binding.tvMainTitle.setText(R.string.Key_Pay_Upgrade);
        } else {
            binding.tvMainTitle.setText(R.string.Key_Pay_Renew);
        }

        // Tapping a product rebinds the pay button's text to that product.
        productAdapter.setListener(this::bindProduct);

        redeemCodeDialog = RedeemCodeDialog.showDialog(getSupportFragmentManager(), "mRedeemCodeDialog");
        // A verified redeem code is held by the view model; paying goes through it.
        redeemCodeDialog.setRedeemCallback(code -> startPurchase(this));

        memberCodeDialog = MemberCodeDialog.newInstance(getSupportFragmentManager(), "mMemberCodeDialog");

        applyThemeColors();

        binding.toolbar.setOnBackClickListener(v -> finish());

        // The pay button, the retry dialogs and the redeem callback all go through the same
        // startPurchase.
        binding.btnOk.setOnClickListener(v -> startPurchase(this));
        binding.tvRecovery.setOnClickListener(v -> restorePurchase());

        // Listeners are attached here, after all dialogs exist, including any dialogs recovered
        // from the FragmentManager.
        paySucceedDialog.setListener(this::finish);
        rePayDialog.setListener(() -> startPurchase(this));
        payFailDialog.setListener(() -> startPurchase(this));

        // The privacy policy link passes 0 to openAgreement; the terms link uses its own method.
        binding.tvPrivacyPolicy.setOnClickListener(v -> AgreementLinks.openAgreement(this, 0));
        binding.tvUseTerms.setOnClickListener(v -> AgreementLinks.openUserAgreement(this));
        binding.tvExchange.setOnClickListener(v -> redeemCodeDialog.showIfNotShown());

        // Both observers are registered before loadProducts, so product and banner results from
        // that request reach the adapter.
        viewModel.productList.observe(this, this::onProducts);
        viewModel.bannerList.observe(this, productAdapter::setBanners);
        loadProducts();

        // Read after loadProducts has started, but before any order can be made, since
        // startPurchase reads these fields at click time.
        entryType = getIntent().getStringExtra(Constants.SA_KEY_ENTRY_TYPE);
        entrance = getIntent().getStringExtra(Constants.SA_KEY_ENTRANCE);

        // The view event type follows the printer theme, like the page data and the dialog images.
        if (PrinterUtils.isSpecialOrSimulated()) {
            PremVipViewEvent event = new PremVipViewEvent();
            event.setEntryType(entryType);
            event.setEntrance(entrance);
            PremVipViewEvent.trackEvent(event);
        } else {
            VipViewEvent event = new VipViewEvent();
            event.setEntryType(entryType);
            event.setEntrance(entrance);
            VipViewEvent.trackEvent(event);
        }

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /** The shop's products fill the list; the pay button names the first, which starts selected. */
    public final void onProducts(List<ProductEntity> products) {
        productAdapter.appendProducts(products);
        bindProduct(products == null || products.isEmpty() ? null : products.get(0));
        // Set once the first product list has been delivered.
        initialized = true;
    }

    /** Restore: the pending purchase kept by an earlier payment is checked again with the server. */
    public final void restorePurchase() {
        showDefaultLoading();
        // Loading stays up until the check answers; the answer is moved to the main thread before
        // views are touched.
        viewModel.resumePendingCheck(this, code -> runOnUiThread(() -> onRestoreResult(code)));
    }

    public final void onRestoreResult(Integer code) {
        dismissLoading();
        // Either code counts as a found purchase. Any other code leaves the page as it was and
        // shows the not-found text. Closing the dialog then only dismisses it.
        restored = code == 2000 || code == 6025;
        if (restored) {
            // The page switches to the member view without the success dialog, because the
            // recovery dialog reports the result.
            showAlreadyVip(false, false);
        }
        recoveryDialog.setContentText(getString(restored ? R.string.restore_success : R.string.restore_not_found));
        recoveryDialog.showIfNotShown();
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();

        // The banner stopped in onStop is restarted here. The null check covers an adapter that
        // holds no banner view yet.
        Banner banner = productAdapter.bannerView;
        if (banner != null) {
            banner.start();
        }

        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();

        // Stops the banner while the page is not visible; onRestart starts it again.
        Banner banner = productAdapter.bannerView;
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for monitoring, then leaves handling to the base class.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // Monitoring hooks wrap super.onResume, so the recorded span covers the base class's work.
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        // The state monitor is told about the start before super.onStart runs, and the start span
        // is closed after it.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }
}
