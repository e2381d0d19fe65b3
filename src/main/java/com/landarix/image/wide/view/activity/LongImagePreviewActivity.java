/*
 * Shows a print preview for a long image whose file path arrives in the launching intent. onCreate
 * reads the path list under PATH_LIST_ARG and passes it to openPreview. openPreview keeps only the
 * first path and obtains a LongImagePrintFragment. When that fragment invokes its callback, the
 * work goes through processImage to LongImagePrintViewModel.printLongImage. The other overrides
 * only bracket the normal lifecycle calls with QAPM performance hooks.
 */
package com.landarix.image.wide.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.util.Consumer;

import app.print2.LongImagePrintFragment;
import analytics2.Analytics;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.databinding.LongImagePreviewActivityBinding;
import com.landarix.image.wide.vm.LongImagePrintViewModel;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.HashMap;
import java.util.List;

import androidx.annotation.Nullable;

// 长图导入预览
@QAPMInstrumented
public class LongImagePreviewActivity extends BaseActivity<LongImagePreviewActivityBinding> {

    /**
     * The list must be stored under this key. LongImagePrintActivity passes the same literal to
     * AlbumPicker together with the intent from createIntent.
     */
    public static final String PATH_LIST_ARG = "args_pathList";

    /**
     * Carries no extras itself; the path list is added by whoever starts it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LongImagePreviewActivity.class);
    }

    public LongImagePrintViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing begins before super.onCreate and ends after openPreview, so the whole creation,
        // including the preview setup, is measured.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        List<String> pathList = getIntent().getStringArrayListExtra(PATH_LIST_ARG);
        openPreview(pathList);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(LongImagePrintViewModel.class);
    }

    public LongImagePrintFragment picker;

    /**
     * A null or empty list returns at once, with no preview shown and no analytics event sent.
     */
    public final void openPreview(List<String> pathList) {
        if (pathList == null || pathList.isEmpty()) {
            return;
        }

        String imagePath = pathList.get(0);
        // The lambda captures the first path. Whatever Consumer the fragment passes as c is
        // forwarded unchanged to processImage, so the fragment controls when printing starts.
        picker = LongImagePrintFragment.findOrCreatePreview(this, viewModel, (c) -> processImage(imagePath, c));
        picker.showPreview(this);

        // Sent only after the preview is shown, with the fixed method "album".
        reportImportMethod("album");
    }

    public final void processImage(String imagePath, Consumer callback) {
        viewModel.printLongImage(this, imagePath, callback);
    }

    /**
     * Builds a one-entry map under "ImportMethods" and reports it with the print-page event name.
     */
    public void reportImportMethod(String importMethods) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ImportMethods", importMethods);
        Analytics.reportEventWithParams("ac_LongRollArt_printPage", map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs the key code to QAPM under this class name, then returns the normal handling result
        // unchanged.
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
