/*
 * Shows the list of study type groups and sends a tapped study type to its own study screen.
 * onCreate builds the adapter and pager, wires the click listener and starts loadGroups on the
 * view model. onLoadResult then fills the adapter and switches the pager between its empty,
 * content and network-loss states. A tap in onStudyTypeClick opens the activity that matches the
 * item's type, submits a practice record through the view model and reports an analytics event
 * carrying the current device model. The remaining overrides wrap lifecycle steps in QAPM
 * performance calls and supply page data for screen tracking.
 */
package com.landarix.education.language.view.activity;

import app.adapter.StudyTypeAdapter;
import analytics2.Analytics;
import androidx.annotation.Nullable;
import printer.sdk.PrinterPreferences;
import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.ads.identifier.a_2;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.education.databinding.LanguageStudyActivityBinding;
import com.landarix.education.language.model.entity.StudyType;
import com.landarix.education.language.model.entity.StudyTypeGroup;
import com.landarix.education.language.vm.LanguageStudyViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.HashMap;
import java.util.List;

@QAPMInstrumented
public class LanguageStudyActivity extends BaseActivity<LanguageStudyActivityBinding> implements ScreenTrackAction {

    public StudyTypeAdapter studyTypeAdapter;
    public LanguageStudyViewModel viewModel;
    public DefaultPager pager;


    public static Intent newIntent(Context context) {
        return new Intent(context, LanguageStudyActivity.class);
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(LanguageStudyViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns closes it after loading
        // has begun, so the timed span covers the whole setup.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // initAdapter must run first because bindListeners sets a listener on studyTypeAdapter and
        // the callback of loadStudyTypes fills it; either would hit a null field if run earlier.
        initAdapter();
        bindListeners();
        loadStudyTypes();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initAdapter() {
        studyTypeAdapter = new StudyTypeAdapter(0);
        binding.recyclerView.setAdapter(studyTypeAdapter);
        pager = new DefaultPager(binding.recyclerView);
    }

    private void bindListeners() {
        studyTypeAdapter.setOnStudyTypeClickListener(this::onStudyTypeClick);
    }

    private void loadStudyTypes() {
        // The loading indicator shown here is hidden at the end of onLoadResult on every outcome,
        // including failure.
        showDefaultLoading();
        viewModel.loadGroups(this, this::onLoadResult);
    }

    private void onLoadResult(Boolean success) {
        if (success) {
            List<StudyTypeGroup> groups = viewModel.getStudyTypeGroups();
            // Groups are handed to the adapter before the empty check, so the adapter receives the
            // list even when it is empty.
            studyTypeAdapter.setGroups(groups);
            if (groups.isEmpty()) {
                pager.showEmptyData();
            } else {
                pager.reset();
            }
        } else {
            pager.showNetworkLoss();
            // A retry is registered only while the device is offline. The loadStudyTypes reference
            // runs again when the network callback fires, which shows loading and re-requests. If
            // the request failed while connected, the network-loss page stays up with no automatic
            // retry.
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadStudyTypes);
            }
        }
        dismissLoading();
    }

    public final void onStudyTypeClick(StudyType studyType) {
        String currentModel = PrinterPreferences.getCurrentModel(); //当前使用的设备型号
        HashMap stringObjectHashMap = a_2.a("Machine", currentModel);
        int type = studyType.type;
        // Type 1 opens letter study and type 2 opens word-picture cards; every other value, for
        // example 0 or 3, falls through to the number screen. In each branch the screen is started
        // first, then the record is submitted with the study type id and device model, then the
        // event is reported.
        if (type == 1) {
            startActivity(LetterStudyActivity.newIntent(this, studyType));
            viewModel.submitElaPracticeRecord(studyType.id, currentModel);
            Analytics.reportEventWithParams("ac_Education_ELA_Practice", stringObjectHashMap);
        } else if(type == 2) {
            startActivity(WordPicStudyActivity.newIntent(this, studyType));
            viewModel.submitWordPictureCardsRecord(studyType.id, currentModel);
            Analytics.reportEventWithParams("ac_Education_PictureCards", stringObjectHashMap);
        } else {
            startActivity(NumberStudyActivity.newIntent(this, studyType));
            viewModel.submitMathPracticeRecord(studyType.id, currentModel);
            Analytics.reportEventWithParams("ac_Education_Math", stringObjectHashMap);
        }
    }

    /**
     * 埋点代码
     */
    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00039","english_learn","素材");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onRestart() {
        /** Instrument method 性能监控代码*/
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());

        super.onRestart();
        /** Instrument method 性能监控代码*/
        QAPMAppInstrumentation.activityRestartEndIns();
     }

    @Override
    public void onStart() {
        /** Instrument method 性能监控代码*/
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());

        super.onStart();
        /** Instrument method 性能监控代码*/
        QAPMAppInstrumentation.activityStartEndIns();
     }

    @Override
    public void onResume() {
        /** Instrument method 性能监控代码*/
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());

        super.onResume();
        /** Instrument method 性能监控代码*/
        QAPMAppInstrumentation.activityResumeEndIns();
     }

    @Override
    public void onStop() {
        /** Instrument method 性能监控代码*/
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());

        super.onStop();
     }
}
