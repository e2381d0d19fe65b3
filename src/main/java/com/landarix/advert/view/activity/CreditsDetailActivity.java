/*
 * Credits-details page built on the base credits WebView. It maps environment names to URLs and
 * falls back to the production URL. It adds two page-callable methods: one opens the subscription
 * page for a result and one forwards analytics events. A successful subscription result sets
 * fromSubscribe, and the next onResume tells the page the account changed, waiting for the network
 * if offline. It also supplies screen-tracking page data that depends on the printer type.
 */
package com.landarix.advert.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.webview.util.JsonGetters;
import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.login.CreditHelper;
import androidx.annotation.Nullable;
import app.bridge.AsyncBridgeMethod;
import app.bridge.callback.BridgeCallback;
import log.Logger2;
import app.printer2.PrinterUtils;
import app.settings.AppResources;
import router.Navigator;
import app.image.TipViews;

import org.json.JSONObject;

@Route(path = "/Advert/CreditsDetail")
@QAPMInstrumented
public class CreditsDetailActivity extends BaseCreditsWebViewActivity implements ScreenTrackAction {

    public static final String LOG_TAG = "CreditsDetailActivity==";

    public static final String TEST_URL = "https://download-test.printshop.example/creditsPoints";
    public static final String PRE_URL = "https://download-pre.printshop.example/creditsPoints";
    public static final String PROD_URL = "https://download.printshop.example/creditsPoints";

    /**
     * Set by onActivityResult for request 1001 with RESULT_OK, and cleared by the next onResume,
     * which schedules the account refresh.
     */
    public boolean fromSubscribe = false;

    /**
     * Environments not listed here resolve to getDefaultUrl, which is PROD_URL.
     */
    @Override
    public void onPreCreate() {
        ENV_URLS.put("DEV", TEST_URL);
        ENV_URLS.put("TEZT", TEST_URL);
        ENV_URLS.put("UAT", PRE_URL);
        ENV_URLS.put("GooglePlay", PROD_URL);
    }

    @Override
    public String getDefaultTitle() {
        return getString(AppResources.string.credits_detail_title);
    }

    @Override
    public String getDefaultUrl() {
        return PROD_URL;
    }

    @Override
    public void registerJsBridge() {
        // The base methods are registered first; the two added here do not check isTargetPage.
        super.registerJsBridge();
        registerHandler("goSubscribe", new AsyncBridgeMethod<Object>() {
            @Override
            public void invokeAsync(@Nullable JSONObject jsonParam, @Nullable BridgeCallback<Object> callback) {
                Logger2.tag(LOG_TAG).log("GO_SUBSCRIBE: %s", jsonParam);
                if (jsonParam == null) {
                    return;
                }
                // For a special or simulated printer with a logged-in credit member, only a tip is
                // shown and no subscription page opens.
                if (PrinterUtils.isSpecialOrSimulated() && CreditHelper.isLoginCreditMember()) {
                    TipViews.showTipRes(AppResources.string.credit_member_subscribe_tip);
                    return;
                }

                // A missing "isUpgrade" reads as 0; {"isUpgrade":1} selects the upgrade entrance
                // label, and anything zero selects the top-banner label.
                Integer isUpgrade = JsonGetters.optInt(jsonParam, "isUpgrade", 0);

                CreateOrderEntity createOrderParam = new CreateOrderEntity();
                createOrderParam.entrance = isUpgrade != null && isUpgrade != 0 ? "升级" : "顶部横幅";
                createOrderParam.entryType = "积分明细页";
                // Request code 1001 is the one onActivityResult checks to mark a completed
                // subscription.
                Navigator.getInstance()
                        .build("/Advert/WebSubMember")
                        .withParcelable("createOrderParam", createOrderParam)
                        .navigation(CreditsDetailActivity.this, 1001);
            }
        });
        // An event is sent only when "eventName" is non-empty and "params" is an object; any
        // exception is logged instead of reaching the bridge.
        registerHandler("trackEvent", new AsyncBridgeMethod<Object>() {
            @Override
            public void invokeAsync(@Nullable JSONObject jsonParam, @Nullable BridgeCallback<Object> callback) {
                try {
                    Logger2.tag(LOG_TAG).log("TRACK_EVENT: %s", jsonParam);
                    if (jsonParam == null) {
                        return;
                    }
                    String eventName = JsonGetters.optString(jsonParam, "eventName", "");
                    JSONObject params = JsonGetters.optJSONObject(jsonParam, "params");
                    if (TextUtils.isEmpty(eventName) || params == null) {
                        return;
                    }
                    SensorsClient.trackEvent(eventName, params);
                } catch (Exception e) {
                    Logger2.tag(LOG_TAG).e(e);
                }
            }
        });
    }

    // Tells the H5 page that the account has changed.
    public final void executeRefreshJs() {
        Logger2.tag(LOG_TAG).log("executeJS");
        try {
            JSONObject advertObj = new JSONObject();
            final String reason = "accountUpdate";
            advertObj.put("reason", reason);
            // With reason "accountUpdate" this yields
            // javascript:QYBridge.dispatchEvent('H5AccountRefresh', {"reason":"accountUpdate"});
            String js = "javascript:QYBridge.dispatchEvent('H5AccountRefresh', " + advertObj + ");";
            binding.webView.executeJS(js, null);
        } catch (Exception e) {
            Logger2.INSTANCE.tag(LOG_TAG).e(e);
        }
    }

    /**
     * Skipped once the activity is finishing or destroyed; offline, the event is sent when the
     * network callback fires.
     */
    public final void refreshAccount() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (NetworkUtil.isConnected()) {
            executeRefreshJs();
        } else {
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::executeRefreshJs);
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        boolean isTattoo = PrinterUtils.isSpecialOrSimulated();
        PageData pageData = new PageData();
        pageData.setPageCode(isTattoo ? "ph00168" : "ph00167");
        pageData.setPageName(isTattoo ? "tattoo_credits_usage" : "credits_usage");
        pageData.setTitle(isTattoo ? "纹身积分明细页" : "积分明细页");
        pageData.setPageTitle(isTattoo ? "纹身积分明细页" : "积分明细页");
        return pageData;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count; a cancelled subscription leaves fromSubscribe unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            fromSubscribe = true;
        }
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (fromSubscribe) {
            // The flag is cleared before scheduling, so each successful subscription causes one
            // refresh, run 100 ms after resume.
            fromSubscribe = false;
            binding.webView.postDelayed(this::refreshAccount, 100L);
        }
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        // The base onCreate does all window, bridge and WebView setup; this override only adds
        // QAPM tracing around it.
        super.onCreate(savedInstanceState);
        QAPMAppInstrumentation.activityCreateEndIns();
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
