/*
 * Lets the user enter an email address, confirm it in a dialog, and have it checked through
 * CreateAccountViewModel before moving on to EmailCodeActivity, in either a registration flow
 * (source 1) or a password-reset flow (source 2). The flow runs onNextClick, which validates the
 * format and builds the dialog, then onEmailDialogResult, which revalidates and calls checkEmail,
 * then handleEmailCheckResult, which routes on the returned status. The source field is read from
 * the intent and picks the title, the analytics events, the check type sent and the error text.
 * showLoading and resetLoadingState switch the Next button between a spinner and its label, and
 * refreshNextButton ties its enabled state to non-empty input.
 */
package com.landarix.login.view.activity;

import app.sensors.PageDataFactory;

import android.animation.ValueAnimator;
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
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.login.databinding.CreateAccountActivityBinding;
import com.landarix.login.vm.CreateAccountViewModel;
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

import app.image.TipViews;
import app.image.ScrollHelper;

import app.dialog4.MessageDialog;

import app.login.InputValidator;
import app.login.LoginPrefs;

import analytics2.Analytics;

import resources.R;

import app.text.SimpleTextWatcher;

@QAPMInstrumented
@Route(path = "/Login/createAccount")
public class CreateAccountActivity extends BaseActivity<CreateAccountActivityBinding> implements ScreenTrackAction {
    /**
     * Obtained in initParams through getViewModel; it runs the email check and the next-step
     * tracking.
     */
    public CreateAccountViewModel viewModel;
    /**
     * Created at the end of onCreate and read by onFormTouch to decide whether touches on the
     * scroll view go to the blank view.
     */
    public KeyboardHelper keyboardHelper;
    /**
     * Rebuilt by showCheckEmailDialog on every valid Next click, so it holds the dialog for the
     * latest input; onEmailDialogResult dismisses it.
     */
    public MessageDialog checkEmailDialog;
    // 1: registration, 2: password reset
    public int source = 1;

    private void initView() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.enableLightBars(this);
        SystemBarUtils.setLayoutFullScreen(this);

        binding.lavLoading.setRepeatCount(ValueAnimator.INFINITE);

        // Text passed in as "email_args" wins; only when it is empty and the flow is registration
        // does the field fall back to the email stored on back navigation.
        if (getIntent() != null) {
            String emailArgs = getIntent().getStringExtra("email_args");
            // A missing extra defaults to 1, so an intent without it behaves as registration.
            source = getIntent().getIntExtra("source_email_check", 1);
            if (!TextUtils.isEmpty(emailArgs)) {
                binding.tilUsername.setText(emailArgs);
            } else if (source == 1) {
                String registeredEmail = SpUtils.getString("LoginSP", "login_register_user", "");
                if (!TextUtils.isEmpty(registeredEmail)) {
                    binding.tilUsername.setText(registeredEmail);
                }
            }
        }

        // Registration and reset each report their own entry event; any other source reports none
        // and gets the create-account title.
        if (source == 1) {
            Analytics.track("ac_register_email_input");
        } else if (source == 2) {
            Analytics.track("ac_orgetpassword_email_forget");
        }
        binding.tvMainTitle.setText(getString(source == 2 ? R.string.forget_password_title : R.string.create_account_title));

        // Enables Next only when the prefilled text is non-empty, and hides any error line.
        refreshNextButton();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        binding.cvTopBar.setOnBackClickListener(this::onBackClick);
        // The system back gesture follows the same path as the top-bar back button: in
        // registration it stores the trimmed input under the key name initView reads, then
        // finishes.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (source == 1) {
                    LoginPrefs.putString("login_register_user", binding.tilUsername.getText().toString().trim());
                }
                finish();
            }
        });
        binding.tilUsername.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                binding.tilUsername.clearError();
                // Clearing the field also drops a running spinner so the label returns;
                // refreshNextButton then disables the button again because the text is empty.
                if (TextUtils.isEmpty(binding.tilUsername.getText().toString().trim())) {
                    resetLoadingState();
                }
                refreshNextButton();
            }
        });
        binding.btnNext.setOnClickListener(this::onNextClick);
        binding.vBlank.setOnClickListener(this::onClearClick);
        // Scrolls the form into view while the soft keyboard covers more than 15% of the screen.
        binding.vBlank.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout pass always counts as a change and sets the initial
            // scroll position.
            public int lastKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                binding.vBlank.getWindowVisibleDisplayFrame(r);
                int screenHeight = binding.vBlank.getRootView().getHeight();
                int visibleHeight = r.bottom;
                // Example: root height 2000 and visible frame bottom 1400 give 600, above 2000 *
                // 0.15 = 300, so the form is scrolled into view; a difference of 100 would scroll
                // back to the top.
                int keyboardHeight = screenHeight - visibleHeight;
                // Layout passes that leave the keyboard height unchanged are ignored, so ordinary
                // relayouts do not re-scroll the form.
                if (keyboardHeight != lastKeyboardHeight) {
                    if (keyboardHeight > screenHeight * 0.15) {
                        ScrollHelper.scrollToView(binding.sv, binding.llContainer);
                    } else {
                        binding.sv.fullScroll(View.FOCUS_UP);
                    }
                    lastKeyboardHeight = keyboardHeight;
                }
            }
        });
        binding.sv.setOnTouchListener(this::onFormTouch);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initView();
        initListeners();
        // Must exist before the first touch reaches onFormTouch, which uses it without a null
        // check.
        keyboardHelper = new KeyboardHelper(this);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Every resume puts focus in the email field and opens the keyboard, including on return
        // from EmailCodeActivity.
        binding.tilUsername.requestInputFocus();
        KeyboardUtils.showKeyboard(binding.tilUsername.getInputEditText());
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        ClickUtil.onViewClicked(v);
        if (source == 1) {
            LoginPrefs.putString("login_register_user", binding.tilUsername.getText().toString().trim());
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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

    /**
     * The 100 ms delay lets the error line become visible and laid out before scrolling, so the
     * container's new height is used.
     */
    public final void postScrollToBottomDelayed() {
        binding.vBlank.postDelayed(this::scrollToBottom,
                100L);
    }

    /**
     * Only a well-formed email leads to the confirmation dialog; a malformed one shows the format
     * error, reports "inconsistent" and scrolls the error into view without any network call.
     */
    @SensorsDataInstrumented
    private void onNextClick(View v) {
        ClickUtil.onViewClicked(v);
        binding.tilUsername.clearError();
        String username = binding.tilUsername.getText().toString().trim();
        if (!InputValidator.isValidEmail(username)) {
            binding.tvInputError.setVisibility(View.VISIBLE);
            binding.tvInputError.setText(getString(R.string.email_format_error));
            binding.tilUsername.setBoxStrokeError(getString(R.string.email_format_error));
            viewModel.trackNextStep(source, "inconsistent");
            postScrollToBottomDelayed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else {
            showCheckEmailDialog();
        }
        // Reached only on the valid path; hides the error line and removes focus from the field
        // before the dialog appears.
        binding.tvInputError.setVisibility(View.GONE);
        binding.tilUsername.getInputEditText().clearFocus();
        checkEmailDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The dialog title is the trimmed email itself, so the user confirms the exact text to be
     * checked; the left button is the modify choice and the right one the confirm choice.
     */
    public final void showCheckEmailDialog() {
        MessageDialog.Builder checkEmailDialogBuilder = new MessageDialog.Builder(getSupportFragmentManager(), "CheckEmailDialog");

        String signUpTitle = binding.tilUsername.getText().toString().trim();
        checkEmailDialogBuilder.dialog.titleText = signUpTitle;

        String signUpContent = getString(R.string.check_email_content);
        checkEmailDialogBuilder.dialog.contentText = signUpContent;

        checkEmailDialog = checkEmailDialogBuilder.setLeftButtonText(R.string.check_email_modify)
                .setLeftButtonColor(getColor(R.color.dialog_button))
                .setRightButtonText(R.string.check_email_confirm)
                .setRightButtonColor(getColor(R.color.dialog_button))
                .getDialog();

        // onEmailDialogResult treats true as confirming the email and false as going back to
        // editing.
        checkEmailDialog.setResultCallback(this::onEmailDialogResult);
    }

    /**
     * Called with the status of the check; the spinner is cleared first so every outcome leaves
     * the button usable again.
     */
    public final void handleEmailCheckResult(Integer emailCheckStatus) {
        resetLoadingState();
        // Status 2000 passes the trimmed email and the current source on to EmailCodeActivity,
        // keeping the same flow there, and reports "available".
        if (emailCheckStatus == 2000) {
            Intent intent = new Intent(CreateAccountActivity.this, EmailCodeActivity.class);
            intent.putExtra("email_args", binding.tilUsername.getText().toString().trim());
            intent.putExtra("source_email_check", source);
            startActivity(intent);
            viewModel.trackNextStep(source, "available");
        } else {
            binding.tvInputError.setVisibility(View.VISIBLE);
            // 5059 marks both the error line and the field outline and reports "occupied".
            if (emailCheckStatus == 5059) {
                binding.tvInputError.setText(getString(R.string.email_already_registered));
                binding.tilUsername.setBoxStrokeError(getString(R.string.email_already_registered));
                viewModel.trackNextStep(source, "occupied");
            } else if (emailCheckStatus == 5027) {
                if (source == 2) {
                    binding.tvInputError.setText(getString(R.string.email_not_registered));
                } else {
                    binding.tvInputError.setText(getString(R.string.email_format_error));
                }
                viewModel.trackNextStep(source, "inconsistent");
                postScrollToBottomDelayed();
            } else {
                TipViews.showTipText(getString(R.string.request_failed));
            }
        }
    }

    public final void onEmailDialogResult(Boolean result) {
        // The dialog is dismissed first, whichever answer was given.
        checkEmailDialog.dismiss();
        if (result) {
            String username = binding.tilUsername.getText().toString().trim();
            // The email is read from the field again and revalidated before any request is sent.
            if (!InputValidator.isValidEmail(username)) {
                binding.tvInputError.setVisibility(View.VISIBLE);
                binding.tvInputError.setText(getString(R.string.email_format_error));
                binding.tilUsername.setBoxStrokeError(getString(R.string.email_format_error));
                viewModel.trackNextStep(source, "inconsistent");
                postScrollToBottomDelayed();
            } else {
                // Without a connection only a tip is shown and no loading state is entered, so the
                // button stays enabled for another try.
                if (NetworkUtil.isNetworkConnected()) {
                    showLoading();
                    // Check type "2" is sent for the reset flow and "1" for every other source;
                    // the method reference receives the status when the check completes.
                    viewModel.checkEmail(binding.tilUsername.getText().toString().trim(), source == 2 ? "2" : "1", this, this::handleEmailCheckResult);
                } else {
                    TipViews.showTipRes(R.string.network_unavailable);
                }
            }
        } else {
            // Declining returns the user to editing with focus and keyboard restored.
            binding.tilUsername.requestInputFocus();
            KeyboardUtils.showKeyboard(binding.tilUsername.getInputEditText());
        }
    }

    @SensorsDataInstrumented
    private void onClearClick(View v) {
        ClickUtil.onViewClicked(v);
        KeyboardUtils.hideKeyboard(binding.tilUsername.getInputEditText());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * While the keyboard is shown, touches on the scroll view are handed to the blank view, whose
     * click listener hides the keyboard; otherwise false leaves the event to the scroll view.
     */
    public final boolean onFormTouch(View v, MotionEvent event) {
        if (keyboardHelper.isKeyboardShown()) {
            return binding.vBlank.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public final void scrollToBottom() {
        // Skipped once the activity is finishing, since the delayed post from
        // postScrollToBottomDelayed can still run after finish.
        if (!isFinishing()) {
            ScrollHelper.scrollToView(binding.sv, binding.llContainer);
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00003", "email_register", "邮箱输入");
    }

    @Override
    public void initParams() {
        // viewModel must be set before any Next click or dialog result uses it.
        viewModel = getViewModel(CreateAccountViewModel.class);
    }

    /**
     * Blanks the label and disables the button while the check runs, so repeated taps cannot start
     * a second request.
     */
    public final void showLoading() {
        binding.lavLoading.setVisibility(View.VISIBLE);
        binding.lavLoading.playAnimation();
        binding.btnNext.setText("");
        binding.btnNext.setEnabled(false);
        setButtonTint(getColor(R.color.button_disabled));
    }

    /**
     * Undoes showLoading; it re-enables the button regardless of the input, so refreshNextButton
     * is what ties the enabled state to the text.
     */
    private void resetLoadingState() {
        binding.lavLoading.setVisibility(View.GONE);
        binding.lavLoading.cancelAnimation();
        binding.btnNext.setText(getString(R.string.btn_next));
        binding.btnNext.setEnabled(true);
        setButtonTint(getColor(R.color.button_enabled));
    }

    /**
     * Builds a two-entry tint list: the given color while enabled and the disabled color
     * otherwise; showLoading passes the disabled color, so both states look disabled until
     * resetLoadingState restores the enabled color.
     */
    public final void setButtonTint(int enabledColor) {
        int[] colors = new int[]{
                enabledColor,
                getColor(R.color.button_disabled)
        };
        // The empty state set matches every state, so it must follow state_enabled; ColorStateList
        // uses the first matching entry.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{}
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        binding.btnNext.setBackgroundTintList(colorStateList);
    }

    public final void refreshNextButton() {
        // Whitespace-only input counts as empty because the text is trimmed.
        binding.btnNext.setEnabled(!TextUtils.isEmpty(binding.tilUsername.getText().toString().trim()));
        binding.tvInputError.setVisibility(View.GONE);
        binding.tvInputError.setText("");
    }
}
