/*
 * Shows an AI image web page in a full-screen WebView and lets the page call back into the app
 * through a JavaScript object named Android. Through it the page can download, edit or print a
 * generated image, open the AI image screen, or hide the toolbar during a preview. onCreate builds
 * the helpers and configures the WebView and back handling before it loads the URL from the
 * intent, because the web client callbacks use the pager and back callback created in those steps.
 * Printing runs from printAIGCImg through printImageUrl and ImageLoader into showPrintPreview,
 * which hands setFullScreen to the preview flow. Back presses step back through the page history
 * before they leave the screen.
 */
package com.landarix.image.ai.webview.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.image.ai.webview.vm.AIWebViewPagePrintViewModel;
import com.landarix.image.ai.webview.vm.AIWebViewPrintViewModel;
import com.landarix.image.databinding.AiWebViewActivityBinding;
import com.landarix.printer.print.vm.PrintViewModel;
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

import java.io.File;
import java.util.HashMap;

import app.print.PrintFlowHelper;
import app.image.ImageLoader;
import app.image.TipViews;
import app.config4.AppResources;
import app.common.UrlParams;
import paper.policy.PaperManager;
import google.StatusBarHelper;

@QAPMInstrumented
@Route(path = "/Image/Ai/WebView")
public class AIWebViewActivity extends BaseActivity<AiWebViewActivityBinding> {

    /**
     * Moves bridge calls, which WebView runs off the main thread, onto the UI thread. Its pending
     * posts are cleared in onDestroy.
     */
    public Handler mainHandler;
    public StatusBarHelper statusBarHelper;
    /**
     * Stored so that reloadPage can load the same address after the network returns.
     */
    public String webUrl;
    public DefaultPager pager;
    /**
     * Starts disabled. onPageStarted enables it only while the WebView has history to go back to.
     */
    public OnBackPressedCallback backCallback;
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    public ThemePermissionHelper permissionHelper;
    public AIWebViewPrintViewModel printViewModel;
    public AIWebViewPagePrintViewModel pagePrintViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        //小于13的版本申请本地存储权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above this stays null and is still passed to the download flow.
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        //主线程Handler
        mainHandler = new Handler(Looper.getMainLooper());
        //状态栏统一图标处理
        statusBarHelper = new StatusBarHelper(0);
        //开启全屏模式
        setFullScreen(true);
        //配置webView，主要是和前端交互
        initWebView();
        //配置返回导航
        initBackNavigation();
        // 拼接入口类型参数后加载AI页面地址
        Intent intent = getIntent();
        // If this extra is empty, nothing is loaded and webUrl stays null.
        String baseUrl = intent.getStringExtra("args_ai_link_url");
        String entryType = intent.getStringExtra("args_entry_type");
        if (!TextUtils.isEmpty(baseUrl)) {
            // entryType is added through UrlParams and can be null when the extra is missing.
            HashMap<String, String> extras = new HashMap<>();
            extras.put("entryType", entryType);
            webUrl = UrlParams.buildUrl(baseUrl,extras,true);
            JSHookAop.loadUrl(binding.webView, webUrl);
            binding.webView.loadUrl(webUrl);
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }
    /**
     * 处理返回导航逻辑
     */
    private void initBackNavigation() {
        // The toolbar back button goes through onBackPressed, which steps back in the page first.
        binding.toolbar.setOnBackClickListener(v -> onBackClick(v));
        // WebView可后退时拦截返回键，先在网页内后退
        this.getOnBackPressedDispatcher().addCallback(backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                // The callback is enabled only when canGoBack was true at page start, so this goes
                // back one page inside the WebView.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                }
            }
        });

    }

    /**
     * 配置WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        binding.toolbar.setBackgroundColor(Color.TRANSPARENT);
        binding.toolbar.setBtnBackColor(Color.WHITE);
        //状态栏颜色管控
        statusBarHelper.attach(this);
        // 设置状态栏颜色为透明
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        // 设置底部导航栏背景颜色透明
        SystemBarUtils.setNavigationBarColor2(this, Color.TRANSPARENT);
        // 状态栏图标颜色为白色
        SystemBarUtils.disableLightBars(this);
        pager = new DefaultPager(binding.webView);
        // Exposed to the page as window.Android. JsBridge methods run on a WebView background
        // thread, not on the UI thread.
        binding.webView.addJavascriptInterface(new JsBridge(), "Android");
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);//网页与JS交互
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setSupportZoom(true);//支持变焦
        // Every load goes to the network, so reloadPage always fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);//开启DOM存储
        settings.setUseWideViewPort(true);//网页自适应
        settings.setLoadWithOverviewMode(true);
        binding.webView.requestFocus();
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new QAPMWebViewClient(0) {
            // 是否已处理过断网加载错误
            private boolean errorReported;
            private void reloadPage() {
                errorReported = false;
                if (binding != null) {
                    JSHookAop.loadUrl(binding.webView, webUrl);
                    binding.webView.loadUrl(webUrl);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pager.showLoading();
                // Checked again on each page start, so system back is intercepted only when there
                // is page history; otherwise it leaves the screen.
                backCallback.setEnabled(binding.webView.canGoBack());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears the loading state shown in onPageStarted.
                pager.reset();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                //无网络导致加载错误时，重置history，禁用返回拦截，网络恢复后重新加载
                if (error.getErrorCode() < 0 && !errorReported && !NetworkUtil.isNetworkConnected()) {
                    errorReported = true;
                    // History is cleared so that back leaves the screen instead of returning to a
                    // failed page.
                    view.clearHistory();
                    backCallback.setEnabled(false);
                    NetworkUtil.runOnNetworkCapabilityCallback(AIWebViewActivity.this, AIWebViewActivity.this, () -> reloadPage());
                } else {
                    pager.reset();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only http and https URLs load inside the WebView. For any other scheme, such as
                // tel:123, this returns true, which cancels the load, and nothing else here
                // handles it.
                return !URLUtil.isNetworkUrl(request.getUrl().toString());
            }
        });
    }

    /**
     * 自定义头部的退出逻辑
     * @param v 控件
     */
    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        // The click is tracked after the back action has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void printImageUrl(String imgUrl) {
        // 下载之后打印预览逻辑
        ImageLoader.loadFile(AIWebViewActivity.this, imgUrl, AIWebViewActivity.this::showPrintPreview);
    }

    public final void showPrintPreview(File file) {
        if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {
            // PaperManager decides which print view model drives the preview: the page one when
            // the type is allowed, otherwise the plain one.
            PrintViewModel viewModel=PaperManager.isTypeAllowed()?pagePrintViewModel:printViewModel;
            // Passes false here, and setFullScreen as a callback so the preview flow can switch
            // the full-screen layout.
            PrintFlowHelper.showPrintPreview(this, viewModel, false, file.getAbsolutePath(), AIWebViewActivity.this::setFullScreen);
        } else {
            TipViews.showTipRes(AppResources.ErrorMessages.operationFailed);
        }
    }

    public final void setFullScreen(boolean isFullScreen) {
        final Window window = getWindow();
        // With true, the window draws behind transparent status and navigation bars, and content
        // is laid out under both.
        if (isFullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // false only resets the system UI flags; the window flags and transparent bar colours
            // set by true remain.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
    @Override
    public void onBackPressed() {
        // The same check as the back callback, so the toolbar button also steps back inside the
        // page first.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The JS interface is removed and the WebView destroyed before super.onDestroy, while
        // binding is still set.
        if (binding != null && binding.webView != null) {
            binding.webView.removeJavascriptInterface("Android"); // 清理 JS 接口
            binding.webView.removeAllViews();
            binding.webView.destroy();                           // 销毁 WebView
        }
        super.onDestroy();
        // Drops any toolbar change that handlePreview posted but that has not run yet, so it
        // cannot run after teardown.
        mainHandler.removeCallbacksAndMessages(null);
        disposables.dispose();
    }

    @Override
    public void initParams() {
        pagePrintViewModel=getViewModel(AIWebViewPagePrintViewModel.class);
        printViewModel=getViewModel(AIWebViewPrintViewModel.class);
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

    public class JsBridge {
        /**
         * 下载AI生成图片
         * @param imgUrl 图片地址
         */
        @JavascriptInterface
        public void downAIGCImg(String imgUrl) {
            // Returns early while ActionThrottle reports a throttled call, so repeated calls from
            // the page in that window are dropped.
            if(ActionThrottle.isThrottled()){return;}
            if (!TextUtils.isEmpty(imgUrl)) {
                // Passes the activity's disposables, which onDestroy disposes.
                PrintFlowHelper.requestStoragePermission(AIWebViewActivity.this, imgUrl, disposables,permissionHelper);
            } else {
                TipViews.showTipRes(AppResources.ErrorMessages.operationFailed);
            }
        }

        /**
         * 编辑AI生成图片
         * @param imgUrl 图片地址
         */
        @JavascriptInterface
        public void editAIGCImg(String imgUrl) {
            if(ActionThrottle.isThrottled()){return;}
            if (!TextUtils.isEmpty(imgUrl)) {
                // Passes false here, while the outside-link screen passes true.
                PrintFlowHelper.prepareFile(AIWebViewActivity.this, imgUrl, false);
            } else {
                TipViews.showTipRes(AppResources.ErrorMessages.operationFailed);
            }
        }

        /**
         * 打印AI生成图片
         * @param imgUrl 图片地址
         */
        @JavascriptInterface
        public void printAIGCImg(String imgUrl) {
            if(ActionThrottle.isThrottled()){return;}
            if (!TextUtils.isEmpty(imgUrl)) {
                printImageUrl(imgUrl);
            } else {
                TipViews.showTipRes(AppResources.ErrorMessages.operationFailed);
            }
        }

        /**
         * 跳转AI生图页面并关闭当前页
         */
        @JavascriptInterface
        public void goAIGC() {
            if(ActionThrottle.isThrottled()){return;}
            PrintFlowHelper.openWelnoTia(false);
            // This screen closes after the AI image screen has been requested.
            finish();
        }

        /**
         * 预览打开时隐藏标题栏，关闭时显示
         */
        @JavascriptInterface
        public void handlePreview(boolean isOpen) {
            // Posted to the main thread because this method runs on a WebView thread and views
            // must change on the UI thread. The 100 ms delayed post is removed in onDestroy if it
            // is still pending.
            mainHandler.postDelayed(() -> binding.toolbar.setVisibility(isOpen ? View.GONE : View.VISIBLE), 100);
        }
    }
}
