/*
 * Shows material groups as tabs, one pager page per group, after filtering them with
 * filterLongChart. onCreate requests the groups, builds the pager, then observes the group
 * LiveData with loading shown. A null result is treated as a failure and shows a network-loss
 * page; if the device is offline, loadGroups reruns once network capability returns. A non-null
 * list fills the adapter and shows either the pages or an empty-data page.
 */
package com.landarix.material.view.activity;

import app.material.adapter.MaterialGroupPagerAdapter;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.material.databinding.MaterialLibraryActivityBinding;
import com.landarix.material.model.entity.MaterialGroup;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

/**
 * 素材库
 */
@Route(path = "/material/libray")
@QAPMInstrumented
public class MaterialLibraryActivity extends BaseActivity<MaterialLibraryActivityBinding> {
    public MaterialViewModel viewModel;
    public MaterialGroupPagerAdapter pagerAdapter;

    public DefaultPager defaultPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // The request starts before the observer is attached; LiveData delivers its latest value
        // on observe, so an early result still reaches onGroupsLoaded.
        loadGroups();
        initPager();
        observeGroups();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(MaterialViewModel.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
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

    private void loadGroups() {
        viewModel.loadGroups();
    }

    private void initPager() {
        // Tabs can be changed only by tapping, not by swiping.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setOffscreenPageLimit(1);

        pagerAdapter = new MaterialGroupPagerAdapter(this, 0);
        binding.viewPager.setAdapter(pagerAdapter);

        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                /*autoRefresh*/ true,
                /*smoothScroll*/ true,
                this::bindGroupTabTitle
        ).attach();

        // Wraps the pager so the empty and network-loss states can replace it and reset can
        // restore it.
        defaultPager = new DefaultPager(binding.viewPager);
    }

    private void bindGroupTabTitle(TabLayout.Tab tab, int position) {
        // Positions index the pager's (long-image) groups.
        tab.setText(pagerAdapter.groups.get(position).name);
    }

    private void observeGroups() {
        // Loading shown here is dismissed in both branches of onGroupsLoaded.
        showDefaultLoading();
        viewModel.groupsLiveData().observe(this, this::onGroupsLoaded);
    }

    private void onGroupsLoaded(List<MaterialGroup> groups) {
        if (groups != null) {
            // Only the filtered groups reach the adapter and tab titles, so an empty filtered list
            // shows the empty page even when groups arrived.
            List<MaterialGroup> filtered = viewModel.filterLongChart(groups);
            pagerAdapter.setGroups(filtered);
            if (!filtered.isEmpty()) {
                defaultPager.reset();
            } else {
                defaultPager.showEmptyData();
            }
            dismissLoading();
        } else {
            defaultPager.showNetworkLoss();
            // The retry is registered only when offline; its loadGroups result comes back through
            // this same observer.
            if (!NetworkUtil.isConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadGroups);
            }
            dismissLoading();
        }
    }
}
