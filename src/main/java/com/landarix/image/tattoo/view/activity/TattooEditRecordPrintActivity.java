/*
 * Reopens a saved tattoo print record in the print preview fragment. createIntent packs the record
 * and a paper-mismatch flag, and initParams reads them back. When the record carries material
 * JSON, initParams parses it with Gson and passes it to the print view model. onCreate finds or
 * creates the preview fragment with loadRecords as its bitmap loader, binds its listeners and
 * posts the call that shows it. Starting a print either prints the record (on mismatch) or calls
 * openRecordDetail, while dismissing or continuing closes the activity.
 */
package com.landarix.image.tattoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.core.util.Consumer;

import app.config4.AppResources;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.databinding.TattooEditRecordPrintActivityBinding;
import com.landarix.image.tattoo.model.entity.TattooRecordEntity;
import com.landarix.image.tattoo.vm.TattooRecordPrintViewModel;
import com.landarix.image.tattoo.vm.TattooRecordViewModel;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.view.fragment.PrintPreviewFragment;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.image.TipViews;

@QAPMInstrumented
public class TattooEditRecordPrintActivity extends BaseActivity<TattooEditRecordPrintActivityBinding> {
    /**
     * Extra key shared by createIntent and initParams.
     */
    public static String EXTRA_PAPER_MISS_MATCH = "paper_miss_match";

    public TattooRecordViewModel recordViewModel;
    public TattooRecordPrintViewModel printViewModel;
    public TattooRecordEntity record;
    public boolean paperMissMatch;
    public PrintPreviewFragment previewFragment;

    /**
     * These static accessors let code outside this class reach its state and methods.
     */
    public static boolean accessPaperMissMatch(TattooEditRecordPrintActivity activity) {
        return activity.paperMissMatch;
    }

    public static void accessPrintRecord(TattooEditRecordPrintActivity activity) {
        activity.printRecord();
    }

    public static void accessOpenRecordDetail(TattooEditRecordPrintActivity activity) {
        activity.openRecordDetail();
    }

    @Override
    public void initParams() {
        printViewModel = getViewModel(TattooRecordPrintViewModel.class);
        recordViewModel = getViewModel(TattooRecordViewModel.class);
        record = getIntent().getParcelableExtra("tattooRecord");
        paperMissMatch = getIntent().getBooleanExtra(EXTRA_PAPER_MISS_MATCH, false);
        // The material JSON is optional. A null record or an empty string leaves the print view
        // model without a material.
        if (record != null && !TextUtils.isEmpty(record.materialInfoJson)) {
            TattooMaterial material = recordViewModel.getGson().fromJson(record.materialInfoJson, TattooMaterial.class);
            printViewModel.setMaterial(material);
        }
    }

    private void bindPreviewCallbacks() {
        // This must run after initPreviewFragment, because previewFragment is assigned there.
        previewFragment.setContinueListener(this::finish);
        previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPreviewDismissed() {
                finish();
            }

            @Override
            public void onPrintStarted() {
                // When paperMissMatch is true the record is printed directly. Otherwise
                // openRecordDetail runs, which calls deleteEntity on the record through the view
                // model when a record is present.
                if (paperMissMatch) {
                    // 打印
                    printRecord();
                } else {
                    openRecordDetail();
                }
            }
        });
    }

    private void initPreviewFragment() {
        // Reuses an existing preview fragment if one is found and creates one otherwise.
        // loadRecords is how the fragment asks for its bitmaps.
        previewFragment = PrintPreviewFragment.findOrCreatePrintPreview(
                this, printViewModel, this::loadRecords);
        previewFragment.setFunctionName("纹身打印历史");
        // Posting delays the show until after onCreate returns, so bindPreviewCallbacks has
        // already attached the listeners.
        binding.rootView.post(this::showPreviewFragment);
    }

    private void loadRecords(Consumer callback) {
        printViewModel.loadRecordBitmaps(this, record, paperMissMatch,
                editedList -> {
                    // The fragment gets the list even when it is null or empty; in that case the
                    // screen then shows a no-record tip and closes.
                    callback.accept(editedList);
                    if (editedList == null || editedList.isEmpty()) {
                        TipViews.showTipRes(AppResources.ErrorMessages.noRecord);
                        finish();
                    }
                });
    }

    private void showPreviewFragment() {
        previewFragment.showPreview(this);
    }

    public final void printRecord() {
        // With no record there is nothing to print.
        if (record == null) {
            return;
        }
        // The bitmap printed is the print view model's current source bitmap.
        recordViewModel.printRecord(this, record, printViewModel,
                printViewModel.getSourceBitmap());
    }

    public final void openRecordDetail() {
        if (record != null) {
            recordViewModel.deleteEntity(this, record);
        }
    }

    public static Intent createIntent(Context context, TattooRecordEntity record, boolean paperMissMatch) {
        // The "tattooRecord" key must match the one read in initParams.
        return new Intent(context, TattooEditRecordPrintActivity.class)
                .putExtra(EXTRA_PAPER_MISS_MATCH, paperMissMatch)
                .putExtra("tattooRecord", record);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // QAPM calls wrap each lifecycle callback around its super call for performance
        // monitoring.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initPreviewFragment();
        bindPreviewCallbacks();
        QAPMAppInstrumentation.activityCreateEndIns();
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
}
