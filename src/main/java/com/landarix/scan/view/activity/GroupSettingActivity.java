/*
 * Shows the stored scan groups and lets the user select several and delete them. onCreate wires
 * things in a fixed order: initViews creates the adapter and the confirmation dialog,
 * bindListeners attaches callbacks to them, and loadGroups fetches the list through
 * GroupSettingViewModel. The view model holds both the groups and the current selection, and item
 * taps change the selection only while selectCheckBox is checked. A confirmed delete goes through
 * removeSelectedGroups. On success RESULT_OK with IS_DELETE_GROUP is set, which
 * DeleteGroupContract turns into true for the caller.
 */
package com.landarix.scan.view.activity;

import scan.adapter.ScanGroupAdapter;

import app.group.dialog.DeleteGroupDialog;
import androidx.activity.result.contract.ActivityResultContract;
import app.image.TipViews;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.scan.databinding.GroupSettingActivityBinding;
import com.landarix.scan.vm.GroupSettingViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

@QAPMInstrumented
public class GroupSettingActivity extends BaseActivity<GroupSettingActivityBinding> {

    /**
     * Result extra that onDeleteFinished sets after a successful delete.
     */
    public static final String IS_DELETE_GROUP = "isDeleteGroup";
    public ScanGroupAdapter groupAdapter;
    public GroupSettingViewModel viewModel;
    /**
     * Confirmation dialog; its confirm callback runs deleteSelected.
     */
    public DeleteGroupDialog groupSelectFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        loadGroups();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(GroupSettingViewModel.class);
    }

    private void initViews() {
        // The adapter is built from the view model's selected-groups collection. onItemClicked
        // changes that selection through toggleSelection and then asks the adapter to redraw the
        // row.
        groupAdapter = new ScanGroupAdapter(viewModel.getSelectedGroups());
        binding.groupRecyclerView.setAdapter(groupAdapter);

        groupSelectFragment = DeleteGroupDialog.show(getSupportFragmentManager());
    }

    private void bindListeners() {
        binding.selectCheckBox.setOnCheckedChangeListener(this::onSelectAllToggled);
        binding.deleteImageView.setOnClickListener(this::onDeleteClicked);

        groupAdapter.setOnItemClickListener(this::onItemClicked);
        groupSelectFragment.setOnConfirmListener(this::deleteSelected);
    }

    @SensorsDataInstrumented
    private void onSelectAllToggled(CompoundButton buttonView, boolean isChecked) {
        // Checked enters select mode: the label switches to finish, the delete button appears, and
        // the adapter draws the selection state. Unchecked reverses all three.
        if (isChecked) {
            binding.selectCheckBox.setText(R.string.finish_select);
            binding.deleteImageView.setVisibility(View.VISIBLE);
            groupAdapter.setSelectMode(true);
        } else {
            binding.selectCheckBox.setText(R.string.start_select);
            binding.deleteImageView.setVisibility(View.GONE);
            groupAdapter.setSelectMode(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onDeleteClicked(View view) {
        ClickUtil.preventFastClick(view);
        // Confirmation is offered only when something is selected; an empty selection shows a tip
        // instead.
        if (!viewModel.getSelectedGroups().isEmpty()) {
            groupSelectFragment.showIfNotShown();
        } else {
            TipViews.showTipRes(R.string.no_group_selected);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onItemClicked(View view, int position) {
        // Taps outside select mode are ignored. Example: tapping row 2 in select mode toggles
        // position 2 in the view model and refreshes only that row.
        if (binding.selectCheckBox.isChecked()) {
            viewModel.toggleSelection(position);
            groupAdapter.refreshItem(position);
        }
    }

    private void loadGroups() {
        // The loading indicator stays visible until onGroupsLoaded dismisses it.
        showDefaultLoading();
        viewModel.loadGroups(this, this::onGroupsLoaded);
    }

    public final void onGroupsLoaded() {
        // The adapter is updated first; a tip follows when the view model returned no list or an
        // empty one.
        groupAdapter.setGroups(viewModel.getGroups());
        dismissLoading();
        if (viewModel.getGroups() == null || viewModel.getGroups().isEmpty()) {
            TipViews.showTipRes(R.string.no_groups);
        }
    }

    public final void deleteSelected() {
        // The loading indicator stays visible until onDeleteFinished dismisses it.
        showDefaultLoading();
        viewModel.removeSelectedGroups(this, this::onDeleteFinished);
    }

    public final void onDeleteFinished(List list) {
        // A null list signals failure. Otherwise the list holds the removed groups, which are
        // dropped from the adapter and recorded in the result.
        if (list != null) {
            groupAdapter.removeItems(list);
            setResult(RESULT_OK, new Intent().putExtra(IS_DELETE_GROUP, true));
            TipViews.showTipRes(R.string.delete_success);
        } else {
            TipViews.showTipRes(R.string.delete_failed);
        }
        dismissLoading();
    }

    /**
     * Launch contract with no input; it returns true only when the screen finished with RESULT_OK
     * and IS_DELETE_GROUP set.
     */
    public static class DeleteGroupContract extends ActivityResultContract<Void, Boolean> {
        public DeleteGroupContract() {
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(context, GroupSettingActivity.class);
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == RESULT_OK && intent != null
                    && intent.getBooleanExtra(IS_DELETE_GROUP, false);
        }

        public DeleteGroupContract(int i) {
        }
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Key presses are reported to QAPM before default handling; the lifecycle overrides below
        // likewise wrap the superclass call with QAPM markers.
        QAPMActionInstrumentation.onKeyDownAction(paramInt, getClass().getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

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
