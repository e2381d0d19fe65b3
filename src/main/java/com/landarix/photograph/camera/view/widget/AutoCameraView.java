/*
 * Wraps the base CameraView for document scanning. startCamera sets focus and shutter sound and
 * installs a preview callback that passes each frame on only while the previewing flag is set.
 * dispatchDraw paints the detected corner polygon over the preview. The flag, the frame callback
 * and the box are shared between the camera's callback, the caller and drawing, and the focus and
 * sound setters only take effect at the next startCamera.
 */
package com.landarix.photograph.camera.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Size;

import com.google.android.cameraview.CameraView;

/**
 * The wide smart scan's camera: the camera preview, whose frames (NV21) go to a frame callback while previewing, with
 * the page's detected corners drawn over it as a box (between the top and bottom offsets of the bars above it).
 */
public class AutoCameraView extends CameraView {

    public interface CameraListener {
        void onPictureTaken(AutoCameraView cameraView, byte[] data);
    }

    /**
     * Receives raw preview bytes with the preview size; as sent by this class the format is always
     * ImageFormat.NV21 and the rotation always 90.
     */
    public interface FrameCallback {
        void onFrame(byte[] data, int width, int height, int format, int rotation);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FrameCallback frameCallback;
    private Point[] detectionBox;
    private boolean detectionBoxVisible = true;
    /**
     * Gate for frame delivery; it starts false, so no frame goes out before startCamera completes.
     */
    private boolean previewing;
    private boolean autoFocus;
    private boolean soundEnabled = true;
    private int topOffset;
    private int bottomOffset;

    public AutoCameraView(Context context) {
        this(context, null);
    }

    public AutoCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GREEN);
        boxFillPaint.setColor(Color.TRANSPARENT);
    }

    public void addListener(CameraListener listener) {
        // Adapts the listener to the base Callback, reporting this view rather than the base type.
        a(new Callback() {
            @Override
            public void onPictureTaken(CameraView cameraView, byte[] data) {
                listener.onPictureTaken(AutoCameraView.this, data);
            }
        });
    }

    public void setFrameCallback(FrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    public void startCamera() {
        f();
        Camera camera = getCamera();
        // If no camera is available after f(), focus, sound and the frame callback are all left
        // unset and previewing keeps its value.
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Continuous-picture focus is set only when it is requested and supported; otherwise the
        // camera keeps its own focus mode.
        if (autoFocus && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        camera.enableShutterSound(soundEnabled);
        camera.setPreviewCallback((data, cam) -> {
            if (previewing && frameCallback != null && data != null) {
                // The size is read from the camera at each frame, so width and height follow the
                // current preview size.
                Camera.Size size = cam.getParameters().getPreviewSize();
                frameCallback.onFrame(data, size.width, size.height, ImageFormat.NV21, 90);
            }
        });
        previewing = true;
    }

    public void stopCamera() {
        g();
    }

    public boolean isOpened() {
        return d();
    }

    public void takePhoto() {
        h();
    }

    public void startPhotoCapture() {
        h();
    }

    /**
     * Clearing the callback first means a late preview frame finds it null and is dropped.
     */
    public void release2() {
        frameCallback = null;
        g();
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /**
     * The camera keeps producing previews; only the forwarding stops until setPreviewing(true) or
     * startCamera.
     */
    public void pausePreview() {
        previewing = false;
    }

    /** The size of the preview frames, or null while no camera is open. */
    public Size getFrameSize() {
        Camera camera = getCamera();
        if (camera == null) {
            return null;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new Size(size.width, size.height);
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setDetectionBoxColor(int color) {
        boxPaint.setColor(color);
    }

    public void setDetectionBoxBackgroundColor(int color) {
        boxFillPaint.setColor(color);
    }

    public void setDetectionBoxLineWidth(int width) {
        boxPaint.setStrokeWidth(width);
    }

    public void setDetectionBox(Point[] points) {
        // postInvalidate lets detection results arrive from a thread other than the UI thread.
        detectionBox = points;
        postInvalidate();
    }

    public void clearDetectionBox() {
        setDetectionBox(null);
    }

    public void setDetectionBoxVisible(boolean visible) {
        detectionBoxVisible = visible;
        postInvalidate();
    }

    /**
     * Neither offset setter invalidates; the new clip applies at the next redraw.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Reading the field once keeps one array for the whole draw even if setDetectionBox
        // replaces it meanwhile.
        Point[] box = detectionBox;
        if (!detectionBoxVisible || box == null || box.length < 4) {
            return;
        }
        canvas.save();
        // The box is clipped to the band between the top and bottom offsets, so parts behind the
        // bars are hidden.
        canvas.clipRect(0, topOffset, getWidth(), getHeight() - bottomOffset);
        Path path = new Path();
        path.moveTo(box[0].x, box[0].y);
        // Points are joined in array order and closed, so they must run around the page's outline;
        // more than four are drawn as well.
        for (int i = 1; i < box.length; i++) {
            path.lineTo(box[i].x, box[i].y);
        }
        path.close();
        canvas.drawPath(path, boxFillPaint);
        canvas.drawPath(path, boxPaint);
        canvas.restore();
    }
}
