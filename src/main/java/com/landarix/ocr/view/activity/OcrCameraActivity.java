/*
 * Camera screen that either captures a photo or takes one picked from the album, then hands the
 * image path to RecognitionActivity along with an optional result intent supplied by the caller.
 * The caller's intent arrives nested in the launch intent, is read in initParams and is forwarded
 * untouched to each recognition launch. Capture success and failure come back through the base
 * camera callbacks, and both clear the loading indicator. Album picks arrive through
 * handleResults. The flash overrides mirror the flash state onto a button's activated state.
 */
package com.landarix.ocr.view.activity;

import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import album.picker.AlbumPicker;

import androidx.annotation.Nullable;

import camera.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.cameraview.CameraView;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.ocr.databinding.OcrCameraActivityBinding;
import com.landarix.photograph.camera.view.activity.BaseCameraActivity;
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

import java.util.List;

import app.image.TipViews;

@Route(path = "/OCR/Camera")
@QAPMInstrumented
public class OcrCameraActivity extends BaseCameraActivity<OcrCameraActivityBinding>
        implements ScreenTrackAction {

    /**
     * Extra key under which the caller's result intent is nested; RecognitionActivity uses the
     * same string for the same purpose.
     */
    public static final String RESULT_INTENT_KEY = "resultIntent";

    /**
     * Album picker, created in onCreate with handleResults as its result callback; null before
     * that.
     */
    public AlbumPicker presenter;
    public Intent resultIntent;

    /**
     * Wraps resultIntent as a Parcelable extra so it survives the launch and can be read back in
     * initParams.
     */
    public static Intent createIntent(Context context, Intent resultIntent) {
        return new Intent(context, OcrCameraActivity.class)
                .putExtra(RESULT_INTENT_KEY, resultIntent);
    }

    /**
     * Each listener is a method reference, so what a view does on click is decided solely by the
     * handler it is bound to here.
     */
    private void bindClicks() {
        binding.container.setOnClickListener(this::onBackClick);
        binding.flashButton.setOnClickListener(this::onCaptureClick);
        binding.galleryButton.setOnClickListener(this::onGalleryClick);
        binding.captureButton.setOnClickListener(this::onFlashClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        ClickUtil.onViewClick(v);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCaptureClick(View v) {
        ClickUtil.onViewClick(v);
        // Starts the album picker; the chosen paths come back through handleResults.
        presenter.start();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onGalleryClick(View v) {
        ClickUtil.onViewClick(v);
        // The loading indicator shown here is hidden again in onPhotoSaved or onCaptureError.
        showDefaultLoading();
        startCameraIfReady();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFlashClick(View v) {
        ClickUtil.onViewClick(v);
        // Toggles based on the current state; the overrides below also update the capture button's
        // activated state.
        if (isFlashOn()) {
            turnFlashOff();
        } else {
            turnFlashOn();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only the first path is used; a null or empty list is ignored and nothing is opened.
     */
    private void handleResults(List<String> paths) {
        if (paths != null && !paths.isEmpty()) {
            String path = paths.get(0);
            openRecognition(path);
        }
    }

    @Override
    public CameraView getCameraView() {
        return binding.cameraView;
    }

    @Override
    public int getStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    public String getSaveDirPath() {
        return ImageFileUtil.generateImagePath();
    }

    @Override
    public void onCaptureError(Throwable cause) {
        // On failure the user sees a tip, and the loading indicator shown by onGalleryClick is
        // cleared.
        TipViews.showTipRes(R.string.take_photo_failed);
        hideLoading();
    }

    @Override
    public void onPhotoSaved(String path) {
        // Recognition is launched first, then the loading indicator is hidden.
        openRecognition(path);
        hideLoading();
    }

    @Override
    public void turnFlashOff() {
        super.turnFlashOff();
        // Keeps the button's activated state in step with the flash, so the view agrees with
        // isFlashOn.
        binding.captureButton.setActivated(false);
    }

    @Override
    public void turnFlashOn() {
        super.turnFlashOn();
        binding.captureButton.setActivated(true);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Page identifiers reported to analytics for this screen.
        return PageDataFactory.create("ph00041", "ocr_take", "ocr拍摄");
    }

    public final void openRecognition(String path) {
        // Passes the selected image path and the caller's result intent, which may be null.
        startActivity(RecognitionActivity.createIntent(this, path, resultIntent));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns runs last, so the recorded
        // span covers the whole creation, including click binding.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        presenter = new AlbumPicker(this, this::handleResults);
        bindClicks();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        // Null when the launch intent carries no result intent, for example when the activity is
        // started without createIntent; RecognitionActivity then falls back to its own default.
        resultIntent = intent.getParcelableExtra(RESULT_INTENT_KEY);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end calls bracket the super call so the measured span covers the base class's
        // restart work; onResume and onStart follow the same pattern.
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
