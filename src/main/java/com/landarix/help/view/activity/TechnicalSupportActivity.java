/*
 * Hosts the support self-check web page and connects it to native features. onCreate builds a
 * timestamped URL and loads it through a ReloadWebViewClient, which shares defaultPager, the
 * toolbar and backPressedCallback with this activity. It then registers JavaScript bridge handlers
 * that the page calls to navigate, read headers, printer and screen data, and open dialogs. The
 * end-of-support dialogs form a chain: solvedDialog leads to feedbackSender on yes or to
 * feedbackDialog on no, and feedbackDialog opens the feedback page or online chat. userInfo holds
 * the printer read at creation and is refreshed when the connect guide reports a connection.
 */
package com.landarix.help.view.activity;

import app.sensors.PageDataFactory;

import guide.ConnectGuideDialog;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.util.AppEnvConfig;
import com.landarix.basiclib.util.BitmapUtils;
import com.landarix.basiclib.util.RequestParamUtils;
import com.landarix.basicres.databinding.ThemeDialogBinding;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.help.databinding.TechnicalSupportActivityBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.PageData;
import com.landarix.webview.util.JsonGetters;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import analytics2.Analytics;

import app.base2.MessageResources;

import app.bridge.BridgeMethod;
import app.bridge.SyncBridgeMethod;

import app.dialog4.BaseDialogFragment;
import app.dialog4.MessageDialog;

import app.navigation.AdBannerNavigator;

import app.printer2.DeviceInfoBuilder;
import app.printer2.PrinterUtils;

import app.printer3.PrinterManager;

import app.rating.NotResolveDialog;
import app.rating.ResolveEnquireDialog;

import router.AppRouter;

import theme.ThemeResources;

import app.webbridge.AssetWebViewClient;

import app.lansatro.LansaTroHelper;

import bluetooth2.BluetoothPermissionHelper;

import dialog2.PrintSatisfactionDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import logreport.TechnicalSupportSatisfactionEntity;

import org.json.JSONObject;

import printer3.BasePrinter;

@Route(path = "/Help/technicalSupport")
@QAPMInstrumented
public class TechnicalSupportActivity extends BaseActivity<TechnicalSupportActivityBinding> implements ScreenTrackAction {
    public static final String TEST_SELF_CHECK_URL = "https://test.helpdesk.example/self-check/";
    public static final String SELF_CHECK_URL = "https://app.helpdesk.example/self-check/";

    /**
     * Asks whether the problem was solved; it is shown after questionResolveEnquire stores the
     * feedback draft.
     */
    public ResolveEnquireDialog solvedDialog;
    public NotResolveDialog feedbackDialog;
    public PrintSatisfactionDialog feedbackSender;//意见反馈
    public ConnectGuideDialog onlineChatPage;
    /**
     * Checks Bluetooth readiness before the connect guide is shown.
     */
    public BluetoothPermissionHelper loginChecker;
    /**
     * Swaps loading and offline pages over the WebView; ReloadWebViewClient calls it on each load
     * event.
     */
    public DefaultPager defaultPager;
    /**
     * Starts disabled; ReloadWebViewClient enables it when a page finishes and disables it when
     * the offline page is shown.
     */
    public OnBackPressedCallback backPressedCallback;// 返回事件拦截
    /**
     * Printer captured in onCreate and refreshed by refreshUserInfo; showPaperStatusDialog and
     * submitFeedbackRecord read it, while buildDeviceInfo fetches the current printer itself.
     */
    public BasePrinter userInfo;
    public String selfCheckUrl;
    /**
     * Kept so that showPaperStatusDialog can skip opening a second copy while one is showing.
     */
    public BaseDialogFragment<ThemeDialogBinding> paperStatusDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        userInfo = PrinterManager.getCurrentPrinter();
        loginChecker = new BluetoothPermissionHelper(this);
        // Built before initWebView, which loads it right away.
        selfCheckUrl = buildSelfCheckUrl();
        initWebView();
        initBackPressHandler();
        registerJsBridgeHandlers();
        initDialogs();
        getOnBackPressedDispatcher().addCallback(this,new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                // Registered disabled, so back reaches backPressedCallback and the web history.
            }
        });
        QAPMAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.webView.clearHistory();
        binding.webView.release();
    }

    private void initWebView() {
        SystemBarUtils.disableLightBars(this);
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.enableLightBars(this);
        // Created before the client is attached, since ReloadWebViewClient calls defaultPager as
        // soon as loading starts.
        defaultPager = new DefaultPager(binding.webView);
        binding.webView.setWebViewClient(new AssetWebViewClient(this, new ReloadWebViewClient(this)));
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy even if it has expired; the _time
        // parameter from buildSelfCheckUrl gives the page URL a new value on each creation, so the
        // page itself is not matched to an older cache entry.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        binding.webView.setWebChromeClient(new CustomViewChromeClient());
        JSHookAop.loadUrl(binding.webView, selfCheckUrl);
        binding.webView.loadUrl(selfCheckUrl);
    }

    private String buildSelfCheckUrl() {
        // Only the GooglePlay and UAT environments use SELF_CHECK_URL; any other value, null
        // included, falls back to TEST_SELF_CHECK_URL. The result is the base URL followed by
        // ?_time= and the current milliseconds.
        boolean isProduct = Arrays.asList("GooglePlay","UAT").contains(AppEnvConfig.getAppEnv());
        return (isProduct ? SELF_CHECK_URL : TEST_SELF_CHECK_URL)+
                "?" +
                "_time=" +
                System.currentTimeMillis();
    }

    private WebViewClient createWebViewClient() {
        return new ReloadWebViewClient(this);
    }

    private void initDialogs() {
        // The listeners below use feedbackSender and feedbackDialog, which are assigned later in
        // this method; this works because the listeners only run once a dialog is answered.
        solvedDialog = ResolveEnquireDialog.show(pageHelper());
        solvedDialog.setListener(new ResolveEnquireDialog.ResolveEnquireListener(){

            @Override
            public void onYes() {
                feedbackSender.showIfNotShown();
                trackElementClick("ph00133", "tech_support_end", "\u6280\u672f\u652f\u6301\u7ed3\u675f\u9875", "", "", "solved", "\u95ee\u9898\u5df2\u89e3\u51b3");
            }

            @Override
            public void onNo() {
                feedbackDialog.showIfNotShown();
                trackElementClick("ph00133", "tech_support_end", "\u6280\u672f\u652f\u6301\u7ed3\u675f\u9875", "", "", "unsolved", "\u95ee\u9898\u672a\u89e3\u51b3");
            }
        });
        feedbackDialog = NotResolveDialog.show(pageHelper());
        feedbackDialog.setListener(new NotResolveDialog.NotResolveListener(){
            @Override
            public void onSubmit() {
                openFeedback();
                trackElementClick("ph00133", "tech_support_end", "\u6280\u672f\u652f\u6301\u7ed3\u675f\u9875", "", "", "feeback", "\u610f\u89c1\u53cd\u9988");
            }

            @Override
            public void onSkip() {
                openOnlineChat();
                trackElementClick("ph00133", "tech_support_end", "\u6280\u672f\u652f\u6301\u7ed3\u675f\u9875", "", "", "online", "\u5728\u7ebf\u5ba2\u670d");
            }
        });
        feedbackSender = PrintSatisfactionDialog.newInstanceWithMode(pageHelper(), true);
        onlineChatPage = ConnectGuideDialog.newInstance(pageHelper(), false);
        // After the guide reports a connection, userInfo is read again so that later paper checks
        // and feedback drafts describe the newly connected printer.
        onlineChatPage.setConnectedListener(() -> refreshUserInfo());
    }

    private void initBackPressHandler() {
        // 注册返回事件拦截
        getOnBackPressedDispatcher().addCallback(backPressedCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                }
            }
        });
    }

    private void registerJsBridgeHandlers() {
        // Each handler returns a JSONObject to the page, which is empty when there is nothing to
        // report.
        registerJsHandler("jumpPage", new SyncBridgeMethod<Object>(0) {
            @Override
            public Object invoke(@Nullable JSONObject jsonObject) {
                if(jsonObject!=null){
                    String jumpType = JsonGetters.optString(jsonObject,"jumpType",null);
                    String nativePage =JsonGetters.JsonReader.optString(jsonObject,"nativePage",null);
                    String pageUrl =JsonGetters.JsonReader.optString(jsonObject,"pageUrl",null);
                    String pageTitle =JsonGetters.JsonReader.optString(jsonObject,"pageTitle",null);
                    // A jumpType of "0" sends the nativePage code through handleNavigation and "1"
                    // opens pageUrl; any other value, or a missing type, does nothing.
                    if(TextUtils.equals(jumpType, "0")){ //原生跳转
                        handleNavigation(nativePage);
                    }else if(TextUtils.equals(jumpType, "1")){ //web 页面跳转
                        openLink(pageUrl,pageTitle);
                    }
                }
                return new JSONObject();
            }
        });
        registerJsHandler("getCustomHeader", new SyncBridgeMethod<Object>(0) {
            @NonNull
            @Override
            public Object invoke(@Nullable JSONObject jsonObject) {
                // Returns the map from RequestParamUtils.buildCommonHeaders as a JSON object.
                return new JSONObject(RequestParamUtils.buildCommonHeaders());
            }
        });
        registerJsHandler("checkPaperStatus", new SyncBridgeMethod<Object>(0) {
            @NonNull
            @Override
            public Object invoke(@Nullable JSONObject jsonObject) {
                showPaperStatusDialog();
                return new JSONObject();
            }
        });
        registerJsHandler("getPrinterInfo", new SyncBridgeMethod<Object>(0) {
            @NonNull
            @Override
            public Object invoke(@Nullable JSONObject jsonObject) {
                return new JSONObject(buildDeviceInfo());
            }
        });

        registerJsHandler("questionResolveEnquire", new SyncBridgeMethod<Object>(0) {
            @NonNull
            @Override
            public Object invoke(@Nullable JSONObject jsonObject) {
                if (jsonObject != null) {
                    String serverId = JsonGetters.optString(jsonObject, "serverId", null);
                    String serverName = JsonGetters.JsonReader.optString(jsonObject, "serverName", null);
                    // Stores the feedback draft and opens solvedDialog; without a payload neither
                    // happens, yet the completion click below is still tracked.
                    submitFeedbackWithServer(serverId, serverName);
                }
                trackElementClick("ph00133", "tech_support_end", "\u6280\u672f\u652f\u6301\u7ed3\u675f\u9875", "", "", "complete", "\u5b8c\u6210");
                return new JSONObject();
            }
        });
        registerJsHandler("connectGuide", new SyncBridgeMethod<Object>(0) {
            @NonNull
            @Override
            public Object invoke(@Nullable JSONObject jsonObject) {
                // Starts the Bluetooth check or the guide, and returns the same top margin as
                // getScreenMargin.
                connectOnlineGuide();
                return new JSONObject(buildScreenMargin());
            }
        });
        registerJsHandler("getScreenMargin", new SyncBridgeMethod<Object>(0) {
            @NonNull
            @Override
            public Object invoke(@Nullable JSONObject jsonObject) {
                return new JSONObject(buildScreenMargin());
            }
        });
        registerJsHandler("intoService", new SyncBridgeMethod<Object>(0) {
            @NonNull
            @Override
            public Object invoke(@Nullable JSONObject jsonObject) {
                if (jsonObject != null) {
                    String serverId = JsonGetters.optString(jsonObject, "serverId", null);
                    String serverName = JsonGetters.JsonReader.optString(jsonObject, "serverName", null);
                    // Only records a click with the service id and name; no native action follows,
                    // and a null payload records nothing.
                    trackElementClick("ph00132", "tech_support", "\u6280\u672f\u652f\u6301",
                            "button", serverId, "", serverName);
                }
                return new JSONObject();
            }
        });
        registerJsHandler("headerReady", new SyncBridgeMethod<Object>(0) {
            @NonNull
            @Override
            public Object invoke(@Nullable JSONObject jsonObject) {
                // runOnUiThread runs the change at once when already on the main thread and posts
                // it otherwise, since views may only be changed on that thread.
                runOnUiThread(this::hideHeaderBar);
                return new JSONObject(buildScreenMargin());
            }

            private void hideHeaderBar() {
                binding.toolbar.setVisibility(View.GONE);
            }
        });

    }

    public final Map<String, Object> buildScreenMargin() {
        HashMap<String, Object> rel = new HashMap<>();
        // Converts the status bar height from pixels to dp and adds 0.5, and the sum stays a
        // float. Example: 72 px at density 3.0 gives 24.0 + 0.5 = 24.5 under the key top.
        float density = getResources().getDisplayMetrics().density;
        float statusBarHeight = SystemBarUtils.getStatusBarHeight(this);
        float top = statusBarHeight / density + 0.5f;
        rel.put("top", top);
        return rel;
    }

    public final void submitFeedbackWithServer(String selfServiceId, String selfServiceName) {
        // The draft must be stored before solvedDialog appears, because answering yes shows
        // feedbackSender, which holds it.
        submitFeedbackRecord(selfServiceId,selfServiceName);
        solvedDialog.showIfNotShown();
    }

    public final void refreshUserInfo() {
        userInfo = PrinterManager.getCurrentPrinter();
    }

    public final Map<String, Object> buildDeviceInfo() {
        Map<String, Object> map = new HashMap<>();
        // Reads the current printer again instead of using userInfo, so it reflects a connection
        // made after onCreate. deviceName and modelName both carry the model, and the icon is the
        // model's bitmap as a Base64 string.
        BasePrinter userInfo = PrinterManager.getCurrentPrinter();
        map.put("deviceName", userInfo.getModel());
        map.put("modelName", userInfo.getModel());
        map.put("sn", userInfo.getProductCode());
        map.put("deviceIconBase64", BitmapUtils.encodeBitmapToBase64(PrinterUtils.getModelBitmap(userInfo.getModel())));
        return map;
    }

    public final void openOnlineChat() {
        LansaTroHelper.getInstance().initChat(DeviceInfoBuilder.build());
        Analytics.reportEvent("ac_LiveChat");
        trackElementClick("ph00132", "tech_support", "\u6280\u672f\u652f\u6301", "button", "", "online", "\u5728\u7ebf\u5ba2\u670d");

    }

    public final void connectOnlineGuide() {
        if (!loginChecker.isBluetoothReady()) {
            // When Bluetooth is not ready, checkBluetooth gets startOnlineChat plus this method
            // itself as its second callback, so that path runs the readiness check again.
            loginChecker.checkBluetooth(this::startOnlineChat, this::connectOnlineGuide);
        } else {
            startOnlineChat();
        }
    }

    public final void startOnlineChat() {
        onlineChatPage.showIfNotShown();
    }

    public final void handleNavigation(String type) {
        // The empty check also covers null, which would make the switch on a String throw
        // NullPointerException.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Codes "1" to "6" map to feedback, online chat, tutorial, manual, FAQ and app settings;
        // any other code is ignored.
        switch (type) {
            case "1":
                openFeedback();
                break;
            case "2":
                openOnlineChat();
                break;
            case "3":
                openTutorial();
                break;
            case "4":
                openManual();
                break;
            case "5":
                openFaq();
                break;
            case "6":
                openAppSettings();
                break;
        }
    }
    //打开地址
    public final void openLink(String url,String pageTitle ) {
        // A null or empty url is ignored; pageTitle is passed on as given, null included.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AdBannerNavigator.openSimplePageWithTitle(url,pageTitle);
    }
    public final void openAppSettings() {
        // If the first start throws, the catch builds the same details-settings target with
        // Uri.fromParts and tries once more; a failure there is not caught.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:com.landarix.phomemo");
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.landarix.phomemo", null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    public final void openFeedback() {
        // Each open method below follows one pattern: it routes to a help page, reports an
        // analytics event, then records the click under page code ph00132.
        AppRouter.getInstance().build("/Help/Feedback").navigation();
        Analytics.reportEvent("ac_Feedback");
        trackElementClick("ph00132", "tech_support", "\u6280\u672f\u652f\u6301", "button", "", "feeback", "\u610f\u89c1\u53cd\u9988");

    }

    public final void openTutorial() {
        AppRouter.getInstance().build("/Help/Tutorial").navigation();
        Analytics.reportEvent("ac_UseTutorial");
        trackElementClick("ph00132", "tech_support", "\u6280\u672f\u652f\u6301", "button", "", "using _video", "\u4f7f\u7528\u89c6\u9891");

    }

    public final void openFaq() {
        AppRouter.getInstance().build("/Help/FAQ").navigation();
        Analytics.reportEvent("ac_FAQ");
        trackElementClick("ph00132", "tech_support", "\u6280\u672f\u652f\u6301", "button", "", "FAQ", "FAQ");

    }

    public final void openManual() {
        AppRouter.getInstance().build("/Help/Manual").navigation();
        Analytics.reportEvent("ac_Instructions");
        trackElementClick("ph00132", "tech_support", "\u6280\u672f\u652f\u6301", "button", "", "manual", "\u4ea7\u54c1\u8bf4\u660e\u4e66");

    }

    public final void showPaperStatusDialog() {
        // Returns early so that repeated checkPaperStatus calls from the page do not stack
        // dialogs.
        if (paperStatusDialog != null && paperStatusDialog.isShowing()) return;
        String messageText;
        // Message choice: disconnected, connected with paper missing, or the default text for any
        // other connected state.
        if (!userInfo.isConnected()) {
            messageText = getString(MessageResources.MessageIds.paper_check_disconnected);
        }else if(userInfo.isConnected() && userInfo.isPaperMissing()){
            messageText = getString(MessageResources.MessageIds.paper_check_auto_reconnect);
        }else{
            messageText = getString(MessageResources.MessageIds.paper_check_default);
        }
        MessageDialog.Builder builder = new MessageDialog.Builder(pageHelper(), "checkPaperStatus");
        // Fields of builder.dialog are set before getDialog; setting twoButtonMode to false leaves
        // only the right button.
        MessageDialog dialog = builder.dialog;
        dialog.twoButtonMode = false;
        dialog.contentText = messageText;
        paperStatusDialog = builder
                .setRightButtonText(ThemeResources.TextIds.paper_check_button)
                .setRightButtonColor(getColor(ThemeResources.ColorIds.dialog_button_color))
                .getDialog();
        paperStatusDialog.showIfNotShown();
    }

    private void registerJsHandler(String apiName, BridgeMethod<Object> method) {
        // apiName is the name the page's JavaScript uses to reach the handler; methods are
        // registered on the WebView itself.
        binding.webView.registerMethod(apiName, method);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提交意见反馈
     *
     * @param selfServiceId   自助服务器的id
     * @param selfServiceName 自助服务器的名称
     */
    public final void submitFeedbackRecord(String selfServiceId, String selfServiceName) {
        // Reads the printer again when userInfo is null.
        if (userInfo == null) {
            userInfo = PrinterManager.getCurrentPrinter();
        }
        TechnicalSupportSatisfactionEntity submitData = new TechnicalSupportSatisfactionEntity();
        submitData.selfServiceId = selfServiceId;
        // Uses the model when the display name is null or empty.
        submitData.bluetoothName = TextUtils.isEmpty(userInfo.getDisplayName())
                ? userInfo.getModel()
                : userInfo.getDisplayName();
        submitData.sn = userInfo.getProductCode();
        submitData.mac = userInfo.getAddress();
        submitData.firmwareVersion = userInfo.getExtraInfo();
        submitData.systemVersion = Build.VERSION.RELEASE;
        submitData.system = "android";
        submitData.deviceModel = userInfo.getModel();
        submitData.electricQuantity = String.valueOf(userInfo.getCopies());
        // The record goes to feedbackSender through setShareDraft; a yes answer in solvedDialog
        // later shows that dialog.
        feedbackSender.setShareDraft(submitData);
    }

    public void trackElementClick(String pageCode, String pageKeyName, String pageName, String elementTyp, String elementId, String elementName, String elementTitle) {
        AppElementClickEvent appElementClickEvent = new AppElementClickEvent();
        // Each of the four element fields is set only when non-empty, so a blank argument such as
        // "" leaves that field unset.
        if (!TextUtils.isEmpty(elementTyp)) {
            appElementClickEvent.setElementType(elementTyp);
        }
        if (!TextUtils.isEmpty(elementId)) {
            appElementClickEvent.setElementId(elementId);
        }
        if (!TextUtils.isEmpty(elementName)) {
            appElementClickEvent.setElementName(elementName);
        }
        if (!TextUtils.isEmpty(elementTitle)) {
            appElementClickEvent.setElementTitle(elementTitle);
        }
        AppElementClickEvent.trackEvent(appElementClickEvent);
    }

    @Override
    public void onRestart() {
        // The QAPM begin hooks run before the super call and the end hooks after it, bracketing
        // the lifecycle step.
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

    @Nullable
    @Override
    public PageData getPageData() {
        // Uses the same page code and key name as the clicks recorded from this screen.
        return PageDataFactory.create("ph00132", "tech_support", "\u6280\u672f\u652f\u6301");
    }

    /**
     * Shows a fullscreen view from a WebView element over the activity and removes it again; it
     * holds at most one custom view at a time.
     */
    public class CustomViewChromeClient extends WebChromeClient {
        public View fullscreenView;
        public CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second request while a view is shown is declined by reporting it hidden at once.
            if (fullscreenView != null) {
                callback.onCustomViewHidden();
                return;
            }

            fullscreenView = view;
            fullscreenView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            getWindow().addContentView(fullscreenView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Kept so that onHideCustomView can tell WebView the view is gone.
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Returns when a hide call arrives with no view shown.
            if (fullscreenView == null) {
                return;
            }
            fullscreenView.setVisibility(View.GONE);
            ((ViewGroup) fullscreenView.getParent()).removeView(fullscreenView);
            // Cleared so that the next onShowCustomView is accepted.
            fullscreenView = null;
            customViewCallback.onCustomViewHidden();

            // 恢复状态栏
            TechnicalSupportActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
