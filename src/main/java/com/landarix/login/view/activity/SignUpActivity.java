/*
 * Presents the sign-up entry screen and sends each tap down its own path: email registration,
 * Facebook or Google sign-in through the view model, visitor entry to the main screen, skipping,
 * closing, or opening agreement pages. initParams prepares the view model with a Google client id
 * from meta-data and with callbackManager, and reads three launch flags that are forwarded to the
 * main screen. Sign-in outcomes arrive through the view model's loginState and are handled on the
 * UI thread, which dismisses the loading state and reports a failure. Click handlers record
 * analytics events before acting.
 */
package com.landarix.login.view.activity;

import A3.l_2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.facebook.appevents.AppEventsLogger;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.login.databinding.SignUpActivityBinding;
import com.landarix.login.vm.LoginViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

import analytics2.Analytics;

import app.image.AgreementLinks;
import app.image.TipViews;
import app.login.InputValidator;
import app.login.config.MhResourceIds.MhStringIds;

/**
 * 登录 或 跳转登录 注册
 **/
@QAPMInstrumented
public class SignUpActivity extends BaseActivity<SignUpActivityBinding> implements ScreenTrackAction {
    /**
     * Assigned in initParams, which also calls init on it. observeViewModel in onCreate subscribes
     * to its loginState, so initParams must have run by then.
     */
    public LoginViewModel viewModel;
    /**
     * Created in initParams and handed to the view model; onActivityResult forwards every result
     * to it once it is set.
     */
    public l_2 callbackManager;
    /**
     * Picks the tracked registration source: true reports "60s" and false reports "Profile". It is
     * true when the extra is missing.
     */
    public boolean is60s = true;
    /**
     * Forwarded as an extra to the main screen by both onSkipToMain and onVisitorClicked; it is
     * true when the launch intent lacks it.
     */
    public boolean launchPairedGuided = true;

    /**
     * Forwarded alongside launchPairedGuided to the main screen; it is false when the launch
     * intent lacks it.
     */
    public boolean launchGuided = false;
    @Nullable
    @Override
    public PageData getPageData() {
        PageData pageData = new PageData();
        pageData.setPageCode("ph00001");
        pageData.setPageName("register");
        return pageData;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skipped while callbackManager has not been created.
        if (callbackManager != null) {
            callbackManager.a(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setupWindow();
        setupClickListeners();
        observeViewModel();
        // Reports app activation to the Facebook app-events SDK each time this screen is created.
        AppEventsLogger.activateApp(getApplication());
        QAPMAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public void initParams() {
        viewModel = getViewModel(LoginViewModel.class);
        // Looks up the GOOGLE_CLIENT_ID meta-data value and hands it to the view model together
        // with a newly created callback manager.
        String clientId = InputValidator.getMetaDataString(getApplicationContext(), "GOOGLE_CLIENT_ID");
        callbackManager = l_2.b_2.a();
        viewModel.init(clientId, this, callbackManager);
        if (getIntent() != null) {
            is60s = getIntent().getBooleanExtra("is_60s", true);
            launchPairedGuided = getIntent().getBooleanExtra("args_launchPairedGuided", true);
            launchGuided = getIntent().getBooleanExtra("args_launchGuided", false);
        }
        // Tracked once per initParams call, after the launch flags are read, so the source
        // reflects is_60s.
        viewModel.trackRegister(is60s ? "60s" : "Profile");
    }

    @android.annotation.SuppressLint("StringFormatInvalid")
    private void setupClickListeners() {
        binding.titleText.setOnClickListener(this::onSkipToMain);

        // The callback is enabled from the start, so system back always reports the back event and
        // closes this screen instead of using default handling.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Analytics.reportEvent("ac_register_back");
                finish();
            }
        });
        binding.loginText.setOnClickListener(this::onRegisterClicked);
        binding.subtitleText.setOnClickListener(this::onEmailSignUp);
        binding.emailText.setOnClickListener(this::onFacebookSignIn);
        binding.passwordText.setOnClickListener(this::onGoogleSignIn);
        binding.submitText.setOnClickListener(this::onVisitorClicked);
        binding.phoneText.setOnClickListener(this::onPolicyClicked);
        binding.agreementText.setOnClickListener(this::onPrivacyClicked);
    }

    private void observeViewModel() {
        // Results go through postRegisterResult, which moves them onto the UI thread before they
        // are handled.
        viewModel.loginState.observe(this, this::postRegisterResult);
    }

    private void setupWindow() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.enableLightBars(this);
        SystemBarUtils.setLayoutFullScreen(this);
    }

    /**
     * 跳过
     */
    @SensorsDataInstrumented
    private void onSkipToMain(View view) {

        // Uses the same event name as back. It also finishes LoginActivity, so skipping does not
        // return to it.
        Analytics.reportEvent("ac_register_back");
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
        // 主页面不在栈中时才打开
        if (!ActivityStack.getInstance().hasActivity("com.landarix.phomemo.view.activity.MainActivity")) {
            // CLEAR_TOP with SINGLE_TOP reuses a main screen already in the task instead of
            // stacking another, and the guide flags from the launch intent go with it.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/App/Main").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).withBoolean("args_launchGuided", launchGuided).withBoolean("args_launchPairedGuided", launchPairedGuided).navigation(SignUpActivity.this);

        }
        // This screen finishes in both cases, whether or not the main screen was opened.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 注册
     */
    @SensorsDataInstrumented
    private void onRegisterClicked(View view) {
        ClickUtil.onClick(view);
        Analytics.reportEvent("ac_register_Register");
        // Only reports the event and closes this screen, returning to whatever lies beneath it.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 邮箱注册
     */
    @SensorsDataInstrumented
    private void onEmailSignUp(View view) {
        ClickUtil.onClick(view);
        viewModel.trackAuthorization("ac_register_method_email", null);
        viewModel.trackRegisterSubmit("邮箱", "");
        // Opens CreateAccountActivity on top without finishing this screen, so back returns here.
        startActivity(new Intent(SignUpActivity.this, CreateAccountActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Facebook登录
     */
    @SensorsDataInstrumented
    private void onFacebookSignIn(View view) {
        // The tracking calls run before the network check, so the attempt is recorded even when
        // offline or when the app is missing.
        ClickUtil.onClick(view);
        viewModel.trackAuthorization("ac_register_method_authorization", "facebook");
        viewModel.trackRegisterSubmit("第三方", "facebook");
        if (!NetworkUtil.isConnected()) {
            TipViews.showTipRes(MhStringIds.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Sign-in starts only when the Facebook app package is installed; otherwise a tip names
        // the missing app. The loading shown here is dismissed by handleRegisterResult.
        if (InputValidator.isPackageInstalled(this, "com.facebook.katana")) {
            showDefaultLoading();
            viewModel.startFacebookLogin();
        } else {
            TipViews.showTipText(getString(MhStringIds.app_not_installed, "Facebook"));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Google登录
     */
    @SensorsDataInstrumented
    private void onGoogleSignIn(View view) {
        ClickUtil.onClick(view);
        viewModel.trackAuthorization("ac_register_method_authorization", "google");
        viewModel.trackRegisterSubmit("第三方", "google");
        if (!NetworkUtil.isConnected()) {
            TipViews.showTipRes(MhStringIds.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Requires the Google Play services package and uses the same loading and tip handling as
        // the Facebook path.
        if (InputValidator.isPackageInstalled(this, "com.google.android.gms")) {
            showDefaultLoading();
            viewModel.startGoogleLogin(this);
        } else {
            TipViews.showTipText(getString(MhStringIds.app_not_installed, "Google"));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 游客模式
     */
    @SensorsDataInstrumented
    private void onVisitorClicked(View view) {
        ClickUtil.onClick(view);
        Analytics.reportEvent("ac_register_Visitor");
        // Unlike onSkipToMain, this navigates without checking the stack and keeps this screen
        // open.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/App/Main").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).withBoolean("args_launchGuided", launchGuided).withBoolean("args_launchPairedGuided", launchPairedGuided).navigation(SignUpActivity.this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 跳转政策页面
     */
    @SensorsDataInstrumented
    private void onPolicyClicked(View view) {
        ClickUtil.onClick(view);
        // Passes 0 to openAgreement, while onPrivacyClicked calls openUserAgreement instead.
        AgreementLinks.openAgreement(this, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 跳转隐私页面
     */
    @SensorsDataInstrumented
    private void onPrivacyClicked(View view) {
        ClickUtil.onClick(view);

        AgreementLinks.openUserAgreement(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Expects the UI thread, which postRegisterResult provides. Loading is always dismissed; only
     * a result of 1 shows the failure tip, and any other value just ends the loading. The Integer
     * is unboxed, so it must be non-null.
     */
    public final void handleRegisterResult(Integer result) {
        dismissLoading();
        if (result == 1) {
            TipViews.showTipText(getString(MhStringIds.request_failed));
        }
    }

    public final void postRegisterResult(Integer result) {
        // runOnUiThread runs the handler at once when already on the main thread, where LiveData
        // observers are called, and posts it there from any other thread.
        runOnUiThread(() -> handleRegisterResult(result));
    }

    @Override
    public void onRestart() {
        // A begin marker before super and an end marker after it time the restart; onResume and
        // onStart follow the same pattern.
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
        // The state monitor is told of the stop before super runs.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Reports the key press to QAPM before normal handling and returns the base result
        // unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
