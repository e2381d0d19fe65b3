/*
 * Shows the current user name and the number of user-name edits left, and opens
 * UserNameInputActivity only when that number is non-zero. initParams asks the view model to load
 * the count. Its result LiveData drives onCountChanged, which hides the loading indicator shown on
 * the first resume and writes the remaining-edits title. A click reads the same LiveData value
 * directly. A null count (not yet delivered) or a zero count shows the tip dialog instead of
 * opening the editor.
 */
package com.landarix.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.config5.AppResourceIds.AppStringIds;
import app.dialog4.ConfirmDialog;
import app.login.LoginUserStore;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.login.model.entity.User;
import com.landarix.personal.databinding.UserNameCheckActivityBinding;
import com.landarix.personal.vm.UserNameCheckViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

/**
 * 用户名校验页，显示可编辑次数
 */
@QAPMInstrumented
public class UserNameCheckActivity extends BaseActivity<UserNameCheckActivityBinding> {

    /**
     * Makes onResume show the loading indicator only the first time, not again after returning
     * from the input screen.
     */
    public boolean dataLoaded = false;
    public ConfirmDialog tipDialog;
    public UserNameCheckViewModel viewModel;
    /**
     * Read once in initData, so the hint keeps the name as it was when the screen opened.
     */
    public User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initData();
        initClickListeners();
        observeViewModel();

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // The flag flips on first use, so later resumes skip the loading indicator.
        if (!dataLoaded) {
            showDefaultLoading();
            dataLoaded = true;
        }
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(UserNameCheckViewModel.class);
        viewModel.loadCount(this);
    }

    private void initClickListeners() {
        binding.confirmButton.setOnClickListener(this::onEditClick);
    }

    private void observeViewModel() {
        viewModel.result.observe(this, this::onCountChanged);
    }

    private void initData() {
        tipDialog = ConfirmDialog.newInstance(pageHelper());

        user = LoginUserStore.loadLoginUser();
        // The label is followed by the user name, or by nothing when no login user is stored.
        String prefix = getString(AppStringIds.current_user_name_label) + (user == null ? "" : user.getUserName());
        binding.hintText.setText(prefix);
    }

    @SensorsDataInstrumented
    private void onEditClick(View v) {
        ClickUtil.throttle(v);
        Integer count = viewModel.result.getValue();
        // A null value means no count has been delivered yet; both null and 0 fall through to the
        // tip dialog.
        if (count != null && count != 0) {
            final Intent intent = new Intent(UserNameCheckActivity.this, UserNameInputActivity.class);
            intent.putExtra("user_name_source_args", "source_personal");
            startActivity(intent);
        } else {
            tipDialog.showIfNotShown();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void onCountChanged(Integer count) {
        dismissLoading();
        // A null count is shown as 0; for example, a count of 3 formats the remaining-edits string
        // with 3.
        count = count == null ? 0 : count;
        String titleText = getString(AppStringIds.user_name_remaining_edits, count);
        binding.titleText.setText(titleText);
    }

    /**
     * These lifecycle and key overrides only add tracing calls around each super call.
     */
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
}
