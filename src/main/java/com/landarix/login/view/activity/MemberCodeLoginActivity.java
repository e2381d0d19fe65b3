/*
 * Runs a login form with three input fields (inputField1 holding the email), checks their
 * contents, hands them to LoginViewModel.loginWithAccount and reacts to the integer result it
 * calls back with. Each text change recomputes whether the submit button is enabled and clears
 * error marks. A submit first locks the fields, then unlocks them on a local validation failure or
 * a missing network, or through resetSubmitState once onLoginResult arrives. The submitting flag,
 * the saved key listeners and the lottie animation's visibility together track whether a request
 * is in flight. Keyboard show and hide events drive scrolling and the delayed resetInputState.
 */
package com.landarix.login.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.login.databinding.MemeberCodeLoginActivityBinding;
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
import app.image.ScrollHelper;
import app.image.TipViews;
import app.login.InputValidator;
import app.login.config.MhResourceIds;
import app.text.SimpleTextWatcher;
import androidx.annotation.Nullable;

@Route(path = "/Login/MemberCode")
@QAPMInstrumented
public class MemberCodeLoginActivity extends BaseActivity<MemeberCodeLoginActivityBinding> implements ScreenTrackAction {
    /**
     * Filled once in initData from the live fields; setInputsEnabled(true) puts these back after
     * setInputsEnabled(false) replaced them with null, so they must be captured before the first
     * lock.
     */
    public KeyListener emailKeyListener;
    public KeyListener codeKeyListener;
    public KeyListener passwordKeyListener;
    /**
     * Prefilled address: the "email_args" extra first, then the value stored under "login_email"
     * in "LoginSP".
     */
    public String email;
    /**
     * True from a submit tap until resetInputState or resetSubmitState clears it; while true the
     * focus handlers do not reopen the keyboard.
     */
    public boolean submitting;
    public LoginViewModel viewModel;
    public KeyboardHelper keyboardHelper;
    /**
     * Forwarded unchanged to "/Payment/VIPBenefits" when the login result is 2000.
     */
    public boolean memberCodeLogin = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Paired with activityCreateEndIns at the end of this method so the traced span covers the
        // whole creation.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs before initListeners, so the prefilled email text is set before any text watcher is
        // attached and triggers no onInputTextChanged.
        initData();
        initListeners();

        keyboardHelper = new KeyboardHelper(this);
        // Defaults to true when the launching intent has no "memberCodeLogin" extra.
        memberCodeLogin = this.getIntent().getBooleanExtra("memberCodeLogin", true);
        keyboardHelper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override public void onKeyboardShown() { }
            // Each time the keyboard closes, focus and scroll position are reset after a short
            // delay.
            @Override public void onKeyboardHidden() { postResetInputState(); }
            @Override public void onKeyboardHeightChanged(int keyboardHeight) { }
        });
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {

        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.enableLightBars(this);
        SystemBarUtils.setLayoutFullScreen(this);


        // Computed once here because no text watcher exists yet to do it for the prefilled text.
        updateSubmitEnabled();
        emailKeyListener = binding.inputField1.getInputEditText().getKeyListener();
        codeKeyListener = binding.inputField3.getInputEditText().getKeyListener();
        passwordKeyListener = binding.inputField2.getInputEditText().getKeyListener();
        // An empty or missing extra falls through to the stored address; if both are empty the
        // field stays blank.
        if (getIntent() != null) {
            email = getIntent().getStringExtra("email_args");
        }
        if (TextUtils.isEmpty(email)) {
            email = SpUtils.getString("LoginSP", "login_email", "");
        }
        if (!TextUtils.isEmpty(email)) {
            binding.inputField1.setText(email);
        }
        // Starts with focus and keyboard on the email field, prefilled or not.
        binding.inputField1.focusInput();
        KeyboardUtils.showKeyboard(binding.inputField1.getInputEditText());
    }

    @android.annotation.SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        binding.toolbar.setOnBackClickListener(v -> onBackClicked(v));
        binding.inputField1.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputTextChanged();
            }
        });
        binding.inputField3.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputTextChanged();
            }
        });
        binding.inputField2.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputTextChanged();
            }
        });

        binding.submitButton.setOnClickListener(v -> onLoginClicked(v));
        binding.label3.setOnClickListener(v -> onRegisterClicked(v));
        binding.label4.setOnClickListener(v -> onForgetClicked(v));
        binding.root.setOnClickListener(v -> onBlankAreaClicked(v));

        // Keeps the form in view while the soft keyboard covers more than 15% of the screen
        binding.root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout pass always runs the branch below; later passes act
            // only when the keyboard height changes.
            public int lastHeight = -1;
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                binding.root.getWindowVisibleDisplayFrame(r);
                int h = binding.root.getRootView().getHeight();
                // Root height minus the visible frame's bottom; for example 2000 - 1200 = 800,
                // which exceeds 2000 * 0.15 = 300 and scrolls to the divider, while a bottom of
                // 2000 gives 0 and scrolls back to the top.
                int keyboardHeight = h - r.bottom;
                if (keyboardHeight != lastHeight) {
                    if (keyboardHeight > h * 0.15) {
                        ScrollHelper.scrollToView(binding.scrollView, binding.divider);
                    } else {
                        binding.scrollView.fullScroll(View.FOCUS_UP);
                    }
                    lastHeight = keyboardHeight;
                }
            }
        });
        binding.scrollView.setOnTouchListener((v, event) -> onScrollViewTouch(v,event));
        binding.inputField1.getInputEditText().setOnFocusChangeListener((v, hasFocus) -> onEmailFocusChanged(v,hasFocus));
        binding.inputField3.getInputEditText().setOnFocusChangeListener((v, hasFocus) -> onCodeFocusChanged(v,hasFocus));
        binding.inputField2.getInputEditText().setOnFocusChangeListener((v, hasFocus) -> onPasswordFocusChanged(v,hasFocus));
    }

    /**
     * With the keyboard up, touches on the scroll view are handed to the root, whose click
     * listener hides the keyboard; the returned value decides whether the scroll view's own
     * handling still runs. With the keyboard down it returns false so scrolling works normally.
     */
    public final boolean onScrollViewTouch(View v, MotionEvent event) {
        if (keyboardHelper.isKeyboardShown()) {
            return binding.root.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Opens the keyboard on focus only when it is not already visible and no submit is in
     * progress; the two handlers below do the same for their own fields.
     */
    public final void onEmailFocusChanged(View v, boolean hasFocus) {
        if (!submitting && hasFocus && !KeyboardUtils.isKeyboardVisible(this)) {
            KeyboardUtils.showKeyboard(binding.inputField1.getInputEditText());
        }
    }

    public final void onCodeFocusChanged(View v, boolean hasFocus) {
        if (!submitting && hasFocus && !KeyboardUtils.isKeyboardVisible(this)) {
            KeyboardUtils.showKeyboard(binding.inputField3.getInputEditText());
        }
    }

    public final void onPasswordFocusChanged(View v, boolean hasFocus) {
        if (!submitting && hasFocus && !KeyboardUtils.isKeyboardVisible(this)) {
            KeyboardUtils.showKeyboard(binding.inputField2.getInputEditText());
        }
    }


    /**
     * Any edit clears the red strokes on all three fields; updateSubmitEnabled also hides label2,
     * so an error message vanishes as soon as the user types.
     */
    public final void onInputTextChanged() {
        updateSubmitEnabled();
        binding.inputField1.clearBoxStrokeError();
        binding.inputField3.clearBoxStrokeError();
        binding.inputField2.clearBoxStrokeError();
    }

    private void postResetInputState() {
        // The 100 ms delay lets the keyboard-hide layout settle before scrolling; resetInputState
        // checks isFinishing because the activity may close during the wait.
        binding.root.postDelayed(this::resetInputState, 100);
    }

    /**
     * Clears submitting as well, so a keyboard hide or a validation error both end the submitting
     * state.
     */
    public final void resetInputState() {
        if (isFinishing()) {
            return;
        }
        ScrollHelper.scrollToView(binding.scrollView, binding.divider);
        submitting = false;
        binding.inputField1.getInputEditText().clearFocus();
    }

    @Override
    public void initParams() {
        // Reads "is_mine" with a default of false and passes it to the view model, which also
        // receives this activity.
        viewModel = getViewModel(LoginViewModel.class);
        viewModel.setActivity(this);
        if (getIntent() != null) {
            boolean mine = getIntent().getBooleanExtra("is_mine", false);
            viewModel.setIsMine(mine);
        }
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        ClickUtil.onViewClicked(view);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void scrollToBottom() {
        ScrollHelper.scrollToView(binding.scrollView, binding.divider);
    }

    @SensorsDataInstrumented
    private void onLoginClicked(View view) {
        ClickUtil.onViewClicked(view);
        // Only the email is trimmed; inputField3's text is sent as the second argument and
        // validated, and inputField2's text goes as the third argument unchecked.
        String email = binding.inputField1.getText().toString().trim();
        String password = binding.inputField3.getText().toString();
        String code = binding.inputField2.getText().toString();

        if (KeyboardUtils.isKeyboardVisible(this)) {
            KeyboardUtils.hideKeyboard(this);
        }
        // The fields are locked before validation so nothing can be typed while the checks run;
        // each failure path below unlocks them again.
        submitting = true;
        setInputsEnabled(false);
        // Needs at least six characters and InputValidator's approval; updateSubmitEnabled applies
        // the same six-character rule to the trimmed text, so a value padded with spaces can still
        // reach this check.
        if (!InputValidator.isValidPassword(password) || password.length() < 6) {
            showInvalidCodeError();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (!InputValidator.isValidEmail(email)) {
            showInvalidCodeError();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Unlike the validation failures, this path restores submitting and the inputs directly,
        // without the delayed reset.
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(MhResourceIds.string.networkUnavailable);
            submitting = false;
            setInputsEnabled(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Loading state keeps the fields locked and the button disabled until onLoginResult calls
        // resetSubmitState.
        showLoadingState();
        binding.label2.setVisibility(View.GONE);
        binding.label2.setText("");
        binding.inputField1.clearBoxStrokeError();
        binding.inputField3.clearBoxStrokeError();
        binding.inputField2.clearBoxStrokeError();
        viewModel.loginWithAccount(email, password,code, this::onLoginResult);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Marks inputField1 and inputField3, but not inputField2, with the same message and unlocks
     * the fields; submitting is cleared only by the delayed resetInputState.
     */
    private void showInvalidCodeError() {
        binding.label2.setVisibility(View.VISIBLE);
        binding.label2.setText(getString(MhResourceIds.string.invalidInputError));
        binding.inputField1.setBoxStrokeError(getString(MhResourceIds.string.invalidInputError));
        binding.inputField3.setBoxStrokeError(getString(MhResourceIds.string.invalidInputError));
        postResetInputState();
        setInputsEnabled(true);
    }

    /**
     * Marks all three fields; it does not unlock inputs itself, and its caller onLoginResult has
     * already done so through resetSubmitState.
     */
    public final void showCodeError() {
        binding.label2.setVisibility(View.VISIBLE);
        binding.label2.setText(MhResourceIds.string.loginInfoError);
        binding.inputField1.setBoxStrokeError(getString(MhResourceIds.string.loginInfoError));
        binding.inputField3.setBoxStrokeError(getString(MhResourceIds.string.loginInfoError));
        binding.inputField2.setBoxStrokeError(getString(MhResourceIds.string.loginInfoError));
        postResetInputState();
    }

    public final void onLoginResult(Integer loginResult) throws Throwable {
        // Runs first so that every outcome, the success navigation included, stops the animation
        // and unlocks the form.
        resetSubmitState();
        // The null test must come first, because comparing an Integer with 5010 unboxes it and
        // would throw on null; both cases show only a tip and skip the scroll below.
        if (loginResult == null || loginResult == 5010) {
            TipViews.showTipText(getString(MhResourceIds.string.loginFailed));
        } else {
            // 6042 and 6043 mark only inputField2, 5027 marks only inputField1, 5054 reuses the
            // validation error and 6044 marks all three; any other value gets the generic failure
            // tip.
            switch (loginResult) {
                case 6042:
                    binding.label2.setVisibility(View.VISIBLE);
                    binding.label2.setText(MhResourceIds.string.codeError6042);
                    binding.inputField2.setBoxStrokeError(getString(MhResourceIds.string.codeError6042));
                    break;
                case 6043:
                    binding.label2.setVisibility(View.VISIBLE);
                    binding.label2.setText(MhResourceIds.string.codeError6043);
                    binding.inputField2.setBoxStrokeError(getString(MhResourceIds.string.codeError6043));
                    break;
                case 5054:
                    showInvalidCodeError();
                    break;
                case 2000:
                    // On 2000 the next screen is opened and this activity is finished, so no error
                    // handling follows.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/Payment/VIPBenefits").withBoolean("memberCodeLogin", memberCodeLogin).navigation(this);
                    finish();
                    break;
                case 5027:
                    binding.label2.setVisibility(View.VISIBLE);
                    binding.label2.setText(getString(MhResourceIds.string.emailError));
                    binding.inputField1.setBoxStrokeError(getString(MhResourceIds.string.emailError));
                    break;
                case 6044:
                    showCodeError();
                    break;
                default:
                    TipViews.showTipText(getString(MhResourceIds.string.loginFailed));
            }
            // Posted so the scroll runs after the error views above have been laid out.
            if (loginResult != 2000) {
                binding.root.post(this::scrollToBottom);
            }
        }
    }

    /**
     * Register and forget differ only in the "source_email_check" value, 1 here and 2 below; both
     * pass the trimmed email text and stop early without a network.
     */
    @SensorsDataInstrumented
    private void onRegisterClicked(View view) {
        ClickUtil.onViewClicked(view);
        Analytics.reportEvent("ac_login_email_register");
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(MhResourceIds.string.networkUnavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = new Intent(this, CreateAccountActivity.class);
        intent.putExtra("source_email_check", 1);
        intent.putExtra("email_args", binding.inputField1.getText().toString().trim());
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onForgetClicked(View view) {
        ClickUtil.onViewClicked(view);
        Analytics.reportEvent("ac_login_email_forget");
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(MhResourceIds.string.networkUnavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = new Intent(this, CreateAccountActivity.class);
        intent.putExtra("source_email_check", 2);
        intent.putExtra("email_args", binding.inputField1.getText().toString().trim());
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBlankAreaClicked(View view) {
        ClickUtil.onViewClicked(view);
        // Locks the fields for this tap as well as hiding the keyboard. This keeps a tap on the
        // blank area from handing focus straight back to an input.
        setInputsEnabled(false);
        KeyboardUtils.hideKeyboard(this);
        // Runs on the next loop pass; if the lottie animation is visible a login request is
        // running, so the fields stay locked until resetSubmitState.
        binding.root.post(() -> {
            if (binding.lottieAnimation.getVisibility() != View.VISIBLE) {
                setInputsEnabled(true);
            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The button text is cleared so the animation shows in its place; inputs are locked here as
     * well as in onLoginClicked.
     */
    private void showLoadingState() {
        binding.lottieAnimation.setVisibility(View.VISIBLE);
        binding.lottieAnimation.playAnimation();
        binding.submitButton.setText("");
        binding.submitButton.setEnabled(false);
        setButtonTint(getColor(MhResourceIds.color.buttonDisabled));
        setInputsEnabled(false);
    }

    /**
     * Reverses every step of showLoadingState and also clears submitting.
     */
    private void resetSubmitState() {
        binding.lottieAnimation.setVisibility(View.GONE);
        binding.lottieAnimation.cancelAnimation();
        binding.submitButton.setText(getString(MhResourceIds.string.login));
        binding.submitButton.setEnabled(true);
        setButtonTint(getColor(MhResourceIds.color.buttonEnabled));
        setInputsEnabled(true);
        submitting = false;
    }

    /**
     * Builds a two-state tint in which the first matching state wins: enabled gets bg, and the
     * empty state set matches everything else, so a disabled button shows buttonDisabled. Swapping
     * the order would make the empty set match first every time.
     */
    private void setButtonTint(int bg) {
        int[] colors = new int[]{bg, getColor(MhResourceIds.color.buttonDisabled)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{};
        ColorStateList csl = new ColorStateList(states, colors);
        binding.submitButton.setBackgroundTintList(csl);
    }

    /**
     * Enabled only when the trimmed inputField1 and inputField2 are non-empty and the trimmed
     * inputField3 has more than five characters: "12345" keeps it off and "123456" turns it on.
     */
    private void updateSubmitEnabled() {
        binding.submitButton.setEnabled(!TextUtils.isEmpty(binding.inputField1.getText().toString().trim()) && binding.inputField3.getText().toString().trim().length() > 5 && !TextUtils.isEmpty(binding.inputField2.getText().toString().trim()));
        binding.label2.setVisibility(View.GONE);
        binding.label2.setText("");
    }

    /**
     * Locking relies on a null key listener to block typing and on non-focusable fields to keep
     * the keyboard from returning; unlocking restores the listeners saved in initData.
     */
    private void setInputsEnabled(boolean enabled) {
        if (enabled) {
            binding.inputField1.getInputEditText().setKeyListener(emailKeyListener);
            binding.inputField1.getInputEditText().setFocusable(true);
            binding.inputField1.getInputEditText().setFocusableInTouchMode(true);

            binding.inputField3.getInputEditText().setKeyListener(codeKeyListener);
            binding.inputField3.getInputEditText().setFocusable(true);
            binding.inputField3.getInputEditText().setFocusableInTouchMode(true);
            binding.inputField2.getInputEditText().setKeyListener(passwordKeyListener);
            binding.inputField2.getInputEditText().setFocusable(true);
            binding.inputField2.getInputEditText().setFocusableInTouchMode(true);
        } else {
            binding.inputField1.getInputEditText().setKeyListener(null);
            binding.inputField1.getInputEditText().setFocusable(false);
            binding.inputField1.getInputEditText().setFocusableInTouchMode(false);
            binding.inputField3.getInputEditText().setKeyListener(null);
            binding.inputField3.getInputEditText().setFocusable(false);
            binding.inputField3.getInputEditText().setFocusableInTouchMode(false);
            binding.inputField2.getInputEditText().setKeyListener(null);
            binding.inputField2.getInputEditText().setFocusable(false);
            binding.inputField2.getInputEditText().setFocusableInTouchMode(false);
        }
    }

    @Override
    @Nullable
    public PageData getPageData() {
        return new PageData();
    }


    @Override
    public void onResume() {
        // Each lifecycle override reports to QAPM around the super call, begin before and end
        // after, so the measured span covers the framework work.
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code, then leaves handling to the superclass.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // The started notice goes out before super.onStart and the end mark after it.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Only the stopped notice is sent here, before super.onStop; there is no end mark.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
