/*
 * Lets the user pick word-picture cards group by group and prints the picked cards through the
 * shared image preview fragment. Two lists work together: the first shows the groups and the
 * second shows the pictures of the current group. Both take their state from
 * WordPicStudyViewModel, which also holds the selection. Every action that changes the group or
 * the selection ends in refreshSelectionState, which keeps the select-all box, the print button
 * label and its enabled state in step with the model. Printing follows the permission, preview and
 * bitmap path used by the other study screens.
 */
package com.landarix.education.language.view.activity;

import app.adapter.WordPicAdapter;
import app.adapter.WordPicGroupAdapter;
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
import com.landarix.education.databinding.WordPicStudyActivityBinding;
import com.landarix.education.language.model.entity.StudyType;
import com.landarix.education.language.model.entity.WordPicGroup;
import com.landarix.education.language.vm.WordPicPrintViewModel;
import com.landarix.education.language.vm.WordPicStudyViewModel;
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

@QAPMInstrumented
public class WordPicStudyActivity extends BaseActivity<WordPicStudyActivityBinding> {

    public static final String STUDY_TYPE_KEY = "studyType";


    public static Intent newIntent(Context context, StudyType studyType) {
        return new Intent(context, WordPicStudyActivity.class).putExtra(STUDY_TYPE_KEY, studyType);
    }

    public WordPicStudyViewModel viewModel;
    public WordPicPrintViewModel printViewModel;
    public WordPicGroupAdapter groupAdapter;
    public WordPicAdapter wordPicAdapter;
    public DefaultPager pager;
    public PreviewFragment<?> previewFragment;


    @Override
    public void initParams() {
        StudyType studyType = getIntent().getParcelableExtra(STUDY_TYPE_KEY);
        viewModel = getViewModel(WordPicStudyViewModel.class);
        viewModel.setStudyType(studyType);
        printViewModel = getViewModel(WordPicPrintViewModel.class);
        printViewModel.setStudyModel(viewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        loadGroups();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        binding.toolbar.setTitle(viewModel.getStudyType().name);
        groupAdapter = new WordPicGroupAdapter(0);
        binding.firstRecyclerView.setAdapter(groupAdapter);
        // With state saving off, Android does not restore the box's old checked value after
        // recreation; its value comes from refreshSelectionState instead.
        binding.checkBox.setSaveEnabled(false);
        // The adapter is built with the model's selected-pictures collection, while the pictures
        // themselves arrive later through setWordPics.
        wordPicAdapter = new WordPicAdapter(viewModel.getSelectedPics());
        binding.secondRecyclerView.setAdapter(wordPicAdapter);
        pager = new DefaultPager(binding.containerLayout);
        previewFragment = ImagePreviewFragment.findOrCreate(this, printViewModel, this::onPrintPage);
        previewFragment.setFunctionCode("015");
        previewFragment.setFunctionName("英语语言学习");
    }

    private void bindListeners() {
        groupAdapter.setSelectionListener(this::onGroupSelected);
        wordPicAdapter.setOnItemClickListener(this::onItemChecked);
        binding.checkBox.setOnClickListener(this::onSelectAllClick);
        binding.button.setOnClickListener(this::onPrintClick);
    }

    /**
     * Order matters: the model switches group first so getCurrentPics returns the new group's
     * pictures, and only then does the refresh recompute the box and button for that group.
     */
    private void onGroupSelected(int index) {
        viewModel.selectGroup(index);
        wordPicAdapter.setWordPics(viewModel.getCurrentPics());
        refreshSelectionState();
    }

    /**
     * Only the tapped row is redrawn after togglePic; the box and button are then recomputed from
     * the model.
     */
    private void onItemChecked(View view, int position) {
        viewModel.togglePic(position);
        wordPicAdapter.notifyItemChanged(position);
        refreshSelectionState();
    }

    private void loadGroups() {
        showDefaultLoading();
        viewModel.loadGroups(this, this::onGroupsLoaded);
    }

    public final void onGroupsLoaded(Boolean success) {
        if (success) {
            List<WordPicGroup> groups = viewModel.getGroups();
            // When groups exist, the first group is highlighted, its pictures are shown and the
            // selection state is refreshed. An empty list shows only the empty page. On failure,
            // an offline device queues loadGroups to rerun when the network returns, and loading
            // is hidden on every path.
            if (!groups.isEmpty()) {
                groupAdapter.setGroups(groups);
                groupAdapter.updateSelection(0);
                wordPicAdapter.setWordPics(viewModel.getCurrentPics());
                refreshSelectionState();
                pager.reset();
            } else {
                pager.showEmptyData();
            }
        } else {
            pager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadGroups);
            }
        }
        dismissLoading();
    }

    @SensorsDataInstrumented
    private void onSelectAllClick(View view) {
        ClickUtil.checkClick(view);
        // Works as a toggle on the current group: with 3 of 5 cards picked, all are selected; with
        // all 5 picked, the selection is cleared. The whole list is then redrawn because any row
        // may have changed.
        if (!viewModel.isGroupComplete()) {
            viewModel.selectAll();
        } else {
            viewModel.clearSelection();
        }
        wordPicAdapter.notifyItemRangeChanged(0, wordPicAdapter.getItemCount());
        refreshSelectionState();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        ClickUtil.checkClick(view);
        // onPrintPermissionResult dismisses loading only on denial; on grant the preview opens
        // with loading still shown.
        showDefaultLoading();
        printViewModel.printPages(this, this::onPrintPermissionResult);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPrintPermissionResult(Boolean allGranted){
        if (allGranted) {
            previewFragment.showPreview(this);
        } else {
            TipViews.showTipText(getString(StringIds.permissionDeniedTip));
            dismissLoading();
        }
    }

    private void onPrintPage(Consumer callback) {
        printViewModel.loadBitmap(this, callback);
    }

    /**
     * The box is checked when the current group is complete. The button shows the print label
     * followed by the size of getSelectedPics in full-width brackets, so three picks give the
     * label followed by （3）, and it is disabled when the count is 0.
     */
    public final void refreshSelectionState() {
        binding.checkBox.setChecked(viewModel.isGroupComplete());
        int selectionSize = viewModel.getSelectedPics().size();
        String text = getString(StringIds.printButtonLabel) + "（" + selectionSize + "）";
        binding.button.setText(text);
        binding.button.setEnabled(selectionSize > 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * QAPM begin and end hooks wrap each lifecycle super call, as in the other study screens.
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
