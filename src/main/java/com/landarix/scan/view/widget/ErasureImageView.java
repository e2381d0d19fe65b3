/*
 * An image view that lets the user pan and pinch-zoom a drawable and, while erasable, paint white
 * round-capped strokes over it that can be exported onto a copy of the image. onTouchEvent sorts
 * each pointer action into drag, pinch, tap or stroke handling; the other methods mostly rewrite
 * the image matrix or extend the current Path. Strokes are stored in drawable coordinates through
 * the inverse of the image matrix, so onDraw can map them back through whatever matrix is current.
 * onLayout computes the fit scale, then either snaps the image to fit or animates it back to a
 * scale between 1x and 3x that scale with no empty gaps. drawMatrix, tempPath and
 * startMatrixValues are shared scratch state that these steps overwrite in turn.
 */
package com.landarix.scan.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.landarix.yxslib.util.ScreenUtils;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ErasureImageView extends AppCompatImageView {

    /**
     * Brush diameter in screen pixels at the fit scale; onDraw multiplies it by scale / baseScale
     * and getErasureBitmap divides it by baseScale, so a stroke covers the same image area on
     * screen and in the export.
     */
    public static final float brushWidth = ScreenUtils.dpToPx(8.0F);

    /**
     * Scale at which the whole drawable fits in the view, the smaller of the two axis ratios; it
     * is recomputed on each layout that has a drawable and is the lower bound in animateToBounds.
     */
    public float baseScale;
    /**
     * While true, the next layout snaps to the fit without animating; that layout clears it and
     * requestFitOnLayout sets it again.
     */
    public boolean needsInitialFit = true;
    /**
     * Set by any move with more than one pointer and reset on ACTION_DOWN, so a pinch that ends
     * without a drag drops buffered points instead of drawing a tap.
     */
    public boolean multiTouch;

    /**
     * Pointer followed for panning and strokes; downPoint holds where it went down or was
     * re-anchored, in view coordinates.
     */
    public int activePointerId;
    public final PointF downPoint = new PointF();
    public boolean isDragging;
    public int touchSlop;

    public int scalePointerId1;
    public int scalePointerId2;
    public PointF scaleCenter;
    public float scaleSpan;

    public ValueAnimator fitAnimator;

    /**
     * isDragging latches once the followed pointer leaves the touch slop, and is cleared when the
     * stroke or gesture ends.
     */
    public boolean isErasable;

    /**
     * Flat x, y pairs in view coordinates of moves made before the slop was crossed; startPath
     * replays them so a stroke begins at the down point, not where the slop was exceeded.
     */
    public final List<Float> pendingPoints = new ArrayList<>();

    public final PointF lastPoint = new PointF();
    /**
     * Every stroke, in drawable coordinates, so strokes stay on the same image pixels while the
     * image is panned or zoomed.
     */
    public final List<Path> paths = new ArrayList<>();
    /**
     * Stroke being extended, or null between strokes; it is also an element of paths, so writing
     * into it updates the list.
     */
    public Path currentPath;

    public Paint strokePaint;
    /**
     * Image matrix captured when a drag or pinch starts; only uniform scale plus translation is
     * ever set, so index 0 is the scale and indexes 2 and 5 are the x and y translation.
     */
    public final float[] startMatrixValues = new float[9];
    /**
     * Reused both for new image matrices and for the inverse matrix while mapping strokes.
     */
    public final Matrix drawMatrix = new Matrix();

    public final Path tempPath = new Path();
    public final float[] tempMatrixValues = new float[9];

    public final RectF imageBounds = new RectF();

    public ErasureImageView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ErasureImageView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public ErasureImageView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
    }

    private void initView() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // MATRIX scale type makes the view draw with exactly the matrix passed to setImageMatrix.
        setScaleType(ImageView.ScaleType.MATRIX);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);

        // Runs from 0 to 1 over 300 ms; animateToBounds only reads the animated fraction and
        // interpolates its own start and target values.
        fitAnimator = ValueAnimator.ofFloat(0, 1);
        fitAnimator.setDuration(300);
    }

    /**
     * Needs a drawable with a positive intrinsic size. Example: view 1080x1920, drawable 2000x3000
     * gives ratios 0.54 and 0.64, so baseScale is 0.54.
     */
    private void computeBaseScale() {
        final int width = getWidth();
        final int height = getHeight();
        final Drawable drawable = getDrawable();

        final float scaleWidth = (float) width / drawable.getIntrinsicWidth();
        final float scaleHeight = (float) height / drawable.getIntrinsicHeight();
        baseScale = Math.min(scaleWidth, scaleHeight);
    }

    /**
     * With no size yet, the fit is retried after the next posted frame. Continuing the example,
     * baseScale equals the width ratio, so x stays 0 and y is (1920 - 3000 * 0.54) / 2 = 150.
     */
    private void fitImageToView() {
        final int width = getWidth();
        final int height = getHeight();

        if (width == 0 || height == 0) {
            post(this::fitImageToView);
            return;
        }

        // Stops a running animation that would otherwise overwrite the snapped matrix on its next
        // frame.
        fitAnimator.cancel();

        final Drawable drawable = getDrawable();

        float translateX = 0, translateY = 0;

        // center the image along the axis that is not filled
        if (baseScale == (float) width / drawable.getIntrinsicWidth()) {
            translateY = (height - drawable.getIntrinsicHeight() * baseScale) / 2;
        } else {
            translateX = (width - drawable.getIntrinsicWidth() * baseScale) / 2;
        }

        drawMatrix.setScale(baseScale, baseScale);
        drawMatrix.postTranslate(translateX, translateY);
        setImageMatrix(drawMatrix);
    }

    /**
     * Also used when a pinch drops to one finger, so panning continues from that finger's current
     * position instead of jumping.
     */
    private void startDrag(MotionEvent event, int actionIndex) {
        activePointerId = event.getPointerId(actionIndex);
        downPoint.set(event.getX(actionIndex), event.getY(actionIndex));

        getImageMatrix().getValues(startMatrixValues);
    }

    /**
     * Squared distances avoid a square root. With a slop of 24, a move of (15, 20) gives 625 >
     * 576, so dragging starts and stays latched for the rest of the gesture.
     */
    public final boolean isBeyondTouchSlop(MotionEvent event) {
        if (isDragging) {
            return true;
        }

        final int actionIndex = event.findPointerIndex(activePointerId);
        final float dX = event.getX(actionIndex) - downPoint.x;
        final float dY = event.getY(actionIndex) - downPoint.y;
        isDragging = dX * dX + dY * dY > touchSlop * touchSlop;
        return isDragging;
    }

    /**
     * Offset is measured from the gesture start, not the previous move, so rounding does not build
     * up; the scale captured at start is kept unchanged.
     */
    public final void panImage(MotionEvent event) {
        final int actionIndex = event.findPointerIndex(activePointerId);

        final float scale = startMatrixValues[0];

        final float startTranslateX = startMatrixValues[2];
        final float translateX = startTranslateX + event.getX(actionIndex) - downPoint.x;

        final float startTranslateY = startMatrixValues[5];
        final float translateY = startTranslateY + event.getY(actionIndex) - downPoint.y;

        drawMatrix.setScale(scale, scale);
        drawMatrix.postTranslate(translateX, translateY);
        setImageMatrix(drawMatrix);
    }

    /**
     * The scale is clamped to [baseScale, 3 * baseScale]. On each axis the scaled image is centred
     * if it fits, or else zoomed about the view centre and clamped so its edges leave no gap.
     * Example: baseScale 0.5 and current scale 2.0 give target 1.5 and ratio 0.75.
     */
    private void animateToBounds() {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        final int width = getWidth();
        final int height = getHeight();

        final float[] matrixValues = new float[9];
        getImageMatrix().getValues(matrixValues);

        final float curScale = matrixValues[0];
        final float curTranslateX = matrixValues[2];
        final float curTranslateY = matrixValues[5];

        final float targetScale = Math.min(Math.max(curScale, baseScale), baseScale * 3);
        final float scaleRatio = targetScale / curScale;

        // Y translation after scaling about the view centre: with translation -400, height 1920
        // and ratio 0.75, it is -400 + (960 + 400) * 0.25 = -60.
        final float scaledTranslateY = curTranslateY + (height / 2f - curTranslateY) * (1 - scaleRatio);
        final float translateDisplacementY;
        final float translateDisplacementX;

        final float scaledWidth = drawable.getIntrinsicWidth() * targetScale;
        if (scaledWidth <= width) {
            translateDisplacementX = (width - scaledWidth) / 2 - curTranslateX;
        } else {
            translateDisplacementX = Math.min(Math.max(curTranslateX + (width / 2f - curTranslateX) * (1 - scaleRatio), width - scaledWidth), 0) - curTranslateX;
        }

        final float scaledHeight = drawable.getIntrinsicHeight() * targetScale;
        if (scaledHeight <= height) {
            translateDisplacementY = (height - scaledHeight) / 2 - curTranslateY;
        } else {
            translateDisplacementY = Math.min(Math.max(scaledTranslateY, height - scaledHeight), 0) - curTranslateY;
        }

        // Nothing to animate when already in bounds, so no listener is replaced.
        if (translateDisplacementX == 0 && translateDisplacementY == 0 && scaleRatio == 1) {
            return;
        }

        fitAnimator.cancel();
        // Each call adds a closure holding its own start values, so the previous one must go.
        fitAnimator.removeAllUpdateListeners();
        fitAnimator.addUpdateListener(animation -> {
            final float fraction = animation.getAnimatedFraction();
            // Equivalent to a linear blend from curScale to curScale * scaleRatio, the target
            // scale.
            final float scale = curScale + (curScale * (scaleRatio - 1)) * fraction;
            drawMatrix.setScale(scale, scale);
            drawMatrix.postTranslate(
                    curTranslateX + translateDisplacementX * fraction,
                    curTranslateY + translateDisplacementY * fraction);
            setImageMatrix(drawMatrix);
        });
        fitAnimator.start();
    }

    /**
     * Records the two pinch pointers, their clamped midpoint and span, and the matrix, which
     * applyPinchZoom measures against.
     */
    private void startPinch(MotionEvent event, int actionIndex1, int actionIndex2) {
        scalePointerId1 = event.getPointerId(actionIndex1);
        scalePointerId2 = event.getPointerId(actionIndex2);

        final PointF point1 = new PointF(event.getX(actionIndex1), event.getY(actionIndex1));
        final PointF point2 = new PointF(event.getX(actionIndex2), event.getY(actionIndex2));

        scaleCenter = midpoint(point1, point2);
        scaleSpan = distance(point1, point2);

        getImageMatrix().getValues(startMatrixValues);
    }

    /**
     * Zooms about the starting midpoint by the span ratio, then shifts by how far the midpoint
     * moved. Example: start translation 0, centre x 500 and factor 2 give 500 * (1 - 2) = -500, so
     * image x 250 stays under 500; a midpoint moved to 520 adds 20.
     */
    private void applyPinchZoom(MotionEvent event) {
        final float startScale = startMatrixValues[0];

        final float startTranslateX = startMatrixValues[2];
        final float startTranslateY = startMatrixValues[5];

        final int actionIndex1 = event.findPointerIndex(scalePointerId1);
        final int actionIndex2 = event.findPointerIndex(scalePointerId2);

        final PointF currentPoint1 = new PointF(event.getX(actionIndex1), event.getY(actionIndex1));
        final PointF currentPoint2 = new PointF(event.getX(actionIndex2), event.getY(actionIndex2));

        final PointF currentMidpoint = midpoint(currentPoint1, currentPoint2);
        final float currentSpan = distance(currentPoint1, currentPoint2);
        final float scaleFactor = currentSpan / scaleSpan;
        final float scale = startScale * scaleFactor;
        final float translateX = currentMidpoint.x
                - scaleCenter.x
                + (startTranslateX
                + ((scaleCenter.x - startTranslateX) * (1 - scaleFactor)));
        final float translateY = currentMidpoint.y
                - scaleCenter.y
                + (startTranslateY
                + ((scaleCenter.y - startTranslateY) * (1 - scaleFactor)));

        drawMatrix.setScale(scale, scale);
        drawMatrix.postTranslate(translateX, translateY);
        setImageMatrix(drawMatrix);
    }

    /**
     * Clamped to the view rectangle, so a pinch centre never lies outside the view.
     */
    private PointF midpoint(PointF p1, PointF p2) {
        final float x = Math.min(Math.max(0, (p1.x + p2.x) / 2), getWidth());
        final float y = Math.min(Math.max(0, (p1.y + p2.y) / 2), getHeight());
        return new PointF(x, y);
    }

    private float distance(PointF p1, PointF p2) {
        final float x = Math.abs(p1.x - p2.x);
        final float y = Math.abs(p1.y - p2.y);
        return (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    /**
     * Smooths the buffered samples into quadratic curves from the down point and stores the result
     * in drawable coordinates.
     */
    private void startPath(MotionEvent event) {
        currentPath = new Path();
        paths.add(currentPath);

        tempPath.reset();
        tempPath.moveTo(downPoint.x, downPoint.y);

        lastPoint.x = downPoint.x;
        lastPoint.y = downPoint.y;

        for (int i = 0; i < pendingPoints.size() / 2; i++) {
            final float x = pendingPoints.get(i * 2);
            final float y = pendingPoints.get(i * 2 + 1);
            // Each raw sample becomes a control point and the curve ends midway to the next one,
            // which rounds the corners between samples.
            tempPath.quadTo(lastPoint.x, lastPoint.y, (x + lastPoint.x) / 2, (y + lastPoint.y) / 2);
            lastPoint.x = x;
            lastPoint.y = y;
        }
        pendingPoints.clear();

        // the stored path is kept in drawable coordinates, so map it back through the inverted image matrix
        final Matrix matrix = getImageMatrix();
        matrix.invert(drawMatrix);
        tempPath.transform(drawMatrix, currentPath);

        appendToPath(event, false);
    }

    /**
     * The stored path is mapped to view coordinates with the current matrix, extended there
     * because lastPoint is in view coordinates, and mapped back. currentPath must be non-null;
     * with isFinish the stroke is closed.
     */
    public final void appendToPath(MotionEvent event, boolean isFinish) {
        final int actionIndex = event.findPointerIndex(activePointerId);
        final float curX = event.getX(actionIndex);
        final float curY = event.getY(actionIndex);

        final Matrix matrix = getImageMatrix();
        currentPath.transform(matrix, tempPath);
        tempPath.quadTo(lastPoint.x, lastPoint.y, (curX + lastPoint.x) / 2, (curY + lastPoint.y) / 2);
        lastPoint.x = curX;
        lastPoint.y = curY;

        matrix.invert(drawMatrix);
        tempPath.transform(drawMatrix, currentPath);

        invalidate();

        if (isFinish) {
            currentPath = null;
        }
    }

    /**
     * The first move beyond the slop creates the stroke, which then absorbs the buffered points.
     */
    public final void continueStroke(MotionEvent event) {
        if (currentPath == null) {
            startPath(event);
        } else {
            appendToPath(event, false);
        }
    }

    /**
     * Without erasing, only the drag latch is cleared, so a pan simply ends.
     */
    public final void endStroke(MotionEvent event) {
        isDragging = false;
        if (isErasable) {
            appendToPath(event, true);
        }
    }

    public final void recordPendingPoint(MotionEvent event) {
        final int actionIndex = event.findPointerIndex(activePointerId);
        final float x = event.getX(actionIndex);
        final float y = event.getY(actionIndex);
        pendingPoints.add(x);
        pendingPoints.add(y);
    }

    /**
     * Returns null without a drawable. The stored paths are already in drawable coordinates, so
     * they are drawn without a transform; with brushWidth 24 and baseScale 0.5 the stroke is 48
     * image pixels wide.
     */
    public Bitmap getErasureBitmap() {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }

        final Bitmap result = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.WHITE);

        final Canvas canvas = new Canvas(result);
        drawable.draw(canvas);

        if (!paths.isEmpty()) {
            strokePaint.setStrokeWidth(brushWidth / baseScale);
            for (final Path path : paths) {
                canvas.drawPath(path, strokePaint);
            }
        }

        return result;
    }

    /** Ends the stroke being drawn; the next touch starts a new one. */
    public void commitErase() {
        currentPath = null;
    }

    /**
     * Also drops the stroke in progress from what is drawn, though currentPath still refers to it.
     */
    public void clearErasures() {
        paths.clear();
        invalidate();
    }

    public void requestFitOnLayout() {
        needsInitialFit = true;
        requestLayout();
    }

    /**
     * Each layout with a drawable recomputes baseScale, so a size change either refits or animates
     * the image back within the new bounds.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (getDrawable() == null) {
            return;
        }

        computeBaseScale();

        if (needsInitialFit) {
            needsInitialFit = false;
            fitImageToView();
        } else {
            animateToBounds();
        }
    }

    /**
     * With a drawable, every event is consumed; outside erase mode the base class also receives it
     * for its own click handling.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }

        if (!isErasable) {
            super.onTouchEvent(event);
        }

        final int action = event.getActionMasked();
        final int actionIndex = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                fitAnimator.cancel();
                multiTouch = false;
                startDrag(event, actionIndex);
                // Keeps scrolling parents from taking over the gesture until it ends.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a drag in progress is closed first, and
                // buffered points are dropped since no stroke will use them.
                if (event.getPointerCount() == 2) {
                    if (isDragging) {
                        endStroke(event);
                    } else if (isErasable) {
                        pendingPoints.clear();
                    }
                    startPinch(event, 0, 1);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                if (event.getPointerCount() == 2) {
                    // The count still includes the lifting pointer, so two means one finger stays
                    // and the drag is re-anchored on the other index.
                    startDrag(event, actionIndex == 0 ? 1 : 0);
                } else {
                    // With three or more pointers, lifting a pinch finger rebuilds the pinch from
                    // the remaining pinch finger and the first other finger still down.
                    final int removedPointerId = event.getPointerId(actionIndex);
                    if ((removedPointerId == scalePointerId1) || (removedPointerId == scalePointerId2)) {
                        // index of the pinch pointer that stays down
                        int keptPointerIndex = event.findPointerIndex(scalePointerId1);
                        if (removedPointerId == scalePointerId1) {
                            keptPointerIndex = event.findPointerIndex(scalePointerId2);
                        }

                        int newActivePointerIndex = 0;
                        for (int i = 0; i < event.getPointerCount(); i++) {
                            if (i != keptPointerIndex && i != actionIndex) {
                                newActivePointerIndex = i;
                                break;
                            }
                        }

                        startPinch(event, keptPointerIndex, newActivePointerIndex);
                    }
                }
                break;
            }
            // ACTION_CANCEL also animates the image back into bounds and lets the parent intercept
            // again.
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture discards the stroke in progress and leaves no dot.
                isDragging = false;
                if (currentPath != null) {
                    paths.remove(currentPath);
                    currentPath = null;
                    invalidate();
                }
                pendingPoints.clear();
                animateToBounds();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            // A tap in erase mode without multi-touch draws a stroke from the down point through
            // any buffered points.
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    endStroke(event);
                } else if (isErasable) {
                    if (!multiTouch) {
                        startPath(event);
                        appendToPath(event, true);
                    } else {
                        pendingPoints.clear();
                    }
                }
                animateToBounds();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            // Two or more pointers always zoom; one pointer pans or strokes past the slop and is
            // buffered below it.
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    multiTouch = true;
                    applyPinchZoom(event);
                } else if (isBeyondTouchSlop(event)) {
                    if (isErasable) {
                        continueStroke(event);
                    } else {
                        panImage(event);
                    }
                } else {
                    if (isErasable) {
                        recordPendingPoint(event);
                    }
                }
                break;
        }

        return true;
    }

    /**
     * Strokes are clipped to the image's on-screen rectangle. With brushWidth 24, baseScale 0.5
     * and scale 1.0 they are 48 screen pixels wide, matching the 48 image pixels of the export.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paths.isEmpty()) {
            return;
        }

        canvas.save();

        final Drawable drawable = getDrawable();
        imageBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        final Matrix matrix = getImageMatrix();
        matrix.mapRect(imageBounds);
        canvas.clipRect(imageBounds);

        matrix.getValues(tempMatrixValues);
        final float scale = tempMatrixValues[0];

        strokePaint.setStrokeWidth(brushWidth * scale / baseScale);

        for (final Path path : paths) {
            // tempPath is overwritten for each path, so drawing does not change the stored
            // drawable coordinates.
            path.transform(matrix, tempPath);
            canvas.drawPath(tempPath, strokePaint);
        }

        canvas.restore();
    }

    /**
     * Toggling mid-gesture neither closes nor discards a stroke already in progress.
     */
    public void setIsErasable(boolean isErasable) {
        this.isErasable = isErasable;
    }

}
