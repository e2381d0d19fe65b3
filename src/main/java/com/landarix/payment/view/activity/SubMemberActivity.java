package com.landarix.payment.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.m_2;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import uitasks.UiDispatchTask;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.api.quin.QuinResult;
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

import scrolltrack.ScrollTracker;

import recovery.RecoveryDialog;

import productlist.ProductCombiner;
import productlist.ProductSelectListener;

import submember.ActivityActionListener;
import submember.BackPressHandler;
import submember.IndexedClickListener;
import submember.PayFailCallback;
import submember.PurchaseCallback;
import submember.RecoveryCallback;
import submember.ScrollListener;
import submember.PaySucceedCallback;
import submember.RePayCallback;
import submember.SubMemberCallback;

import adapter.ProductAdapter;

import account.UserUtils;

import clicks.ButtonClickListener;

import java.util.List;

import links.UseTermsClickListener;

import loadfailure.LoadFailAction;

import loadsuccess.LoadSuccessAction;

import lifecyclebind.LifecycleTransformers;

import mainthread.MainThreadSchedulers;

import paydialog.MemberCodeDialog;
import paydialog.PaymentResultDialog;
import paydialog.RedeemCodeDialog;

import operators.MappedCall;
import operators.ScheduledObservable;

import dialogutil.DialogFinder;

import io.reactivex.rxjava3.core.Single;

import repository.ProductRepository;

import io.reactivex.rxjava3.core.Scheduler;

import listeners.RecoveryClickListener;

import subscribers.CallbackSubscriber;

import theme.ThemeUtils;

import callbacks.PrivacyPolicyClickListener;
import callbacks.ProductsObserver;

import viewmodel.SubMemberViewModel;

import workers.WorkSchedulers;

import mappers.ListMapper;

import converters.PriceMapper;

@Route(path = "/Payment/SubMember")
@QAPMInstrumented
public class SubMemberActivity extends BaseActivity<SubMemberActivityBinding> implements ScreenTrackAction {

    public static final int INITIAL_STATE = 0;

    public SubMemberViewModel viewModel;
    public MemberCodeDialog memberCodeDialog;
    public ProductAdapter productAdapter;

    public PaymentResultDialog paySucceedDialog;

    public PaymentResultDialog rePayDialog;

    public PaymentResultDialog payFailDialog;
    public RecoveryDialog recoveryDialog;
    public RedeemCodeDialog redeemCodeDialog;
    public ScrollTracker scrollTracker;

    public int selectedProductIndex = 0;
    public String entryType;
    public String entrance;
    public String vipEntrance;
    public int orderSource = 1;

    public boolean initialized;

    public static void dispatchOnUiThread(SubMemberActivity activity, int value) {
        // runOnUiThread runs the task immediately when already on the UI thread, and posts it when
        // called from any other thread.
        activity.runOnUiThread(new UiDispatchTask(activity, value, 3));
    }

    public static void startPurchase(SubMemberActivity activity) {
        ProductAdapter adapter = activity.productAdapter;
        // Adapter positions run two ahead of indices into items, so position 2 reads items.get(0).
        // An index of -1 is treated as no product chosen.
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
            // The redeem path carries no product name, and it is the only path that sets a
            // discount code.
            productName = null;
        } else if (index != -1) {
            ProductEntity entity = (ProductEntity) adapter.items.get(index);
            productId = entity.getId();
            sku = entity.getGoogleProductId();
            productName = entity.getProductName();
            discountCode = null;
        } else {
            productName = null;
            sku = null;
            discountCode = null;
        }
        // Both the product id and the SKU must be non-empty. Otherwise nothing happens: no
        // progress is shown and the pay button stays enabled.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(sku)) {
            SubMemberViewModel vm = activity.viewModel;
            // Stored before prepareOrder is called, so the view model holds this purchase's
            // product. On the redeem path the name is null.
            vm.selectedProductId = productId;
            vm.selectedProductName = productName;
            activity.showProgress((int) vm.loadingTime);
            // Stays disabled until enablePayButton runs, so repeated taps cannot start a second
            // order while this one is pending.
            activity.mBinding.btnPay.setEnabled(false);
            activity.viewModel.prepareOrder(activity, new PurchaseCallback(activity, productId, sku, discountCode));
        }
    }

    @Override
    public final void initData() {
        viewModel = getViewModel(SubMemberViewModel.class);
        loadProducts();
        vipEntrance = getIntent().getStringExtra("vipEntrance");
        // Defaults to 1, the same as the field's initial value, when the intent carries no
        // orderSource.
        orderSource = getIntent().getIntExtra("orderSource",1);
    }

    @Override
    public final void enablePayButton() {
        mBinding.btnPay.setEnabled(true);
    }

    public final void applyThemeColors() {
        int btnBg = ThemeUtils.isTattoo()
                ? R.drawable.theme_btn_tattoo_shape
                : R.drawable.theme_ai_btn_shape;
        mBinding.btnPay.setBackground(ContextCompat.getDrawable(this, btnBg));

        mBinding.tvPayTitle.setTextColor(
                getColor(ThemeUtils.isTattoo() ? R.color.color_ACE741 : R.color.colorWhite));
        mBinding.tvPaySubtitle.setTextColor(
                getColor(ThemeUtils.isTattoo() ? R.color.color_ACE741 : R.color.colorWhite));
    }

    public final void loadProducts() {
        // Loading is shown before the request starts. Both the success action and the failure
        // action report through loadListener.
        showLoading();
        SubMemberViewModel vm = viewModel;
        ActivityActionListener loadListener = new ActivityActionListener(this, 1);
        // The theme selects the catalogue: 3 for the tattoo theme, 1 otherwise. Both the product
        // request and the price request use it.
        int priceTypeId = ThemeUtils.isTattoo() ? 3 : 1;
        int productTypeId = ThemeUtils.isTattoo() ? 3 : 1;
        ProductRepository repository = vm.repository;
        Single<QuinResult<List<ProductEntity>>> productCall = repository.api.fetchProductList(productTypeId);
        Scheduler ioScheduler = WorkSchedulers.IO;
        ScheduledObservable productsOnIo = productCall.subscribeOn(ioScheduler);
        ListMapper listMapper = new ListMapper(2);
        MappedCall mappedProducts = new MappedCall<>(productsOnIo, listMapper);
        ScheduledObservable pricesOnIo = repository.api.fetchPriceList(priceTypeId).subscribeOn(ioScheduler);
        PriceMapper priceMapper = new PriceMapper(2);
        // Both requests run in parallel and are merged into one result
        Single combined = Single.zip(mappedProducts, new MappedCall<>(pricesOnIo, priceMapper),
                        new ProductCombiner(vm, 22))
                .compose(LifecycleTransformers.bind(this))
                .subscribeOn(ioScheduler)
                .observeOn(MainThreadSchedulers.mainThread());
        // The chain is bound to this activity's lifecycle and delivers on the main thread, so
        // these actions can update views directly.
        LoadSuccessAction onSuccess = new LoadSuccessAction(18, loadListener);
        LoadFailAction onError = new LoadFailAction(17, loadListener);
        CallbackSubscriber subscriber = new CallbackSubscriber<>(onSuccess, onError);
        combined.subscribe(subscriber);
        // Also tracked in the view model's disposables, in addition to the lifecycle binding.
        vm.disposables.add(subscriber);
    }

    @Override
    public final PageData getPageData() {
        PageData pageData = new PageData();
        if (ThemeUtils.isTattoo()) {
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

    public final void bindProduct(ProductEntity product) {
        // Colours are reset on every bind, including when product is null.
        applyThemeColors();

        // With no product, the title falls back to upgrade or renew depending on VIP status.
        // Subtitle visibility and padding keep their previous values.
        if (product == null) {
            if (!UserUtils.isVip()) {
                mBinding.tvPayTitle.setText(R.string.Key_Pay_Upgrade);
            } else {
                mBinding.tvPayTitle.setText(R.string.Key_Pay_Renew);
            }
        } else {
            if (!TextUtils.isEmpty(product.getButtonSubtitle())) {
                mBinding.tvPaySubtitle.setVisibility(View.VISIBLE);
                mBinding.tvPayTitle.setText(product.getButtonMainTitle());
                mBinding.tvPaySubtitle.setText(product.getButtonSubtitle());
                // A two-line button gets 8dp vertical padding, while the single-line case below
                // uses 12dp.
                mBinding.btnPay.setPadding(
                        DisplayUtils.dp2px(24.0F),
                        DisplayUtils.dp2px(8.0F),
                        DisplayUtils.dp2px(24.0F),
                        DisplayUtils.dp2px(8.0F)
                );
                // Returning here skips the single-line layout below.
                return;
            }

            mBinding.tvPaySubtitle.setVisibility(View.GONE);
            mBinding.tvPayTitle.setText(product.getButtonMainTitle());
            mBinding.btnPay.setPadding(
                    DisplayUtils.dp2px(24.0F),
                    DisplayUtils.dp2px(12.0F),
                    DisplayUtils.dp2px(24.0F),
                    DisplayUtils.dp2px(12.0F)
            );
        }
    }

    public final void updateSuccessText() {
        // Only a non-empty subscription token in the tattoo theme gets the two-line notice. Every
        // other case falls through to the default text below.
        if (!TextUtils.isEmpty(viewModel.subscriptionToken)) {
            if (ThemeUtils.isTattoo()) {
                String str = getString(R.string.Key_SuccessfulSubscriptionNotice)
                        + "\n" + getString(R.string.Key_AndroidSubscriptionNotice);
                paySucceedDialog.content = ThemeUtils.isTattoo()
                        ? str
                        : getString(R.string.Key_Pay_Effective);
                return;
            }
        }

        paySucceedDialog.content = getString(
                ThemeUtils.isTattoo()
                        ? R.string.Key_SuccessfullySubscribed
                        : R.string.Key_Pay_Effective);
    }

    /**
     * When showDialog is false, this only switches to the member layout. The redeemed flag matters
     * only when showDialog is true, where it picks the dialog title.
     */
    public final void showAlreadyVip(boolean redeemed, boolean showDialog) {
        mBinding.btnPay.setVisibility(View.GONE);
        mBinding.layoutBottom.setVisibility(View.GONE);
        // The title bar and its text are made transparent over the member background set below.
        mBinding.titleBar.setBackgroundColor(Color.TRANSPARENT);
        mBinding.titleBar.setTitleTextColor(Color.TRANSPARENT);
        mBinding.rvProduct.setVisibility(View.GONE);
        mBinding.layoutVip.setVisibility(View.VISIBLE);

        if (ThemeUtils.isTattoo()) {
            mBinding.includeVipTattoo.layoutContent.setVisibility(View.VISIBLE);
            mBinding.layoutRoot.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.payment_image_already_vip_tattoo_bg));
        } else {
            mBinding.includeVip.layoutContent.setVisibility(View.VISIBLE);
            mBinding.layoutRoot.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.payment_image_already_vip_bg));
        }

        if (showDialog) {
            if (redeemed) {
                // In the tattoo theme a redemption is titled as a payment success.
                paySucceedDialog.title = getString(
                        ThemeUtils.isTattoo()
                                ? R.string.Key_PaymentSuccess
                                : R.string.Key_RedemptionSuccess
                );
            } else {
                paySucceedDialog.title = getString(R.string.Key_Pay_success);
            }
            paySucceedDialog.showDialog();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns at the end, so
        // the whole creation is covered.
        QAPMTraceEngine.startTracing((getClass().getName()));
        super.onCreate(savedInstanceState);

        DisplayUtils.enableImmersive(this);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        DisplayUtils.applyStatusBarStyle(this);

        productAdapter = new ProductAdapter();
        // With no item animator, changes to rows redraw in place without animation.
        mBinding.rvProduct.setItemAnimator(null);
        mBinding.rvProduct.setAdapter(productAdapter);
        scrollTracker = new ScrollTracker(mBinding.rvProduct);

        FragmentManager succeedManager = getSupportFragmentManager();
        // After recreation the FragmentManager may already hold a dialog under this tag, and
        // findFragmentByTag returns it. The dialogTag set below must equal this lookup string.
        // Text and listeners are assigned again on every onCreate because they are plain fields.
        PaymentResultDialog succeedDialog = (PaymentResultDialog) DialogFinder.orDefault(
                succeedManager.findFragmentByTag("mPaySucceedResultDialog"),
                new PaymentResultDialog()
        );
        succeedDialog.fragmentManager = succeedManager;
        succeedDialog.dialogTag = "mPaySucceedResultDialog";
        succeedDialog.title = getString(R.string.Key_Pay_success);
        succeedDialog.content = getString(ThemeUtils.isTattoo()
                ? R.string.Key_SuccessfullySubscribed
                : R.string.Key_Pay_Effective);
        succeedDialog.confirmText = getString(R.string.Key_OK);
        succeedDialog.imageRes = ThemeUtils.isTattoo()
                ? R.drawable.payment_image_succeed_pay_tattoo
                : R.drawable.payment_image_succeed_pay;
        paySucceedDialog = succeedDialog;

        FragmentManager rePayManager = getSupportFragmentManager();
        PaymentResultDialog giveUpDialog = (PaymentResultDialog) DialogFinder.orDefault(
                rePayManager.findFragmentByTag("mRePayDialog"),
                new PaymentResultDialog()
        );
        giveUpDialog.fragmentManager = rePayManager;
        giveUpDialog.dialogTag = "mRePayDialog";
        giveUpDialog.title = getString(R.string.Key_Pay_giveup);
        giveUpDialog.content = getString(ThemeUtils.isTattoo()
                ? R.string.Key_SubscribeNowUnlockMore
                : R.string.Key_Pay_giveup1);
        giveUpDialog.confirmText = getString(R.string.Key_Pay_continue);
        giveUpDialog.imageRes = ThemeUtils.isTattoo()
                ? R.drawable.payment_image_give_up_pay_tattoo
                : R.drawable.payment_image_give_up_pay;
        giveUpDialog.cancelText = getString(R.string.Key_Pay_leave);
        rePayDialog = giveUpDialog;

        FragmentManager failManager = getSupportFragmentManager();
        PaymentResultDialog failDialog = (PaymentResultDialog) DialogFinder.orDefault(
                failManager.findFragmentByTag("mPayFailDialog"),
                new PaymentResultDialog()
        );
        failDialog.fragmentManager = failManager;
        failDialog.dialogTag = "mPayFailDialog";
        failDialog.title = getString(R.string.Key_Pay_fail);
        failDialog.confirmText = getString(R.string.Key_Pay_again);
        failDialog.cancelText = getString(R.string.Key_Pay_leave);
        failDialog.imageRes = ThemeUtils.isTattoo()
                ? R.drawable.payment_image_fail_pay_tattoo
                : R.drawable.payment_image_fail_pay;
        payFailDialog = failDialog;

        FragmentManager recoveryManager = getSupportFragmentManager();
        RecoveryDialog recovery = (RecoveryDialog) m_2.b(recoveryManager.findFragmentByTag("mRecoveryDialog"));
        recovery.fragmentManager = recoveryManager;
        recovery.dialogTag = "mRecoveryDialog";
        recovery.confirmTextColor = getColor(R.color.textColorPrimary);
        recovery.confirmText = getString(R.string.Key_OK);
        // Back dismisses the recovery dialog, but a tap outside it does not.
        recovery.cancelable = true;
        recovery.canceledOnTouchOutside = false;
        recoveryDialog = recovery;
        recovery.onConfirmListener = new ActivityActionListener(this, 0);
        recovery.recoveryCallback = new RecoveryCallback(this);

        // This is the same rule bindProduct applies when there is no product.
        if (!UserUtils.isVip()) {
            mBinding.tvPayTitle.setText(R.string.Key_Pay_Upgrade);
        } else {
            mBinding.tvPayTitle.setText(R.string.Key_Pay_Renew);
        }

        productAdapter.onItemSelectedListener = new ProductSelectListener(this, 27);

        FragmentManager redeemManager = getSupportFragmentManager();
        RedeemCodeDialog redeemDialog = (RedeemCodeDialog) DialogFinder.orDefault(
                redeemManager.findFragmentByTag("mRedeemCodeDialog"),
                new RedeemCodeDialog()
        );
        redeemDialog.fragmentManager = redeemManager;
        redeemDialog.dialogTag = "mRedeemCodeDialog";
        redeemCodeDialog = redeemDialog;
        redeemDialog.onRedeemListener = new SubMemberCallback(this);

        FragmentManager memberCodeManager = getSupportFragmentManager();
        MemberCodeDialog memberDialog = (MemberCodeDialog) DialogFinder.orDefault(
                memberCodeManager.findFragmentByTag("mMemberCodeDialog"),
                new MemberCodeDialog()
        );
        memberDialog.fragmentManager = memberCodeManager;
        memberDialog.dialogTag = "mMemberCodeDialog";
        memberCodeDialog = memberDialog;

        applyThemeColors();

        mBinding.titleBar.setOnBackClickListener(new IndexedClickListener(this, 0));

        BackPressHandler backPressHandler = new BackPressHandler(this);
        h.b(backPressHandler);

        mBinding.rvProduct.addOnScrollListener(new ScrollListener(this));

        mBinding.btnPay.setOnClickListener(new ButtonClickListener(this, 8));
        mBinding.tvRecovery.setOnClickListener(new RecoveryClickListener(this, 6));

        paySucceedDialog.onActionListener = new PaySucceedCallback(this);
        rePayDialog.onActionListener = new RePayCallback(this);
        payFailDialog.onActionListener = new PayFailCallback(this);

        mBinding.tvPrivacy.setOnClickListener(new PrivacyPolicyClickListener(this, 15));
        mBinding.tvTerms.setOnClickListener(new UseTermsClickListener(this, 20));
        mBinding.tvAction.setOnClickListener(new IndexedClickListener(this, 1));

        viewModel.memberState.observe(this, new SubMemberCallback(this));
        viewModel.productState.observe(this, new ProductsObserver(this, 18));

        // These extras are read on every onCreate, so the view event below is tracked again each
        // time the activity is recreated.
        entryType = getIntent().getStringExtra(Constants.SA_KEY_ENTRY_TYPE);
        entrance = getIntent().getStringExtra(Constants.SA_KEY_ENTRANCE);

        if (ThemeUtils.isTattoo()) {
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

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();

        // The banner is stopped in onStop and restarted here, so it does not play while the
        // activity is hidden. A null banner is skipped.
        Banner banner = productAdapter.banner;
        if (banner != null) {
            banner.start();
        }

        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onStop() {
        // The state monitor is told before super.onStop, mirroring onStart, which reports before
        // super.onStart.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();

        Banner banner = productAdapter.banner;
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Instrumentation only. Key handling is left to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }
}
