/*
 * Shows the available paper types, preselects the current one and commits the user's choice. The
 * lifecycle overrides only wrap the base calls with tracing hooks. onCreate builds the adapter in
 * initViews before bindListeners wires it to the confirm button, whose enabled state follows the
 * selection. Confirming hands the selected position and paper to the view model, records that a
 * paper was chosen and closes the screen. The paired result contract opens this screen without
 * passing data in either direction.
 */
package com.landarix.printer.paper.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.databinding.SelectPaperTypeActivityBinding;
import com.landarix.printer.paper.vm.PaperTypeListViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.printer.paper.PaperTypeAdapter;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import app.pagecategory.PageCategorySelectPaper;
import androidx.activity.result.contract.ActivityResultContract;
import paper.policy.PaperManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;
import printer.sdk.PrinterPreferences;

/**
 * 选择纸张类型
 */
@QAPMInstrumented
public class SelectPaperTypeActivity extends BaseActivity<SelectPaperTypeActivityBinding> implements PageCategorySelectPaper {
    /**
     * Set in initParams and dereferenced in initViews, so it must be assigned before onCreate's
     * view setup runs.
     */
    public PaperTypeListViewModel paperTypeListViewModel;
    public PaperTypeAdapter paperTypeAdapter;

    @Override
    public void initParams() {
        paperTypeListViewModel = getViewModel(PaperTypeListViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews must run first, because bindListeners skips the selection listener while
        // paperTypeAdapter is still null.
        initViews();
        bindListeners();

        // 拦截返回键，不做处理
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        });

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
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

    private void bindListeners() {
        if (paperTypeAdapter != null) {
            paperTypeAdapter.setSelectionListener(this::updateConfirmButton);
        }
        binding.btnConfirm.setOnClickListener(this::onConfirmClicked);
    }

    private void updateConfirmButton(int position) {
        // A position of -1 means no selection and disables confirm; any other position enables it.
        binding.btnConfirm.setEnabled(position != -1);
    }

    private void initViews() {
        // Legacy styling applies on a special or simulated setup or on a legacy device; it changes
        // how the adapter renders rows and turns the confirm button black.
        boolean isLegacyStyle;
        if (PrinterUtils.isSpecialOrSimulated()) {
            isLegacyStyle = true;
        } else if (PrinterManager.isLegacyDevice()) {
            isLegacyStyle = true;
        } else {
            isLegacyStyle = false;
        }
        SystemBarUtils.setSystemBarsColor(SelectPaperTypeActivity.this, getColor(AppResources.color.systemBarColor));
        paperTypeAdapter = new PaperTypeAdapter(paperTypeListViewModel.getPaperTypes(), isLegacyStyle);
        binding.rvPaperType.setAdapter(paperTypeAdapter);
        // Preselects the type PaperManager already holds, so reopening the screen shows the
        // current choice.
        paperTypeAdapter.selectPaperType(PaperManager.currentType);
        if (isLegacyStyle) binding.btnConfirm.setBackgroundColor(Color.BLACK);
        // With no item animator, selection changes redraw rows at once instead of animating them.
        binding.rvPaperType.setItemAnimator(null);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        ClickUtil.preventDoubleClick(view);
        if (paperTypeAdapter != null) {
            // The adapter was built from the view model's own list, so this position indexes both
            // the adapter's paper and paperTypes.
            int position = paperTypeAdapter.getSelectedPosition();
            Paper selectedPaper = paperTypeAdapter.getSelectedPaper(position);
            paperTypeListViewModel.onPaperSelected(position, selectedPaper);
        }
        // Marks that a paper choice has been made, then finish closes the screen.
        PrinterPreferences.put(PrinterPreferences.getSelectedPaperKey(), Boolean.TRUE);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Launch contract with no input and no output: createIntent only targets this activity and
     * parseResult returns null for any result code, so callers learn only that the screen closed.
     */
    public static class PaperTypeSelectContract extends ActivityResultContract<Void, Void> {
        public PaperTypeSelectContract() {
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void unused) {
            return new Intent(context, SelectPaperTypeActivity.class);
        }

        @Override
        public Void parseResult(int resultCode, @Nullable Intent intent) {
            return null;
        }

        public PaperTypeSelectContract(int i) {
        }
    }
}
