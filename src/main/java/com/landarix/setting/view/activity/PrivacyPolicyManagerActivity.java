/*
 * Lists privacy switches from the view model under a title passed in by the caller, and sends each
 * toggle to the view model's updateCollecting call. The answer comes back through a callback. On
 * failure a tip is shown and the row at that index is toggled again. On success the stored login
 * user's collecting flag is set to match and saved. initViews must create the adapter before
 * bindItemSwitchListener attaches to it.
 */
package com.landarix.setting.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import app.login.LoginUserStore;
import app.viewer.IntentFactory;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.login.model.entity.User;
import com.landarix.setting.databinding.PrivacyPolicyManagerActivityBinding;
import com.landarix.setting.model.entity.ItemSwitch;
import com.landarix.setting.vm.PrivacyPolicyManagerViewModel;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.image.TipViews;

import androidx.annotation.Nullable;

import res.ResourceIds;

import setting.adapter.PrivacySwitchAdapter;

@QAPMInstrumented
@Route(path = "/Setting/PrivacyPolicyManager")
public class PrivacyPolicyManagerActivity extends BaseActivity<PrivacyPolicyManagerActivityBinding> {
    /**
     * Set in initParams, then read by initViews for the switch list and by onSwitchClick to send
     * updates, so it must exist before onCreate sets up the views.
     */
    public PrivacyPolicyManagerViewModel viewModel;
    public PrivacySwitchAdapter adapter;

    @Override
    public void initParams() {
        viewModel = getViewModel(PrivacyPolicyManagerViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //PERF
        QAPMTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        // Must come before bindItemSwitchListener, which attaches to the adapter created here.
        initViews();
        bindItemSwitchListener();

        //PERF
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 隐私管理页面跳转
     */
    public static Intent createIntent(Context context, String title) {
        // The title goes under the "title" extra, which initViews reads back for the toolbar.
        return IntentFactory.newIntent(context, PrivacyPolicyManagerActivity.class, "title", title);
    }

    /**
     * 监听权限选择变更
     */
    private void bindItemSwitchListener() {
        adapter.setOnSwitchChangedListener(this::onSwitchClick);
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        String title = getIntent().getStringExtra("title");
        binding.toolbar.setTitle(title);
        adapter = new PrivacySwitchAdapter(viewModel.getSwitches());
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 更新权限选择变更结果
     */
    public final void onSwitchClick(ItemSwitch itemSwitch, int index) {
        // A null switch is ignored and nothing is sent.
        if (itemSwitch == null) {
            return;
        }
        // Read once and captured, so the callback gets the value that was sent even if the row
        // changes before the answer arrives.
        boolean isSwitchOn = itemSwitch.isOpen();
        viewModel.updateCollecting(this, isSwitchOn,
                (success -> onSwitchResult(index, isSwitchOn, success)));
    }

    /**
     * 更新隐私数据每一项权限结果
     */
    public final void onSwitchResult(int index, boolean open, Boolean success) {
        if (!success) {
            // Failure: the user sees an error tip and the adapter's row at index is toggled again,
            // since the change was not saved.
            TipViews.showTipRes(ResourceIds.string.operation_failed);
            adapter.toggleItem(index);
        } else {
            // Success: the cached login user takes the new collecting state and is written back,
            // so later reads of the login user agree with what was sent.
            User currentUser = LoginUserStore.loadLoginUser();
            if (currentUser != null) {
                currentUser.setStartCollecting(open);
            }
            LoginUserStore.saveLoginUser(currentUser);
        }
    }

    @Override
    public void onRestart() {
        //PERF
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());

        super.onRestart();

        //PERF
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        //PERF
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());

        super.onResume();

        //PERF
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        //PERF
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());

        super.onStart();

        //PERF
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        //PERF
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());

        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //PERF
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        return super.onKeyDown(keyCode, event);
    }
}
