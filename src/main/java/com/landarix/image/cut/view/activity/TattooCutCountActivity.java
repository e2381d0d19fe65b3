/*
 * Lets the user choose a cut grid (rows by columns) for a set of images, either from preset
 * options in a grid list or from a custom-size dialog, then opens the cut-or-edit screen with the
 * incoming image paths. The fields row, column and isCustom hold the current choice. List clicks
 * and the dialog both write them. Either confirm path saves them to the view model, logs a cut
 * event, refreshes the list and starts the next screen. initViews and bindListeners read
 * viewModel, which only initParams assigns, and bindListeners needs the adapter and dialog that
 * initViews creates.
 */
package com.landarix.image.cut.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.layout.manager.QuinGridLayoutManager;
import com.landarix.image.cut.vm.TattooCutCountViewModel;
import com.landarix.image.databinding.TattooCutCountActivityBinding;
import com.landarix.image.tattoo.view.activity.TattooCutOrEditActivity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;

import app.image.cut.TattooCutCountAdapter;
import app.ui.cutcount.CutCountDialog;
import app.layout2.CutSpec;
import app.pagecategory.PageCategoryEdit011;
import app.sensors.PageDataFactory;

/**
 * 选择切割份数
 */
@QAPMInstrumented
public class TattooCutCountActivity extends BaseActivity<TattooCutCountActivityBinding> implements ScreenTrackAction, PageCategoryEdit011 {
    /**
     * Read from the "imagePathList" extra and forwarded unchanged to the next screen; it is null
     * if the extra is absent.
     */
    public ArrayList<String> imagePathList;
    public boolean isShareEntry = false;
    public TattooCutCountAdapter adapter;
    public TattooCutCountViewModel viewModel;
    public CutCountDialog cutDialog;

    /**
     * True when the current row/column came from the custom dialog or custom item rather than a
     * preset option.
     */
    public boolean isCustom;
    public int row, column;

    public static Intent createIntent(Context context) {
        return new Intent(context, TattooCutCountActivity.class);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void bindListeners() {
        // The adapter reports three kinds of click, and each one rewrites row, column and isCustom
        // before the list is redrawn.
        adapter.setOnItemClickListener(new TattooCutCountAdapter.OnCutCountClickListener() {
            @Override
            public void onAddClicked() {
                // Tapping the add item repeatedly opens the dialog at most once.
                if (!cutDialog.isShowing()) {
                    cutDialog.showIfNotShown();
                }
            }

            @Override
            public void onLargeImageSelected(int position) {
                // A preset option copies its grid size, enables confirm and drops the custom
                // highlight.
                CutSpec cutSpec = viewModel.getCutOptions().get(position);
                row = cutSpec.cutRow;
                column = cutSpec.cutColumn;
                binding.btnConfirm.setEnabled(true);
                adapter.setSelectCustom(false);
                isCustom = false;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCustomSizeSelected(int row, int column) {
                TattooCutCountActivity.this.row = row;
                TattooCutCountActivity.this.column = column;
                binding.btnConfirm.setEnabled(true);
                adapter.setSelectCustom(true);
                isCustom = true;
                // Clears the preset flags so that no preset item stays highlighted next to the
                // custom one.
                viewModel.clearSelectionFlags();
                adapter.notifyDataSetChanged();
            }
        });

        // Confirming in the dialog skips the confirm button and goes straight to the next screen
        // through confirmSelection.
        cutDialog.setOnEventListener(this::confirmSelection);

        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void initViews() {
        // Roll mode lays options out in 2 columns, and other modes in 3.
        int spanCount = viewModel.isRollMode() ? 2 : 3;

        GridLayoutManager layoutManager = createLayoutManager(spanCount);

        adapter = new TattooCutCountAdapter(viewModel.getCutOptions(), viewModel);

        binding.rvCutCount.setLayoutManager(layoutManager);
        binding.rvCutCount.setAdapter(adapter);

        // The dialog is only created here; onAddClicked shows it later.
        cutDialog = CutCountDialog.show(getSupportFragmentManager());

        // A zero in the saved selection falls back to a default. For example, non-roll (0,0)
        // becomes 2×2, and roll (0,5) becomes row 1, column 5, while a roll column of 0 stays 0.
        Pair<Integer, Integer> lastSelection = viewModel.getCutSelection();

        if (viewModel.isRollMode()) {
            this. row = lastSelection.first == 0 ? 1 : lastSelection.first;
            this.column = lastSelection.second;
        } else {
            this. row = lastSelection.first == 0 ? 2 : lastSelection.first;
            this.column = lastSelection.second == 0 ? 2 : lastSelection.second;
        }

        isCustom = viewModel.isCustomCutMode();
    }

    /**
     * Stores the dialog's size both as the custom cut and as the current selection, switches to
     * custom mode, logs it, navigates, and only then dismisses the dialog.
     */
    private void confirmSelection(int row, int column) {
        this.row = row;
        this.column = column;

        viewModel.saveCustomCut(row, column);
        viewModel.saveCutSelection(row, column);

        isCustom = true;
        viewModel.setCustomCutEnabled(true);

        adapter.setSelectCustom(true);

        String cutType = isCustom ? "自定义" : "推荐";
        viewModel.trackCutEvent(cutType, this.row, this.column);

        refreshAdapter();

        startActivity(TattooCutOrEditActivity.createIntentWithPaths(TattooCutCountActivity.this, imagePathList, isShareEntry));

        cutDialog.dismiss();
    }

    /**
     * Saves whatever row/column the list left selected. In roll mode the stored custom flag is
     * left as it was.
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        ClickUtil.handleClick(v);

        viewModel.saveCutSelection(row, column);

        if (!viewModel.isRollMode()) {
            viewModel.setCustomCutEnabled(isCustom);
        }

        String cutType = isCustom ? "自定义" : "推荐";

        viewModel.trackCutEvent(cutType, row, column);

        refreshAdapter();

        startActivity(TattooCutOrEditActivity.createIntentWithPaths(TattooCutCountActivity.this, imagePathList, isShareEntry));

        // Reports the click to analytics auto-tracking after navigation has started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    public final GridLayoutManager createLayoutManager(int spanCount) {
        GridLayoutManager layoutManager = new QuinGridLayoutManager(TattooCutCountActivity.this, spanCount, 0);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Span size per adapter item view type
            @Override
            public int getSpanSize(int position) {
                // Types 0 and 2 fill the whole row (for example, 3 cells when spanCount is 3), and
                // types 1 and 4 take one cell. Type 3 takes one cell only when a custom cut
                // exists.
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return spanCount;
                    case 1:
                        return 1;
                    case 2:
                        return spanCount;
                    case 3:
                        return (viewModel.hasCustomCutSelection()) ? 1 : 0;
                    case 4:
                        return 1;
                    default:
                        return -1;
                }
            }
        });

        return layoutManager;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshAdapter() {
        // Selection state is recomputed before the redraw so that highlights match the selection
        // just saved.
        viewModel.updateSelectionState();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the listeners are bound, so the
        // whole creation is timed.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        viewModel = TattooCutCountActivity.this.getViewModel(TattooCutCountViewModel.class);
        imagePathList = getIntent().getStringArrayListExtra("imagePathList");
        isShareEntry = getIntent().getBooleanExtra("is_share_entry", false);
        // Fills the option list that initViews later hands to the adapter.
        viewModel.loadCutOptions(this);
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

    @Nullable
    @Override
    public PageData getPageData() {
        // Page identifiers used for screen-view tracking.
        return PageDataFactory.create(
                "ph00099",
                "select_cut_portions",
                "选择切割份数"
        );
    }
}
