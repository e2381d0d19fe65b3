/*
 * Screen listing template groups as tabs over a ViewPager2, with one page per group from
 * TemplateGroupAdapter. onCreate records the printer's device name, builds the pager and tabs,
 * then observes the view model's groups before starting the load. Loaded groups reach the adapter
 * through the LiveData observer, while onGroupsLoaded only switches the placeholder page between
 * content, empty and network-loss states. A failed load while offline retries once connectivity
 * returns. Tab selection reports analytics and clears the NEW badge on the group of type 5, and
 * lifecycle overrides bracket each super call with QAPM timing calls.
 */
package com.landarix.template.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.collect.CollectConstants;
import app.printer3.PrinterManager;
import app.template.config.TemplatePrefs;
import config.TemplateResources;
import app.template2.TemplateGroupAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.template.databinding.TemplateGroupActivityBinding;
import com.landarix.template.model.entity.TemplateGroup;
import com.landarix.template.vm.TemplateGroupViewModel;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

import androidx.annotation.Nullable;

@QAPMInstrumented
@Route(path = "/Templates/List")
public class TemplateGroupActivity extends BaseActivity<TemplateGroupActivityBinding>
        implements TabLayout.OnTabSelectedListener, ScreenTrackAction {

    /**
     * Obtained in initParams; onCreate relies on it being set before it runs.
     */
    public TemplateGroupViewModel viewModel;
    public TemplateGroupAdapter pagerAdapter;
    public DefaultPager defaultPager;

    @Override
    public void initParams() {
        viewModel = getViewModel(TemplateGroupViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // Publishes the current printer's name into the shared CollectConstants field as soon as
        // the screen is created.
        CollectConstants.collectLabel = PrinterManager.getInstance().getDeviceName();
        setupViewPager();
        bindTabListener();
        observeGroups();
        loadGroups();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void setupViewPager() {
        pagerAdapter = new TemplateGroupAdapter(this, 0);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps one neighbouring page on each side alive beside the visible one.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.indicator.bindViewPager2(binding.tabLayout, binding.viewPager);
        // 模板分类tab自定义
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, true,
                true, this::configureTab).attach();

        // Placeholder states are drawn over binding.container.
        defaultPager = new DefaultPager(binding.container);
    }

    private void bindTabListener() {
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    private void observeGroups() {
        // Registered before loadGroups, so results are delivered to the adapter whenever the
        // groups LiveData updates.
        viewModel.getGroups().observe(this, this::updateGroups);
    }

    private void updateGroups(List<TemplateGroup> groups) {
        pagerAdapter.setGroups(groups);
    }

    private void loadGroups() {
        showDefaultLoading();
        viewModel.loadGroups(this, this::onGroupsLoaded);
    }

    /**
     * Titles come from the view model's list. A position past its end, for example position 3 when
     * the list holds three groups, gets the default tab title instead.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        TemplateGroup group;
        List<TemplateGroup> subGroups = viewModel.getGroupList();
        if (position < subGroups.size()) {
            group = subGroups.get(position);
            tab.setText(group.name);
            // A badge is added only when the group type is 5 and the preference still marks that
            // tab as new.
            if (group.type == 5 && TemplatePrefs.isGreetingCardTabNew()) {
                // 贺卡tab NEW标识
                tab.getOrCreateBadge();
            }
        } else {
            tab.setText(TemplateResources.string.defaultTabTitle);
        }
    }

    /**
     * Only the placeholder state and the loading indicator are handled here. A null or empty list
     * on success shows the empty page.
     */
    private void onGroupsLoaded(Boolean success) {
        if (success) {
            List<TemplateGroup> groups = viewModel.getGroupList();
            if (groups == null || groups.isEmpty()) {
                defaultPager.showEmptyData();
            } else {
                defaultPager.reset();
            }
        } else {
            defaultPager.showNetworkLoss();
            // Retries only when the device is offline. A failure while connected stays on the
            // network-loss page without retrying.
            if (!NetworkUtil.isNetworkConnected())
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadGroups);
        }
        // Runs on every branch, so the loading shown in loadGroups is always dismissed.
        dismissLoading();
    }

    /////////////////////////////////////////////////////////////////////////
    // 标签页选中监听
    /////////////////////////////////////////////////////////////////////////

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    @SensorsDataInstrumented
    public void onTabSelected(final TabLayout.Tab tab) {
        // A null tab is still reported to tracking before returning, matching the report on the
        // normal path.
        if (tab == null) {
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            return;
        }
        String name = "";
        if (tab.getText() != null) {
            name = tab.getText().toString();
        }
        // Tabs with no text are not reported as topic clicks.
        if(!TextUtils.isEmpty(name)){
            SensorsClient.trackClick("topic", name);
        }

        int index = tab.getPosition();
        TemplateGroup group = viewModel.getGroupAt(index);
        // Selecting the type 5 tab removes its badge and stores false under "greetingCardTabNew",
        // recording the NEW mark as seen.
        if (group != null && group.type == 5) {
            // 贺卡tab NEW标识
            tab.removeBadge();
            TemplatePrefs.putPref("greetingCardTabNew", Boolean.FALSE);
        }

        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    /**
     * Fixed analytics page identity for the template list screen.
     */
    @Nullable
    @Override
    public PageData getPageData() {
        PageData pageData = new PageData();
        pageData.setPageCode("ph00023");
        pageData.setPageName("templates");
        pageData.setPageTitle("模板集市");
        return pageData;
    }

    /**
     * Each QAPM call brackets the matching super call so the lifecycle step is timed; the order
     * around super matters for those measurements.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
