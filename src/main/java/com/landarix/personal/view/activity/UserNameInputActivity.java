/*
 * Screen where the user enters a new user name and submits it through UserNameInputViewModel.
 * onCreate runs initData, which reads the current name and a source value from the Intent and sets
 * the title, then setupListeners, which wires text editing, submit, tap-to-hide-keyboard and
 * keyboard-aware scrolling. A submit trims and checks the input locally, checks the network, shows
 * a loading state and calls modifyUserName. The result code returned to handleCheckResult restores
 * the button and then navigates according to the source value. For the "source_email_register"
 * source, the button stays enabled, empty input falls back to the prefilled name, and check
 * outcomes are reported to the view model.
 */
package com.landarix.personal.view.activity;

import app.sensors.PageDataFactory;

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

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.personal.databinding.UserNameInputActivityBinding;
import com.landarix.personal.vm.UserNameInputViewModel;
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

import app.AppResources;
import common.CommonResources;
import app.login.InputValidator;
import app.login.LoginBrowseGuard;
import router.AppRouter;
import app.text.SimpleTextWatcher;
import app.image.ScrollHelper;
import app.image.TipViews;

@Route(path = "/Personal/UserName")
@QAPMInstrumented
public class UserNameInputActivity extends BaseActivity<UserNameInputActivityBinding> implements ScreenTrackAction {
    public final String TAG = "UserNameInputActivity===";

    public KeyboardHelper keyboardHelper;
    public UserNameInputViewModel viewModel;
    /**
     * Set from the "user_name" extra. It is shown as the input hint and reused as the submitted
     * value when the email-register source submits empty input.
     */
    public String userName = "";
    /**
     * Source value that selects behaviour. The values tested are "source_personal",
     * "source_third_part" and "source_email_register"; any other value finishes the screen on
     * success.
     */
    public String sourceArgs = "";
    public String email;

    /**
     * Posted with a delay so the scroll runs after the layout pass caused by showing the hint
     * text, when the divider's position is final.
     */
    private void scheduleScrollToBottom() {
        binding.rootLayout.postDelayed(this::scrollToBottom, 100);
    }

    /**
     * Reverses showLoading. The disabled-state tint only shows while the button is disabled,
     * because setButtonTint maps the enabled state to the normal colour.
     */
    private void resetButtonState() {
        binding.nextButton.setEnabled(true);
        binding.inputView.getInputEditText().setFocusableInTouchMode(true);
        binding.loadingAnimation.setVisibility(View.GONE);
        binding.loadingAnimation.cancelAnimation();
        binding.nextButton.setText(getString(CommonResources.StringIds.submit));
        setButtonTint(getColor(AppResources.ColorIds.button_disabled));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // Each edit re-evaluates whether submit is allowed and clears any error left by a previous
        // failed attempt.
        binding.inputView.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitEnabled();
                binding.inputView.clearBoxStrokeError();
                binding.hintText.setText("");
                binding.hintText.setVisibility(View.GONE);
            }
        });
        binding.inputView.requestInputFocus();
        KeyboardUtils.showKeyboard(binding.inputView.getInputEditText());
        // Tapping the background hides the keyboard; onBackClick does not navigate back.
        binding.rootLayout.setOnClickListener(this::onBackClick);
        binding.nextButton.setOnClickListener(this::onSubmitClick);
        // Detects the soft keyboard by measuring how much of the root view lies below the visible
        // frame. The field starts at -1 so the first layout always acts, and later layouts act
        // only when the height changes. Example: with screen 2400 and rect.bottom 1500,
        // keyboardHeight is 900, which is more than 360, so the view scrolls to the divider. With
        // rect.bottom 2400 it is 0, so the view scrolls to the top.
        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public int lastKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                binding.rootLayout.getWindowVisibleDisplayFrame(rect);
                int screenHeight = binding.rootLayout.getRootView().getHeight();
                int keyboardHeight = screenHeight - rect.bottom;
                if (keyboardHeight != lastKeyboardHeight) {
                    // Treat a covered area above 15% of the screen as an open soft keyboard
                    if (keyboardHeight > screenHeight * 0.15) {
                        ScrollHelper.scrollToView(binding.scrollView, binding.divider);
                    } else {
                        binding.scrollView.fullScroll(View.FOCUS_UP);
                    }
                    lastKeyboardHeight = keyboardHeight;
                }
            }
        });
        // Lets touches on the scroll area reach the root click listener while the keyboard is
        // open; see onScrollTouch.
        binding.scrollView.setOnTouchListener(this::onScrollTouch);
    }

    private void initData() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.enableLightBars(this);
        SystemBarUtils.setLayoutFullScreen(this);
        if (getIntent() != null) {
            userName = getIntent().getStringExtra("user_name");
            sourceArgs = getIntent().getStringExtra("user_name_source_args");
            email = getIntent().getStringExtra("email_args");
        }
        // The current name is shown as a hint, not as text, so the field starts empty.
        binding.inputView.setHint(userName);
        if (!TextUtils.equals("source_personal", sourceArgs)) {
            binding.titleText.setText(getString(AppResources.StringIds.user_name_title));
            binding.subtitleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(getString(AppResources.StringIds.user_name_title_personal));
            binding.subtitleText.setVisibility(View.VISIBLE);
        }
        // Sets the initial enabled state before any text is entered.
        updateSubmitEnabled();
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        KeyboardUtils.hideKeyboard(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The button is reset first, so every result code leaves the screen usable again. Code 2000
     * routes by source, 5064 shows the inline unavailable-name error, and any other code shows a
     * generic failure tip.
     */
    private void handleCheckResult(Integer code) {
        resetButtonState();
        if (code == 2000) {
            if (TextUtils.equals("source_third_part", sourceArgs)) {
                LoginBrowseGuard.disableBrowseOnlyMode();
                AppRouter.getInstance().build("/App/Main").navigation(this);
                finish();
            } else if (TextUtils.equals("source_personal", sourceArgs)) {
                // Closes UserNameCheckActivity and returns to PersonalDetailsActivity. CLEAR_TOP
                // with SINGLE_TOP reuses an existing instance and removes the activities above it
                // instead of stacking a new one.
                ActivityStack.getInstance().finishActivity(UserNameCheckActivity.class);
                Intent intent = new Intent(UserNameInputActivity.this, PersonalDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            } else if (TextUtils.equals("source_email_register", sourceArgs)) {
                // Reports success with flushing, closes every other activity, leaves browse-only
                // mode and opens the main screen, so only the main screen remains after finish.
                reportEmailAvailability("available", true);
                ActivityStack.getInstance().finishAllExcept(UserNameInputActivity.class);
                LoginBrowseGuard.disableBrowseOnlyMode();
                AppRouter.getInstance().build("/App/Main").navigation(this);
                finish();
            } else {
                finish();
            }
        } else if (code == 5064) {
            binding.hintText.setVisibility(View.VISIBLE);
            binding.hintText.setText(getString(AppResources.StringIds.user_name_unavailable));
            binding.inputView.setBoxStrokeError(getString(AppResources.StringIds.user_name_unavailable));
            scheduleScrollToBottom();
        } else {
            TipViews.showTipText(getString(AppResources.StringIds.request_failed));
        }
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View v) {
        // SensorsDataAutoTrackHelper.trackViewOnClick is called on every return path below.
        ClickUtil.trackClick(v);
        String userNameInput = binding.inputView.getText().toString().trim();
        // Empty input is allowed for this source only and means keep the prefilled name, which is
        // why updateSubmitEnabled always enables the button here.
        if (TextUtils.equals("source_email_register", sourceArgs) && TextUtils.isEmpty(userNameInput)) {
            userNameInput = userName;
        }
        binding.hintText.setText("");
        binding.hintText.setVisibility(View.GONE);
        binding.inputView.clearBoxStrokeError();
        String errorMessage = getString(AppResources.StringIds.user_name_invalid);
        // Length is measured after trimming, so "ab c " counts 4 characters and is rejected. The
        // length check and the format check show the same message and report "inconsistent".
        if (userNameInput.length() < 6) {
            binding.hintText.setVisibility(View.VISIBLE);
            binding.hintText.setText(errorMessage);
            binding.inputView.setBoxStrokeError(errorMessage);
            reportEmailAvailability("inconsistent", false);
            scheduleScrollToBottom();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!InputValidator.isValidAccountName(userNameInput)) {
            binding.hintText.setVisibility(View.VISIBLE);
            binding.hintText.setText(errorMessage);
            binding.inputView.setBoxStrokeError(errorMessage);
            reportEmailAvailability("inconsistent", false);
            scheduleScrollToBottom();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Reported before the network check, so "available" is recorded even when the request is
        // not sent.
        reportEmailAvailability("available", false);
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(CommonResources.StringIds.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The loading state stays until handleCheckResult runs resetButtonState.
        showLoading();
        viewModel.modifyUserName(userNameInput, this, this::handleCheckResult);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * While the keyboard is shown, the event goes to the root layout, so its click listener can
     * hide the keyboard. Returning false otherwise leaves normal scrolling to the scroll view.
     */
    private boolean onScrollTouch(View v, MotionEvent event) {
        if (keyboardHelper.isKeyboardShown()) {
            return binding.rootLayout.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Blocks repeat submits and keeps the field from taking focus by touch during the request. The
     * button text is cleared so the loading animation shows in its place.
     */
    private void showLoading() {
        binding.nextButton.setEnabled(false);
        KeyboardUtils.hideKeyboard(binding.inputView.getInputEditText());
        binding.inputView.getInputEditText().setFocusableInTouchMode(false);
        binding.loadingAnimation.setVisibility(View.VISIBLE);
        binding.loadingAnimation.playAnimation();
        binding.nextButton.setText("");
        setButtonTint(getColor(AppResources.ColorIds.button_loading));
    }

    /**
     * Has no effect unless the source is email registration.
     */
    private void reportEmailAvailability(String outcome, boolean shouldFlush) {
        if ("source_email_register".equals(sourceArgs)) {
            viewModel.reportNameCheck(outcome, shouldFlush);
        }
    }

    /**
     * ColorStateList picks the first matching state set. The enabled state gets button_enabled,
     * and the empty set matches every other state, so tintColor appears only while the button is
     * disabled.
     */
    private void setButtonTint(int tintColor) {
        int[] colors = new int[]{getColor(CommonResources.ColorIds.button_enabled), tintColor};
        int[][] states = new int[][]{{android.R.attr.state_enabled}, {}};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        binding.nextButton.setBackgroundTintList(colorStateList);
    }

    /**
     * Email registration always allows submit; other sources need non-blank trimmed text.
     */
    private void updateSubmitEnabled() {
        if ("source_email_register".equals(sourceArgs)) {
            binding.nextButton.setEnabled(true);
        } else {
            binding.nextButton.setEnabled(!TextUtils.isEmpty(binding.inputView.getText().toString().trim()));
        }
    }

    /**
     * Runs from a delayed post, so it is skipped if the activity is already finishing.
     */
    public final void scrollToBottom() {
        if (!isFinishing()) {
            ScrollHelper.scrollToView(binding.scrollView, binding.divider);
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Page identifiers used by screen tracking through ScreenTrackAction.
        return PageDataFactory.create("ph00006", "setname", "注册成功-设置用户名称");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // initData runs before setupListeners, so the source value is known when the first
        // text-change check and the submit handler run.
        initData();
        setupListeners();
        keyboardHelper = new KeyboardHelper(this);
        // The callback is enabled and does nothing, so system back presses are consumed and the
        // screen cannot be left this way.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back navigation is disabled on this screen
            }
        });
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        // Obtains the view model that onSubmitClick and reportEmailAvailability call.
        viewModel = getViewModel(UserNameInputViewModel.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle and key overrides below report to QAPM. Begin calls come before super and
        // end calls come after it, so each measured span covers the base implementation.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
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
}
