/*
 * Shows the privacy agreement in a WebView and reacts to calls the page makes back into the app.
 * The int extra under EXTRA_TYPE, read into pageType, chooses the toolbar title, the URL built by
 * buildAgreementUrl and the tracking data from getPageData. The page reaches the app through
 * JsBridge, registered as "Android". From there it can open PrivacyPolicyManagerActivity with a
 * title or show the revoke dialog, and rejecting in that dialog sends the app back to the splash
 * screen. onCreate must run initWebView before initDialogListeners, because the dialog is created
 * in the first and given its listener in the second.
 */
package com.landarix.setting.view.activity;

import app.support.ConfigStore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import app.api4.ApiManager;
import app.common.UrlParams;
import app.feedback.PageDataFiller;
import router.AppRouter;
import app.dialog3.PrivacyPolicyDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.AppEnvConfig;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.setting.databinding.PrivacyPolicyActivityBinding;
import com.landarix.webview.util.JsonGetters;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

import androidx.annotation.Nullable;

import res.ResourceIds;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import printer.sdk.PrinterPreferences;

/**
 * 隐私政策-WebView 载体
 */
@QAPMInstrumented
@Route(path = "/Setting/PrivacyPolicy")
public class PrivacyPolicyActivity extends BaseActivity<PrivacyPolicyActivityBinding> implements ScreenTrackAction {
    /**
     * Default host for the agreement, used when ApiManager.hostsMatch() is false.
     */
    public static final String PRIMARY_URL = "https://www.labelkit.example";
    /**
     * Replaces PRIMARY_URL when ApiManager.hostsMatch() is true.
     */
    public static final String BACKUP_URL = "https://www.labelkit-alt.example";
    /**
     * Path added for page type 0 unless the locale is simplified Chinese, which gets
     * AGREEMENT_PATH_ZH.
     */
    public static final String AGREEMENT_PATH_EN = "/about/download/labelkit_privacy_agreement";
    public static final String AGREEMENT_PATH_ZH = "/about/download/labelkit_privacy_agreement_zh";
    /**
     * Fixed link for page type 1 in the store environment tested in buildAgreementUrl; any other
     * environment uses TEST_AGREEMENT_URL.
     */
    public static final String GOOGLE_PLAY_AGREEMENT_URL = "https://downloadapp.labelkit.example/agreementprivacy";
    /**
     * Intent extra key for the page type; a missing extra reads as -1.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String TEST_AGREEMENT_URL = "https://downloadapp-test.labelkit.example/agreementprivacy";

    /**
     * Created in initWebView, so it is null until onCreate has run that step.
     */
    public PrivacyPolicyDialog privacyDialog;

    //页面类型
    public int pageType = -1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // PERF
        QAPMTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        // Default title; initWebView replaces it when the page type is 0.
        binding.toolbar.setTitle(ResourceIds.string.privacy_policy_agreement);
        initWebView();
        // Must follow initWebView, which creates privacyDialog.
        initDialogListeners();

        // PERF
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        //PERF
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());

        super.onResume();

        //PERF
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        //PERF
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());

        super.onRestart();

        //PERF
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        //PERF
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());

        super.onStart();

        //PERF
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        //PERF
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());

        super.onStop();
    }

    /**
     * 创建隐私政策页启动 intent
     */
    public static Intent createIntent(Context context, int type) {
        return new Intent(context, PrivacyPolicyActivity.class).putExtra(EXTRA_TYPE, type);
    }

    /**
     * 设置弹窗文案与回调
     */
    private void initDialogListeners() {
        privacyDialog.setListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
            @Override
            public void onAgree() {
                //无需处理
            }

            @Override
            public void onDisagree() {
                // Closes every other open activity, and goToSplash then finishes this one too,
                // leaving only the splash screen.
                ActivityStack.getInstance().finishAllExcept(PrivacyPolicyActivity.class);
                // Before the restart, the privacy dialog is flagged to show again and the selected
                // paper preference is reset to false.
                ConfigStore.putValue("showPrivacyPolicyDialog", Boolean.TRUE);
                PrinterPreferences.put(PrinterPreferences.getSelectedPaperKey(), Boolean.FALSE);
                goToSplash();
            }
        });
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        // Enabled from the start, so the system back action is always taken over and only finishes
        // the page, like the toolbar back button.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        //初始化提示弹窗
        privacyDialog = PrivacyPolicyDialog.newInstance(pageHelper(), true);
        // Read here, before buildAgreementUrl and getPageData, since both branch on it.
        pageType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        if (pageType == 0) {
            binding.toolbar.setTitle(ResourceIds.string.privacy_policy);
        }
        binding.webView.setWebViewClient(new QAPMWebViewClient(0) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Network (http/https) links load inside the WebView; for any other scheme this
                // returns true, so the WebView does not load it and nothing here opens it.
                return !URLUtil.isNetworkUrl(request.getUrl().toString());

            }
        });

        // Android 设备端提供一个 object 实例到 H5 端注入 js bridge
        binding.webView.addJavascriptInterface(new JsBridge(), "Android");

        String url = buildAgreementUrl();
        WebView webView = binding.webView;
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
    }

    /**
     * Chooses by pageType. A value of 1 gives a fixed link chosen by app environment. Any other
     * value gives PRIMARY_URL or BACKUP_URL, and only 0 adds a language path. For example,
     * pageType 0 with a simplified Chinese locale and hostsMatch() false yields PRIMARY_URL +
     * AGREEMENT_PATH_ZH, while -1 (no extra) yields the bare host. The platform parameter is added
     * in every case.
     */
    private String buildAgreementUrl() {
        StringBuilder sb = new StringBuilder();
        if (pageType == 1) {
            //GooglePlay协议都是走固定链接
            sb.append(TextUtils.equals(AppEnvConfig.getAppEnv(), "GooglePlay") ? GOOGLE_PLAY_AGREEMENT_URL : TEST_AGREEMENT_URL);
        } else {
            if (ApiManager.hostsMatch()) {
                sb.append(BACKUP_URL);
            } else {
                sb.append(PRIMARY_URL);
            }

            if (pageType == 0) {
                // Every locale other than Locale.SIMPLIFIED_CHINESE, traditional Chinese included,
                // gets the English path.
                if (LocaleHelper.getLocale() != Locale.SIMPLIFIED_CHINESE) {
                    sb.append(AGREEMENT_PATH_EN);
                } else {
                    sb.append(AGREEMENT_PATH_ZH);
                }
            }
        }
        //进行链接的平台拼接
        return appendPlatformParams(sb.toString());
    }

    /**
     * 进行链接的平台拼接
     *
     */
    public final String appendPlatformParams(String baseUrl) {
        // Adds one fixed platform parameter to whatever URL buildAgreementUrl produced;
        // UrlParams.buildUrl merges it into the URL.
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("platform", "Labelkit");
        return UrlParams.buildUrl(baseUrl, extraParams, true);
    }

    /**
     * 跳转到Splash 页面
     */
    public final void goToSplash() {
        // CLEAR_TOP together with SINGLE_TOP reuses an existing splash instance in the task and
        // removes the activities above it, instead of stacking a new one.
        AppRouter.getInstance()
                .build("/App/Splash")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
        // This page is finished on its own as well, so it does not stay behind the splash.
        finish();
    }

    public class JsBridge {
        /**
         * Bridge method
         * 前端跳转隐私设置页面
         */
        @JavascriptInterface
        public void goPrivacySettings(String data) {
            // Stays empty if data is empty, is not valid JSON or has no pageTitle; the manager
            // page still opens, with an empty title.
            String title = "";

            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject json = new JSONObject(data);
                    title = JsonGetters.optString(json, "pageTitle", "");
                } catch (JSONException ignored) {
                }
            }

            Intent intent = PrivacyPolicyManagerActivity.createIntent(PrivacyPolicyActivity.this, title);
            startActivity(intent);
        }

        /**
         * 撤回授权
         */
        @JavascriptInterface
        public void revokeAuth(String pageTitle) {
            onRevokeAuth();
        }
    }

    /**
     * Reached from the page's revoke call. The choice made in the dialog goes to the listener set
     * in initDialogListeners, where only disagreeing has an effect.
     */
    public void onRevokeAuth() {
        privacyDialog.showDialog();
    }

    @Nullable
    @Override
    public PageData getPageData() {
        PageData pageData = new PageData();
        // Page type 0 reports its own tracking entry; every other type, including -1 when no extra
        // was passed, reports the combined policy-and-agreement entry.
        if (pageType == 0) {
            PageDataFiller.fill(pageData, "ph00100", "privacy_policy", "隐私政策");
        } else {
            PageDataFiller.fill(pageData, "ph00078", "privacypolicy_agreement", "隐私政策与协议");
        }
        return pageData;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //PERF
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        return super.onKeyDown(keyCode, event);
    }
}
