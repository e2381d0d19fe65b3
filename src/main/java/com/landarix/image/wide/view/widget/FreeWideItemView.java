/*
 * A selectable frame that shows one bitmap and, while selected, draws a border with three corner
 * handles: rotate/scale, remove and flip. Its size comes from imageRatio and hRatio, both
 * fractions of the width the parent offers, plus one iconSize of padding. A drag on the
 * bottom-right handle runs saveDownPoint and saveStartState on ACTION_DOWN. Each ACTION_MOVE then
 * maps the finger into parent coordinates, rotates by the angle swept around the center and scales
 * by the change in radius. On release, animateToBounds eases the ratios back into the width
 * limits. A tap on the remove or flip handle reaches the listener only if the finger stays within
 * touch slop until ACTION_UP.
 */
package com.landarix.image.wide.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landarix.basicres.view.widget.BitmapView;
import com.landarix.yxslib.util.SystemBarUtils;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;

import math.FloatMath;

// 自由拼接模式的相框
public class FreeWideItemView extends FrameLayout {
    /**
     * Half of this size is used as padding on every side, so onMeasure adds one full iconSize to
     * each dimension, and each corner icon square ends up centered on a corner of imageRect.
     */
    public static final int iconSize = SystemBarUtils.dpToPx(22.0F);
    public static final int strokeWidth = SystemBarUtils.dpToPx(2.0F);

    /**
     * Area inside the padding, recomputed in onSizeChanged; the selection border is stroked along
     * it.
     */
    public final Rect imageRect = new Rect();
    /**
     * Set in onSizeChanged to the iconSize square in the view's bottom-right corner; an
     * ACTION_DOWN inside it starts the rotate/scale drag.
     */
    public final RectF imageBounds = new RectF(); // 右下角旋转/缩放图标区域
    public final RectF removeRect = new RectF(); // 左上角移除图标区域
    public final RectF overturnRect = new RectF(); // 右上角翻转图标区域

    public BitmapView imageView;
    public Paint paint;
    public Bitmap bitmap;
    public Bitmap removeIcon;
    public Bitmap overturnIcon;

    /**
     * ACTION_DOWN sets at most one of the three drag flags, and onTouchEvent consumes the stream
     * while any of them is true.
     */
    public boolean moveDragging;
    public boolean removeDragging;
    /**
     * When this flag or overturnEnable is false, that handle is neither drawn nor hit-tested.
     */
    public boolean removeEnable;
    public boolean overturnDragging;
    public boolean overturnEnable;

    public final PointF downPoint = new PointF(); // 手指第一次按下时的位置
    public int pointerId = -1; // 计算 Transformation 中使用的触点 ID
    public final PointF centerPoint = new PointF(); // 图片中心点在 Parent 坐标系中的位置
    public final PointF movePoint = new PointF(); // 手指当前所在的位置
    public float startRadius; // 手指第一次按下时，距离图片中心点的距离
    public float initialRotation; // 手指第一次按下时控件的旋转角度
    /**
     * Width over height, refreshed at gesture start, in onSizeChanged and in animateToBounds;
     * height limits divide by it so that a clamped width keeps its proportional height.
     */
    public float aspectRatio;

    public int itemId; // 外部说了算

    // 当前控件内图片的宽高比例（相对于父布局的宽度）
    public float imageRatio; // 确定中央图片的宽度
    /**
     * This is a fraction of the parent width, not its height, because onMeasure multiplies it by
     * the width spec size.
     */
    public float hRatio; // 确定中央图片的高度
    /**
     * Ratios captured at ACTION_DOWN; scaleByMove multiplies these rather than the live values, so
     * the scale does not compound across move events.
     */
    public float startImageRatio;
    public float startHRatio;

    // 限制大小变化范围的比例
    public float minImageWidthRatio = 0f;
    public float maxImageWidthRatio = 1f;
    public float minScaleWidthRatio = 0f;
    public float maxScaleWidthRatio = 1f;

    /**
     * Scratch buffer that the coordinate-mapping helpers reuse on every touch event.
     */
    public final float[] tempPoint = new float[2];

    public OnEventListener eventListener;
    /**
     * Created on the first animateToBounds call and reused; cancelled when a new drag starts.
     */
    public ValueAnimator animator;

    public FreeWideItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FreeWideItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FreeWideItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Euclidean distance; for example, (0,0) to (3,4) gives 5.
     */
    public final float distance(PointF p1, PointF p2) {
        float dx = Math.abs(p1.x - p2.x);
        float dy = Math.abs(p1.y - p2.y);
        return (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
    }

    // 触点是否仍在按下位置的 touch slop 范围内
    public boolean isWithinTouchSlop(MotionEvent event) {
        // Maps the tracked pointer through the view matrix and the left/top offset, as
        // updateMovePoint does, so the comparison with downPoint happens in parent space even when
        // the view is rotated.
        int pointerIndex = event.findPointerIndex(pointerId);
        tempPoint[0] = event.getX(pointerIndex);
        tempPoint[1] = event.getY(pointerIndex);
        getMatrix().mapPoints(tempPoint);
        float x = getLeft() + tempPoint[0];
        float y = getTop() + tempPoint[1];
        float dx = x - downPoint.x;
        float dy = y - downPoint.y;
        int s = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Compares squared lengths, so no square root is needed: with a slop of 8, a move of (5,6)
        // gives 61 < 64 and still counts as a tap.
        return dx * dx + dy * dy < s * s;
    }

    // 把手指移动的点转换成旋转的角度
    public final void rotateByMove() {
        double startRx = downPoint.x - centerPoint.x;
        double startRy = downPoint.y - centerPoint.y;
        double moveRx = movePoint.x - centerPoint.x;
        double moveRy = movePoint.y - centerPoint.y;
        double startRadius = Math.sqrt(Math.pow(startRx, 2) + Math.pow(startRy, 2));
        double moveRadius = Math.sqrt(Math.pow(moveRx, 2) + Math.pow(moveRy, 2));
        double dot = startRx * moveRx + startRy * moveRy;
        // A move onto the center has no direction (0 / 0); the rotation is then left as it is.
        if (startRadius * moveRadius == 0) return;
        // Rounding can push the cosine slightly outside [-1, 1], where acos returns NaN, so it is
        // clamped before the call.
        double rad = Math.acos(Math.max(-1, Math.min(1, dot / (startRadius * moveRadius))));
        // A zero cross product yields -1, which only happens at 0° or 180°, where the sign does
        // not change the result.
        int sign = (startRx * moveRy - startRy * moveRx > 0) ? 1 : -1;
        float rot = (float) (Math.toDegrees(rad) * sign + initialRotation);
        setRotation(rot);
        // The listener gets the unsnapped angle, while the view itself receives the value that
        // setRotation snaps.
        if (eventListener != null) eventListener.onRotate(rot);
    }

    /**
     * The scale is the current radius over the radius at down. For example, 150/100 = 1.5 turns
     * 0.4/0.3 into 0.6/0.45; with maxScaleWidthRatio 0.5 the width clamps to 0.5 and the height to
     * min(0.45, 0.5/1.333) = 0.375, which keeps the aspect.
     */
    public final void scaleByMove() {
        float radius = distance(centerPoint, movePoint);
        float scale = radius / startRadius;
        imageRatio = startImageRatio * scale;
        hRatio = startHRatio * scale;
        imageRatio = Math.max(minScaleWidthRatio, imageRatio);
        imageRatio = Math.min(imageRatio, maxScaleWidthRatio);
        hRatio = Math.max(minScaleWidthRatio / aspectRatio, hRatio);
        hRatio = Math.min(hRatio, imageRatio / aspectRatio);
        // Triggers onMeasure, which turns the new ratios into pixels.
        requestLayout();
    }

    /**
     * Builds the child image view that fills the frame and the border paint, and decodes each of
     * the three handle bitmaps once.
     */
    public final void initView() {
        imageView = new BitmapView(getContext());
        imageView.setScaleType(5);
        int padding = SystemBarUtils.dpToPx(0.5F);
        imageView.setPadding(padding, padding, padding, padding);
        // The child fills the padded area, so its bounds match imageRect.
        addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getContext().getColor(R.color.frame_border));

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_rotate_scale);
        removeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_remove);
        overturnIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_overturn);

        // Padding of half an icon places each corner handle half inside and half outside the
        // image.
        int p = iconSize / 2;
        setPadding(p, p, p, p);
    }

    /**
     * Runs on each animator frame; the start and end values come from the lambda in
     * animateToBounds, and the animated fraction runs from 0 to 1.
     */
    public final void applyAnimatedRatio(float startX, float endX, float startY, float endY, ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        imageRatio = FloatMath.interpolate(endX, startX, fraction, startX);
        hRatio = FloatMath.interpolate(endY, startY, fraction, startY);
        requestLayout();
    }

    public float getHRatio() {
        return hRatio;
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
     * Stores the id as well as the point, so that later events can find this finger by id even
     * after its index shifts.
     */
    public final void saveDownPoint(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        pointerId = event.getPointerId(pointerIndex);
        tempPoint[0] = event.getX(pointerIndex);
        tempPoint[1] = event.getY(pointerIndex);
        getMatrix().mapPoints(tempPoint);
        downPoint.set(getLeft() + tempPoint[0], getTop() + tempPoint[1]);
    }

    /**
     * Must run after saveDownPoint, because startRadius is measured from downPoint. The center
     * comes from the layout bounds and is the default pivot, so rotation does not move it.
     */
    public final void saveStartState() {
        initialRotation = getRotation();
        float cx = getLeft() + getWidth() / 2f;
        float cy = getTop() + getHeight() / 2f;
        centerPoint.set(cx, cy);
        startRadius = distance(centerPoint, downPoint);
        startImageRatio = imageRatio;
        startHRatio = hRatio;
        aspectRatio = startImageRatio / startHRatio;
    }

    /**
     * Looks the pointer up by its saved id, because its index changes when other fingers go down
     * or up.
     */
    public final void updateMovePoint(MotionEvent event) {
        int pointerIndex = event.findPointerIndex(pointerId);
        tempPoint[0] = event.getX(pointerIndex);
        tempPoint[1] = event.getY(pointerIndex);
        getMatrix().mapPoints(tempPoint);
        movePoint.set(getLeft() + tempPoint[0], getTop() + tempPoint[1]);
    }

    /**
     * Clamps the width into the min/max width range and the height into [min/aspect, endX/aspect].
     * For example, 1.2/0.9 with limits 0.2..1 gives aspect 1.333, endX 1 and endY min(max(0.15,
     * 0.9), 0.75) = 0.75, animated over 300 ms.
     */
    public void animateToBounds() {
        float startX = imageRatio;
        float startY = hRatio;
        aspectRatio = startX / startY;
        float endX = Math.min(Math.max(minImageWidthRatio, startX), maxImageWidthRatio);
        float endY = Math.min(Math.max(minImageWidthRatio / aspectRatio, startY), endX / aspectRatio);
        if (animator == null) {
            animator = ValueAnimator.ofFloat();
            animator.setDuration(300);
        } else {
            // Cancels any running animation so its listener stops writing ratios before new
            // targets are set.
            animator.cancel();
        }
        animator.setFloatValues(0, 1);
        // The lambda captures this call's start and end values; any older listener left in place
        // would also write its own targets on each frame.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(animation -> applyAnimatedRatio(startX, endX, startY, endY, animation));
        animator.start();
    }

    /**
     * Flips only the child through negative scale, so the border and handles drawn by this frame
     * stay as they are.
     */
    public void setFlip(boolean flipH, boolean flipV) {
        imageView.setScaleX(flipH ? -1 : 1);
        imageView.setScaleY(flipV ? -1 : 1);
    }

    public void setImage(Bitmap image) {
        imageView.setBitmap(image);
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setOverturnEnable(boolean overturnEnable) {
        if (this.overturnEnable != overturnEnable) {
            this.overturnEnable = overturnEnable;
            invalidate();
        }
    }

    /**
     * Applies the ratios directly, without clamping or animation.
     */
    public void setRatio(float imageRatio, float hRatio) {
        this.imageRatio = imageRatio;
        this.hRatio = hRatio;
        requestLayout();
    }

    public void setRemoveEnable(boolean removeEnable) {
        if (this.removeEnable != removeEnable) {
            this.removeEnable = removeEnable;
            invalidate();
        }
    }

    public void setSizeLimits(float minImageWidthRatio,
                              float maxImageWidthRatio,
                              float minScaleWidthRatio,
                              float maxScaleWidthRatio) {
        this.minImageWidthRatio = minImageWidthRatio;
        this.maxImageWidthRatio = maxImageWidthRatio;
        this.minScaleWidthRatio = minScaleWidthRatio;
        this.maxScaleWidthRatio = maxScaleWidthRatio;
        // Eases back only when the minimum is positive and the current width lies outside the new
        // width range; height is not checked here.
        if (minImageWidthRatio > 0
                && (imageRatio < minImageWidthRatio || imageRatio > maxImageWidthRatio)) {
            animateToBounds();
        }
    }

    public void cancelAnimation(){
        if(animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Draws after the children, so the border and handles sit on top of the image.
        super.dispatchDraw(canvas);

        if (isSelected()) {
            canvas.drawRect(imageRect, paint);
            if (overturnEnable) canvas.drawBitmap(overturnIcon, null, overturnRect, paint);
            if (removeEnable) canvas.drawBitmap(removeIcon, null, removeRect, paint);
            canvas.drawBitmap(bitmap, null, imageBounds, paint);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * For example, width spec 1000, iconSize 66, imageRatio 0.5 and hRatio 0.3 give 566 × 366,
     * which leaves a 500 × 300 imageRect. An EXACTLY spec is kept as it is.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pW = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            if (imageRatio > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(pW * imageRatio + iconSize),
                        MeasureSpec.EXACTLY);
            } else {
                // An unset width ratio is initialized so that image plus padding fills the width:
                // (1000-66)/1000 = 0.934.
                imageRatio = (float) (pW - iconSize) / pW;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(pW, MeasureSpec.EXACTLY);
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && hRatio > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(pW * hRatio) + iconSize,
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The image area sits inside the padding, while the handle rects use the full view
        // corners.
        imageRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        imageBounds.set(w - iconSize, h - iconSize, w, h);
        removeRect.set(0, 0, iconSize, iconSize);
        overturnRect.set(w - iconSize, 0, w, iconSize);
        aspectRatio = imageRatio / hRatio;

        if (eventListener != null) {
            // This local shadows the field and derives the height from the measured pixels: a 500
            // × 300 rect with imageRatio 0.5 gives 0.3.
            float hRatio = imageRect.height() * imageRatio / imageRect.width();
            eventListener.onImageSizeChanged(imageRatio, hRatio);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionIndex = event.getActionIndex();
        int actionMasked = event.getActionMasked();

        switch (actionMasked) {
            // Local event coordinates ignore the view's own rotation, so the rects from
            // onSizeChanged hit-test correctly at any angle. Where the handles overlap, flip wins
            // over remove, which wins over rotate/scale.
            case MotionEvent.ACTION_DOWN: {
                if (isSelected()) {
                    float x = event.getX(actionIndex);
                    float y = event.getY(actionIndex);
                    if (overturnEnable && overturnRect.contains(x, y)) {
                        overturnDragging = true;
                        saveDownPoint(event);
                        // Stops the parent from intercepting the gesture while a handle is held.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (removeEnable && removeRect.contains(x, y)) {
                        removeDragging = true;
                        saveDownPoint(event);
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (imageBounds.contains(x, y)) {
                        moveDragging = true;
                        saveDownPoint(event);
                        // The animation is stopped before saveStartState so the captured ratios
                        // are not still changing.
                        cancelAnimation();
                        saveStartState();
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (moveDragging) {
                    updateMovePoint(event);
                    rotateByMove();
                    scaleByMove();
                } else if (removeDragging) {
                    // Once the finger leaves the slop, the flag stays false, so ACTION_UP no
                    // longer fires the callback.
                    removeDragging = isWithinTouchSlop(event);
                } else if (overturnDragging) {
                    overturnDragging = isWithinTouchSlop(event);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                int upId = event.getPointerId(actionIndex);
                // Only the lifting of the tracked finger ends a drag; another finger lifting does
                // nothing.
                if (upId == pointerId) {
                    if (moveDragging) {
                        moveDragging = false;
                        animateToBounds();
                    } else if (removeDragging) {
                        removeDragging = false;
                    } else if (overturnDragging) {
                        overturnDragging = false;
                    }
                }
                break;
            }

            // The callbacks fire only if the tap stayed within slop; the code then falls through
            // to the cancel case, which clears the flags and eases the size back.
            case MotionEvent.ACTION_UP: {
                if (removeDragging) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (eventListener != null) eventListener.onRemove();
                } else if (overturnDragging) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (eventListener != null) eventListener.onOverturn();
                }
                // 继续执行与 ACTION_CANCEL 相同的收尾逻辑
            }

            case MotionEvent.ACTION_CANCEL: {
                if (moveDragging) {
                    moveDragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    animateToBounds();
                }
                if (removeDragging) removeDragging = false;
                if (overturnDragging) overturnDragging = false;
                break;
            }
        }

        // Returns true while a drag is active so this view keeps the stream; otherwise FrameLayout
        // handling applies.
        return (moveDragging || removeDragging || overturnDragging || super.onTouchEvent(event));
    }

    @Override
    public void setRotation(float rotation) {
        // Java's % keeps the sign, so negative angles are shifted into [0, 90). Angles within 4°
        // of a multiple of 90 snap to it: 93 becomes 90, 177 becomes 180, and -2 gives rn 88,
        // which becomes 0.
        float rn = rotation % 90;
        if (rn < 0) rn += 90;
        if (rn <= 4) {
            rotation -= rn;
        } else if (rn >= 86) {
            rotation += 90 - rn;
        }
        super.setRotation(rotation);
    }

    /**
     * 行为回调
     */
    public interface OnEventListener {
        // 点击移除图标
        void onRemove();

        // 点击图片翻转
        void onOverturn();

        // 旋转图片时的回调
        void onRotate(float rotation);

        // 图片尺寸变化后的回调
        void onImageSizeChanged(float imageRatio, float hRatio);
    }
}
