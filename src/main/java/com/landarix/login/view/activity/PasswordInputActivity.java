/*
 * Collects a password and sends it through one of three view-model requests, chosen by the
 * sourceType launch extra, then reacts to the status or code each request hands back. Launch
 * extras fill token, email and sourceType. The field's text drives whether the submit button is
 * enabled, and each edit clears any error on screen. A submit validates the text, shows a loading
 * state and calls registerWithDelay, submitRegister or loginAccount for source 1, 2 or 3; each
 * callback resets the loading state first, then either leaves the screen or shows an error. A
 * layout listener and a touch handler keep the field in view and let a background tap hide the
 * keyboard.
 */
package com.landarix.login.view.activity;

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

import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.login.databinding.PasswordInputActivityBinding;
import com.landarix.login.vm.PasswordInputViewModel;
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

import androidx.annotation.Nullable;

import app.image.ScrollHelper;
import app.image.TipViews;
import app.login.InputValidator;
import app.login.config.MhResourceIds.MhColorIds;
import app.login.config.MhResourceIds.MhStringIds;
import app.text.SimpleTextWatcher;

/**
 * 密码输入 登陆 注册 重置
 **/
@QAPMInstrumented
public class PasswordInputActivity extends BaseActivity<PasswordInputActivityBinding> implements ScreenTrackAction {
    /**
     * Assigned only in initParams; the submit path and the result handlers all use it, so it must
     * be set before the first click.
     */
    public PasswordInputViewModel viewModel;
    /**
     * Read from the launch intent and passed unchanged to the view-model requests; stays null when
     * the extra is absent.
     */
    public String token;
    /**
     * Picks the request on submit (1, 2 or 3) and the title (2 shows the reset title, any other
     * value the set title); it is 1 when the extra is missing.
     */
    public int sourceType = 1;
    /**
     * Read from the launch intent and passed to every request; it is also forwarded to
     * EmailLoginActivity after a 2000 result on the source 2 path.
     */
    public String email;
    /**
     * Created after the listeners are installed; onScrollTouch reads it to tell whether the soft
     * keyboard is open.
     */
    public KeyboardHelper keyboardHelper;

    @Nullable
    @Override
    public PageData getPageData() {
        // A new object is built on each call with a fixed page code and name for screen tracking.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00006");
        pageData.setPageName("setname");
        return pageData;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class's setup falls inside the
        // measured creation time, and the end marker is the last step.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        setupListeners();
        keyboardHelper = new KeyboardHelper(this);
        QAPMAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public void initParams() {
        viewModel = getViewModel(PasswordInputViewModel.class);
    }

    private void initViews() {


        // Makes the status bar transparent and lays content out behind it, so the layout draws
        // under the system bars.
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.enableLightBars(this);
        SystemBarUtils.setLayoutFullScreen(this);
        // 获取传递过来的参数
        if (getIntent() != null) {
            token = getIntent().getStringExtra("token_args"); // 固定值
            email = getIntent().getStringExtra("email_args"); // 固定值
            // Falls back to 1, the registerWithDelay path, when the extra is missing.
            sourceType = getIntent().getIntExtra("source_email_check", 1);
        }

        // 页面加载后聚焦输入框
        binding.root.post(this::focusPasswordInput);
        // 设置标题文本
        binding.label3.setText(getString(sourceType == 2 ? MhStringIds.password_title_reset : MhStringIds.password_title_set));
        // Runs once while the field is still empty, so the submit button starts out disabled.
        updateConfirmButton();
    }

    @android.annotation.SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // Each edit re-checks the button and removes any error left by a failed submit or a
        // rejected request, so an old message never outlives the text that caused it.
        binding.inputField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
                binding.inputField.clearBoxStrokeError();
                binding.label1.setVisibility(View.GONE);
                binding.label1.setText("");
            }
        });
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
        // A background tap hides the keyboard; onScrollTouch depends on this listener when it
        // forwards touches to the root.
        binding.root.setOnClickListener(this::onBackClicked);
        // The height the window loses at the bottom is taken as the keyboard height. Example: a
        // root of 2400 with a visible bottom of 1500 gives 900, above the 360 threshold (15%), so
        // the view scrolls to the divider. When the visible bottom returns to 2400 the value is 0,
        // so the view scrolls back to the top.
        binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout pass always acts. Later passes with an unchanged
            // height return early rather than scrolling again on every layout.
            public int lastHeight = -1;
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                binding.root.getWindowVisibleDisplayFrame(rect);
                int totalHeight = binding.root.getRootView().getHeight();
                int keyboardHeight = totalHeight - rect.bottom;
                if (keyboardHeight == lastHeight) {
                    return;
                }
                if (keyboardHeight > totalHeight * 0.15) {
                    ScrollHelper.scrollToView(binding.scrollView, binding.divider);
                } else {
                    binding.scrollView.fullScroll(View.FOCUS_UP);
                }
                lastHeight = keyboardHeight;
            }
        });
        binding.scrollView.setOnTouchListener(this::onScrollTouch);
    }

    private void scheduleScrollToBottom() {
        // The 100 ms delay gives the newly shown error label time to be laid out before the scroll
        // runs.
        binding.root.postDelayed(this::scrollToBottom, 100);
    }

    private void scrollToBottom() {
        // Skipped once the activity is finishing, because the delayed call can still fire after
        // finish() has been called.
        if (!isFinishing()) {
            ScrollHelper.scrollToView(binding.scrollView, binding.divider);
        }
    }

    /**
     * Callback for sourceType 1. An empty or null status counts as success: the registration is
     * tracked and the screen closes. Any other status shows a generic failure tip and keeps the
     * user on the page to retry.
     */
    public final void handleLoginResult(String status) {
        // Called first in every result handler so the button is usable again whatever the outcome.
        resetLoadingState();
        if (TextUtils.isEmpty(status)){
            viewModel.trackRegisterSuccess();
            finish();
        }else {
            TipViews.showTipText(getString(MhStringIds.request_failed));
        }
    }

    /**
     * Callback for sourceType 2. The Integer is unboxed in the comparisons, so the view model must
     * pass a non-null code. A result of 2000 clears the whole activity stack and opens
     * EmailLoginActivity with the same email; 5027 shows the rejection message in the label and on
     * the field; any other value shows a generic failure tip.
     */
    private void handleEmailCheckResult(Integer result) {
        resetLoadingState();
        if (result == 2000) {
            // The stack is cleared before the new screen starts, and this screen then finishes
            // itself as well.
            ActivityStack.getInstance().finishAll();
            startActivity(new Intent(this, EmailLoginActivity.class).putExtra("email_args", email));
            viewModel.trackEmailEvent(2, "available");
            finish();
        } else if (result == 5027) {
            binding.label1.setVisibility(View.VISIBLE);
            binding.label1.setText(getString(MhStringIds.password_error_rejected));
            binding.inputField.setBoxStrokeError(getString(MhStringIds.password_error_rejected));
            viewModel.trackEmailEvent(2, "inconsistent");
            // Scrolls after the label is shown so the newly visible error area comes into view.
            scheduleScrollToBottom();
        } else {
            TipViews.showTipText(getString(MhStringIds.request_failed));
        }
    }

    /**
     * Callback for sourceType 3. It handles codes like handleEmailCheckResult except for the 2000
     * branch, and it tracks no event on 5027. The Integer is unboxed, so the code must be
     * non-null.
     */
    public final void handleResetResult(Integer result) {
        resetLoadingState();

        if (result == 2000) {
            // 2000 密码上一页CreateAccountActivity和EmailCodeActivity都finish
            ActivityStack.getInstance().finishActivity(CreateAccountActivity.class);
            ActivityStack.getInstance().finishActivity(EmailCodeActivity.class);
            // CLEAR_TOP together with SINGLE_TOP returns to an account-security screen already in
            // the task and drops everything above it, instead of stacking a new copy.
            // account_bing_succeed is passed as true.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Personal/AccountSecurity")
                    .withFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .withBoolean("account_bing_succeed", true)
                    .navigation();
            finish();
        } else if (result == 5027) {
            binding.label1.setVisibility(View.VISIBLE);
            binding.label1.setText(getString(MhStringIds.password_error_rejected));
            binding.inputField.setBoxStrokeError(getString(MhStringIds.password_error_rejected));
            scheduleScrollToBottom();
        } else {
            TipViews.showTipText(getString(MhStringIds.request_failed));
        }
    }
    /**
     * 提交按钮
     */
    @SensorsDataInstrumented
    private void onSubmitClicked(View view) {
        // Clears the previous error before validating, so only the current attempt's message is
        // shown.
        binding.label1.setVisibility(View.GONE);
        binding.label1.setText("");
        ClickUtil.onClick(view);
        String password = binding.inputField.getText().toString();
        // Both the validator and a length of at least 6 are required; for example, "abc12" (5
        // characters) is rejected by the length check whatever the validator returns. On failure
        // the attempt is tracked as "inconsistent" for the current sourceType.
        if (!InputValidator.isValidPassword(password) || password.length() < 6) {
            binding.label1.setVisibility(View.VISIBLE);
            binding.label1.setText(getString(MhStringIds.password_error_format));
            binding.inputField.setBoxStrokeError(getString(MhStringIds.password_error_format));
            viewModel.trackEmailEvent(sourceType, "inconsistent");
            scheduleScrollToBottom();
            // trackViewOnClick runs before each return, so the click is recorded whichever branch
            // exits.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }else{
            // Only the register path records a passed format check here.
            if (sourceType == 1) {
                viewModel.trackEmailEvent(1, "available");
            }
        }


        // Checked after validation, so a malformed password shows its format error even when
        // offline.
        if (!NetworkUtil.isConnected()) {
            TipViews.showTipRes(MhStringIds.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Loading disables the button until a result handler calls resetLoadingState, which blocks
        // repeat submits while a request is pending.
        showLoading();
        binding.inputField.clearBoxStrokeError();
        // Each source pairs one view-model request with its own result handler. Source 1 reports a
        // status string; sources 2 and 3 report an integer code.
        switch (sourceType) {
            case 1:
                viewModel.registerWithDelay(email, password, token, this, (this::handleLoginResult));
                break;
            case 2:
                viewModel.submitRegister(email, password, token, this, this::handleEmailCheckResult);
                break;
            case 3:
                viewModel.loginAccount(email, password, this, this::handleResetResult);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 返回按钮
     */
    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        // Hides the soft keyboard when the background is tapped.
        ClickUtil.onClick(view);
        KeyboardUtils.hideKeyboard(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 滚动触摸监听
     */
    private boolean onScrollTouch(View view, MotionEvent event) {
        // 当键盘弹出时，直接传递事件给根布局处理
        if (keyboardHelper.isKeyboardShown()) {
            // The root has a click listener, so its onTouchEvent consumes the event and a finished
            // tap reaches onBackClicked. The scroll view therefore does not scroll while the
            // keyboard is open.
            return binding.root.onTouchEvent(event);
        }
        // Returning false leaves the touch to the scroll view's normal handling when the keyboard
        // is hidden.
        return false;
    }

    /**
     * 显示键盘
     **/
    private void focusPasswordInput() {
        // Posted from initViews so the field is attached and laid out before the keyboard is
        // requested.
        KeyboardUtils.showKeyboard(binding.inputField.getInputEditText());
    }

    /**
     * 显示加载动画并锁定按钮
     */
    private void showLoading() {
        binding.lottieAnimation.setVisibility(View.VISIBLE);
        binding.lottieAnimation.playAnimation();
        // The text stays cleared while the animation plays; resetLoadingState restores it.
        binding.submitButton.setText("");
        binding.submitButton.setEnabled(false);
        // Passing the disabled color as the enabled color gives the button that color in every
        // state while loading.
        setButtonTint(getColor(MhColorIds.button_disabled));
    }

    /**
     * 重置并隐藏加载动画
     */
    private void resetLoadingState() {
        binding.lottieAnimation.setVisibility(View.GONE);
        binding.lottieAnimation.cancelAnimation();
        // Restores the label, enabled state and normal tint. It re-enables the button without
        // checking the field's length, and the next edit runs updateConfirmButton again.
        binding.submitButton.setText(getString(MhStringIds.password_submit));
        binding.submitButton.setEnabled(true);
        setButtonTint(getColor(MhColorIds.button_enabled));
    }

    /**
     * Builds a two-entry ColorStateList: the enabled state maps to enabledColor, and the empty
     * state set, which matches any state, maps to the disabled color. The first matching entry
     * wins, so the order matters; swapped, the disabled color would always show.
     */
    private void setButtonTint(int enabledColor) {
        int disabledColor = getColor(MhColorIds.button_disabled);
        int[] colors = new int[]{enabledColor, disabledColor};
        int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{}};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        binding.submitButton.setBackgroundTintList(colorStateList);
    }

    /**
     * 更新确认按钮状态，根据输入框内容启用或禁用按钮
     */
    private void updateConfirmButton() {
        // Enabled at 6 or more characters, matching the length check in onSubmitClicked; for
        // example, 5 characters keeps it disabled and 6 enables it.
        binding.submitButton.setEnabled(binding.inputField.getText().toString().length() > 5);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to QAPM before normal handling and returns the base result
        // unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // A begin marker before super and an end marker after it time the lifecycle call; onResume
        // and onStart follow the same pattern.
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
}
