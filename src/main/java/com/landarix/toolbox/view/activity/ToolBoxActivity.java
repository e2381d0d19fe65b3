/*
 * Toolbox home page, reachable by the ARouter path "/Toolbox/Home", with two entries: the first
 * container opens BannerActivity and the second opens the ruler screen. Each click handler starts
 * its screen, attaches the Chinese text of that entry's label to the clicked view through
 * SensorsClient, and then records the click with the Sensors auto-track helper. Lifecycle
 * overrides wrap the super calls with QAPM timing hooks, as the ruler screen does.
 */
package com.landarix.toolbox.view.activity;

import app.sensors.PageDataFactory;

import res.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.toolbox.databinding.ToolboxActivityBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

import app.image.ChineseContexts;

/**
 * 工具箱页面
 *
 */
@QAPMInstrumented
@Route(path = "/Toolbox/Home")
public class ToolBoxActivity extends BaseActivity<ToolboxActivityBinding> implements ScreenTrackAction {

	@Nullable
    @Override
    public PageData getPageData() {
        // Page record for screen tracking, built from three fixed strings for code, name and
        // title.
        return PageDataFactory.create("ph00030", "widgets", "工具箱");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      // Tracing starts before super.onCreate, so the whole create step is timed up to
      // activityCreateEndIns.
      QAPMTraceEngine.startTracing(this.getClass().getName());
super.onCreate(savedInstanceState);
        // Uses binding, so binding must already be set up once super.onCreate returns.
        bindListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }


    private void bindListeners() {
        binding.llContainer0.setOnClickListener(this::onBannerClick);
        binding.llContainer1.setOnClickListener(this::onRulerClick);
    }

    @SensorsDataInstrumented
    private void onBannerClick(View view) {
        startActivity(new Intent(this, BannerActivity.class));
        // The Chinese label is set on the view before trackViewOnClick, so the click event
        // recorded next can carry that content; onRulerClick follows the same order.
        SensorsClient.setViewElementContent(view, ChineseContexts.getStringInChinese(this, R.string.toolbox_banner));
SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRulerClick(View view) {
        // Uses RulerActivity's own start helper, which sends a plain intent with no extras.
        RulerActivity.start(this);
        SensorsClient.setViewElementContent(view, ChineseContexts.getStringInChinese(this, R.string.toolbox_ruler));
SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to QAPM before the normal key handling runs.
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
