/*
 * Draws a selection frame around one NoteElementView and turns touches on its corner areas into a
 * remove tap, rotate-and-scale, two corner handlers passed to the target, and a lock toggle.
 * syncWithTarget copies the target's center, size and rotation into this view's
 * CenterPointLayoutParams, and onSizeChanged and onLayout rebuild the frame and hit rectangles
 * from the resulting size. ACTION_DOWN picks a mode by setting one of the drag, rotate or scale
 * flags, later events are routed by that flag, and UP or CANCEL clears them all. Lock state lives
 * in locked, is mirrored into the target view and its element, and is shown by a lock animation
 * child that exists only for image and border targets.
 */
package com.landarix.note.view.widget;

import app.note.config.ResourceIds;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.landarix.basicres.lottie.LockShakeAnim;
import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;

/**
 * 选中后的描边、四角控制点、拖动与锁定图标。
 */
public class ElementSelectionOverlayView extends FrameLayout {
    /**
     * Outline width in pixels, converted once from 2dp.
     */
    public static final int STROKE_WIDTH = SystemBarUtils.dpToPx(2.0F);
    /**
     * Side of the lock child in pixels, also the base size of its hit area.
     */
    public static final int LOCK_SIZE = SystemBarUtils.dpToPx(33.0F);

    /**
     * Null means nothing is selected: onDraw draws nothing and onTouchEvent returns false.
     */
    public NoteElementView targetElementView;
    /**
     * Mode flags for the current gesture: each ACTION_DOWN branch sets a single one of them, and
     * UP or CANCEL clears all five.
     */
    public boolean draggingElement;
    public boolean draggingLock;
    public boolean rotating;
    public boolean scalingLeftBottom;
    public boolean scalingRightBottom;

    /**
     * Outline and handle hit areas in this view's local coordinates, rebuilt in onSizeChanged and
     * onLayout from NoteElementView.PADDING.
     */
    public final RectF overlayBounds = new RectF();
    public final RectF topLeftRect = new RectF();
    public final RectF rotateRect = new RectF();
    public final RectF leftBottomRect = new RectF();
    public final RectF rightBottomRect = new RectF();
    /**
     * Pointer that started the gesture; slop checks, rotation and pointer-up handling follow only
     * this pointer.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Down position in parent coordinates (getLeft/getTop plus the point mapped through this
     * view's matrix), the same space as the target's center.
     */
    public final PointF downPoint = new PointF();
    /**
     * Scratch array reused by every mapPoints call so no array is allocated per touch event.
     */
    public final float[] tmpPoint = new float[2];

    /**
     * Snapshot taken by beginRotate; each move is computed from these start values, so rounding
     * does not build up over a gesture.
     */
    public float startRotation;
    public final PointF center = new PointF();
    public float startDistance;
    public float startWidth;
    public float startHeight;
    /**
     * Latest position of the active pointer in parent coordinates, set by updateCurrentPoint.
     */
    public final PointF currentPoint = new PointF();

    public final Bitmap topLeftBitmap;
    public final Bitmap rotateBitmap;

    /**
     * Largest distance from the down point at which a press on the lock or the top-left handle
     * still counts as a tap.
     */
    public final int touchSlop;
    public LockShakeAnim lockView;
    public boolean locked = false;
    /**
     * Hit area for the lock, grown by lockPadding on every side; empty whenever the lock is
     * hidden, so it catches no touches.
     */
    public final RectF lockTouchRect = new RectF();
    public float lockPadding = SystemBarUtils.dpToPx(10.0F);
    public OverlayTransformListener overlayTransformListener;
    /**
     * Created on first use by animateIntoSizeRange and reused afterwards.
     */
    public ValueAnimator sizeAnimator;
    public LockStateListener lockStateListener;

    public final Paint paint = new Paint();

    {
        // This initializer runs right after the superclass constructor, so getContext already
        // returns the context here.
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setColor(getContext().getColor(ResourceIds.ColorIds.strokeColor));
    }

    public ElementSelectionOverlayView(Context context) {
        super(context);
        // Both handle icons are decoded once per overlay and drawn scaled into the PADDING-sized
        // corner squares.
        topLeftBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.DrawableIds.topLeftIcon);
        rotateBitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.DrawableIds.rotateIcon);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setClickable(false);
        setFocusable(false);
        // FrameLayout skips onDraw by default; without this the outline and handles would never be
        // drawn.
        setWillNotDraw(false);
    }

    // region 对外入口

    /**
     * 切换锁定
     */
    public void toggleLocked() {
        // Only image and border targets create a lock view, so for other targets this does
        // nothing.
        if (lockView == null) {
            return;
        }
        // The running animation is stopped and the view is parked on the frame of the old state
        // (15 when locked, 0 when not), so the lock or unlock animation starts from there.
        lockView.stopAnimation();
        resetLockProgress();
        if (locked) {
            lockView.jumpToFrame(15);
        } else {
            lockView.jumpToFrame(0);
        }
        locked = !locked;
        if (locked) {
            lockView.playLock();
        } else {
            lockView.playUnlock();
        }
        // Unlike setLocked, this always notifies, since every toggle changes the state.
        if (lockStateListener != null) {
            lockStateListener.onLockStateChanged(locked);
        }
        // The new state is written to both the view and its element so that setTargetElement reads
        // it back later.
        if (targetElementView != null) {
            targetElementView.setLocked(locked);
            if (targetElementView.getElement() != null) {
                targetElementView.getElement().locked = locked;
            }
        }
        // onDraw hides the handles while locked, so a redraw is needed.
        invalidate();
    }

    /**
     * Copies the target's center, size and rotation into this view's layout params. Size comes
     * from the measured view, then from its layout params, then falls back to 100; for example, a
     * target measured as 0x0 with params 200x120 gives 200x120, and params of WRAP_CONTENT
     * (negative) give 100.
     */
    public void syncWithTarget() {
        if (targetElementView == null) {
            return;
        }
        CenterPointLayout.CenterPointLayoutParams targetLp =
                (CenterPointLayout.CenterPointLayoutParams) targetElementView.getLayoutParams();
        if (targetLp == null) {
            return;
        }
        int centerX = targetLp.centerX;
        int centerY = targetLp.centerY;
        // 由于目标View可能还没有完成测量，这里获取目标View的视觉宽高
        // 如果目标View还没有完成测量，则使用布局参数中的宽高
        int targetWidth = targetElementView.getWidth();
        int targetHeight = targetElementView.getHeight();
        if (targetWidth <= 0 || targetHeight <= 0) {
            // 目标View还没有完成测量，使用布局参数
            targetWidth = targetLp.width;
            targetHeight = targetLp.height;
        }
        if (targetWidth <= 0) targetWidth = 100;
        if (targetHeight <= 0) targetHeight = 100;
        // The first call creates the params; later calls change the existing ones in place and
        // rely on the requestLayout below.
        ViewGroup.LayoutParams existingParams = getLayoutParams();
        CenterPointLayout.CenterPointLayoutParams selfLp;
        if (existingParams == null) {
            // 初始状态使用目标View的实时宽高
            selfLp = new CenterPointLayout.CenterPointLayoutParams(targetWidth, targetHeight);
            setLayoutParams(selfLp);
        } else {
            selfLp = (CenterPointLayout.CenterPointLayoutParams) existingParams;
            selfLp.width = targetWidth;
            selfLp.height = targetHeight;
        }
        selfLp.centerX = centerX;
        selfLp.centerY = centerY;
        // Pivot is this view's center, so the frame turns about its own midpoint.
        setRotation(targetElementView.getRotation());
        if (getWidth() > 0 && getHeight() > 0) {
            setPivotX(getWidth() / 2f);
            setPivotY(getHeight() / 2f);
        } else {
            // Before the first layout the width is 0, so the pivot is set once the posted
            // updatePivot runs.
            post(this::updatePivot);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Euclidean distance between two points.
     */
    public final float distance(PointF a, PointF b) {
        float ox = Math.abs(a.x - b.x);
        float oy = Math.abs(a.y - b.y);
        return (float) Math.sqrt(Math.pow(ox, 2) + Math.pow(oy, 2));
    }

    /**
     * Returns whether the active pointer is still within touchSlop of the down point, mapped into
     * parent coordinates the same way as recordDownPoint. With slop 8, dx 5 and dy 6 give 61 < 64,
     * so true; false when the pointer is no longer in the event.
     */
    public final boolean isPointerNearDown(MotionEvent ev) {
        int idx = ev.findPointerIndex(activePointerId);
        if (idx < 0) {
            return false;
        }
        float ex = ev.getX(idx);
        float ey = ev.getY(idx);
        tmpPoint[0] = ex;
        tmpPoint[1] = ey;
        getMatrix().mapPoints(tmpPoint);
        float absCurr = getLeft() + tmpPoint[0];
        float absCurrY = getTop() + tmpPoint[1];
        float dx = absCurr - downPoint.x;
        float dy = absCurrY - downPoint.y;
        return dx * dx + dy * dy < touchSlop * touchSlop;
    }

    /**
     * Angle between center-to-down and center-to-current from their dot product, with the sign
     * from the 2D cross product. Example: down offset (100, 0), current offset (0, 100) gives
     * cosine 0, angle 90, cross 10000 > 0, so rotation becomes startRotation + 90.
     */
    public final void updateRotation() {
        double downX = downPoint.x - center.x;
        double downY = downPoint.y - center.y;

        double currX = currentPoint.x - center.x;
        double currY = currentPoint.y - center.y;

        double downHypot = Math.sqrt(Math.pow(downX, 2) + Math.pow(downY, 2));
        double currHypot = Math.sqrt(Math.pow(currX, 2) + Math.pow(currY, 2));
        double cosRadian = (downX * currX + downY * currY) / (downHypot * currHypot);
        // A move onto the center gives 0 / 0; the rotation is then left as it is.
        if (Double.isNaN(cosRadian)) return;
        // Rounding can push the cosine a hair outside [-1, 1], and acos of that is NaN.
        double angle = Math.toDegrees(Math.acos(Math.max(-1d, Math.min(1d, cosRadian))));
        // Screen y grows downward, so a positive cross product is a clockwise turn on screen; a
        // zero cross product counts as negative, which for a half turn gives -180, the same pose
        // as +180.
        int clockwise = (downX * currY - downY * currX) > 0 ? 1 : 0;
        float rotation = (float) (startRotation + (angle * (clockwise == 0 ? -1 : 1)));
        targetElementView.setRotation(rotation);
    }

    public NoteElementView getTargetElementView() {
        return targetElementView;
    }

    /**
     * Scale is the current center distance over the start distance, clamped so the width stays
     * within the target's over-size bounds. Example: start distance 100, current 150 gives 1.5;
     * with start width 200 and max 250, maxScale is 1.25, so the width becomes 250.
     */
    public final void updateScale() {
        float scale = distance(center, currentPoint) / startDistance;
        float minSize = targetElementView.getMinOverElementSize();
        float maxSize = targetElementView.getMaxOverElementSize();
        float minScale = minSize / startWidth;
        float maxScale = maxSize / startWidth;
        // When the target checks height, the same bounds also limit the height, and the tighter
        // limit on each side wins.
        if (targetElementView.shouldCheckHeight()) {
            minScale = Math.max(minScale, minSize / startHeight);
            maxScale = Math.min(maxScale, maxSize / startHeight);
        }
        scale = Math.min(Math.max(minScale, scale), maxScale);
        int newWidth = Math.round(startWidth * scale);
        // Only the width is set on the target.
        targetElementView.setElementWidth(newWidth);
    }
    // endregion

    // region 锁定相关

    public final void ensureLockView() {
        // Created once per overlay and kept, even while hidden, for later image or border targets.
        if (lockView != null) {
            return;
        }
        lockView = new LockShakeAnim(getContext());
        lockView.setOnClickListener(this::onLockClick);
        LayoutParams lp = new LayoutParams(LOCK_SIZE, LOCK_SIZE,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // The lock sits top-centered with a small negative margin, so it reaches past this view's
        // top edge; clipping is turned off here and on the parent so that part is still drawn.
        lp.topMargin = -SystemBarUtils.dpToPx(3.0F);
        setClipChildren(false);
        setClipToPadding(false);
        // The parent's clipping is changed only if this view is already attached when the lock is
        // created.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            group.setClipChildren(false);
            group.setClipToPadding(false);
        }
        addView(lockView, lp);
        // When the animation composition finishes loading, the frame matching the current lock
        // state is applied.
        lockView.addLottieOnCompositionLoadedListener(this::onLockCompositionLoaded);
    }

    public boolean isLocked() {
        return locked;
    }

    @Deprecated
    public boolean isRotating() {
        return rotating;
    }

    /**
     * Counts only rotate and the two corner scales; lock and top-left taps do not count as
     * interaction.
     */
    public boolean isInteracting() {
        return rotating || scalingLeftBottom || scalingRightBottom;
    }

    @SensorsDataInstrumented
    public final void onLockClick(View view) {
        toggleLocked();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onLockCompositionLoaded(com.airbnb.lottie.LottieComposition comp) {
        if (locked) {
            lockView.jumpToFrame(15);
        } else {
            lockView.jumpToFrame(0);
        }
    }

    /**
     * Hiding also empties the lock hit area right away; showing does not rebuild it, which happens
     * at the next onSizeChanged or onLayout.
     */
    private void setLockVisible(boolean visible) {
        if (lockView != null) {
            lockView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (!visible) {
            lockTouchRect.setEmpty();
        }
    }
    // endregion

    // region View API

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Outline first, then handles on top; each bitmap is stretched into its corner rectangle
        // (null source means the whole bitmap).
        super.onDraw(canvas);
        if (targetElementView == null) {
            return;
        }
        canvas.drawRect(overlayBounds, paint);
        if (locked) {
            // 锁定时仅保留描边，隐藏变形图标
            return;
        }
        // 绘制左上角按钮
        canvas.drawBitmap(topLeftBitmap, null, topLeftRect, paint);
        // 绘制右上角图标
        Bitmap rightBottomBitmap = targetElementView.getRightBottomBitmap();
        if (rightBottomBitmap != null) {
            canvas.drawBitmap(rightBottomBitmap, null, rightBottomRect, paint);
        }
        // 绘制左下角图标
        Bitmap leftBottomBitmap = targetElementView.getLeftBottomBitmap();
        if (leftBottomBitmap != null) {
            canvas.drawBitmap(leftBottomBitmap, null, leftBottomRect, paint);
        }
        // 绘制旋转按钮
        canvas.drawBitmap(rotateBitmap, null, rotateRect, paint);
    }

    @Override
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Hit tests use the event's local x and y, which match the drawn rectangles even while
        // this view is rotated.
        if (targetElementView == null) {
            return false;
        }
        int action = event.getActionMasked();
        float x = event.getX();
        float y = event.getY();

        // 锁定时，只响应点击锁本身
        if (locked && action == MotionEvent.ACTION_DOWN && !lockTouchRect.contains(x, y)) {
            return false;
        }

        boolean consumed;
        // The order of checks decides overlaps: the lock wins over every handle, then top-left,
        // the top-right area stored in rightBottomRect, bottom-right rotate, then bottom-left.
        if (action == MotionEvent.ACTION_DOWN) {
            recordDownPoint(event);
            if (lockTouchRect.contains(x, y)) {
                draggingLock = true;
                consumed = true;
            } else if (topLeftRect.contains(x, y)) {
                draggingElement = true;
                consumed = true;
            } else if (rightBottomRect.contains(x, y)) {
                // The top-right corner takes the touch only when the target supplies its bitmap,
                // and whether the event is consumed is up to the target's handler.
                if (targetElementView.getRightBottomBitmap() != null) {
                    scalingRightBottom = true;
                    consumed = targetElementView.onRightBottomTouch(event);
                    notifyTransformStart();
                } else {
                    consumed = false;
                }
            } else if (rotateRect.contains(x, y)) {
                rotating = true;
                beginRotate();
                notifyTransformStart();
                consumed = true;
            } else if (targetElementView.getLeftBottomBitmap() != null && leftBottomRect.contains(x, y)) {
                scalingLeftBottom = true;
                consumed = targetElementView.onLeftBottomTouch(event);
                notifyTransformStart();
            } else {
                consumed = false;
            }

            if (consumed) {
                // Keeps the parent from taking over the rest of the gesture, for example as a
                // scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (draggingLock) {
            consumed = handleLockDrag(event);
        } else if (draggingElement) {
            consumed = handleElementDrag(event);
        } else if (rotating) {
            consumed = handleRotateDrag(event);
        } else if (scalingLeftBottom) {
            consumed = targetElementView.onLeftBottomTouch(event);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                notifyTransformUpdate();
            }
        } else if (scalingRightBottom) {
            consumed = targetElementView.onRightBottomTouch(event);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                notifyTransformUpdate();
            }
        } else {
            consumed = false;
        }

        // Only rotate and the corner scales send an end, matching the starts sent on DOWN; lock
        // and remove taps send neither.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            if (rotating || scalingLeftBottom || scalingRightBottom) {
                notifyTransformEnd();
            }
            draggingLock = false;
            draggingElement = false;
            rotating = false;
            scalingLeftBottom = false;
            scalingRightBottom = false;
        }

        return consumed;
    }

    /**
     * Posted from syncWithTarget when this view had no size yet; does nothing if it still has
     * none.
     */
    public final void updatePivot() {
        if (getWidth() > 0 && getHeight() > 0) {
            setPivotX(getWidth() / 2f);
            setPivotY(getHeight() / 2f);
            invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // 设置旋转中心为自身中心
            float centerX = w / 2f;
            float centerY = h / 2f;
            setPivotX(centerX);
            setPivotY(centerY);

            float curveLen = NoteElementView.PADDING / 2f;
            overlayBounds.set(curveLen, curveLen, w - curveLen, h - curveLen);
            topLeftRect.set(0, 0, NoteElementView.PADDING, NoteElementView.PADDING);
            rotateRect.set(w - NoteElementView.PADDING, h - NoteElementView.PADDING, w, h);
            leftBottomRect.set(0, h - NoteElementView.PADDING, NoteElementView.PADDING, h);
            rightBottomRect.set(w - NoteElementView.PADDING, 0, w, NoteElementView.PADDING);

            // The lock area is centered horizontally with its top at the lock's translationY.
            // Example: w 400, LOCK_SIZE 99, lockPadding 30, translationY 0 gives x 120.5 to 279.5
            // and y -30 to 129.
            if (lockView != null && lockView.getVisibility() == View.VISIBLE) {
                float lockCenterY = lockView.getTranslationY();
                float halfSize = LOCK_SIZE / 2f;
                lockTouchRect.set(
                        centerX - halfSize - lockPadding,
                        lockCenterY - lockPadding,
                        centerX + halfSize + lockPadding,
                        lockCenterY + LOCK_SIZE + lockPadding);
            } else {
                lockTouchRect.setEmpty();
            }

            if (lockView != null) {
                // Reapplies the lock's size and gravity on every size change.
                LayoutParams lp = (LayoutParams) lockView.getLayoutParams();
                lp.width = LOCK_SIZE;
                lp.height = LOCK_SIZE;
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                lockView.setLayoutParams(lp);
            }

            if (targetElementView != null) {
                // Posted so the target sync, which calls requestLayout, runs after this layout
                // pass instead of during it.
                post(this::syncWithTarget);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Repeats the rectangle math on every layout, so the lock hit area also follows visibility
        // changes that leave the size unchanged.
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() > 0 && getHeight() > 0) {
            float curveLen = NoteElementView.PADDING / 2f;
            overlayBounds.set(curveLen, curveLen, getWidth() - curveLen, getHeight() - curveLen);
            topLeftRect.set(0, 0, NoteElementView.PADDING, NoteElementView.PADDING);
            rotateRect.set(getWidth() - NoteElementView.PADDING, getHeight() - NoteElementView.PADDING, getWidth(), getHeight());
            leftBottomRect.set(0, getHeight() - NoteElementView.PADDING, NoteElementView.PADDING, getHeight());
            rightBottomRect.set(getWidth() - NoteElementView.PADDING, 0, getWidth(), NoteElementView.PADDING);

            if (lockView != null && lockView.getVisibility() == View.VISIBLE) {
                float lockCenterY = lockView.getTranslationY();
                float halfSize = LOCK_SIZE / 2f;
                float centerX = getWidth() / 2f;
                lockTouchRect.set(
                        centerX - halfSize - lockPadding,
                        lockCenterY - lockPadding,
                        centerX + halfSize + lockPadding,
                        lockCenterY + LOCK_SIZE + lockPadding);
            } else {
                lockTouchRect.setEmpty();
            }
        }
    }
    // endregion

    // region 其它
    public final boolean handleLockDrag(MotionEvent event) {
        // Once a move leaves the slop, draggingLock turns false and the rest of the gesture no
        // longer reaches this method, so only an UP within slop toggles the lock.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                draggingLock = isPointerNearDown(event);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (draggingLock) {
                    toggleLocked();
                }
                break;
            // A second finger lifting keeps the tap alive; only the finger that started it cancels
            // it.
            case MotionEvent.ACTION_POINTER_UP:
                int actionIndex = event.getActionIndex();
                int pointerId = event.getPointerId(actionIndex);
                if (pointerId == activePointerId) {
                    draggingLock = false;
                }
                break;
            default:
                break;
        }
        // Always consumes while this mode is active.
        return true;
    }

    public final boolean handleElementDrag(MotionEvent event) {
        // Same tap rules as the lock: an UP still within slop of the down point calls
        // onElementRemoved.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                draggingElement = isPointerNearDown(event);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                // A top-left tap removes the target.
                if (draggingElement && targetElementView.eventListener != null) {
                    targetElementView.eventListener.onElementRemoved(targetElementView);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int actionIndex = event.getActionIndex();
                int pointerId = event.getPointerId(actionIndex);
                if (pointerId == activePointerId) {
                    draggingElement = false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    public final boolean handleRotateDrag(MotionEvent event) {
        // Each move rotates from the start snapshot and scales the width within the over-size
        // range, or only relayouts when the target cannot drag; release then eases the width into
        // the normal range.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                updateCurrentPoint(event);
                updateRotation();
                if (targetElementView.canDrag()) {
                    updateScale();
                } else {
                    targetElementView.requestLayout();
                }
                notifyTransformUpdate();
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                animateIntoSizeRange();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int idx = event.getActionIndex();
                int pid = event.getPointerId(idx);
                // When the rotating finger lifts while another stays down, the rotation ends here,
                // and the later UP sends no second end. The width eases back as on UP.
                if (pid == activePointerId) {
                    if (rotating) {
                        notifyTransformEnd();
                    }
                    rotating = false;
                    animateIntoSizeRange();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void startLockShake() {
        // Shakes only while locked and with the lock shown.
        if (!locked || lockView == null || lockView.getVisibility() != View.VISIBLE) {
            return;
        }
        lockView.playShake();
    }

    public final void recordDownPoint(MotionEvent event) {
        // On ACTION_DOWN the action index is 0, so the first finger becomes the active pointer.
        int index = event.getActionIndex();
        activePointerId = event.getPointerId(index);
        float ex = event.getX(index);
        float ey = event.getY(index);
        tmpPoint[0] = ex;
        tmpPoint[1] = ey;
        getMatrix().mapPoints(tmpPoint);
        downPoint.set(getLeft() + tmpPoint[0], getTop() + tmpPoint[1]);
    }

    public final void beginRotate() {
        // A running size animation would keep writing the width during the rotate, so it is
        // stopped first.
        cancelSizeAnimation();
        startRotation = targetElementView.getRotation();
        // The center is the target's layout box midpoint in parent coordinates, the same space as
        // downPoint and currentPoint.
        float txLeft = targetElementView.getLeft() + targetElementView.getWidth() / 2f;
        float txTop = targetElementView.getTop() + targetElementView.getHeight() / 2f;
        center.set(txLeft, txTop);
        startDistance = distance(center, downPoint);
        RectF rect = new RectF();
        // Start size comes from the target's rect, the base for the clamp limits in updateScale.
        targetElementView.getRect(rect);
        startWidth = rect.width();
        startHeight = rect.height();
    }

    public final void updateCurrentPoint(MotionEvent event) {
        int idx = event.findPointerIndex(activePointerId);
        // If the active pointer is missing, currentPoint keeps its last value and the rotation is
        // recomputed from it.
        if (idx < 0) {
            return;
        }
        float ex = event.getX(idx);
        float ey = event.getY(idx);
        tmpPoint[0] = ex;
        tmpPoint[1] = ey;
        getMatrix().mapPoints(tmpPoint);
        currentPoint.set(getLeft() + tmpPoint[0], getTop() + tmpPoint[1]);
    }

    public final void notifyTransformUpdate() {
        if (overlayTransformListener != null) {
            overlayTransformListener.onTransformUpdate();
        }
    }

    public final void notifyTransformEnd() {
        if (overlayTransformListener != null) {
            overlayTransformListener.onTransformEnd();
        }
    }

    public final void notifyTransformStart() {
        if (overlayTransformListener != null) {
            overlayTransformListener.onTransformStart();
        }
    }

    public void setLockStateListener(LockStateListener lockStateListener) {
        this.lockStateListener = lockStateListener;
    }

    public interface LockStateListener {
        void onLockStateChanged(boolean locked);
    }

    /**
     * 动画将 targetElementView 的宽度调整到合适范围
     */
    public final void animateIntoSizeRange() {
        // 计算目标宽度
        RectF rect = new RectF();
        targetElementView.getRect(rect);
        float currentWidth = rect.width();
        float minWidth = targetElementView.getMinElementSize();
        float maxWidth = targetElementView.getMaxElementSize();
        float scale = 1f;
        if (currentWidth < minWidth) {
            scale = minWidth / currentWidth;
        } else if (currentWidth > maxWidth) {
            scale = maxWidth / currentWidth;
        }
        if (targetElementView.shouldCheckHeight()) {
            float currentHeight = rect.height();
            if (currentHeight < minWidth) {
                scale = Math.max(scale, minWidth / currentHeight);
            } else if (currentHeight > maxWidth) {
                scale = Math.min(scale, maxWidth / currentHeight);
            }
        }
        // Already within range: no animation.
        if (scale == 1f) {
            return;
        }
        // 动画调整
        if (sizeAnimator == null) {
            // The int values are never read; the animator supplies only a fraction over 300 ms.
            sizeAnimator = ValueAnimator.ofInt(0, 1);
            sizeAnimator.setDuration(300);
        } else {
            sizeAnimator.cancel();
        }
        // Update listeners are cleared so only the listener for this run changes the width.
        sizeAnimator.removeAllUpdateListeners();
        float animScale = scale - 1f;
        // The lambda keeps this run's start width and scale, so a later call cannot change a run
        // already in progress.
        sizeAnimator.addUpdateListener(animation -> applySizeAnimation(animScale, currentWidth, animation));
        sizeAnimator.start();
    }

    /**
     * 取消拉伸动画
     */
    public final void cancelSizeAnimation() {
        if (sizeAnimator != null) {
            sizeAnimator.cancel();
        }
    }

    public final void applySizeAnimation(float animScale, float currentWidth, ValueAnimator valueAnimator) {
        // Width grows linearly with the animated fraction, from currentWidth to currentWidth times
        // the target scale. Example: 80 wide, scale 1.25, fraction 0.5 gives 80 * 1.125 = 90.
        float animatedFraction = valueAnimator.getAnimatedFraction();
        float useScale = animScale * animatedFraction + 1f;
        float nextWidth = useScale * currentWidth;
        targetElementView.setElementWidth(Math.round(nextWidth));
    }

    // endregion

    // region Listener & Setter

    public interface OverlayTransformListener {
        void onTransformStart();

        void onTransformUpdate();

        void onTransformEnd();
    }

    /**
     * 设置是否锁定
     */
    public void setLocked(boolean locked) {
        // 记录变化前状态
        boolean prevLocked = this.locked;
        // Unlike toggleLocked, no animation is played: the lock jumps straight to the state's
        // frame, and the listener hears only a real change.
        boolean changed = prevLocked != locked;
        // 停止动画
        if (lockView != null) {
            lockView.stopAnimation();
            resetLockProgress();
        }
        // 设置状态
        this.locked = locked;
        if (lockView != null) {
            if (locked) {
                lockView.jumpToFrame(15);
            } else {
                lockView.jumpToFrame(0);
            }
        }
        // 通知状态变化
        if (changed && lockStateListener != null) {
            lockStateListener.onLockStateChanged(locked);
        }
        // 同步到目标元素
        if (targetElementView != null) {
            targetElementView.setLocked(locked);
            if (targetElementView.getElement() != null) {
                targetElementView.getElement().locked = locked;
            }
        }
        invalidate();
    }

    public final void resetLockProgress() {
        // Sets the lock animation's progress range to the full 0 to 1 before any jump or play.
        if (lockView != null) {
            lockView.setMinProgress(0f);
            lockView.setMaxProgress(1f);
        }
    }

    public void setOverlayTransformListener(OverlayTransformListener overlayTransformListener) {
        this.overlayTransformListener = overlayTransformListener;
    }

    /**
     * Selects a new target, or clears it with null. Only ImageElementView and BorderElementView
     * targets get a visible lock and keep their locked state; other targets and null are forced
     * unlocked with the lock hidden.
     */
    public void setTargetElement(NoteElementView target) {
        this.targetElementView = target;
        if (targetElementView != null) {
            // 创建锁定图标
            if (targetElementView instanceof ImageElementView || targetElementView instanceof BorderElementView) {
                ensureLockView();
                setLockVisible(true);
                // 根据目标元素锁定状态设置当前overlay状态
                if (lockView != null) {
                    lockView.stopAnimation();
                    resetLockProgress();
                }
                // The element's locked field takes precedence; the view's own flag is used only
                // when there is no element.
                boolean targetLocked = targetElementView.getElement() != null
                        ? targetElementView.getElement().locked
                        : targetElementView.isLocked();
                setLocked(targetLocked);
            } else {
                setLockVisible(false);
                setLocked(false);
            }
        } else {
            setLockVisible(false);
            setLocked(false);
        }
        // Runs last so the overlay takes the new target's size, center and rotation; with a null
        // target it returns at once.
        syncWithTarget();
    }

    // endregion
}
