/*
 * Entry screen for long-image printing, reachable by the router path "/Image/longImagePrint".
 * onCreate sets up a transparent, full-screen status bar and then wires three controls. Material
 * library opens a routed screen, the album control launches a picker, and the close control
 * finishes the activity. The album path starts AlbumPicker with a LongImagePreviewActivity intent,
 * the key "args_pathList" and a limit of one image, so the picked path reaches the preview screen.
 * Each click handler reports an analytics event first and records the SensorsData click last.
 */
package com.landarix.image.wide.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.databinding.WideLongImagePrintActivityBinding;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import album.picker.AlbumPicker;
import analytics2.Analytics;
import app.print.click.PrintClickListener;
import router.AppRouter;

import androidx.annotation.Nullable;

// 长图打印入口
@Route(path = "/Image/longImagePrint")
@QAPMInstrumented
public class LongImagePrintActivity extends BaseActivity<WideLongImagePrintActivityBinding> {

    /**
     * Static, so it can be called with only the clicked view and no activity instance; it forwards
     * to openMaterialLibrary.
     */
    public static void onMaterialLibraryClick(View view) {
        openMaterialLibrary(view);
    }

    private void bindClickListeners() {
        // This control's behaviour comes from PrintClickListener rather than from the handlers in
        // this class.
        binding.vImportFromMaterialLibrary.setOnClickListener(new PrintClickListener());
        binding.vImportFromAlbum.setOnClickListener(view -> LongImagePrintActivity.this.onAlbumClick(view));
        binding.ivLongImageClose.setOnClickListener(view -> LongImagePrintActivity.this.onCancelClick(view));
    }

    @SensorsDataInstrumented
    private static void openMaterialLibrary(View view) {
        // The event is reported before navigation, and the SensorsData click is recorded after it.
        Analytics.reportEvent("ac_MaterialLibrary_import");
        AppRouter.getInstance().build("/material/libray").navigation();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAlbumClick(View view) {
        Analytics.reportEvent("ac_Album_import");
        Intent intent = LongImagePreviewActivity.createIntent(this);
        // The key literal must equal LongImagePreviewActivity.PATH_LIST_ARG, because the preview
        // reads the path list with that constant.
        new AlbumPicker(this, intent, "args_pathList")
                .setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(1)
                .start();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // Closes this entry screen; no result is set for the caller.
        finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // The order is: transparent status bar colour, light flag cleared, layout extended to full
        // screen, light flag set again. The final state therefore has the light status bar flag
        // on.
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.setLayoutFullScreen(this);
        SystemBarUtils.setLightStatusBar(this);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Builds a compat insets controller for this window's decor view and asks it to show the
        // inset types named by the mask.
        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, decorView);
        windowInsetsControllerCompat.show(7);

        // Listeners are attached after super.onCreate and the window setup, so they work on the
        // binding as prepared by the base class.
        bindClickListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs the key code to QAPM under this class name before default handling, whose result is
        // returned unchanged.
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
        // QAPM is told the activity started before super.onStart, and the start is closed after
        // it. onStop reports the stop before super.onStop.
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
