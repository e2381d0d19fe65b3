/*
 * Lists FAQ questions loaded through FAQViewModel in a RecyclerView backed by QuestionAdapter,
 * with DefaultPager showing the network-lost, empty and failed states over that list. onCreate
 * sets up the views and then calls loadData, which first checks connectivity. When offline, it
 * shows the network-loss page and registers a callback that calls loadData again once the network
 * is back. A load finishes in onDataLoaded, which fills the adapter, picks the pager state and
 * dismisses the loading indicator. loadData relies on viewModel having been set by initParams.
 */
package com.landarix.help.view.activity;

import app.sensors.PageDataFactory;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.help.databinding.FaqActivityBinding;
import com.landarix.help.model.entity.Question;
import com.landarix.help.vm.FAQViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import analytics2.Analytics;

import java.util.List;

import androidx.annotation.Nullable;

import vipPackage.QuestionAdapter;

/**
 * @className FAQActivity
 * @packageName com.landarix.help.view.activity
 */
@QAPMInstrumented
@Route(path = "/Help/FAQ")
public class FAQActivity extends BaseActivity<FaqActivityBinding> implements ScreenTrackAction {

    public FAQViewModel viewModel;
    public QuestionAdapter adapter;
    public DefaultPager pager;

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create(
                "ph00069", "FAQ", "使用指引");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) { // 避免屏幕翻转重复上报
            Analytics.reportEvent("ac_FAQ");
        }
        initViews();
        loadData();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The pager wraps the RecyclerView after the adapter is attached; loadData and onDataLoaded
     * use the pager, so initViews must run before them.
     */
    private void initViews() {
        adapter = new QuestionAdapter(0);
        binding.recyclerView.setAdapter(adapter);
        pager = new DefaultPager(binding.recyclerView);
    }

    private void loadData() {
        if (!checkNetwork()) {
            return;
        }
        // The loading indicator opened here is closed only in onDataLoaded, after both success and
        // failure.
        showDefaultLoading();
        viewModel.loadQuestions(this, this::onDataLoaded);
    }

    /**
     * Returns false when offline, after switching the pager to the network-loss state and
     * scheduling a retry through loadData, which repeats this check when it runs.
     */
    private boolean checkNetwork() {
        if (!NetworkUtil.isNetworkConnected()) {
            pager.showNetworkLoss();
            // 监听网络状态
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, () -> loadData());
            return false;
        }
        return true;
    }

    public final void onDataLoaded(Boolean result) {
        // result is unboxed, so the callback must pass a non-null Boolean.
        if (result) {
            List<Question> data = viewModel.getQuestions();
            // The adapter receives the list even when it is null or empty; only the pager state
            // depends on its contents, with a non-empty list resetting the pager to show the rows
            // and anything else showing the empty page.
            adapter.setData(data);
            if (data != null && !data.isEmpty()) {
                pager.reset();
            } else {
                pager.showEmptyData();
            }
        } else {
            // On failure with the network up, the failed page is shown; when offline, checkNetwork
            // has already switched to the network-loss page and queued a retry.
            if (checkNetwork()) {
                pager.showLoadFailed();
            }
        }
        dismissLoading();
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(FAQViewModel.class);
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
