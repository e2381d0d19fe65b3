/*
 * Turns a spreadsheet Document passed in the intent into a local file and hands it to the shared
 * open-and-route logic of OnlineResolveActivity. On create it first looks for a cached file from
 * the view model; if one exists it opens it after 500 ms, otherwise it asks the view model to
 * convert the document to Base64, then decodes that data to a file and opens it. A failed step
 * shows the base class's failure page, and the decode step checks timedOut so it never starts
 * after the three-minute timer has expired. A retry re-enters at the decode step when Base64 data
 * is already held, otherwise at the cache check.
 */
package com.landarix.doc.parse.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.landarix.doc.parse.model.entity.Document;
import com.landarix.doc.parse.vm.ExcelResolveViewModel;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.io.File;
import java.util.Objects;

import androidx.annotation.Nullable;
import docres.R;

@QAPMInstrumented
public class ExcelResolveActivity extends OnlineResolveActivity {

    /**
     * Intent extra key under which createIntent stores the Document; initParams reads it back with
     * the same key and requires it to be present.
     */
    public static final String EXCEL_DOC_KEY = "excelDoc";

    public static Intent createIntent(Context context, Document doc) {
        return new Intent(context, ExcelResolveActivity.class)
                .putExtra(EXCEL_DOC_KEY, doc);
    }

    /**
     * Same as createIntent but also sets the entry type extra that the base class reads in
     * initParams; the value "uploadPrintTemp" makes openDocument return or forward the document
     * for templates instead of previewing it.
     */
    public static Intent createIntentWithEntryType(Context context, Document doc, String type) {
        return new Intent(context, ExcelResolveActivity.class)
                .putExtra(EXCEL_DOC_KEY, doc)
                .putExtra("docParseEntryType", type);
    }

    public ExcelResolveViewModel viewModel;

    @Override
    public void initParams() {
        super.initParams();
        Document document = getIntent().getParcelableExtra(EXCEL_DOC_KEY);
        viewModel = getViewModel(ExcelResolveViewModel.class);
        // requireNonNull makes a launch without the excelDoc extra fail here with a
        // NullPointerException rather than later in getDocument.
        viewModel.setDocument(Objects.requireNonNull(document));
    }

    @Override
    public void startResolve() {
        // Called on retry: if an earlier Base64 conversion left data in the view model, only the
        // decode step is repeated; otherwise the whole load is rerun from the cache check.
        if (viewModel.getBase64Data() == null) {
            loadOrResolve();
        } else {
            resolveExcel();
        }
    }

    public final void resolveExcel() {
        // Once the timeout has fired, the failure page is already showing, so no decode is
        // started.
        if (timedOut) {
            return;
        }
        viewModel.decodeToFile(this, this::onFileResolved);
    }

    public final void onFileResolved(File file) {
        // A null file from decodeToFile means decoding failed.
        if (file != null) {
            openDocument(file);
        } else {
            showFailed();
        }
    }

    public final void onFileReady(File file) {
        openDocument(file);
    }

    public final void loadOrResolve() {
        File cacheFile = viewModel.getCacheFile();
        if (cacheFile.exists()) {
            // A cached file skips conversion; it is opened 500 ms later through the root view's
            // message queue, not synchronously inside onCreate.
            binding.getRoot().postDelayed(() -> onFileReady(cacheFile), 500);
        } else {
            viewModel.convertToBase64(this, this::onDownloadResult);
        }
    }

    public final void onDownloadResult(Boolean success) {
        if (success) {
            resolveExcel();
        } else {
            showFailed();
        }
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_excel;
    }

    @Override
    public void onTimerTick(int second) {
        // do nothing
    }

    @Override
    public Document getDocument() {
        return viewModel.getDocument();
    }

    @Override
    public void onExit() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate because openDocument and showFailed cancel the countDownTimer
        // that the base onCreate creates in startTimer.
        loadOrResolve();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int currentKeyCode, KeyEvent event) {
        // Key events are only reported to the monitoring library; the super result is returned, so
        // key handling is unchanged.
        QAPMActionInstrumentation.onKeyDownAction(currentKeyCode, getClass().getName());

        return super.onKeyDown(currentKeyCode, event);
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
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
