/*
 * Main-page tab that shows the online store in a WebView under a title bar with its back icon
 * hidden. When a page starts loading, the DefaultPager overlay is hidden and the NetworkManager
 * callback flag is turned off. A load error with a negative code turns the flag back on and shows
 * network loss. The callback's onAvailable reloads the store URL on the UI thread. The callback is
 * registered in onViewCreated and unregistered in onDestroy. Back presses step through WebView
 * history and return false once there is nothing to go back to.
 */
package com.landarix.phomemo.ui.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.defaultpage.DefaultPager;
import com.landarix.phomemo.manager.NetworkManager;
import com.landarix.yxslib.widget.LollipopFixedWebView;

/**
 * 商城界面
 */

public class StoreFragment extends BaseMainPageFragment {

    private static final String STORE_URL = "https://shop.example";

    private View mVTitleBar;
    private DefaultPager defaultPager;
    private NetworkManager mNetworkManager;
    private LollipopFixedWebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(view);
        initNetworkManager();
        // Queued with post, so the load runs after initView and initNetworkManager have set up
        // defaultPager and mNetworkManager, which the WebViewClient callbacks use.
        mWebView.post(() -> mWebView.loadUrl(STORE_URL));


    }

    private void initView(View view) {
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
        mVTitleBar = view.findViewById(R.id.rl_title_bar);
        if (getParentFragment() instanceof MainFragment) {
            int height = ((MainFragment) getParentFragment()).mTitleBarHeight;
            if (height != 0) {
                setTitleBarHeight(height);
            }
        }
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(R.string.Key_Mall);
        mWebView = view.findViewById(R.id.wb);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        // LOAD_NO_CACHE makes every load go to the network, so an offline load reports an error
        // rather than showing cached pages.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.requestFocus();
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start turns the network callback's flag off, and only onReceivedError
                // turns it on again.
                mNetworkManager.setCallBackEnable(false);
                defaultPager.hide();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Negative values are WebViewClient ERROR_* codes for failures such as host
                // lookup, connect or timeout.
                if (errorCode < 0) {
                    mNetworkManager.setCallBackEnable(true);
                    defaultPager.showNetworkLoss();
                }
            }

        });
        // Created at the end of initView but before the posted loadUrl runs, so onPageStarted and
        // onReceivedError always find it set.
        defaultPager = new DefaultPager(mWebView);
    }

    private void initNetworkManager() {
        mNetworkManager = new NetworkManager(requireContext());
        mNetworkManager.registerNetworkCallback(new NetworkManager.NetWorkStateCallBack() {
            @Override
            protected void onAvailable() {
                // runOnUiThread is used because the WebView must be driven from the UI thread.
                requireActivity().runOnUiThread(() -> mWebView.loadUrl(STORE_URL));
            }
        });
    }

    @Override
    public void setTitleBarHeight(int height) {
        ViewGroup.LayoutParams params = mVTitleBar.getLayoutParams();
        params.height = height;
        mVTitleBar.setLayoutParams(params);
    }


    @Override
    public boolean onBackPressed() {
        // Consumes back while the WebView has history. Returning false lets the caller handle it.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initNetworkManager, so onAvailable cannot reload a
        // destroyed fragment's WebView.
        mNetworkManager.unregisterNetworkCallback();
    }

}
