/*
 * Shows the generate records for the tattoo AI flow, reached through the
 * "/Image/Ai/TattooGenerateRecord" route. It fills in AIBaseRecordActivity's hooks: a tattoo
 * theme, three tab titles and a page factory. The page factory reads the flow's "ai_type" and
 * "ai_bz_type" from the intent. The lifecycle overrides only wrap the super calls in QAPM tracing.
 */
package com.landarix.image.ai.common.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.image.ai.common.model.entity.DralaTorTheme;
import com.landarix.image.ai.common.view.fragment.DralaTorFragment;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.config4.AppResources;

import app.printer3.PrinterManager;
import app.tattoo.ai.TattooRecordFragment;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Image/Ai/TattooGenerateRecord")
@QAPMInstrumented
public class AITTRecordActivity extends AIBaseRecordActivity {

    @Override
    public DralaTorTheme getRecordTheme() {
        // Sets the indicator color and the checked-tab icon from tattoo resources and leaves the
        // theme's other settings unset.
        final DralaTorTheme recordTheme = new DralaTorTheme();
        recordTheme.setIndicatorColor(AppResources.Colors.tattoo_record_indicator);
        recordTheme.setCheckedIconDrawable(AppResources.ModuleKeys.tattoo_record_checked_icon);
        return recordTheme;
    }

    @Override
    public List<String> getTabTitles() {
        // Always returns three titles. The first and third switch to alternate texts when
        // PrinterManager reports the alternate model, and the second is fixed.
        final List<String> items = new ArrayList<>();
        items.add(getString(PrinterManager.isAlternateModel() ? AppResources.ErrorMessages.tattoo_record_tab_first_alt : AppResources.ErrorMessages.tattoo_record_tab_first));
        items.add(getString(AppResources.ErrorMessages.tattoo_record_tab_second));
        items.add(getString(PrinterManager.isAlternateModel() ? AppResources.ErrorMessages.tattoo_record_tab_third_alt : AppResources.ErrorMessages.tattoo_record_tab_third));
        return items;
    }

    /** Each tab is a tattoo record page of the AI flow that opened the screen (its "ai_type" and "ai_bz_type"). */
    @Override
    public DralaTorFragment createPage(int[] recordTypes, int checkedIcon) {
        // A missing "ai_bz_type" defaults to 0, the same default AISettingActivity uses.
        // recordTypes and checkedIcon are passed through to the fragment unchanged.
        return TattooRecordFragment.newInstance(getIntent().getStringExtra("ai_type"), getIntent().getIntExtra("ai_bz_type", 0))
                .withRecords(recordTypes, checkedIcon);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's setup is timed too.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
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
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

}
