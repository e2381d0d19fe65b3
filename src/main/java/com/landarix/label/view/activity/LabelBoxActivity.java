/*
 * Home screen of the label feature, reached through the /Label/Home route, that switches between a
 * home fragment and a history fragment using two checkable buttons in a navigation bar. onCreate
 * first finds or creates both fragments and only then binds the button listeners, because the
 * listeners and the manage-mode callback use those fragment fields. The history fragment can hide
 * the navigation bar while its manage mode is on. Lifecycle overrides wrap the base calls with
 * performance tracing, and the screen reports a page code for analytics.
 */
package com.landarix.label.view.activity;

import app.common.FragmentSwitcher;
import fragment.LabelHomeFragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.label.databinding.LabelBoxActivityBinding;
import com.landarix.label.view.fragment.LabelHistoryFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

@Route(path = "/Label/Home")
@QAPMInstrumented
public class LabelBoxActivity extends BaseActivity<LabelBoxActivityBinding>
        implements ScreenTrackAction {

    /**
     * Shows fragments inside vContainer; it is created in initFragments, so it is null before
     * onCreate.
     */
    public FragmentSwitcher navigator;

    public LabelHomeFragment homeFragment;
    public LabelHistoryFragment historyFragment;

    private void bindListeners() {
        binding.rbHome.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onHomeCheckedChanged(buttonView, isChecked);
        });

        binding.rbHistory.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onHistoryCheckedChanged(buttonView, isChecked);
        });

        // When manage mode is enabled the navigation bar is hidden, and it comes back when the
        // mode is disabled; this needs historyFragment already set by initFragments.
        historyFragment.setManageModeListener(enabled -> updateEmptyView(enabled));
    }

    private void initFragments() {
        navigator = new FragmentSwitcher(getSupportFragmentManager(), binding.vContainer);
        // After recreation the fragment manager may still hold these fragments, so existing
        // instances are reused. Only a newly created home fragment is shown here, and the history
        // fragment is created but not shown until its button is checked.
        homeFragment = navigator.findFragment(LabelHomeFragment.class);
        if (homeFragment == null) {
            homeFragment = new LabelHomeFragment();
            navigator.showByClassName(homeFragment);
        }
        historyFragment = navigator.findFragment(LabelHistoryFragment.class);
        if (historyFragment == null) {
            historyFragment = new LabelHistoryFragment();
        }
    }

    @SensorsDataInstrumented
    public final void onHomeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener fires on both check and uncheck; only the newly checked button tracks the
        // click and switches fragments, while the view click is recorded either way.
        if (isChecked) {
            SensorsClient.trackClick("button", "主页");

            navigator.showExclusive(homeFragment);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    public final void onHistoryCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SensorsClient.trackClick("button", "标签历史");

            navigator.showExclusive(historyFragment);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    public final void updateEmptyView(boolean keepOpen) {
        // true hides the navigation bar with GONE, so it takes no space, and false shows it again.
        binding.rgNavigationBar.setVisibility(keepOpen ? View.GONE : View.VISIBLE);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        PageData data = new PageData();
        data.setPageCode("ph00022");
        data.setPageName("labels_print");
        return data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and activityCreateEndIns closes it after the
        // fragments and listeners are set up.
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        initFragments();
        bindListeners();

        QAPMAppInstrumentation.activityCreateEndIns();
    }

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
