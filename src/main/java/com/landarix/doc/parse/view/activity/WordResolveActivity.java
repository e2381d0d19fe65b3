/*
 * Drives a word-processing document through upload, status polling and conversion to a local
 * output file, then opens it through the base class. On create it opens a cached output file if
 * one exists; otherwise it uploads the document and starts polling, and the base timer's ticks
 * poll again while no PDF url is known, on the schedule set in onTimerTick. When the status check
 * passes, it converts the document and opens the view model's output file, while a failed upload,
 * check or conversion shows the failure page. Exiting cancels an unfinished resolve, and retry
 * resumes from the stage indicated by the view model's fileId and pdfUrl.
 */
package com.landarix.doc.parse.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.landarix.doc.parse.model.entity.Document;
import com.landarix.doc.parse.vm.WordResolveViewModel;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.io.File;
import java.util.Objects;

import androidx.annotation.Nullable;
import docres.R;

/**
 * Word转换
 */

@QAPMInstrumented
public class WordResolveActivity extends OnlineResolveActivity {

    /**
     * Intent extra key for the Document; createIntent writes it and initParams requires it.
     */
    public static final String WORD_DOC_KEY = "wordDoc";

    public static Intent createIntent(Context context, Document doc) {
        return new Intent(context, WordResolveActivity.class)
                .putExtra(WORD_DOC_KEY, doc);
    }

    public static Intent createIntentWithEntryType(Context context, Document doc, String type) {
        return new Intent(context, WordResolveActivity.class)
                .putExtra(WORD_DOC_KEY, doc)
                .putExtra("docParseEntryType", type);
    }

    public WordResolveViewModel viewModel;

    @Override
    public void initParams() {
        super.initParams();
        Document document = getIntent().getParcelableExtra(WORD_DOC_KEY);
        viewModel = getViewModel(WordResolveViewModel.class);
        viewModel.setDocument(Objects.requireNonNull(document));
    }

    @Override
    public void startResolve() {
        // Resumes from the furthest stage reached: with no file id the document is uploaded again,
        // with a file id but no PDF url the status is polled again, and with both the conversion
        // is rerun.
        if (viewModel.getFileId() == null) {
            loadWordDoc();
        } else if (viewModel.getPdfUrl() == null) {
            resolveWord();
        } else {
            checkWordPermission();
        }
    }

    public final void resolveWord() {
        if (timedOut) {
            return;
        }
        viewModel.queryResolveStatus(this, this::onWordCheckResult);
    }

    public final void onWordCheckResult(Boolean checked, Boolean passed) {
        // An unchecked result does nothing; the next scheduled timer tick polls again.
        if (checked) {
            if (passed) {
                checkWordPermission();
            } else {
                showFailed();
            }
        }
    }

    public final void checkWordPermission() {
        if (timedOut) {
            return;
        }
        viewModel.convertDocumentAsync(this, this::onWordSaved);
    }

    public final void onWordSaved(Boolean success) {
        if (success) {
            // On success the converted file is read from the view model's output file, the same
            // file loadWordDoc checks as a cache.
            openDocument(viewModel.getOutputFile());
        } else {
            showFailed();
        }
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_word;
    }

    @Override
    public void onTimerTick(int second) {
        // Polling stops once a PDF url is known. Before 12 s it polls at 5 and 9 s, then every 3 s
        // from 12 s: e.g. at 21, (21 − 12) % 3 = 0, so it polls.
        if (viewModel.getPdfUrl() == null) {
            if (second < 12) {
                if (second == 5 || second == 9) {
                    resolveWord();
                }
            } else if ((second - 12) % 3 == 0) {
                resolveWord();
            }
        }
    }

    @Override
    public Document getDocument() {
        return viewModel.getDocument();
    }

    @Override
    public void onExit() {
        // Cancels only when an upload produced a file id but no PDF url exists yet, that is, while
        // a resolve is still in progress.
        if (viewModel.getFileId() != null && viewModel.getPdfUrl() == null) {
            viewModel.cancelResolve(this);
        }
        finish();
    }

    private void loadWordDoc() {
        File cacheFile = viewModel.getOutputFile();
        // An existing output file skips upload and polling; it is opened 500 ms later through the
        // root view's message queue.
        if (cacheFile.exists()) {
            binding.getRoot().postDelayed(() -> onFileReady(cacheFile), 500);
        } else {
            viewModel.uploadDocument(this, this::onWordResult);
        }
    }

    private void onWordResult(Boolean success) {
        if (success) {
            // The first status check runs right after the upload instead of waiting for the 5 s
            // tick.
            resolveWord();
        } else {
            showFailed();
        }
    }

    private void onFileReady(File file) {
        openDocument(file);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so the timer that openDocument and showFailed cancel already
        // exists.
        loadWordDoc();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int currentKeyCode, KeyEvent event) {
        // Key events are only reported to the monitoring library before the default handling,
        // whose result is returned.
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
