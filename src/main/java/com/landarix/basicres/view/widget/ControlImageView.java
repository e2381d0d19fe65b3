/*
 * Paints one bitmap, scaled to fit and centered, over a background color, optionally with rounded
 * corners, and hosts a single control view placed against the right edge and centered vertically.
 * setImage swaps the bitmap at once. setImageWithTransition stores a next bitmap and starts a
 * ValueAnimator whose progress slides it in over the current one, and the animation end promotes
 * it to the current image. imageRect, derived from the view size and the bitmap's aspect ratio,
 * and controlRect, derived from the control's measured size, are shared by the drawing code and
 * the touch routing. Touches inside controlRect go to the control, and a down event elsewhere
 * calls the click listener unless a transition is running.
 */
package com.landarix.basicres.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base2.MessageResources;

public class ControlImageView extends FrameLayout {

    /**
     * Transition length in milliseconds when no attribute sets one.
     */
    public static final int DEFAULT_DURATION = 200;
    public static final float DEFAULT_CORNER_RADIUS = 12; // dp
    public static final int MAX_RETRIES = 50; // 最多重试50次

    /**
     * Bitmap currently drawn in imageRect; this view recycles it when it detaches, so callers must
     * not keep using it after that.
     */
    public Bitmap image;
    /**
     * Bitmap being slid in; set only while a transition is pending or running.
     */
    public Bitmap nextImage;
    public int backgroundColor = Color.TRANSPARENT;

    public final RectF imageRect = new RectF();
    public final RectF controlRect = new RectF();

    public View controlView;

    /**
     * Used directly as the clip radius in pixels; a value of 0 or less skips clipping.
     */
    public float cornerRadius = 0;
    public boolean animating = false;
    /**
     * Animator value from 0 to 1, which drawTransition turns into the vertical offset of the
     * incoming bitmap.
     */
    public float animationProgress = 0f;
    /**
     * A value of 1 slides the incoming bitmap down from above; any other value slides it up from
     * below.
     */
    public int animationDirection = 0;
    public long animationDuration = DEFAULT_DURATION;
    public ValueAnimator animator;
    public float controlMarginDp = 12f; // dp for view is right margin, convert px when use
    public OnViewClickListener clickListener;

    /**
     * Reused across frames for the rounded clip of the current image.
     */
    public final Path clipPath = new Path();
    public final RectF clipRect = new RectF();

    // 重试相关
    public int retryCount = 0;

    public interface OnViewClickListener {
        void onClick(View view);
    }

    public ControlImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts with a hardware layer; startTransition sets it again, and the animation's end or
        // cancel switches the view to no layer.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        initAttributes(context, attrs);
    }

    public ControlImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        initAttributes(context, attrs);
    }

    public ControlImageView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        initAttributes(context, null);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, MessageResources.styleable.ControlImageView);
            backgroundColor = a.getColor(MessageResources.styleable.ControlImageView_civBackgroundColor, Color.TRANSPARENT);
            // Margin and radius are read as plain floats: the margin is later multiplied by screen
            // density, the radius is not.
            controlMarginDp = a.getFloat(MessageResources.styleable.ControlImageView_civViewMargin, 12f);
            cornerRadius = a.getFloat(MessageResources.styleable.ControlImageView_civRoundCornerRadius, 0);
            animationDuration = a.getInt(MessageResources.styleable.ControlImageView_civAnimationDuration, DEFAULT_DURATION);
            a.recycle();
        }
        // ViewGroups skip their own drawing by default; clearing the flag lets this view draw like
        // a regular view.
        setWillNotDraw(false);
    }

    /**
     * Replaces any earlier control. The new one is added INVISIBLE, which keeps it out of normal
     * child drawing and touch dispatch. drawControlView paints it directly with View.draw, which
     * does not check visibility, and dispatchTouchEvent forwards events to it by hand.
     */
    public void setControlView(View controlView) {
        if (this.controlView != null) {
            removeView(this.controlView);
        }

        this.controlView = controlView;
        if (controlView != null) {
            controlView.setClickable(true);
            controlView.setVisibility(View.INVISIBLE);
            ControlImageView.this.addView(controlView);
            // 延迟布局，确保测量完成
            post(() -> refreshLayout());
        }
    }

    /**
     * 刷新布局
     */
    public final void refreshLayout() {
        // Both the control placement and the image rect are recomputed from the current size
        // before the redraw.
        updateControlLayout();
        updateImageRect();
        invalidate();
    }

    /**
     * 设置图片（立即替换）
     */
    public void setImage(Bitmap bitmap) {
        if (bitmap == null) return;
        // Passing the same bitmap again does nothing, as long as it has not been recycled.
        if (this.image != null && !this.image.isRecycled() && this.image == bitmap) return;

        this.image = bitmap;
        // Before the first layout the size is 0, so the rect is computed later by a one-shot
        // global layout listener.
        if (getWidth() > 0 && getHeight() > 0) {
            updateImageRect();
            invalidate();
        } else {
            // 视图还没有完成布局，等布局完成后再更新
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this); // 只执行一次
                    if (image != null && getWidth() > 0 && getHeight() > 0) {
                        updateImageRect();
                        invalidate();
                    }
                }
            });
        }

        // 请求重新布局
        requestLayout();
    }

    /**
     * 带动画的图片切换
     * @param direction 0: 从下方切入, 1: 从上方切入
     */
    public void setImageWithTransition(int direction, Bitmap nextImage) {
        // A null bitmap is ignored. A call made during a running transition replaces the pending
        // bitmap and restarts the slide from progress 0 over the current image.
        if (nextImage == null) return;
        this.nextImage = nextImage;
        startTransition(direction);
    }

    /**
     * 设置点击监听
     */
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.clickListener = listener;
    }

    public final void updateControlLayout() {
        if (controlView == null) return;

        // Uses the measured size, so the control must already have been measured. Example: width
        // 400, height 200 and a margin of 12 dp at density 2 (24 px), with an 80 x 40 control,
        // give controlRect (296, 80, 376, 120).
        int w = getWidth();
        int h = getHeight();

        float margin = dpToPx(controlMarginDp);
        // View 靠右放置，垂直居中
        int controlWidth = controlView.getMeasuredWidth();
        int controlHeight = controlView.getMeasuredHeight();

        float left = w - margin - controlWidth;
        float top = (h - controlHeight) / 2f;

        controlRect.set(left, top, left + controlWidth, top + controlHeight);
        controlView.layout((int) controlRect.left, (int) controlRect.top, (int) controlRect.right, (int) controlRect.bottom);
    }

    /**
     * 尺寸变化时按当前测量值放置 View
     */
    public final void layoutControlView() {
        // Same right-edge, vertically centered placement as updateControlLayout; called from
        // onSizeChanged with the control's current measured size.
        if (controlView == null) return;

        float left = getWidth() - dpToPx(controlMarginDp) - controlView.getMeasuredWidth();
        float top = getHeight() / 2f - controlView.getMeasuredHeight() / 2f;

        controlRect.set(left, top, controlView.getMeasuredWidth() + left, controlView.getMeasuredHeight() + top);
        controlView.layout((int) left, (int) top, (int) (left + controlView.getMeasuredWidth()), (int) (top + controlView.getMeasuredHeight()));
    }

    /**
     * 动画期间不响应触摸，按下时回调点击监听
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // While a transition runs, returning false refuses the gesture, so the listener is not
        // called; touches on the control are still routed by dispatchTouchEvent.
        if (animating) return false;

        // The listener fires on the down event itself, not on release; returning true keeps the
        // rest of the gesture in this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (clickListener != null) {
                clickListener.onClick(this);
            }
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // controlRect is in this view's coordinates, while the control expects coordinates
        // relative to itself.
        if (controlView == null) return super.dispatchTouchEvent(ev);

        // 检查是否在 View 区域内
        if (controlRect.contains(ev.getX(), ev.getY())) {
            // 把坐标转换成 View 内部坐标
            ev.offsetLocation(-controlRect.left, -controlRect.top);
            boolean handled = controlView.dispatchTouchEvent(ev);
            // The event object is shared with the caller, so its coordinates are restored whether
            // or not the control handled it.
            ev.offsetLocation(controlRect.left, controlRect.top); // 恢复坐标
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both rects depend on width and height, so they are recomputed on every size change.
        updateImageRect();
        layoutControlView();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // FrameLayout first places children by its gravity rules; the control is then moved to its
        // right-edge slot.
        updateControlLayout();
    }

    /**
     * 动画进度监听
     */
    public final void onAnimationProgress(ValueAnimator animation) {
        // Each frame stores the new progress and redraws; drawImage reads it through
        // drawTransition.
        animationProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // 移除重试回调
        removeCallbacks(this::retryUpdateImageRect);

        // 停止并清理动画
        if (animator != null) {
            // Stops the transition and its frame callbacks before the bitmaps are recycled.
            animator.cancel();
            animator = null;
        }

        // 清理位图资源
        if (image != null && !image.isRecycled()) {
            // Recycling frees the pixel memory; after reattaching, the view shows no image until a
            // new one is set.
            image.recycle();
            image = null;
        }

        if (nextImage != null && !nextImage.isRecycled()) {
            nextImage.recycle();
            nextImage = null;
        }

        // 重置状态
        animating = false;
        animationProgress = 0f;
        animationDirection = 0;
        retryCount = 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout measures every child first, including the control.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // 测量子 View
        if (controlView != null) {
            // The control is measured again with the full spec size as an upper bound, without
            // subtracting this view's padding.
            measureChild(controlView,
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }

        // Takes the raw spec sizes whatever their mode, so WRAP_CONTENT under AT_MOST 500 still
        // yields 500.
        setMeasuredDimension(width, height);
    }

    /**
     * Example: 12 dp at density 2.75 gives 33 px.
     */
    public final float dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return dp * density;
    }

    /**
     * 更新图片显示区域
     */
    public final void updateImageRect() {
        // Without a bitmap, imageRect keeps its previous value.
        if (image == null) return;

        int containerWidth = getWidth();
        int containerHeight = getHeight();

        // Fits by width first and falls back to height when that would overflow. Example in a 400
        // x 300 view: an 800 x 400 bitmap (ratio 2) becomes 400 x 200 at top 50, while a 400 x 800
        // bitmap (ratio 0.5) would need height 800, so it becomes 150 x 300 at left 125.
        float imageAspectRatio = (float) image.getWidth() / image.getHeight();

        int drawWidth, drawHeight;
        int left, top;

        // 等比缩放，完整显示在容器内
        drawHeight = (int) (containerWidth / imageAspectRatio);
        if (drawHeight > containerHeight) {
            drawWidth = (int) (containerHeight * imageAspectRatio);
            drawHeight = containerHeight;
        } else {
            drawWidth = containerWidth;
        }

        // Integer halving centers the image; an odd leftover puts the extra pixel on the right or
        // bottom.
        left = (containerWidth - drawWidth) / 2;
        top = (containerHeight - drawHeight) / 2;

        imageRect.set(left, top, left + drawWidth, top + drawHeight);
    }

    /**
     * drawColor covers the whole canvas, so the areas outside imageRect show backgroundColor. The
     * control is painted by hand before the child pass, because that pass skips invisible
     * children.
     */
    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // 先绘制背景
        canvas.drawColor(backgroundColor);

        // 绘制图片
        drawImage(canvas);

        // 绘制浮动 View
        drawControlView(canvas);

        // 然后调用父类方法（绘制子 View）
        super.dispatchDraw(canvas);
    }

    /**
     * 绘制图片
     */
    public final void drawImage(Canvas canvas) {
        if (image == null) return;

        // 防止在布局完成前尝试绘制
        if (imageRect.width() <= 0 || imageRect.height() <= 0) {
            // 如果还没有布局信息，尝试更新
            if (getWidth() > 0 && getHeight() > 0) {
                // Handles a bitmap set before layout: the rect is filled in lazily once the view
                // has a size.
                updateImageRect();
            }
            if (imageRect.width() <= 0 || imageRect.height() <= 0) {
                return; // 还是没有，跳过绘制
            }
        }

        // A fresh paint is made every frame; it only serves as the layer paint for saveLayer, and
        // the bitmap itself is drawn with a null paint.
        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        canvas.save();

        if (cornerRadius > 0) {
            // 创建圆角剪裁路径
            int saveCount = canvas.saveLayer(imageRect, imagePaint, Canvas.ALL_SAVE_FLAG);

            // The offscreen layer is limited to imageRect and the rounded clip is applied inside
            // it; restoreToCount composites the clipped result back.
            clipPath.reset();
            clipRect.set(imageRect);
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);

            canvas.drawBitmap(image, null, imageRect, null);

            canvas.restoreToCount(saveCount);
        } else {
            // 直接绘制
            canvas.drawBitmap(image, null, imageRect, null);
        }

        // Pairs with the save made before the corner branch.
        canvas.restore();

        // 如果正在切换动画，绘制过渡内容
        if (animating && nextImage != null) {
            // The incoming bitmap is drawn after the current one, so it slides over it.
            drawTransition(canvas);
        }
    }

    /**
     * 开始动画
     * @param direction 动画方向: 0 或者 1
     */
    public final void startTransition(int direction) {
        if (animator != null) {
            // Listeners are removed before cancelling, so the old animator's cancel and end
            // handlers can't clear nextImage, promote it or drop the layer during the transition
            // starting now.
            animator.removeAllListeners();
            animator.cancel();
        }
        // Uses a hardware layer during the animation; both handlers switch to no layer afterwards.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        animating = true;
        animationProgress = 0f;
        animationDirection = direction;

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(animation -> onAnimationProgress(animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // The incoming bitmap becomes current; the previous one is dropped by this view,
                // not recycled.
                image = nextImage;
                nextImage = null;

                // 重新计算图片区域
                updateImageRect();
                invalidate();
                setLayerType(LAYER_TYPE_NONE, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
                // On cancel, the pending bitmap is dropped and the current image stays.
                nextImage = null;
                setLayerType(LAYER_TYPE_NONE, null);
            }
        });

        animator.start();
    }

    /**
     * 绘制切换过渡
     */
    public final void drawTransition(Canvas canvas) {
        float progress = animationProgress;

        // 根据方向计算偏移
        float offsetY;
        // The offset shrinks from a full image height to 0. Example: height 300 at progress 0.25
        // gives 225, which is below the image for direction 0 and -225 (above) for direction 1.
        if (animationDirection == 1) {
            offsetY = -imageRect.height() * (1f - progress);
        } else {
            offsetY = imageRect.height() * (1f - progress);
        }

        canvas.save();
        canvas.translate(0, offsetY);

        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (cornerRadius > 0) {
            // The layer bounds use the untranslated imageRect but are applied after the translate,
            // so the layer and the clip move with the incoming bitmap.
            int saveCount = canvas.saveLayer(imageRect, imagePaint, Canvas.ALL_SAVE_FLAG);

            Path path = new Path();
            RectF rect = new RectF(imageRect);
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);

            canvas.clipPath(path);
            canvas.drawBitmap(nextImage, null, imageRect, null);

            canvas.restoreToCount(saveCount);
        } else {
            canvas.drawBitmap(nextImage, null, imageRect, null);
        }

        canvas.restore();
    }

    /**
     * 绘制浮动 View
     */
    public final void drawControlView(Canvas canvas) {
        if (controlView == null) return;

        int saveCount = canvas.save();
        // Moves the origin to the control's slot, so View.draw, which paints in the control's own
        // coordinates, lands on controlRect.
        canvas.translate(controlRect.left, controlRect.top);

        // 渲染
        Paint viewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        viewPaint.setAntiAlias(true);
        // This extra layer is not restored separately: restoreToCount(saveCount) pops it together
        // with the translate.
        canvas.saveLayer(0, 0, controlRect.width(), controlRect.height(), viewPaint);

        controlView.draw(canvas);

        canvas.restoreToCount(saveCount);
    }

    /**
     * 延迟重试更新图片矩形
     */
    public final void retryUpdateImageRect() {
        // Polls every 50 ms until the view has a size, at most MAX_RETRIES times (about 2.5 s for
        // 50), then updates the rect once. Clearing the image stops the polling.
        if (image == null) {
            retryCount = 0;
            return;
        }

        if (getWidth() > 0 && getHeight() > 0) {
            // 视图已准备好，更新并绘制
            updateImageRect();
            invalidate();
            retryCount = 0; // 重置计数
        } else if (++retryCount <= MAX_RETRIES) {
            // 继续重试
            postDelayed(this::retryUpdateImageRect, 50);
        } else {
            // 达到最大重试次数，放弃
            retryCount = 0;
        }
    }
}
