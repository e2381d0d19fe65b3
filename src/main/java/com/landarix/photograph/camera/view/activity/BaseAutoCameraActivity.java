/*
 * Base activity for screens built around an AutoCameraView; subclasses supply the view, the save
 * path, the navigation bar color and callbacks for a saved photo or a failed capture. onCreate
 * makes the system bars full screen, creates the camera permission helper and posts setupCamera to
 * the main looper, so it runs after the current onCreate chain returns. Each onStart schedules a
 * permission request 500 ms later; a grant starts the camera, and a denial or a start failure
 * finishes the activity. onStop cancels a pending request, turns the flash off and stops the
 * camera, and onDestroy disposes pending saves and releases the view.
 */
package com.landarix.photograph.camera.view.activity;

import androidx.viewbinding.ViewBinding;

import io.reactivex.rxjava3.core.Observable;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.pagecategory.PageCategoryMutual;
import app.constants3.ThemeConstants;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.photograph.camera.view.widget.AutoCameraView;
import com.landarix.yxslib.util.FileUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.io.File;
import java.io.FileOutputStream;

import androidx.annotation.Nullable;
import androidx.annotation.ColorInt;

public abstract class BaseAutoCameraActivity<B extends ViewBinding> extends BaseActivity<B> implements PageCategoryMutual {
    /**
     * Holds the save subscriptions so onDestroy can cancel any still running.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public ThemePermissionHelper permissionHelper;
    private final Handler permissionHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so onStop can remove exactly what onStart posted.
     */
    private final Runnable permissionRequest = () -> requestPermissionsIfAlive();

    public final void setupCamera() {
        AutoCameraView cameraView = getCameraView();
        // Starts at flash mode 0, the value turnFlashOff sets.
        cameraView.setFlash(0);
        cameraView.addListener(new AutoCameraView.CameraListener() {
            @Override
            public void onPictureTaken(AutoCameraView cameraView, final byte[] data) {
                // Turns the flash off as soon as the shot arrives.
                if (isFlashOn()) {
                    turnFlashOff();
                }
                // Bytes are written inside fromCallable and the stream is bound to the activity's
                // destruction; the saved path goes to onPhotoSaved and any exception goes to
                // onCaptureError.
                Disposable disposable = Observable.fromCallable(() -> savePicture(data))
                        .compose(LifecycleObservables.bindUntilDestroySingle(BaseAutoCameraActivity.this))
                        .subscribe(this::handlePhotoSaved, this::handleCaptureError, Functions.EMPTY_ACTION);
                disposables.add(disposable);
            }

            // getSaveDirPath is called once per shot and its result is used as the file itself,
            // not a directory; FileUtils2.createNewFile runs before the stream writes all of data.
            public final String savePicture(byte[] data) throws Exception {
                File file = new File(getSaveDirPath());
                FileUtils2.createNewFile(file);
                FileOutputStream os = new FileOutputStream(file);
                try {
                    os.write(data, 0, data.length);
                    os.flush();
                } finally {
                    // Closed in finally, so a failed write still releases the file.
                    os.close();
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
        int boxColor = getColor(ThemeConstants.ColorIds.detectionBox);
        cameraView.setDetectionBoxColor(boxColor);
        int boxBackgroundColor = getColor(ThemeConstants.ColorIds.detectionBoxBackground);
        cameraView.setDetectionBoxBackgroundColor(boxBackgroundColor);
        // The 2 dp detection-box line is converted to pixels for the current density.
        int boxLineWidth = SystemBarUtils.dpToPx(2.0f);
        cameraView.setDetectionBoxLineWidth(boxLineWidth);
        cameraView.setAutoFocus(true);
        cameraView.setSoundEnabled(false);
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

    /**
     * The delayed request can fire after finish(), so it is skipped while the activity is
     * finishing.
     */
    public final void requestPermissionsIfAlive() {
        if (!isFinishing()) {
            requestPermissions();
        }
    }

    /**
     * permanentlyDenied is not used; a RuntimeException from startCamera finishes the activity
     * instead of propagating.
     */
    public final void onPermissionResult(boolean granted, boolean permanentlyDenied) {
        if (granted) {
            try {
                getCameraView().startCamera();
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
        permissionHelper.requestPermissions((granted, permanentlyDenied) -> onPermissionResult(granted, permanentlyDenied));
    }

    public void releaseCamera() {
        AutoCameraView cameraView = getCameraView();
        // Acts only on an opened camera, and also clears the preview flag.
        if (cameraView.isOpened()) {
            cameraView.stopCamera();
            cameraView.setPreviewing(false);
        }
    }

    public void switchToBackCamera() {
        getCameraView().setFacing(0);
    }

    public void switchToFrontCamera() {
        getCameraView().setFacing(1);
    }

    public void startCameraIfReady() {
        AutoCameraView cameraView = getCameraView();
        // Both capture helpers do nothing unless the view reports the camera as opened.
        if (cameraView.isOpened()) {
            cameraView.startPhotoCapture();
        }
    }

    public void stopCameraIfReady() {
        AutoCameraView cameraView = getCameraView();
        if (cameraView.isOpened()) {
            cameraView.takePhoto();
        }
    }

    public abstract AutoCameraView getCameraView();

    @ColorInt
    public abstract int getStatusBarColor();

    public abstract String getSaveDirPath();

    public abstract void onCaptureError(Throwable throwable);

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
    public void onDestroy() {
        // Pending saves are disposed before the view is released, so none deliver results after
        // teardown.
        disposables.dispose();
        AutoCameraView cameraView = getCameraView();
        cameraView.setPreviewing(false);
        cameraView.release2();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getCameraView().setPreviewing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AutoCameraView cameraView = getCameraView();
        // Clears any stale detection box before the preview resumes.
        cameraView.clearDetectionBox();
        cameraView.setPreviewing(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Waits 500 ms after start before asking for the camera permission.
        permissionHandler.postDelayed(permissionRequest, 500);
    }

    @Override
    public void onStop() {
        super.onStop();
        permissionHandler.removeCallbacks(permissionRequest);
        // Flash goes off before the camera is released.
        if (isFlashOn()) {
            turnFlashOff();
        }
        releaseCamera();
    }

}
