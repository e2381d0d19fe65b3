/*
 * Concrete camera screen that takes one photo and routes it according to intent extras: an
 * optional preview, then an optional crop activity, then an optional next activity, or otherwise a
 * result carrying the path as "PicturePath". onCreate registers the crop launcher only when a crop
 * intent is present, then wires the buttons. After onPhotoSaved stores picturePath, the direct
 * route or the preview's confirm button picks crop over the next activity over finishing, and a
 * non-empty crop result picks the next activity over finishing. Lifecycle and key overrides wrap
 * the base calls in performance-tracing hooks, and the click handlers end with an analytics
 * tracking call.
 */
package com.landarix.photograph.camera.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContract;
import app.constants3.ThemeConstants;
import app.image.TipViews;

import com.google.android.cameraview.CameraView;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.photograph.databinding.DefaultCameraActivityBinding;
import com.landarix.photograph.databinding.DefaultCameraPreviewViewStubBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.io.File;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@QAPMInstrumented
public class DefaultCameraActivity extends BaseCameraActivity<DefaultCameraActivityBinding> {
    /**
     * Directory for captures; getSaveDirPath fills it with ImageFileUtil.buildTempPath when it is
     * null or empty.
     */
    public String saveDirPath;
    /**
     * Latest saved photo path, replaced by the cropped path when a crop returns one.
     */
    public String picturePath;
    public boolean showPreview;
    /**
     * The same key sends the path to the crop screen and reads the cropped path back.
     */
    public String cropResultKey;
    public Intent cropIntent;
    public Intent nextIntent;
    public String nextArgsKey;
    public ActivityResultLauncher<String> cropLauncher;

    /**
     * Null until the preview stub is first inflated.
     */
    public DefaultCameraPreviewViewStubBinding previewBinding;

    @Override
    public void initParams() {
        Intent intent = getIntent();
        saveDirPath = intent.getStringExtra("saveDirPath");
        showPreview = intent.getBooleanExtra("showPreview", false);
        cropIntent = intent.getParcelableExtra("cropIntent");
        cropResultKey = intent.getStringExtra("cropArgsResultKey");
        nextIntent = intent.getParcelableExtra("nextIntent");
        nextArgsKey = intent.getStringExtra("nextArgsKey");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        registerCropLauncher();
        bindClickListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void registerCropLauncher() {
        if (cropIntent != null) {
            // createIntent puts the path into the shared cropIntent under cropResultKey and
            // returns that same intent; parseResult yields null unless the result is RESULT_OK
            // with data.
            ActivityResultContract<String, String> contract = new ActivityResultContract<String, String>() {
                @NonNull
                @Override
                public Intent createIntent(@NonNull Context context, String path) {
                    cropIntent.putExtra(cropResultKey, path);
                    return cropIntent;
                }
                @Override
                public String parseResult(int resultCode, @Nullable Intent result) {
                    String path = null;
                    if (resultCode == Activity.RESULT_OK && result != null) {
                        path = result.getStringExtra(cropResultKey);
                    }
                    return path;
                }
            };
            // Registered during onCreate, because AndroidX allows registerForActivityResult only
            // before the activity is started.
            cropLauncher = registerForActivityResult(contract, getActivityResultRegistry(), p -> onCropResult(p));
        }
    }

    private void bindClickListeners() {
        // Tapping the preview container closes the screen; buttonThree switches camera, buttonFour
        // captures and buttonTwo toggles the flash.
        binding.previewContainer.setOnClickListener(p -> onCloseClick(p));
        binding.buttonThree.setOnClickListener(p -> onSwitchCameraClick(p));
        binding.buttonFour.setOnClickListener(p -> onRetakeClick(p));
        binding.buttonTwo.setOnClickListener(p -> onFlashToggleClick(p));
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
        if (TextUtils.isEmpty(saveDirPath)) {
            saveDirPath = ImageFileUtil.buildTempPath();
        }
        String name = ImageFileUtil.generateFileName();
        // Joins directory and generated name with the platform separator: saveDirPath "photos" and
        // name n give "photos/n".
        String path = TextUtils.join(File.separator, new String[]{saveDirPath, name});
        return path;
    }

    @Override
    public void onCaptureError(Throwable throwable) {
        TipViews.showTipRes(ThemeConstants.StringIds.captureFailed);
    }

    @Override
    public void onPhotoSaved(String photoPath) {
        picturePath = photoPath;
        // Without a preview, each route dismisses the loading that onRetakeClick showed before the
        // capture.
        if (showPreview) {
            displayPreview();
        } else {
            if (cropIntent != null) {
                launchCrop();
                dismissLoading();
            } else if (nextIntent != null) {
                launchNextActivity();
                dismissLoading();
            } else {
                finishWithResult();
                dismissLoading();
            }
        }
    }

    @Override
    public void turnFlashOff() {
        super.turnFlashOff();
        // The flash button's activated state mirrors the flash mode.
        binding.buttonTwo.setActivated(false);
    }

    @Override
    public void turnFlashOn() {
        super.turnFlashOn();
        binding.buttonTwo.setActivated(true);
    }

    public final void finishWithResult() {
        Intent resultIntent = new Intent().putExtra("PicturePath", picturePath);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    public final void displayPreview() {
        // The stub is inflated only on first use, since a ViewStub can be inflated only once.
        if (previewBinding == null) {
            if (!inflatePreview()) {
                finishWithResult();
                return;
            }
        }
        showDefaultLoading();
        // Decoding is posted to the image view so it runs after the current main-thread work,
        // while the loading indicator is shown.
        previewBinding.previewImage.post(() -> showPreviewImage());
    }

    public final void showPreviewImage() {
        Bitmap bitmap = ImageUtils2.decodeWithMaxTextureSize(picturePath);
        // If decoding yields null, the preview stays hidden and the loading indicator stays up.
        if (bitmap != null) {
            // The camera is released before the still image is shown.
            releaseCamera();
            previewBinding.previewImage.setImageBitmap(bitmap);
            previewBinding.rootView.setVisibility(View.VISIBLE);
            // The navigation bar takes a fixed color while the preview is visible; hidePreview
            // restores getStatusBarColor.
            SystemBarUtils.setNavigationBarColor2(this, -15000287);
            dismissLoading();
        }
    }

    public final boolean inflatePreview() {
        ViewStub viewStub = binding.viewStub;
        View inflatedContainer = viewStub.inflate();
        previewBinding = DefaultCameraPreviewViewStubBinding.bind(inflatedContainer);
        previewBinding.firstLabel.setOnClickListener(p -> onPreviewRetakeClick(p));
        previewBinding.secondLabel.setOnClickListener(p -> onPreviewConfirmClick(p));
        return true;
    }

    public final void hidePreview() {
        previewBinding.rootView.setVisibility(View.GONE);
        SystemBarUtils.setNavigationBarColor2(this, getStatusBarColor());
    }

    public final void launchCrop() {
        cropLauncher.launch(picturePath);
    }

    public final void launchNextActivity() {
        nextIntent.putExtra(nextArgsKey, picturePath);
        startActivity(nextIntent);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.recordClick(view);
        finish();
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRetakeClick(View view) {
        ClickUtil.recordClick(view);
        showDefaultLoading();
        startCameraIfReady();
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFlashToggleClick(View view) {
        ClickUtil.recordClick(view);
        // Flash toggling is ignored while the front camera is active.
        if (isFrontFacing()) {
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (isFlashOn()) {
            turnFlashOff();
        } else {
            turnFlashOn();
        }
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSwitchCameraClick(View view) {
        ClickUtil.recordClick(view);
        if (isFrontFacing()) {
            switchToBackCamera();
        } else {
            switchToFrontCamera();
            // Switching to the front camera only deactivates the flash button; the flash mode
            // itself is not changed here.
            binding.buttonTwo.setActivated(false);
        }
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onPreviewRetakeClick(View view) {
        ClickUtil.recordClick(view);
        hidePreview();
        requestPermissions();
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onPreviewConfirmClick(View view) {
        ClickUtil.recordClick(view);
        // Crop takes priority over the next activity; the preview is hidden after either launch so
        // the camera view shows on return.
        if (cropIntent != null) {
            launchCrop();
            hidePreview();
        } else {
            if (nextIntent != null) {
                launchNextActivity();
                hidePreview();
            } else {
                finishWithResult();
            }
        }
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCropResult(String path) {
        // A null or empty result, as from a cancelled crop, leaves the screen as it is.
        if (!TextUtils.isEmpty(path)) {
            picturePath = path;
            if (nextIntent != null) {
                launchNextActivity();
            } else {
                finishWithResult();
            }
        }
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
}
