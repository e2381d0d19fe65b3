/*
 * Shows the user's collected material groups in a list, with a manage mode for selecting several
 * groups and deleting them. CollectionViewModel holds the collected groups, the selection and the
 * manage-mode flag. After each change, the activity copies that state into the toolbar edit
 * button, the bottom manage bar and the adapter. onCreate registers the detail launcher, then
 * builds views, attaches listeners and starts loading, in that order, because the listeners use
 * views that initViews creates. Loading and deleting go through the view model with Boolean
 * callbacks, which switch the default pager between content, empty and error.
 */
package com.landarix.education.enlightenment.view.activity;

import app.material.adapter2.RecommendationAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.education.R;
import com.landarix.education.databinding.EnliCollectionActivityBinding;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;
import com.landarix.education.enlightenment.vm.CollectionViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.dialog4.MessageDialog;

import androidx.annotation.Nullable;

import java.util.List;

import app.image.TipViews;

/**
 * 收藏页面
 */
@QAPMInstrumented
public class CollectionActivity extends BaseActivity<EnliCollectionActivityBinding> {

    public CollectionViewModel collectionViewModel;
    public RecommendationAdapter groupAdapter;
    public DefaultPager defaultPager;

    public TextView editButton;

    /**
     * Opens group detail for a group id; its Boolean result goes to onLoginResult.
     */
    public ActivityResultLauncher<String> groupDetailLauncher;
    public MessageDialog deleteConfirmDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, CollectionActivity.class);
    }

    @Override
    public void initParams() {
        // initViews reads collectionViewModel, so this must have run before onCreate builds the
        // views.
        collectionViewModel = getViewModel(CollectionViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and showing this window on non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // registerForActivityResult has to happen before the activity is started, so it is done in
        // onCreate.
        groupDetailLauncher = registerForActivityResult(new GroupDetailActivity.GroupDetailContract(0), this::onLoginResult);

        initViews();
        bindListeners();
        loadData();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        //toolbar中的文字按钮
        editButton = binding.toolbar.addMenuText(R.string.edit);
        // Stays disabled until a load returns at least one group.
        editButton.setEnabled(false);

        //分组列表
        groupAdapter = new RecommendationAdapter(collectionViewModel.getSelectedGroups());
        binding.recyclerView.setAdapter(groupAdapter);
        defaultPager = new DefaultPager(binding.recyclerView);

        //删除组确认对话框
        MessageDialog.Builder builder = new MessageDialog.Builder(getSupportFragmentManager(), "DeleteConfirm");
        builder.dialog.contentText = getString(R.string.collection_delete_confirm);
        builder.dialog.rightButtonColor = getColor(R.color.colorPrimary);
        builder.dialog.rightButtonText = getString(R.string.collection_delete);
        deleteConfirmDialog = builder.dialog;
    }

    private void bindListeners() {
        editButton.setOnClickListener(this::onEditToggleClick);
        groupAdapter.setOnItemClickListener(this::onItemClick);

        binding.manageBar.selectBox.setOnClickListener(this::onSelectAllClick);
        binding.manageBar.actionButton.setOnClickListener(this::onDeleteClick);
        deleteConfirmDialog.setOnResultListener(this::onDeleteDialogResult);
    }

    private void loadData() {
        // The loading indicator shown here is dismissed at the end of onLoadResult, on both
        // success and failure.
        showDefaultLoading();
        collectionViewModel.loadCollection(this, this::onLoadResult);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    /**
     * 切换编辑模式
     */
    @SensorsDataInstrumented
    private void onEditToggleClick(View v) {
        ClickUtil.onClick(v);
        // Flips the mode first, then refreshes the bar and labels, then the select-all state and
        // the delete count.
        collectionViewModel.toggleManageMode();
        updateEditMode();
        updateSelectionState();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //列表Item的点击事件
    private void onItemClick(View view, int position) {
        // position indexes getCollectedGroups, so the adapter's order must match that list.
        if (!collectionViewModel.isManageMode()) {
            MaterialGroup group = collectionViewModel.getCollectedGroups().get(position);
            groupDetailLauncher.launch(group.id);
        } else {
            // In manage mode, a tap selects or deselects the group, redraws only that row and
            // refreshes the counts.
            collectionViewModel.toggleSelection(position);
            groupAdapter.updateItemSelection(position);
            updateSelectionState();
        }
    }

    @SensorsDataInstrumented
    private void onSelectAllClick(View v) {
        ClickUtil.onClick(v);
        // The view model decides between selecting all and clearing; the adapter then redraws
        // every row.
        collectionViewModel.toggleSelectAll();
        groupAdapter.updateAllSelection();
        updateSelectionState();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(View v) {
        ClickUtil.onClick(v);
        // Deletion waits for the dialog; nothing is removed until the user confirms.
        deleteConfirmDialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onDeleteDialogResult(Boolean deleteConfirmed) {
        if (deleteConfirmed) {
            deleteSelectedGroups();
        }
    }

    public final void deleteSelectedGroups() {
        collectionViewModel.deleteSelected(this, this::onDeleteResult);
    }

    public final void onDeleteResult(Boolean success) {
        // On success, the UI follows whatever mode and selection the view model now reports. An
        // empty list shows the empty page and disables editing; otherwise the adapter receives the
        // remaining groups.
        if (success) {
            //删除成功
            updateEditMode();
            updateSelectionState();

            List<MaterialGroup> allCollectedGroups = collectionViewModel.getCollectedGroups();
            if (!allCollectedGroups.isEmpty()) {
                groupAdapter.setData(allCollectedGroups);
            } else {
                //收藏列表已为空
                defaultPager.showEmpty();
                editButton.setEnabled(false);
            }
            TipViews.showTipRes(R.string.tip_collection_delete_finish);
        } else {
            //删除失败
            if (!NetworkUtil.isConnected()) {
                TipViews.showTipRes(R.string.error_connect);
            } else {
                TipViews.showTipRes(R.string.collection_delete_fail);
            }
        }
    }

    //加载收藏列表的结果回调
    public final void onLoadResult(Boolean success) {
        if (success) {
            // A non-empty list enables editing and shows content; an empty one disables editing
            // and shows the empty page.
            List<MaterialGroup> allCollectedGroups = collectionViewModel.getCollectedGroups();
            if (!allCollectedGroups.isEmpty()) {
                //结果不为空
                editButton.setEnabled(true);
                groupAdapter.setData(allCollectedGroups);
                defaultPager.showContent();
            } else {
                //为空
                editButton.setEnabled(false);
                defaultPager.showEmpty();
            }
        } else {
            //加载失败
            defaultPager.showError();
            if (!NetworkUtil.isConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadData);
            }
        }
        // Runs on every path, closing the indicator that loadData opened.
        dismissLoading();
    }

    public final void onLoginResult(Boolean success) {
        // A true result from the detail screen reloads the whole list.
        if (success) {
            loadData();
        }
    }

    //根据选择数量更新全选和删除按钮
    public final void updateSelectionState() {
        int collectionSize = collectionViewModel.getCollectedGroups().size();
        int selectionSize = collectionViewModel.getSelectedGroups().size();

        // Checked only when there is at least one group and all are selected. For example, 3 of 3
        // selected means checked, while 0 of 0 means unchecked.
        binding.manageBar.selectBox.setChecked(collectionSize > 0 && collectionSize == selectionSize);

        // The button shows the label plus a count, for example the label followed by "(2)" with 2
        // selected; with 0 selected it shows the bare label and is disabled.
        StringBuilder deleteText = new StringBuilder(getString(R.string.collection_delete));
        if (selectionSize > 0) {
            binding.manageBar.actionButton.setEnabled(true);
            deleteText.append("(")
                    .append(selectionSize)
                    .append(")");
        } else {
            binding.manageBar.actionButton.setEnabled(false);
        }
        binding.manageBar.actionButton.setText(deleteText);
    }

    //根据当前是否编辑模式更新界面
    public final void updateEditMode() {
        // The mode is read once; the adapter receives the same value the labels used.
        boolean manageMode = collectionViewModel.isManageMode();

        if (collectionViewModel.isManageMode()) {
            editButton.setText(R.string.complete);
            binding.manageBar.root.setVisibility(View.VISIBLE);
        } else {
            editButton.setText(R.string.edit);
            binding.manageBar.root.setVisibility(View.GONE);
        }
        // The edit button is enabled exactly when the collection is non-empty, whatever the mode.
        editButton.setEnabled(!collectionViewModel.getCollectedGroups().isEmpty());

        groupAdapter.setManageMode(manageMode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The QAPM calls around the lifecycle and key methods report each event to performance
        // monitoring; the Begin and End calls bracket the super call.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
