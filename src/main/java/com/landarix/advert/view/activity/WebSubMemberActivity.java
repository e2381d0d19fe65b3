/*
 * Hosts a subscription page loaded from a bundled HTML asset in a WebView, and carries out the
 * purchases the page asks for through registered JS bridge methods. The page calls paySubscribe
 * with a product. The activity then checks network and Play services, fetches a purchase token
 * through SubMemberViewModel and creates an order. The numeric pay result leads to a success
 * screen, or to fail and re-pay dialogs whose confirm buttons retry through createOrderAndPay.
 * Redeem codes and restore purchase follow the same token-then-order path. After success, a
 * notification guide may ask for permission before the activity finishes with a pay_result extra.
 */
package com.landarix.advert.view.activity;

import printer.status.PrinterEventListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.advert.databinding.WebSubMemberActivityBinding;
import com.landarix.advert.model.entity.AdBanner;
import com.landarix.advert.vm.WebSubMemberViewModel;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basiclib.util.NotificationUtils;
import com.landarix.basiclib.util.RequestParamUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.login.model.entity.User;
import com.landarix.payment.model.entity.RedeemCode;
import com.landarix.payment.vm.SubMemberViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.webview.util.JsonGetters;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ColorUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import app.pagecategory.PageCategorySubMember;
import app.login.CreditHelper;
import app.login.LoginUserStore;
import app.dialog4.MessageDialog;
import app.dialog4.NoticeGuideDialog;
import app.dialog4.BaseDialogFragment;
import app.payment.dialog.RedeemCodeDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;
import app.payment.dialog.MemberCodeDialog;
import app.navigation.AdBannerNavigator;
import app.support.ConfigStore;
import app.constants2.OrderConstants;
import app.timeutil.PlayServicesUtil;
import resource.R;
import app.bridge.AsyncBridgeMethod;
import app.bridge.BridgeMethod;
import app.bridge.SyncBridgeMethod;
import app.webbridge.AssetWebViewClient;
import app.image.AgreementLinks;
import app.image.TipViews;
import router.AppRouter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge.callback.BridgeCallback;
import contract.PageActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The dialog fields are built in initDialogs and wired in bindListeners. pager, backCallback,
 * binding and isOffline are also read by WebSubMemberWebViewClient.
 */
@QAPMInstrumented
@Route(path = "/Advert/WebSubMember")
public class WebSubMemberActivity extends BaseActivity<WebSubMemberActivityBinding> implements ScreenTrackAction, PageCategorySubMember, PrinterEventListener {
    /**
     * Shows the outcome of restore purchase. onRestoreResult and applyDefaultStyle restyle it in
     * place, so its text reflects whichever of them ran last.
     */
    public MessageDialog recoveryDialog;
    public RedeemCodeDialog redeemCodeDialog;
    public MemberCodeDialog memberCodeDialog;
    /**
     * Holds the PaySuccessDialog. Confirming it runs onCancelPay, and setToolbarStyle sets its
     * title before showing it.
     */
    public PaySuccessDialog cancelDialog;
    public PayResultDialog rePayDialog;

    public PayResultDialog payFailDialog;
    public NoticeGuideDialog noticeDialog;
    public DefaultPager pager;
    public WebSubMemberViewModel webViewModel;
    public SubMemberViewModel subMemberViewModel;
    public CreateOrderEntity orderEntity;
    /**
     * Created only on API 33 and above. requestNotificationPermission touches it only on the same
     * API branch, so elsewhere it stays null unused.
     */
    public ThemePermissionHelper permissionHelper;
    /**
     * At most one timer is kept: startCountdown cancels any previous one, and onDestroy cancels
     * the last.
     */
    public IntervalTimer countdownTimer;
    public String vipEntrance;
    /**
     * sku, productId and productName are filled by the paySubscribe bridge call. They are kept so
     * the retry dialogs can rebuild the order in createOrderAndPay without the page calling again.
     */
    public String sku;
    public String productId;
    public String productName;
    /**
     * Set only by onRestoreResult, true for codes 2000 and 6025. When true, onDialogDismiss
     * finishes the activity and onConnectionChange leaves the recovery dialog alone.
     */
    public boolean paySuccess = false;
    /**
     * Default asset route. initWebView replaces it with the result of buildSubscribeUrl, which
     * also takes the order's pageId, before loading.
     */
    public String pageUrl = "file:///android_asset/index.html#/subscribe";

    /**
     * Created disabled in initBackHandler. The web client enables or disables it as pages start,
     * finish or fail, so back reaches goBackOrFinish only while it is enabled.
     */
    public OnBackPressedCallback backCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 创建 Trace Span
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Must be set before initWebView, which skips loading the page and shows firstLayout when
        // it is true. updateToolbarAlpha and the web client also check it.
        this.isOffline = ConfigFlags.isRussia();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.NOTIFICATIONS);
        }
        // Order matters. initOrderParams fills orderEntity, whose pageId initWebView needs for the
        // URL. initWebView ends by creating the dialogs that bindListeners dereferences.
        initOrderParams();
        initWebView();
        initBackHandler();
        bindListeners();
        registerJsHandlers();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 从 Intent 解析订单参数，并设置给 SubMemberViewModel 与 vipEntrance。
     */
    public final void initOrderParams() {
        // Without the Parcelable extra, a fresh CreateOrderEntity is used, so later field writes
        // never hit null. subMemberViewModel and webViewModel are assigned in initParams and must
        // already be set here.
        orderEntity = getIntent().getParcelableExtra("createOrderParam");
        if (orderEntity == null) {
            orderEntity = new CreateOrderEntity();
        }
        // The whole resourceIdList value becomes the single element of a new ArrayList.
        subMemberViewModel.setResourceIds(new ArrayList<>(Collections.singletonList(orderEntity.resourceIdList)));
        // The current printer model is stamped onto the entity before tags are trimmed and before
        // the entity is handed to subMemberViewModel.
        orderEntity.model = PrinterManager.getInstance().getModel();
        webViewModel.trimTagResourceList(orderEntity);
        vipEntrance = getIntent().getStringExtra("vipEntrance");
        subMemberViewModel.setCreateOrderEntity(orderEntity);
    }

    /**
     * 初始化对话框（支付成功/重新支付/支付失败/恢复购买/兑换码/会员码/通知引导）。
     */
    public final void initDialogs() {
        // Each printer-dependent string and icon is picked by PrinterUtils.isSpecialOrSimulated(),
        // which selects the tattoo resource variant when true.
        cancelDialog = new PaySuccessDialog.Builder(pageHelper(), PrinterUtils.isSpecialOrSimulated())
                .title(getString(R.string.pay_success_title))
                .message(getString(PrinterUtils.isSpecialOrSimulated() ? R.string.pay_success_message_tattoo : R.string.pay_success_message)).getDialog();

        // The second Builder argument is the dialog tag. rePayDialog and payFailDialog share the
        // PayResultDialog type and differ only by tag, text and icon.
        rePayDialog = new PayResultDialog.Builder(pageHelper(), "mRePayDialog")
                .title(getString(R.string.repay_title))
                .message(getString(PrinterUtils.isSpecialOrSimulated() ? R.string.repay_message_tattoo : R.string.repay_message))
                .confirmText(getString(R.string.repay_confirm))
                .iconResId(PrinterUtils.isSpecialOrSimulated() ? R.drawable.ic_repay_tattoo : R.drawable.ic_repay)
                .cancelText(getString(R.string.pay_give_up))
                .getDialog();

        payFailDialog = new PayResultDialog.Builder(pageHelper(), "mPayFailDialog")
                .title(getString(R.string.pay_fail_title))
                .confirmText(getString(R.string.pay_fail_retry))
                .cancelText(getString(R.string.pay_give_up))
                .iconResId(PrinterUtils.isSpecialOrSimulated() ? R.drawable.ic_pay_fail_tattoo : R.drawable.ic_pay_fail)
                .getDialog();

        // Single-button mode with a bold right button labelled member_code_login. Its action is
        // wired to onMemberCodeLogin in bindListeners.
        recoveryDialog = new MessageDialog.Builder(pageHelper(), "mRecoveryDialog")
                .setRightButtonColor(getColor(R.color.member_code_button))
                .setRightButtonText(getString(R.string.member_code_login))
                .setRightButtonBold(true)
                .setTwoButtonMode(false)
                .getDialog();

        redeemCodeDialog = RedeemCodeDialog.showDialog(pageHelper(), "mRedeemCodeDialog");
        memberCodeDialog = MemberCodeDialog.newInstance(pageHelper(), "mMemberCodeDialog");

        // 通知引导对话框
        noticeDialog = new NoticeGuideDialog.Builder(pageHelper())
                .setTitleRes(R.string.notice_guide_title)
                .setDescriptionRes(R.string.notice_guide_message)
                .setDark(PrinterUtils.isSpecialOrSimulated())
                .getDialog();
        // Dismissing the guide goes to onNoticeResult, which always finishes with the success
        // result. The guide's action goes to requestNotificationPermission.
        noticeDialog.setDismissListener(this::onNoticeResult);
        noticeDialog.setListener(this::requestNotificationPermission);
    }

    /**
     * 绑定各类监听器。
     */
    public final void bindListeners() {
        // Of the three scroll values the WebView reports, only the second (t) is used, as the
        // scroll position for the toolbar fade.
        binding.webView.setPageActionListener(new PageActionListener() {
            @Override
            public void onPageScrolled(float l, float t, float j) {
                updateToolbarAlpha(t);
            }

            @Override
            public void setHeaderVisible(boolean b) {
            }
        });

        // 登录会员码
        recoveryDialog.setActionListener(this::onMemberCodeLogin);
        redeemCodeDialog.setRedeemCallback(this::onRedeemCode);
        // Closing the recovery dialog runs onDialogDismiss, which finishes the page only after a
        // successful restore.
        recoveryDialog.setResultCallback(this::onDialogDismiss);

        cancelDialog.setListener(this::onCancelPay);

        // Each retry dialog logs its own event on both buttons. Confirm dismisses the dialog and
        // rebuilds the order through createOrderAndPay, which reuses the stored product or the
        // held redeem code. Cancel only logs.
        rePayDialog.setListener(new PayResultDialog.Listener() {
            @Override
            public void onConfirm() {
                rePayDialog.dismiss();
                subMemberViewModel.trackPageEvent("ac_vip_giveup_pay");
                createOrderAndPay();
            }

            @Override
            public void onCancel() {
                subMemberViewModel.trackPageEvent("ac_vip_giveup_leave");
            }
        });

        payFailDialog.setListener(new PayResultDialog.Listener() {
            @Override
            public void onConfirm() {
                payFailDialog.dismiss();
                subMemberViewModel.trackPageEvent("ac_vip_fail_pay");
                createOrderAndPay();
            }

            @Override
            public void onCancel() {
                subMemberViewModel.trackPageEvent("ac_vip_fail_leave");
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // WebView history is cleared and the view released after super.onDestroy. The countdown,
        // if one was started, is cancelled as well.
        binding.webView.clearHistory();
        binding.webView.release();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * 初始化 WebView 与页面结构。
     */
    private void initWebView() {
        // 会员页沉浸式状态栏
        SystemBarUtils.setLayoutFullScreen(this);
        // The status bar is transparent over a full-screen layout and the toolbar starts fully
        // transparent. updateToolbarAlpha then fades the toolbar in as the page scrolls.
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.enableLightBars(this);
        binding.toolbar.setBackgroundColor(Color.TRANSPARENT);
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT);
        binding.toolbar.setBackBtnImageResource(R.drawable.ic_back);
        // The pager wraps the WebView. The web client calls showLoading on page start and reset on
        // finish or error.
        pager = new DefaultPager(binding.webView);
        // When the Config preference tattoo_printer is true, the tattoo loading layout is used. A
        // missing value reads as false.
        if (SpUtils.getValue("Config", "tattoo_printer", Boolean.FALSE).booleanValue()) {
            pager.setLoadingLayout(R.layout.layout_tattoo_loading);
        }

        // pageId here comes from the intent's entity. onPageLoaded later overwrites it with the id
        // the page reports.
        pageUrl = webViewModel.buildSubscribeUrl(pageUrl, orderEntity.pageId);

        // The WebSubMemberWebViewClient passed in handles loading state, back enablement and the
        // no-network retry.
        binding.webView.setWebViewClient(new AssetWebViewClient(this, new WebSubMemberWebViewClient(this)));
        // LOAD_NO_CACHE makes each load skip the HTTP cache.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Offline, the page is not loaded at all and firstLayout is shown instead.
        if (!isOffline) {
            JSHookAop.loadUrl(binding.webView, pageUrl);
            binding.webView.loadUrl(pageUrl);
        } else {
            binding.webView.setVisibility(View.GONE);
            binding.firstLayout.setVisibility(View.VISIBLE);
        }

        // 初始化对话框
        initDialogs();
    }

    /**
     * 注册可被 WebView 调用的各 JS Handler（订阅、跳转、用户信息等）。
     */
    private void registerJsHandlers() {
        // A call without params returns at once and never answers the callback. Otherwise the
        // product is stored in fields before checkAndPay, so retry dialogs can reuse it.
        addJsHandler("paySubscribe", new AsyncBridgeMethod<Object>(0) {
            @Override
            public void invokeAsync(@Nullable JSONObject param, @Nullable BridgeCallback<Object> callback) {
                if (param == null) return;
                sku = JsonGetters.optString(param, "sku", null);
                productId = JsonGetters.JsonReader.optString(param, "productId", null);
                productName = JsonGetters.JsonReader.optString(param, "productName", null);
                checkAndPay(productId, sku);
            }
        });

        // A non-empty jumpType is parsed as the banner link type. Type "0" sends jumpUrl as a
        // native page route; any other value, including a missing one, sends it as a jump URL.
        // Navigation goes through AdBannerNavigator.loadBannerDelayed with the order's entryType.
        addJsHandler("jumpPage", new AsyncBridgeMethod<Object>(0) {
            @Override
            public void invokeAsync(@Nullable JSONObject param, @Nullable BridgeCallback<Object> callback) {
                if (param == null) return;
                String jumpType = JsonGetters.optString(param, "jumpType", null);
                String jumpUrl = JsonGetters.JsonReader.optString(param, "jumpUrl", null);
                AdBanner banner = new AdBanner();
                if (!TextUtils.isEmpty(jumpType)) {
                    banner.setLinkType(Integer.parseInt(jumpType));
                }
                if (TextUtils.equals(jumpType, "0")) {
                    banner.setNativePage(jumpUrl);
                } else {
                    banner.setJumpUrl(jumpUrl);
                }
                AdBannerNavigator.loadBannerDelayed(WebSubMemberActivity.this, banner, orderEntity.entryType);
            }
        });
        addJsHandler("getHeaders", new SyncBridgeMethod<Object>(0) {
            @NonNull
            @Override
            public Object invoke(@Nullable JSONObject param) {
                return new JSONObject(RequestParamUtils.buildCommonHeaders());
            }
        });
        // Returns null when no user is logged in, or when building the field map throws
        // IllegalAccessException. Otherwise the map from objectFieldsToMap is returned as JSON.
        addJsHandler("getUserInfo", new SyncBridgeMethod<Object>(0) {
            @Nullable
            @Override
            public Object invoke(@Nullable JSONObject param) {
                User user = LoginUserStore.loadLoginUser();
                if (user == null) return null;
                try {
                    Map<String, Object> map = RequestParamUtils.objectFieldsToMap(user);
                    return new JSONObject(map);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        });
        // The default-data and prefetch handlers ignore their params and answer only when the page
        // supplied a callback.
        addJsHandler("getSubscribeDefaultData", new AsyncBridgeMethod<Object>(0) {
            @Override
            public void invokeAsync(@Nullable JSONObject param, @Nullable BridgeCallback<Object> callback) {
                if (callback != null) {
                    callback.onSuccess(webViewModel.loadSubscribeConfig(WebSubMemberActivity.this));
                }
            }
        });
        addJsHandler("getSubscribePrefetchData", new AsyncBridgeMethod<Object>(0) {
            @Override
            public void invokeAsync(@Nullable JSONObject param, @Nullable BridgeCallback<Object> callback) {
                if (callback != null) {
                    callback.onSuccess(webViewModel.buildPrefetchJson());
                }
            }
        });
        // The order of agreementItems must match the index switch in onAgreementItemClick: 0 opens
        // the user agreement, 1 the privacy policy, 2 restore purchase.
        addJsHandler("getCustomConfig", new SyncBridgeMethod<Object>(0) {
            @NonNull
            @Override
            public Object invoke(@Nullable JSONObject param) {
                Map<String, Object> result = new HashMap<>();
                List<String> agreeList = new ArrayList<>();
                agreeList.add(getString(R.string.welcomeSearch));
                agreeList.add(getString(R.string.privacy_policy));
                agreeList.add(getString(R.string.restore_purchase));
                result.put("agreementItems", agreeList.toArray());
                return new JSONObject(result);
            }
        });
        addJsHandler("onAgreementItemClick", new AsyncBridgeMethod<Object>(0) {
            @Override
            public void invokeAsync(@Nullable JSONObject param, @Nullable BridgeCallback<Object> callback) {
                if (param == null) return;
                // A missing index reads as -1 and matches no case, so nothing happens. The null
                // check covers a boxed null from optInt.
                Integer pos = JsonGetters.optInt(param, "index", -1);
                if (pos == null) return;
                switch (pos) {
                    case 0:
                        openAgreementPage();
                        break;
                    case 1:
                        openPrivacyPolicy();
                        break;
                    case 2:
                        restorePurchaseFlow();
                        break;
                }
            }
        });
        addJsHandler("onPageLoaded", new AsyncBridgeMethod<Object>(0) {
            @Override
            public void invokeAsync(@Nullable JSONObject param, @Nullable BridgeCallback<Object> callback) {
                if (param == null) return;
                // The page's own pageId replaces the intent value, defaulting to "". It is also
                // published to the static OrderConstants.currentPageId, and the view event is
                // tracked with it.
                orderEntity.pageId = JsonGetters.optString(param, "pageId", "");
                OrderConstants.currentPageId = orderEntity.pageId;
                if (PrinterUtils.isSpecialOrSimulated()) {
                    subMemberViewModel.trackPremVipView(orderEntity.entryType, orderEntity.entrance, orderEntity.pageId);
                } else {
                    subMemberViewModel.trackVipView(orderEntity.entryType, orderEntity.entrance, orderEntity.pageId);
                }
            }
        });
    }

    /**
     * 注册任意 JS 调用处理器。
     *
     * @param method 方法名
     * @param handler 处理器
     */
    private void addJsHandler(String method, BridgeMethod<Object> handler) {
        // Handlers are keyed by method name on the WebView. The page must call them by exactly
        // these strings.
        binding.webView.registerMethod(method, handler);
    }

    /**
     * WebViewClient：负责页面加载状态与错误重试。
     */
    private WebViewClient createWebViewClient() {
        return new WebSubMemberWebViewClient(this);
    }

    /**
     * 返回按钮行为：优先使用 WebView 返回；否则关闭页面。
     */
    private void goBackOrFinish() {
        // Back first walks the WebView history. Only when none is left does the activity finish,
        // with result code 1002 rather than RESULT_OK.
        if (!binding.webView.canGoBack()) {
            setResult(1002);
            finish();
        } else {
            binding.webView.goBack();
        }
    }

    /**
     * 初始化返回键回调与工具条点击回调。
     */
    private void initBackHandler() {
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // Starts disabled, so back presses before the first page finishes fall through to the
        // dispatcher's default handling.
        backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                goBackOrFinish();
            }
        };
        dispatcher.addCallback(backCallback);
        // The toolbar back button logs ac_vip_back in onBackClick, then takes the same path as the
        // back key.
        binding.toolbar.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void initParams() {
        // Both view models must be assigned before initOrderParams runs in onCreate, which uses
        // both.
        subMemberViewModel = getViewModel(SubMemberViewModel.class);
        webViewModel = getViewModel(WebSubMemberViewModel.class);
    }

    @SensorsDataInstrumented
    public final void onBackClick(View view) {
        ClickUtil.recordClick(view);
        subMemberViewModel.trackPageEvent("ac_vip_back");
        goBackOrFinish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void checkAndPay(String productId, String sku) {
        // Guards run in order. A missing sku or productId shows a tip and tracks a pay failure; no
        // network or no Play services only show a tip. Only after all pass is loading shown and a
        // token fetched, continuing in onPayCheck.
        if (TextUtils.isEmpty(sku) || TextUtils.isEmpty(productId)) {
            TipViews.showTipText(getString(R.string.pay_failed));
            subMemberViewModel.trackPayResult(false, "接口未返回SKU");
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(R.string.network_error);
            return;
        }
        if (!PlayServicesUtil.isAvailable(this)) {
            TipViews.showTipText(getString(R.string.google_play_unavailable));
            return;
        }
        showLoading();
        subMemberViewModel.fetchPurchaseToken(this, payData -> onPayCheck(productId, sku, payData));
    }

    /**
     * data.second is the token fetch success flag and data.first the purchase token.
     * updateBottomButton runs on both branches; on failure, loading is dismissed with a pay_failed
     * tip.
     */
    public final void onPayCheck(String productId, String sku, Pair<String, Boolean> data) {
        updateBottomButton();
        if (data.second) {
            submitOrder(productId, sku, data.first);
        } else {
            dismissLoading();
            TipViews.showTipText(getString(R.string.pay_failed));
        }
    }

    /**
     * A productId that is not a valid long, for example "12a", becomes -1 on the entity. The sku
     * string is still passed to createOrder unchanged.
     */
    private void submitOrder(String productId, String sku, String purchaseToken) {
        try {
            orderEntity.productId = Long.parseLong(productId);
        } catch (NumberFormatException e) {
            orderEntity.productId = -1L;
        }
        subMemberViewModel.setSkuAndProductName(sku, productName);
        webViewModel.trimTagResourceList(orderEntity);
        if (PrinterUtils.isSpecialOrSimulated()) {
            subMemberViewModel.trackPremPackageClick(orderEntity.entryType, orderEntity.entrance, sku, productName);
        } else {
            subMemberViewModel.trackVipPackageClick(orderEntity.entryType, orderEntity.entrance, sku, productName);
        }
        // The order result is posted to the main thread because onPayCallback touches views and
        // dialogs.
        subMemberViewModel.createOrder(this, sku, purchaseToken, orderEntity, result -> runOnUiThread(() -> onPayCallback(result)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The QAPM calls around these lifecycle hooks report timing and state to the QAPM monitor;
        // the super calls keep the default behaviour.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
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

    // ---------- 会员状态恢复与支付流程 ----------
    public final void onRestoreResult(Integer code) {
        // Code 5010 only shows a pay_failed tip and leaves the dialog hidden. 2000 and 6025 count
        // as restored: the benefits screen appears and the success text is set. Any other code
        // gets the not-found style. The recovery dialog is shown in both of these last cases.
        dismissLoading();
        if (code == 5010) {
            TipViews.showTipText(getString(R.string.pay_failed));
            return;
        }
        this.paySuccess = (code == 2000 || code == 6025);
        if (paySuccess) {
            // Passing (false, false) shows the benefits layout without the pay success dialog,
            // since the recovery dialog reports the result here.
            setToolbarStyle(false, false);
            recoveryDialog.setTitleTextSize(14);
            recoveryDialog.setContentTextSize(14);
            recoveryDialog.setContentColor(Color.parseColor("#242629"));
            recoveryDialog.setTitleText("");
            recoveryDialog.setContentText(getString(PrinterUtils.isSpecialOrSimulated() ? R.string.restore_success_tattoo : R.string.restore_success));
        } else {
            applyDefaultStyle();
        }
        recoveryDialog.showIfNotShown();
    }

    /**
     * Each agreement opener logs its own page event before opening the link.
     */
    public final void openAgreementPage() {
        subMemberViewModel.trackPageEvent("ac_vip_agreement");
        AgreementLinks.openUserAgreement(this);
    }

    public final void openPrivacyPolicy() {
        subMemberViewModel.trackPageEvent("ac_vip_privacy");
        AgreementLinks.openAgreement(this, 0);
    }

    // ---------- 支付 ----------
    private void createOrderAndPay() {
        // A held redeem code supplies product id, sku and discount code, and leaves the product
        // name null. Otherwise the discount is cleared and the stored productId, sku and
        // productName are used. An unparsable or null productId becomes -1, since Long.parseLong
        // throws NumberFormatException for both.
        String targetSku = null;
        String targetProductName = null;
        if (subMemberViewModel.getRedeemCode() != null) {
            orderEntity.productId = subMemberViewModel.getRedeemCode().getProductIdAsLong();
            targetSku = subMemberViewModel.getRedeemCode().getSku();
            orderEntity.discountCode = subMemberViewModel.getRedeemCode().getDiscountCode();
        } else {
            orderEntity.discountCode = null;
            try {
                orderEntity.productId = Long.parseLong(productId);
            } catch (NumberFormatException e) {
                orderEntity.productId = -1;
            }
            targetSku = sku;
            targetProductName = productName;
        }
        // Continuing needs a product id other than -1 and a non-empty sku. For example, productId
        // "abc" gives -1, and only a pay_failed tip is shown.
        if (orderEntity.productId != -1 && !TextUtils.isEmpty(targetSku)) {
            subMemberViewModel.setSkuAndProductName(targetSku, targetProductName);
            showLoading();
            // Copied to an effectively final local so the lambda can capture it.
            String finalTargetSku = targetSku;
            subMemberViewModel.fetchPurchaseToken(this, payData -> onSubscribeResult(finalTargetSku, payData));
        } else {
            TipViews.showTipText(getString(R.string.pay_failed));
        }
    }

    /**
     * 获取购买凭证后继续建单，或对已有订单直接拉起支付。
     */
    public final void onSubscribeResult(String targetSku, Pair<String, Boolean> data) {
        // After a successful token fetch, an order from getOrderIfValid is paid again through
        // launchGooglePay rather than creating a second one. With none, a new order is created.
        // Both report to onPayCallback on the main thread.
        updateBottomButton();
        if (data.second) {
            if (subMemberViewModel.getOrderIfValid() == null) {
                webViewModel.trimTagResourceList(orderEntity);
                subMemberViewModel.createOrder(this, targetSku, data.first, orderEntity, result -> runOnUiThread(() -> onPayCallback(result)));
            } else {
                subMemberViewModel.launchGooglePay(subMemberViewModel.getOrderIfValid(), targetSku, this, data.first, result -> runOnUiThread(() -> onPayCallback(result)));
            }
        } else {
            dismissLoading();
            TipViews.showTipText(getString(R.string.pay_failed));
        }
    }

    /**
     * 支付回调：更新会员状态、上报埋点并展示提示。
     */
    public final void onPayCallback(int payResult) {
        // payEndTime is stamped first, so every result code records when payment ended.
        subMemberViewModel.payEndTime = System.currentTimeMillis();
        dismissLoading();
        // 0 is success, 1 shows payFailDialog, 2 shows rePayDialog; any other code only dismisses
        // the loading. On success the held redeem code is cleared, and that choice decides between
        // the redeem and purchase titles.
        switch (payResult) {
            case 0:
                if (subMemberViewModel.getRedeemCode() != null) {
                    subMemberViewModel.setRedeemCode(null);
                    setToolbarStyle(true, true);
                } else {
                    setToolbarStyle(false, true);
                }
                subMemberViewModel.trackPayResult(true, null);
                break;
            case 1:
                payFailDialog.show();
                break;
            case 2:
                rePayDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 切换工具条样式为透明，按机型展示会员权益区域，并可选弹出结果对话框。
     */
    public final void setToolbarStyle(boolean isRedeemCode, boolean isOpenDialog) {
        // 会员页操作栏置为透明
        binding.toolbar.setBackgroundColor(Color.TRANSPARENT);
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT);
        // The WebView stays hidden from here on and secondLayout shows the benefits view for the
        // printer type. Premium printers on the tattoo branch get their own background.
        binding.webView.setVisibility(View.GONE);
        binding.secondLayout.setVisibility(View.VISIBLE);
        if (PrinterUtils.isSpecialOrSimulated()) {
            binding.vipTattooBenefits.getRoot().setVisibility(View.VISIBLE);
            binding.getRoot().setBackground(ContextCompat.getDrawable(this, PrinterManager.isPremiumPrinter() ? R.drawable.bg_vip_tattoo_premium : R.drawable.bg_vip_tattoo));
        } else {
            binding.vipBenefits.getRoot().setVisibility(View.VISIBLE);
            binding.getRoot().setBackground(ContextCompat.getDrawable(this, R.drawable.bg_vip));
        }
        // With isOpenDialog, the success dialog's title names a redeem or a purchase before it is
        // shown. Restore passes false, so no dialog appears.
        if (isOpenDialog) {
            if (isRedeemCode) {
                cancelDialog.setTitle(getString(PrinterUtils.isSpecialOrSimulated() ? R.string.redeem_success_tattoo : R.string.redeem_success));
            } else {
                cancelDialog.setTitle(getString(R.string.pay_success_title));
            }
            cancelDialog.show();
        }
    }

    private void updateBottomButton() {
        // Runs at the start of every purchase token callback. A non-empty getPurchaseToken2 on a
        // special or simulated printer shows a close button and keeps the message. Otherwise the
        // message is reset to the printer-specific text and the close button hidden.
        if (!TextUtils.isEmpty(subMemberViewModel.getPurchaseToken2()) && PrinterUtils.isSpecialOrSimulated()) {
            cancelDialog.setShowCloseButton(true);
        } else {
            cancelDialog.setMessage(getString(PrinterUtils.isSpecialOrSimulated() ? R.string.pay_success_message_tattoo : R.string.pay_success_message));
            cancelDialog.setShowCloseButton(false);
        }
    }

    private void showLoading() {
        // The view model's poll timeout is cast to int and passed to the loading message.
        showLoadingMessage((int) subMemberViewModel.pollTimeoutSeconds);
    }

    /**
     * 兑换码回调：校验后获取购买凭证。
     */
    public final void onRedeemCode(RedeemCode input) {
        // The redeem code is read from subMemberViewModel, not from the argument. With none held,
        // nothing happens. A successful token fetch continues in onPayResult.
        if (subMemberViewModel.getRedeemCode() == null) return;
        if (!PlayServicesUtil.isAvailable(this)) {
            TipViews.showTipText(getString(R.string.google_play_unavailable));
            return;
        }
        showLoading();
        subMemberViewModel.fetchPurchaseToken(this, this::onPayResult);
    }

    /**
     * 兑换码购买凭证回调：成功则按兑换码建单。
     */
    public final void onPayResult(Pair<String, Boolean> purchaseData) {
        updateBottomButton();
        // On success the order is built from the redeem code's product id and sku, then that sku
        // is recorded with a null product name.
        if (purchaseData.second) {
            orderEntity.productId = subMemberViewModel.getRedeemCode().getProductIdAsLong();
            webViewModel.trimTagResourceList(orderEntity);
            subMemberViewModel.createOrder(this, subMemberViewModel.getRedeemCode().getSku(), purchaseData.first, orderEntity, payResult -> runOnUiThread(() -> onPayCallback(payResult)));
            subMemberViewModel.setSkuAndProductName(subMemberViewModel.getRedeemCode().getSku(), null);
        } else {
            dismissLoading();
            TipViews.showTipText(getString(R.string.pay_failed));
        }
    }

    public final void onMemberCodeLogin() {
        // Nothing happens while the printer is not ready. When CreditHelper.hasNoMember() returns
        // true, the recovery dialog is replaced by the member code dialog; otherwise the
        // /Login/MemberCode route opens.
        if (!PrinterManager.getInstance().isReady()) {
            return;
        }
        // Signed in, the recovery dialog is swapped for the member code dialog. Otherwise
        // the member code login route opens with memberCodeLogin set to false.
        if (CreditHelper.hasNoMember()) {
            recoveryDialog.dismiss();
            memberCodeDialog.show();
        } else {
            AppRouter.getInstance().build("/Login/MemberCode").withBoolean("memberCodeLogin", false).navigation();
        }
    }

    /**
     * 恢复购买对话框关闭后，若已恢复成功则关闭页面。
     */
    public final void onDialogDismiss(Boolean result) {
        if (paySuccess) {
            finish();
        }
    }

    /**
     * 支付成功对话框确认：通知已开启则返回结果，否则展示通知引导。
     */
    public final void onCancelPay() {
        // After success is tracked with vipEntrance, an enabled notification channel finishes the
        // page with the pay result. Otherwise the guide appears only when hasNoMember() is true;
        // with neither, the page stays open.
        subMemberViewModel.trackVipSuccess(vipEntrance);
        if (NotificationUtils.isAppEssentialsChannelEnabled()) {
            finishWithResult();
        } else if (CreditHelper.hasNoMember()) {
            noticeDialog.showIfNotShown();
        }
    }

    // ---------- 支付生命周期与权限 ----------

    /**
     * 返回支付成功结果并关闭页面。
     */
    public final void finishWithResult() {
        // RESULT_OK with pay_result true is the success result; goBackOrFinish uses code 1002
        // instead.
        Intent intent = new Intent();
        intent.putExtra("pay_result", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void onNoticeResult(BaseDialogFragment dialog) {
        // A refusal time is stored only while the channel is still off. The page then finishes
        // with the success result either way.
        if (!NotificationUtils.isAppEssentialsChannelEnabled()) {
            ConfigStore.putValue("NoticeRefuseTime", System.currentTimeMillis());
        }
        finishWithResult();
    }

    public final void startCountdown() {
        // Cancels any earlier timer, then polls once per second. Once the channel is enabled, the
        // timer stops and the guide is dismissed; onError2 just stops polling.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new IntervalTimer();
        countdownTimer.startSeconds(1L, new IntervalTimer.TickListener() {
            @Override
            public void onError2() {
                countdownTimer.cancel();
            }

            @Override
            public void onTick(Long time) {
                if (NotificationUtils.isAppEssentialsChannelEnabled()) {
                    countdownTimer.cancel();
                    noticeDialog.dismiss();
                }
            }
        });
    }

    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A stored NoticeRefuseTime above 0 opens the notification settings instead of a new
            // runtime request. A value of 0 or a missing one requests the permission, which is
            // answered in onPermissionResult.
            long noticeRefuseTime = SpUtils.getValue("Config", "NoticeRefuseTime", 0L).longValue();
            if (noticeRefuseTime > 0) {
                NotificationUtils.openNotificationSettings(this);
                return;
            }
            permissionHelper.request(this::onPermissionResult);
        } else {
            // Below API 33 no runtime request is made: settings open, and the countdown watches
            // for the channel being enabled.
            NotificationUtils.openNotificationSettings(this);
            startCountdown();
        }
    }

    public final void restorePurchaseFlow() {
        subMemberViewModel.trackPageEvent("ac_vip_restore");
        showDefaultLoading();
        // resumePendingCheck reports a numeric code to onRestoreResult, which dismisses the
        // loading shown here.
        subMemberViewModel.resumePendingCheck(this, this::onRestoreResult);
    }

    /**
     * 通知权限请求结果回调。
     */
    public final void onPermissionResult(boolean granted, boolean isSystemThemeColor) {
        // 首次拒绝 记录设置时间
        ConfigStore.putValue("NoticeRefuseTime", granted ? 0L : System.currentTimeMillis());
        // Granting stores 0 and denying stores the current time; both outcomes end the page with
        // the success result.
        finishWithResult();
    }

    /**
     * 应用默认样式到恢复购买对话框。
     */
    public final void applyDefaultStyle() {
        // Tattoo printers get a larger title with separate not-found title and detail texts and
        // their own content colour. Others get an empty title and the same sizes and colour as the
        // restore-success text.
        if (PrinterManager.isTattooPrinter()) {
            recoveryDialog.setTitleTextSize(16);
            recoveryDialog.setContentTextSize(12);
            recoveryDialog.setContentColor(Color.parseColor("#3D82F3"));
            recoveryDialog.setTitleText(getString(R.string.restore_not_found));
            recoveryDialog.setContentText(getString(R.string.restore_not_found_detail));
        } else {
            recoveryDialog.setTitleTextSize(14);
            recoveryDialog.setContentTextSize(14);
            recoveryDialog.setContentColor(Color.parseColor("#242629"));
            recoveryDialog.setTitleText("");
            recoveryDialog.setContentText(getString(R.string.restore_not_found));
        }
    }

    /**
     * 根据滚动偏移计算工具栏背景与前景色的混合透明度。
     */
    public final float toolbarHeight = SystemBarUtils.dpToPxFloat(44.0F);

    public final void updateToolbarAlpha(float scrollY) {
        // Skipped offline because the WebView is hidden. The scroll is clamped to [0,
        // toolbarHeight] and divided by it, so the fraction lies in 0..1. With a 132 px toolbar
        // (44 dp at density 3), scroll 66 gives 0.5, 300 gives 1 and -5 gives 0.
        if (isOffline) return;
        // 将滚动位置限制在工具条高度范围内
        float clampedScroll;
        if (scrollY >= toolbarHeight) {
            clampedScroll = toolbarHeight;
        } else if (scrollY <= 0) {
            clampedScroll = 0;
        } else {
            clampedScroll = scrollY;
        }
        // 计算混合透明度
        float fraction = Math.max(0, clampedScroll / toolbarHeight);
        // 归一化到0到1之间
        fraction = Math.min(fraction, 1f);
        // 计算背景颜色和文字颜色的混合颜色
        int blendedBackgroundColor = ColorUtil.blendColors(fraction, 0x00FFFFFF, 0xFFFFFFFF);
        // Both blends keep the colour fixed (white background, black title) and vary only alpha
        // with the fraction.
        int blendedForegroundColor = ColorUtil.blendColors(fraction, 0x00000000, 0xFF000000);
        // 应用混合颜色到Toolbar
        binding.toolbar.setBackgroundColor(blendedBackgroundColor);
        binding.toolbar.setTitleTextColor(blendedForegroundColor);
    }

    // ---------- 埋点配置 ----------

    public boolean isOffline;

    @Nullable
    @Override
    public PageData getPageData() {
        boolean isTattoo = PrinterUtils.isSpecialOrSimulated();
        PageData data = new PageData();
        // Code, name and title all switch together on the printer type, so the tattoo variant
        // reports as its own page.
        data.setPageCode(isTattoo ? "ph00104" : "ph00061");
        data.setPageName(isTattoo ? "tatto_vippay" : "vippay");
        data.setTitle(isTattoo ? "纹身机会员支付页" : "会员支付页");
        return data;
    }

    @Override
    public boolean onConnectionChange(boolean isConnected) {
        // While a recovery dialog is showing that is not reporting a successful restore, it is
        // reset to the not-found style and reinitialised. The method always returns false.
        if (!paySuccess && recoveryDialog.isShowing()) {
            applyDefaultStyle();
            recoveryDialog.onInitData();
        }
        return false;
    }
}
