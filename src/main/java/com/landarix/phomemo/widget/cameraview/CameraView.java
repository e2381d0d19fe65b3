/*
 * Owns one android.hardware.Camera and the SurfaceView its preview draws into. start opens the
 * camera for the chosen facing, turns the display orientation to match the screen, applies the
 * flash mode, starts the preview and then tells the callbacks. The preview is attached to the
 * surface only while surfaceReady is set, so start and surfaceCreated can come in either order,
 * and whichever comes second completes the link. stop releases the camera. setFacing and setFlash
 * keep their values while the camera is closed and apply them on the next start.
 */
package com.landarix.phomemo.widget.cameraview;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera preview of the older scan and picker screens, on the android.hardware.Camera API: opens the front or
 * back camera on {@link #start()}, shows its preview, switches the torch, and hands the next preview frame (NV21,
 * {@link #getPreviewSize()}) to the callbacks on {@link #takePictureOneShotPreview()}. Written from its callers.
 */
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_TORCH = 2;

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    /**
     * Each notification walks a copy of this list, so a callback may add or remove callbacks while
     * it is being told.
     */
    private final List<Callback> callbacks = new ArrayList<>();
    private final SurfaceView surfaceView;
    private Camera camera;
    private int cameraId;
    private int facing = FACING_BACK;
    private int flash = FLASH_OFF;
    /**
     * Kept from the last successful start; a failed open leaves the previous value.
     */
    private int cameraRotate;
    /**
     * True between surfaceCreated and surfaceDestroyed; the preview display is set only while it
     * holds.
     */
    private boolean surfaceReady;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public boolean isCameraOpened() {
        return camera != null;
    }

    public void start() {
        // Calling start while open does nothing, so reopening with new settings needs stop first,
        // as setFacing does.
        if (camera != null) {
            return;
        }
        int wanted = facing == FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // If no camera has the wanted facing, the camera with id 0 is used.
        cameraId = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                cameraId = i;
                break;
            }
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            // Camera.open throws when the camera is busy or missing; the view then stays closed
            // and no callback is told.
            camera = null;
            return;
        }
        Camera.getCameraInfo(cameraId, info);
        int degrees = displayRotation();
        // For a back camera this is the sensor orientation minus the display rotation: sensor 90
        // with the screen turned 90 gives 0. For a front camera the sum is mirrored: sensor 270
        // with the screen at 0 gives (360 - 270) % 360 = 90.
        cameraRotate = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(cameraRotate);
        // Flash and preview both need the open camera, so they come only after Camera.open
        // succeeded.
        applyFlash();
        startPreview();
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraOpened(this);
        }
    }

    private int displayRotation() {
        // A view whose context is not an Activity counts the display as unturned.
        if (!(getContext() instanceof Activity)) {
            return 0;
        }
        switch (((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            // Without a ready surface the preview starts with no display; surfaceCreated later
            // sets the holder and starts it again.
            if (surfaceReady) {
                camera.setPreviewDisplay(surfaceView.getHolder());
            }
            camera.startPreview();
        } catch (IOException | RuntimeException ignored) {
            // The preview shows once the surface is there (surfaceCreated starts it again).
        }
    }

    public void stop() {
        if (camera == null) {
            return;
        }
        // The one-shot callback is cleared first so that no pending frame is delivered after
        // release.
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        // Nulling camera makes isCameraOpened false and turns the other camera calls into no-ops.
        camera = null;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraClosed(this);
        }
    }

    /** Hands the next preview frame to the callbacks (nothing happens while the camera is closed). */
    public void takePictureOneShotPreview() {
        if (camera == null) {
            return;
        }
        // A one-shot preview callback fires for a single frame and is then dropped by the camera,
        // so each call hands at most one frame to every callback.
        camera.setOneShotPreviewCallback((data, cam) -> {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onPictureTaken(this, data);
            }
        });
    }

    /** The size of the preview frames, or null while the camera is closed. */
    public Camera.Size getPreviewSize() {
        // The parameters are read from the camera on each call.
        return camera == null ? null : camera.getParameters().getPreviewSize();
    }

    /** The degrees a frame must turn to stand as the screen shows it. */
    public int getCameraRotate() {
        return cameraRotate;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        // The same facing returns early, so nothing restarts.
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        // A closed view only records the facing for the next start.
        if (camera != null) {
            stop();
            start();
        }
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
        applyFlash();
    }

    private void applyFlash() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = flash == FLASH_TORCH ? Camera.Parameters.FLASH_MODE_TORCH
                    : flash == FLASH_ON ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
            // A mode the camera does not list, or a null list when it has no flash, leaves the
            // parameters unchanged, while the flash field still records the choice.
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException ignored) {
            // A camera without a flash keeps its settings.
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera keeps running until stop.
        surfaceReady = false;
    }
}
