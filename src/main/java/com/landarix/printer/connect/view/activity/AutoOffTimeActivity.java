/*
 * Lets the user pick an automatic power-off time for the connected printer. The list of times
 * comes from PowerOffTimeViewModel and fills PowerOffTimeAdapter. Tapping an item sends that
 * minute value to the view model. The view model's selected-minute LiveData feeds back into the
 * adapter to highlight the current choice. A successful set returns RESULT_OK with
 * RESULT_IS_CHANGED_EXTRA set to true and closes the screen. The screen also closes itself
 * whenever power-off is found disabled on resume, or when the printer disconnects.
 * AutoOffTimeResultContract launches it and turns that result into a Boolean.
 */
package com.landarix.printer.connect.view.activity;

import printer.status.PrinterEventListener;

import app.sensors.PageDataFactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.connect.vm.PowerOffTimeViewModel;
import com.landarix.printer.databinding.AutoOffTimeActivityBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.activity.result.contract.ActivityResultContract;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import printer.sdk.AppResources;

import app.image.TipViews;

import app.printer.adapter.PowerOffTimeAdapter;

@QAPMInstrumented
public class AutoOffTimeActivity extends BaseActivity<AutoOffTimeActivityBinding> implements PrinterEventListener, ScreenTrackAction {

    /**
     * Extra key shared by onTimeSet, which writes it, and AutoOffTimeResultContract.parseResult,
     * which reads it.
     */
    public static final String RESULT_IS_CHANGED_EXTRA = "result_isChanged";

    public PowerOffTimeViewModel mViewModel;
    public PowerOffTimeAdapter mAdapter;

    @Override
    public void initParams() {
        mViewModel = getViewModel(PowerOffTimeViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Order matters: the listener and the observer both dereference mAdapter, so setupAdapter
        // must run first. It in turn reads mViewModel, which initParams assigns.
        setupAdapter();
        setupAdapterListener();
        observeViewModel();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void setupAdapter() {
        mAdapter = new PowerOffTimeAdapter(mViewModel.getPowerOffTimes());
        binding.timeList.setAdapter(mAdapter);
    }

    private void setupAdapterListener() {
        mAdapter.setTimeSelectListener(minute -> {
            applyAutoOffTime(minute);
        });
    }

    private void observeViewModel() {
        // LiveData delivers the current value on observe and every later change. The highlighted
        // row therefore follows the view model, not the tap itself.
        mViewModel.getSelectedMinute().observe(this, selected -> {
            updateSelectedItem(selected);
        });
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Checked on every resume, not only on create, so returning from elsewhere with power-off
        // disabled closes the screen.
        if (!mViewModel.isPowerOffEnabled()) finish();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Fixed page identifiers reported through ScreenTrackAction for this screen.
        return PageDataFactory.create("ph00014", "schedule_automatic_shutdown", "自动关机时间设置");
    }

    /** 打印机连接状态变更事件 */
    @Override
    public boolean onConnectionChange(boolean isConnected) {
        if (!isConnected) {
            finish();
        }
        // Returns false for both connected and disconnected states.
        return false;
    }

    private void applyAutoOffTime(int minute) {
        // onTimeSet is passed as the completion callback, so the result handling below runs only
        // when the view model reports back.
        mViewModel.setPowerOffTime(this, minute, this::onTimeSet);
    }

    private void updateSelectedItem(Integer selected) {
        mAdapter.selectPowerOffTime(selected);
    }

    /**
     * A false result does nothing, so the screen stays open with no tip and no result set. A null
     * Boolean would throw on unboxing.
     */
    public final void onTimeSet(Boolean isSuccess) {
        if (isSuccess) {
            TipViews.showTipRes(AppResources.string.auto_off_time_set_success);
            Intent intent = new Intent().putExtra(RESULT_IS_CHANGED_EXTRA, true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(i, getClass().getName());
        return super.onKeyDown(i, event);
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

    public static class AutoOffTimeResultContract extends ActivityResultContract<Void, Boolean> {
        public AutoOffTimeResultContract() {}

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void mDeviceVersionData) {
            return new Intent(context, AutoOffTimeActivity.class);
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            // The result code is ignored. Only an intent carrying the extra as true yields true.
            // Leaving by back press sets no result intent, so it yields false.
            return intent != null && intent.getBooleanExtra(RESULT_IS_CHANGED_EXTRA, false);
        }

        public AutoOffTimeResultContract(int unused) {}
    }

}
