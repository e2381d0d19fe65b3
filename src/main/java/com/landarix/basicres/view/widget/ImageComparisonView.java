/*
 * Shows two bitmaps split by a draggable vertical divider: the before image fills the left of the
 * divider and the current image the right, both scaled into one centred, aspect-fitted rectangle.
 * Layout code computes imageBounds, the label widths and the bounds of an optional control child
 * pinned to the right edge. dispatchDraw then paints, in order, the background, the images, the
 * labels, the part of the control right of the divider, and the divider with its handle. Touches
 * inside the control's bounds go to the control, while touches near the divider drag it and report
 * the final position on release. A vertical slide transition swaps in a new current image, and a
 * blur bitmap can stand in for the current image, which hides the labels and moves the divider to
 * the far left.
 */
package com.landarix.basicres.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public class ImageComparisonView extends FrameLayout {
    /**
     * Sizes named with _DP are density-independent and become pixels only through dpToPx at layout
     * or draw time.
     */
    public static final float DEFAULT_PADDING_DP = 8f;
    public static final float DEFAULT_MARGIN_DP = 12f;

    public static final float DEFAULT_CONTROL_MARGIN_DP = 12f;

    public static final float DEFAULT_LABEL_SIDE_MARGIN_DP = 12f;
    public static final int DEFAULT_ANIMATION_DURATION_MILLIS = 200;

    public static final float DEFAULT_LABEL_TEXT_SIZE_DP = 16f;
    public static final float DEFAULT_LABEL_TOP_MARGIN_DP = 12f;

    /**
     * Left-side image. Only its aspect ratio decides imageBounds, so the right-side image is
     * stretched into the same rectangle.
     */
    public Bitmap beforeImage;
    /**
     * Right-side image. It may be the caller's image, the blur bitmap, or the nextImage of a
     * finished transition.
     */
    public Bitmap currentImage;

    public int shadowColor;
    public float shadowRadius;

    public float leftLabelWidth;
    public float rightLabelWidth;

    /**
     * Control child's rectangle in this view's coordinates. positionControlView or
     * layoutControlView fill it, and touch routing and drawControlView read it.
     */
    public final RectF controlBounds;
    public float cornerRadius = 0f;
    /**
     * Per-corner x,y radius pairs in the order Path.addRoundRect expects. onSizeChanged builds it
     * with only the right corners rounded.
     */
    public float[] cornerRadii;
    /**
     * Created in onSizeChanged. drawWipeTransition resets and refills it on every animated frame.
     */
    public Path clipPath;

    // Animation properties
    public boolean animating = false;
    /**
     * Fraction of the running transition, 0 to 1, copied from the animator on each update.
     */
    public float animationProgress = 0f;
    public int animationDirection = 0; // 1: 从上方滑入，其他值: 从下方滑入
    public ValueAnimator animator;
    public long animationDuration = DEFAULT_ANIMATION_DURATION_MILLIS;
    /**
     * Image that slides in during a transition and becomes currentImage when the animator ends.
     */
    public Bitmap nextImage;
    public Paint dividerPaint = new Paint();
    public Bitmap handleBitmap;
    public ViewClickListener viewClickListener;
    /**
     * Fraction of the view width where the divider sits: 0 is the left edge and 1 the right.
     */
    public float dividerPosition = 0.5f;
    /**
     * Current image from the last setImages call, brought back by setBlurBitmap(null).
     */
    public Bitmap defaultImage;
    public Bitmap blurBitmap;

    public final RectF imageBounds = new RectF();
    public final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF leftLabelRect = new RectF();
    public final RectF rightLabelRect = new RectF();
    public final Rect textBounds = new Rect();
    public String leftLabel = "";
    public String rightLabel = "";
    public float labelTextSize = DEFAULT_LABEL_TEXT_SIZE_DP;
    public float labelPadding = DEFAULT_PADDING_DP;
    public float labelTopMargin = DEFAULT_LABEL_TOP_MARGIN_DP;
    public float labelSideMargin = DEFAULT_LABEL_SIDE_MARGIN_DP;
    public float controlMargin = DEFAULT_CONTROL_MARGIN_DP;
    public View controlView;
    public final Path roundPath = new Path();
    public final RectF roundRect = new RectF();
    /**
     * Delay before a tap counts as a click. It is also the quiet period after the last drag move
     * that a click needs.
     */
    public final long clickIntervalMillis = 200L;
    /**
     * Wall-clock time of the last ACTION_MOVE. onControlClicked compares against it to tell taps
     * from drags.
     */
    public long lastMoveTimeMillis;
    public int backgroundColor = Color.TRANSPARENT;
    public ImageComparisonView.PositionChangeListener positionChangeListener;
    /**
     * Reused on each drag move to invalidate only the strip around the old and new divider
     * positions.
     */
    public final Rect dirtyRect = new Rect();
    /**
     * Handle bitmap width in pixels, cached in initAttributes for the drag clamp. A value of 0
     * makes the drag clamp to plain 0..1.
     */
    public int handleWidth = 0;
    /**
     * Divider position restored when blur is cleared. Drags and setImagesWithDividerPosition
     * update it.
     */
    public float defaultDividerPosition = 0.5f;
    /**
     * True while a blur bitmap is shown; drawLabels skips the labels in this state.
     */
    public boolean blurred = false;
    public boolean dividerVisible = true;

    public ImageComparisonView(Context context) {
        super(context);
        controlBounds = new RectF();
        // A hardware layer is set here, but initAttributes ends by switching to a software layer,
        // so software is the resting mode.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initAttributes(context, null);
    }

    public ImageComparisonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        controlBounds = new RectF();
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initAttributes(context, attrs);
    }

    public ImageComparisonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        controlBounds = new RectF();
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initAttributes(context, attrs);
    }

    // 设置对比的两张图片
    public void setImages(Bitmap before, Bitmap current) {
        // current is stored both as the shown image and as the default, so clearing blur later
        // returns to it. The divider keeps its position.
        beforeImage = before;
        defaultImage = current;
        currentImage = current;
        updateImageBounds();
        requestLayout();
        invalidate();
    }

    public void setImagesWithDividerPosition(Bitmap before, Bitmap current, float dividerPos) {
        // The clamped value is shown, while defaultDividerPosition keeps the value as given. So
        // 1.3 is shown at 1 but stored as 1.3 for a later setBlurBitmap(null).
        dividerPosition = Math.max(0, Math.min(1, dividerPos)); // 限制在0-1之间
        defaultDividerPosition = dividerPos;
        beforeImage = before;
        defaultImage = current;
        currentImage = current;
        updateImageBounds();
        requestLayout();
        invalidate();
    }

    public void setLabels(String before, String after) {
        leftLabel = before;
        rightLabel = after;
        // Label widths are recomputed at once so drawLabels and its clipping use the new text.
        measureLabels();
        // 标签变化需要重新布局
        requestLayout();
        invalidate();
    }

    public void startTransition(int direction, Bitmap next) {
        // A call during a running transition is dropped, not queued, and a null image never starts
        // one.
        if (animating || next == null) return;
        if (animator != null) animator.cancel();

        // 启用硬件加速提升动画性能
        setLayerType(LAYER_TYPE_HARDWARE, null);

        animating = true;
        animationDirection = direction;
        nextImage = next;
        animationProgress = 0f;

        // Progress runs from 0 to 1 over animationDuration. Each frame stores it and invalidates,
        // and drawImages uses drawWipeTransition while animating is true.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(animation -> onAnimationUpdate(animation));

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The incoming image becomes the resting right-side image. This listener also runs
                // when the animator is cancelled, because cancel ends the animator.
                currentImage = nextImage;
                animating = false;
                animationProgress = 0f;

                // 恢复默认渲染模式
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
        });

        animator.start();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == controlView) {
            // 添加控制视图，确保插入到0号位置
            super.addView(child, 0, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // 填充背景色作为分割线的容器
        canvas.drawColor(backgroundColor);
        // 绘制图片
        drawImages(canvas);
        // 绘制标签
        drawLabels(canvas);
        // 绘制控制视图
        drawControlView(canvas);
        // 绘制分割线
        drawDivider(canvas);
        // The custom layers are drawn before super.dispatchDraw, so visible children paint above
        // the divider. The control child is INVISIBLE and appears only through drawControlView.
        super.dispatchDraw(canvas);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 如果触摸在control区域内，将事件转发给control
        if (controlView != null && controlBounds.contains(event.getX(), event.getY())) {
            // 将事件坐标转换为control的坐标系
            event.offsetLocation(-controlBounds.left, -controlBounds.top);
            // The event is shifted into the control's own coordinates for this dispatch and
            // shifted back afterwards, because the caller may still use the same MotionEvent.
            // Events taken here never reach onTouchEvent, so touches on the control cannot move
            // the divider.
            boolean handled = controlView.dispatchTouchEvent(event);
            // 转换回原始坐标系
            event.offsetLocation(controlBounds.left, controlBounds.top);
            return handled;
        }
        return super.dispatchTouchEvent(event);
    }

    public float getDividerPosition() {
        return dividerPosition;
    }

    /**
     * Places the control controlMargin dp in from the right edge and vertically centred, the same
     * result as layoutControlView. Example: a 1080x1920 view at density 3 with a 120x120 control
     * gives x 924 and y 900.
     */
    public final void positionControlView() {
        if (controlView == null) return;

        // 默认位置右侧垂直居中
        float x = getWidth() - dpToPx(controlMargin) - controlView.getMeasuredWidth();
        float y = getHeight() / 2f - controlView.getMeasuredHeight() / 2f;

        controlBounds.set(
                x, y,
                x + controlView.getMeasuredWidth(),
                y + controlView.getMeasuredHeight()
        );
        controlView.layout((int) x, (int) y,
                (int) (x + controlView.getMeasuredWidth()),
                (int) (y + controlView.getMeasuredHeight()));
    }

    public final float getDividerX() {
        // Divider x in view pixels; for example, width 1080 at position 0.5 gives 540. Labels,
        // clipping, the handle and the control clip all derive from it.
        return getWidth() * dividerPosition;
    }

    public final void updateImageBounds() {
        // Both images must be set. Before layout the width is 0, which yields an empty rectangle
        // until onSizeChanged calls this again.
        if (beforeImage == null || currentImage == null) return;

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Aspect fit: the full width is tried first, and the height limits it if the fitted height
        // overflows. A 3000x4000 image gives 1080x1440 at top 240 in a 1080x1920 view, and
        // 750x1000 at left 165 in a 1080x1000 view.
        float imageRatio = (float) beforeImage.getWidth() / beforeImage.getHeight();
        int displayWidth = viewWidth;
        int displayHeight = (int) (viewWidth / imageRatio);

        if (displayHeight > viewHeight) {
            displayHeight = viewHeight;
            displayWidth = (int) (viewHeight * imageRatio);
        }

        int left = (viewWidth - displayWidth) / 2;
        int top = (viewHeight - displayHeight) / 2;

        imageBounds.set(left, top, left + displayWidth, top + displayHeight);
    }

    public final void measureLabels() {
        // Each width is the text width plus padding on both sides; a 100 px text with 8 dp padding
        // at density 3 gives 148 px.
        labelTextPaint.getTextBounds(leftLabel, 0, leftLabel.length(), textBounds);
        leftLabelWidth = textBounds.width() + dpToPx(labelPadding) * 2;

        labelTextPaint.getTextBounds(rightLabel, 0, rightLabel.length(), textBounds);
        rightLabelWidth = textBounds.width() + dpToPx(labelPadding) * 2;
    }

    /**
     * Called on every layout pass. It repeats positionControlView's placement so the control stays
     * right-aligned after size or child changes.
     */
    public final void layoutControlView() {
        if (controlView == null) return;

        // 获取控件尺寸
        final int width = getWidth();
        final int height = getHeight();

        // 计算控制视图位置：右侧垂直居中
        float controlMarginPx = dpToPx(controlMargin);
        float left = width - controlMarginPx - controlView.getMeasuredWidth();
        float top = (height - controlView.getMeasuredHeight()) / 2f;

        // 设置控制边界和位置
        controlBounds.set(
                left,
                top,
                left + controlView.getMeasuredWidth(),
                top + controlView.getMeasuredHeight()
        );

        // 布局控制视图
        controlView.layout(
                (int) controlBounds.left,
                (int) controlBounds.top,
                (int) controlBounds.right,
                (int) controlBounds.bottom
        );
    }

    /**
     * Cancels the transition before recycling, so no later frame uses a recycled image. It then
     * recycles the three held images and resets the animation state and the divider to the centre.
     */
    public void releaseBitmaps() {
        // 取消动画
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }

        // 释放位图资源
        if (beforeImage != null) {
            if (!beforeImage.isRecycled()) {
                beforeImage.recycle();
                beforeImage = null;
            }
        }

        if (currentImage != null) {
            if (!currentImage.isRecycled()) {
                currentImage.recycle();
                currentImage = null;
            }
        }

        if (nextImage != null) {
            if (!nextImage.isRecycled()) {
                nextImage.recycle();
                nextImage = null;
            }
        }

        // 重置动画状态
        animating = false;
        animationProgress = 0f;
        animationDirection = 0;

        // 清理边界
        imageBounds.setEmpty();

        // 重置位置到中间
        dividerPosition = 0.5f;

        // 请求重绘
        invalidate();
    }

    public final float dpToPx(float dp) {
        // Scales by display density; for example, 8 dp at density 2.75 gives 22 px.
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Draws only the region right of splitX. The current image stays still while the next image
     * slides vertically over it inside the same right-side clip.
     */
    public final void drawWipeTransition(Canvas canvas, int w, int h, float splitX) {
        // 绘制current图片的右边
        RectF rightRect = new RectF(splitX, 0, w, h);
        clipPath.reset();
        // Right corners use cornerRadii, so the wipe region keeps its rounded right edge while its
        // left side at the divider stays square.
        clipPath.addRoundRect(rightRect, cornerRadii, Path.Direction.CW);
        Paint xfermodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xfermodePaint.setStyle(Paint.Style.STROKE);
        xfermodePaint.setColor(Color.TRANSPARENT);
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawPath(clipPath, xfermodePaint);
        canvas.drawBitmap(currentImage, null, imageBounds, null);
        canvas.restore();

        // 绘制next图片的右边，随动画进度纵向滑入
        float offsetY = animationDirection == 1 ?
                -imageBounds.height() * (1f - animationProgress) :
                imageBounds.height() * (1f - animationProgress);
        // Direction 1 starts the next image one image height above, and any other value one height
        // below; the offset reaches 0 at progress 1. With height 1440 and progress 0.25 the offset
        // is -1080 or 1080. The clip is applied after the translate, so it moves with the image.
        canvas.save();
        canvas.translate(0, offsetY);
        canvas.clipPath(clipPath);
        canvas.drawPath(clipPath, xfermodePaint);
        canvas.drawBitmap(nextImage, null, imageBounds, null);
        canvas.restore();
    }

    @Override
    public void onDetachedFromWindow() {
        // Recycles the handle and cancels the transition when the view leaves the window. The
        // images and blur bitmap belong to the caller and are left as they are.
        super.onDetachedFromWindow();
        // 释放handle资源
        if (handleBitmap != null) {
            if (!handleBitmap.isRecycled()) {
                handleBitmap.recycle();
                handleBitmap = null;
            }
        }
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Lays the control out after FrameLayout's own pass so that both its bounds and
        // controlBounds sit at the right edge.
        layoutControlView();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取尺寸限制
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 如果控制视图存在，测量它
        if (controlView != null) {
            // The control is measured with AT_MOST limits of the full size offered, so it can size
            // itself to its content.
            int widthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
            int heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
            measureChild(controlView, widthSpec, heightSpec);
        }

        // 设置最终尺寸（使用系统提供的最大尺寸）
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Image bounds, label widths and control placement all depend on width and height, so each
        // is redone here.
        updateImageBounds();

        // 测量标签的宽度
        measureLabels();

        // 重新计算控制视图的最终位置
        positionControlView();

        // Builds the full-view clip path and the radii array that setImageCornerRadius later edits
        // in place.
        clipPath = new Path();
        float radius = cornerRadius;
        RectF r = new RectF(0f, 0f, w, h);
        cornerRadii = new float[]{
            0f, 0f,             // top-left square
            radius, radius,     // top-right round
            radius, radius,     // bottom-right round
            0f, 0f              // bottom-left square
        };
        clipPath.addRoundRect(r, cornerRadii, Path.Direction.CW);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // A hidden divider or a running transition makes the view ignore the whole gesture, and no
        // click is posted.
        if (!dividerVisible) return false;
        if (animating) return false;

        float v = getDividerX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A click is scheduled on every down. The gesture is kept only when the touch
                // lands within 50 px of the divider, so a touch farther away receives no moves and
                // its posted click goes through.
                postDelayed(this::onControlClicked, clickIntervalMillis);
                return Math.abs(event.getX() - v) < 50;
            case MotionEvent.ACTION_MOVE:
                float oldDividerPosition = dividerPosition;

                lastMoveTimeMillis = System.currentTimeMillis();
                // 限制在控件宽度内
                int w = getWidth();
                float x = event.getX();

                // 允许滑动到最左端和最右端
                // 但要保证分割线与handle有重叠，不能完全离开handle
                float position = x / (float) w;

                // 限制position范围，两端各留出handle宽度的1/3，再放宽0.0055
                // 这样可以保证分割线始终与handle有重叠
                if (handleWidth > 0 && w > 0) {
                    // Clamp example: width 1080 and handle 90 give an inset of 30, so the range is
                    // about 0.0223 to 0.9777. If the range inverts, the divider is pinned at the
                    // centre.
                    float handleInset = handleWidth / 3.0f;
                    float minPos = handleInset / w;
                    minPos -= 55/10000f; // 最左端
                    float maxPos = (w - handleInset) / w;
                    maxPos += 55/10000f; // 最右端
                    if (minPos < 0) minPos = 0f;
                    if (maxPos > 1) maxPos = 1f;
                    if (minPos > maxPos) {
                        minPos = maxPos = 0.5f;
                    }
                    position = Math.max(minPos, Math.min(maxPos, position));
                } else {
                    position = Math.max(0, Math.min(1, position));
                }

                dividerPosition = position;
                // Drags also set the position that clearing the blur restores.
                defaultDividerPosition = position;

                // The dirty strip spans both divider x values plus one handle width, or 50 px
                // without a handle. Moving from 0.5 to 0.6 at width 1080 with a 90 px handle
                // redraws x 450 to 738.
                int invalidateRectLeft = (int) (Math.min(oldDividerPosition, dividerPosition) * w) - (handleWidth > 0 ? handleWidth : 50);
                int invalidateRectRight = (int) (Math.max(oldDividerPosition, dividerPosition) * w) + (handleWidth > 0 ? handleWidth : 50);
                dirtyRect.set(Math.max(0, invalidateRectLeft), 0, Math.min(w, invalidateRectRight), getHeight());
                invalidate(dirtyRect);
                return true;
            case MotionEvent.ACTION_UP:
                // Full redraw on release, after which the listener gets the final position once
                // per gesture.
                invalidate();
                if (positionChangeListener != null) {
                    positionChangeListener.onPositionChanged(dividerPosition);
                }
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Paints the INVISIBLE control child by hand, showing only its part right of the divider. The
     * normal child pass skips it because of that visibility.
     */
    public final void drawControlView(Canvas canvas) {
        if (controlView == null) return;
        // 保存画布状态并平移到控制区域位置
        int save = canvas.save();
        canvas.translate(controlBounds.left, controlBounds.top);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        // The clip starts at the divider in control coordinates plus half a pixel: control left
        // 900 and divider 950 give a clip from 50.5. A divider left of the control gives dx 0, so
        // the whole control shows. restoreToCount(save) pops both the translate save and this
        // layer.
        canvas.saveLayer(0, 0, controlBounds.width(), controlBounds.height(), paint);

        float offset = 1;
        // 只绘制分割线右侧的部分
        float dx = Math.max(0, getDividerX() - controlBounds.left);
        canvas.clipRect(dx + offset / 2, offset / 2, controlBounds.width(), controlBounds.height());
        // 让控件自行绘制内容
        controlView.draw(canvas);

        // 恢复画布状态
        canvas.restoreToCount(save);
    }

    public final void drawDivider(Canvas canvas) {
        if (!dividerVisible) return;
        // Nothing is drawn until imageBounds has a size, that is, after images are set and the
        // view is laid out.
        if (imageBounds.isEmpty()) return;
        // 绘制分割线带阴影
        float splitX = getDividerX();
        float r = dpToPx(shadowRadius);
        // The shadow is reapplied on every draw so that changed shadowRadius or shadowColor fields
        // take effect.
        dividerPaint.setShadowLayer(r, 0, 0, shadowColor);
        canvas.drawLine(splitX, imageBounds.top, splitX, imageBounds.bottom, dividerPaint);

        // 绘制位置控制器
        if (handleBitmap != null) {
            int handleWidth = handleBitmap.getWidth();
            int handleHeight = handleBitmap.getHeight();

            // handle相对于定位点居中
            float handleX = splitX - (handleWidth / 2f);
            // The handle is placed 50 dp plus half its height above a y equal to the image height,
            // but never above 73 dp. At density 3, an image 1440 px high and a 120 px handle give
            // y 1230.
            float handleY = imageBounds.height() - dpToPx(50) - handleHeight / 2;
            canvas.drawBitmap(handleBitmap, handleX, Math.max(handleY, dpToPx(73)), null);
        }
    }

    /**
     * Runs clickIntervalMillis after each accepted down via postDelayed. Because the wait equals
     * the interval, any move after the down blocks the click.
     */
    public final void onControlClicked() {
        long timeMillis = System.currentTimeMillis();
        // 上次触摸距离现在未超过一定时间，认为是滑动中触摸的，不当做点击控件处理
        if (timeMillis - lastMoveTimeMillis < clickIntervalMillis) return;
        ImageComparisonView.ViewClickListener viewClickListener1 = viewClickListener;
        if (viewClickListener1 != null) {
            viewClickListener1.onClick(this);
        }
    }

    /**
     * The left part draws beforeImage clipped to x below splitX, through an offscreen layer with
     * rounded corners when cornerRadius is positive. The right part is handed to
     * drawWipeTransition or drawStaticImage.
     */
    public final void drawImages(Canvas canvas) {
        if (beforeImage == null || currentImage == null) return;

        int w = getWidth();
        int h = getHeight();
        float splitX = getDividerX();

        // 绘制左边（before图片）
        // 圆角时使用离屏图层绘制圆角图片
        Paint xfermodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_OVER is the default blend mode, so the layer composites back normally. The same
        // paint is reused for the right half.
        xfermodePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        canvas.save();


        if (cornerRadius > 0f) {
            int saveCount = canvas.saveLayer(imageBounds, xfermodePaint, Canvas.ALL_SAVE_FLAG);
            //绘制圆角矩形
            roundPath.reset();
            roundRect.set(imageBounds);
            roundPath.addRoundRect(roundRect, cornerRadius, cornerRadius, Path.Direction.CW);
            // The rounded clip and the left clip intersect, so only the left part of the rounded
            // image shows.
            canvas.clipPath(roundPath);
            //裁剪左侧
            canvas.clipRect(0, 0, splitX, h);

            // 绘制图片
            canvas.drawBitmap(beforeImage, null, imageBounds, null);

            // 恢复图层
            canvas.restoreToCount(saveCount);
        } else {
            canvas.clipRect(0, 0, splitX, h);
            canvas.drawBitmap(beforeImage, null, imageBounds, null);
        }
        canvas.restore();

        // 绘制current图片的右边部分
        if (animating) {
            // 绘制切换动画效果
            drawWipeTransition(canvas, w, h, splitX);
        } else {
            // 绘制current图片的右边
            drawStaticImage(canvas, w, h, splitX, xfermodePaint);
        }
    }

    /**
     * Centres the text in rect: horizontally through the paint's CENTER alignment, vertically from
     * the measured bounds. With bounds top -30 and bottom 8 (height 38), the baseline lands 11 px
     * below centre, so the glyphs span centre -19 to +19. The padding argument is used as the
     * background corner radius.
     */
    public final void drawLabel(Canvas canvas, String label, RectF rect, float padding) {
        // 绘制标签背景
        canvas.drawRoundRect(rect, padding, padding, labelBackgroundPaint);

        // 绘制标签文字
        labelTextPaint.getTextBounds(label, 0, label.length(), textBounds);
        float centerY = rect.top + rect.height() / 2;
        float baselineY = centerY + textBounds.height() / 2f - textBounds.bottom;
        canvas.drawText(label, rect.centerX(), baselineY, labelTextPaint);

    }

    public void setBlurBitmap(Bitmap blurBitmap) {
        this.blurBitmap = blurBitmap;
        // A non-null blur replaces the right image and moves the divider to 0, so the blur fills
        // the whole image area. Null brings back defaultImage and the last saved divider position.
        blurred = this.blurBitmap != null;
        if (blurred) {
            currentImage = blurBitmap;
            dividerPosition = 0f;
        } else {
            currentImage = defaultImage;
            dividerPosition = defaultDividerPosition;
        }
        invalidate();
    }

    public void setControlView(View controlView) {
        if (this.controlView != null) {
            // The old control is removed before the new one is stored, so this path leaves at most
            // one control child.
            removeView(this.controlView);
        }

        this.controlView = controlView;

        if (this.controlView != null) {
            // 确保控制视图可点击
            this.controlView.setClickable(true);
            // INVISIBLE keeps the control out of the normal child draw while it is still measured
            // and laid out; drawControlView paints it instead.
            this.controlView.setVisibility(INVISIBLE);
            this.addView(this.controlView);
            // Posted so that placement runs after the pending layout has measured the new child.
            post(this::refreshLayout);
        }
    }

    public void setDividerPosition(float position) {
        // Unlike a drag, this neither updates defaultDividerPosition nor notifies the listener.
        dividerPosition = Math.max(0, Math.min(1, position));
        invalidate();
    }

    public void setDividerVisible(boolean yes) {
        if (dividerVisible != yes) {
            dividerVisible = yes;
            invalidate();
        }
    }

    public void setImageCornerRadius(float backgroundRadius) {
        cornerRadius = backgroundRadius;
        // Only the right-corner entries, indices 2 to 5, change. Before the first size change the
        // array does not exist, and onSizeChanged reads cornerRadius instead.
        if (cornerRadii != null) {
            cornerRadii[2] = cornerRadii[3] = cornerRadii[4] = cornerRadii[5] = backgroundRadius;
        }
        invalidate();
    }

    public void setOnPositionChangeListener(ImageComparisonView.PositionChangeListener listener) {
        positionChangeListener = listener;
    }

    public void setOnViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public final void drawLabels(Canvas canvas) {
        if (blurred) return;

        float splitX = getDividerX();
        float labelTextSizePx = dpToPx(labelTextSize);
        float labelPaddingPx = dpToPx(labelPadding);
        float labelTopMarginPx = dpToPx(labelTopMargin);
        float labelSideMarginPx = dpToPx(labelSideMargin);

        labelTextPaint.getTextBounds(leftLabel, 0, leftLabel.length(), textBounds);
        // The label height comes from the left label's text and is used for both labels.
        float h = labelPaddingPx * 2f + textBounds.height();
        // 左侧标签 - 根据分割线位置显示
        float leftLabelRight = imageBounds.left + labelSideMarginPx + leftLabelWidth;

        // 分割线在左标签右侧时，完整绘制左标签
        if (splitX >= leftLabelRight) {
            leftLabelRect.set(
                    imageBounds.left + labelSideMarginPx,
                    imageBounds.top + labelTopMarginPx,
                    imageBounds.left + labelSideMarginPx + leftLabelWidth,
                    imageBounds.top + labelTopMarginPx + h
            );
            // The text size in pixels is passed as the background corner radius.
            drawLabel(canvas, leftLabel, leftLabelRect, labelTextSizePx);
        }
        // 当分割线大于左标签左边界时，才会显示左标签
        else if (splitX > imageBounds.left + labelSideMarginPx) {
            canvas.save();
            // Example: with imageBounds.left 0, side margin 36 and label width 148, the label
            // spans 36 to 184, so a divider at 100 shows its left 64 px.
            canvas.clipRect(imageBounds.left + labelSideMarginPx, 0, splitX, getHeight());
            leftLabelRect.set(
                imageBounds.left + labelSideMarginPx,
                imageBounds.top + labelTopMarginPx,
                imageBounds.left + labelSideMarginPx + leftLabelWidth,
                imageBounds.top + labelTopMarginPx + h
            );
            drawLabel(canvas, leftLabel, leftLabelRect, labelTextSizePx);
            canvas.restore();
        }

        // 右侧标签 - 根据分割线位置显示
        float rightLabelLeft = imageBounds.right - labelSideMarginPx - rightLabelWidth;

        // Mirror of the left label. With imageBounds.right 1080, margin 36 and width 148, it spans
        // 896 to 1044: shown whole for a divider at or left of 896, and clipped from the divider
        // while the divider is below 1044.
        if (splitX <= rightLabelLeft) {
            // 分割线在右标签左侧，完整绘制右标签
            rightLabelRect.set(
                    rightLabelLeft,
                    imageBounds.top + labelTopMarginPx,
                    imageBounds.right - labelSideMarginPx,
                    imageBounds.top + labelTopMarginPx + h
            );
            drawLabel(canvas, rightLabel, rightLabelRect, labelTextSizePx);
        } else if (splitX < imageBounds.right - labelSideMarginPx) {
            // 分割线进入右标签区域，只绘制右标签部分
            canvas.save();
            canvas.clipRect(splitX, 0, imageBounds.right - labelSideMarginPx, getHeight());
            rightLabelRect.set(
                    rightLabelLeft,
                    imageBounds.top + labelTopMarginPx,
                    imageBounds.right - labelSideMarginPx,
                    imageBounds.top + labelTopMarginPx + h
            );
            drawLabel(canvas, rightLabel, rightLabelRect, labelTextSizePx);
            canvas.restore();
        }
    }

    /**
     * Right-side counterpart of the left draw in drawImages: the same rounded layer when
     * cornerRadius is positive, clipped to x from splitX to w.
     */
    public final void drawStaticImage(Canvas canvas, int w, int h, float splitX, Paint xfermodePaint) {
        canvas.save();

        if (cornerRadius > 0f) {
            int saveCount = canvas.saveLayer(imageBounds, xfermodePaint, Canvas.ALL_SAVE_FLAG);
            //绘制圆角矩形
            roundPath.reset();
            roundRect.set(imageBounds);
            roundPath.addRoundRect(roundRect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(roundPath);
            //裁剪右侧
            canvas.clipRect(splitX, 0, w, h);

            // 绘制图片
            canvas.drawBitmap(currentImage, null, imageBounds, null);

            // 恢复图层
            canvas.restoreToCount(saveCount);
        } else {
            canvas.clipRect(splitX, 0, w, h);
            canvas.drawBitmap(currentImage, null, imageBounds, null);
        }

        canvas.restore();
    }

    /**
     * A BitmapDrawable hands back its own bitmap, not a copy. Other drawables are rendered at
     * their intrinsic size into a new ARGB_8888 bitmap.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(
              drawable.getIntrinsicWidth(),
              drawable.getIntrinsicHeight(),
              Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Without attrs the defaults hold: a white 2 dp divider, 12 dp label text, a centred divider,
     * and shadow colour and radius left at 0.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        // 从XML加载资源
        int dividerColor = 0xFFFFFFFF;
        Drawable handleDrawable = null;

        float strokeWidth = 2;
        float textSize = 12;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageComparisonView);
            dividerPosition = a.getFloat(R.styleable.ImageComparisonView_dividerPosition, 0.5f);
            backgroundColor = a.getColor(R.styleable.ImageComparisonView_backgroundColor, Color.TRANSPARENT);
            strokeWidth = a.getFloat(R.styleable.ImageComparisonView_dividerStrokeWidth, 2f);
            dividerColor = a.getColor(R.styleable.ImageComparisonView_dividerColor, 0xffffffff);

            handleDrawable = a.getDrawable(R.styleable.ImageComparisonView_handleDrawable);
            shadowColor = a.getColor(R.styleable.ImageComparisonView_shadowColor, 0x3d000000);
            shadowRadius = a.getFloat(R.styleable.ImageComparisonView_shadowRadius, 2);

            // 未设置标签时保留默认的空字符串
            String left = a.getString(R.styleable.ImageComparisonView_leftLabel);
            leftLabel = left != null ? left : "";
            String right = a.getString(R.styleable.ImageComparisonView_rightLabel);
            rightLabel = right != null ? right : "";

            labelTextSize = a.getFloat(R.styleable.ImageComparisonView_labelCornerRadius, DEFAULT_LABEL_TEXT_SIZE_DP);
            labelPadding = a.getFloat(R.styleable.ImageComparisonView_labelPadding, DEFAULT_PADDING_DP);
            labelTopMargin = a.getFloat(R.styleable.ImageComparisonView_labelTopMargin, DEFAULT_LABEL_TOP_MARGIN_DP);
            labelSideMargin = a.getFloat(R.styleable.ImageComparisonView_labelSideMargin, DEFAULT_LABEL_SIDE_MARGIN_DP);
            textSize = a.getFloat(R.styleable.ImageComparisonView_labelTextSize, 12);
            controlMargin = a.getFloat(R.styleable.ImageComparisonView_controlMargin, DEFAULT_CONTROL_MARGIN_DP);
            cornerRadius = a.getFloat(R.styleable.ImageComparisonView_imageCornerRadius, 0f);
            animationDuration = a.getInt(R.styleable.ImageComparisonView_animationDuration, DEFAULT_ANIMATION_DURATION_MILLIS);
            a.recycle();
        }

        // 加载滑块图片
        if (handleDrawable != null) {
            // The BitmapDrawable case is copied, so recycling handleBitmap on detach leaves the
            // drawable's bitmap untouched. Other drawables already yield a new bitmap.
            handleBitmap = handleDrawable instanceof BitmapDrawable
                    ? toBitmap(handleDrawable).copy(Bitmap.Config.ARGB_8888, false)
                    : toBitmap(handleDrawable);
        } else {
            // Without the attribute, the bundled divider_handle resource is decoded.
            handleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.divider_handle);
        }
        handleWidth = handleBitmap.getWidth();

        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(dpToPx(strokeWidth));
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setShadowLayer(dpToPx(shadowRadius), 0, 0, shadowColor);

        // Switches away from the constructor's hardware layer to a software layer. startTransition
        // raises it to hardware for the run, and the end listener sets software again.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);

        // 初始化标签背景画笔
        labelBackgroundPaint.setColor(0x80000000); // 半透明黑色
        labelBackgroundPaint.setStyle(Paint.Style.FILL);

        // 初始化标签文字画笔
        labelTextPaint.setColor(0xFFFFFFFF); // 白色文字
        // Label text size is given in dp and converted once here.
        labelTextPaint.setTextSize(dpToPx(textSize));
        labelTextPaint.setTextAlign(Paint.Align.CENTER);

        setWillNotDraw(false);
    }

    /**
     * Reruns control placement, image fitting and label measuring, which a new control child
     * needs, then redraws.
     */
    public final void refreshLayout() {
        // 重新布局控制视图
        layoutControlView();
        updateImageBounds();

        measureLabels();
        // 触发重绘
        invalidate();
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        // Stores the 0..1 progress that drawWipeTransition reads, then redraws.
        animationProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * Receives a tap that did not turn into a drag.
     */
    public interface ViewClickListener {
        void onClick(View target);
    }

    /**
     * Receives the divider fraction, 0 to 1, once when a drag gesture ends.
     */
    public interface PositionChangeListener {
        void onPositionChanged(float pos);
    }
}
