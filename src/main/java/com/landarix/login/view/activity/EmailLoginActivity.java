/*
 * Email-and-password sign-in screen that pre-fills the address, enables the login button only when
 * both fields look usable, checks the input locally and then passes the credentials to
 * LoginViewModel, which reports back a numeric result through handleLoginResult. The shared
 * hasError flag records that both fields are marked red together, so the next edit in either field
 * clears both. A global layout listener estimates the keyboard height on each layout pass and
 * either scrolls the form anchor into view or returns to the top. Lifecycle overrides wrap their
 * super calls with QAPM tracing hooks.
 */
package com.landarix.login.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.login.databinding.EmailLoginActivityBinding;
import com.landarix.login.vm.LoginViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.helper.KeyboardHelper;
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

import analytics2.Analytics;

import res.R;

import app.text.SimpleTextWatcher;

import app.image.ScrollHelper;
import app.image.TipViews;

import app.login.InputValidator;

/**
 * 邮箱登录
 */
@Route(path = "/Login/Email")
@QAPMInstrumented
public class EmailLoginActivity extends BaseActivity<EmailLoginActivityBinding> implements ScreenTrackAction {

    /**
     * Assigned in initParams; used to send the login request and to report the error and
     * not-registered outcomes.
     */
    public LoginViewModel loginViewModel;

    /**
     * Comes from the "email_args" intent extra, falling back to the saved "login_email" preference
     * when that is missing or empty.
     */
    public String email;
    /**
     * Created at the end of onCreate, after the listeners are registered; onFormTouch reads it,
     * and touches only arrive once onCreate has returned.
     */
    public KeyboardHelper keyboardHelper;
    /**
     * Set by showInputError and cleared by result codes 2000 and 5027. While it is true, editing
     * either field clears the error boxes on both fields, not just the one being edited.
     */
    public boolean hasError = false;  // 统一错误状态

    /**
     * The 100 ms delay lets the newly shown error text lay out before scrolling to the anchor.
     */
    private void postScrollToBottomDelayed() {
        binding.rootLayout.postDelayed(this::scrollToBottom, 100);
    }

    private void initWindowAndEmail() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.enableLightBars(this);
        SystemBarUtils.setLayoutFullScreen(this);

        refreshLoginButton();

        // The intent extra takes priority. An empty stored value leaves the field blank, because
        // setText is skipped for empty text.
        if (getIntent() != null) {
            email = getIntent().getStringExtra("email_args");
        }
        if (TextUtils.isEmpty(email)) {
            email = SpUtils.getString("LoginSP", "login_email", "");
        }
        if (!TextUtils.isEmpty(email)) {
            binding.emailInput.setText(email);
        }

        binding.emailInput.requestInputFocus();
        KeyboardUtils.showKeyboard(binding.emailInput.getInputEditText());
    }

    /**
     * Undoes showLoading and is the first step of handleLoginResult, so the button is usable again
     * whatever the outcome. Passing button_disabled makes the disabled state show that colour
     * again.
     */
    private void resetLoadingState() {
        binding.loadingView.setVisibility(View.GONE);
        binding.loadingView.cancelAnimation();
        binding.loginButton.setText(getString(R.string.login));
        binding.loginButton.setEnabled(true);
        setButtonTint(getColor(R.color.button_disabled));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        binding.titleBar.setOnBackClickListener(this::onBackClick);

        // 输入框监听：只要输入变化，就清除错误状态并刷新按钮
        binding.emailInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // refreshLoginButton also hides the error tip text, so any edit removes the
                // message even when hasError keeps the red boxes until this branch clears them.
                refreshLoginButton();
                if (hasError) {
                    // 一旦开始修改，立即清除整个表单的错误红框状态
                    binding.emailInput.clearError();
                    binding.passwordInput.clearError();
                } else {
                    binding.emailInput.clearError();
                }
            }
        });

        binding.passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshLoginButton();
                if (hasError) {
                    binding.emailInput.clearError();
                    binding.passwordInput.clearError();
                } else {
                    binding.passwordInput.clearError();
                }
            }
        });

        // 登录按钮点击
        binding.loginButton.setOnClickListener(this::onLoginClick);

        // 注册与忘记密码
        binding.registerButton.setOnClickListener(this::onRegisterClick);
        binding.forgetPasswordButton.setOnClickListener(this::onForgetClick);

        // 空白处点击
        binding.rootLayout.setOnClickListener(this::onContainerClick);

        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starting at -1 means the first layout pass always makes a scroll decision. Later
            // passes act only when the height actually changes, which stops repeated layouts from
            // re-scrolling.
            public int lastKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                // 获取可见区域的矩形
                Rect r = new Rect();
                // Example: with a root height of 2000 and a visible bottom of 1200, the keyboard
                // height is 800, which is above 300 (15%), so the form scrolls to the anchor. A
                // visible bottom of 1950 gives 50, so the form scrolls back to the top.
                binding.rootLayout.getWindowVisibleDisplayFrame(r);

                // 整个屏幕的高度
                int screenHeight = binding.rootLayout.getRootView().getHeight();

                // 键盘高度 = 屏幕高度 - 可见区域底部
                int keyboardHeight = screenHeight - r.bottom;

                // 【防抖核心逻辑】：只有当键盘高度发生真正变化时，才去执行滚动
                if (keyboardHeight != lastKeyboardHeight) {

                    // 键盘高度超过屏幕的 15% 才认为键盘是弹出状态
                    if (keyboardHeight > screenHeight * 0.15) {
                        // 键盘弹出 -> 瞬间定位
                        ScrollHelper.scrollToView(binding.scrollView, binding.scrollAnchor);
                    } else {
                        // 键盘收起 -> 瞬间复位
                        binding.scrollView.fullScroll(View.FOCUS_UP);
                    }

                    // 记录当前高度
                    lastKeyboardHeight = keyboardHeight;
                }
            }
        });

        // Hands touches to onFormTouch so that a tap on the form while the keyboard is open can
        // reach the root layout.
        binding.scrollView.setOnTouchListener(this::onFormTouch);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        ClickUtil.handleClick(v);
        // If a LoginActivity is already in the stack, finishing returns to it. Otherwise one is
        // started first, so leaving does not drop the user out of the login flow.
        if (ActivityStack.getInstance().containsActivity(LoginActivity.class.getName())) {
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLoginClick(View v) {
        ClickUtil.handleClick(v);

        // The email is trimmed but the password is not, so surrounding spaces count toward the
        // six-character minimum here. The password is checked before the email, and both failures
        // show the same combined error.
        String inputEmail = binding.emailInput.getText().toString().trim();
        String inputPwd = binding.passwordInput.getText().toString();

        if (!InputValidator.isValidPassword(inputPwd) || inputPwd.length() < 6) {
            showInputError();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (!InputValidator.isValidEmail(inputEmail)) {
            showInputError();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Connectivity is checked only after local validation, so invalid input still shows the
        // field error while offline.
        if (!NetworkUtil.isConnected()) {
            TipViews.showTipRes(R.string.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        showLoading();

        // Clears any earlier error display before the request. The result arrives later through
        // handleLoginResult, which also ends the loading state.
        binding.errorTipText.setVisibility(View.GONE);
        binding.errorTipText.setText("");
        binding.emailInput.clearError();
        binding.passwordInput.clearError();

        loginViewModel.loginWithEmail(inputEmail, inputPwd, this::handleLoginResult);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRegisterClick(View v) {
        ClickUtil.handleClick(v);
        Analytics.reportEvent("ac_login_email_register");
        if (!NetworkUtil.isConnected()) {
            TipViews.showTipRes(R.string.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Intent i = new Intent(this, CreateAccountActivity.class);
        // Register and forgot-password both open CreateAccountActivity with the current trimmed
        // email. They differ only in this source value: 1 for register and 2 for forgot-password.
        i.putExtra("source_email_check", 1);
        i.putExtra("email_args", binding.emailInput.getText().toString().trim());
        startActivity(i);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onForgetClick(View v) {
        ClickUtil.handleClick(v);
        Analytics.reportEvent("ac_login_email_forget");
        if (!NetworkUtil.isConnected()) {
            TipViews.showTipRes(R.string.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Intent i = new Intent(this, CreateAccountActivity.class);
        i.putExtra("source_email_check", 2);
        i.putExtra("email_args", binding.emailInput.getText().toString().trim());
        startActivity(i);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onContainerClick(View v) {
        ClickUtil.handleClick(v);
        KeyboardUtils.hideKeyboard(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * While loading, the button is disabled and has no text, and the animation takes the label's
     * place. Passing primary keeps the disabled button in the primary colour instead of the greyed
     * one.
     */
    private void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.playAnimation();
        binding.loginButton.setText("");
        binding.loginButton.setEnabled(false);
        setButtonTint(getColor(R.color.primary));
    }

    private void setButtonTint(int color) {
        // The first entry matches enabled buttons and is always primary. The empty state set
        // matches everything else, meaning the disabled state, so the color argument only sets how
        // the disabled button looks.
        int[] colors = {getColor(R.color.primary), color};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{};
        ColorStateList tintList = new ColorStateList(states, colors);
        binding.loginButton.setBackgroundTintList(tintList);
    }

    /**
     * Marks both boxes with the same message, because the screen does not say which field was
     * wrong, and reports an "error" result before scrolling so the message is visible.
     */
    public final void showInputError() {
        hasError = true;
        binding.errorTipText.setVisibility(View.VISIBLE);
        binding.errorTipText.setText(getString(R.string.email_or_password_incorrect));

        // 邮箱框和密码框同步变红
        binding.emailInput.setBoxStrokeError(getString(R.string.email_or_password_incorrect));
        binding.passwordInput.setBoxStrokeError(getString(R.string.email_or_password_incorrect));

        loginViewModel.trackEmailLoginResult("error");
        postScrollToBottomDelayed();
    }

    public final void scrollToBottom() {
        // Guards the delayed post from showLoading, which may run after the activity has begun
        // finishing.
        if (!this.isFinishing()) {
            ScrollHelper.scrollToView(binding.scrollView, binding.scrollAnchor);
        }
    }

    private void refreshLoginButton() {
        // Enabled only when the trimmed email is non-empty and the trimmed password has at least 6
        // characters. For example, "  abc12 " trims to 5 characters and keeps the button disabled.
        binding.loginButton.setEnabled(!TextUtils.isEmpty(binding.emailInput.getText().toString().trim())
                && binding.passwordInput.getText().toString().trim().length() > 5);

        // 清除错误提示
        binding.errorTipText.setVisibility(View.GONE);
        binding.errorTipText.setText("");
    }

    public final void handleLoginResult(Integer code) throws Throwable {
        resetLoadingState();

        // Code 2000 only clears the flag; nothing else happens here. Code 5027 marks only the
        // email box and leaves hasError false, so a later edit to the password does not clear that
        // box. Code 5054 shows the combined credential error. Any other code shows a generic
        // toast. Because code is an Integer compared with int literals, a null code would throw on
        // unboxing.
        if (code == 2000) {
            hasError = false;
        } else if (code == 5027) {
            hasError = false;
            binding.errorTipText.setVisibility(View.VISIBLE);
            binding.errorTipText.setText(getString(R.string.account_not_registered));

            binding.emailInput.setBoxStrokeError(getString(R.string.account_not_registered));

            loginViewModel.trackEmailLoginResult("not registered");
        } else if (code == 5054) {
            showInputError();
        } else {
            TipViews.showTipText(getString(R.string.login_failed));
        }
    }

    @Override
    public @Nullable PageData getPageData() {
        // Identifies this screen to the screen-tracking interface with a fixed code and name.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00005");
        pageData.setPageName("email_login");
        return pageData;
    }

    public final boolean onFormTouch(View v, MotionEvent event) {
        // 输入法弹出时把触摸交给根布局处理
        if (keyboardHelper.isKeyboardShown()) {
            return binding.rootLayout.onTouchEvent(event);
        }
        return false;
    }

    // ============================================================
    //                   生命周期
    // ============================================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The window and email setup runs before the listeners are registered, so the text set on
        // the email field does not trigger the watchers.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        initWindowAndEmail();
        initListeners();
        keyboardHelper = new KeyboardHelper(this);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        loginViewModel = getViewModel(LoginViewModel.class);
        loginViewModel.setActivity(this);
        // "is_mine" defaults to false when the extra is absent. Without an intent, the view
        // model's value is left unchanged.
        if (getIntent() != null) {
            boolean isMine = getIntent().getBooleanExtra("is_mine", false);
            loginViewModel.setIsMine(isMine);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override and the lifecycle overrides below it only add QAPM begin/end or state
        // reports around the unchanged super calls.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }


}
