/*
 * Shows the early-education home screen, reached through the "/Education/Home" route, with two
 * cards that each open a study screen. onCreate connects the two cards from the view binding to
 * the two click handlers. Each handler opens its target screen, reports an analytics event tagged
 * with the current printer model, then labels the clicked view and records the click for Sensors
 * tracking. The lifecycle overrides wrap the superclass calls with QAPM timing and state hooks.
 * getPageData supplies the fixed page code and name that screen tracking reads.
 */
package com.landarix.education;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.education.databinding.EducationActivityBinding;
import com.landarix.education.enlightenment.view.activity.EnlightenmentActivity;
import com.landarix.education.language.view.activity.LanguageStudyActivity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.HashMap;

import analytics2.Analytics;

import app.image.ChineseContexts;

import androidx.annotation.Nullable;

import printer.sdk.PrinterPreferences;

@Route(path = "/Education/Home")
@QAPMInstrumented
public class EducationActivity extends BaseActivity<EducationActivityBinding> implements ScreenTrackAction {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace covers the base class's setup as well.
        // The binding fields are read only after super.onCreate returns.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        binding.enlightenmentCard.setOnClickListener(v -> this.onEnlightenmentClick(v));
        binding.languageCard.setOnClickListener(v -> this.onLanguageStudyClick(v));
        // Marks the end of create timing, so it must stay after the listeners are set for the
        // measurement to include them.
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded before the base handler runs, and the base class's result is
        // returned unchanged, so whether the event is consumed is decided entirely there.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The begin and end hooks bracket super.onRestart so that only the superclass work is
        // timed; the same pattern is used in onResume and onStart.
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
        // Stop notifies the state monitor before the superclass runs and has no matching end hook.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }


    @SensorsDataInstrumented
    public final void onEnlightenmentClick(View v) {
        ClickUtil.handleClick(v);

        startActivity(EnlightenmentActivity.newIntent(this));

        // The event parameters hold only the current printer model under the "Machine" key. Both
        // handlers build the same map and differ only in the event name and the screen they open.
        HashMap<String, String> map = new HashMap<>();
        map.put("Machine", PrinterPreferences.getCurrentModel());
        Analytics.reportEventWithParams("ac_EarlyEducation_EnlightenmentMaterials", map);
        //神策
        SensorsClient.setViewElementContent(v, ChineseContexts.getStringInChinese(this, R.string.enlightenment_materials));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    public final void onLanguageStudyClick(View v) {
        ClickUtil.handleClick(v);

        startActivity(LanguageStudyActivity.newIntent(this));
        HashMap<String, String> map = new HashMap<>();
        map.put("Machine", PrinterPreferences.getCurrentModel());
        // The event name here differs from the enlightenment handler's, so the two cards are
        // reported as separate events.
        Analytics.reportEventWithParams("ac_Education", map);
        //神策
        SensorsClient.setViewElementContent(v, ChineseContexts.getStringInChinese(this, R.string.language_study));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // A new PageData with the same fixed code and name is built on every call; the method is
        // marked nullable but always returns an object.
        PageData pageData = new PageData();
        pageData.setPageCode("ph00034");
        pageData.setPageName("early_education");
        return pageData;
    }
}
