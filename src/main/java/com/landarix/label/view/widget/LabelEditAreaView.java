/*
 * Holds one menu child and one LabelView child, and lets the user pan the label by dragging and
 * flinging and zoom it with two fingers while the menu follows the selected element.
 * onInterceptTouchEvent records the touch start and takes over once a drag passes the touch slop
 * or a second finger lands; onTouchEvent then drives dragScroll or the ScaleGestureDetector, and
 * on release starts a fling and animates the scale back into [minScale, maxScale]. Zoom is the
 * label's own scaleX/scaleY, and applyScale turns it into a scroll change using the snapshot taken
 * in onScaleBegin. onLayout computes the scroll bounds that the drag, fling, animated scroll and
 * zoom paths clamp against, and each zoom step requests a layout so those bounds follow the new
 * scale.
 */
package com.landarix.label.view.widget;

import app.label.AppResources;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

/**
 * 标签编辑区域
 * <p>
 * LabelEditAreaView由以下子View组成：菜单View、LabelView，通过xml属性来指定菜单View。其他View均不允许添加
 * <p>
 * 移动行为：
 * 　可以通过拖动和惯性滑动移动
 * 缩放行为（双指缩放）：
 * 　预览状态下不允许缩放
 * 　编辑状态下可缩放
 * 　初始缩放按字符宽度决定，字符较小则放大
 * 　在缩放结束后，缩放按照[最小缩放, 最大缩放]取一个合适值
 * 菜单行为：
 * 　编辑状态下，跟随当前选中元素的X位置移动
 * 　选中元素变化后，如果菜单已显示，则以动画移动到目标位置
 * 　在缩放过程中，菜单直接移动到对应位置（非动画）
 */
public class LabelEditAreaView extends ViewGroup {

    /**
     * Read from the layout attribute in init; addView adopts the first child with this id as the
     * menu.
     */
    public int menuViewId;

    /**
     * 子View
     */
    public View menuView;

    /**
     * The first LabelView added; its scaleX is the zoom state that measure, layout and the menu
     * code all read.
     */
    public LabelView labelView;

    public PointF downPoint; // 按下时的手指位置
    /**
     * With downPoint, lets dragScroll set the scroll as downScroll plus the total finger travel,
     * so each move event is computed from the start and not from the previous event.
     */
    public PointF downScroll; // 按下时的画布scroll
    /**
     * A pointer id, not an index; each event maps it back to an index with findPointerIndex.
     */
    public int activePointerId; // 活跃的手指点
    public boolean isDragging; // 是否正在拖动

    /**
     * Used both for flings and for the animated scrolls of startScrollClamped; computeScroll
     * applies its position each frame.
     */
    public Scroller scroller; // 滑动器
    public VelocityTracker velocityTracker; // 用于手指滑动的速度

    /**
     * Paints the top and bottom bands, each edgeSpacing high, in dispatchDraw.
     */
    public Paint dividerPaint;
    /**
     * Compared as a squared distance in exceedsTouchSlop.
     */
    public int touchSlop;

    public ScaleGestureDetector scaleDetector;
    public boolean isScaling; // 是否正在缩放中
    /**
     * Label scale captured in onScaleBegin; the detector's factor, which is relative to the
     * gesture start, multiplies it.
     */
    public float baseScale = 1; // 缩放基础倍率
    public float minScale = 1; // 最小缩放
    public float maxScale = 2; // 最大缩放
    public float focusX, focusY; // 双指缩放的焦点
    /**
     * Snapshot from onScaleBegin. applyScale uses these on every call, including calls made
     * outside a pinch, where they still hold the last pinch's values.
     */
    public int scaleStartScrollX, scaleStartScrollY;

    public boolean isMenuEnabled = true; // 是否允许菜单（整体开关，存在时才会生效）
    public ValueAnimator moveAnimator;
    public ValueAnimator scaleAnimator;

    /**
     * Cleared in preview mode; applyScale then does nothing and a second finger no longer starts
     * scaling.
     */
    public boolean isScaleEnabled = true;

    /**
     * Recomputed in every onLayout; each range always contains 0.
     */
    public int minScrollX, maxScrollX, minScrollY, maxScrollY;
    /**
     * 15% of the vertical viewport: extra scroll room above and below the content, and the height
     * of the divider bands.
     */
    public int edgeSpacing;
    public static final float MARGIN_RATIO = 0.15f; // 内容上下边距，占内容高度的百分比

    /*****************************************************************************************************************/
    /* Life Cycle                                                                                                    */
    /*****************************************************************************************************************/

    public LabelEditAreaView(Context context) {
        super(context);
        init(null);
    }

    public LabelEditAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LabelEditAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /*****************************************************************************************************************/
    /* Setup                                                                                                          */
    /*****************************************************************************************************************/

    public void init(AttributeSet attrs) {
        // A view built without attributes keeps menuViewId at its default of 0.
        if (attrs != null) {
            TypedArray ta;
            ta = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.LABEL_EDIT_AREA_VIEW);
            menuViewId = ta.getResourceId(AppResources.Styleable.LABEL_EDIT_AREA_VIEW_MENU_VIEW, -1);
            ta.recycle();
        }

        setOverScrollMode(View.OVER_SCROLL_NEVER);

        dividerPaint = new Paint();
        dividerPaint.setColor(getContext().getColor(AppResources.Colors.LABEL_EDIT_DIVIDER));

        // The interpolator shapes the startScroll animations used for programmatic scrolling.
        scroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Example: baseScale 1.5 and factor 2 give 3, capped at maxScale + 0.2 = 2.2 when
                // maxScale is 2. The overshoot is pulled back by animateScaleToBounds once the
                // second finger lifts.
                float newScale = baseScale * scaleFactor;

                // 限制在[minScale-0.1, maxScale+0.2]之间
                newScale = Math.max(newScale, minScale - 0.1f);
                newScale = Math.min(newScale, maxScale + 0.2f);

                applyScale(newScale);
                // Returning false keeps the detector's reference span at the gesture start, so
                // getScaleFactor stays cumulative and multiplying it by baseScale gives an
                // absolute scale.
                return false;
            }

            @Override
            public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
                // applyScale measures the zoom from this scroll, this scale and this focus.
                scaleStartScrollX = getScrollX();
                scaleStartScrollY = getScrollY();
                baseScale = labelView.getScaleX();
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
                return true;
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the first child with the menu id and the first LabelView are accepted; any other
        // child, including a second of either kind, throws.
        if (menuView == null && child.getId() == menuViewId) {
            menuView = child;
            super.addView(child, index, params);
        } else if (labelView == null && child instanceof LabelView) {
            labelView = ((LabelView) child);
            // The menu update is posted, not run inside the selection callback.
            labelView.addOnSelectedChangeListener(position -> postUpdateMenuVisibility(position));
            super.addView(child, index, params);
        } else {
            throw new IllegalStateException("LabelEditAreaView只能有两个子View：菜单View和LabelView");
        }
    }

    /*****************************************************************************************************************/
    /* Measure                                                                                                       */
    /*****************************************************************************************************************/

    @Override
    public ViewGroup.MarginLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth, contentHeight;

        // measure标签时，照顾缩放了
        int widthWithMppc = 0;
        int heightWithMppc = 0;
        // Both children must already be added, since measuring uses them without null checks.
        MarginLayoutParams labelMlp = (MarginLayoutParams) labelView.getLayoutParams();
        labelView.measure(makeChildMeasureSpec(labelMlp.width), makeChildMeasureSpec(labelMlp.height));
        // The label is measured unscaled, and its scaled size decides the content. Example:
        // measured width 400 at scale 1.5 gives 600 plus the horizontal margins.
        widthWithMppc = Math.max(widthWithMppc, Math.round(labelMlp.leftMargin + labelMlp.rightMargin + labelView.getMeasuredWidth() * labelView.getScaleX()));
        heightWithMppc = Math.max(heightWithMppc, Math.round(labelMlp.topMargin + labelMlp.bottomMargin + labelView.getMeasuredHeight() * labelView.getScaleY()));

        MarginLayoutParams menuMlp = (MarginLayoutParams) menuView.getLayoutParams();
        menuView.measure(makeChildMeasureSpec(menuMlp.width), makeChildMeasureSpec(menuMlp.height));
        widthWithMppc = Math.max(widthWithMppc, menuMlp.leftMargin + menuMlp.rightMargin + menuView.getMeasuredWidth());
        // Reserves room for the menu block twice, above and below the scaled label. Example: label
        // height 100 at scale 2 with a 40 px menu and 10 px of margins gives 200 + 50 * 2 = 300.
        heightWithMppc = Math.max(heightWithMppc, Math.round(labelView.getMeasuredHeight() * labelView.getScaleY() + (menuMlp.topMargin + menuMlp.bottomMargin + menuView.getMeasuredHeight()) * 2));

        contentWidth = widthWithMppc;
        contentHeight = heightWithMppc;

        int desiredWidth = getPaddingLeft() + getPaddingRight() + contentWidth;
        int desiredHeight = getPaddingTop() + getPaddingBottom() + contentHeight;

        desiredWidth = Math.max(desiredWidth, getSuggestedMinimumWidth());
        desiredHeight = Math.max(desiredHeight, getSuggestedMinimumHeight());

        setMeasuredDimension(
            resolveSizeAndState(desiredWidth, widthMeasureSpec, 0),
            resolveSizeAndState(desiredHeight, heightMeasureSpec, 0));
    }

    /**
     * For match_parent or wrap_content (negative sizes) the child is measured UNSPECIFIED, so its
     * natural size is used whatever this view's size is.
     */
    public int makeChildMeasureSpec(int lpSize) {
        if (lpSize >= 0) {
            return View.MeasureSpec.makeMeasureSpec(lpSize, View.MeasureSpec.EXACTLY);
        } else {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getHeight();

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int contentViewport = height - paddingTop - paddingBottom;

        int offsetX, offsetY; // 标签外框左上角偏移

        // 布局标签（照顾缩放）
        MarginLayoutParams labelMlp = (MarginLayoutParams) labelView.getLayoutParams();
        offsetX = paddingLeft + labelMlp.leftMargin;
        // Centers the unscaled label vertically in the viewport, shifted by topMargin minus
        // bottomMargin.
        offsetY = paddingTop + (contentViewport - labelView.getMeasuredHeight()) / 2 + labelMlp.topMargin - labelMlp.bottomMargin;
        labelView.layout(offsetX, offsetY, offsetX + labelView.getMeasuredWidth(), offsetY + labelView.getMeasuredHeight());
        // A pivot at the left edge and vertical middle makes scaling grow rightward and evenly up
        // and down, so the left edge stays at offsetX.
        labelView.setPivotX(0);
        labelView.setPivotY(labelView.getHeight() / 2f);
        int labelX = offsetX;
        int labelY = offsetY;
        // Width gained or lost by scaling about the left pivot, negative when enlarged. Example:
        // width 200 at scale 1.5 gives paddingX -100, so itemX, the scaled right edge, is labelX +
        // 300.
        float paddingX = labelView.getMeasuredWidth() * (1f - labelView.getScaleX());
        // Halved because the vertical pivot is the center. Example: height 100 at scale 2 gives
        // -50, so the scaled top itemY1 is labelY - 50 and the bottom itemY2 is labelY + 150.
        float paddingY = labelView.getMeasuredHeight() * (1f - labelView.getScaleY()) / 2;
        int itemX = Math.round(labelX + labelView.getMeasuredWidth() - paddingX);
        int itemY1 = Math.round(labelY + paddingY);
        int itemY2 = Math.round(labelY + labelView.getMeasuredHeight() - paddingY);

        // 布局菜单（照顾缩放）
        MarginLayoutParams menuLp = (MarginLayoutParams) menuView.getLayoutParams();
        offsetX = paddingLeft + menuLp.leftMargin;
        // Puts the menu directly above the scaled label's top, separated by its own bottomMargin.
        offsetY = itemY1 - menuLp.bottomMargin - menuView.getMeasuredHeight();
        menuView.layout(offsetX, offsetY, offsetX + menuView.getMeasuredWidth(), offsetY + menuView.getMeasuredHeight());
        int menuY = offsetY;

        // 计算初始滚动值
        edgeSpacing = (int) (contentViewport * MARGIN_RATIO);
        minScrollX = Math.min(0, labelX);
        // Horizontal range runs to the scaled label's right edge plus its margin, measured against
        // the width inside the right padding.
        maxScrollX = Math.max(0, (itemX + labelMlp.rightMargin) - getWidth() + paddingRight); // 如果contained的内容没超过自己的大小，则默认不能滑动
        minScrollY = Math.min(0, Math.min(itemY1, menuY) - edgeSpacing);
        // The vertical range covers both the scaled label and the menu, plus edgeSpacing beyond
        // each end.
        maxScrollY = Math.max(0, Math.max((itemY2 + labelMlp.bottomMargin), (menuY + menuView.getMeasuredHeight() + labelMlp.bottomMargin)) - height + paddingBottom + edgeSpacing);

        // Posted so clamping uses the newly set bounds after the layout pass; clampScroll skips it
        // during a pinch.
        post(() -> clampScroll());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /*****************************************************************************************************************/
    /* Event Handler                                                                                                  */
    /*****************************************************************************************************************/

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Drawn in scrolled coordinates, after the children, so the bands stay fixed at the
        // viewport's top and bottom above the content.
        float l = getPaddingLeft() + getScrollX();
        float t = getPaddingTop() + getScrollY();
        float r = w + getScrollX() - getPaddingRight();
        float b = h + getScrollY() - getPaddingBottom();
        canvas.drawRect(l, t, r, t + edgeSpacing, dividerPaint);
        canvas.drawRect(l, b - edgeSpacing, r, b, dividerPaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                saveDownPoint(ev, ev.getActionIndex());
                // Updating the scroller first lets isFinished reflect the current time, so a
                // running fling or scroll is stopped and the new finger takes over.
                scroller.computeScrollOffset();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                recycleVelocityTracker();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger makes this view intercept and start scaling instead of dragging.
                if (isScaleEnabled && !isScaling) {
                    // 第二根手指按下
                    isScaling = true;
                    isDragging = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the slop is exceeded the first drag step is applied here, because this
                // event is not passed to onTouchEvent.
                if (!isDragging && exceedsTouchSlop(ev)) {
                    isDragging = true;
                    dragScroll(ev);
                } else {
                    velocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
            default:
                break;
        }

        // Intercepting from now on sends a cancel to the child and routes later events to
        // onTouchEvent.
        if (isDragging || isScaling) {
            result = true;
        }

        return result || super.onInterceptTouchEvent(ev);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // The base handling runs only while neither dragging nor scaling.
        if (!isDragging && !isScaling) {
            super.onTouchEvent(ev);
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (isScaleEnabled && !isScaling) {
                    // 第二根手指按下
                    isScaling = true;
                    isDragging = false;
                }
                if (isScaling) {
                    // The detector needs the pointer-down event to begin the gesture.
                    scaleDetector.onTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isScaling) {
                    scaleDetector.onTouchEvent(ev);
                } else if (isDragging) {
                    dragScroll(ev);
                } else if (exceedsTouchSlop(ev)) {
                    isDragging = true;
                    dragScroll(ev);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Adds the last event before the fling velocity is computed, then resets both
                // gesture flags and releases the tracker.
                velocityTracker.addMovement(ev);
                startFling();
                isDragging = false;
                isScaling = false;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (isScaling) {
                    scaleDetector.onTouchEvent(ev);

                    // The count still includes the lifting finger, so 2 means one finger remains;
                    // the gesture turns back into a drag with that finger while the scale animates
                    // into bounds.
                    if (ev.getPointerCount() == 2) {
                        // 第二根手指抬起
                        isScaling = false;
                        isDragging = true; // 要拖动的是第一根手指，所以设置为true
                        animateScaleToBounds();
                    }
                }

                int which = ev.getActionIndex();
                // Re-anchors the drag on the remaining finger (index 1 when index 0 lifts, else
                // 0), taking fresh down point and scroll so the content does not jump.
                if (isDragging && (ev.getPointerId(which) == activePointerId || ev.getPointerCount() == 2)) {
                    saveDownPoint(ev, which == 0 ? 1 : 0);
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each scroller step is clamped to the current bounds, which may have changed since
            // the scroll started.
            scrollTo(Math.min(Math.max(scroller.getCurrX(), minScrollX), maxScrollX), Math.min(Math.max(scroller.getCurrY(), minScrollY), maxScrollY));
            postInvalidateOnAnimation();
        }
    }

    /*****************************************************************************************************************/
    /* Action                                                                                                         */
    /*****************************************************************************************************************/

    /**
     * 根据字符宽度设置初始缩放
     */
    public void setInitialScale(float letterWidth) {
        float scale = 1;
        // Under 15 gives 2, 15 up to 25 gives 1.5, otherwise 1; through applyScale, so nothing
        // happens in preview mode.
        if (letterWidth < 15) {
            scale = 2f;
        } else if (letterWidth < 25) {
            scale = 1.5f;
        }
        applyScale(scale);
    }

    /**
     * 更新最大最小缩放
     */
    public void updateScaleLimits(float visualLetterWidth) {
        MarginLayoutParams mlp = (MarginLayoutParams) labelView.getLayoutParams();
        // minScale is the scale at which the label fits the width left after padding and margins,
        // never above 1. Example: 300 px available and a 600 px label give 0.5. The view and the
        // label must already be laid out.
        minScale = Math.min(1, (getWidth() - getPaddingLeft() - getPaddingRight() - mlp.leftMargin - mlp.rightMargin) / (float) labelView.getWidth());
        maxScale = visualLetterWidth < 25 ? 3 : 2;

        // During a pinch the overshoot is left alone; otherwise the current scale is pulled into
        // the new limits.
        if (!isScaling) {
            float factor = Math.min(Math.max(minScale, labelView.getScaleX()), maxScale);
            applyScale(factor);
        }
    }

    /**
     * 切换为不可编辑模式
     */
    public void setIsPreviewMode(boolean readonly) {
        if (readonly) {
            // Resetting to 1 has to happen before scaling is disabled, because applyScale does
            // nothing once isScaleEnabled is false.
            applyScale(1f);
        }
        isScaleEnabled = !readonly;
    }

    public void setMenuEnable(boolean isEnable) {
        this.isMenuEnabled = isEnable;
    }

    /**
     * 更新菜单位置，使其跟随选中元素
     */
    public void updateMenuPosition(boolean isSmooth, boolean isFullDisplay) {
        if (!isMenuEnabled) {
            return;
        }

        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        int elementX = labelView.getSelectedElementLeft();
        // -1 means nothing is selected.
        if (elementX == -1) {
            menuView.setVisibility(GONE);
            return;
        }

        float scale = labelView.getScaleX();
        // The element's left edge in this view's scroll coordinates: the unscaled offset times the
        // scale (left pivot), plus the label's left margin.
        int labelX = Math.round(elementX * scale);

        MarginLayoutParams labelLp = (MarginLayoutParams) labelView.getLayoutParams();
        labelX += labelLp.leftMargin;
        MarginLayoutParams menuLp = (MarginLayoutParams) menuView.getLayoutParams();

        // 菜单不超出可滚动范围内标签的右边
        int rightX = Math.round(viewWidth + maxScrollX - (labelView.getPaddingRight() * scale) - labelLp.rightMargin - menuView.getMeasuredWidth());
        int offsetX = Math.min(labelX, rightX);
        // When the menu is already at the target, this returns before the animation and also
        // before the full-display scroll.
        if (menuLp.leftMargin == offsetX) {
            return;
        }

        if (isSmooth) {
            // Created once, so its duration is the label's move duration at that moment; each
            // frame writes the margin and sets the layout params again to trigger a layout.
            if (moveAnimator == null) {
                moveAnimator = new ValueAnimator();
                moveAnimator.setDuration(labelView.getItemMoveDuration());
                moveAnimator.addUpdateListener(animation -> {
                    menuLp.leftMargin = (int) animation.getAnimatedValue();
                    menuView.setLayoutParams(menuLp);
                });
            }
            // Starts from the current margin, so a new target picked mid-animation continues from
            // where the menu is.
            moveAnimator.setIntValues(menuLp.leftMargin, offsetX);
            moveAnimator.start();
        } else {
            menuLp.leftMargin = offsetX;
            menuView.setLayoutParams(menuLp);
        }

        // Scrolls horizontally so the menu, with rightMargin on each side, is fully visible, and
        // moves vertically to the top bound; it uses the target position even while animating.
        if (isFullDisplay) {
            int scrollX = getScrollX();
            int menuLeft = offsetX;
            int menuRight = offsetX + menuView.getMeasuredWidth();

            // 如果菜单的左边被遮住
            if (menuLeft - labelLp.rightMargin < scrollX) {
                scrollToAbsolute(menuLeft - labelLp.rightMargin, minScrollY);
                return;
            }

            // 如果菜单的右边被遮住
            if (menuRight + labelLp.rightMargin > getScrollX() + viewWidth) {
                scrollToAbsolute(menuRight + labelLp.rightMargin - viewWidth, minScrollY);
            }
        }
    }

    /**
     * 将对应编辑位置的字符滚动到可见区域的中间
     */
    public void scrollToEditPosition(int adapterPosition) {
        float scale;

        // -1 means no letter at that position.
        float itemX = labelView.getLetterLeft(adapterPosition);
        if (itemX != -1) {
            MarginLayoutParams mlp = (MarginLayoutParams) labelView.getLayoutParams();
            int viewportWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            scale = labelView.getScaleX();
            // Puts the letter's left edge in the middle of the viewport. Example: itemX 100, scale
            // 2, margin 10, viewport 400 gives 210 - 200 = 10, then clamped.
            scrollToAbsolute((int) (itemX * scale + mlp.leftMargin - viewportWidth / 2), getScrollY());
        }
    }

    /*****************************************************************************************************************/
    /* Helper                                                                                                         */
    /*****************************************************************************************************************/

    public final boolean exceedsTouchSlop(MotionEvent ev) {
        boolean result = false;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Any exception, such as an invalid index after the tracked pointer is gone, counts as
            // not exceeded.
            try {
                int pos = ev.findPointerIndex(activePointerId);
                float dx = ev.getX(pos) - downPoint.x; // 判断可上下和可左右滑动
                float dy = ev.getY(pos) - downPoint.y;
                float moveDist = dx * dx + dy * dy;
                if (moveDist > touchSlop * touchSlop) {
                    result = true;
                }
            } catch (Exception ignore) {
            }
        }
        return result;
    }

    public final void applyScale(float newScale) {
        if (!isScaleEnabled) {
            return;
        }
        // An exact match returns early and skips the scroll and layout work.
        if (labelView.getScaleX() == newScale) return;

        labelView.setScaleX(newScale);
        labelView.setScaleY(newScale);

        // 以双指中点为中心点，计算现在在canvas中的位置、缩放前在canvas中的位置
        float oldX = (scaleStartScrollX + focusX - labelView.getLeft()) / baseScale;
        oldX = oldX < 0 ? 0 : (oldX > labelView.getWidth() ? labelView.getWidth() : oldX);
        float oldY = (scaleStartScrollY + focusY - labelView.getTop()) / baseScale;
        // When scaled about the left pivot, a label point at oldX moves by oldX * (newScale -
        // baseScale), so adding that to the starting scroll keeps it under the focus. Example:
        // start scroll 0, oldX 100, scale 1 to 1.5 gives scrollX 50, clamped.
        oldY = oldY < 0 ? 0 : (oldY > labelView.getHeight() ? labelView.getHeight() : oldY);

        // 修改自身的scroll，看起来如同双指中点保持不变
        scrollTo(
            Math.min(Math.max(Math.round(scaleStartScrollX + oldX * (newScale - baseScale)), minScrollX), maxScrollX),
            Math.min(Math.max(Math.round(scaleStartScrollY + oldY * (newScale - baseScale)), minScrollY), maxScrollY));
        postInvalidateOnAnimation();

        // With the menu visible, it is repositioned first. Layout is always requested so measure
        // and bounds follow the new scale.
        if (isMenuEnabled && menuView.getVisibility() == VISIBLE) {
            updateMenuPosition(false, false);
        }
        requestLayout();
    }

    public final void updateMenuForPosition(int position) {
        // -1 hides the menu.
        if (position == -1) {
            if (isMenuEnabled) {
                menuView.setVisibility(GONE);
            }
        } else {
            // While the label is moving, the view does not scroll to the element.
            if (!labelView.isMoving()) {
                float letterLeft = labelView.getSelectedElementLeft();
                int elementX = Math.round(letterLeft * labelView.getScaleX());
                // Scrolls so the element's scaled left edge, without the label margin, sits at the
                // viewport's left edge, and moves vertically to the top bound.
                scrollToAbsolute(elementX, minScrollY);
            }
            if (isMenuEnabled) {
                // Animates only when the menu is already visible, and scrolls it fully into view
                // only while the label is moving; it becomes visible after it has been placed.
                updateMenuPosition(menuView.getVisibility() == VISIBLE, labelView.isMoving());
                menuView.setVisibility(VISIBLE);
            }
        }
    }

    public final void updateMenuVisibility(int position) {
        updateMenuForPosition(position);
    }

    public final void postUpdateMenuVisibility(int position) {
        // Runs later on the label's message queue instead of inside the selection callback.
        labelView.post(() -> updateMenuForPosition(position));
    }

    public final void saveDownPoint(MotionEvent ev, int pos) {
        activePointerId = ev.getPointerId(pos);
        downPoint = new PointF(ev.getX(pos), ev.getY(pos));
        downScroll = new PointF(getScrollX(), getScrollY());
    }

    public final void startFling() {
        ViewConfiguration conf = ViewConfiguration.get(getContext());
        int minV = conf.getScaledMinimumFlingVelocity();
        int maxV = conf.getScaledMaximumFlingVelocity();
        // Velocities in pixels per second, capped at the platform maximum, then negated because
        // the scroll moves against the finger.
        velocityTracker.computeCurrentVelocity(1000, maxV);
        int xv = -(int) velocityTracker.getXVelocity(activePointerId);
        int yv = -(int) velocityTracker.getYVelocity(activePointerId);
        int curX = getScrollX();
        int curY = getScrollY();

        // 先判断速度和边界条件，再滑动
        boolean isXCanScroll = (curX > minScrollX && xv < 0) || (curX < maxScrollX && xv > 0);
        boolean isYCanScroll = (curY > minScrollY && yv < 0) || (curY < maxScrollY && yv > 0);
        boolean shouldFling = ((Math.abs(xv) > minV) && isXCanScroll) || ((Math.abs(yv) > minV) && isYCanScroll);
        if (!shouldFling) {
            return;
        }

        // The scroller's bounds keep the fling inside the scroll range.
        scroller.fling(curX, curY, xv, yv, minScrollX, maxScrollX, minScrollY, maxScrollY);
        postInvalidateOnAnimation();
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public final void dragScroll(MotionEvent ev) {
        int pos = ev.findPointerIndex(activePointerId); // 需要兼容双指缩放，派发事件点是第一个pointer，但是Pos是0或1，为了获取想要的Move坐标，必须用Index
        float x = ev.getX(pos);
        float y = ev.getY(pos);

        // Example: down at x 300 with scroll 0 and the finger now at 250 gives scrollX 50, clamped
        // to the bounds.
        scrollTo(Math.min(Math.max(Math.round(downScroll.x + downPoint.x - x), minScrollX), maxScrollX),
            Math.min(Math.max(Math.round(downScroll.y + downPoint.y - y), minScrollY), maxScrollY));
        velocityTracker.addMovement(ev);
    }

    public final void scrollToAbsolute(int x, int y) {
        startScrollClamped(x - getScrollX(), y - getScrollY());
    }

    public final void startScrollClamped(int dx, int dy) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }

        int curX = getScrollX();
        // The delta is clamped so the scroll ends inside the bounds; any running animation was
        // stopped above.
        dx = Math.min(Math.max(dx, minScrollX - curX), maxScrollX - curX);
        int curY = getScrollY();
        dy = Math.min(Math.max(dy, minScrollY - curY), maxScrollY - curY);

        scroller.startScroll(curX, curY, dx, dy);
        postInvalidateOnAnimation();
    }

    /**
     * 缩放后，以动画将缩放恢复到[最小缩放, 最大缩放]范围内
     */
    public final void animateScaleToBounds() {
        float old = labelView.getScaleX();
        // Runs for 200 ms, each frame through applyScale, so the scroll is recomputed from the
        // last pinch's focus snapshot.
        float now = Math.min(Math.max(minScale, old), maxScale);
        if (now == labelView.getScaleX()) {
            return;
        }

        if (scaleAnimator == null) {
            scaleAnimator = new ValueAnimator();
            scaleAnimator.setDuration(200);
            scaleAnimator.addUpdateListener(this::onScaleAnimated);
        }
        scaleAnimator.setFloatValues(labelView.getScaleX(), now);
        scaleAnimator.start();
    }

    public final void onScaleAnimated(ValueAnimator anim) {
        applyScale((float) anim.getAnimatedValue());
    }

    public final void clampScroll() {
        // Skipped during a pinch so the overshoot scroll is not undone.
        if (isScaling) {
            return;
        }
        scrollTo(Math.min(Math.max(getScrollX(), minScrollX), maxScrollX), Math.min(Math.max(getScrollY(), minScrollY), maxScrollY));
    }

}
