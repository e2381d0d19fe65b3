/*
 * A FrameLayout that holds one BitmapView and, while selected, draws an outline around it plus
 * corner handles: remove at top-left, overturn at top-right and a frame handle at bottom-right.
 * Dragging the frame handle rotates the view and scales its width, where the width is held as
 * imageRatio, a fraction of the parent's width; on release the ratio animates back into [minRatio,
 * maxRatio]. Touch points are mapped through the view's matrix and offset by left/top into parent
 * coordinates, so downPoint, center and movePoint share one space. A gesture runs
 * recordDownPointer, then recordStartState, then on each move recordMovePointer, updateRotation
 * and updateScale, with results reported through FreeItemEventListener.
 */
package com.landarix.image.common.view.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.basicres.view.widget.BitmapView;
import com.landarix.yxslib.util.SystemBarUtils;

import app.config4.AppResources;

public class FreeItemView extends FrameLayout {

    /**
     * Side of each square handle; half of it becomes the view's padding, so each handle is
     * centered on a corner of imageRect.
     */
    public static final int ICON_SIZE = SystemBarUtils.dpToPx(22);
    public static final int STROKE_WIDTH = SystemBarUtils.dpToPx(2);

    /**
     * All four rects are in the view's own local coordinates, set in onSizeChanged, and
     * onTouchEvent hit-tests raw local event coordinates against them.
     */
    public final Rect imageRect = new Rect();
    public final RectF frameRect = new RectF();
    public final RectF removeRect = new RectF();
    public final RectF overturnRect = new RectF();

    public int itemId;

    public BitmapView imageView;
    public Bitmap frameBitmap;
    public Bitmap removeBitmap;
    public Bitmap overturnBitmap;
    public Paint paint;

    public FreeItemEventListener eventListener;
    public boolean removeEnable;
    public boolean overturnEnable;

    /**
     * Gesture flags; the else-if chain on ACTION_DOWN sets at most one of them per press.
     */
    public boolean transforming;
    public boolean removing;
    public boolean overturning;
    public final PointF downPoint = new PointF();
    /**
     * Pointer id of the finger that started the gesture, -1 until the first press on a handle.
     */
    public int pointerId = -1;


    // derived from the tracked pointer, plus values recorded when a drag starts

    public final PointF center = new PointF();
    public final PointF movePoint = new PointF();
    public float startDistance;
    public float startRatio;
    public float startRotation;


    // image ratio: image width relative to the parent's width
    // minRatio / maxRatio bound the settle animation
    // minScaleRatio / maxScaleRatio bound scaling while dragging

    public float imageRatio;
    public float minRatio = 0;
    public float maxRatio = 1;
    public float minScaleRatio = 0;
    public float maxScaleRatio = 1;

    public ValueAnimator scaleAnimator;


    public FreeItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FreeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FreeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Scratch buffer shared by recordDownPointer, recordMovePointer and isWithinTouchSlop, so each
     * event reuses it instead of allocating.
     */
    public final float[] touchPoint = new float[2];
    /**
     * Euclidean distance, e.g. (0,0) and (3,4) give 5.
     */
    public final float distance(PointF p1, PointF p2) {
        return (float) Math.sqrt(Math.pow(Math.abs(p1.x - p2.x), 2) + Math.pow(Math.abs(p1.y - p2.y), 2));
    }

    /**
     * Maps the tracked pointer into parent coordinates like recordDownPointer and compares squared
     * distances, avoiding a square root. With slop 8, dx 5 and dy 6 give 61 < 64 (true), while dx
     * 6 and dy 6 give 72 (false).
     */
    public boolean isWithinTouchSlop(MotionEvent event) {
        final int pointerIndex = event.findPointerIndex(pointerId);
        touchPoint[0] = event.getX(pointerIndex);
        touchPoint[1] = event.getY(pointerIndex);
        Matrix matrix = getMatrix();
        matrix.mapPoints(touchPoint);
        final float moveX = getLeft() + touchPoint[0];
        final float moveY = getTop() + touchPoint[1];
        final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        final float dx = moveX - downPoint.x;
        final float dy = moveY - downPoint.y;
        return dx * dx + dy * dy < slop * slop;
    }

    /**
     * Measures the angle between center-to-downPoint and center-to-movePoint, always from the
     * press point, so no error builds up across moves. Since acos returns 0 to 180 degrees, the
     * result stays within ±180 of startRotation. Example: center (0,0), down (10,0), move (0,10):
     * the dot product is 0, so 90 degrees, and the cross product is 100 > 0, so +90.
     */
    public final void updateRotation() {
        final double vx1 = downPoint.x - center.x;
        final double vy1 = downPoint.y - center.y;
        final double vx2 = movePoint.x - center.x;
        final double vy2 = movePoint.y - center.y;

        final double dist1 = Math.sqrt(Math.pow(vx1, 2) + Math.pow(vy1, 2));
        final double dist2 = Math.sqrt(Math.pow(vx2, 2) + Math.pow(vy2, 2));

        double degreeOp = (vx1 * vx2 + vy1 * vy2) / (dist1 * dist2);
        // A move onto the center gives 0 / 0; the rotation is then left as it is.
        if (Double.isNaN(degreeOp)) return;
        // Rounding can push the cosine just outside [-1, 1], and acos would then return NaN.
        degreeOp = Math.max(-1, Math.min(1, degreeOp));
        double degreeDelta = Math.toDegrees(Math.acos(degreeOp));

        // sign of the cross product gives the turning direction
        boolean turnClockwise = (vx1 * vy2 - vy1 * vx2 > 0);

        // setRotation may snap this value, but onRotate below receives the unsnapped one.
        float newRotation = (float) (degreeDelta * (turnClockwise ? 1 : -1) + startRotation);
        setRotation(newRotation);

        if (eventListener != null) {
            eventListener.onRotate(newRotation);
        }
    }

    /**
     * Drawn after the children so the outline and handles sit on top of the image; the frame
     * handle is always shown while selected, the other two only when enabled.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isSelected()) {
            canvas.drawRect(imageRect, paint);
            if (overturnEnable) {
                canvas.drawBitmap(overturnBitmap, null, overturnRect, paint);
            }
            if (removeEnable) {
                canvas.drawBitmap(removeBitmap, null, removeRect, paint);
            }
            canvas.drawBitmap(frameBitmap, null, frameRect, paint);
        }
    }

    /**
     * Scales the ratio by how far the pointer now is from the center compared with the start.
     * Example: startRatio 0.5, startDistance 100, distNow 150 gives 0.75, then clamped to
     * [minScaleRatio, maxScaleRatio]; requestLayout lets onMeasure turn it into a width.
     */
    public final void updateScale() {
        final float distNow = distance(center, movePoint);
        final float deltaRatio = distNow / startDistance;
        imageRatio = startRatio * deltaRatio;
        imageRatio = Math.max(minScaleRatio, imageRatio);
        imageRatio = Math.min(maxScaleRatio, imageRatio);
        requestLayout();
    }

    public void initViews() {
        imageView = new BitmapView(getContext());
        imageView.setScaleType(1);
        final int imagePadding = SystemBarUtils.dpToPx(0.5f);
        imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        // The image fills the width left inside the padding, and its own height sets this view's
        // height.
        addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        // The same paint draws the outline stroke and the handle bitmaps.
        paint.setColor(getContext().getColor(AppResources.ColorKeys.primaryColor));

        frameBitmap = BitmapFactory.decodeResource(getResources(), AppResources.ModuleKeys.frameResId);
        removeBitmap = BitmapFactory.decodeResource(getResources(), AppResources.ModuleKeys.removeResId);
        overturnBitmap = BitmapFactory.decodeResource(getResources(), AppResources.ModuleKeys.overturnResId);

        final int handlePadding = ICON_SIZE / 2;
        setPadding(handlePadding, handlePadding, handlePadding, handlePadding);
    }

    /**
     * Update listener of scaleAnimator; each frame becomes a new width through requestLayout.
     */
    public final void applyAnimatedRatio(ValueAnimator valueAnimator) {
        imageRatio = (float) valueAnimator.getAnimatedValue();
        requestLayout();
    }

    public float getImageRatio() {
        return imageRatio;
    }

    public Rect getImageRect() {
        return imageRect;
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * Uses the action index, which is valid for a down event, and keeps the pointer id because
     * indices can shift as other fingers come and go.
     */
    public final void recordDownPointer(MotionEvent event) {
        final int pointerIndex = event.getActionIndex();
        pointerId = event.getPointerId(pointerIndex);
        touchPoint[0] = event.getX(pointerIndex);
        touchPoint[1] = event.getY(pointerIndex);
        Matrix matrix = getMatrix();
        matrix.mapPoints(touchPoint);
        final float downX = getLeft() + touchPoint[0];
        final float downY = getTop() + touchPoint[1];
        downPoint.set(downX, downY);
    }

    /**
     * Must run after recordDownPointer, since startDistance uses downPoint; the center is the
     * layout center in parent coordinates.
     */
    public final void recordStartState() {
        startRotation = getRotation();

        final float centerX = getLeft() + getWidth() / 2f;
        final float centerY = getTop() + getHeight() / 2f;
        center.set(centerX, centerY);

        startDistance = distance(center, downPoint);
        startRatio = imageRatio;
    }

    public final void recordMovePointer(MotionEvent event) {
        final int pointerIndex = event.findPointerIndex(pointerId);
        touchPoint[0] = event.getX(pointerIndex);
        touchPoint[1] = event.getY(pointerIndex);
        Matrix matrix = getMatrix();
        matrix.mapPoints(touchPoint);
        final float moveX = getLeft() + touchPoint[0];
        final float moveY = getTop() + touchPoint[1];
        movePoint.set(moveX, moveY);
    }

    /**
     * Clamps the current ratio into [minRatio, maxRatio] and animates there over 300 ms, e.g.
     * ratio 0.95 with max 0.8 animates to 0.8. The one animator is reused: it is cancelled and its
     * listeners are cleared, so a single applyAnimatedRatio drives each run.
     */
    public void animateToLimit() {
        final float oldRatio = imageRatio;
        final float newRatio = Math.min(Math.max(minRatio, oldRatio), maxRatio);
        if (scaleAnimator == null) {
            scaleAnimator = ValueAnimator.ofFloat();
            scaleAnimator.setDuration(300);
        } else {
            scaleAnimator.cancel();
        }
        scaleAnimator.setFloatValues(oldRatio, newRatio);
        scaleAnimator.removeAllUpdateListeners();
        scaleAnimator.addUpdateListener(this::applyAnimatedRatio);
        scaleAnimator.start();
    }

    public void cancelAnimation() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the width is not fixed, width = parentW * imageRatio + ICON_SIZE, where ICON_SIZE
        // covers both half-icon paddings. Example: parentW 1000, ratio 0.5, ICON_SIZE 66 gives
        // 566. With no ratio yet, the ratio becomes (1000 - 66) / 1000 = 0.934, which maps back to
        // exactly 1000.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            final int parentW = MeasureSpec.getSize(widthMeasureSpec);
            int realW = parentW;
            if (imageRatio <= 0) {
                // no ratio yet: derive it from the parent width minus the handle space
                imageRatio = (parentW - ICON_SIZE) / (float) parentW;
            } else {
                realW = Math.round(parentW * imageRatio + ICON_SIZE);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(realW, MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // A non-exact height is replaced with the unspecified mode, so the child image decides
            // the height.
            heightMeasureSpec = MeasureSpec.UNSPECIFIED;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the hit and draw rects whenever the size changes, including during scaling.
        imageRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        frameRect.set(w - ICON_SIZE, h - ICON_SIZE, w, h);
        removeRect.set(0, 0, ICON_SIZE, ICON_SIZE);
        overturnRect.set(w - ICON_SIZE, 0, w, ICON_SIZE);
        if (eventListener != null) {
            // Height of the image relative to the parent's width: imageRect.width is about parentW
            // * imageRatio, so 300 * 0.5 / 500 = 0.3 means the height is 0.3 of the parent width.
            final float imageWHRatio = imageRect.height() * imageRatio / imageRect.width();
            eventListener.onRatioChanged(imageRatio, imageWHRatio);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A ViewGroup delivers events in this view's local, unrotated space, so the handle rects
        // work at any rotation; where handles overlap, overturn wins over remove, and remove over
        // frame.
        final int pointerIndex = event.getActionIndex();
        final int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            if (isSelected()) {
                final float ex = event.getX(pointerIndex);
                final float ey = event.getY(pointerIndex);
                if (overturnEnable && overturnRect.contains(ex, ey)) {
                    overturning = true;
                    recordDownPointer(event);
                    // Keeps the parent from taking over the gesture while a handle is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (removeEnable && removeRect.contains(ex, ey)) {
                    removing = true;
                    recordDownPointer(event);
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (frameRect.contains(ex, ey)) {
                    transforming = true;
                    recordDownPointer(event);
                    // Stops any settle animation so it does not overwrite imageRatio mid-drag;
                    // this must come before recordStartState so startRatio is the current value.
                    cancelAnimation();
                    recordStartState();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (transforming) {
                recordMovePointer(event);
                updateRotation();
                updateScale();
            } else if (removing) {
                // Moving beyond the slop cancels the tap for good, so a later ACTION_UP will not
                // call onRemove.
                removing = isWithinTouchSlop(event);
            } else if (overturning) {
                overturning = isWithinTouchSlop(event);
            }
        } else if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL) {
            // remove / overturn fire only on a real release, not on cancel
            if (action == MotionEvent.ACTION_UP) {
                if (removing) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (eventListener != null) {
                        eventListener.onRemove();
                    }
                } else if (overturning) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (eventListener != null) {
                        eventListener.onOverturn();
                    }
                }
            }
            // On both release and cancel, a transform ends by settling the ratio into its limits.
            if (transforming) {
                transforming = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                animateToLimit();
            }
            if (removing) {
                removing = false;
            }
            if (overturning) {
                overturning = false;
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // Only lifting the tracked finger ends the gesture; other fingers are ignored.
            if (pointerId == event.getPointerId(pointerIndex)) {
                if (transforming) {
                    transforming = false;
                    animateToLimit();
                } else if (removing) {
                    removing = false;
                } else if (overturning) {
                    overturning = false;
                }
            }
        }

        // Claiming events while any flag is set keeps the stream coming to this view; other
        // presses fall through to the default handling.
        return transforming || removing || overturning || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setFlip(boolean isFlipX, boolean isFlipY) {
        // Mirrors only the image child, so the outline and handles stay where they are.
        imageView.setScaleX(isFlipX ? -1 : 1);
        imageView.setScaleY(isFlipY ? -1 : 1);
    }

    public void setImage(Bitmap bitmap) {
        imageView.setBitmap(bitmap);
    }

    public void setImageRatio(float ratio) {
        // A ratio of 0 or less makes onMeasure derive it from the parent width again.
        this.imageRatio = ratio;
        requestLayout();
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    /**
     * A minRatio above 0 turns on an immediate settle when the current ratio is outside the new
     * range, e.g. ratio 0.1 with limits 0.2 to 0.8 animates to 0.2.
     */
    public void setLimits(float minRatio, float maxRatio, float minScaleRatio, float maxScaleRatio) {
        this.minRatio = minRatio;
        this.maxRatio = maxRatio;
        this.minScaleRatio = minScaleRatio;
        this.maxScaleRatio = maxScaleRatio;
        if (minRatio > 0) {
            if (imageRatio < minRatio || imageRatio > maxRatio) {
                animateToLimit();
            }
        }
    }

    public void setOnEventListener(FreeItemEventListener listener) {
        this.eventListener = listener;
    }

    public void setOverturnEnable(boolean enable) {
        // Redraws only on a real change, since the handle appears in dispatchDraw.
        if (overturnEnable != enable) {
            this.overturnEnable = enable;
            invalidate();
        }
    }

    public void setRemoveEnable(boolean enable) {
        if (removeEnable != enable) {
            removeEnable = enable;
            invalidate();
        }
    }

    // snaps to the nearest multiple of 90 degrees when within 4 degrees of it
    @Override
    public void setRotation(float rotation) {
        // Java's % keeps the sign of the dividend, so negative angles are shifted into [0, 90).
        // Examples: 93 gives 3 and snaps to 90; -3 gives 87 and snaps to 0; 47 stays.
        float delta = rotation % 90;
        if (delta < 0) {
            delta += 90;
        }
        if (delta <= 4) {
            rotation -= delta;
        } else if (delta >= 86) {
            rotation += 90 - delta;
        }
        super.setRotation(rotation);
    }

    /**
     * onRatioChanged gets the width ratio and the image height as a fraction of the parent width,
     * and onRotate gets the angle before any snap.
     */
    public interface FreeItemEventListener {
        void onOverturn();
        void onRatioChanged(float widthRatio, float heightRatio);
        void onRemove();
        void onRotate(float newRotation);
    }

}
