/*
 * Shows the user's note records in a tabbed pager, with a manage mode for deleting records in
 * bulk. onCreate builds the views, wires the listeners, observes the view model and loads the
 * records. Each later resume reloads only when the view model's user id differs from the last one
 * seen. Switching pages sets the record type on the view model, and its select-all and
 * selected-records live data drive the toolbar text, the manage bar and the delete button.
 * Deletion goes through a confirm dialog whose callback asks the view model to delete the
 * selection and then shows success or failure.
 */
package com.landarix.note.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.dialog4.MessageDialog;
import app.image.TipViews;
import app.note.adapter.RecordTabAdapter;
import app.note.config.ResourceIds;

import analytics2.Analytics;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.note.databinding.NoteRecordActivityBinding;
import com.landarix.note.model.entity.NoteRecord;
import com.landarix.note.vm.NoteRecordViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.Set;

@QAPMInstrumented
public class NoteRecordActivity extends BaseActivity<NoteRecordActivityBinding> {

    /**
     * Intent extra key that NoteRecordContract reads back as the chosen record id.
     */
    public static final String EXTRA_RECORD_ID = "recordId";

    /**
     * Toolbar text button created in setupViews. It toggles manage mode and is enabled only while
     * the current tab has records.
     */
    public TextView manageButton;
    public RecordTabAdapter pagerAdapter;
    public NoteRecordViewModel viewModel;
    /**
     * Created in setupViews and given its result callback in bindListeners, so setupViews must run
     * first.
     */
    public MessageDialog deleteConfirmDialog;
    /**
     * User id from the last check in reloadIfUserChanged. It starts as null, so the first resume
     * loads again unless the view model's user id is also null.
     */
    @Nullable
    public String lastUserId;

    @Override
    public void initParams() {
        viewModel = getViewModel(NoteRecordViewModel.class);
    }

    /**
     * Depends on setupViews having created manageButton, pagerAdapter and deleteConfirmDialog;
     * calling it earlier would dereference null fields.
     */
    private void bindListeners() {
        manageButton.setOnClickListener(this::onManageClick);
        binding.vpRecord.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                // The view model is pointed at the new tab's record type before anything below
                // reads it, so the enable check uses the new tab's records.
                NoteRecord.Type type = pagerAdapter.getRecordType(position);
                viewModel.setRecordType(type);
                // If isAllSelected is still true from the previous tab, a programmatic click runs
                // onManageClick, whose toggleSelectAll flips that state before the new tab is
                // used.
                if (viewModel.isAllSelected()) {
                    manageButton.callOnClick();
                }
                manageButton.setEnabled(!viewModel.getCurrentRecords().isEmpty());
                Analytics.reportEventWithParams("ac_editNote_draft", viewModel.getExtras());
                QAPMActionInstrumentation.onPageSelectedExit();
            }
        });
        binding.manageBar.selectBox.setOnClickListener(this::onSelectAllClick);
        binding.manageBar.actionButton.setOnClickListener(this::onDeleteClick);
        deleteConfirmDialog.setResultCallback(this::onDeleteConfirmed);
    }

    private void observeViewModel() {
        // The select-all state switches manage mode on and off; selection changes refresh the
        // check box and the delete label.
        viewModel.getSelectAllLive().observe(this, this::updateManageMode);
        viewModel.getSelectedRecordsLive().observe(this, this::updateSelectionCount);
    }

    private void setupViews() {
        manageButton = binding.toolbar.addMenuText(ResourceIds.string.record_manage);
        manageButton.setEnabled(false);
        binding.indicator.bindViewPager2(binding.tlHistoryType, binding.vpRecord);
        pagerAdapter = new RecordTabAdapter(this);
        binding.vpRecord.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        binding.vpRecord.setOffscreenPageLimit(1);
        // Tab titles come from the adapter through configureTab. The two flags make the mediator
        // refresh the tabs when the adapter changes and smooth-scroll when a tab is clicked.
        new TabLayoutMediator(binding.tlHistoryType, binding.vpRecord, true, true, this::configureTab).attach();

        deleteConfirmDialog = new MessageDialog.Builder(getSupportFragmentManager(), "DeleteConfirm")
                .setContentText(ResourceIds.string.delete_confirm_message)
                .setRightButtonColor(getColor(ResourceIds.color.delete_button_color))
                .setRightButtonText(getString(ResourceIds.string.delete))
                .getDialog();
    }

    @SensorsDataInstrumented
    private void onManageClick(View v) {
        ClickUtil.onClick(v);
        // Each press flips the view model's select-all flag; the analytics event fires only when
        // that flip turned it on.
        viewModel.toggleSelectAll();
        if (viewModel.isAllSelected()) {
            Analytics.reportEventWithParams("ac_editNote_Management", viewModel.getExtras());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSelectAllClick(View v) {
        ClickUtil.onClick(v);
        // The check box has already toggled when its click listener runs, so isChecked gives the
        // new state. Checked selects every record, unchecked clears the selection.
        if (binding.manageBar.selectBox.isChecked()) {
            viewModel.selectAllRecords();
        } else {
            viewModel.clearSelection();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(View v) {
        ClickUtil.onClick(v);
        // Deletion waits for the dialog's answer, which arrives in onDeleteConfirmed.
        deleteConfirmDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showDeleteResult(Boolean success) {
        // The manage button is disabled only when a successful delete leaves the current tab
        // empty; a failure leaves it as it was.
        if (success && viewModel.getCurrentRecords().isEmpty()) {
            manageButton.setEnabled(false);
        }
        TipViews.showTipRes(success ? ResourceIds.string.delete_success : ResourceIds.string.delete_failed);
    }

    private void onDeleteConfirmed(Boolean confirmed) {
        // A negative answer does nothing. A positive one starts the delete and reports the event
        // right away, before showDeleteResult runs.
        if (confirmed) {
            viewModel.deleteSelected(this, this::showDeleteResult);
            Analytics.reportEventWithParams("ac_editNote_Delet", viewModel.getExtras());
        }
    }

    private void updateManageMode(Boolean manageMode) {
        manageButton.setText(manageMode ? ResourceIds.string.record_manage_done : ResourceIds.string.record_manage);
        // The manage bar is shown only in manage mode; GONE frees its space otherwise.
        binding.manageBar.container.setVisibility(manageMode ? View.VISIBLE : View.GONE);
    }

    private void updateSelectionCount(Set<NoteRecord> selectedIds) {
        int totalCount = viewModel.getCurrentRecords().size();
        // The box is checked only when the tab has records and all of them are selected: 5 of 5
        // checks it, while 3 of 5 or 0 of 0 leaves it clear.
        binding.manageBar.selectBox.setChecked(totalCount > 0 && totalCount == selectedIds.size());
        binding.manageBar.actionButton.setEnabled(selectedIds.size() > 0);

        // The label is the delete string, plus the count in brackets when anything is selected; 3
        // selected gives the delete text followed by "(3)".
        StringBuilder text = new StringBuilder(getString(ResourceIds.string.delete));
        if (!selectedIds.isEmpty()) {
            text.append("(").append(selectedIds.size()).append(")");
        }
        binding.manageBar.actionButton.setText(text);
    }

    private void configureTab(TabLayout.Tab tab, int p) {
        tab.setText(pagerAdapter.getTitleRes(p));
    }

    private void refreshPager(Boolean refresh) {
        pagerAdapter.notifyAllFragments(refresh);
    }

    private void loadRecords() {
        viewModel.loadRecords(this, this::onRecordsLoaded);
    }

    private void reloadIfUserChanged() {
        String userId = viewModel.getUserId();
        // TextUtils.equals treats two nulls as equal, so nothing reloads while both ids are null
        // or both match.
        if (TextUtils.equals(lastUserId, userId)) {
            return;
        }
        lastUserId = userId;
        loadRecords();
    }

    // callback of loadRecords()
    public final void onRecordsLoaded(Boolean success) {
        if (success) {
            // On failure the manage button keeps its previous enabled state.
            manageButton.setEnabled(viewModel.getCurrentRecords().size() > 0);
        }
        // The pager refresh is queued on the pager view rather than run inline. It runs after both
        // success and failure, with the flag passed through to the adapter.
        binding.vpRecord.post(() -> refreshPager(success));
    }

    @Override
    public void onBackPressed() {
        // Back first clears the select-all state if it is set; only a later back press reaches the
        // default handling.
        if (viewModel.isAllSelected()) {
            viewModel.toggleSelectAll();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after all setup, so it covers view
        // building and the first load call.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setupViews();
        bindListeners();
        observeViewModel();
        // Runs a load as soon as the views and observers are ready; onResume may trigger a second
        // one through reloadIfUserChanged.
        loadRecords();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        reloadIfUserChanged();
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

    /**
     * Launch contract that opens this activity with no input and yields the record id extra from
     * the returned intent.
     */
    public static class NoteRecordContract extends ActivityResultContract<Void, String> {
        public NoteRecordContract() {}

        public NoteRecordContract(int i) {}

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(context, NoteRecordActivity.class);
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            // Returns null when there is no result intent, or when the intent lacks the extra.
            return intent != null ? intent.getStringExtra(EXTRA_RECORD_ID) : null;
        }
    }
}
