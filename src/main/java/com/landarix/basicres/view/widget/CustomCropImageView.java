/*
 * Shows a bitmap fitted in the view with four crop corners in bitmap pixels, drawn as a closed
 * outline with round handles, and drags the corner nearest a touch. The points are kept as a
 * private copy, and getCropPoints hands out copies. The listener hears onCropPointsMoved on every
 * drag step and onCropPointsChanged with the points whenever they are set or a drag ends. rotate
 * rebuilds the bitmap and maps the points into it, while rotateDegrees keeps the net turn since
 * loading for rotateTo and getReverseRotateDegrees.
 */
package com.landarix.basicres.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The smart scan's crop view: shows the image to crop fitted in the view, with a four-cornered crop area (left-top,
 * right-top, right-bottom, left-bottom, in the bitmap's pixels) whose corners the finger drags. The points are what
 * the perspective correction takes; rotating turns the bitmap and its points by a quarter turn.
 */
public class CustomCropImageView extends AppCompatImageView {

    public interface OnCropPointsListener {
        void onCropPointsMoved();

        void onCropPointsChanged(Point[] points);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Point[] cropPoints;
    private OnCropPointsListener onCropPointsListener;
    private boolean autoScanEnable = true;
    /**
     * Net rotation since setImageToCrop, always kept in 0..359.
     */
    private int rotateDegrees;
    /**
     * -1 while no corner is being dragged, else the index 0..3 into cropPoints.
     */
    private int dragIndex = -1;

    public CustomCropImageView(Context context) {
        this(context, null);
    }

    public CustomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.rgb(0x2E, 0x9B, 0xFF));
        linePaint.setStyle(Paint.Style.STROKE);
        // 3dp in pixels, so 6px on a screen of density 2.
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        cornerPaint.setColor(Color.WHITE);
    }

    public void setOnCropPointsListener(OnCropPointsListener listener) {
        this.onCropPointsListener = listener;
    }

    /** The view makes no detection of its own; the screens hand it detected points. */
    public void setAutoScanEnable(boolean enable) {
        this.autoScanEnable = enable;
    }

    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap is the reference for later rotations, so the angle starts again at 0.
        this.rotateDegrees = 0;
        setImageBitmap(bitmap);
        // The whole image becomes the crop area, which also notifies the listener.
        setFullCropPoints();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setFullCropPoints() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Corners run clockwise from top-left. They use w and h, not w-1 and h-1, the same bounds
        // a drag clamps to.
        setCropPoints(new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)});
    }

    public void selectFullImage() {
        setFullCropPoints();
    }

    /** Points that aren't four leave the crop area as it is (edge detection found nothing). */
    public void setCropPoints(Point[] points) {
        if (points == null || points.length != 4) {
            return;
        }
        cropPoints = new Point[4];
        for (int i = 0; i < 4; i++) {
            // Each point is copied, so a later change to the caller's array doesn't move the crop
            // area.
            cropPoints[i] = new Point(points[i]);
        }
        invalidate();
        if (onCropPointsListener != null) {
            onCropPointsListener.onCropPointsChanged(getCropPoints());
        }
    }

    public Point[] getCropPoints() {
        if (cropPoints == null) {
            return null;
        }
        Point[] copy = new Point[4];
        for (int i = 0; i < 4; i++) {
            copy[i] = new Point(cropPoints[i]);
        }
        return copy;
    }

    /** Turns the image and its crop area a quarter turn, clockwise or not. */
    public void rotate(boolean clockwise) {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(clockwise ? 90 : -90);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        Point[] turned = null;
        if (cropPoints != null) {
            turned = new Point[4];
            for (int i = 0; i < 4; i++) {
                Point p = cropPoints[i];
                // Example with w=400, h=300, clockwise: the old top-left (0,0) becomes (300,0),
                // the top-right of the new 300×400 image. Counterclockwise, it becomes (0,400),
                // the bottom-left.
                turned[i] = clockwise ? new Point(h - p.y, p.x) : new Point(p.y, w - p.x);
            }
            // The corner that is now top-left comes first again.
            Point[] ordered = new Point[4];
            for (int i = 0; i < 4; i++) {
                // Clockwise, the old bottom-left (turned[3]) lands at (0,0). Counterclockwise, the
                // old top-right (turned[1]) does. Either way order starts at top-left again.
                ordered[i] = turned[clockwise ? (i + 3) % 4 : (i + 1) % 4];
            }
            turned = ordered;
        }
        bitmap = rotated;
        // The extra +360 and %360 turn a negative result into 0..359: 0 turned -90 gives -90, then
        // 270.
        rotateDegrees = ((rotateDegrees + (clockwise ? 90 : -90)) % 360 + 360) % 360;
        setImageBitmap(rotated);
        if (turned != null) {
            setCropPoints(turned);
        }
    }

    /** Turns the image to the given angle (a multiple of 90) from where it was loaded. */
    public void rotateTo(int degrees, boolean clockwise) {
        // -90 becomes 270. Each rotate moves the angle by exactly 90, so the loop needs a loaded
        // bitmap and a multiple of 90 to reach the target. From 90 to 270 clockwise takes two
        // turns.
        int target = ((degrees % 360) + 360) % 360;
        while (rotateDegrees != target) {
            rotate(clockwise);
        }
    }

    /** The angle that turns the shown image back to the loaded one. */
    public int getReverseRotateDegrees() {
        // 90 gives 270; 0 gives 0 thanks to the %360.
        return (360 - rotateDegrees) % 360;
    }

    private float[] toView(Point p) {
        float[] xy = {p.x, p.y};
        // The image matrix holds the FIT_CENTER scale and offset but not the padding, which is
        // added next.
        getImageMatrix().mapPoints(xy);
        xy[0] += getPaddingLeft();
        xy[1] += getPaddingTop();
        return xy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropPoints == null) {
            return;
        }
        Path path = new Path();
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < 4; i++) {
            float[] xy = toView(cropPoints[i]);
            if (i == 0) {
                path.moveTo(xy[0], xy[1]);
            } else {
                path.lineTo(xy[0], xy[1]);
            }
        }
        path.close();
        canvas.drawPath(path, linePaint);
        // The handles are drawn after the outline, filled white and then ringed blue, so they sit
        // on top of the lines.
        for (Point p : cropPoints) {
            float[] xy = toView(p);
            canvas.drawCircle(xy[0], xy[1], radius, cornerPaint);
            canvas.drawCircle(xy[0], xy[1], radius, linePaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropPoints == null) {
            return super.onTouchEvent(event);
        }
        // A corner is caught within 24dp of the finger.
        float touchSlop = 24 * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragIndex = -1;
                float best = touchSlop;
                for (int i = 0; i < 4; i++) {
                    float[] xy = toView(cropPoints[i]);
                    float d = (float) Math.hypot(xy[0] - event.getX(), xy[1] - event.getY());
                    // The nearest corner within reach wins; with <= a later corner at the same
                    // distance takes over.
                    if (d <= best) {
                        best = d;
                        dragIndex = i;
                    }
                }
                // Returning false when no corner is near gives up the rest of the gesture.
                return dragIndex >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex < 0) {
                    return false;
                }
                Matrix inverse = new Matrix();
                // The inverse matrix, with the padding removed first, mirrors toView and turns the
                // finger back into bitmap pixels.
                getImageMatrix().invert(inverse);
                float[] xy = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
                inverse.mapPoints(xy);
                // Clamped to 0..width. On a 400-pixel-wide bitmap a finger mapped to x=-12 gives
                // 0, and one at 431 gives 400.
                int x = Math.max(0, Math.min(bitmap.getWidth(), Math.round(xy[0])));
                int y = Math.max(0, Math.min(bitmap.getHeight(), Math.round(xy[1])));
                cropPoints[dragIndex].set(x, y);
                invalidate();
                if (onCropPointsListener != null) {
                    onCropPointsListener.onCropPointsMoved();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Once per drag the listener gets the final points, also when the gesture is
                // cancelled.
                if (dragIndex >= 0 && onCropPointsListener != null) {
                    onCropPointsListener.onCropPointsChanged(getCropPoints());
                }
                dragIndex = -1;
                return true;
            default:
                return false;
        }
    }
}
