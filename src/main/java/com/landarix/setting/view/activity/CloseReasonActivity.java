/*
 * Second step of account deletion: the user picks a reason from a list, confirms in
 * AccountCloseDialog, and the chosen reason is submitted through CloseReasonViewModel.
 * selectedPosition ties the adapter's selection to the submit button and to the reason code that
 * is sent. While the request runs, showLoading swaps the button text for an animation. A
 * successful result opens a message dialog whose confirm button logs out and routes to login, and
 * a failed result shows an error tip. The dialog's secondary action instead finishes this screen
 * and AccountCloseActivity.
 */
package com.landarix.setting.view.activity;

import app.sensors.PageDataFactory;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.setting.databinding.CloseReasonActivityBinding;
import com.landarix.setting.vm.CloseReasonViewModel;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import res.ResourceIds;

import app.dialog3.AccountCloseDialog;
import app.dialog4.ConfirmDialog;
import app.login.InputValidator;
import app.login.LoginPrefs;
import shared.SharedResourceIds;
import app.image.TipViews;
import setting.adapter.CloseReasonAdapter;
import router.AppRouter;

import androidx.annotation.Nullable;

@QAPMInstrumented
public class CloseReasonActivity extends BaseActivity<CloseReasonActivityBinding> implements ScreenTrackAction {

    /**
     * -1 means no reason is chosen; the submit button stays disabled and the dialog's primary
     * action does nothing until a row is selected.
     */
    public int selectedPosition = -1;
    public CloseReasonViewModel viewModel;
    public AccountCloseDialog confirmDialog;
    public CloseReasonAdapter adapter;
    /**
     * Holds the success message dialog built in initParams; its confirm button runs
     * logoutAndNavigateToLogin.
     */
    public ConfirmDialog loadingDialog;

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00090", "delete_account_reason", "注销账号原因");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // initAdapter reads viewModel, so initParams must have set it before this point.
        initAdapter();
        initListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(CloseReasonViewModel.class);
        confirmDialog = AccountCloseDialog.newInstance(getSupportFragmentManager());
        confirmDialog.setListener(new AccountCloseDialog.AccountCloseListener() {
            @Override
            public void onPrimary() {
                // Without a selection nothing happens. The network check returns before any
                // loading state is shown, so the button stays usable.
                if (selectedPosition != -1) {
                    if (!NetworkUtil.isNetworkConnected()) {
                        TipViews.showTipRes(SharedResourceIds.string.network_unavailable);
                        return;
                    }
                    showLoading();
                    // An empty chineseLabels list sends an empty code. Otherwise selectedPosition
                    // must be a valid index into that list, so the labels must line up with the
                    // adapter's rows.
                    String code = viewModel.chineseLabels.isEmpty() ?
                            "" : viewModel.chineseLabels.get(selectedPosition);
                    viewModel.submitCloseRequest(code, CloseReasonActivity.this, this::handleResult);
                }
            }

            private void handleResult(Boolean success) {
                // A null result counts as failure, as does false.
                if (success != null && success) {
                    loadingDialog.showDialog();
                } else {
                    TipViews.showTipText(getString(ResourceIds.string.cancel_account_error));
                }
                // Runs on both outcomes, so the button gets its submit text back and is enabled
                // again.
                hideLoading();
            }

            @Override
            public void onSecondary() {
                // Finishes both deletion screens, returning the user to whatever was below
                // AccountCloseActivity.
                ActivityStack.getInstance().finishActivity(CloseReasonActivity.class);
                ActivityStack.getInstance().finishActivity(AccountCloseActivity.class);
            }
        });
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getSupportFragmentManager());
        ConfirmDialog.setMessage(builder.dialog, getString(ResourceIds.string.loginout_success));
        ConfirmDialog.setConfirmText(builder.dialog, getString(ResourceIds.string.confirm));
        ConfirmDialog.setConfirmTextColor(builder.dialog, getColor(ResourceIds.color.primary));
        loadingDialog = builder.dialog;
        loadingDialog.setConfirmListener(this::logoutAndNavigateToLogin);
    }

    public void hideLoading() {
        binding.loadingAnimation.setVisibility(View.GONE);
        binding.loadingAnimation.cancelAnimation();
        binding.submitButton.setText(getString(SharedResourceIds.string.submit));
        binding.submitButton.setEnabled(true);
        // Passing button_disabled means that color shows whenever the button is disabled after
        // loading, and button_enabled shows while it is enabled.
        setButtonTint(getColor(ResourceIds.color.button_disabled));
    }

    private void initListeners() {
        adapter.setOnItemSelectListener(this::onReasonSelected);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void initAdapter() {
        // selectedPosition is still -1 here, so the button starts disabled.
        binding.submitButton.setEnabled(selectedPosition != -1);
        adapter = new CloseReasonAdapter(viewModel.getReasons());
        binding.reasonList.setAdapter(adapter);
    }

    private void onReasonSelected(int position) {
        selectedPosition = position;
        // Enables or disables submit from the adapter's report; a -1 position clears the
        // selection.
        binding.submitButton.setEnabled(position != -1);
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View view) {
        // Submitting only opens the confirmation dialog; the request itself starts in onPrimary.
        confirmDialog.showDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showLoading() {
        binding.loadingAnimation.setVisibility(View.VISIBLE);
        binding.loadingAnimation.playAnimation();
        binding.submitButton.setText("");
        binding.submitButton.setEnabled(false);
        // During loading the disabled button takes the primary color, so it does not look inactive
        // while the animation plays.
        setButtonTint(getColor(ResourceIds.color.primary));
    }

    private void setButtonTint(int value) {
        int[] colors = new int[]{
                getColor(SharedResourceIds.color.button_enabled),
                value
        };

        // Order matters here. The enabled state is matched first, and the empty state set matches
        // anything, so it supplies the color of a disabled button. For example,
        // setButtonTint(primary) gives button_enabled when the button is enabled and primary when
        // it is disabled.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{}
        };

        ColorStateList colorList = new ColorStateList(states, colors);
        binding.submitButton.setBackgroundTintList(colorList);
    }

    public final void logoutAndNavigateToLogin() {
        // Removes stored auth data and the two remembered login keys before any screen is closed
        // or opened.
        InputValidator.clearAuthData();
        LoginPrefs.removeKey("last_login");
        LoginPrefs.removeKey("login_email");
        // Every other activity is finished. This one is kept long enough to launch the login route
        // and is finished last.
        ActivityStack.getInstance().finishAllExcept(CloseReasonActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a login activity already in the task instead of
        // stacking a new one, and is_60s is passed as false.
        AppRouter.getInstance().build("/Login/Login")
                .withBoolean("is_60s", false)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // These hooks bracket each super call for performance tracing and change no screen state.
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
