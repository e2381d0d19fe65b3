/*
 * Abstract FrameLayout that wraps one note element, draws a selection frame with corner handle
 * bitmaps, and turns touches into taps, handle presses, rotation and scaling. On ACTION_DOWN,
 * onTouchEvent sets one gesture flag and then sends each later event to the matching handler until
 * ACTION_UP or ACTION_CANCEL clears the flags. During a scale gesture the size may pass the
 * min/max limits by the OVER factors, and snapToLimits animates it back afterwards. Size changes
 * go through layout params. onSizeChanged rebuilds the element and handle rects, and onLayout and
 * setRotation report the resulting normalized params to the ElementEventListener.
 */
package com.landarix.image.tattoo.note.view.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.printer3.PrinterManager;
import app.config4.AppResources;

import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.image.tattoo.note.model.entity.LandaNiaLayoutParam;
import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

public abstract class LandaNiaElementView extends FrameLayout {
    /**
     * Gesture-time factors: a drag may shrink the element to 0.7 of the minimum size or grow it to
     * 1.2 of the maximum before snapToLimits pulls it back.
     */
    public static final float OVER_MIN_SCALE = 0.7f;
    public static final float OVER_MAX_SCALE = 1.2f;
    /**
     * Size limits as fractions of noteWidth; for example, noteWidth 1000 gives a minimum of 50 px,
     * 140 px on the specially matched printer model, and a maximum of 2000 px.
     */
    public static final float MIN_SIZE_RATIO = 0.05f;
    public static final float MIN_SIZE_RATIO_TP31 = 0.14f;
    public static final float MAX_SIZE_RATIO = 2f;

    public static final int HANDLE_SIZE = SystemBarUtils.dpToPx(22.0f); // px
    public static final int STROKE_WIDTH = SystemBarUtils.dpToPx(2.0f); // px

    public LandaNiaElement element;
    public int noteWidth;

    public ElementEventListener listener;

    public final Paint paint;
    public final Bitmap topLeftBitmap;
    public final Bitmap bottomRightBitmap;

    public final int touchSlop;
    public final RectF elementRect = new RectF();
    public final RectF topLeftRect = new RectF();
    public final RectF bottomRightRect = new RectF();
    public final RectF bottomLeftRect = new RectF();
    public final RectF topRightRect = new RectF();

    /**
     * Extra gap between the padding and elementRect; onSizeChanged applies it only for
     * TattooImageElement, while both layout-size methods always add it on each side.
     */
    public int inset;
    //---- touch handling
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Down position in parent coordinates, after this view's rotation and scale are applied;
     * rotation and scale deltas are measured from it.
     */
    public final PointF downPoint = new PointF();
    public boolean moving;
    public boolean dragging;

    // scale and rotate
    public boolean scaling;
    public boolean leftBottomActive;
    public boolean rightBottomActive;

    public float startRotation;
    public final PointF centerPoint = new PointF();
    public float startDistance;
    public final PointF touchPoint = new PointF();
    public float startWidth;
    public float startHeight;
    /**
     * Scratch array reused by every point mapping so touch handling does not allocate.
     */
    public final float[] touchBuffer = new float[2];
    public ValueAnimator animator;

    public boolean isScalable() {
        return true;
    }

    public boolean isHeightScalable() {
        return false;
    }

    public boolean isDraggable() {
        return true;
    }

    public abstract Bitmap loadBitmap(int key);

    public Bitmap getRightBottomBitmap() {
        return null;
    }

    public Bitmap getLeftBottomBitmap() {
        return null;
    }

    public abstract void onSelectedChanged(boolean selected);

    /**
     * Half a handle of padding on every side puts the corners of elementRect at the centres of the
     * corner handle rects, so each handle bitmap straddles a corner of the frame.
     */
    public LandaNiaElementView(@NonNull Context context, int noteWidth, LandaNiaElement element) {
        super(context);

        this.noteWidth = noteWidth;
        this.element = element;
        // Tags the view with the element's id.
        setTag(element.id);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setColor(getContext().getColor(AppResources.Colors.abnormalCarbon));

        topLeftBitmap = ImageUtils2.drawableToTintedBitmap(getContext(), AppResources.ModuleKeys.topLeftIconRes, getContext().getColor(AppResources.Colors.abnormalCarbon));
        bottomRightBitmap = ImageUtils2.drawableToBitmap(getContext(), AppResources.ModuleKeys.bottomRightIconRes);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        int padding = HANDLE_SIZE / 2;
        setPadding(padding, padding, padding, padding);
    }

    public void onReset() {
    }

    public void onCreated() {
    }

    /**
     * Inverse of onSizeChanged: adds the two half-handle paddings (one HANDLE_SIZE) and both
     * insets back. For example, elementRect 200 px wide with HANDLE_SIZE 66 and inset 0 gives a
     * layout width of 266.
     */
    public void updateLayoutSize() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = (int) (elementRect.width() + HANDLE_SIZE + inset * 2);
        lp.height = (int) (elementRect.height() + HANDLE_SIZE + inset * 2);
        setLayoutParams(lp);
    }

    /**
     * Sets the layout width from the wanted element width and derives the height only when the
     * element has a ratio; for example, width 300 with ratio 1.5 gives an element height of 200.
     * Without a ratio the current layout height is kept.
     */
    public void applyLayoutSize(int elementWidth) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = elementWidth + HANDLE_SIZE + inset * 2;
        if (element != null) {
            if (element.ratio != null) {
                int elementHeight = (int) (elementWidth / element.ratio);
                lp.height = elementHeight + HANDLE_SIZE + inset * 2;
            }
        }
        setLayoutParams(lp);
    }

    /**
     * The minimum is larger when the current printer's model name equals the string literal
     * checked below; every other model, or none, uses MIN_SIZE_RATIO.
     */
    public float getMinElementSize() {
        String machine = PrinterManager.getModelName(PrinterManager.getInstance().getCurrentMachine());

        if (TextUtils.equals(machine, "TP31")) {
            return noteWidth * MIN_SIZE_RATIO_TP31;
        }

        return noteWidth * MIN_SIZE_RATIO;
    }

    public float getMaxElementSize() {
        return noteWidth * MAX_SIZE_RATIO;
    }

    public float getMinOverElementSize() {
        return getMinElementSize() * OVER_MIN_SCALE;
    }

    public float getMaxOverElementSize() {
        return getMaxElementSize() * OVER_MAX_SCALE;
    }

    public LandaNiaElement getElement() {
        return element;
    }

    /**
     * Builds the element's stored form: the centre comes from the CenterPointLayout params, and
     * the width from elementRect, both as fractions of noteWidth, plus the view rotation. A
     * WRAP_CONTENT height is stored as null. Without a stored height, the height is derived from
     * the width and ratio when both exist.
     */
    public LandaNiaLayoutParam getNoteLayoutParam() {
        LandaNiaLayoutParam param = new LandaNiaLayoutParam();
        CenterPointLayout.CenterPointLayoutParams lp = (CenterPointLayout.CenterPointLayoutParams) getLayoutParams();

        param.centerX = (float) lp.centerX / noteWidth;
        param.centerY = (float) lp.centerY / noteWidth;

        if (element == null || element.width == null) {
            param.width = null;
        } else {
            param.width = elementRect.width() / noteWidth;
        }

        if (lp.height == LayoutParams.WRAP_CONTENT) {
            param.height = null;
        } else {
            if (element == null || element.height == null) {
                if (param.width != null && element != null && element.ratio != null) {
                    param.height = param.width / element.ratio;
                }
            } else {
                param.height = elementRect.height() / noteWidth;
            }
        }

        param.degree = getRotation();
        return param;
    }

    public float getElementWidth() {
        return elementRect.width();
    }

    public float getElementHeight() {
        return elementRect.height();
    }

    public void getRect(RectF outRect) {
        outRect.set(elementRect);
    }

    /**
     * Gives the axis-aligned bounds of elementRect after this view's rotation, scale and
     * translation. The view's own left/top offset is not added.
     */
    public void getMappedRect(RectF outRect) {
        outRect.set(elementRect);
        getMatrix().mapRect(outRect);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the frame and handles appear on top of the element content
        // and only while the view is selected.
        super.dispatchDraw(canvas);

        boolean selected = isSelected();
        if (selected) {
            canvas.drawRect(elementRect, paint);

            // top left
            canvas.drawBitmap(topLeftBitmap, null, topLeftRect, paint);

            // top right
            Bitmap bitmap = getRightBottomBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, topRightRect, paint);
            }

            // bottom left
            bitmap = getLeftBottomBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, bottomLeftRect, paint);
            }

            // bottom right
            canvas.drawBitmap(bottomRightBitmap, null, bottomRightRect, paint);
        }
    }

    //---- touch

    public boolean onRightBottomTouch(MotionEvent event) {
        return true;
    }

    public boolean onLeftBottomTouch(MotionEvent event) {
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        int action = event.getActionMasked();

        // Handles are tested before the element body and only while selected, in the order
        // top-left, top-right, bottom-left, bottom-right. Top-right and bottom-left only count
        // when their bitmap exists. The first hit wins, so the handle parts that overlap
        // elementRect are taken by the handle.
        if (action == MotionEvent.ACTION_DOWN) {
            int actionIndex = event.getActionIndex();
            float x = event.getX(actionIndex);
            float y = event.getY(actionIndex);
            recordDownPoint(event);

            if (isSelected()) {
                if (topLeftRect.contains(x, y)) {
                    moving = true;
                    consumed = true;
                } else if (getRightBottomBitmap() != null && topRightRect.contains(x, y)) {
                    rightBottomActive = true;
                    onRightBottomTouch(event);
                    consumed = true;
                } else if (getLeftBottomBitmap() != null && bottomLeftRect.contains(x, y)) {
                    leftBottomActive = true;
                    onLeftBottomTouch(event);
                    consumed = true;
                } else if (bottomRightRect.contains(x, y)) {
                    // bottomRight: scale
                    scaling = true;
                    consumed = true;
                    recordStartState();
                }
            }

            if (consumed) {
                // A handle gesture keeps the parent from intercepting. A plain body press does
                // not, so the parent can still take the gesture over.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                if (elementRect.contains(x, y)) {
                    dragging = true;
                    consumed = true;
                }
            }
        } else if (moving) {
            consumed = handleMove(event);
        } else if (scaling) {
            consumed = handleScale(event);
        } else if (leftBottomActive) {
            consumed = onLeftBottomTouch(event);
        } else if (rightBottomActive) {
            consumed = onRightBottomTouch(event);
        } else if (dragging) {
            consumed = handleTap(event);
        }

        // Flags are cleared after the handler ran, so each handler still sees its flag on
        // ACTION_UP; onGestureEnd fires for every up or cancel, whatever gesture was active.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            moving = false;
            scaling = false;
            leftBottomActive = false;
            rightBottomActive = false;
            dragging = false;

            if (listener != null) {
                listener.onGestureEnd();
            }
        }

        // The event counts as handled if a gesture took it or FrameLayout's own handling did.
        if (!consumed && !super.onTouchEvent(event)) {
            return false;
        }

        return true;
    }

    /**
     * Maps the local touch through this view's matrix and then adds left/top to get parent
     * coordinates, so the down point and the centre used for rotation share one space that does
     * not turn with the view.
     */
    public void recordDownPoint(MotionEvent event) {
        int actionIndex = event.getActionIndex();
        activePointerId = event.getPointerId(actionIndex);
        touchBuffer[0] = event.getX(actionIndex);
        touchBuffer[1] = event.getY(actionIndex);
        getMatrix().mapPoints(touchBuffer);
        downPoint.set(getLeft() + touchBuffer[0], getTop() + touchBuffer[1]);
    }

    /**
     * Compares squared distances to avoid a square root; for example, with a touch slop of 24 a
     * move of (15, 20) gives 625 < 576 false, so the pointer counts as having left.
     */
    public boolean isNearDownPoint(MotionEvent event) {
        int pointerIndex = event.findPointerIndex(activePointerId);
        touchBuffer[0] = event.getX(pointerIndex);
        touchBuffer[1] = event.getY(pointerIndex);
        getMatrix().mapPoints(touchBuffer);

        float x = getLeft() + touchBuffer[0];
        float y = getTop() + touchBuffer[1];
        float dx = x - downPoint.x;
        float dy = y - downPoint.y;
        float distSq = dx * dx + dy * dy;
        return distSq < touchSlop * touchSlop;
    }

    /**
     * For the top-left handle, moving stays true only while the pointer remains within touch slop,
     * and lifting the tracked pointer clears it. onElementMoved is sent on up only if neither
     * happened. Once cleared, later events no longer reach this method.
     */
    public final boolean handleMove(MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_MOVE) {
            moving = isNearDownPoint(event);
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            int index = event.getActionIndex();
            if (event.getPointerId(index) == activePointerId) {
                moving = false;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
            if (moving && listener != null) {
                listener.onElementMoved(this);
            }
        }

        return true;
    }

    /**
     * A body press becomes a click only if the tracked pointer never leaves touch slop and is not
     * lifted before ACTION_UP.
     */
    public final boolean handleTap(MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_MOVE) {
            if (dragging) {
                dragging = isNearDownPoint(event);
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            int index = event.getActionIndex();
            if (event.getPointerId(index) == activePointerId) {
                dragging = false;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (dragging) {
                if (listener != null) {
                    listener.onElementClick(this);
                }
            }
        }

        return true;
    }

    //---- rotate & scale

    public final void recordStartState() {
        // Stops a running snap animation first, so it does not keep resizing the view while the
        // new gesture measures its start size.
        cancelAnimation();

        startRotation = getRotation();

        // Centre in parent coordinates from the layout bounds; rotation pivots about the view
        // centre by default, so this point does not move as the view turns.
        float centerX = getLeft() + getWidth() / 2f;
        float centerY = getTop() + getHeight() / 2f;
        centerPoint.set(centerX, centerY);

        startDistance = distance(centerPoint, downPoint);

        startWidth = elementRect.width();
        startHeight = elementRect.height();
    }

    public final void recordTouchPoint(MotionEvent event) {
        int pointerIndex = event.findPointerIndex(activePointerId);
        touchBuffer[0] = event.getX(pointerIndex);
        touchBuffer[1] = event.getY(pointerIndex);
        getMatrix().mapPoints(touchBuffer);
        touchPoint.set(getLeft() + touchBuffer[0], getTop() + touchBuffer[1]);
    }

    /**
     * Rotates by the angle between centre-to-down and centre-to-touch. For example, centre (0,0),
     * down (100,0) and touch (0,100) give a dot product of 0, so 90°. The cross product 100·100 −
     * 0 > 0 makes it +90, which adds clockwise in y-down screen space.
     */
    public final void updateRotation() {
        double dx1 = downPoint.x - centerPoint.x;
        double dy1 = downPoint.y - centerPoint.y;
        double dx2 = touchPoint.x - centerPoint.x;
        double dy2 = touchPoint.y - centerPoint.y;
        double length1 = Math.sqrt(Math.pow(dy1, 2.0) + Math.pow(dx1, 2.0));
        double length2 = Math.sqrt(Math.pow(dy2, 2.0) + Math.pow(dx2, 2.0));
        // A move onto the center has no direction (0 / 0); the rotation is then left as it is.
        if (length1 * length2 == 0) return;
        // angle between the start and current vectors, signed by their cross product
        double diff = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, (dy1 * dy2 + dx1 * dx2) / (length2 * length1)))));
        boolean positive = dx1 * dy2 - dy1 * dx2 > 0.0;
        setRotation((float) (diff * (positive ? 1 : -1) + startRotation));
    }

    public final float distance(PointF p1, PointF p2) {
        float dx = Math.abs(p1.x - p2.x);
        float dy = Math.abs(p1.y - p2.y);
        return (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
    }

    /**
     * The scale factor is the current centre distance over the starting one, clamped to the OVER
     * limits relative to the start size. For example, startWidth 400 and noteWidth 1000 allow
     * factors 0.0875 to 6, so a distance going from 200 to 300 gives 1.5 and a width of 600. When
     * height is scalable, the height limits narrow the same range.
     */
    public final void updateScale() {
        float distance = distance(centerPoint, touchPoint);
        float m = distance / startDistance;

        float minOverSize = getMinOverElementSize();
        float maxOverSize = getMaxOverElementSize();

        float minOverScale = minOverSize / startWidth;
        float maxOverScale = maxOverSize / startWidth;
        if (isHeightScalable()) {
            minOverScale = Math.max(minOverScale, minOverSize / startHeight);
            maxOverScale = Math.min(maxOverScale, maxOverSize / startHeight);
        }

        m = Math.max(minOverScale, m);
        m = Math.min(maxOverScale, m);
        int dw = Math.round(startWidth * m);
        applyLayoutSize(dw);
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Each move applies rotation and then scale. When the view is not scalable only the rotation
     * changes, followed by a layout request. Releasing, or lifting the tracked pointer, hands
     * touches back to the parent and snaps the size into limits.
     */
    public final boolean handleScale(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            recordTouchPoint(event);
            updateRotation();
            if (isScalable()) {
                updateScale();
            } else {
                requestLayout();
            }
        } else if (action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
            snapToLimits();
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            int index = event.getActionIndex();
            if (event.getPointerId(index) == activePointerId) {
                // Clearing scaling here stops later events of this gesture from reaching this
                // method, so ACTION_UP does not snap a second time.
                scaling = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                snapToLimits();
            }
        }

        return true;
    }

    //---- layout handling

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Handle rects are always at the four corners of the whole view, independent of inset. The
        // element size is also stored as fractions of the parent's width and height.
        if (element instanceof TattooImageElement) {
            elementRect.set(getPaddingLeft() + inset, getPaddingTop() + inset, w - getPaddingRight() - inset, h - getPaddingBottom() - inset);
        } else {
            elementRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        }
        topLeftRect.set(0, 0, HANDLE_SIZE, HANDLE_SIZE);
        bottomRightRect.set(w - HANDLE_SIZE, h - HANDLE_SIZE, w, h);
        bottomLeftRect.set(0, h - HANDLE_SIZE, HANDLE_SIZE, h);
        topRightRect.set(w - HANDLE_SIZE, 0, w, HANDLE_SIZE);

        View parent = (View) getParent();
        int pw = parent.getWidth();
        int ph = parent.getHeight();
        element.elementRectWidth = elementRect.width() / pw;
        element.elementRectHeight = elementRect.height() / ph;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Null values become -1 on both sides, so null against null matches and null against a
        // value always differs. A difference of 0.01 or more in centre or size triggers a report,
        // flagged as resized when width or height differs.
        float elementCenterX = element.centerX == null ? -1 : element.centerX;
        float elementCenterY = element.centerY == null ? -1 : element.centerY;
        float elementWidth = element.width == null ? -1 : element.width;
        float elementHeight = element.height == null ? -1 : element.height;
        LandaNiaLayoutParam param = getNoteLayoutParam();
        float layoutCenterX = param.centerX == null ? -1 : param.centerX;
        float layoutCenterY = param.centerY == null ? -1 : param.centerY;
        float layoutWidth = param.width == null ? -1 : param.width;
        float layoutHeight = param.height == null ? -1 : param.height;
        if (Math.abs(elementCenterX - layoutCenterX) >= 0.01
                || Math.abs(elementCenterY - layoutCenterY) >= 0.01
                || Math.abs(elementWidth - layoutWidth) >= 0.01
                || Math.abs(elementHeight - layoutHeight) >= 0.01) {
            boolean resized = Math.abs(elementWidth - layoutWidth) >= 0.01
                    || Math.abs(elementHeight - layoutHeight) >= 0.01;
            if (listener != null) {
                listener.onLayoutParamChanged(this, param, false, resized);
            }
        }
    }

    //---- reset

    public void snapToLimits() {
        float width = elementRect.width();
        float minSize = getMinElementSize();
        float maxSize = getMaxElementSize();
        float snapPivot = 1f;
        if (width < minSize) {
            snapPivot = minSize / width; // scale up
        } else if (width > maxSize) {
            snapPivot = maxSize / width; // scale down
        }
        if (isHeightScalable()) {
            float height = elementRect.height();
            if (height < minSize) {
                snapPivot = Math.max(snapPivot, minSize / height);
            } else if (height > maxSize) {
                snapPivot = Math.min(snapPivot, maxSize / height);
            }
        }
        if (snapPivot == 1f) {
            return;
        }

        // One animator is reused: it is cancelled and stripped of old listeners so only the newest
        // snap drives the size over its 300 ms.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 1);
            animator.setDuration(300);
        } else {
            animator.cancel();
        }
        animator.removeAllUpdateListeners();

        // The lambda captures the delta and the width at snap time, so each frame scales from that
        // fixed start instead of compounding.
        float deltaM = snapPivot - 1f;
        animator.addUpdateListener(anim -> {
            applyAnimatedScale(deltaM, width, anim);
        });
        animator.start();
    }

    /**
     * Interpolates the factor by the animated fraction; for example, delta 0.667, start width 30
     * and fraction 0.5 give 30 × 1.333 = 40 px.
     */
    public final void applyAnimatedScale(float deltaM, float originWidth, ValueAnimator anim) {
        float m = deltaM * anim.getAnimatedFraction();
        int dw = Math.round(originWidth * (1 + m));
        applyLayoutSize(dw);
        requestLayout();
    }

    public void setElementEventListener(ElementEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRotation(float rotation) {
        // Snaps to the nearest multiple of 90 when within 4°. For example, 93 → 90, 178 → 180 and
        // −2 (remainder 88 after adding 90) → 0. Other angles pass through unchanged.
        float r = rotation % 90;
        if (r < 0) r += 90;
        if (r <= 4) {
            rotation -= r; // 0° ~ 4° -> 0°
        } else if (r >= 90 - 4) {
            rotation += 90 - r; // 86° ~ 89.999° -> 90°
        }

        super.setRotation(rotation);

        // Reports only when the snapped value differs from the element's stored degree, with the
        // degree flag set and the size flag clear.
        if (element.degree != rotation && listener != null) {
            listener.onLayoutParamChanged(this, getNoteLayoutParam(), true, false);
        }
    }

    public interface ElementEventListener {

        void onElementSelected(LandaNiaElementView view);

        void onElementMoved(LandaNiaElementView view);

        void onElementClick(LandaNiaElementView view);

        void onElementLongPress(LandaNiaElementView view);

        void onGestureEnd();

        /**
         * The degree and size flags say whether rotation or size changed: setRotation passes
         * (true, false), and onLayout passes false with its resized result.
         */
        void onLayoutParamChanged(LandaNiaElementView view, LandaNiaLayoutParam param, boolean degree, boolean size);
    }
}
