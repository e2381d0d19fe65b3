/*
 * Shows an online customer-service web page in the WebView inherited from SimpleWebActivity and
 * lets that page upload files. onCreate builds the address from OFFICE_URL plus the current
 * locale, loads it, and installs FileChooserClient. When the page asks for a file, the client
 * stores the WebView's callback in filePathCallback and opens the system chooser through
 * fileChooserLauncher. onFileChosen later hands the picked Uri, or null, back through that stored
 * callback. The remaining overrides wrap the lifecycle and key events in QAPM performance tracing
 * around the superclass calls.
 */
package com.landarix.help.view.activity;

import androidx.activity.result.contract.ActivityResultContracts;
import app.sensors.PageDataFactory;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basicres.view.activity.SimpleWebActivity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import contentLower.Strings;

import androidx.annotation.Nullable;

/**
 * @className CustomerServiceActivity
 * @packageName com.landarix.help.view.activity
 * @description 在线客服
 */
@Deprecated
@QAPMInstrumented
@Route(path = "/Help/CustomerService")
public class CustomerServiceActivity extends SimpleWebActivity implements ScreenTrackAction {

    public static final String OFFICE_URL = "https://downloadapp.vendor.example/customerService/Product/?language=";

    public ActivityResultLauncher<Intent> fileChooserLauncher;
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registering in onCreate meets the Activity Result API rule that launchers are registered
        // before the activity is started; fileChooserLauncher stays null until this runs.
        registerFileChooser();
        binding.toolbar.setTitle(Strings.ContactWayIds.online_customer_service);
        String preUrl = OFFICE_URL;
        // Locale.toString joins language and country with an underscore, for example zh_CN, which
        // is rewritten to zh-CN and appended after language=.
        preUrl += LocaleHelper.getLocale().toString().replace("_", "-");
        JSHookAop.loadUrl(binding.webView, preUrl);
        binding.webView.loadUrl(preUrl);
        binding.webView.setWebChromeClient(new FileChooserClient());
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    public final void registerFileChooser() {
        fileChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                getActivityResultRegistry(),
                activityResult -> onFileChosen(activityResult));
    }

    /**
     * Turns the chooser's result into the array the WebView expects. It builds one Uri from the
     * returned intent's data string when the result is RESULT_OK and that string is non-empty;
     * otherwise it passes null, which the WebView treats as a cancelled pick. Only the intent's
     * data URI is read, so at most one file comes back.
     */
    public final void onFileChosen(ActivityResult result) {
        Uri[] results = null;
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null &&
                !TextUtils.isEmpty(result.getData().getDataString())) {
            results = new Uri[]{Uri.parse(result.getData().getDataString())};
        }
        // The callback is answered once and then cleared, so a later chooser request starts fresh
        // and a stray result finds nothing to answer.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create(
                "ph00074", "livechat", "在线客服");
    }

    public class FileChooserClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stored before launching so that onFileChosen can reach it; if another request
            // arrives first, the newer callback replaces the older one.
            CustomerServiceActivity.this.filePathCallback = filePathCallback;
            // 调用系统的文件选择器
            Intent intent = fileChooserParams.createIntent();
            // Returning true tells the WebView that the app will deliver the answer through the
            // callback. If launching throws, for example because no activity handles the intent,
            // the stored callback is dropped and false is returned, so the WebView does not wait
            // for it.
            try {
                fileChooserLauncher.launch(intent);
            } catch (Exception e) {
                CustomerServiceActivity.this.filePathCallback = null;
                return false;
            }
            return true;
        }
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
}
