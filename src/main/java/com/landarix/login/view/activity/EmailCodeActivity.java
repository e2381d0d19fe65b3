/*
 * Screen where the user enters the emailed verification code, for the register flow or the
 * forgot-password flow. Creating the screen reads the email and flow from the intent, sends a
 * code, starts a resend countdown and wires the code box and the "not received" dialog. A complete
 * code goes to EmailCodeViewModel, and a non-empty token opens PasswordInputActivity. The dialog
 * can instead resend the code or start a Google or Facebook login through LoginViewModel, whose
 * result arrives via loginState. All delayed UI work goes through one main-looper handler, which
 * is emptied on input changes and on destroy.
 */
package com.landarix.login.view.activity;

import A3.l_2;

import app.sensors.PageDataFactory;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.facebook.appevents.AppEventsLogger;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.PhoCodeEditView;
import com.landarix.login.databinding.EmailCodeActivityBinding;
import com.landarix.login.vm.EmailCodeViewModel;
import com.landarix.login.vm.LoginViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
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
import app.nocode.NoCodeDialogFragment;
import res.R;
import app.image.TipViews;
import app.login.InputValidator;

@QAPMInstrumented
public class EmailCodeActivity extends BaseActivity<EmailCodeActivityBinding> implements ScreenTrackAction {
    public LoginViewModel loginViewModel;
    public String email;
    /**
     * Flow selector from the "source_email_check" extra: 1 picks the register analytics events, 2
     * the forget-password ones, and any other value reports nothing.
     */
    public int sourceType = 1;
    public EmailCodeViewModel emailCodeViewModel;
    public Handler handler;
    /**
     * Seconds left before a resend; 0 means the next timer tick reseeds the value from the tick
     * count.
     */
    public long countdownSeconds = 0;
    /**
     * Dialog obtained in initViews; bindListeners and the countdown both use it, so they rely on
     * it being set first.
     */
    public NoCodeDialogFragment codeSender;
    public l_2 googleSignIn;
    public final IntervalTimer countdownTimer = new IntervalTimer();

    /**
     * 初始化绑定
     */
    private void bindListeners() {
        // The dialog's three callbacks either resend the code, start a Google login or start a
        // Facebook login.
        binding.notReceivedText.setOnClickListener(this::onNotReceivedClick);
        codeSender.setListener(new NoCodeDialogFragment.Listener() {
            @Override
            public void onConfirm() {
                sendVerificationCode();
            }

            @Override
            public void onCancel() {
                // Offline: closes the dialog without trying a login.
                if (!NetworkUtil.isNetworkConnected()) {
                    TipViews.showTipRes(R.string.network_unavailable);
                    codeSender.dismiss();
                    return;
                }
                // The Google login only starts if the Google Play services package is installed;
                // otherwise a tip names Google and no loading is shown.
                if (InputValidator.isPackageInstalled(EmailCodeActivity.this, "com.google.android.gms")) {
                    showDefaultLoading();
                    loginViewModel.startGoogleLogin(EmailCodeActivity.this);
                } else {
                    TipViews.showTipText(getString(R.string.app_not_installed, "Google"));
                }
                codeSender.dismiss();
            }

            @Override
            @android.annotation.SuppressLint("StringFormatInvalid")
            public void onSkip() {
                // Same pattern for Facebook: it needs the Facebook app package, and the dialog is
                // closed whichever branch runs.
                if (InputValidator.isPackageInstalled(EmailCodeActivity.this, "com.facebook.katana")) {
                    showDefaultLoading();
                    loginViewModel.startFacebookLogin();
                } else {
                    TipViews.showTipText(getString(R.string.app_not_installed, "Facebook"));
                }
                codeSender.dismiss();
            }
        });

        // 设置输入框回调
        binding.codeEditView.setOnInputCallbackListener(new PhoCodeEditView.InputCallback() {
            @Override
            public void onInputChanged(String code) {
                binding.errorTipText.setVisibility(View.GONE);
                binding.errorTipText.setText("");
                binding.codeEditView.setStrokeState(PhoCodeEditView.StrokeState.NORMAL);
                // Removes every pending handler task, including a pending clearInput from a failed
                // check, so new typing is not wiped 1.5 s later.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onInputComplete(String code) {
                verifyCode();
            }
        });
        binding.contentLayout.setOnClickListener(this::onHideKeyboardClick);
    }

    private void observeSendResult() {
        // Login results from the dialog's Google or Facebook paths end in showLoginResult, which
        // closes their loading view.
        loginViewModel.loginState.observe(this, this::onLoginResult);
    }

    @android.annotation.SuppressLint("StringFormatInvalid")
    private void initViews() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setLayoutFullScreen(this);
        SystemBarUtils.setLightStatusBar(this);
        SystemBarUtils.setLightNavigationBar(this);
        if (getIntent() != null) {
            email = getIntent().getStringExtra("email_args");
            // Without the extra the flow defaults to 1, the register flow.
            sourceType = getIntent().getIntExtra("source_email_check", 1);
        }
        binding.emailHintText.setText(getString(R.string.email_code_sent_to, email));
        // 发送验证码
        sendVerificationCode();
        switch (sourceType) {
            case 1:
                Analytics.reportEvent("ac_register_email_code");
                break;
            case 2:
                Analytics.reportEvent("ac_forgetpassword_email_code");
                break;
            default:
                break;
        }
        codeSender = NoCodeDialogFragment.show(getSupportFragmentManager());
        binding.codeEditView.requestFocus();
        KeyboardUtils.showKeyboard(binding.codeEditView);
    }

    @SensorsDataInstrumented
    private void onNotReceivedClick(View view) {
        // Both exits call trackViewOnClick, so the early return for no network still records the
        // click.
        ClickUtil.recordClick(view);
        switch (sourceType) {
            case 1:
                Analytics.reportEvent("ac_register_email_notreceive");
                break;
            case 2:
                Analytics.reportEvent("ac_forgetpassword_email_notreceive");
                break;
            default:
                break;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(R.string.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Shows the dialog only if it is not already up.
        codeSender.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHideKeyboardClick(View view) {
        ClickUtil.recordClick(view);
        KeyboardUtils.hideKeyboard(binding.codeEditView);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 校验验证码
     */
    public final void verifyCode() {
        Editable text = binding.codeEditView.getText();
        if (text == null) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(R.string.network_unavailable);
            return;
        }
        this.showDefaultLoading();
        KeyboardUtils.hideKeyboard(this);
        binding.errorTipText.setVisibility(View.GONE);
        String code = text.toString().trim();
        // The trimmed code and email go to the view model, which reports back through
        // handleVerifyResult.
        emailCodeViewModel.requestEmailCode(email, code, this, this::handleVerifyResult);
    }

    public final void clearInput() {
        binding.codeEditView.setText("");
    }

    /**
     * 处理校验验证码的结果
     *
     * @param token 校验通过后返回的令牌，为空表示校验失败
     */
    public final void handleVerifyResult(String token) {
        this.dismissLoading();
        if (!TextUtils.isEmpty(token)) {
            binding.codeEditView.setStrokeState(PhoCodeEditView.StrokeState.PASS);
            Intent intent = new Intent(this, PasswordInputActivity.class);
            intent.putExtra("token_args", token);
            intent.putExtra("email_args", email);
            intent.putExtra("source_email_check", sourceType);
            startActivity(intent);
            finish();
        } else {
            binding.codeEditView.setStrokeState(PhoCodeEditView.StrokeState.ERROR);
            binding.errorTipText.setVisibility(View.VISIBLE);
            binding.errorTipText.setText(getString(R.string.code_incorrect));
            handler.postDelayed(this::clearInput, 1500);
        }
    }

    /**
     * 处理登录的结果
     *
     * @param state 登录结果
     */
    public final void showLoginResult(Integer state) {
        this.dismissLoading();
        if (state == 1) {
            TipViews.showTipText(getString(R.string.request_failed));
        }
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Fixed page identifiers reported with screen tracking.
        return PageDataFactory.create("ph00004", "email_verify", "邮箱验证码");
    }

    /**
     * 处理登录的结果
     *
     * @param state 登录结果
     */
    public final void onLoginResult(Integer state) {
        // Moves to the UI thread before touching views, because the observed state may be
        // delivered on another thread.
        runOnUiThread(() -> showLoginResult(state));
    }

    public final void resetInputState() {
        // Run 500 ms after onResume so the code box can fill itself from the clipboard once the
        // screen is visible.
        binding.codeEditView.autoFillFromClipboard();
    }

    public final void showSendError(Integer state) {
        // State 5069 shows the email-send error and 2000 shows nothing. Any other value, for
        // example 4000, shows the generic request-failed tip.
        if (state == 5069) {
            TipViews.showTipText(getString(R.string.email_send_error));
        } else if (state != 2000) {
            TipViews.showTipText(getString(R.string.request_failed));
        }
    }

    /**
     * 处理发送验证码的结果
     *
     * @param state 发送结果
     */
    public final void handleCodeResponse(Integer state) {
        if (codeSender != null && codeSender.isShowing()) {
            codeSender.setSending(false);
        }
        handler.post(() -> showSendError(state));
    }

    /**
     * 发送验证码
     */
    public final void sendVerificationCode() {
        // Does nothing for a null or empty email, so no countdown starts without an address.
        if (!TextUtils.isEmpty(email)) {
            startCountdown();
            emailCodeViewModel.checkEmailRegistered(email, this::handleCodeResponse);
        }
    }

    /**
     * 启动倒计时
     */
    public final void startCountdown() {
        // While the timer is running a resend does not restart it, so the dialog keeps the
        // remaining seconds.
        if (!countdownTimer.running) {
            countdownTimer.startSeconds(1L, new IntervalTimer.TickListener() {

                public void onFinish() {
                    // 无实现
                }

                @Override
                public void onTick(Long tick) {
                    // Example, if the first tick is 0: the value is seeded to 59 and then counts
                    // down each tick to 0 at tick 59. At tick 60 the reseed gives 60 - 61 = -1,
                    // which cancels the timer and resets to 0.
                    long ticks = tick + 1L;
                    if (countdownSeconds == 0) {
                        countdownSeconds = 60 - ticks;
                    } else {
                        countdownSeconds--;
                    }
                    if (countdownSeconds > 60 || countdownSeconds < 0) {
                        countdownTimer.cancel();
                        countdownSeconds = 0;
                    }
                    // The dialog only gets the remaining seconds while it is showing.
                    if (codeSender.isShowing()) {
                        codeSender.setCountdown(countdownSeconds);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (googleSignIn != null) {
            // Activity results go to googleSignIn once initParams has created it.
            googleSignIn.a(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews must come before bindListeners, because bindListeners sets a listener on
        // codeSender, which initViews assigns.
        initViews();
        bindListeners();
        observeSendResult();
        AppEventsLogger.activateApp(getApplication());
        // Set here, after the listeners are bound; they only use the handler when an event fires.
        handler = new Handler(Looper.getMainLooper());
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed clears and tips and stops the countdown, so neither touches views
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        countdownTimer.cancel();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // 延迟 500ms 后处理验证码输入框
        handler.postDelayed(this::resetInputState, 500);
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initParams() {
        emailCodeViewModel = getViewModel(EmailCodeViewModel.class);
        loginViewModel = getViewModel(LoginViewModel.class);
        // The client id comes from the app's manifest meta-data and goes, with googleSignIn, into
        // LoginViewModel.init.
        String cid = InputValidator.getMetaDataString(getApplicationContext(), "GOOGLE_CLIENT_ID");
        googleSignIn = l_2.b_2.a();
        loginViewModel.init(cid, this, googleSignIn);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Records the key press with QAPM, then keeps the default key handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // QAPM restart-tracing markers around the default onRestart.
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Tells QAPM the activity started before the default onStart runs.
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Tells QAPM the activity stopped before the default onStop runs.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
