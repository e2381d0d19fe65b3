/*
 * Shows a WebView with a URL field and go, clear and cancel buttons. `onViewCreated` configures
 * the WebView, wires the buttons and observes the view model's text zoom. From then on, the
 * WebViewClient keeps the view model's back/forward flags and the `loading` field in step with
 * page loads. The client treats `blankPageUrl` specially: starting or finishing that URL leaves
 * the loading state alone, and the page finished after it clears history. `findInActivity` returns
 * the activity's existing instance of this class, or else a new instance that is not attached.
 */
package app.web2;

import app.sensors.PageDataFactory;

import app.text.SimpleTextWatcher;

import app.ui.panel.FragmentStreams;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.web.databinding.WebpageBrowseFragmentBinding;
import com.landarix.web.vm.WebpageBrowseViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

/**
 * 网页浏览
 */
public class WebpageBrowseFragment extends BaseBindingFragment<WebpageBrowseFragmentBinding> implements ScreenTrackAction {

    /**
     * 取消的实现
     */
    public CancelClickListener cancelListener;
    /**
     * Assigned in `onPreInflate`; `observeTextZoom`, `resetWebView` and the WebViewClient
     * callbacks all read it.
     */
    public WebpageBrowseViewModel viewModel;
    /**
     * Set true when a non-blank page starts and false when a non-blank page finishes; `isLoading`
     * exposes it.
     */
    public boolean loading;

    public void setCancelListener(CancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onPreInflate() {
        viewModel = getViewModelFromActivity(WebpageBrowseViewModel.class);
    }

    public WebpageBrowseFragmentBinding getViewBinding() {
        return binding;
    }

    public void goBack() {
        binding.wvBrowse.goBack();
    }

    public void goForward() {
        binding.wvBrowse.goForward();
    }

    public boolean isLoading() {
        return loading;
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00082", "web_edit", "网页打印编辑页");
    }

    /**
     * 重置WebView：清空历史、表单与缓存，并加载空白内容
     */
    public void resetWebView() {
        // History, form data and cache are cleared first, and the back/forward flags are
        // republished afterwards, so anything bound to them reflects the emptied history.
        binding.wvBrowse.clearHistory();
        binding.wvBrowse.clearFormData();
        binding.wvBrowse.clearCache(true);
        viewModel.setCanGoBack(binding.wvBrowse.canGoBack());
        viewModel.setCanGoForward(binding.wvBrowse.canGoForward());
        WebView wv = binding.wvBrowse;
        // `JSHookAop` receives the same empty load before the WebView does, the same pairing
        // `navigateTo` uses for `loadUrl`.
        JSHookAop.loadData(wv, "", null, null);
        wv.loadData("", null, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The WebView is configured before the listeners are bound, so no URL can be submitted to
        // an unconfigured view.
        configureWebView();
        bindListeners();
        observeTextZoom();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        // 配置WebView
        WebSettings settings = binding.wvBrowse.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        // Pages are fetched from the network rather than from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setBlockNetworkImage(false);
        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.wvBrowse.setHorizontalScrollBarEnabled(false);
        binding.wvBrowse.setVerticalScrollBarEnabled(false);

        binding.wvBrowse.setWebChromeClient(new WebChromeClient());
        binding.wvBrowse.setWebViewClient(new QAPMWebViewClient(0) {
            // URL of the previously finished page; it stays null until the first page finishes.
            public String lastUrl;

            @Override
            public void onPageFinished(WebView view, String url) {
                // 上一页为空白页时清除历史记录
                if (TextUtils.equals(lastUrl, blankPageUrl)) {
                    // This makes the blank page, and everything before it, unreachable through
                    // `goBack` once the next page finishes.
                    view.clearHistory();
                }
                // A blank-page finish leaves the flags, the loading indicator and `loading`
                // untouched.
                if (!url.equals(blankPageUrl)) {
                    viewModel.setCanGoBack(view.canGoBack());
                    viewModel.setCanGoForward(view.canGoForward());
                    dismissLoading();
                    loading = false;
                }
                lastUrl = url;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!url.equals(blankPageUrl)) {
                    // Pages that reach this branch are the same ones whose finish calls
                    // `dismissLoading` in `onPageFinished`.
                    showEmptyState();
                    loading = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final String url = request.getUrl().toString();
                // 如果链接不是HTTP或HTTPS开头，让其他应用来处理
                if (URLUtil.isNetworkUrl(url)) {
                    // Returning false lets the WebView load http and https links itself.
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, the intent resolves only through its
                    // action, category and data, so a link cannot target a specific app component.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    // 无法打开时静默不处理
                }
                // True is returned even when no app could open the link, so the WebView never
                // tries to load a non-network scheme itself.
                return true;
            }
        });
    }

    private void bindListeners() {
        binding.etUrl.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Any editor action, whether an IME action or a key event, takes the same path as tapping
        // the search icon.
        binding.etUrl.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            binding.ivSearch.callOnClick();
            return true;
        });
        binding.ivSearch.setOnClickListener(this::onGoClick);
        binding.ivClear.setOnClickListener(this::onClearClick);
        binding.tvCancel.setOnClickListener(this::onCloseClick);
    }

    private void observeTextZoom() {
        viewModel.getTextZoom().observe(getViewLifecycleOwner(), this::applyTextZoom);
    }

    @SensorsDataInstrumented
    private void onGoClick(View v) {
        ClickUtil.handleClick(v);
        KeyboardUtils.hideKeyboard(binding.etUrl);
        navigateTo(binding.etUrl.getText().toString());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onClearClick(View v) {
        ClickUtil.handleClick(v);
        KeyboardUtils.hideKeyboard(binding.etUrl);
        // Setting null empties the field; the text watcher then sees length 0 and hides the clear
        // button.
        binding.etUrl.setText(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        ClickUtil.handleClick(v);
        KeyboardUtils.hideKeyboard(binding.etUrl);
        // Copied to a local so the null check and the call use the same listener.
        CancelClickListener cancelListener = this.cancelListener;
        if (cancelListener != null)
            cancelListener.onCancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void navigateTo(String url) {
        if (!URLUtil.isNetworkUrl(url) || !Patterns.WEB_URL.matcher(url).matches()) {
            String urlHttps = "https://" + url;
            if (Patterns.WEB_URL.matcher(urlHttps).matches()) {
                url = urlHttps;
            } else if (!TextUtils.isEmpty(url)) {
                url = "https://www.google.com/search?q=" + Uri.encode(url);
            } else {
                url = "https://www.google.com";
            }
        }
        binding.etUrl.setText(url);
        WebView wv = binding.wvBrowse;
        JSHookAop.loadUrl(wv, url);
        wv.loadUrl(url);
    }

    /**
     * Runs for each text zoom value the view model emits while the view's lifecycle is active;
     * `setTextZoom` takes a percentage, with 100 as normal size.
     */
    private void applyTextZoom(Integer textZoom) {
        binding.wvBrowse.getSettings().setTextZoom(textZoom);
    }

    /**
     * `orElse` builds a new instance on every call because its argument is evaluated eagerly. When
     * no match exists, that instance is returned without being added to the activity.
     */
    public static WebpageBrowseFragment findInActivity(FragmentActivity activity) {
        return (WebpageBrowseFragment) FragmentStreams.streamFragments(activity)
                .filter(new WebpageFragmentFilter(0))
                .map(new WebpageFragmentMapper(0))
                .findFirst()
                .orElse(new WebpageBrowseFragment());
    }

    public static boolean isWebpageFragment(Fragment it) {
        return it instanceof WebpageBrowseFragment;
    }

    public static WebpageBrowseFragment castFragment(Fragment it) {
        return (WebpageBrowseFragment) it;
    }

    /**
     * An HTML data URL with empty content; the WebViewClient compares page URLs to it with exact
     * equality.
     */
    public static final String blankPageUrl = "data:text/html,";

    /**
     * 取消点击事件的监听器
     */
    public interface CancelClickListener {
        /**
         * 点击关闭
         */
        void onCancel();
    }
}
