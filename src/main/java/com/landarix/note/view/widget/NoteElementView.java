/*
 * Base FrameLayout for one element placed on a note. It keeps the element's drawing area as
 * elementRect, which is the view bounds minus padding, and reports center, size and rotation as
 * fractions of noteWidth. A touch starts in onTouchEvent: a down inside elementRect that
 * shouldInterceptTouch does not claim starts tracking. handleTouchMove keeps tracking only while
 * the pointer stays within touch slop, so a still-tracking up is reported as onElementTouchEnd.
 * Resizes go through setElementWidth into the layout params, and onLayout then reports
 * onElementChanged when the normalized layout moved by 0.01 or more. Subclasses supply content
 * size, content refresh and a print bitmap.
 */
package com.landarix.note.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.note.model.entity.NoteLayoutParam;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.NonNull;
import android.annotation.SuppressLint;

public abstract class NoteElementView extends FrameLayout {
    /**
     * Size limits are ratios of noteWidth, and the OVER ratios widen them further. For noteWidth
     * 1000: min is 124, max is 2000, over-min is 86.8 and over-max is 2400.
     */
    public static final float MIN_SIZE_RATIO = 0.124f;
    public static final float MAX_SIZE_RATIO = 2f;
    public static final float OVER_MIN_RATIO = 0.7f;
    public static final float OVER_MAX_RATIO = 1.2f;
    /**
     * Half of PADDING goes on each side, so setElementWidth adds the full PADDING to an element
     * width to get the view's layout size.
     */
    public static final int PADDING = SystemBarUtils.dpToPx(22.0F);

    /**
     * Both tap checks compare squared distances against the square of this pixel slop, which
     * avoids a square root.
     */
    public final int touchSlop;
    /**
     * Set by a qualifying ACTION_DOWN, cleared once the pointer leaves the slop, and reset on up
     * or cancel.
     */
    public boolean tracking;
    public int noteWidth;
    public NoteElement element;
    public ElementEventListener eventListener;
    public final RectF elementRect = new RectF();
    public boolean locked = false;
    /**
     * Stays -1 until recordDownPoint runs; isNearCenter returns false when this id is not in the
     * event.
     */
    public int pointerId = -1;
    /**
     * Down position in parent coordinates: the view-local point mapped through the view matrix,
     * plus left and top.
     */
    public final PointF downPoint = new PointF();
    /**
     * Scratch array reused by isNearCenter and recordDownPoint, so no array is allocated per touch
     * event.
     */
    public final float[] touchPoint = new float[2];

    public interface ElementEventListener {
        // 元素参数变化了
        void onElementChanged(NoteElementView elementView, NoteLayoutParam newParam);

        // 元素被点击（按下后未移出范围即抬起）
        void onElementTouchEnd(NoteElementView elementView);

        // 元素被删除
        void onElementRemoved(NoteElementView elementView);
    }

    public NoteElementView(@NonNull Context context, int noteWidth, NoteElement element) {
        super(context);
        this.noteWidth = noteWidth;
        this.element = element;
        setTag(element.id);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        setPadding(PADDING / 2, PADDING / 2, PADDING / 2, PADDING / 2);
    }

    /**
     * Maps the tracked pointer into parent coordinates the same way recordDownPoint did, then
     * tests its distance to downPoint. With slop 16, a move of (10, 10) gives 200 < 256, so it is
     * still near; a move of (12, 12) gives 288, so it is not.
     */
    public final boolean isNearCenter(MotionEvent event) {
        int pointerIndex = event.findPointerIndex(pointerId);
        if (pointerIndex < 0) return false;
        touchPoint[0] = event.getX(pointerIndex);
        touchPoint[1] = event.getY(pointerIndex);
        getMatrix().mapPoints(touchPoint);
        float dx = getLeft() + touchPoint[0] - downPoint.x;
        float dy = getTop() + touchPoint[1] - downPoint.y;
        return dx * dx + dy * dy < touchSlop * touchSlop;
    }

    public void onPreDraw() {
    }

    public void onPostDraw() {
    }

    /**
     * Default corner handlers consume the event and do nothing; StickerElementView overrides both.
     */
    public boolean onLeftBottomTouch(MotionEvent event) {
        return true;
    }

    public boolean onRightBottomTouch(MotionEvent event) {
        return true;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Applies the view's rotation and scale to elementRect and yields the axis-aligned bounds. The
     * result is still relative to the view's own left and top.
     */
    public void getMappedRect(RectF out) {
        out.set(elementRect);
        getMatrix().mapRect(out);
    }

    public void getRect(RectF out) {
        out.set(elementRect);
    }

    public NoteElement getElement() {
        return element;
    }

    public float getElementHeight() {
        return elementRect.height();
    }

    public float getElementWidth() {
        return elementRect.width();
    }

    public float getMaxElementSize() {
        return noteWidth * MAX_SIZE_RATIO;
    }

    public float getMaxOverElementSize() {
        return getMaxElementSize() * OVER_MAX_RATIO;
    }

    public float getMinElementSize() {
        return noteWidth * MIN_SIZE_RATIO;
    }

    public float getMinOverElementSize() {
        return getMinElementSize() * OVER_MIN_RATIO;
    }

    /**
     * Both axes are divided by noteWidth, so y values are also in note widths: with noteWidth
     * 1000, centerY 1500 becomes 1.5. The layout params must be CenterPointLayoutParams, or the
     * cast throws.
     */
    public NoteLayoutParam getNoteLayoutParam() {
        NoteLayoutParam param = new NoteLayoutParam();
        CenterPointLayout.CenterPointLayoutParams layoutParams =
                (CenterPointLayout.CenterPointLayoutParams) getLayoutParams();
        param.centerX = layoutParams.centerX / (float) noteWidth;
        param.centerY = layoutParams.centerY / (float) noteWidth;
        param.width = elementRect.width() / noteWidth;
        param.height = elementRect.height() / noteWidth;
        param.degree = getRotation();
        return param;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean canRotate() {
        return true;
    }

    public boolean canDrag() {
        return true;
    }

    /**
     * Returns false by default, so scaleToLimits checks only the width unless a subclass opts in.
     */
    public boolean shouldCheckHeight() {
        return false;
    }

    /**
     * When this returns true, a down inside elementRect does not start tracking.
     */
    public boolean shouldInterceptTouch(MotionEvent event) {
        return false;
    }

    /**
     * Sets the width to baseWidth times (1 + deltaScale × fraction). For base 100 and delta 0.24,
     * fraction 0 keeps 100, fraction 0.5 gives 112, and fraction 1 gives 124.
     */
    public final void onScaleUpdate(float deltaScale, float baseWidth, ValueAnimator animator) {
        float factor = 1 + deltaScale * animator.getAnimatedFraction();
        setElementWidth(Math.round(baseWidth * factor));
    }

    /**
     * Always returns true, so onTouchEvent reports every event handled while tracking. Once a move
     * clears tracking it stays false, and the later up fires nothing.
     */
    public final boolean handleTouchMove(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    tracking = isNearCenter(event);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (tracking && eventListener != null) {
                    eventListener.onElementTouchEnd(this);
                }
                break;
        }
        return true;
    }

    /**
     * A null value becomes -1 on both the stored and the new side, so null against null counts as
     * unchanged. The 0.01 threshold is in note widths, which is 10 px for noteWidth 1000. Rotation
     * is not compared here; setRotation reports it.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        float oldCenterX = element.centerX == null ? -1f : element.centerX;
        float oldCenterY = element.centerY == null ? -1f : element.centerY;
        float oldWidth = element.width == null ? -1f : element.width;
        float oldHeight = element.height == null ? -1f : element.height;

        NoteLayoutParam param = getNoteLayoutParam();
        float newCenterX = param.centerX == null ? -1 : param.centerX;
        float newCenterY = param.centerY == null ? -1 : param.centerY;
        float newWidth = param.width == null ? -1 : param.width;
        float newHeight = param.height == null ? -1 : param.height;

        if (Math.abs(oldCenterX - newCenterX) >= 0.01 ||
                Math.abs(oldCenterY - newCenterY) >= 0.01 ||
                Math.abs(oldWidth - newWidth) >= 0.01 ||
                Math.abs(oldHeight - newHeight) >= 0.01) {
            if (eventListener != null) {
                eventListener.onElementChanged(this, param);
            }
        }
    }

    /**
     * elementRect is in local coordinates: if PADDING is 44, a 200×150 view gets the rect (22, 22)
     * to (178, 128).
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        elementRect.set(getPaddingLeft(), getPaddingTop(),
                w - getPaddingRight(), h - getPaddingBottom());
    }

    /**
     * The down point is recorded even for downs outside elementRect. Any event this code leaves
     * unhandled falls through to the FrameLayout default.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            int index = event.getActionIndex();
            float x = event.getX(index);
            float y = event.getY(index);
            recordDownPoint(event);
            boolean inside = elementRect.contains(x, y);
            boolean intercepted = shouldInterceptTouch(event);
            if (inside && !intercepted) {
                tracking = true;
                handled = true;
            }
        } else if (tracking) {
            handled = handleTouchMove(event);
        }

        // This reset runs after handleTouchMove, so an ACTION_UP still sees tracking true and can
        // fire onElementTouchEnd.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            tracking = false;
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * Uses the pointer at the action index and remembers its id, so later moves of that same
     * pointer are measured against this point.
     */
    public final void recordDownPoint(MotionEvent event) {
        int index = event.getActionIndex();
        pointerId = event.getPointerId(index);
        touchPoint[0] = event.getX(index);
        touchPoint[1] = event.getY(index);
        getMatrix().mapPoints(touchPoint);
        downPoint.set(getLeft() + touchPoint[0], getTop() + touchPoint[1]);
    }

    public abstract Pair<Integer, Integer> getContentWH();

    public abstract void updateContent(boolean animatable);

    // nullable
    public Bitmap getLeftBottomBitmap() {
        return null;
    }

    // nullable
    public Bitmap getRightBottomBitmap() {
        return null;
    }

    /**
     * Picks a ratio that brings the width into [min, max]. When heights are checked, a too-small
     * height takes the larger ratio and a too-large height the smaller. For noteWidth 1000 and
     * width 100, the ratio is 1.24, and the width animates from 100 to 124 over 300 ms.
     */
    public void scaleToLimits() {
        float width = elementRect.width();
        float minSize = getMinElementSize();
        float maxSize = getMaxElementSize();
        float ratio = 1f;
        if (width < minSize) {
            ratio = minSize / width;
        } else if (width > maxSize) {
            ratio = maxSize / width;
        }
        if (shouldCheckHeight()) {
            float height = elementRect.height();
            if (height < minSize) {
                ratio = Math.max(ratio, minSize / height);
            } else if (height > maxSize) {
                ratio = Math.min(ratio, maxSize / height);
            }
        }
        // The exact float compare holds because ratio keeps its literal 1f unless one of the
        // branches assigns it.
        if (ratio == 1f) return;
        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(0, 1);
        animator.setDuration(300);
        // The start width is captured once, so every frame scales from the original width instead
        // of compounding the previous frame's result.
        float finalRatio = ratio - 1f;
        float finalWidth = width;
        animator.addUpdateListener(update -> onScaleUpdate(finalRatio, finalWidth, update));
        animator.start();
    }

    public abstract Bitmap createPrintBitmap(int printWidth);

    /**
     * Reports the current layout unconditionally, unlike onLayout, which reports only changes of
     * 0.01 or more.
     */
    public void onLayoutChanged() {
        if (eventListener != null) {
            eventListener.onElementChanged(this, getNoteLayoutParam());
        }
    }

    public void setElementEventListener(ElementEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Snaps angles within 4° of a multiple of 90. For example, 93 snaps to 90, 178 to 180, and -2
     * (remainder 88 after the negative fix) to 0. An angle of 45 is kept. Listeners hear only when
     * the result differs from element.degree.
     */
    @Override
    public void setRotation(float newDegree) {
        float ni = newDegree % 90;
        if (ni < 0) ni += 90;
        if (ni <= 4) {
            newDegree -= ni;
        } else if (ni >= 86) {
            newDegree += 90 - ni;
        }
        super.setRotation(newDegree);
        if (element.degree != newDegree) {
            if (eventListener != null) {
                eventListener.onElementChanged(this, getNoteLayoutParam());
            }
        }
    }

    /**
     * 设置根部元素的占位尺寸
     */
    public void setElementWidth(int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width + PADDING;
        if (lp.height > 0) {
            lp.height = Math.round(elementRect.height() * width / elementRect.width()) + PADDING;
        }
        setLayoutParams(lp);
    }

    public void release() {
    }
}
