/*
 * Lets a signed-in user change the account password. Three inputs feed updateSubmitState, which
 * enables submit only when all three are non-empty, while text watchers clear error marks as the
 * user types. onSubmitClick checks the two password fields locally and checks the network. It then
 * switches the button to a loading state and passes the values to the view model, whose result
 * code arrives in onSubmitResult. On success it closes the security screen and this one and routes
 * to email login. A layout listener scrolls the form when the soft keyboard opens and back to the
 * top when it closes.
 */
package com.landarix.personal.view.activity;

import app.sensors.PageDataFactory;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.login.model.entity.User;
import com.landarix.login.view.activity.CreateAccountActivity;
import com.landarix.personal.databinding.EditPasswordActivityBinding;
import com.landarix.personal.vm.EditPasswordViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.helper.KeyboardHelper;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import analytics2.Analytics;

import resources.R;

import app.image.ScrollHelper;
import app.image.TipViews;

import app.login.InputValidator;
import app.login.LoginUserStore;

import app.text.SimpleTextWatcher;

import router.AppRouter;

import androidx.annotation.Nullable;

@QAPMInstrumented
public class EditPasswordActivity extends BaseActivity<EditPasswordActivityBinding> implements ScreenTrackAction {
    public EditPasswordViewModel viewModel;
    /**
     * Loaded in onCreate and may be null; every use falls back to an empty email.
     */
    public User user;
    public KeyboardHelper keyboardHelper;
    /**
     * True only after the old/new comparison branch marks both inputs, so the watchers know that
     * editing either one must clear both marks.
     */
    public boolean hasPasswordError = false;

    /**
     * Undoes showSubmitLoading by stopping the animation, restoring the label and enabling the
     * button; the tint list shows primary while enabled, so the disabled colour appears only if
     * the button is disabled later.
     */
    private void resetSubmitButton() {
        binding.loadingAnimation.setVisibility(View.GONE);
        binding.loadingAnimation.cancelAnimation();
        binding.submitButton.setText(getString(R.string.change_password_submit));
        binding.submitButton.setEnabled(true);
        setButtonTint(getColor(R.color.submit_disabled));
    }

    @android.annotation.SuppressLint("UseCompatLoadingForDrawables")
    private void bindListeners() {
        // The second setOnClickListener on rootView below replaces this one, since a View holds a
        // single click listener, so onKeyboardDismissClick is the one that runs.
        binding.rootView.setOnClickListener(this::onHideKeyboardClick);

        binding.confirmPasswordInput.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
                // Each edit re-evaluates submit and drops this field's error mark.
                binding.confirmPasswordInput.clearError();
            }
        });
        binding.oldPasswordInput.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
                // After a mismatch both fields carry the error, so clearing only the edited one
                // would leave a stale mark on the other.
                if (hasPasswordError) {
                    binding.oldPasswordInput.clearError();
                    binding.newPasswordInput.clearError();
                } else {
                    binding.oldPasswordInput.clearError();
                }
            }
        });
        binding.newPasswordInput.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
                if (hasPasswordError) {
                    binding.oldPasswordInput.clearError();
                    binding.newPasswordInput.clearError();
                } else {
                    binding.newPasswordInput.clearError();
                }
            }
        });
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.thirdTitleText.setOnClickListener(this::onForgetPasswordClick);
        binding.rootView.setOnClickListener(this::onKeyboardDismissClick);
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Starts at -1 so the first layout pass always takes the branch below.
                    private int lastVisibleHeight = -1;
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        binding.rootView.getWindowVisibleDisplayFrame(rect);
                        int screenHeight = binding.rootView.getRootView().getHeight();
                        // The height of the root view hidden below the visible frame, which is
                        // mostly the soft keyboard.
                        int keyboardHeight = screenHeight - rect.bottom;

                        // Acting only on a changed height stops repeated layout passes from
                        // scrolling again.
                        if (keyboardHeight != lastVisibleHeight) {
                            // 15% of the root height separates an open keyboard from small insets
                            // such as a navigation bar. Example: on a 2000 px root, a visible
                            // bottom of 1200 gives 800 > 300, so the form scrolls to the divider;
                            // a bottom of 1900 gives 100, so it scrolls back to the top.
                            if (keyboardHeight > screenHeight * 0.15) {
                                // 键盘显示
                                ScrollHelper.scrollToView(binding.scrollView,
                                        binding.divider);
                            } else {
                                // 键盘折叠
                                binding.scrollView.fullScroll(View.FOCUS_UP);
                            }
                            lastVisibleHeight = keyboardHeight;
                        }
                    }
                }
        );
        // Routes touches on the scroll area through onFormTouch, which hands them to rootView
        // while the keyboard is open.
        binding.scrollView.setOnTouchListener(this::onFormTouch);
    }

    private void loadUserEmail() {
        user = LoginUserStore.loadLoginUser();
        // Without a user or an email, the label keeps its layout text.
        if (user != null && !TextUtils.isEmpty(user.getEmail())) {
            String emailText = getString(R.string.current_email_label) + "："
                    + user.getEmail();
            binding.firstTitleText.setText(emailText);
        }
        // Sets the button's starting state from the current input contents.
        updateSubmitState();
    }

    @SensorsDataInstrumented
    private void onHideKeyboardClick(View view) {
        KeyboardUtils.hideKeyboard(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSubmitResult(Integer code) {
        // Runs first for every code, so the button never stays in its loading state.
        resetSubmitButton();

        // On 2000 ActivityStack finishes the security screen, and CLEAR_TOP with SINGLE_TOP asks
        // Android to clear anything above an existing email login screen and reuse it rather than
        // stack a new one.
        if (code == 2000) {
            // 关闭页面
            ActivityStack.getInstance().finishActivity(AccountSecurityActivity.class);
            AppRouter.getInstance().build("/Login/Email")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .withString("email_args", user != null ? user.getEmail() : "")
                    .navigation();
            finish();
        } else if (code == 5067) {
            int errorRes = R.string.current_password_error;
            showError(getString(errorRes));
            binding.confirmPasswordInput.setBoxStrokeError(getString(errorRes));
            hasPasswordError = false;
        } else {
            // 修改密码失败
            TipViews.showTipText(getString(R.string.change_password_failed));
        }
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View view) {
        ClickUtil.handleClick(view);

        // Hides any earlier message so only this attempt's outcome is shown.
        binding.secondTitleText.setVisibility(View.GONE);
        binding.secondTitleText.setText("");

        // Only this field is trimmed; the password fields are used exactly as typed.
        String email = binding.confirmPasswordInput.getText().toString().trim();
        String oldPassword = binding.oldPasswordInput.getText().toString();
        String newPassword = binding.newPasswordInput.getText().toString();

        // Clears all three marks and the mismatch flag before checking, so only this attempt's
        // errors remain.
        clearErrors();
        hasPasswordError = false;

        // Passwords shorter than 6 characters are rejected even if InputValidator accepts them;
        // each failed check returns before the network check, so local validation needs no
        // connection.
        if (!InputValidator.isValidPassword(oldPassword) || oldPassword.length() < 6) {
            int errorRes = R.string.password_format_error;
            showError(getString(errorRes));
            binding.oldPasswordInput.setBoxStrokeError(getString(errorRes));
            hasPasswordError = false;
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (!InputValidator.isValidPassword(newPassword) || newPassword.length() < 6) {
            int errorRes = R.string.password_format_error;
            showError(getString(errorRes));
            binding.newPasswordInput.setBoxStrokeError(getString(errorRes));
            hasPasswordError = false;
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Submission continues only when the old and new fields hold the same text; otherwise both
        // are marked, and hasPasswordError lets an edit to either field clear both.
        if (!oldPassword.equals(newPassword)) {
            int errorRes = R.string.password_not_match;
            showError(getString(errorRes));
            binding.oldPasswordInput.setBoxStrokeError(getString(errorRes));
            binding.newPasswordInput.setBoxStrokeError(getString(errorRes));
            hasPasswordError = true;
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(common.R.string.network_error);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // The loading state disables the button, so no second submit can start until
        // onSubmitResult resets it.
        showSubmitLoading();
        // Sends the confirm field's text and the old field's text, with the result delivered to
        // onSubmitResult.
        viewModel.modifyPassword(email, oldPassword, this, this::onSubmitResult);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onForgetPasswordClick(View view) {
        ClickUtil.handleClick(view);
        // Source value 2 marks the forget-password entry; the user's email, or "" without a user,
        // goes along with it.
        Intent intent = new Intent(this, CreateAccountActivity.class);
        intent.putExtra("source_email_check", 2);
        intent.putExtra("email_args", user != null ? user.getEmail() : "");
        startActivity(intent);
        Analytics.reportEvent("ac_Profile_Accountsecurity_forget");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onKeyboardDismissClick(View view) {
        ClickUtil.handleClick(view);
        KeyboardUtils.hideKeyboard(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showSubmitLoading() {
        binding.loadingAnimation.setVisibility(View.VISIBLE);
        binding.loadingAnimation.playAnimation();

        binding.submitButton.setText("");

        binding.submitButton.setEnabled(false);
        setButtonTint(getColor(R.color.submit_loading));
    }

    private void clearErrors() {
        binding.confirmPasswordInput.clearError();
        binding.oldPasswordInput.clearError();
        binding.newPasswordInput.clearError();
    }

    private void setButtonTint(int tintColor) {
        // A ColorStateList uses the first matching state set: enabled buttons get primary, and the
        // empty set catches the rest, meaning disabled ones. Example: after showSubmitLoading the
        // disabled button shows submit_loading.
        int[] colors = new int[]{getColor(common.R.color.primary), tintColor};
        int[][] states = {new int[]{android.R.attr.state_enabled}, new int[]{}};
        ColorStateList colorList = new ColorStateList(states, colors);
        binding.submitButton.setBackgroundTintList(colorList);
    }

    private void updateSubmitState() {
        // Requires all three inputs to be non-empty; every keystroke also hides the shared error
        // text.
        binding.submitButton.setEnabled(!TextUtils.isEmpty(binding.oldPasswordInput
                .getText().toString())
                && !TextUtils.isEmpty(binding.confirmPasswordInput.getText().toString())
                && !TextUtils.isEmpty(binding.newPasswordInput.getText().toString()));
        binding.secondTitleText.setVisibility(View.GONE);
        binding.secondTitleText.setText("");
    }

    public final boolean onFormTouch(View v, MotionEvent e) {
        // && short-circuits: with the keyboard hidden, rootView never sees the event, and false
        // lets the scroll view handle it; otherwise rootView's handling decides whether the touch
        // is consumed.
        return keyboardHelper.isKeyboardShown()
                && binding.rootView.onTouchEvent(e);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00066",
                "change_password", "账号修改密码");
    }

    public final void scrollToBottom() {
        // The delayed call can fire after finish has begun, so scrolling is skipped then.
        if (!isFinishing())
            ScrollHelper.scrollToView(binding.scrollView, binding.divider);
    }

    public final void showError(String text) {
        binding.secondTitleText.setVisibility(View.VISIBLE);
        binding.secondTitleText.setText(text);
        // The 100 ms delay lets the newly visible message lay out before scrolling down to the
        // divider.
        binding.rootView.postDelayed(this::scrollToBottom, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        loadUserEmail();
        bindListeners();
        // Created after the listeners are registered; onFormTouch reads it only when touches
        // arrive.
        keyboardHelper = new KeyboardHelper(this);

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(EditPasswordViewModel.class);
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
        // QAPM begin and end calls bracket each lifecycle super call so the monitor can time it.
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
