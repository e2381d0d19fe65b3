/*
 * Shows one sticker image in a frame that can be selected and transformed. When the view is
 * selected, dispatchDraw paints a frame around imageRect and buttons at its corners: remove at
 * top-left, flip at top-right, scale at bottom-right and copy at bottom-left. onTouchEvent turns a
 * press on a button into one of the scaling, removing, flipping or copying modes. Dragging the
 * scale button rotates the view through updateRotation and scales imageRatio and hRatio through
 * updateScale, and onMeasure turns those ratios, times the parent width, into an exact size. After
 * release, startRestoreAnimation animates the ratios back inside the limits, and onSizeChanged
 * rebuilds the button rects and toggles buttonOverlapOffset.
 */
package com.landarix.image.tattoo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landarix.basicres.view.widget.BitmapView;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import app.config4.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import q.d_2;

/**
 * 纹身自由贴图条目视图
 * 选中时绘制外边框以及缩放、删除、翻转、复制按钮;
 * 拖动缩放按钮可同时旋转和缩放图片
 */
public class FreeTattooItemView extends FrameLayout {

    /**
     * Callbacks to the owner: onRotate fires on each scale-drag move and onRatioChanged on each
     * size change. onRemove, onOverturn and onCopy fire on ACTION_UP only while the finger is
     * still within touch slop of where it pressed.
     */
    public interface TattooEventListener {
        void onRemove();

        void onRotate(float degree);

        void onRatioChanged(float width, float height);

        void onTransformEnd();

        void onOverturn();

        void onCopy();
    }

    /**
     * The view's padding is BUTTON_RADIUS, so a button of this size drawn at a corner of the view
     * is centred on the matching corner of imageRect when buttonOverlapOffset is 0.
     */
    public static final int BUTTON_SIZE = SystemBarUtils.dpToPx(22);
    public static final int BUTTON_RADIUS = BUTTON_SIZE / 2;
    public static final int STROKE_WIDTH = SystemBarUtils.dpToPx(2);

    // region 图片相关
    public BitmapView image;
    /**
     * Inset from the view bounds by padding plus buttonOverlapOffset; onSizeChanged recomputes it
     * and dispatchDraw strokes it as the frame.
     */
    public final Rect imageRect = new Rect(); // image
    // 图片宽高相对父视图宽度的比例
    // image.width = parent.width * imageRatio
    // image.height = parent.width * hRatio
    public float imageRatio, startImageRatio, hRatio, startHRatio, aspectRatio;
    // endregion

    // region 缩放中心
    public final PointF center = new PointF();
    // endregion

    // region 按钮相关
    public final RectF scaleRect = new RectF(); // scaleIcon
    /**
     * All four button rects are set in onSizeChanged and then pushed outward by
     * updateButtonLayout.
     */
    public final RectF removeRect = new RectF(); // removeIcon
    public final RectF flipRect = new RectF(); // overturnIcon
    public final RectF copyRect = new RectF(); // copyIcon

    public Bitmap scaleIcon;
    public Bitmap removeIcon;
    public Bitmap flipIcon;
    public Bitmap copyIcon;
    // endregion

    public float startRadius, startRotation;

    public Paint paint;
    public ValueAnimator animator;

    /**
     * The gesture modes; at most one is set by a single ACTION_DOWN, chosen in the order flip,
     * remove, scale, copy.
     */
    public boolean scaling, removing, flipping, copying;
    /**
     * Set to 0 or BUTTON_SIZE / 2 by the overlap logic, or to any value by setButtonOverLapOffset;
     * onMeasure adds it twice to each dimension.
     */
    public int buttonOverlapOffset; // 按钮重叠时对图片的外边距修正

    /**
     * Both points are in the parent's coordinates: the local touch is mapped through getMatrix()
     * and then offset by left and top, so they stay comparable while the view rotates.
     */
    public final PointF downPoint = new PointF();
    public final PointF movePoint = new PointF();
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    // 回弹时图片宽度比例的限制
    public float minImgWidthRatio = 0.0f; // 最小
    /**
     * Used only as the target range of startRestoreAnimation and as the trigger in setScaleLimits.
     */
    public float maxImgWidthRatio = 1.0f; // 最大

    // 手指缩放过程中允许的图片宽度比例范围
    public float minScaleRatio = 0.0f;
    /**
     * Used only by updateScale to clamp the width ratio while the finger drags.
     */
    public float maxScaleRatio = 1.0f;

    // 素材标志
    public boolean material;

    // 图片对应的itemId
    public int itemId;

    /**
     * Remove, flip and copy buttons are drawn and hit-tested only when enabled; the scale button
     * always is.
     */
    public boolean removeEnabled = false;
    public boolean flipEnabled = false;
    public boolean copyEnabled = false;

    public TattooEventListener listener;

    public FreeTattooItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public FreeTattooItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FreeTattooItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The threshold is one button in ratio units. For example, with a 1000 px parent and a 66 px
     * button, minRatio is 0.066, so a width ratio of 0.05 counts as too small. Any non-positive
     * input returns false.
     */
    public static boolean isTooSmall(float wRatio, float hRatio, int parentWidth) {
        if (parentWidth <= 0 || wRatio <= 0 || hRatio <= 0) {
            return false;
        }

        // 实际显示大小是 ratio * parentWidth
        // 阈值: 一个按钮的大小
        final float minRatio = (float) BUTTON_SIZE / parentWidth;
        return wRatio <= minRatio || hRatio <= minRatio;
    }

    /**
     * Keeps the offset when the image is no larger than one button in either dimension; otherwise
     * it sets the offset to 0 and removes the image margins.
     */
    public final void clearButtonOverlap() {
        if (image.getWidth() <= BUTTON_SIZE || image.getHeight() <= BUTTON_SIZE) {
            return;
        }

        buttonOverlapOffset = 0;

        updateButtonLayout();
    }

    /**
     * Tests all six pairs of the four rects, whether or not a button is enabled. requestLayout is
     * needed because onMeasure grows both dimensions by twice the new offset.
     */
    public final void applyButtonOverlap() {
        boolean overlap = false;
        if (RectF.intersects(scaleRect, removeRect)
                || RectF.intersects(scaleRect, flipRect)
                || RectF.intersects(scaleRect, copyRect)
                || RectF.intersects(removeRect, flipRect)
                || RectF.intersects(removeRect, copyRect)
                || RectF.intersects(flipRect, copyRect)) {
            overlap = true;
        }

        if (!overlap) {
            return;
        }

        buttonOverlapOffset = BUTTON_SIZE / 2;

        updateButtonLayout();

        requestLayout();
    }

    public final float distance(PointF p1, PointF p2) {
        return (float) Math.sqrt(Math.pow(Math.abs(p1.x - p2.x), 2) + Math.pow(Math.abs(p1.y - p2.y), 2));
    }

    public final void offsetRect(RectF rect, float dx, float dy) {
        rect.offset(dx, dy);
    }

    /**
     * The image child fills the view inside the half-button padding. The remove and flip icons are
     * tinted with the frame colour, and the scale and copy icons are used as they are.
     */
    public final void init() {
        image = new BitmapView(getContext());
        image.setScaleType(5);
        image.setPadding(SystemBarUtils.dpToPx(0.5f), SystemBarUtils.dpToPx(0.5f),
                SystemBarUtils.dpToPx(0.5f), SystemBarUtils.dpToPx(0.5f));
        addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setColor(getContext().getColor(AppResources.ColorKeys.tattooFrameColor));

        scaleIcon = ImageUtils2.drawableToBitmap(getContext(), AppResources.ModuleKeys.scaleIconRes);
        removeIcon = ImageUtils2.drawableToTintedBitmap(getContext(), AppResources.ModuleKeys.removeIconRes,
                getContext().getColor(AppResources.ColorKeys.tattooFrameColor));
        flipIcon = ImageUtils2.drawableToTintedBitmap(getContext(), AppResources.ModuleKeys.flipIconRes,
                getContext().getColor(AppResources.ColorKeys.tattooFrameColor));
        copyIcon = ImageUtils2.drawableToBitmap(getContext(), AppResources.ModuleKeys.copyIconRes);

        setPadding(BUTTON_RADIUS, BUTTON_RADIUS, BUTTON_RADIUS, BUTTON_RADIUS);
    }

    /**
     * 选中状态下绘制外边框线条 和 控制按钮
     *
     * @param canvas 画布
     */
    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // Children draw first, so the frame and buttons sit on top of the image.
        super.dispatchDraw(canvas);
        if (!isSelected()) {
            return;
        }

        canvas.drawRect(imageRect, paint);

        if (flipEnabled) {
            canvas.drawBitmap(flipIcon, null, flipRect, paint);
        }

        if (removeEnabled) {
            canvas.drawBitmap(removeIcon, null, removeRect, paint);
        }

        canvas.drawBitmap(scaleIcon, null, scaleRect, paint);

        if (copyEnabled) {
            canvas.drawBitmap(copyIcon, null, copyRect, paint);
        }
    }

    @android.annotation.SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;

        // The index of the pointer that caused this down or up action, not a key code.
        int keyCode = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The buttons only react after the view has been selected. The order of the checks
                // decides which button wins where rects overlap.
                if (isSelected()) {
                    // 如果已经选中, 再检查是否点击在操作指示标上
                    final float x = event.getX(keyCode);
                    final float y = event.getY(keyCode);
                    if (flipEnabled && flipRect.contains(x, y)) {
                        flipping = true;
                        recordDownPoint(event);
                        // Keeps the parent from intercepting the rest of this gesture as a drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (removeEnabled && removeRect.contains(x, y)) {
                        removing = true;
                        recordDownPoint(event);
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (scaleRect.contains(x, y)) {
                        scaling = true;
                        recordDownPoint(event);
                        // Stops any running restore animation first, so it cannot overwrite the
                        // ratios that recordStartState captures.
                        cancelAnimation();
                        recordStartState();
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (copyEnabled && copyRect.contains(x, y)) {
                        copying = true;
                        recordDownPoint(event);
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Both updates read the movePoint just refreshed; rotation is measured from the
                // gesture's start, not from the last move.
                if (scaling) {
                    // 更新移动位置
                    updateMovePoint(event);
                    // 根据移动位置更新旋转值
                    updateRotation();
                    // 根据移动位置更新缩放
                    updateScale();
                } else if (removing) {
                    // Once the finger leaves the slop, the mode drops and the button action is
                    // abandoned for this gesture.
                    removing = isTouchNearPointer(event);
                } else if (flipping) {
                    flipping = isTouchNearPointer(event);
                } else if (copying){
                    copying = isTouchNearPointer(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Only the pointer recorded by recordDownPoint ends a mode here.
                if (event.getPointerId(keyCode) != activePointerId) {
                    // 忽略非活动手指的抬起
                    break;
                }
                if (scaling) {
                    if (listener != null) {
                        listener.onTransformEnd();
                    }
                    scaling = false;
                    startRestoreAnimation();
                } else if (removing) {
                    removing = false;
                } else if (flipping) {
                    flipping = false;
                } else if (copying) {
                    copying = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (removing) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) {
                        listener.onRemove();
                    }
                } else if (flipping) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) {
                        listener.onOverturn();
                    }
                } else if (copying) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) {
                        listener.onCopy();
                    }
                }
                // 继续执行抬起/取消的公共处理
            case MotionEvent.ACTION_CANCEL:
                if (scaling) {
                    if (listener != null) {
                        listener.onTransformEnd();
                    }

                    scaling = false;
                    getParent().requestDisallowInterceptTouchEvent(false);

                    startRestoreAnimation();
                }
                if (removing) {
                    removing = false;
                }
                if (flipping) {
                    flipping = false;
                }
                if (copying){
                    copying = false;
                }
                break;
        }

        // While a mode is still active the event is consumed; otherwise the default FrameLayout
        // handling decides.
        if (scaling || removing || flipping) {
            return handled;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断当前触摸点是否仍在按下位置附近
     *
     * @param event down/move/up
     * @return 移动距离是否小于触摸阈值
     */
    public boolean isTouchNearPointer(MotionEvent event) {
        try {
            // 指针为无效值 或 指针超出rawX,rawY的数组访问范围
            if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                return false;
            }

            int activePointerIndex = event.findPointerIndex(activePointerId);
            if (activePointerIndex < 0 || activePointerIndex >= event.getPointerCount()) {
                return false;
            }

            tmpPoints[0] = event.getX(activePointerIndex);
            tmpPoints[1] = event.getY(activePointerIndex);
            getMatrix().mapPoints(tmpPoints);

            float dx = tmpPoints[0] + getLeft() - downPoint.x;
            float dy = tmpPoints[1] + getTop() - downPoint.y;

            int touchSlope = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            return dx * dx + dy * dy < touchSlope * touchSlope;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * 记录初始触摸点对应布局坐标系中的坐标值
     *
     * @param event down
     */
    public final void recordDownPoint(MotionEvent event) {
        int keyCode = event.getActionIndex();

        activePointerId = event.getPointerId(keyCode);

        tmpPoints[0] = event.getX(keyCode);
        tmpPoints[1] = event.getY(keyCode);
        getMatrix().mapPoints(tmpPoints);

        downPoint.set(getLeft() + tmpPoints[0], getTop() + tmpPoints[1]);
    }

    /**
     * A shared scratch buffer overwritten by each mapping call; its values are valid only within
     * one call.
     */
    public final float[] tmpPoints = new float[2];
    /**
     * 更新移动过程中的触摸点位置
     *
     * @param event move
     */
    public final void updateMovePoint(MotionEvent event) {
        if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
            return;
        }

        int keyCode = event.findPointerIndex(activePointerId);

        tmpPoints[0] = event.getX(keyCode);
        tmpPoints[1] = event.getY(keyCode);

        getMatrix().mapPoints(tmpPoints);

        movePoint.set(getLeft() + tmpPoints[0], getTop() + tmpPoints[1]);
    }

    /**
     * 开始执行缩放时记录开始位置和开始时的旋转值
     */
    public final void recordStartState() {
        startRotation = getRotation();

        center.set(getLeft() + getWidth() / 2.0f, getTop() + getHeight() / 2.0f);
        startRadius = distance(center, downPoint);

        startImageRatio = imageRatio;
        startHRatio = hRatio;
        aspectRatio = startImageRatio / startHRatio;
    }

    /**
     * 根据移动到的位置更新图片缩放值,只有在用户操作(scaling)的情况下会执行
     */
    public final void updateScale() {
        float radio = distance(center, movePoint) / startRadius;

        float imageRatio = startImageRatio * radio;
        float hRatio = startHRatio * radio;

        if (imageRatio < minScaleRatio) {
            imageRatio = minScaleRatio;
        }
        if (imageRatio > maxScaleRatio) {
            imageRatio = maxScaleRatio;
        }
        // The height floor follows the width floor through the aspect ratio; the ceiling follows
        // the already clamped width.
        if (hRatio < minScaleRatio / aspectRatio) {
            hRatio = minScaleRatio / aspectRatio;
        }
        if (hRatio > imageRatio / aspectRatio) {
            hRatio = imageRatio / aspectRatio;
        }

        this.imageRatio = imageRatio;
        this.hRatio = hRatio;

        requestLayout();
    }

    /**
     * 根据移动到的位置更新视图范围过程中旋转值, 只有在用户操作(scaling)中的才会执行
     */
    public final void updateRotation() {
        double dx = downPoint.x - center.x;
        double dy = downPoint.y - center.y;
        double mx = movePoint.x - center.x;
        double my = movePoint.y - center.y;

        double radius1 = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
        double radius2 = Math.sqrt(Math.pow(mx, 2) + Math.pow(my, 2));

        double rad = (dx * mx + dy * my) / (radius1 * radius2);
        // A move onto the centre gives 0 / 0; the rotation is then left as it is.
        if (Double.isNaN(rad)) return;
        // Rounding can push the cosine slightly outside [-1, 1], where acos returns NaN.
        rad = Math.max(-1, Math.min(1, rad));

        double k = Math.toDegrees(Math.acos(rad)) * (dx * my - dy * mx > 0 ? 1 : -1);

        float degree = (float) (startRotation + k);
        // Goes through the snapping override of setRotation below.
        setRotation(degree);

        if (listener != null) {
            listener.onRotate(degree);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width becomes the image width plus one button plus both overlap offsets. For
        // example, with a 1000 px parent, imageRatio 0.5, a 66 px button and offset 0, the width
        // is exactly 566, so after the 66 px total padding the image gets 500 px.
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            if (imageRatio <= 0) {
                // With no ratio yet, seeds imageRatio as parent width minus one button, so this
                // pass measures the parent width plus the overlap offsets.
                imageRatio = (parentWidth - BUTTON_SIZE) / (float) parentWidth;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth + 2 * buttonOverlapOffset, MeasureSpec.EXACTLY);
            } else {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        Math.round(parentWidth * imageRatio + BUTTON_SIZE + 2 * buttonOverlapOffset), MeasureSpec.EXACTLY);
            }
        }
        // With no height ratio yet, the incoming height spec is kept unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && hRatio > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    BUTTON_SIZE + Math.round(parentWidth * hRatio) + 2 * buttonOverlapOffset, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Runs after each resize that onMeasure causes, including every frame of the restore
     * animation.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 计算image布局信息
        imageRect.set(
                getPaddingLeft() + buttonOverlapOffset,
                getPaddingTop() + buttonOverlapOffset,
                w - getPaddingRight() - buttonOverlapOffset,
                h - getPaddingBottom() - buttonOverlapOffset);

        // 计算按钮布局信息
        scaleRect.set(w - BUTTON_SIZE, h - BUTTON_SIZE, w, h);
        // The rects sit at the raw corners of the view here; updateButtonLayout may then shift
        // them outward.
        removeRect.set(0, 0, BUTTON_SIZE, BUTTON_SIZE);
        flipRect.set(w - BUTTON_SIZE, 0, w, BUTTON_SIZE);
        copyRect.set(0, h - BUTTON_SIZE, BUTTON_SIZE, h);

        // Keeps aspectRatio in step with ratios that setRatios or the animation may have changed.
        aspectRatio = imageRatio / hRatio;

        // With no offset, it adds one only if buttons overlap; with an offset, it drops it again
        // once the image is larger than a button.
        if (buttonOverlapOffset == 0) {
            applyButtonOverlap();
        } else {
            clearButtonOverlap();
        }

        if (listener != null) {
            listener.onRatioChanged(imageRatio, hRatio);
        }
    }

    /**
     * 图标/贴图缩放变化后, 回弹到有限制的最大/最小缩放位置
     */
    public void startRestoreAnimation() {
        final float startImageRatio = imageRatio;
        final float startHRatio = hRatio;

        aspectRatio = startImageRatio / startHRatio;

        final float endImageRatio = Math.min(Math.max(minImgWidthRatio, imageRatio), maxImgWidthRatio);
        final float endHRatio = Math.min(Math.max(minImgWidthRatio / aspectRatio, hRatio), endImageRatio / aspectRatio);

        // The 300 ms animator is created once and reused; old listeners are removed so only the
        // latest start and end values apply.
        if (animator == null) {
            animator = ValueAnimator.ofFloat();
            animator.setDuration(300);
        } else {
            animator.cancel();
        }

        animator.setFloatValues(0.0f, 1.0f);
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(
                value -> applyAnimatedRatio(startImageRatio, endImageRatio, startHRatio, endHRatio, value));
        animator.start();
    }

    /**
     * Each frame derives both ratios from the animated fraction and the captured start and end
     * values through d_2.a, then requestLayout lets onMeasure resize the view.
     */
    public final void applyAnimatedRatio(float startImageRatio, float endImageRatio, float startHRatio, float endHRatio, ValueAnimator value) {
        float fraction = (float) value.getAnimatedValue();
        imageRatio = d_2.a(endImageRatio, startImageRatio, fraction, startImageRatio);
        hRatio = d_2.a(endHRatio, startHRatio, fraction, startHRatio);

        requestLayout();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * The margins inset the image by the offset. Each button rect moves diagonally away from the
     * centre by the same amount, relative to its current position, which onSizeChanged resets to
     * the raw corners.
     */
    public final void updateButtonLayout() {
        final LayoutParams params = (LayoutParams) image.getLayoutParams();
        params.setMargins(buttonOverlapOffset, buttonOverlapOffset, buttonOverlapOffset, buttonOverlapOffset);
        params.gravity = Gravity.CENTER;
        image.setLayoutParams(params);

        offsetRect(removeRect, -buttonOverlapOffset, -buttonOverlapOffset);
        offsetRect(scaleRect, buttonOverlapOffset, buttonOverlapOffset);
        offsetRect(flipRect, buttonOverlapOffset, -buttonOverlapOffset);
        offsetRect(copyRect, -buttonOverlapOffset, buttonOverlapOffset);

        invalidate();
    }

    /**
     * The scale limits take effect on the next drag. A restore starts at once only when a positive
     * minimum is set and the current width ratio is outside the restore range.
     */
    public void setScaleLimits(float minImgWidthRatio, float maxImgWidthRatio,
                               float minScaleRatio, float maxScaleRatio) {
        this.minImgWidthRatio = minImgWidthRatio;
        this.maxImgWidthRatio = maxImgWidthRatio;
        this.minScaleRatio = minScaleRatio;
        this.maxScaleRatio = maxScaleRatio;

        if (minImgWidthRatio > 0.0f &&
                (imageRatio < minImgWidthRatio || imageRatio > maxImgWidthRatio)) {
            startRestoreAnimation();
        }
    }

    public void setImage(Bitmap bitmap) {
        image.setBitmap(bitmap);
        invalidate();
    }

    public float getImageRatio() {
        return imageRatio;
    }

    public float getHRatio() {
        return hRatio;
    }

    /**
     * The ratios are stored without clamping; requestLayout applies them through onMeasure.
     */
    public void setRatios(float widthRatio, float heightRatio) {
        imageRatio = widthRatio;
        hRatio = heightRatio;
        requestLayout();
    }

    public void setIsMaterial(boolean isMaterial) {
        material = isMaterial;
    }

    public boolean isMaterial() {
        return material;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setOnEventListener(TattooEventListener listener) {
        this.listener = listener;
    }

    // 删除图片
    public void setRemoveEnable(boolean enable){
        // Redraws only when the state actually changes; the same holds for the copy and flip
        // setters.
        if (removeEnabled != enable) {
            removeEnabled = enable;
            invalidate();
        }
    }

    // 复制图片
    public void setCopyEnable(boolean enable){
        if (copyEnabled != enable) {
            copyEnabled = enable;
            invalidate();
        }
    }

    // 翻转图片
    public void setOverturnEnable(boolean enable){
        if (flipEnabled != enable) {
            flipEnabled = enable;
            invalidate();
        }
    }

    /**
     * Snaps to the nearest multiple of 90 degrees within 4 degrees. For example, 93 becomes 90,
     * and -2 gives diff 88, so it becomes 0. A value of 47 is left unchanged.
     */
    @Override
    public void setRotation(float rotation) {
        float diff = rotation % 90;
        if (diff < 0) {
            diff += 90;
        }

        if (diff <= 4) {
            rotation -= diff;
        } else if (diff >= 86) {
            rotation += 90 - diff;
        }

        super.setRotation(rotation);
    }

    /**
     * 图片参与混合
     *
     * @param mode 混合模式
     */
    public void setXfermode(PorterDuffXfermode mode) {
        image.setXfermode(mode);
        image.invalidate();
    }

    /**
     * Flips only the image child through negative scale, so the frame and buttons stay in place;
     * the arguments set the absolute state rather than toggling it.
     */
    public void setFlipped(boolean isHorizontalFlipped, boolean isVerticalFlipped) {
        image.setScaleX(isHorizontalFlipped ? -1 : 1);
        image.setScaleY(isVerticalFlipped ? -1 : 1);
    }

    /**
     * Returns early on an equal value; otherwise it moves the buttons and margins and remeasures.
     */
    public void setButtonOverLapOffset(int buttonOverLapOffset) {
        if (this.buttonOverlapOffset == buttonOverLapOffset) {
            return;
        }

        this.buttonOverlapOffset = buttonOverLapOffset;

        updateButtonLayout();
        requestLayout();
    }

    public int getButtonOverLapOffset() {
        return buttonOverlapOffset;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Returns the live field that onSizeChanged updates, so a caller sees later layout changes.
     */
    public Rect getImageRect() {
        return imageRect;
    }

    public BitmapView getImage() {
        return image;
    }
}
