/*
 * Shows the letters of one study type in a grid, tracks the selected letter and prints through a
 * shared image preview fragment. newIntent passes the StudyType as a parcelable extra, and
 * initParams stores it in LetterStudyViewModel. onCreate then builds the views, wires the
 * listeners and fetches the letters; the fetch callback seeds LetterPrintViewModel from the study
 * model before the grid is filled. Printing takes three steps: the button calls printPages, the
 * result either opens the preview or shows a denial tip, and the preview calls back into
 * onPrintPage for the bitmap.
 */
package com.landarix.education.language.view.activity;

import app.adapter.LetterAdapter;
import androidx.annotation.Nullable;
import app.image.TipViews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.util.Consumer;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.education.databinding.LetterStudyActivityBinding;
import com.landarix.education.language.model.entity.Letter;
import com.landarix.education.language.model.entity.StudyType;
import com.landarix.education.language.vm.LetterPrintViewModel;
import com.landarix.education.language.vm.LetterStudyViewModel;
import com.landarix.education.AnimResources.StringIds;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

@QAPMInstrumented
public class LetterStudyActivity extends BaseActivity<LetterStudyActivityBinding> implements ScreenTrackAction {

    public static final String STUDY_TYPE_KEY = "studyType";


    public static Intent newIntent(Context context, StudyType studyType) {
        return new Intent(context, LetterStudyActivity.class).putExtra(STUDY_TYPE_KEY, studyType);
    }

    public LetterStudyViewModel viewModel;
    public LetterPrintViewModel printViewModel;
    public DefaultPager pager;
    public LetterAdapter letterAdapter;
    public PreviewFragment<?> previewFragment;


    @Override
    public void initParams() {
        // The study type is stored in the view model before anything reads it, because initViews
        // takes the toolbar title from viewModel.getStudyType().
        StudyType studyType = getIntent().getParcelableExtra(STUDY_TYPE_KEY);
        viewModel = getViewModel(LetterStudyViewModel.class);
        viewModel.setStudyType(studyType);
        printViewModel = getViewModel(LetterPrintViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        loadLetters();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        binding.toolbar.setTitle(viewModel.getStudyType().name);
        letterAdapter = new LetterAdapter(0);
        binding.gridRecyclerView.setAdapter(letterAdapter);
        pager = new DefaultPager(binding.layout);
        // findOrCreate receives the print view model and onPrintPage, which the preview fragment
        // calls with a Consumer when it needs the page image. The function code and name set next
        // are passed to the fragment.
        previewFragment = ImagePreviewFragment.findOrCreate(this, printViewModel, this::onPrintPage);
        previewFragment.setFunctionCode("015");
        previewFragment.setFunctionName("英语语言学习");
    }

    private void bindListeners() {
        // Selecting a grid cell stores its index in the view model, and updateSelection reapplies
        // that index after the letters load.
        letterAdapter.setSelectionListener(this::onPageSelected);

        binding.button.setOnClickListener(this::onPrintClick);
    }

    private void onPageSelected(int index) {
        viewModel.selectLetter(index);
    }

    private void loadLetters() {
        showDefaultLoading();
        viewModel.fetchLetters(this, this::onLettersLoaded);
    }

    public final void onLettersLoaded(Boolean success) {
        if (success) {
            List<Letter> letters = viewModel.getLetters();
            // Print contents are initialised from the study model before the adapter shows the
            // letters, so the print view model has its data once the grid can be selected. With an
            // empty list neither step runs, and only the empty page is shown.
            if (!letters.isEmpty()) {
                // init print contents
                printViewModel.initPrintContents(viewModel);
                // init adapter
                letterAdapter.setLetters(letters);
                // init selection
                letterAdapter.updateSelection(viewModel.getSelectedIndex());
                pager.reset();
            } else {
                pager.showEmptyData();
            }
        } else {
            pager.showNetworkLoss();
            // A retry is registered only while offline, and it reruns loadLetters when the network
            // returns; loading is hidden on every path.
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadLetters);
            }
        }
        dismissLoading();
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        ClickUtil.checkClick(view);
        // Loading stays visible until the preview takes over; only the denial branch of
        // onPrintPermissionResult dismisses it.
        showDefaultLoading();
        printViewModel.printPages(this, this::onPrintPermissionResult);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Receives whether every permission that printPages asked for was granted: true opens the
     * preview and false shows the denial tip.
     */
    public final void onPrintPermissionResult(Boolean allGranted) {
        if (allGranted) {
            previewFragment.showPreview(this);
        } else {
            TipViews.showTipText(getString(StringIds.permissionDeniedTip));
            dismissLoading();
        }
    }

    /**
     * Preview fragment callback; the Consumer is passed straight to loadPrintBitmap, which
     * supplies the image to it.
     */
    public final void onPrintPage(Consumer callback) {
        printViewModel.loadPrintBitmap(this, callback);
    }

    /**
     * 埋点代码
     */
    @Nullable
    @Override
    public PageData getPageData() {
        PageData pageData = new PageData();
        pageData.setPageCode("ph00040");
        pageData.setPageName("learn_english_printselect");
        return pageData;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Each lifecycle override wraps its super call in a QAPM begin and end hook; onStop reports
     * the stop before super and has no end hook.
     */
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
