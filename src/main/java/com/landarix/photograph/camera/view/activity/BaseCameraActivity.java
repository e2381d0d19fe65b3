/*
 * Base activity for screens built around the cameraview library's CameraView, with the same
 * lifecycle shape as the auto-camera base: subclasses supply the view, the save path, the
 * navigation bar color and the photo and error callbacks. onCreate styles the system bars, creates
 * the camera permission helper and posts setupCamera to the main looper. onStart schedules a
 * permission request after 500 ms; onStop cancels it, turns the flash off and calls releaseCamera.
 * The picture callback writes the received bytes to the path from getSaveDirPath and passes the
 * absolute path to onPhotoSaved, or the error to onCaptureError.
 */
package com.landarix.photograph.camera.view.activity;

import androidx.viewbinding.ViewBinding;

import io.reactivex.rxjava3.core.Observable;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.pagecategory.PageCategoryMutual;
import app.rx.lifecycle.LifecycleObservables;

import com.google.android.cameraview.CameraView;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.yxslib.util.FileUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import java.io.File;
import java.io.FileOutputStream;

import androidx.annotation.Nullable;
import androidx.annotation.ColorInt;

public abstract class BaseCameraActivity<B extends ViewBinding> extends BaseActivity<B> implements PageCategoryMutual {
    public ThemePermissionHelper permissionHelper;
    private final Handler permissionHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so onStop removes exactly what onStart posted.
     */
    private final Runnable permissionRequest = () -> requestPermissionsIfAlive();

    private void setupCamera() {
        CameraView cameraView = getCameraView();
        cameraView.setFlash(0);
        // The anonymous Callback handles every picture the view delivers.
        cameraView.a(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView cameraView, final byte[] data) {
                // Turns the flash off once the shot arrives.
                if (isFlashOn()) {
                    turnFlashOff();
                }
                // The subscription is tied to the activity's destruction through compose and is
                // not stored anywhere.
                Observable.fromCallable(() -> savePicture(data))
                        .compose(LifecycleObservables.bindUntilDestroySingle(BaseCameraActivity.this))
                        .subscribe(this::handlePhotoSaved, this::handleCaptureError);
            }

            // The value from getSaveDirPath is used as the full file path; try-with-resources
            // closes the stream even if the write throws.
            public final String savePicture(byte[] data) throws Exception {
                File file = new File(getSaveDirPath());
                FileUtils2.createNewFile(file);
                try (FileOutputStream os = new FileOutputStream(file)) {
                    os.write(data, 0, data.length);
                    os.flush();
                }
                String path = file.getAbsolutePath();
                return path;
            }

            public final void handlePhotoSaved(String path) throws Throwable {
                onPhotoSaved(path);
            }

            public final void handleCaptureError(Throwable t) throws Throwable {
                onCaptureError(t);
            }
        });
    }

    public boolean isFlashOn() {
        int flash = getCameraView().getFlash();
        // Mode 2 is the value turnFlashOn sets; any other mode reads as off.
        return flash == 2;
    }

    public boolean isFrontFacing() {
        int facing = getCameraView().getFacing();
        // Facing 1 is the value switchToFrontCamera sets.
        return facing == 1;
    }

    private void requestPermissionsIfAlive() {
        // The delayed request may run after finish(), so it is skipped while the activity is
        // finishing.
        if (!isFinishing()) {
            requestPermissions();
        }
    }

    /**
     * permanentlyDenied is not used; a denial or a RuntimeException from f() finishes the
     * activity.
     */
    private void onPermissionResult(boolean granted, boolean permanentlyDenied) {
        if (granted) {
            try {
                getCameraView().f();
            } catch (RuntimeException ex) {
                finish();
            }
        } else {
            finish();
        }
    }

    public void turnFlashOff() {
        getCameraView().setFlash(0);
    }

    public void turnFlashOn() {
        getCameraView().setFlash(2);
    }

    public void requestPermissions() {
        permissionHelper.request((granted, permanentlyDenied) -> onPermissionResult(granted, permanentlyDenied));
    }

    public void releaseCamera() {
        CameraView cameraView = getCameraView();
        // Calls g() only when d() is true; startCameraIfReady has the same guard around h().
        if (cameraView.d()) {
            cameraView.g();
        }
    }

    public void switchToBackCamera() {
        getCameraView().setFacing(0);
    }

    public void switchToFrontCamera() {
        getCameraView().setFacing(1);
    }

    public void startCameraIfReady() {
        CameraView cameraView = getCameraView();
        if (cameraView.d()) {
            cameraView.h();
        }
    }

    public abstract CameraView getCameraView();

    @ColorInt
    public abstract int getStatusBarColor();

    public abstract String getSaveDirPath();

    public abstract void onCaptureError(Throwable t);

    public abstract void onPhotoSaved(String photoPath);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.setNavigationBarColor2(this, getStatusBarColor());
        SystemBarUtils.setLayoutFullScreen(this);
        permissionHelper = new ThemePermissionHelper(this, true, ThemePermissionHelper.Type.CAMERA);
        new Handler(Looper.getMainLooper()).post(() -> setupCamera());
    }

    @Override
    public void onStart() {
        super.onStart();
        permissionHandler.postDelayed(permissionRequest, 500);
    }

    @Override
    public void onStop() {
        super.onStop();
        permissionHandler.removeCallbacks(permissionRequest);
        if (isFlashOn()) {
            turnFlashOff();
        }
        releaseCamera();
    }

}
