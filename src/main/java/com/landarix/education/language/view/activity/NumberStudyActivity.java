/*
 * Shows the numbers of one study type in a grid and prints through the shared image preview
 * fragment. initParams stores the intent's StudyType in NumberStudyViewModel and links
 * NumberPrintViewModel to it through setStudyModel, so the print side is tied to the same model
 * from the start rather than being seeded after loading. onCreate then sets up the grid, pager and
 * preview, wires the listeners and loads the numbers. The print button requests permissions
 * through printPages and then opens the preview, which pulls its bitmap through onPrintPage. This
 * screen does not implement ScreenTrackAction, so it supplies no page data.
 */
package com.landarix.education.language.view.activity;

import app.adapter.NumberAdapter;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.util.Consumer;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.education.databinding.NumberStudyActivityBinding;
import com.landarix.education.language.model.entity.StudyType;
import com.landarix.education.language.vm.NumberPrintViewModel;
import com.landarix.education.language.vm.NumberStudyViewModel;
import com.landarix.education.AnimResources.StringIds;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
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

import app.image.TipViews;

@QAPMInstrumented
public class NumberStudyActivity extends BaseActivity<NumberStudyActivityBinding> {

    public static final String STUDY_TYPE_KEY = "studyType";


    public static Intent newIntent(Context context, StudyType studyType) {
        return new Intent(context, NumberStudyActivity.class).putExtra(STUDY_TYPE_KEY, studyType);
    }

    public NumberStudyViewModel viewModel;
    public NumberPrintViewModel printViewModel;
    public DefaultPager pager;
    public NumberAdapter numberAdapter;
    public PreviewFragment<?> previewFragment;


    @Override
    public void initParams() {
        StudyType studyType = getIntent().getParcelableExtra(STUDY_TYPE_KEY);
        viewModel = getViewModel(NumberStudyViewModel.class);
        viewModel.setStudyType(studyType);
        printViewModel = getViewModel(NumberPrintViewModel.class);
        // The link is made before onCreate loads anything, so printPages and loadBitmap see
        // whatever the study model holds at the moment they are called.
        printViewModel.setStudyModel(viewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        loadNumbers();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        binding.toolbar.setTitle(viewModel.getStudyType().name);
        numberAdapter = new NumberAdapter(0);
        binding.gridRecyclerView.setAdapter(numberAdapter);
        pager = new DefaultPager(binding.layout);
        // The fragment is found or created with onPrintPage as its image source; its function code
        // and name are the same values the letter and word-picture screens use.
        previewFragment = ImagePreviewFragment.findOrCreate(this, printViewModel, this::onPrintPage);
        previewFragment.setFunctionCode("015");
        previewFragment.setFunctionName("英语语言学习");
    }

    private void bindListeners() {
        // Only the index is stored in the view model; updateSelection reapplies it to the adapter
        // after each load.
        numberAdapter.setSelectionListener(index -> {
            onPageSelected(index);
        });
        binding.button.setOnClickListener(this::onPrintClick);
    }

    private void onPageSelected(int index) {
        viewModel.setSelectedIndex(index);
    }

    private void loadNumbers() {
        showDefaultLoading();
        // The callback always ends by hiding loading. On success with numbers, the adapter is
        // filled and the stored selection is reapplied, while an empty list shows the empty page.
        // On failure the network-loss page appears and, if the device is offline, loadNumbers is
        // queued to rerun when the network returns.
        viewModel.loadNumbers(this, success -> {
            if (success) {
                List<com.landarix.education.language.model.entity.Number> numbers = viewModel.getNumbers();
                if (!numbers.isEmpty()) {
                    numberAdapter.setNumbers(numbers);
                    numberAdapter.updateSelection(viewModel.getSelectedIndex());
                    pager.reset();
                } else {
                    pager.showEmptyData();
                }
            } else {
                pager.showNetworkLoss();
                if (!NetworkUtil.isNetworkConnected()) {
                    NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadNumbers);
                }
            }
            dismissLoading();
        });
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        ClickUtil.checkClick(view);
        // Loading is dismissed here only when permission is denied; when it is granted, the
        // preview opens with loading still shown.
        showDefaultLoading();
        printViewModel.printPages(this, success -> {
            onPrintPermissionResult(success);
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPrintPermissionResult(Boolean allGranted) {
        if (allGranted) {
            previewFragment.showPreview(this);
        } else {
            TipViews.showTipText(getString(StringIds.permissionDeniedTip));
            dismissLoading();
        }
    }

    /**
     * Called by the preview fragment; the Consumer is forwarded unchanged to loadBitmap.
     */
    private void onPrintPage(Consumer callback) {
        printViewModel.loadBitmap(this, callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lifecycle hooks wrap super in QAPM begin and end calls; onStart and onStop report state
     * changes to QAPMApplicationStateMonitor.
     */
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
