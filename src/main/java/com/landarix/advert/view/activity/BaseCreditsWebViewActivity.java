/*
 * Abstract base for a credits web page whose URL depends on the app environment. Subclasses fill
 * ENV_URLS in onPreCreate and supply a fallback URL and title. onCreate runs a fixed order: window
 * styling, onPreCreate, bridge registration, then WebView setup and loading, then back handling.
 * The bridge methods answer the page with headers, user info and the token only while the current
 * page matches the target URL's host and scheme; pageUrl, written by the WebView client, carries
 * that state. The nested client drives a shared DefaultPager overlay (loading, network loss),
 * toggles the back callback, and reloads with limits once the network returns.
 */
package com.landarix.advert.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import com.landarix.advert.databinding.BaseCreditsWebViewActivityBinding;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basiclib.util.AppEnvConfig;
import com.landarix.basiclib.util.RequestParamUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.login.model.entity.User;
import com.landarix.webview.QYWebView;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.login.LoginUserStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.bridge.AsyncBridgeMethod;
import app.bridge.BridgeMethod;
import app.bridge.SyncBridgeMethod;
import app.bridge.callback.BridgeCallback;
import log.Logger2;
import app.navigation.ApiSigner;
import app.webbridge.AssetWebViewClient;

public abstract class BaseCreditsWebViewActivity extends BaseActivity<BaseCreditsWebViewActivityBinding> {

    /**
     * A page title equal to this, like an empty one, is replaced by getDefaultTitle in the
     * toolbar.
     */
    public static final String DEFAULT_TITLE = "PrintShop";
    /**
     * Static, so entries put by any subclass stay for the whole process and are shared by every
     * instance; keys are environment names from AppEnvConfig.
     */
    public static final Map<String, String> ENV_URLS = new HashMap<>();

    /**
     * Runs before the bridge and WebView are set up, so entries added to ENV_URLS here are seen by
     * getTargetUrl during the first load.
     */
    public void onPreCreate() {
    }

    public String getDefaultTitle() {
        return "";
    }

    public String getDefaultUrl() {
        return "";
    }

    /**
     * An environment with an ENV_URLS entry gets that URL; any other environment, or none
     * registered, gets getDefaultUrl.
     */
    public final String getTargetUrl() {
        String env = AppEnvConfig.getAppEnv();
        return ENV_URLS.getOrDefault(env, getDefaultUrl());
    }

    public final WebViewClient createWebViewClient() {
        return new CreditsWebViewClient(this);
    }

    /**
     * Last URL reported by onPageStarted; null until the first page starts, so bridge calls before
     * then get empty answers.
     */
    private volatile String pageUrl;

    private boolean isTargetPage() {
        String current = pageUrl;
        if (current == null) {
            return false;
        }
        Uri target = Uri.parse(getTargetUrl());
        Uri page = Uri.parse(current);
        return target.getHost() != null
                && target.getHost().equalsIgnoreCase(page.getHost())
                && target.getScheme() != null
                && target.getScheme().equalsIgnoreCase(page.getScheme());
    }

    @Override
    public void onCreate(@Nullable Bundle b) {
        super.onCreate(b);

        setupWindow();

        onPreCreate();

        // Registration precedes initWebView, so the methods exist before the page starts loading.
        registerJsBridge();

        initWebView();
        // Back handling is set up after the load has started; the client's page callbacks touch
        // backCallback, so it must be assigned before they run.
        initBackPressed();
    }

    public void registerJsBridge() {
        // Off the target page the page gets an empty object rather than the common request
        // headers.
        registerHandler("getHeaders", new SyncBridgeMethod<Object>() {

            @NonNull
            @Override
            public Object invoke(@Nullable JSONObject jsonParam) {
                if (!isTargetPage()) {
                    return new JSONObject();
                }
                return new JSONObject(RequestParamUtils.buildCommonHeaders());
            }
        });
        // Returns null when off the target page, when no user is logged in, or when reading the
        // user's fields by reflection fails.
        registerHandler("getUserInfo", new SyncBridgeMethod<Object>() {
            @Nullable
            @Override
            public Object invoke(@Nullable JSONObject jsonParam) {
                if (!isTargetPage()) {
                    return null;
                }
                User user = LoginUserStore.loadLoginUser();
                if (user == null) {
                    return null;
                }
                try {
                    Map<String, Object> map = RequestParamUtils.objectFieldsToMap(user);
                    return new JSONObject(map);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        });
        registerHandler("getToken", new SyncBridgeMethod<Object>() {
            @NonNull
            @Override
            public Object invoke(@Nullable JSONObject jsonParam) {
                if (!isTargetPage()) {
                    return new JSONObject();
                }
                String token = SpUtils.getString("Config", "token", null);
                Map<String, String> map = new LinkedHashMap<>();
                map.put("token", token);
                return new JSONObject(map);
            }
        });
        // The page reports it has rendered; the loading overlay is hidden 500 ms later through
        // dismissPager.
        registerHandler("onPageLoaded", new AsyncBridgeMethod<Object>() {
            @Override
            public void invokeAsync(@Nullable JSONObject jsonParam, @Nullable BridgeCallback<Object> callback) {
                Logger2.e("onPageLoaded: %s", jsonParam);
                binding.root.postDelayed(BaseCreditsWebViewActivity.this::dismissPager, 500L);
            }
        });
    }

    public final void setupWindow() {
        Window w = getWindow();
        // Together these lay out edge to edge: the window draws its own bar backgrounds, the
        // translucent flags are cleared, and the navigation bar is transparent.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        w.setNavigationBarColor(Color.TRANSPARENT);

        // setSystemUiVisibility replaces all existing UI flags, leaving only the
        // layout-behind-navigation flag.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * The callback routes system back through goBack, so back walks WebView history before
     * finishing.
     */
    private void initBackPressed() {
        // Disabled until a page has loaded; the WebView client toggles it.
        backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        };
        getOnBackPressedDispatcher().addCallback(backCallback);

        binding.toolbar.setOnBackClickListener(this::onBackClick);
    }

    /**
     * Set to canGoBack in onPageStarted, enabled in onPageFinished and disabled on network loss;
     * while disabled, system back falls through to the dispatcher's default handling.
     */
    public OnBackPressedCallback backCallback;

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        ClickUtil.onViewClicked(v);
        goBack();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shared by the toolbar button and the back callback: one history step if possible, otherwise
     * the activity finishes.
     */
    @Override
    public void goBack() {
        QYWebView webView = binding.webView;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Overlay over the WebView showing loading or network-loss states; reset hides them.
     */
    public DefaultPager pager;

    private void initWebView() {
        SystemBarUtils.setTransparentStatusBar(this);
        SystemBarUtils.setStatusBarColor(this, 0);
        SystemBarUtils.setLightStatusBar(this);

        pager = new DefaultPager(binding.webView);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // For example, a title of "" or "PrintShop", or any title while offline, shows
                // getDefaultTitle; "My Points" while online shows as is.
                if (TextUtils.isEmpty(title) || DEFAULT_TITLE.equals(title) || !NetworkUtil.isConnected()) {
                    binding.toolbar.setTitle(getDefaultTitle());
                } else {
                    binding.toolbar.setTitle(title);
                }
            }
        });
        // The credits client is wrapped by an AssetWebViewClient, so page events pass through that
        // wrapper.
        binding.webView.setWebViewClient(new AssetWebViewClient(this, new CreditsWebViewClient(this)));

        WebSettings settings = binding.webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The URL is signed before loading; isTargetPage still matches since signing is checked
        // only by host and scheme.
        String url = ApiSigner.buildSignedUrl(getTargetUrl());
        QYWebView webView = binding.webView;
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
        Logger2.e("load mLoadLinkUrl: %s", url);
    }

    /**
     * Names registered here become methods the page's JavaScript can call on the QYWebView;
     * subclasses add their own by overriding registerJsBridge and calling this.
     */
    public void registerHandler(String domain, BridgeMethod<Object> handler) {
        binding.webView.registerMethod(domain, handler);
    }

    /**
     * Runs from a delayed post, so the activity may already be finishing or destroyed; the pager
     * is left alone then.
     */
    public final void dismissPager() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        pager.reset();
    }

    /**
     * Keeps per-page load state: retry count, last reload time, whether the network-loss page is
     * showing, and whether a load is in progress.
     */
    @QAPMInstrumented
    public static class CreditsWebViewClient extends QAPMWebViewClient {

        public static final int MAX_RETRIES = 5;

        private final BaseCreditsWebViewActivity activity;

        /**
         * Reset to 0 by each onPageFinished that passes the throttle.
         */
        public int retryCount;
        public long lastReloadTime;

        /**
         * Stops the network-loss page and network callback from being set up again until
         * retryReload clears it.
         */
        public boolean errorShown;
        /**
         * True from onPageStarted until an unthrottled onPageFinished; retryReload skips while it
         * is set.
         */
        public boolean loading;

        public CreditsWebViewClient(BaseCreditsWebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Negative codes are the WebViewClient ERROR_* values for connection-level failures;
            // other errors only hide the overlay.
            if (error.getErrorCode() < 0) {
                if (!errorShown && !NetworkUtil.isConnected()) {
                    errorShown = true;
                    // With history cleared canGoBack is false, and the back callback is disabled,
                    // so system back uses default handling on the loss page.
                    view.clearHistory();
                    activity.pager.showNetworkLoss();
                    activity.backCallback.setEnabled(false);
                    // When network capability returns, the callback calls retryReload.
                    NetworkUtil.runOnNetworkCapabilityCallback(activity, activity, this::retryReload);
                } else {
                    activity.pager.reset();
                }
            } else {
                activity.pager.reset();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded first so bridge checks made while the new page loads see its URL.
            activity.pageUrl = url;
            super.onPageStarted(view, url, favicon);
            activity.pager.showLoading();
            // Back is intercepted only when there is history; on the first page system back uses
            // default handling.
            activity.backCallback.setEnabled(activity.binding.webView.canGoBack());
            loading = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Enabled before the throttle check, so even a throttled finish enables back handling.
            activity.backCallback.setEnabled(true);
            // Ignore finish events that arrive within 50 ms of the previous one.
            if (ActionThrottle.isThrottledWithin(50L)) {
                return;
            }
            super.onPageFinished(view, url);
            loading = false;
            retryCount = 0;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every request is left to load inside the WebView, whatever its scheme.
            return false;
        }

        // Reloads once the network is back, at most MAX_RETRIES times and at most every 3 seconds.
        private void retryReload() {
            // Cleared before the checks, so a later error can show the loss page again even when
            // this reload is skipped. For example, a reload at 10000 ms followed by a callback at
            // 11500 ms is skipped since 1500 < 3000; after five reloads without a finished page,
            // further callbacks are skipped.
            errorShown = false;
            long now = System.currentTimeMillis();
            if (now - lastReloadTime < 3000L || !NetworkUtil.isConnected() || loading || retryCount >= MAX_RETRIES) {
                return;
            }
            retryCount++;
            lastReloadTime = now;
            // binding may be null by the time the network callback fires, so the reload is skipped
            // then.
            if (activity.binding != null) {
                activity.binding.webView.reload();
            }
        }
    }
}
