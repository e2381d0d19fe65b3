/*
 * Draws a list of bitmaps stacked top to bottom in greyscale, zoomed by a scale factor with an 8dp
 * on-screen gap between pages, and lets the user pan by dragging and flinging. Scroll limits are
 * recomputed by refreshBounds when the previews, the view size or an instant scale change, and
 * drag, fling and refresh positions are clamped to them. setScale either applies a new scale at
 * once or hands it to animateScale, which interpolates scale and scroll together and installs the
 * new limits only when the animation ends. Touch input is passed to the superclass untouched while
 * that animation runs.
 */
package com.landarix.printer.print.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.landarix.yxslib.util.SystemBarUtils;

import android.annotation.SuppressLint;

import java.util.List;

import androidx.annotation.Nullable;

public class PagePreviewView extends View {

    /**
     * Pages in drawing order; the horizontal limits use only the first bitmap's width.
     */
    public List<Bitmap> previews;
    /**
     * Multiplies bitmap pixel sizes on screen; setScale rejects negative values.
     */
    public float scale = 1F;
    public Paint paint;

    /**
     * Scroll limits in screen pixels for the current scale; during a scale animation they still
     * hold the previous scale's values.
     */
    public int minScrollX;
    public int maxScrollX;
    public int minScrollY;
    public int maxScrollY;

    public int activePointerId;
    /**
     * Drag anchor: on ACTION_MOVE the scroll is scrollStart minus the finger's displacement from
     * touchStart, so both are reset whenever the active pointer changes.
     */
    public final PointF touchStart = new PointF();
    public final PointF scrollStart = new PointF();

    public VelocityTracker velocityTracker;
    public Scroller scroller;

    public ValueAnimator animator;

    public PagePreviewView(Context context) {
        super(context);
        initView();
    }

    public PagePreviewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PagePreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns every drawn preview greyscale.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorFilter);

        scroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
    }

    @Override
    public void computeScroll() {
        // Each fling frame is clamped into the current limits before scrolling, then another frame
        // is requested until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            int x = Math.min(Math.max(scroller.getCurrX(), minScrollX), maxScrollX);
            int y = Math.min(Math.max(scroller.getCurrY(), minScrollY), maxScrollY);
            scrollTo(x, y);
            postInvalidateOnAnimation();
        }
    }

    /**
     * If the scaled page fits, both limits are the same negative offset that centres it: page
     * 200px at scale 1.5 is 300px, viewport 400px, so both limits are round(-100 / 2) = -50. If it
     * is wider, e.g. 600px, the range is 0..200.
     */
    public final int[] computeHorizontalBounds(float s) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int[] bounds = new int[2];
        int width = Math.round(previews.get(0).getWidth() * s);
        if (w >= width) {
            bounds[0] = bounds[1] = Math.round((width - w) / 2F);
        } else {
            bounds[0] = 0;
            bounds[1] = width - w;
        }
        return bounds;
    }

    /**
     * Content height is the sum of rounded scaled page heights plus one 8dp gap between each pair
     * of pages. Example: three 100px pages at scale 2 with a 16px gap give 632px; a 500px viewport
     * allows 0..132. If content fits, both limits stay 0, so pages stay top-aligned.
     */
    public final int[] computeVerticalBounds(float s) {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int height = 0;
        for (Bitmap bitmap : previews) {
            height += Math.round(bitmap.getHeight() * s);
        }
        height += SystemBarUtils.dpToPx(8) * (previews.size() - 1);
        int[] bounds = new int[2];
        if (h < height) {
            bounds[0] = 0;
            bounds[1] = height - h;
        }
        return bounds;
    }

    public void setScale(float scale, boolean animated) {
        // A negative or unchanged scale is ignored; any fling and running scale animation are
        // stopped first so they cannot keep moving the scroll.
        if (!(scale < 0) && this.scale != scale) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            if (animator != null) {
                animator.cancel();
            }
            // animateScale reads previews.get(0), so without previews the scale is applied
            // instantly.
            if (!animated || previews == null || previews.isEmpty()) {
                this.scale = scale;
                refreshBounds();
                invalidate();
            } else {
                animateScale(scale);
            }
        }
    }

    public final void refreshBounds() {
        // Without previews the old limits and scroll stay as they are; otherwise the current
        // scroll is clamped into the new limits.
        if (previews == null || previews.isEmpty()) {
            return;
        }

        int[] bounds;

        bounds = computeHorizontalBounds(scale);
        minScrollX = bounds[0];
        maxScrollX = bounds[1];
        int scrollX = getScrollX();
        scrollX = Math.min(Math.max(minScrollX, scrollX), maxScrollX);

        bounds = computeVerticalBounds(scale);
        minScrollY = bounds[0];
        maxScrollY = bounds[1];
        int scrollY = getScrollY();
        scrollY = Math.min(Math.max(minScrollY, scrollY), maxScrollY);

        scrollTo(scrollX, scrollY);
    }

    public void setPreviews(List<Bitmap> previews) {
        // The list is kept as given; a later change to it shows only after a refresh or redraw.
        this.previews = previews;
        refreshBounds();
        invalidate();
    }

    /**
     * Keeps the content point at the viewport centre fixed: target scroll = (scroll + half
     * viewport) × ratio − half viewport. Example: scrollY 100, half height 200, scale 1 → 2 gives
     * (300 × 2) − 200 = 400, then clamped into the target scale's vertical limits.
     */
    public final void animateScale(float targetScale) {
        float scale = this.scale;
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        float ds = targetScale - scale;
        float s = targetScale / scale;
        float ox = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2F;
        float oy = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2F;

        int targetScrollX = Math.round((scrollX + ox) * s - ox);
        int targetScrollY = Math.round((scrollY + oy) * s - oy);

        int[] horizontalBounds = computeHorizontalBounds(targetScale);
        targetScrollX = Math.min(Math.max(horizontalBounds[0], targetScrollX), horizontalBounds[1]);
        int dx = targetScrollX - scrollX;

        int[] verticalBounds = computeVerticalBounds(targetScale);
        targetScrollY = Math.min(Math.max(verticalBounds[0], targetScrollY), verticalBounds[1]);
        int dy = targetScrollY - scrollY;

        // The animator is created once, runs for 300ms, and gets fresh listeners on each call so
        // only the latest target's captured values are used.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(300);
        }
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(a -> {
            // Scale and scroll move linearly in the animated fraction from the values captured at
            // the start; frames are not clamped to the old limits.
            float f = a.getAnimatedFraction();
            this.scale = scale + ds * f;
            scrollTo(Math.round(scrollX + dx * f), Math.round(scrollY + dy * f));
            invalidate();
        });
        animator.removeAllListeners();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Limits switch to the target scale's bounds only here, at the end.
                minScrollX = horizontalBounds[0];
                maxScrollX = horizontalBounds[1];
                minScrollY = verticalBounds[0];
                maxScrollY = verticalBounds[1];
            }
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (previews == null || previews.isEmpty()) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        int scrollX = getScrollX();
        int scrollY = getScrollY();

        canvas.save();
        // The canvas is already shifted by the scroll, so the clip rectangle is the padded
        // viewport expressed in scrolled coordinates.
        int left = scrollX + getPaddingLeft();
        int top = scrollY + getPaddingTop();
        int right = scrollX + width - getPaddingRight();
        int bottom = scrollY + height;
        canvas.clipRect(left, top, right, bottom - getPaddingBottom());

        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.scale(scale, scale);

        // Dividing by scale cancels the canvas scale, so the gap stays 8dp on screen and matches
        // the unscaled gap in computeVerticalBounds.
        float gap = SystemBarUtils.dpToPxFloat(8) / scale;
        int y = 0;
        for (Bitmap bitmap : previews) {
            int h = bitmap.getHeight();
            // A page is drawn only if it starts above the visible bottom and ends at or below the
            // visible top, both converted to unscaled units.
            if (y < bottom / scale && y + h >= scrollY / scale) {
                canvas.drawBitmap(bitmap, 0, y, paint);
            }
            // The next page top is the current top plus the height and gap, truncated to int; the
            // loop stops once it passes the visible bottom.
            y = (int) (h + gap + y);
            if (y > bottom / scale) {
                break;
            }
        }

        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new viewport size changes both sets of limits.
        refreshBounds();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (previews == null || previews.isEmpty() || (animator != null && animator.isRunning())) {
            return super.onTouchEvent(event);
        }

        int index = event.getActionIndex();
        // Index of the active pointer in this event, used by ACTION_MOVE and ACTION_POINTER_UP.
        int id = event.findPointerIndex(activePointerId);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Stops any fling at its current position so the new drag starts from where the
                // content is.
                scroller.computeScrollOffset();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                activePointerId = event.getPointerId(index);
                int tid = event.findPointerIndex(activePointerId);
                touchStart.set(event.getX(tid), event.getY(tid));
                scrollStart.set(getScrollX(), getScrollY());
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // When the lifted pointer is the active one, another pointer takes over (index 0,
                // or 1 if index 0 was lifted), and the anchor is reset so the content does not
                // jump.
                if (index == id) {
                    activePointerId = event.getPointerId(index);
                    if (index != 0) {
                        activePointerId = event.getPointerId(0);
                    } else {
                        activePointerId = event.getPointerId(1);
                    }
                    id = event.findPointerIndex(activePointerId);
                    touchStart.set(event.getX(id), event.getY(id));
                    scrollStart.set(getScrollX(), getScrollY());
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Example: scrollStart.y 50 and the finger moved down 30px give sy = 20, then
                // clamped into the vertical limits.
                float dx = Math.round(event.getX(id) - touchStart.x);
                float dy = Math.round(event.getY(id) - touchStart.y);
                int sx = Math.round(scrollStart.x - dx);
                sx = Math.min(Math.max(minScrollX, sx), maxScrollX);
                int sy = Math.round(scrollStart.y - dy);
                sy = Math.min(Math.max(minScrollY, sy), maxScrollY);
                scrollTo(sx, sy);
                velocityTracker.addMovement(event);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                velocityTracker.addMovement(event);
                // The tracker holds this gesture's movements, so release velocity decides whether
                // to fling.
                fling(activePointerId);
                break;
            }
        }
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Velocities are measured in pixels per second, capped at the system maximum, and negated
     * because scroll runs opposite to the finger.
     */
    public final void fling(int id) {
        ViewConfiguration config = ViewConfiguration.get(getContext());
        int minVelocity = config.getScaledMinimumFlingVelocity();
        int maxVelocity = config.getScaledMaximumFlingVelocity();
        velocityTracker.computeCurrentVelocity(1000, maxVelocity);
        int xVelocity = -(int) velocityTracker.getXVelocity(id);
        int yVelocity = -(int) velocityTracker.getYVelocity(id);
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        // A fling starts only above the system minimum speed and when there is room in that
        // direction; at scrollY == maxScrollY a further downward scroll does not fling.
        boolean xFling = Math.abs(xVelocity) > minVelocity
                && ((scrollX > minScrollX && xVelocity < 0) || (scrollX < maxScrollX && xVelocity > 0));
        boolean yFling = Math.abs(yVelocity) > minVelocity
                && ((scrollY > minScrollY && yVelocity < 0) || (scrollY < maxScrollY && yVelocity > 0));
        if (xFling || yFling) {
            scroller.fling(scrollX, scrollY, xVelocity, yVelocity,
                    minScrollX, maxScrollX, minScrollY, maxScrollY);
            postInvalidateOnAnimation();
        }
        // The tracker is released here, so each gesture needs a new ACTION_DOWN to obtain one.
        velocityTracker.recycle();
        velocityTracker.clear();
        velocityTracker = null;
    }

}
