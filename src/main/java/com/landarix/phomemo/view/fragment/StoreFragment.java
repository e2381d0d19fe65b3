/*
 * Shows a web store page inside a WebView and adds tracking query parameters to its URL.
 * onPreInflate takes the activity's MainViewModel and onAttach registers a back-press callback.
 * onViewCreated then sets up the WebView, observes the store URL and either loads the current
 * value or asks the view model for one. When the device is offline, a failed request or a failed
 * page load waits for the network to return and then retries. Back presses step through web
 * history only while the callback is enabled. Standalone instances also show a toolbar back button
 * that closes the activity.
 */
package com.landarix.phomemo.view.fragment;

import app.sensors.PageDataFactory;

import app.common.UrlParams;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.phomemo.R;
import com.landarix.phomemo.databinding.StoreFragmentBinding;
import com.landarix.phomemo.vm.MainViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

import app.printer3.PrinterManager;
import app.login.LoginUserStore;

import java.util.HashMap;

public class StoreFragment extends BaseHomeFragment<StoreFragmentBinding> implements ScreenTrackAction {
    public static final String STANDALONE_KEY = "standalone";

    /**
     * The last URL built by loadUrl, with tracking parameters added; reloadPage loads this field
     * again after the network returns.
     */
    public String url;
    public DefaultPager pager;
    /**
     * Created in onAttach and enabled only while the WebView has history to go back to; while it
     * is disabled, back presses go to the dispatcher's other handlers.
     */
    public OnBackPressedCallback backCallback;

    public MainViewModel viewModel;

    private void observeStoreUrl() {
        // The observer is tied to the view lifecycle, so each recreated view gets its own observer
        // and updates stop once the view is destroyed.
        viewModel.getStoreUrl().observe(getViewLifecycleOwner(), url -> {
            loadUrl(url);
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = binding.webView.getSettings();
        //支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置可以支持缩放
        settings.setSupportZoom(true);
        // Pages are always fetched from the network, so a load made while offline fails and
        // reaches onReceivedError.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 缩放操作
        settings.setBuiltInZoomControls(true); //设置支持缩放 true
        settings.setDisplayZoomControls(false); //隐藏原生zoom控件
        settings.setDomStorageEnabled(true); //设置可以使用localStorage
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        binding.webView.requestFocus();
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new QAPMWebViewClient(0) {
            // Makes one offline failure show the network-loss page and register a single reconnect
            // callback; only reloadPage resets it.
            private boolean errorHandled;

            private void reloadPage() {
                errorHandled = false;
                if (binding != null) {
                    WebView webView = binding.webView;
                    JSHookAop.loadUrl(webView, url);
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The callback can still fire after the fragment is detached, so pager and
                // backCallback are touched only while it is added.
                if (isAdded()) {
                    // A new page load clears any network-loss state the pager is showing.
                    pager.reset();
                    backCallback.setEnabled(binding.webView.canGoBack());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String altUrl = request.getUrl().toString();
                // Returning true cancels navigation to non-network schemes such as mailto; http
                // and https return false, so the WebView loads them itself.
                if (!URLUtil.isNetworkUrl(altUrl)) {
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (isAdded()) {
                    // Negative codes are WebViewClient's connection-level ERROR_ constants. They
                    // are handled only when the device is offline, so errors while online leave
                    // the page as it is.
                    if (error.getErrorCode() < 0 && !errorHandled) {
                        if (!NetworkUtil.isNetworkConnected()) {
                            this.errorHandled = true;
                            // Clearing history makes canGoBack false after the error page, which
                            // matches disabling the back callback.
                            view.clearHistory();
                            pager.showNetworkLoss();
                            backCallback.setEnabled(false);
                            // reload once the network is back
                            NetworkUtil.runOnNetworkCapabilityCallback(requireActivity(), StoreFragment.this, this::reloadPage);
                        }
                    }
                }

            }

        });


        // set default page ui
        pager = new DefaultPager(binding.webView);
        // The back button appears only for instances made by newStandaloneInstance.
        if (isStandalone()) {
            binding.toolbar.setShowBackBtn(true);
            binding.toolbar.setOnBackClickListener(view -> {
                onBackClick(view);
            });
        }
        binding.toolbar.setBackgroundColor(Color.WHITE);
        binding.toolbar.setTitleTextColor(requireContext().getColor(R.color.c_252739));
        if (isStandalone()) {
            binding.toolbar.setBtnBackColor(requireContext().getColor(R.color.c_252739));
        }
    }

    private void observeNetwork() {
        // The view model reports success or failure to onStoreUrlResult.
        viewModel.requestStoreUrl(this, success -> onStoreUrlResult(success));
    }

    public final void retryLoad() {
        // The reconnect callback may fire after the view is gone, so a retry runs only while a
        // view exists.
        if (getView() != null) {
            observeNetwork();
        }
    }

    public final void onStoreUrlResult(Boolean success) {
        // Retries only when the request failed and the device is offline; a failure while online
        // is not retried.
        if (!success && !NetworkUtil.isNetworkConnected()) {
            NetworkUtil.runOnNetworkCapabilityCallback(requireActivity(), this, this::retryLoad);
        }
    }

    private static final String EN_URL = "https://labelapp.example/collections/paper-for-printer";


    public final void loadUrl(String url) {
        // TextUtils.isEmpty also treats null as empty, so a missing URL falls back to EN_URL.
        if (TextUtils.isEmpty(url)) {
            url = EN_URL;
        }
        String buildUrl = url;
        // userId is null when no user is logged in.
        String userId = LoginUserStore.loadLoginUser() == null ? null : LoginUserStore.loadLoginUser().getUserId();

        HashMap<String, String> paramsMap = com.google.android.gms.ads.identifier.a_2.a("utm_source", "labelapp");
        paramsMap.put("utm_medium", PrinterManager.getInstance().getDeviceId());
        paramsMap.put("utm_term", userId);
        // For example, EN_URL becomes that address with utm_source, utm_medium (the printer device
        // id) and utm_term (the user id) added by UrlParams.buildUrl.
        buildUrl = UrlParams.buildUrl(buildUrl, paramsMap, false);

        // Stored before the binding check, so a later reload has the URL even if no view exists
        // yet.
        this.url = buildUrl;
        // binding is null before the view is created or after it is destroyed; then the URL is
        // only saved.
        if (binding != null) {
            WebView webView = binding.webView;
            JSHookAop.loadUrl(webView, buildUrl);
            webView.loadUrl(buildUrl);
        }
    }


    @Override
    public void onPreInflate() {
        super.onPreInflate();
        // The view model is scoped to the activity and fetched before inflation so onViewCreated
        // can use it.
        viewModel = getViewModelFromActivity(MainViewModel.class);
    }

    public static StoreFragment newStandaloneInstance() {
        StoreFragment storeFragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putBoolean(STANDALONE_KEY, true);
        storeFragment.setArguments(args);
        return storeFragment;
    }

    public final boolean isStandalone() {
        Bundle args = getArguments();
        // Missing arguments mean not standalone, for example when the fragment is built with the
        // plain constructor.
        return args != null && args.getBoolean(STANDALONE_KEY, false);
    }

    @Override
    public View getHeaderView() {
        return binding.toolbar;
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00009", "mall", "商城");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The fragment is the lifecycle owner, so the callback is removed when the fragment is
        // destroyed. It starts disabled until onPageStarted enables it.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        LocaleHelper.applyLocale(requireContext().getApplicationContext());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupWebView();
        observeStoreUrl();
        // A URL already held by the view model, as when the view is recreated, is loaded directly
        // without a new request.
        if (!TextUtils.isEmpty(this.viewModel.getStoreUrl().getValue())) {
            loadUrl(this.viewModel.getStoreUrl().getValue());
        } else {
            // no url yet, request it
            observeNetwork();
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // Finishing the activity suits standalone mode, the only mode in which the toolbar back
        // button is shown.
        requireActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
