/*
 * Camera screen that turns a captured photo or an album pick into a cropped image for editing.
 * Both sources yield a file path, which picLauncher sends to ScanCropActivity through its
 * CropResultContract. A non-null cropped Bitmap is then passed to EnhancementActivity and this
 * screen finishes. onPhotoSaved and onCaptureError, overridden from BaseCameraActivity, both clear
 * the loading indicator shown when a capture starts.
 */
package com.landarix.scan.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import album.picker.AlbumPicker;

import androidx.activity.result.ActivityResultLauncher;

import app.image.TipViews;

import res.R;

import com.google.android.cameraview.CameraView;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.photograph.camera.view.activity.BaseCameraActivity;
import com.landarix.scan.databinding.ScanCameraActivityBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;

import androidx.annotation.Nullable;

@QAPMInstrumented
public class ScanCameraActivity extends BaseCameraActivity<ScanCameraActivityBinding> {

    /**
     * Album picker whose callback receives the chosen paths.
     */
    public AlbumPicker pathPicker;

    /**
     * Launches cropping with a file path and delivers the cropped Bitmap to onCropResult.
     */
    public ActivityResultLauncher<String> picLauncher;

    public static Intent createIntent(Context context) {
        return new Intent(context, ScanCameraActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        pathPicker = new AlbumPicker(this, pathList -> onPathsPicked(pathList));
        // Registered in onCreate so the launcher exists before the activity starts, as the
        // Activity Result API requires.
        picLauncher = registerForActivityResult(
                new ScanCropActivity.CropResultContract(0),
                getActivityResultRegistry(),
                bitmap -> onCropResult(bitmap)
        );
        bindClickListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public CameraView getCameraView() {
        return binding.cameraView;
    }

    @Override
    public int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    public String getSaveDirPath() {
        return ImageFileUtil.generateImagePath();
    }

    private void bindClickListeners() {
        // Wiring as the handlers act: takePictureView requests a capture, albumView opens the
        // album picker, and flashView toggles the flash.
        binding.closeView.setOnClickListener(this::onBackClicked);
        binding.takePictureView.setOnClickListener(this::onGalleryClicked);
        binding.albumView.setOnClickListener(this::onShutterClicked);
        binding.flashView.setOnClickListener(this::onConfirmClicked);
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        ClickUtil.preventFastClick(view);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGalleryClicked(View view) {
        ClickUtil.preventFastClick(view);
        // The loading indicator shown here is cleared in onPhotoSaved or onCaptureError.
        showDefaultLoading();
        startCameraIfReady();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onShutterClicked(View view) {
        ClickUtil.preventFastClick(view);
        pathPicker.start();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        ClickUtil.preventFastClick(view);
        // Flips the flash to the opposite of its current state.
        if (!isFlashOn()) {
            turnFlashOn();
        } else {
            turnFlashOff();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCaptureError(Throwable t) {
        // A capture failure clears the loading indicator and shows an operation-failed tip; the
        // screen stays open for another try.
        dismissLoading();
        TipViews.showTipRes(R.string.operation_failed);
    }

    @Override
    public void onPhotoSaved(String path) {
        dismissLoading();
        // The saved photo's path goes straight to cropping.
        picLauncher.launch(path);
    }

    private void onPathsPicked(ArrayList<String> pathList) {
        // Only the first picked path is used; a null or empty list does nothing.
        if (pathList != null && !pathList.isEmpty()) {
            picLauncher.launch(pathList.get(0));
        }
    }

    public final void onCropResult(Bitmap croppedImage) {
        // A null Bitmap from the crop screen leaves the camera open. Otherwise the image goes to
        // EnhancementActivity, whose createIntent stores it in BitmapManager, and this screen
        // closes.
        if (croppedImage != null) {
            startActivity(EnhancementActivity.createIntent(this, croppedImage));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Key presses and lifecycle transitions are reported to QAPM around the default handling.
        QAPMActionInstrumentation.onKeyDownAction(paramInt, getClass().getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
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
