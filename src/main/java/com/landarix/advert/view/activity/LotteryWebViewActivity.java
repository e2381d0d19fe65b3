/*
 * Hosts a lottery web page in a WebView and lets the page's script call two native methods through
 * the "Android" bridge: goPage opens a banner-style destination, and goPaly starts a purchase. A
 * purchase runs requestLottery, then requestText, onLotteryResult, fetchPurchaseToken,
 * onPayCheckResult and createOrder, and ends in onPayResult, which shows one of three dialogs and
 * reports the outcome through submitOrder. The retry buttons in the dialogs take the parallel path
 * requestPayOrder, checkPayStatus and onOrderVerified, which reuses a still-valid order. The
 * fields sku and prizeId come from goPaly, and linkUrl comes from onCreate. onCreate must call
 * initWebView before initListeners, because the listeners attach to dialogs that initWebView
 * builds.
 */
package com.landarix.advert.view.activity;

import lottery.LotteryResultConsumer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import app.common.UrlParams;
import app.navigation.AdBannerNavigator;
import app.login.LoginUserStore;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;
import payment2.R;
import app.printer2.PrinterUtils;
import app.timeutil.PlayServicesUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.advert.databinding.LotteryWebViewActivityBinding;
import com.landarix.advert.model.entity.AdBanner;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.payment.vm.SubMemberViewModel;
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
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

import google.StatusBarHelper;

import app.image.TipViews;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/Advert/LotteryActivity")
@QAPMInstrumented
public class LotteryWebViewActivity extends BaseActivity<LotteryWebViewActivityBinding> {
    public SubMemberViewModel viewModel;
    public DefaultPager pager;
    /**
     * Starts disabled and is switched on by onPageStarted only while the WebView has history to go
     * back to.
     */
    public OnBackPressedCallback backCallback;
    public StatusBarHelper immersionHelper;

    /**
     * Set by goPaly and read again by requestPayOrder when the user retries from a dialog.
     */
    public String sku;
    /**
     * The full page address including entryType; submitOrder reads the order id from its query
     * string.
     */
    public String linkUrl;
    /**
     * Set by goPaly and passed to verifyMiddleOrder when the outcome is reported.
     */
    public String prizeId;
    public String entryType;
    public PaySuccessDialog confirmDialog;
    public PayResultDialog repayDialog;
    public PayResultDialog payFailDialog;

    @Override
    public void initParams() {
        viewModel = getViewModel(SubMemberViewModel.class);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        binding.toolbar.setBackgroundColor(Color.TRANSPARENT);
        // immersionHelper must already exist here, which is why onCreate builds it before calling
        // this method.
        immersionHelper.attach(this);

        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setNavigationBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.enableLightBars(this);

        pager = new DefaultPager(binding.webView);
        binding.webView.addJavascriptInterface(new JsBridge(), "Android");
        WebSettings webSetTings = binding.webView.getSettings();
        webSetTings.setJavaScriptEnabled(true);
        webSetTings.setJavaScriptCanOpenWindowsAutomatically(true);//允许使用js打开窗口
        webSetTings.setSupportZoom(true); //支持缩放
        // No cache is used, so every load and reload fetches the page from the network.
        webSetTings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetTings.setBuiltInZoomControls(true);
        webSetTings.setDisplayZoomControls(false);
        webSetTings.setDomStorageEnabled(true);
        webSetTings.setUseWideViewPort(true);//适配每个手机屏幕
        webSetTings.setLoadWithOverviewMode(true);
        binding.webView.requestFocus();

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                binding.toolbar.setTitle(TextUtils.isEmpty(title) ? "" : title);
            }
        });

        // The retry fields below belong to this client instance and live as long as the WebView
        // keeps it.
        binding.webView.setWebViewClient(new QAPMWebViewClient(0) {

            // Caps automatic reloads after connectivity returns; onPageFinished resets the count
            // on success.
            public static final int MAX_RETRY_COUNT = 5;

            public boolean retrying;
            public boolean loading;
            public long lastRetryTime;
            public int retryCount;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pager.showLoading();
                // Re-evaluated at each page start, so the back callback follows the WebView's
                // history.
                backCallback.setEnabled(binding.webView.canGoBack());
                loading = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pager.reset();
                loading = false;
                // A successful load gives later failures a fresh set of five retries.
                retryCount = 0;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
                // Negative codes are WebViewClient's ERROR_* constants for load-level failures.
                // The client retries only when the device is offline and no retry is already
                // waiting. It clears history and disables back, so that the reload does not leave
                // the user on a stale entry.
                if (error.getErrorCode() < 0 && !retrying && !NetworkUtil.isNetworkConnected()) {
                    retrying = true;
                    webView.clearHistory();
                    backCallback.setEnabled(false);
                    // reload once the network is back
                    NetworkUtil.runOnNetworkCapabilityCallback(LotteryWebViewActivity.this, LotteryWebViewActivity.this, this::retryLoad);
                } else {
                    // Any other error, or one that occurs while online, only clears the loading
                    // state on the pager.
                    pager.reset();
                }
            }

            private void retryLoad() {
                retrying = false;
                long curTime = System.currentTimeMillis();
                // A reload happens only if at least 3000 ms have passed since the last one, the
                // network is up, no page is loading and fewer than five retries have run. For
                // example, a callback at 10000 ms after a retry at 8500 ms is skipped because only
                // 1500 ms have passed.
                if ((curTime - lastRetryTime) >= 3000L && NetworkUtil.isNetworkConnected() && !loading && retryCount < MAX_RETRY_COUNT) {
                    retryCount++;
                    lastRetryTime = curTime;
                    if (binding != null) {
                        binding.webView.reload();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // http and https links load inside the WebView; every other scheme is blocked, and
                // nothing else here handles it.
                if (URLUtil.isNetworkUrl(webResourceRequest.getUrl().toString())) {
                    return false;
                }
                return true;
            }
        });

        // All three dialogs choose their text or icon by PrinterUtils.isSpecialOrSimulated, and
        // updateDialogMessage may later rewrite the success message.
        confirmDialog = new PaySuccessDialog.Builder(getSupportFragmentManager(), PrinterUtils.isSpecialOrSimulated())
                .title(getString(R.string.paySuccessTitle))
                .message(getString(PrinterUtils.isSpecialOrSimulated() ? R.string.paySuccessMessageSpecial : R.string.paySuccessMessage))
                .getDialog();

        repayDialog = new PayResultDialog.Builder(getSupportFragmentManager(), "mRePayDialog")
                .title(getString(R.string.repayTitle))
                .message(getString(PrinterUtils.isSpecialOrSimulated() ? R.string.repayMessageSpecial : R.string.repayMessage))
                .confirmText(getString(R.string.repayConfirm))
                .iconResId(PrinterUtils.isSpecialOrSimulated() ? R.drawable.repayIconSpecial : R.drawable.repayIcon)
                .cancelText(getString(R.string.payCancel))
                .getDialog();

        payFailDialog = new PayResultDialog.Builder(getSupportFragmentManager(), "mPayFailDialog")
                .title(getString(R.string.payFailTitle))
                .confirmText(getString(R.string.payFailConfirm))
                .cancelText(getString(R.string.payCancel))
                .iconResId(PrinterUtils.isSpecialOrSimulated() ? R.drawable.payFailIconSpecial : R.drawable.payFailIcon)
                .getDialog();
    }

    private void initListeners() {
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(backCallback);
        // Confirming payment success closes this screen with RESULT_OK.
        confirmDialog.setListener(this::finishWithResult);
        // Both retry dialogs log a tracking event and restart payment through requestPayOrder;
        // cancelling only logs the event.
        repayDialog.setListener(new PayResultDialog.Listener() {
            @Override
            public void onConfirm() {
                repayDialog.dismiss();
                viewModel.trackPageEvent("ac_vip_giveup_pay");
                requestPayOrder();
            }

            @Override
            public void onCancel() {
                viewModel.trackPageEvent("ac_vip_giveup_leave");
            }
        });
        payFailDialog.setListener(new PayResultDialog.Listener() {
            @Override
            public void onConfirm() {
                payFailDialog.dismiss();
                viewModel.trackPageEvent("ac_vip_fail_pay");
                requestPayOrder();
            }

            @Override
            public void onCancel() {
                viewModel.trackPageEvent("ac_vip_fail_leave");
            }
        });
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first and leaves the activity only when there is no
        // history left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Must come before initWebView, which attaches this helper.
        immersionHelper = new StatusBarHelper(0);
        setupWindowFlags();

        initWebView();
        initListeners();

        String linkUrl = getIntent().getStringExtra("args_ai_link_url");
        entryType = getIntent().getStringExtra("args_entry_type");
        if (!TextUtils.isEmpty(linkUrl)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("entryType", entryType);
            this.linkUrl = linkUrl = UrlParams.buildUrl(linkUrl, params, true);

            JSHookAop.loadUrl(binding.webView, linkUrl);
            binding.webView.loadUrl(linkUrl);
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // Detaches the bridge and destroys the WebView before the base class tears down the
        // binding.
        if (binding != null && binding.webView != null) {
            binding.webView.removeJavascriptInterface("Android");
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Lets content draw behind a transparent navigation bar and clears the translucent flags that
     * would otherwise add scrims.
     */
    private void setupWindowFlags() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * WebView calls these methods on its own background thread, so each one hands its work to the
     * UI thread.
     */
    public class JsBridge {
        public JsBridge() {
        }

        @JavascriptInterface
        public void goPage(String data) {
            // Empty input is ignored, and so is malformed JSON, which is caught and dropped
            // without any message.
            if (TextUtils.isEmpty(data)) return;
            try {
                JSONObject jsonObject = new JSONObject(data);
                String linkType = jsonObject.has("jumpLinkType") ? jsonObject.getString("jumpLinkType") : null;
                String linkUrl = jsonObject.has("jumpLink") ? jsonObject.getString("jumpLink") : null;
                AdBanner adBanner = new AdBanner();
                // Maps the page's link type to a banner type: "in" gives 2 and also marks the
                // banner as non-full-screen, "out" gives 1, "deep_in_type" gives 3, and anything
                // else, missing included, gives 0. For example, {"jumpLinkType":"out"} yields link
                // type 1.
                if (TextUtils.equals(linkType, "in")) {
                    adBanner.setLinkType(2);
                    adBanner.setNonFullScreen(true);
                } else if (TextUtils.equals(linkType, "out")) {
                    adBanner.setLinkType(1);
                } else if (TextUtils.equals(linkType, "deep_in_type")) {
                    adBanner.setLinkType(3);
                } else {
                    adBanner.setLinkType(0);
                }
                adBanner.setJumpUrl(linkUrl);
                // The raw type string is also stored as the native page name, whichever branch was
                // taken.
                adBanner.setNativePage(linkType);
                runOnUiThread(() -> AdBannerNavigator.loadBannerDelayed(LotteryWebViewActivity.this, adBanner, entryType));
            } catch (JSONException e) {
            }
        }

        @JavascriptInterface
        public void goPaly(String data) {
            if (TextUtils.isEmpty(data)) return;
            try {
                JSONObject jsonObject = new JSONObject(data);
                // A missing key leaves the field null, and requestLottery then shows the payment
                // error.
                sku = jsonObject.has("sku") ? jsonObject.getString("sku") : null;
                prizeId = jsonObject.has("prizeId") ? jsonObject.getString("prizeId") : null;
                runOnUiThread(() -> requestLottery(sku));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Checks in order for an empty sku, no network and unavailable Play services, showing a tip
     * and stopping at the first failure. Only when all pass does it show progress and ask the view
     * model for a product id.
     */
    public final void requestLottery(String sku) {
        if (TextUtils.isEmpty(sku)) {
            TipViews.showTipText(getString(R.string.lotteryPayError));
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(R.string.networkError);
            return;
        }
        if (!PlayServicesUtil.isAvailable(this)) {
            TipViews.showTipText(getString(R.string.playServicesUnavailable));
            return;
        }

        showProgress();
        viewModel.requestText(this, sku, productId -> onLotteryResult(sku, productId));
    }

    /**
     * An empty product id ends the flow with the payment error, and no order is created.
     */
    public final void onLotteryResult(String sku, String productId) {
        if (!TextUtils.isEmpty(productId)) {
            viewModel.fetchPurchaseToken(this, pair -> onPayCheckResult(productId, sku, pair));
        } else {
            dismissLoading();
            TipViews.showTipText(getString(R.string.lotteryPayError));
        }
    }

    /**
     * pair.first is used as the purchase token and pair.second as the go-ahead flag; when the flag
     * is false the flow stops with the payment error.
     */
    public final void onPayCheckResult(String productId, String sku, Pair<String, Boolean> pair) {
        updateDialogMessage();
        if (pair.second) {
            createOrderAndPay(productId, sku, pair.first);
        } else {
            dismissLoading();
            TipViews.showTipText(getString(R.string.lotteryPayError));
        }
    }

    public final void createOrderAndPay(String skuId, String sku, String purchaseToken) {
        CreateOrderEntity order = new CreateOrderEntity();
        try {
            // If the id is not numeric, productId stays unset and the order is still sent.
            order.productId = Long.parseLong(skuId);
        } catch (NumberFormatException ignored) {
        }
        order.orderSource = 20;
        viewModel.createOrder(this, sku, purchaseToken, order, this::postPayResult);
    }

    /**
     * Moves the payment result onto the UI thread before any dialog is touched.
     */
    public final void postPayResult(int result) {
        runOnUiThread(() -> onPayResult(result));
    }

    public final void onPayResult(int result) {
        dismissLoading();
        // 0: paid, 1: payment failed, 2: payment abandoned
        switch (result) {
            case 0:
                confirmDialog.show();
                break;
            case 1:
                payFailDialog.show();
                break;
            case 2:
                repayDialog.show();
                break;
            default:
                break;
        }
        // The outcome is reported for every result code, but only 0 counts as success; for
        // example, 2 shows the repay dialog and reports failure.
        submitOrder(result == 0);
    }

    public final void requestPayOrder() {
        showProgress();
        // Reuses the sku stored by the last goPaly call instead of taking it from the page again.
        viewModel.requestText(this, sku, productId -> checkPayStatus(productId));
    }

    public final void checkPayStatus(String productId) {
        viewModel.fetchPurchaseToken(this, pair -> onOrderVerified(productId, pair));
    }

    public final void onOrderVerified(String productId, Pair<String, Boolean> pair) {
        updateDialogMessage();
        if (pair.second) {
            // With no valid pending order, this builds a new order just as createOrderAndPay does;
            // otherwise it relaunches payment on the existing order.
            if (viewModel.getOrderIfValid() == null) {
                CreateOrderEntity order = new CreateOrderEntity();
                try {
                    order.productId = Long.parseLong(productId);
                } catch (NumberFormatException ignored) {
                }
                order.orderSource = 20;
                viewModel.createOrder(this, sku, pair.first, order, this::postPayResult);
            } else {
                viewModel.launchGooglePay(viewModel.getOrderIfValid(), sku, this, pair.first, this::postPayResult);
            }
        } else {
            dismissLoading();
            TipViews.showTipText(getString(R.string.lotteryPayError));
        }
    }

    public final void showProgress() {
        // The view model's timeout in seconds is truncated to an int for the loading message.
        showLoadingMessage((int) viewModel.pollTimeoutSeconds);
    }

    public final void updateDialogMessage() {
        // The token-specific message appears only when a second purchase token exists and the
        // special mode is on; every other case falls back to the standard text.
        if (!TextUtils.isEmpty(viewModel.getPurchaseToken2()) && PrinterUtils.isSpecialOrSimulated()) {
            String message = getString(R.string.tokenPaySuccessMessage) + "\n" + getString(R.string.tokenPaySuccessHint);
            confirmDialog.setMessage(PrinterUtils.isSpecialOrSimulated() ? message : getString(R.string.paySuccessMessage));
        } else {
            confirmDialog.setMessage(getString(PrinterUtils.isSpecialOrSimulated() ? R.string.paySuccessMessageSpecial : R.string.paySuccessMessage));
        }
    }

    public final void submitOrder(boolean success) {
        // Removing "/#" lets Uri read a query that sits after a hash route: a link ending in
        // /#/draw?id=7 becomes /draw?id=7, which gives id "7".
        String orderId = Uri.parse(linkUrl.replace("/#", "")).getQueryParameter("id");
        // A user id of "" is sent when nobody is logged in.
        String uid = LoginUserStore.loadLoginUser() != null ? LoginUserStore.loadLoginUser().getUserId() : "";
        viewModel.verifyMiddleOrder(orderId, uid, prizeId, success, this, new LotteryResultConsumer(0));
    }

    /** The prize exchange's answer: the page itself shows the prize, so nothing is left to do here. */
    public static void consumeInteger(Integer result) {
    }

    public final void finishWithResult() {
        // RESULT_OK tells the launching screen that payment succeeded.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Each lifecycle override below calls QAPM timing or state hooks around the superclass call
     * without changing its behaviour.
     */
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
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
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
