/*
 * Runs the sign-in screen. It offers email, Facebook, Google, member-code and visitor entry, and
 * returns to the caller or routes to the main screen. `initParams` builds the view model and the
 * Google sign-in helper. `onCreate` then reads the launch extras and forwards them to the view
 * model, wires the click handlers and subscribes to three LiveData streams before starting
 * `autoLogin`. A login-state emission dismisses the loading indicator. A result emission finishes
 * the screen with `RESULT_OK`. The system back key is swallowed, so only the on-screen back image,
 * the visitor entry or a finished login leaves this screen.
 */
package com.landarix.login.view.activity;

import labelBoxPrint.GoogleSignInHelper;

import printer.status.PrinterEventListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.appevents.AppEventsLogger;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.login.databinding.LoginActivityBinding;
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

import java.util.HashMap;

import androidx.annotation.Nullable;

import analytics2.Analytics;

import app.image.AgreementLinks;
import app.image.TipViews;

import app.login.InputValidator;
import app.login.LoginBrowseGuard;
import app.login.config.R;

import app.printer3.PrinterManager;

import android.annotation.SuppressLint;

import logging.Logger2;

import printer.sdk.PrinterPreferences;

import router.AppRouter;

@Route(path = "/Login/Login")
@QAPMInstrumented
public class LoginActivity extends BaseActivity<LoginActivityBinding> implements ScreenTrackAction, PrinterEventListener {
    /**
     * Assigned in `initParams`. `initView`, the observers and every provider click handler
     * dereference it, so `initParams` must have run before `onCreate` reaches `initView`.
     */
    public LoginViewModel loginViewModel;
    public boolean is60s = true;
    /**
     * Comes from the `is_mine` extra. It goes to the view model and is passed on as the same extra
     * to the email and member-code screens.
     */
    public boolean isMine = false;

    /**
     * The same instance is handed to the view model in `initParams`, and `onActivityResult` feeds
     * it every activity result.
     */
    public GoogleSignInHelper activityResultListener;

    /**
     * The defaults here match the extra defaults read in `initView`. Both guide flags are
     * forwarded to the view model and to every route to `/App/Main`.
     */
    public boolean launchPairedGuided = true;
    public boolean launchGuided = false;
    /**
     * When true, the back image returns `RESULT_OK` to the caller instead of routing to the main
     * screen. The view model also receives it through `setReturnResult`.
     */
    public boolean lockLoginCredits = false;

    @SuppressLint("StringFormatInvalid")
    private void bindClickListeners() {
        // The callback is created enabled with an empty body, so the system back key and gesture
        // do nothing on this screen.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 禁用硬件返回键
            }
        });

        // `image` is the on-screen back control, `label5` the register text, `frame1`–`frame4` the
        // email, Facebook, Google and member-code entries, `label6` visitor entry, and
        // `label7`/`label8` the two legal links.
        binding.image.setOnClickListener(this::onBackClick);
        binding.label5.setOnClickListener(this::onRegisterClick);
        binding.frame1.setOnClickListener(this::onEmailLoginClick);
        binding.frame2.setOnClickListener(this::onFacebookLoginClick);
        binding.frame3.setOnClickListener(this::onGoogleLoginClick);
        binding.frame4.setOnClickListener(this::onMemberCodeLoginClick);
        binding.label6.setOnClickListener(this::onVisitorLoginClick);
        binding.label7.setOnClickListener(this::onAgreementClick);
        binding.label8.setOnClickListener(this::onPolicyClick);
    }

    private void observeViewModel() {
        // A true value shows the visitor entry and the back image. Any other value hides them.
        loginViewModel.loginSuccess.observe(this, this::updateVisitorVisibility);
        loginViewModel.loginState.observe(this, this::postLoginResult);
        loginViewModel.getResultLiveData().observe(this, this::onLoginSuccess);
    }

    private void initView() {
        SystemBarUtils.setStatusBarColor2(this, 0);
        SystemBarUtils.setLightStatusBar(this);
        SystemBarUtils.setLightNavigationBar(this);

        // Only reads stored preferences, so it does not depend on the intent extras read below.
        showLastLoginMethod();

        // Each extra falls back to its default when absent, which matches the field initialisers.
        if (getIntent() != null) {
            is60s = getIntent().getBooleanExtra("is_60s", true);
            isMine = getIntent().getBooleanExtra("is_mine", false);
            launchGuided = getIntent().getBooleanExtra("args_launchGuided", false);
            launchPairedGuided = getIntent().getBooleanExtra("args_launchPairedGuided", true);
            lockLoginCredits = getIntent().getBooleanExtra("is_lock_login_credits", false);
        }
        loginViewModel.setReturnResult(lockLoginCredits);
        loginViewModel.setIsMine(isMine);
        loginViewModel.setLaunchPairedGuided(launchPairedGuided);
        loginViewModel.setLaunchGuided(launchGuided);
        setAgreementText();
        // 记得要隐藏visitor
        binding.label6.setVisibility(View.GONE);

        // Sets the starting visibility of the printer-related block. `onConnectionChange` later
        // toggles the same view.
        boolean hasPaper = PrinterManager.choosePaper();
        binding.linearLayout.setVisibility(hasPaper ? View.VISIBLE : View.GONE);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.handleClick(view);
        Analytics.reportEvent("ac_login_back");
        if (lockLoginCredits) {
            setResult(RESULT_OK);
        } else {
            // When the main screen is already on the stack, finishing this screen reveals it, so a
            // new route is only built when it is absent.
            if (!ActivityStack.getInstance().containsActivity("com.landarix.phomemo.view.activity.MainActivity")) {
                AppRouter.getInstance().build("/App/Main")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .withBoolean("args_launchGuided", launchGuided)
                        .withBoolean("args_launchPairedGuided", launchPairedGuided)
                        .navigation(this);
            }
        }
        // Reached on both branches, so the back image always closes this screen.
        finish();
        // Every click handler ends with this call, including each early return on the offline
        // path.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRegisterClick(View view) {
        ClickUtil.handleClick(view);
        Analytics.reportEvent("c_login_Register");
        startActivity(new Intent(this, CreateAccountActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEmailLoginClick(View view) {
        ClickUtil.handleClick(view);
        // Tracking runs before the network check, so a tap while offline is still recorded.
        loginViewModel.trackAuthorization("ac_login_method_email", null);
        if (!NetworkUtil.isConnected()) {
            TipViews.showTipRes(R.string.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = new Intent(this, EmailLoginActivity.class);
        intent.putExtra("is_mine", isMine);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFacebookLoginClick(View view) {
        ClickUtil.handleClick(view);
        loginViewModel.trackAuthorization("ac_login_method_authorization", "facebook");
        if (!NetworkUtil.isConnected()) {
            TipViews.showTipRes(R.string.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Loading is shown only when the provider app is installed. It stays up until a
        // `loginState` emission reaches `onLoginResult`.
        if (InputValidator.isPackageInstalled(this, "com.facebook.katana")) {
            showDefaultLoading();
            loginViewModel.startFacebookLogin();
        } else {
            // The provider name fills the format argument of the not-installed message.
            TipViews.showTipText(getString(R.string.app_not_installed, "Facebook"));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGoogleLoginClick(View view) {
        ClickUtil.handleClick(view);
        loginViewModel.trackAuthorization("ac_login_method_authorization", "google");
        if (!NetworkUtil.isConnected()) {
            TipViews.showTipRes(R.string.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (InputValidator.isPackageInstalled(this, "com.google.android.gms")) {
            showDefaultLoading();
            loginViewModel.startGoogleLogin(this);
        } else {
            TipViews.showTipText(getString(R.string.app_not_installed, "Google"));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMemberCodeLoginClick(View view) {
        ClickUtil.handleClick(view);
        // Unlike the email and social entries, this path records no authorization event before the
        // network check.
        if (!NetworkUtil.isConnected()) {
            TipViews.showTipRes(R.string.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = new Intent(this, MemberCodeLoginActivity.class);
        intent.putExtra("is_mine", isMine);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onVisitorLoginClick(View view) {
        ClickUtil.handleClick(view);
        Analytics.reportEvent("ac_login_Visitor");
        // The visitor path routes to main without calling `finish`. `CLEAR_TOP` with `SINGLE_TOP`
        // reuses an existing main screen on the stack.
        AppRouter.getInstance().build("/App/Main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withBoolean("args_launchGuided", launchGuided)
                .withBoolean("args_launchPairedGuided", launchPairedGuided)
                .navigation(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAgreementClick(View view) {
        ClickUtil.handleClick(view);
        AgreementLinks.openAgreement(this, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPolicyClick(View view) {
        ClickUtil.handleClick(view);
        AgreementLinks.openUserAgreement(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Every emission dismisses the loading indicator. Only type 1 also shows the result tip.
     */
    private void onLoginResult(Integer type) {
        dismissLoading();
        if (type == 1) {
            TipViews.showTipText(getString(R.string.login_result_tip));
        }
    }

    /**
     * The emitted value is ignored, so any emission, even false, closes the screen with
     * `RESULT_OK`.
     */
    private void onLoginSuccess(Boolean success) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Called from the network-change callback. It skips the preload once the screen is finishing.
     */
    private void onNetworkRetry() {
        if (!this.isFinishing()) LoginBrowseGuard.preloadIfNeeded();
    }

    /**
     * When online the preload runs at once. Otherwise it is deferred to the first network-change
     * broadcast via `onNetworkRetry`.
     */
    private void checkNetwork() {
        if (!NetworkUtil.isConnected()) {
            NetworkUtil.runOnNetworkChangeBroadcast(this, this, this::onNetworkRetry);
        } else {
            LoginBrowseGuard.preloadIfNeeded();
        }
    }

    /**
     * Resets the four last-used-method hints so that at most one is shown afterwards.
     */
    public final void hideAllLoginMethods() {
        binding.label.setVisibility(View.GONE);
        binding.label2.setVisibility(View.GONE);
        binding.label3.setVisibility(View.GONE);
        binding.label4.setVisibility(View.GONE);
    }

    /**
     * Colours the two concatenated strings separately. For example, a 10-char hint plus a 4-char
     * link gives a hint colour over 0–10 and a highlight colour over 10–14.
     */
    public final void setAgreementText() {
        String part1 = getString(R.string.register_hint);
        String part2 = getString(R.string.register_link);
        String full = part1 + part2;
        SpannableString agreementText = new SpannableString(full);

        agreementText.setSpan(
                new ForegroundColorSpan(getColor(R.color.text_hint)),
                0, part1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        agreementText.setSpan(
                new ForegroundColorSpan(getColor(R.color.text_highlight)),
                part1.length(), agreementText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        binding.label5.setText(agreementText);
    }

    /**
     * A null or false value gives `GONE` for the visitor entry but `INVISIBLE` for the back image,
     * so the image keeps its layout space.
     */
    public final void updateVisitorVisibility(Boolean visible) {
        Logger2.e("visitorLoginVisible: %s", visible);
        binding.label6.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
        binding.image.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Page identity reported for screen tracking.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00002");
        pageData.setPageName("login");
        return pageData;
    }

    /**
     * The observer may be triggered off the main thread. `runOnUiThread` runs the handler at once
     * on the UI thread or posts it there otherwise.
     */
    public final void postLoginResult(Integer type) {
        runOnUiThread(() -> onLoginResult(type));
    }

    /**
     * Reads the last login type stored under the `LoginSP` preferences. An empty value or an
     * unrecognised type leaves all four hints hidden.
     */
    public final void showLastLoginMethod() {
        String lastLoginType = SpUtils.getString("LoginSP", "last_login", "");
        hideAllLoginMethods();
        if (TextUtils.isEmpty(lastLoginType)) return;
        switch (lastLoginType) {
            case "facebook":
                binding.label2.setVisibility(View.VISIBLE);
                break;
            case "google":
                binding.label3.setVisibility(View.VISIBLE);
                break;
            case "member_code":
                binding.label4.setVisibility(View.VISIBLE);
                break;
            case "email":
                binding.label.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onConnectionChange(boolean state) {
        // Follows the connection state directly, overriding the starting visibility from
        // `choosePaper`. The return value is always false.
        binding.linearLayout.setVisibility(state ? View.VISIBLE : View.GONE);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results, such as those from the Google sign-in flow, to the helper created in
        // `initParams`.
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before `super.onCreate`, so the base class setup is included in the
        // measured span.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initView();
        bindClickListeners();
        observeViewModel();
        // Runs after the observers are attached, so its state and result emissions reach the
        // handlers above.
        loginViewModel.autoLogin();
        AppEventsLogger.activateApp(getApplication());
        HashMap<String, String> params = new HashMap<>();
        // The current printer model is sent as the `Machine` parameter of the `ac_login` event.
        String curModel = PrinterPreferences.getCurrentModel();
        params.put("Machine", curModel);
        Analytics.reportEventWithParams("ac_login", params);
        // Runs last in setup and either preloads now or waits for connectivity.
        checkNetwork();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        loginViewModel = getViewModel(LoginViewModel.class);
        // The Google client id is read from the application's manifest meta-data under
        // `GOOGLE_CLIENT_ID`.
        String googleClientId = InputValidator.getMetaDataString(this.getApplicationContext(), "GOOGLE_CLIENT_ID");
        activityResultListener = GoogleSignInHelper.Builder.create();
        // The view model receives the client id, this activity and the helper, which the Google
        // path later uses through `startGoogleLogin`.
        loginViewModel.init(googleClientId, this, activityResultListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for QAPM before normal key handling continues.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The begin and end markers bracket `super`, so only the base restart work is timed.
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
        // The QAPM state monitor is told about start and stop before the `super` calls, so it can
        // track whether the app is in the foreground.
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
