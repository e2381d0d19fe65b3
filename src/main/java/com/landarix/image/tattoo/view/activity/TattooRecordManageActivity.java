/*
 * Lists history tattoo records in an embedded list fragment and lets the user enter a selection
 * mode to delete some or all of them after a confirmation dialog. onCreate creates the fragment
 * first, then the toolbar icons, empty page and dialog, and only then wires listeners and
 * selection observers, because those listeners use the views just created. Selection sets from the
 * view model drive the select-all box and the delete label. Loading or deleting records resets the
 * toolbar through setManageMode and refreshes the fragment. An empty list brings up an empty page
 * whose button opens the album picker for a new edit.
 */
package com.landarix.image.tattoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import app.dialog4.MessageDialog;

import imageres.R;

import album.picker.AlbumPicker;

import app.printer2.PrinterUtils;

import app.tattoo5.TattooRecordListFragment;

import app.image.TipViews;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.image.databinding.TattooRecordManageActivityBinding;
import com.landarix.image.tattoo.model.entity.TattooRecordEntity;
import com.landarix.image.tattoo.view.page.RecordDefaultPage;
import com.landarix.image.tattoo.vm.TattooRecordViewModel;
import com.landarix.sensors.SensorsClient;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;
import java.util.Set;

@QAPMInstrumented
public class TattooRecordManageActivity extends BaseActivity<TattooRecordManageActivityBinding> {

    public TattooRecordViewModel viewModel;

    /**
     * Toolbar icon that, once tapped, calls setManageMode(true) to leave selection; it starts
     * hidden and is shown only while the delete bar is visible.
     */
    public ImageView manageButton;
    /**
     * Toolbar icon that opens selection mode; onRecordsLoaded disables it when the loaded list is
     * null or empty, so selection cannot start with nothing to select.
     */
    public ImageView cancelButton;

    public DefaultPager defaultPager;
    public RecordDefaultPage defaultPage;

    public MessageDialog deleteDialog;

    /**
     * onResume calls into this fragment directly, which relies on onCreate having created it
     * before anything else.
     */
    public TattooRecordListFragment recordFragment;

    public static Intent newIntent(Context context) {
        return new Intent(context, TattooRecordManageActivity.class);
    }

    /**
     * Needs initViews to have run first: deleteDialog, both toolbar icons and defaultPage are
     * created there, and binding them earlier would dereference null.
     */
    private void bindListeners() {
        binding.manageBar.cbSelectAll.setOnClickListener(this::onSelectAllClick);
        binding.manageBar.btnDelete.setOnClickListener(this::onDeleteClick);

        // 删除确认
        deleteDialog.setResultCallback(this::onDeleteConfirmed);

        manageButton.setOnClickListener(this::onBackClick);
        cancelButton.setOnClickListener(this::onCancelManageClick);
        manageButton.setOnClickListener(this::onManageClick);
        defaultPage.setClickListener(this::onEditNoteClick);
    }

    /**
     * The work and history selection sets feed identical bar updates, so whichever set changes,
     * the select-all box and the delete label follow it.
     */
    private void observeViewModel() {
        // 绑定选中项
        viewModel.getWorkSelectionLive().observe(this, this::refreshSelectionBar);
        viewModel.getHistorySelectionLive().observe(this, this::updateSelectionBar);
    }

    private void initViews() {
        manageButton = binding.toolbar.addMenuIcon(R.drawable.ic_record_cancel);
        cancelButton = binding.toolbar.addMenuIcon(commonres.R.drawable.ic_record_manage);

        // Only the selection-mode entry icon is visible at start; setManageMode later toggles the
        // two icons as a pair.
        manageButton.setVisibility(View.GONE);

        defaultPage = new RecordDefaultPage();
        defaultPager = new DefaultPager(binding.fvRecord);
        // onRecordsLoaded calls showEmptyData or reset on this pager, depending on whether any
        // records came back.
        defaultPager.setEmptyDataPage(defaultPage);

        FragmentManager fm = getSupportFragmentManager();
        // The dialog answers through the result callback bound in bindListeners; only a true
        // result starts deletion.
        deleteDialog = new MessageDialog.Builder(fm, "DeleteConfirm")
            .setContentText(R.string.tattoo_record_delete_tip)
            .setRightButtonColor(getColor(R.color.delete_confirm_color))
            .setRightButtonText(getString(R.string.delete))
            .getDialog();
    }

    @SensorsDataInstrumented
    private void onSelectAllClick(View view) {
        ClickUtil.preventDoubleClick(view);
        // The checked state read at click time decides between selecting every record and clearing
        // the selection.
        if (binding.manageBar.cbSelectAll.isChecked()) {
            viewModel.selectAll();
        } else {
            viewModel.clearSelection();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(View view) {
        ClickUtil.preventDoubleClick(view);
        // Deletion does not start here; it waits for the dialog's result in onDeleteConfirmed.
        deleteDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onDeleteConfirmed(Boolean confirmed) {
        if (confirmed) {
            // The view model deletes the current selection and reports success or failure through
            // onDeleteFinished; a cancelled dialog leaves the selection untouched.
            viewModel.deleteSelected(this, this::onDeleteFinished);
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.preventDoubleClick(view);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelManageClick(View view) {
        ClickUtil.preventDoubleClick(view);
        setManageMode(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onManageClick(View view) {
        ClickUtil.preventDoubleClick(view);
        setManageMode(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEditNoteClick(View view) {
        SensorsClient.trackClick("button", "edit", "去编辑");

        // The editor is addressed by a class-name string, so it is resolved at run time. The
        // intent and its isTattooEdit extra are handed to the picker together with the key
        // args_pathList.
        Intent intent = new Intent().setClassName(this, "com.landarix.image.tattoo.note.view.activity.LandaNiaEditActivity");
        intent.putExtra("isTattooEdit", true);

        // The picker caps the selection at 16 images when the current printer model is TK83, and
        // at 9 otherwise.
        new AlbumPicker(this, intent, "args_pathList")
                .setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(PrinterUtils.isCurrentModel("TK83") ? 16 : 9)
                .setTattoo(true)
                .start();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void initRecordFragment() {
        recordFragment = TattooRecordListFragment.newInstance(TattooRecordEntity.Type.HISTORY, true);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.record_container, recordFragment)
            .commit();

        // The data-change listener is attached after the commit call; onRecordsLoaded then updates
        // the toolbar and empty page from the lists the fragment reports.
        recordFragment.setOnRecordDataChangeListener(this::onRecordsLoaded);
    }

    /**
     * Always leaves selection mode and shows a success or failure tip. The list reloads only on
     * success, so after a failed delete the records stay as they were on screen.
     */
    public final void onDeleteFinished(Boolean success) {
        setManageMode(true);
        TipViews.showTipRes(success ? R.string.delete_success : R.string.delete_fail);
        if (success && recordFragment != null) {
            recordFragment.refreshRecords();
        }
    }

    public final void onRecordsLoaded(List<TattooRecordEntity> records) {
        // A null list is treated like an empty one.
        boolean empty = records == null || records.isEmpty();
        cancelButton.setEnabled(!empty);
        // Every load resets the toolbar to the non-selecting state, so the refresh in onResume
        // also ends any open selection.
        setManageMode(true);

        if (empty) {
            defaultPager.showEmptyData();
        } else {
            defaultPager.reset();
        }
    }

    /**
     * Select-all is ticked only when the selection size equals the loaded record count and that
     * count is above zero. For example, 5 records with 5 selected ticks it, 5 with 3 does not, and
     * 0 records with an empty selection leaves it unticked. The delete label gets the count in
     * parentheses, such as the delete text followed by (3), and the button is disabled for an
     * empty set.
     */
    public final void updateSelectionBar(Set<TattooRecordEntity> recordEntities) {
        int recordCount = viewModel.getCurrentRecords().size();
        binding.manageBar.cbSelectAll.setChecked(recordCount > 0 && recordCount == recordEntities.size());
        binding.manageBar.btnDelete.setEnabled(!recordEntities.isEmpty());
        StringBuilder sb = new StringBuilder(getString(R.string.delete));
        if (!recordEntities.isEmpty()) {
            sb.append("(").append(recordEntities.size()).append(")");
        }
        binding.manageBar.btnDelete.setText(sb);
    }

    /**
     * Same computation as updateSelectionBar, driven by the work selection set instead of the
     * history one.
     */
    public final void refreshSelectionBar(Set<TattooRecordEntity> recordEntities) {
        int recordCount = viewModel.getCurrentRecords().size();

        binding.manageBar.cbSelectAll.setChecked(recordCount > 0 && recordCount == recordEntities.size());
        binding.manageBar.btnDelete.setEnabled(!recordEntities.isEmpty());
        StringBuilder sb = new StringBuilder(getString(R.string.delete));
        if (!recordEntities.isEmpty()) {
            sb.append("(").append(recordEntities.size()).append(")");
        }
        binding.manageBar.btnDelete.setText(sb);
    }

    /**
     * true shows cancelButton, hides manageButton and the delete bar, and turns selection off in
     * the fragment; false does the reverse. The fragment's flag is therefore always the opposite
     * of the argument.
     */
    public final void setManageMode(boolean manage) {
        cancelButton.setVisibility(manage ? View.VISIBLE : View.GONE);
        manageButton.setVisibility(manage ? View.GONE : View.VISIBLE);
        binding.manageBar.getRoot().setVisibility(manage ? View.GONE : View.VISIBLE);
        if (recordFragment != null) {
            recordFragment.setManageMode(!manage);
        }
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(TattooRecordViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole creation, including fragment and view
        // setup, falls inside the span that ends at activityCreateEndIns.
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initRecordFragment();
        initViews();
        bindListeners();
        observeViewModel();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Reloading on each resume refreshes the list after returning from another screen and,
        // through onRecordsLoaded, resets selection mode.
        recordFragment.refreshRecords();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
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
