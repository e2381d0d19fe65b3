/*
 * Frames the label canvas in an area the user can pan and pinch-zoom. The child named by the
 * styleable attribute is scaled in place with setScaleX/Y. Its parent container gets padding equal
 * to half the size gained on each side, so layout leaves room for it, and onLayout derives the
 * scroll bounds from the children's extents. Touches are intercepted once a drag passes touch slop
 * or a second finger lands. One-finger moves scroll relative to an anchor point, two-finger moves
 * feed the ScaleGestureDetector, and release starts a fling or, for a small movement,
 * performClick. During a pinch the scale may overshoot its limits, and it animates back
 * afterwards.
 */
package com.landarix.phomemo.ui.label.labeledit.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landarix.phomemo.R;

/**
 * 编辑页面画布的容器
 */
public class EditAreaScrollView extends FrameLayout {
    /**
     * Scroll bounds are recomputed in every onLayout, and every scroll path clamps to them.
     */
    private int mMinScrollX;
    private int mMaxScrollX;
    private int mMinScrollY;
    private int mMaxScrollY;
    /** 缩放比限制 */
    private float mMinScale = 0.3f;
    /**
     * Both limits can be replaced through changeScaleLimit.
     */
    private float mMaxScale = 1.7f;
    /** 滚动控制 */
    private Scroller mScroller;
    /** 缩放控制 */
    private ScaleGestureDetector mScaleGestureDetector;
    /** 拖拽速度 */
    private VelocityTracker mVelocityTracker;

    /**
     * Finger position and scroll offset at the current anchor, so the drag target is mDownScroll
     * plus the finger's offset from mDownPoint.
     */
    private PointF mDownPoint;
    private PointF mDownScroll;
    /**
     * A pointer ID, not an index, so it stays valid as other fingers come and go. It picks the
     * finger used for panning and fling velocity.
     */
    private int mLastPointerId;
    // 执行缩放时的参数
    /** 开始的滚动距离 */
    private int mBeginScrollX;
    /**
     * These snapshots are taken in onScaleBegin and reused by every doScale call until the next
     * gesture begins.
     */
    private int mBeginScrollY;
    /** 开始的缩放 */
    private float mBeginScale = 1.0f;
    /** 开始的缩放中心 */
    private float mBeginFocusX;
    private float mBeginFocusY;
    // 移动判定
    private static final float CLICK_THRESHOLD = 20f;
    /**
     * mCanBeClick is cleared by movement past CLICK_THRESHOLD or by a second finger.
     * mIsBeingDragged is set past touch slop. mIsScaling is set while a second finger is down.
     */
    private boolean mCanBeClick;
    private boolean mIsBeingDragged;
    private boolean mIsScaling;
    /** 需要缩放的 view */
    private View mScaleView;
    /**
     * Resource ID read from the attribute; -1 means no view to scale.
     */
    private int mScaleViewId;
    /** mScaleView 的父容器 */
    private ViewGroup mContainer;
    private OnScaleListener mOnScaleListener;

    public EditAreaScrollView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public EditAreaScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EditAreaScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Only an inflated view, which has attrs, reads the scale-view ID.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.EditAreaScrollView);
            // Reads the styleable's first attribute by index.
            mScaleViewId = typedArray.getResourceId(0, -1);
            typedArray.recycle();
        }

        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
        // One Scroller drives both flings and smoothScrollBy, and computeScroll advances it frame
        // by frame.
        mScroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mScaleViewId != -1) {
            mScaleView = findViewById(mScaleViewId);
            mScaleView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                if (r - l != or - ol || b - t != ob - ot) {
                    refreshPadding();
                    // The layout request is posted so it runs after the current layout pass
                    // instead of inside it.
                    post(() -> {
                        mContainer.requestLayout();
                    });
                }
            });
            mContainer = (ViewGroup) mScaleView.getParent();
            // With clipToPadding off, the container can draw the scaled view where it grows into
            // the padding.
            mContainer.setClipToPadding(false);
        }

        // The detector exists only when both views were found, and the touch code null-checks it.
        if (mContainer != null && mScaleView != null) {
            initScaleDetector();
        }
    }

    private void initScaleDetector() {
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Because onScale returns false, the detector keeps measuring from the gesture
                // start, so getScaleFactor is cumulative and scaling mBeginScale by it gives an
                // absolute scale. For example, begin 1.0 with the span grown 1.5 times gives 1.5.
                // With the default limits, the gesture may range from 0.15 to 1.9.
                float newScale = mBeginScale * (scaleFactor - 1 + 1);
                // 缩放时放宽界限 结束后再回弹
                newScale = Math.max(newScale, mMinScale - 0.15f);
                newScale = Math.min(newScale, mMaxScale + 0.2f);
                doScale(newScale);
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Snapshots scroll, scale and focus so each doScale in the gesture works from the
                // same origin.
                mBeginScrollX = getScrollX();
                mBeginScrollY = getScrollY();
                mBeginScale = mScaleView.getScaleX();
                mBeginFocusX = detector.getFocusX();
                mBeginFocusY = detector.getFocusY();
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal pass, adds top and bottom padding of 15% of its own height, then
        // remeasures each visible child inside it. For example, a height of 1000 gives 150 padding
        // top and bottom, leaving 700.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int horizontalPadding = Math.round(getMeasuredHeight() * 0.15f);
        setPadding(0, horizontalPadding, 0, horizontalPadding);

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            if (view.getVisibility() == GONE) continue;

            int childWidth;
            if (layoutParams.width == FrameLayout.LayoutParams.MATCH_PARENT) {
                // MATCH_PARENT children get exactly the remaining space. Other sizes go through
                // getChildMeasureSpec with an unconstrained parent spec, so they may grow larger
                // than this view and become scrollable.
                childWidth = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - layoutParams.leftMargin - layoutParams.rightMargin);
                childWidth = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            } else {
                childWidth = getChildMeasureSpec(0, getPaddingLeft() + getPaddingRight() + layoutParams.leftMargin + layoutParams.rightMargin, layoutParams.width);
            }

            int childHeight;
            if (layoutParams.height == FrameLayout.LayoutParams.MATCH_PARENT) {
                childHeight = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - layoutParams.topMargin - layoutParams.bottomMargin);
                childHeight = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            } else {
                childHeight = getChildMeasureSpec(0, getPaddingTop() + getPaddingBottom() + layoutParams.topMargin + layoutParams.bottomMargin, layoutParams.height);
            }

            view.measure(childWidth, childHeight);
            // 子视图高度不足时 撑满可用高度
            if (view.getMeasuredHeight() < getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - layoutParams.topMargin - layoutParams.bottomMargin) {
                // A child shorter than the available height is measured again at exactly that
                // height, so it fills the space.
                childHeight = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - layoutParams.topMargin - layoutParams.bottomMargin);
                childHeight = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
                view.measure(childWidth, childHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The bounds start from this view's own box, so the minimum never exceeds 0 and the
        // maximum never falls below 0. Children reaching past the box widen the range. For
        // example, width 1080 and a child right edge of 1500 give mMaxScrollX 420.
        int minL = 0;
        int maxR = getWidth();
        int minT = 0;
        int maxB = getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            minL = Math.min(minL, view.getLeft());
            maxR = Math.max(maxR, view.getRight());
            minT = Math.min(minT, view.getTop());
            maxB = Math.max(maxB, view.getBottom());
        }
        mMinScrollX = minL;
        mMaxScrollX = maxR - getWidth();
        mMinScrollY = minT;
        mMaxScrollY = maxB - getHeight();

        // 刷新当前滚动距离
        int currentX = getScrollX();
        if (currentX < mMinScrollX) {
            setScrollX(mMinScrollX);
        }
        if (currentX > mMaxScrollX) {
            setScrollX(mMaxScrollX);
        }
        int currentY = getScrollY();
        if (currentY < mMinScrollY) {
            setScrollY(mMinScrollY);
        }
        if (currentY > mMaxScrollY) {
            setScrollY(mMaxScrollY);
        }
    }

    // onInterceptTouchEvent 这里必须要注重 touch事件的传递 不能随意改动
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once a drag or pinch is under way, moves are claimed at once without further
        // bookkeeping.
        if (event.getAction() == MotionEvent.ACTION_MOVE && (mIsBeingDragged || mIsScaling)) return true;

        if (super.onInterceptTouchEvent(event)) {
            return true;
        }

        int index = event.getActionIndex();
        int lastPointIndex = event.findPointerIndex(mLastPointerId);

        switch (event.getActionMasked()) {
            // 记录 首手指按下坐标
            case MotionEvent.ACTION_DOWN:
                // Records the anchor and starts velocity tracking. Down is not intercepted, so
                // children can still receive taps.
                mLastPointerId = event.getPointerId(index);
                int downIndex = event.findPointerIndex(mLastPointerId);
                mDownPoint = new PointF(event.getX(downIndex), event.getY(downIndex));
                mDownScroll = new PointF(getScrollX(), getScrollY());
                mVelocityTracker = VelocityTracker.obtain();
                mCanBeClick = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // Measures movement of the tracked pointer. Passing slop on either axis turns the
                // gesture into a drag.
                float currentX = event.getX(lastPointIndex);
                float currentY = event.getY(lastPointIndex);
                float dx = Math.abs(currentX - mDownPoint.x);
                float dy = Math.abs(currentY - mDownPoint.y);
                float touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // 移动距离超过 误差范围 则代表响应 onTouchEvent 事件
                if (dx > touchSlop || dy > touchSlop) {
                    mIsBeingDragged = true;
                }
                mVelocityTracker.addMovement(event);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Frees the tracker when a gesture ends before this view claimed it.
                onTouchFinish();
                break;

            // 记录次手指按下
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger moves the anchor to itself, starts scaling and rules out a
                // click. From here on this view intercepts.
                mLastPointerId = event.getPointerId(index);
                int secPointIndex = event.findPointerIndex(mLastPointerId);
                mDownPoint = new PointF(event.getX(secPointIndex), event.getY(secPointIndex));
                mDownScroll = new PointF(getScrollX(), getScrollY());
                mIsScaling = true;
                mCanBeClick = false;
                break;

        }

        if (!mIsBeingDragged && !mIsScaling) return false;

        ViewParent parent = getParent();
        if (parent != null) {
            // Stops ancestors from intercepting, so the pan or pinch stays with this view.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();

        // 正在缩放时的移动事件 交给缩放手势处理
        if (actionMasked == MotionEvent.ACTION_MOVE && mIsScaling) {
            if (mScaleGestureDetector != null) mScaleGestureDetector.onTouchEvent(event);
            return true;
        }

        int index = event.getActionIndex();
        int lastPointIndex = event.findPointerIndex(mLastPointerId);
        switch (actionMasked) {
            // 移动事件 初手指移动
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX(lastPointIndex);
                float currentY = event.getY(lastPointIndex);
                // 滚动到下一个点
                int nextX = Math.round(mDownScroll.x + mDownPoint.x - currentX);
                int nextY = Math.round(mDownScroll.y + mDownPoint.y - currentY);
                // 控制滚动点 在允许范围内
                nextX = Math.min(Math.max(nextX, mMinScrollX), mMaxScrollX);
                nextY = Math.min(Math.max(nextY, mMinScrollY), mMaxScrollY);
                scrollTo(nextX, nextY);
                mVelocityTracker.addMovement(event);
                // Once the finger strays past the threshold on either axis, the click is lost for
                // the rest of the gesture.
                mCanBeClick = mCanBeClick && !(Math.abs(currentX - mDownPoint.x) > CLICK_THRESHOLD || Math.abs(currentY - mDownPoint.y) > CLICK_THRESHOLD);
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mVelocityTracker.addMovement(event);
                onFling(lastPointIndex);
                // Only an UP, never a CANCEL, whose final point is within the threshold of the
                // anchor counts as a click.
                mCanBeClick = mCanBeClick && actionMasked == MotionEvent.ACTION_UP && !(Math.abs(event.getX(lastPointIndex) - mDownPoint.x) > CLICK_THRESHOLD || Math.abs(event.getY(lastPointIndex) - mDownPoint.y) > CLICK_THRESHOLD);
                if (mCanBeClick) {
                    mCanBeClick = false;
                    mIsBeingDragged = false;
                    return performClick();
                } else {
                    // 初手指抬起 更新 移动标记
                    mIsBeingDragged = false;
                    onTouchFinish();
                }
                break;

            // 次手指按下 更新 锚点
            case MotionEvent.ACTION_POINTER_DOWN:
                // Same anchor reset as the intercept path, and the event is also fed to the
                // detector.
                mLastPointerId = event.getPointerId(index);
                int secPointIndex = event.findPointerIndex(mLastPointerId);
                mDownPoint = new PointF(event.getX(secPointIndex), event.getY(secPointIndex));
                mDownScroll = new PointF(getScrollX(), getScrollY());
                if (mScaleGestureDetector != null) mScaleGestureDetector.onTouchEvent(event);
                mIsScaling = true;
                mCanBeClick = false;
                break;

            // 手指抬起 刷新复位
            case MotionEvent.ACTION_POINTER_UP:
                // If the lifted finger was the anchor, the anchor moves to the other of the first
                // two pointers and the scroll snapshot is retaken, so panning continues without a
                // jump. For example, lifting index 0 makes index 1 the anchor.
                if (index == lastPointIndex) {
                    int newPointerIndex = index == 0 ? 1 : 0;
                    mLastPointerId = event.getPointerId(newPointerIndex);
                    mDownPoint = new PointF(event.getX(newPointerIndex), event.getY(newPointerIndex));
                    mDownScroll = new PointF(getScrollX(), getScrollY());
                }
                if (mScaleGestureDetector != null) mScaleGestureDetector.onTouchEvent(event);
                // The pointer count still includes the finger going up, so 2 or fewer means one
                // finger remains. Scaling then ends, and any overshoot springs back.
                if (event.getPointerCount() <= 2) {
                    mIsScaling = false;
                    if (mScaleGestureDetector != null) onScaleFinish();
                }
                break;

        }
        return true;
    }

    /**
     * Does nothing while the scale is within limits. Otherwise it animates over 200 ms to the
     * nearest limit; for example, 1.85 with a max of 1.7 eases from 1.85 to 1.7.
     */
    private void onScaleFinish() {
        // 缩放到 临界状态之外的 弹性处理
        float currentScale = mScaleView.getScaleX();
        float targetScale;
        if (currentScale < mMinScale) {
            targetScale = mMinScale;
        } else if (currentScale > mMaxScale) {
            targetScale = mMaxScale;
        } else {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(200L);
        valueAnimator.addUpdateListener(animation -> {
            float nextScale = currentScale + (targetScale - currentScale) * animation.getAnimatedFraction();
            doScale(nextScale);
        });
        valueAnimator.start();
    }

    private void onFling(int lastPointIndex) {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        int minVelocity = configuration.getScaledMinimumFlingVelocity();
        int maxVelocity = configuration.getScaledMaximumFlingVelocity();

        // Velocity is in pixels per second, capped at the system maximum. It is negated because
        // scrolling runs opposite to the finger.
        mVelocityTracker.computeCurrentVelocity(1000, maxVelocity);
        int velocityX = -(int) mVelocityTracker.getXVelocity(mLastPointerId);
        int velocityY = -(int) mVelocityTracker.getYVelocity(mLastPointerId);

        int orgX = getScrollX();
        int orgY = getScrollY();

        // An axis qualifies only when its speed is above the minimum and there is room to move in
        // that direction; for example, sitting at mMaxScrollX with positive velocity gives no x
        // fling.
        boolean xFling = Math.abs(velocityX) > minVelocity && (
                orgX > mMinScrollX && velocityX < 0 ||
                        orgX < mMaxScrollX && velocityX > 0
        );
        boolean yFling = Math.abs(velocityY) > minVelocity && (
                orgY > mMinScrollY && velocityY < 0 ||
                        orgY < mMaxScrollY && velocityY > 0
        );

        if (xFling || yFling) {
            // When either axis qualifies, both velocities are passed, and the Scroller clamps the
            // fling to the scroll bounds.
            mScroller.fling(orgX, orgY, velocityX, velocityY, mMinScrollX, mMaxScrollX, mMinScrollY, mMaxScrollY);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Releases the tracker and drops the reference. The next ACTION_DOWN in onInterceptTouchEvent
     * obtains a new one.
     */
    private void onTouchFinish() {
        mVelocityTracker.recycle();
        mVelocityTracker.clear();
        mVelocityTracker = null;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Replaces the limits. If the current scale now lies outside them, it snaps to the nearest
     * limit on a later frame, without animation.
     */
    public void changeScaleLimit(float minScale, float maxScale) {
        mMinScale = minScale;
        mMaxScale = maxScale;

        float currentScale = mScaleView.getScaleX();
        if (currentScale < mMinScale) {
            post(() -> doScale(mMinScale));
        } else if (currentScale > mMaxScale) {
            post(() -> doScale(mMaxScale));
        }
    }

    /**
     * Applies the scale, resizes the container padding, then scrolls so the content under the
     * pinch focus stays put. It reuses the last gesture's snapshots, including when called from
     * the spring-back animation and changeScaleLimit.
     */
    private void doScale(float newScale) {
        mScaleView.setScaleX(newScale);
        mScaleView.setScaleY(newScale);
        refreshPadding();

        // The content point under the initial focus, in the scale view's unscaled units, clamped
        // to its size.
        float focusTargetX = (mBeginScrollX + mBeginFocusX - mContainer.getLeft()) / mBeginScale;
        if (focusTargetX < 0) {
            focusTargetX = 0;
        } else if (focusTargetX > mScaleView.getWidth()) {
            focusTargetX = mScaleView.getWidth();
        }

        float focusTargetY = (mBeginScrollY + mBeginFocusY - mContainer.getTop()) / mBeginScale;
        if (focusTargetY < 0) {
            focusTargetY = 0;
        } else if (focusTargetY > mScaleView.getHeight()) {
            focusTargetY = mScaleView.getHeight();
        }

        // For example, begin scroll 0, focus 300, container left 0 and begin scale 1 give a target
        // of 300. Scaling to 1.5 then gives x = 0 + 300 * 0.5 = 150.
        int x = Math.round(mBeginScrollX + focusTargetX * (newScale - mBeginScale));
        int y = Math.round(mBeginScrollY + focusTargetY * (newScale - mBeginScale));
        x = Math.min(Math.max(x, mMinScrollX), mMaxScrollX);
        y = Math.min(Math.max(y, mMinScrollY), mMaxScrollY);
        scrollTo(x, y);
        postInvalidateOnAnimation();
        if (mOnScaleListener != null) {
            // The listener receives the absolute scale passed to doScale.
            mOnScaleListener.onScale(newScale);
        }
    }

    private void refreshPadding() {
        // Half the size gained on each side; for example, width 400 at scale 1.5 gives 100. Below
        // scale 1 the padding is negative; for example, 400 at 0.5 gives -100.
        int horizontalPadding = Math.round((mScaleView.getWidth() * (mScaleView.getScaleX() - 1f)) / 2f);
        int verticalPadding = Math.round((mScaleView.getHeight() * (mScaleView.getScaleY() - 1f)) / 2f);
        mContainer.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public final void smoothScrollTo(int x, int y) {
        smoothScrollBy(x - getScrollX(), y - getScrollY());
    }

    /**
     * Cancels any running fling or scroll, then clamps the delta so the end point stays in bounds.
     * For example, orgX 300 with max 420 and dx 200 becomes dx 120.
     */
    public final void smoothScrollBy(int dx, int dy) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int orgX = getScrollX();
        dx = Math.min(Math.max(dx, mMinScrollX - orgX), mMaxScrollX - orgX);
        int orgY = getScrollY();
        dy = Math.min(Math.max(dy, mMinScrollY - orgY), mMaxScrollY - orgY);
        mScroller.startScroll(orgX, orgY, dx, dy);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // On each frame while the Scroller runs, the position is clamped in case the bounds
        // changed during the animation, and another frame is requested.
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            x = Math.min(Math.max(x, mMinScrollX), mMaxScrollX);
            int y = mScroller.getCurrY();
            y = Math.min(Math.max(y, mMinScrollY), mMaxScrollY);
            scrollTo(x, y);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Walks up from the target to this view. It adds each ancestor's left edge and multiplies the
     * running offset by the scale when it passes the scale view. Returns -1 for a null target or
     * when this view is not an ancestor.
     */
    public int getInnerViewLeft(View targetView) {
        if (targetView == null) return -1;
        int innerLeft = targetView.getLeft();
        ViewGroup parent = (ViewGroup) targetView.getParent();
        while (parent != null) {
            if (parent == this) {
                return innerLeft;
            } else {
                if (parent == mScaleView) {
                    innerLeft *= mScaleView.getScaleX();
                } else {
                    innerLeft += parent.getLeft();
                }
            }
            // parent 更新 若到达顶点视图 则跳出
            if (parent.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) parent.getParent();
            } else {
                parent = null;
            }
        }

        return -1;
    }

    /**
     * Same walk as getInnerViewLeft, starting from the target's right edge.
     */
    public int getInnerViewRight(View targetView) {
        int innerRight = targetView.getRight();
        ViewGroup parent = (ViewGroup) targetView.getParent();
        while (parent != null) {
            if (parent == this) {
                return innerRight;
            } else {
                if (parent == mScaleView) {
                    innerRight *= mScaleView.getScaleX();
                } else {
                    innerRight += parent.getLeft();
                }
            }
            // parent 更新 若到达顶点视图 则跳出
            if (parent.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) parent.getParent();
            } else {
                parent = null;
            }
        }

        return -1;
    }

    public void setOnScaleListener(OnScaleListener onScaleListener) {
        this.mOnScaleListener = onScaleListener;
    }

    public interface OnScaleListener {
        void onScale(float scaleFactor);
    }
}
