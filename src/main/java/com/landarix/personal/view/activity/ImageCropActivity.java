/*
 * Shows the image whose path arrives in the "path" extra in a crop view locked to a 1:1 ratio, and
 * on confirm saves the cropped bitmap and hands its file path back to the caller. The confirm
 * click disables the confirm view and shows a loading indicator. Every later outcome undoes both:
 * a crop exception, a denied storage permission, a failed save or a successful one. Below API 33
 * the save first waits on a storage permission request through the helper created in onCreate; on
 * API 33 and above it runs at once. A successful save returns RESULT_OK with the path under
 * "path", recycles the bitmap and finishes.
 */
package com.landarix.personal.view.activity;

import io.reactivex.rxjava3.core.Single;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.config5.AppResourceIds.AppStringIds;
import app.image.TipViews;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.personal.databinding.ImageCropActivityBinding;
import com.landarix.yxslib.util.ImageUtils2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

/**
 * Crops an image to a 1:1 ratio and returns the saved file path.
 */
@QAPMInstrumented
public class ImageCropActivity extends BaseActivity<ImageCropActivityBinding> {

    /**
     * Created only below API 33 (TIRAMISU). checkPermissionAndSave reads it only under the same
     * version test, so the branch that leaves it null never touches it.
     */
    public ThemePermissionHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        final View decorView = getWindow().getDecorView();
        // Hides the status bar while the user crops.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // 初始化授权帮助类
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }

        initCropper();
        initViews();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initCropper() {
        // Locks the crop frame to a 1:1 ratio so the user can only select a square region.
        binding.cropImageView.setAspectRatio(1, 1);
    }

    private void initViews() {
        final Intent intent = getIntent();
        // When the extra is absent nothing is decoded and the crop view is left without an image.
        final String path = intent.getStringExtra("path");
        if (null != path) {
            Bitmap bitmap = ImageUtils2.decodeWithMaxTextureSize(path);
            binding.cropImageView.setImageBitmap(bitmap);
        }

        // The second icon confirms the crop and the first cancels it.
        binding.secondIconView.setOnClickListener(this::onConfirmClick);
        binding.firstIconView.setOnClickListener(this::onCancelClick);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        // Disabling confirm blocks a second save while one is in progress; each exit path of the
        // save flow re-enables it.
        binding.secondIconView.setEnabled(false);
        showDefaultLoading();

        // If cropping or starting the save throws, the button and loading state are restored and
        // the screen stays open.
        try {
            Bitmap bitmap = binding.cropImageView.getCroppedImage();
            checkPermissionAndSave(bitmap);
        } catch (Exception e) {
            binding.secondIconView.setEnabled(true);
            dismissLoading();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        // Finishing without setResult returns the default cancelled result, so the caller's crop
        // callback ignores it.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static String saveBitmapToFile(Bitmap bitmap) throws Exception {
        return ImageFileUtil.saveBitmapWithGeneratedName(bitmap);
    }

    /**
     * Sends the cropped bitmap to saveImage, asking for storage permission first on versions below
     * API 33 where the helper exists. A denial, or an exception from the request itself, restores
     * the confirm button and hides the loading.
     */
    public final void checkPermissionAndSave(Bitmap bitmap) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permissionHelper.request((granted, shouldShowAgain) -> {
                    if (granted) {
                        saveImage(bitmap);
                    } else {
                        binding.secondIconView.setEnabled(true);
                        dismissLoading();
                    }
                });
            } else {
                saveImage(bitmap);
            }
        } catch (Exception e) {
            binding.secondIconView.setEnabled(true);
            dismissLoading();
        }
    }

    @android.annotation.SuppressLint("CheckResult")
    public final void saveImage(Bitmap bitmap) {
        // The file write runs inside fromCallable and the subscription is bound to this activity's
        // lifecycle through bindUntilDestroySingle. An error is mapped to a null path so
        // finishWithResult takes its failure branch.
        Single.fromCallable(() -> ImageFileUtil.saveBitmapWithGeneratedName(bitmap))
                .compose(LifecycleObservables.bindUntilDestroySingle(this))
                .subscribe(imagePath -> finishWithResult(imagePath, bitmap), e -> finishWithResult(null, bitmap));
    }

    /**
     * A non-null path sets RESULT_OK with the path under "path", recycles the bitmap because only
     * the file path is returned, and finishes. A null path shows the save-failed tip and keeps the
     * screen open so the user can confirm again.
     */
    public final void finishWithResult(String imagePath, Bitmap bitmap) {
        if (imagePath != null) {
            final Intent intent = new Intent();
            intent.putExtra("path", imagePath);
            setResult(RESULT_OK, intent);
            // The isRecycled check keeps a bitmap from being recycled twice.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            binding.secondIconView.setEnabled(true);
            dismissLoading();
            finish();
        } else {
            TipViews.showTipRes(AppStringIds.image_save_failed);
            binding.secondIconView.setEnabled(true);
            dismissLoading();
        }
    }

    /**
     * These lifecycle and key overrides only wrap the base behaviour with tracing calls placed
     * before and after each super call.
     */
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
