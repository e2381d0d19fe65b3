/*
 * Handles touches for a note editing view: the first finger hit-tests the elements under it, the
 * gesture is taken over once the finger passes the touch slop, and the hit element is then
 * dragged, or moved, scaled and rotated when two fingers land on it. Drag and pinch math works
 * from snapshots taken by saveDownState and startPinch, so those must run first. Dragging past the
 * visible area's top or bottom starts a self-reposting loop that scrolls the enclosing ScrollView
 * and shifts the element by the distance actually scrolled. New centers are snapped to the paper's
 * vertical axis and clamped by clampLayoutParams.
 */
package app.note.gesture;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.note.view.widget.BorderElementView;
import com.landarix.note.view.widget.ElementSelectionOverlayView;
import com.landarix.note.view.widget.NoteEditView;
import com.landarix.note.view.widget.NoteElementView;
import com.landarix.note.view.widget.TextElementView;

import java.util.ArrayList;
import java.util.List;

// 触摸事件分发处理
public class NoteGestureHandler {

    // 吸附画纸中轴线的距离阈值（占画纸宽度的比例）
    public static final float SNAP_RATIO = 0.015F;
    // 自动滚动的间隔（毫秒）
    public static final int DRAG_DELAY_MS = 30;

    /**
     * Scaled platform slop in pixels; both the intercept and the drag check compare it squared
     * against the squared finger offset, so no square root is needed.
     */
    public final int touchSlop;
    public final NoteEditView view;
    /**
     * Element hit on ACTION_DOWN and the target of every later drag, pinch and auto-scroll step;
     * while it is null, onTouchEvent ignores the gesture.
     */
    public NoteElementView element;
    // 当前是否正在操作元素
    public boolean touching;
    // 当前是否正在拖动元素
    public boolean dragging;
    // 当前是否正在缩放旋转元素
    public boolean pinching;

    // 记录触摸开始时的手指位置（用来计算手指偏移）
    public final PointF downPoint = new PointF();
    // 记录触摸开始时元素的位置（用来计算新位置）
    public final PointF startOrigin = new PointF();

    // 第一指 pointer ID
    public int firstPointerId = -1;
    // 第二指 pointer ID
    public int secondPointerId = -1;
    // 缩放旋转开始时第一指的位置
    public final PointF firstPinchStart = new PointF();
    // 缩放旋转开始时第二指的位置
    public final PointF secondPinchStart = new PointF();
    // 缩放旋转开始时元素的中心位置
    public final PointF pinchOrigin = new PointF();
    // 缩放旋转过程中第一指当前位置
    public final PointF firstPinchCurrent = new PointF();
    // 缩放旋转过程中第二指当前位置
    public final PointF secondPinchCurrent = new PointF();
    // 缩放旋转过程中元素的原始角度
    public float startRotation;
    // 缩放旋转过程中元素的原始宽度
    public float startElementWidth;
    // 缩放旋转过程中元素的原始高度
    public float startElementHeight;

    // 是否正在自动滚动
    public boolean autoScrolling;
    // 自动滚动时上一次的事件
    public MotionEvent lastEvent;

    // 计算溢出距离时用到的可见区域，复用减少创建
    public final Rect visibleRect = new Rect();
    // 找坐标命中元素时，用到的矩形，复用减少创建
    public final RectF boundsRect = new RectF();

    public NoteGestureHandler(NoteEditView view) {
        this.view = view;
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    // 当拖动到最上方或最下方时自动滚动
    public final void startAutoScrollIfOverflow(MotionEvent event) {
        // Uses the raw screen Y, so the result does not depend on how far the content is already
        // scrolled.
        int overflow = computeScrollOverflow(event);
        if (overflow != 0) {
            // The loop is started only once; later MOVE events while it runs just refresh
            // lastEvent, so parallel loops are not posted.
            if (!autoScrolling) {
                autoScrolling = true;
                // The copy must be stored before autoScroll runs, because each tick reads
                // lastEvent rather than the live event.
                replaceLastEvent(event);
                autoScroll();
            }
        } else {
            // Clearing the flag is enough to stop a running loop, since autoScroll checks it first
            // on its next posted tick.
            autoScrolling = false;
        }
    }

    // 保存事件副本，原事件在分发后会被框架回收
    private void replaceLastEvent(MotionEvent event) {
        // Releases the previous copy so only the latest one is held.
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        // An independent copy, since the dispatched event may be recycled by the framework after
        // dispatch.
        lastEvent = MotionEvent.obtain(event);
    }

    // 计算触摸位置超出可见区域的距离（负数表示超出顶部，正数表示超出底部）
    public final int computeScrollOverflow(MotionEvent event) {
        float rawY = event.getRawY();
        view.getGlobalVisibleRect(visibleRect);
        int top = visibleRect.top;
        int bottom = visibleRect.bottom;

        float overflow;
        if (rawY < top) {
            // Upward overflow is limited to -top. For example, with top 200, rawY 50 gives
            // max(-200, -150) = -150, and rawY -30 gives max(-200, -230) = -200.
            overflow = Math.max(-top, rawY - top);
        } else if (rawY > bottom) {
            // With bottom 1800 and rawY 1830 this gives 30, so each tick scrolls down 30 pixels.
            overflow = rawY - bottom;
        } else {
            overflow = 0;
        }
        // Rounded to whole pixels because the value is passed straight to scrollBy as the per-tick
        // step.
        return Math.round(overflow);
    }

    public static int compareByScore(Pair<?, Float> a, Pair<?, Float> b) {
        return compareScores(a, b);
    }

    public static int compareScores(Pair<?, Float> a, Pair<?, Float> b) {
        // Arguments are swapped so larger values sort first: 2.0 is placed before 1.0.
        return Float.compare(b.second, a.second);
    }

    /**
     * Signed angle in degrees from vector a to vector b. The two sqrt values are vector lengths,
     * the cosine is clamped to [-1, 1] so rounding cannot push acos out of its domain, and the
     * sign comes from the cross product. For example, a=(1,0) and b=(0,1) give cos 0, so 90°, with
     * cross 1 > 0, so +90; b=(0,-1) gives -90. A cross of exactly 0, as for opposite vectors,
     * takes the negative sign, giving -180.
     */
    public final double angleBetween(float ax, float ay, float bx, float by) {
        double angleA = Math.sqrt(Math.pow(ax, 2) + Math.pow(ay, 2));
        double angleB = Math.sqrt(Math.pow(bx, 2) + Math.pow(by, 2));
        double dotProduct = ax * bx + ay * by;
        double angleCos = dotProduct / (angleA * angleB);
        float ratio = (ax * by - ay * bx > 0) ? 1 : -1;
        /* compute angle */
        return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, angleCos)))) * ratio;
    }

    public final float distance(PointF p1, PointF p2) {
        float dx = Math.abs(p1.x - p2.x);
        float dy = Math.abs(p1.y - p2.y);
        return (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
    }

    /**
     * Picks the indices of the two fingers that are down after this event and checks that both
     * land on the current element.
     */
    public final boolean isPinchOnSameElement(MotionEvent event) {
        int rawIndex1 = 0;
        int rawIndex2 = 1;

        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the moment the second finger lands is a pinch start; a third finger landing
                // returns false.
                if (event.getPointerCount() != 2) {
                    return false; // 仅处理第二根手指按下
                }
                rawIndex1 = 0;
                rawIndex2 = 1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Three pointers with one lifting leaves exactly two, so the remaining pair is
                // checked.
                if (event.getPointerCount() != 3) {
                    return false;
                }
                int actionIndex = event.getActionIndex();
                rawIndex1 = actionIndex == 0 ? 1 : 0;
                // The lifting index is skipped: actionIndex 0 gives (1, 2), actionIndex 1 gives
                // (0, 2), and actionIndex 2 gives (0, 1).
                rawIndex2 = actionIndex == 0 || actionIndex == 1 ? 2 : 1;
                break;
        }

        NoteElementView element1 = findElementAt(event.getX(rawIndex1), event.getY(rawIndex1));
        NoteElementView element2 = findElementAt(event.getX(rawIndex2), event.getY(rawIndex2));
        // Compared by identity, so both fingers must resolve to this exact element view.
        return element1 == element && element2 == element;
    }

    /**
     * Keeps the element center inside the padded content area. The leftMargin and topMargin are
     * subtracted as offsets, so centerX stays within [-leftMargin, width - paddings - leftMargin].
     * For example, with width 1080, padding 20 on each side and margin 0, centerX 1100 becomes
     * 1040.
     */
    public final void clampLayoutParams(CenterPointLayout.CenterPointLayoutParams lp) {
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();

        int w = lp.leftMargin;
        int h = lp.topMargin;
        lp.centerX = Math.max(-w, Math.min(lp.centerX, viewWidth - paddingLeft - paddingRight - w));
        // Only fixed-ratio paper has a bottom limit; other paper can grow downward, so only the
        // top bound of 0 is applied.
        if (view.getRatio() > 0) {
            // 固定比例画纸，限制在页面范围内
            lp.centerY = Math.max(-h, Math.min(lp.centerY, viewHeight - paddingTop - paddingBottom - h));
        } else {
            // 不是固定比例画纸，只限制上边缘不为负数
            lp.centerY = Math.max(0, lp.centerY);
        }
    }

    // 自动滚动处理
    public final void autoScroll() {
        // 没有在滚动中，直接返回
        if (!autoScrolling) {
            return;
        }

        // 遮罩层阻断触摸，停止自动滚动
        if (shouldBlockTouch()) {
            // A locked element must not move, so the loop ends without scrolling.
            autoScrolling = false;
            return;
        }

        // 计算溢出距离
        int overflow = computeScrollOverflow(lastEvent);

        // 不再溢出，停止自动滚动
        if (overflow == 0) {
            // The finger is back inside the visible area.
            autoScrolling = false;
            return;
        }

        // 找到父 ScrollView
        ScrollView scrollView = findScrollParent();
        if (scrollView == null) {
            // Without a ScrollView ancestor there is nothing to scroll.
            autoScrolling = false;
            return;
        }

        // Positive overflow means the finger is below the visible area, so the view scrolls down;
        // negative means up. Each direction ends the loop once the ScrollView reaches its limit.
        if (overflow > 0) {
            // 向下滚动
            if (!scrollView.canScrollVertically(1)) {
                autoScrolling = false;
                return;
            }
        } else {
            // 向上滚动
            if (!scrollView.canScrollVertically(-1)) {
                autoScrolling = false;
                return;
            }
        }

        // 记录滚动前位置
        int scrollYBefore = scrollView.getScrollY();

        // 执行滚动
        scrollView.scrollBy(0, overflow);

        // 实际滚动的距离
        int actualScroll = scrollView.getScrollY() - scrollYBefore;

        // The actual scroll can be smaller than the requested overflow near the end of the
        // content. For example, with 30 requested and 12 pixels left, scrollY grows by 12, so the
        // element moves 12 pixels and stays under the finger.
        if (actualScroll != 0) {
            // 调整元素位置以保持跟手指对齐
            CenterPointLayout.CenterPointLayoutParams lp = (CenterPointLayout.CenterPointLayoutParams) element.getLayoutParams();
            lp.centerY = Math.round(lp.centerY + actualScroll);
            // Re-clamped because the shifted center may now pass the paper's edge.
            clampLayoutParams(lp);
            element.setLayoutParams(lp);

            // 继续下一轮滚动
            scrollView.postDelayed(this::autoScroll, DRAG_DELAY_MS);
        } else {
            // 无法继续滚动
            autoScrolling = false;
        }
    }

    // 查找父 ScrollView
    public final ScrollView findScrollParent() {
        // Walks up only while parents are Views and returns the nearest ScrollView; reaching a
        // non-View root returns null.
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (parent instanceof ScrollView) {
                return (ScrollView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    // 找到触点下方是哪个元素
    public final NoteElementView findElementAt(float touchX, float touchY) {
        // 优先检查当前选中的元素
        NoteElementView selected = view.getSelectedView();
        // The selected element is tested first, so it wins over any element stacked above it.
        if (selected != null && selected.getVisibility() != View.GONE) {
            // 把屏幕的点转换成元素的坐标
            Matrix matrix = new Matrix();
            // The touch is moved into the element's untransformed frame by adding the parent
            // scroll and subtracting the element's left and top. The inverse of its transform
            // matrix then undoes rotation and scale, so the point can be tested against its local
            // rectangle.
            selected.getMatrix().invert(matrix);
            float[] point = new float[] {
                    view.getScrollX() + touchX - selected.getLeft(),
                    view.getScrollY() + touchY - selected.getTop()
            };
            matrix.mapPoints(point);

            // 在矩形范围内，返回
            selected.getRect(boundsRect);
            // The mapped point is rounded to whole pixels before the bounds test.
            if (boundsRect.contains(Math.round(point[0]), Math.round(point[1]))) {
                return selected;
            }
        }

        List<Pair<NoteElementView, Float>> list = new ArrayList<>();

        // 收集其余可见元素及其 Z 值
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof NoteElementView) {
                NoteElementView element = (NoteElementView) child;
                // The selected element was already tested. GONE elements are skipped, but
                // INVISIBLE ones are still hit-tested.
                if (element == selected || element.getVisibility() == View.GONE) {
                    continue;
                }
                float z = element.getZ();

                list.add(new Pair<>(element, z));
            }
        }

        // 按照 Z 高低排序，优先找 Z 值大（显示在最前方）的元素
        list.sort(new PairScoreComparator(0));

        NoteElementView aboveElement = null;
        Matrix matrix = new Matrix();
        for (Pair<NoteElementView, Float> pair : list) {
            NoteElementView element = pair.first;
            element.getMatrix().invert(matrix);
            float[] point = new float[] {
                    view.getScrollX() + touchX - element.getLeft(),
                    view.getScrollY() + touchY - element.getTop()
            };
            matrix.mapPoints(point);

            element.getRect(boundsRect);
            if (boundsRect.contains(Math.round(point[0]), Math.round(point[1]))) {
                // A border whose pixels are hit is held while the search goes on. The next element
                // whose bounds contain the point is returned, or the held border if that next one
                // is also a pixel-hit border. A border whose pixel test fails falls through to the
                // plain return below.
                if (element instanceof BorderElementView) {
                    // 边框元素命中该区域时，优先返回后方的元素
                    BorderElementView borderElement = (BorderElementView) element;
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    if (borderElement.isPixelHit(point[0], point[1], location)) {
                        if (aboveElement != null) {
                            return aboveElement;
                        } else {
                            // 暂存该元素，继续查找后方的元素
                            aboveElement = element;
                            continue;
                        }
                    }
                }

                return element;
            }
        }

        // A hit border with nothing behind it is returned; if nothing was hit, this is null.
        return aboveElement;
    }

    public NoteElementView getElement() {
        return element;
    }

    public final void dragElement(MotionEvent event) {
        // 获取选中遮罩层
        ElementSelectionOverlayView overlay = view.getSelectionOverlayView();

        // 遮罩层处于锁定状态且目标是当前元素时，仅抖动提醒已锁定
        if (overlay != null && overlay.isLocked() && overlay.getTargetElementView() == element) {
            // A locked target only shakes the overlay and is not moved.
            overlay.startLockShake();
            return;
        }

        // 处理元素此时如果已锁定，则直接无效
        if (element != null && element.isLocked()) {
            return;
        }

        // The offset is taken from the down point and added to the center saved at down, so each
        // event sets an absolute position and rounding errors do not build up.
        float dx = event.getX() - downPoint.x;
        float dy = event.getY() - downPoint.y;

        int newCenterX = Math.round(startOrigin.x + dx);
        int newCenterY = Math.round(startOrigin.y + dy);

        // 先计算画纸中轴线位置，吸附过程中仅吸附中心轴线
        int viewMiddleX = view.getWidth() / 2;
        // Snaps when the center is within 1.5% of the width from the middle. For example, with
        // width 1000 the threshold is 15: a center at 510 snaps to 500, while 485 (exactly 15
        // away) does not.
        if (Math.abs(newCenterX - viewMiddleX) < view.getWidth() * SNAP_RATIO) {
            newCenterX = viewMiddleX;
        }

        CenterPointLayout.CenterPointLayoutParams lp = (CenterPointLayout.CenterPointLayoutParams) element.getLayoutParams();
        lp.centerX = newCenterX;
        lp.centerY = newCenterY;
        // Clamping runs after the snap, so the paper bounds take priority.
        clampLayoutParams(lp);

        element.setLayoutParams(lp);
        view.invalidate();

        // Uses the clamped center, so the stored top matches the real position: centerY 400 with
        // height 100 gives 350.
        if (element instanceof TextElementView) {
            // 同步更新文本元素的 originalTop
            ((TextElementView) element).setOriginalTop(lp.centerY - element.getHeight() / 2F);
        }
    }

    public final void pinchElement(MotionEvent event) {
        // 获取选中遮罩层
        ElementSelectionOverlayView overlay = view.getSelectionOverlayView();

        // 遮罩层处于锁定状态时，仅抖动提醒已锁定
        if (overlay != null && overlay.isLocked()) {
            // Unlike dragging, any locked overlay blocks a pinch, whatever element it targets.
            overlay.startLockShake();
            return;
        }

        // 处理元素此时如果已锁定，则直接无效
        if (element != null && element.isLocked()) {
            return;
        }

        // Pointer IDs are resolved to current indices each time, because indices shift as other
        // fingers lift.
        int firstRawIndex = event.findPointerIndex(firstPointerId);
        int secondRawIndex = event.findPointerIndex(secondPointerId);

        firstPinchCurrent.set(event.getX(firstRawIndex), event.getY(firstRawIndex));
        secondPinchCurrent.set(event.getX(secondRawIndex), event.getY(secondRawIndex));

        // 原中心点和现中心点的 X Y 坐标偏移移动距离
        float startMidX = (firstPinchStart.x + secondPinchStart.x) / 2F;
        float startMidY = (firstPinchStart.y + secondPinchStart.y) / 2F;
        float dMidX = (firstPinchCurrent.x + secondPinchCurrent.x) / 2F - startMidX;
        float dMidY = (firstPinchCurrent.y + secondPinchCurrent.y) / 2F - startMidY;

        // 距离缩放比例
        float originalDistance = distance(firstPinchStart, secondPinchStart);
        float currentDistance = distance(firstPinchCurrent, secondPinchCurrent);
        // Ratio of the current finger distance to the start distance: from 200 pixels apart to
        // 300, scale is 1.5.
        float scale = currentDistance / originalDistance;

        // 两指连线转过的角度
        double deltaAngle = angleBetween(secondPinchStart.x - firstPinchStart.x,
                secondPinchStart.y - firstPinchStart.y,
                secondPinchCurrent.x - firstPinchCurrent.x,
                secondPinchCurrent.y - firstPinchCurrent.y);

        // The cast truncates toward zero, unlike the rounding used when dragging.
        int newCenterX = (int) (pinchOrigin.x + dMidX);
        int newCenterY = (int) (pinchOrigin.y + dMidY);

        // 再计算画纸中轴线位置，吸附过程中仅吸附中心轴线
        int viewMiddleX = view.getWidth() / 2;
        if (Math.abs(newCenterX - viewMiddleX) < view.getWidth() * SNAP_RATIO) {
            newCenterX = viewMiddleX;
        }

        CenterPointLayout.CenterPointLayoutParams lp = (CenterPointLayout.CenterPointLayoutParams) element.getLayoutParams();
        lp.centerX = newCenterX;
        lp.centerY = newCenterY;
        clampLayoutParams(lp);
        element.setLayoutParams(lp);

        // 更新元素尺寸
        if (scale != 0 && element.canRotate()) {
            // 限制旋转缩放的尺寸
            float minSizeInRatio = element.getMinOverElementSize();
            float maxSizeInRatio = element.getMaxOverElementSize();
            float minScale = minSizeInRatio / startElementWidth;
            float maxScale = maxSizeInRatio / startElementWidth;

            // The height limits tighten the range so neither side leaves its bounds. For example,
            // with min 50, max 800, width 200 and height 400, width gives [0.25, 4] and height
            // gives [0.125, 2], so the range is [0.25, 2]; a scale of 3 becomes 2, giving width
            // 400.
            if (element.shouldCheckHeight()) {
                minScale = Math.max(minScale, minSizeInRatio / startElementHeight);
                maxScale = Math.min(maxScale, maxSizeInRatio / startElementHeight);
            }

            float clampScale = Math.min(Math.max(minScale, scale), maxScale);
            int newElementWidth = Math.round(startElementWidth * clampScale);
            element.setElementWidth(newElementWidth);
        }

        // 始终更新旋转
        float newRotation = (float) (startRotation + deltaAngle);
        element.setRotation(newRotation);

        // 根据新尺寸重新限制
        lp = (CenterPointLayout.CenterPointLayoutParams) element.getLayoutParams();
        clampLayoutParams(lp);
        element.setLayoutParams(lp);

        view.invalidate();
    }

    // 是否正在拖动元素
    public boolean isDragging() {
        return dragging;
    }

    // 是否正在缩放旋转元素
    public boolean isPinching() {
        return pinching;
    }

    // 遮罩层阻断触摸
    public final boolean shouldBlockTouch() {
        // Without a hit element there is nothing to lock.
        if (element == null) {
            return false;
        }

        // 获取选中遮罩层
        ElementSelectionOverlayView overlay = view.getSelectionOverlayView();
        // Locked if the overlay targeting this element is locked, or if the element itself is
        // locked.
        if (overlay != null && overlay.getTargetElementView() == element && overlay.isLocked()) {
            return true;
        }

        if (element.isLocked()) {
            return true;
        }

        return false;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 触点坐标（用于找元素）
        int actionIndex = event.getActionIndex();
        float touchX = event.getX(actionIndex);
        float touchY = event.getY(actionIndex);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Each new gesture replaces the element; a miss sets it to null, which makes later
                // events pass through.
                element = findElementAt(touchX, touchY);
                if (element != null) {
                    touching = true;
                    saveDownState(event);
                    // Stops ancestors such as the ScrollView from taking the gesture away while an
                    // element is under the finger.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // DOWN is never intercepted, so child views still receive it.
                return false;
            }

            case MotionEvent.ACTION_MOVE: {
                // 还没按到元素，不在处理范围
                if (element == null) {
                    return false;
                }
                // 移动距离超过阈值时，才拦截事件
                float dx = event.getX() - downPoint.x;
                float dy = event.getY() - downPoint.y;

                // With slop 8 the limit is 64: a move of (5,6) gives 61 and is not intercepted,
                // while (6,6) gives 72 and is.
                if (dx * dx + dy * dy > touchSlop * touchSlop) {
                    return true;
                }

                return false;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Gives ancestors back the right to intercept.
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                if (element == null) {
                    return false;
                }
                // A second finger ends single-finger dragging; the pinch baseline here is taken
                // from indices 0 and 1.
                touching = false;
                boolean newPinching = isPinchOnSameElement(event);
                if (pinching != newPinching) {
                    pinching = newPinching;
                    if (pinching) {
                        // 缩放和旋转开始
                        element.onLayoutChanged();
                        startPinch(event, 0, 1);
                    }
                }

                // Any multi-finger touch on a hit element is taken over, whether or not it counts
                // as a pinch.
                return true;
            }
        }

        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // 没有按中元素时不处理
        if (element == null) {
            return false;
        }

        // Called on every event of the gesture, before the action is handled.
        view.onElementTouched(element);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (touching) {
                    // Dragging starts only past the slop, measured from the down point; once set,
                    // it stays until up, cancel or another finger lands.
                    if (!dragging) {
                        float dx = event.getX() - downPoint.x;
                        float dy = event.getY() - downPoint.y;
                        if (dx * dx + dy * dy > touchSlop * touchSlop) {
                            dragging = true;
                        }
                    }
                    if (dragging) {
                        dragElement(event);

                        // 遮罩层没有阻断触摸，且之前没有在自动滚动，则尝试自动滚动
                        if (!shouldBlockTouch() && !autoScrolling) {
                            startAutoScrollIfOverflow(event);
                        } else if (autoScrolling) {
                            // 已经在自动滚动，更新事件
                            replaceLastEvent(event);
                        }
                    }
                    return true;
                } else if (pinching) {
                    pinchElement(event);
                    return true;
                } else {
                    // Moves with neither drag nor pinch are still consumed, so they do not reach
                    // other handlers.
                    return true;
                }
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                view.getParent().requestDisallowInterceptTouchEvent(false);

                stopAutoScroll();
                // Applies the element's size limits once the gesture ends.
                element.scaleToLimits();
                dragging = false;
                pinching = false;

                view.invalidate();
                return true;
            }

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: {
                // Only a finger landing cancels touch and drag; a finger lifting leaves them
                // unchanged.
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                    touching = false;
                    dragging = false;
                }
                boolean newPinching = isPinchOnSameElement(event);
                if (pinching != newPinching) {
                    pinching = newPinching;
                    if (pinching) {
                        // 缩放和旋转开始
                        element.onLayoutChanged();
                        // Same index choice as in isPinchOnSameElement: on pointer-up, the lifting
                        // finger's index is skipped.
                        int rawIndex1 = 0;
                        int rawIndex2 = 1;
                        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                            int actionIndex = event.getActionIndex();
                            rawIndex1 = actionIndex == 0 ? 1 : 0;
                            rawIndex2 = actionIndex == 0 || actionIndex == 1 ? 2 : 1;
                        }
                        startPinch(event, rawIndex1, rawIndex2);
                    } else {
                        // 缩放旋转结束
                        element.scaleToLimits();
                    }
                }

                return true;
            }
        }

        return true;
    }

    public final void saveDownState(MotionEvent event) {
        // Uses the first pointer's coordinates, which match what dragElement and the slop checks
        // read.
        downPoint.set(event.getX(), event.getY());
        CenterPointLayout.CenterPointLayoutParams lp = (CenterPointLayout.CenterPointLayoutParams) element.getLayoutParams();
        startOrigin.set(lp.centerX, lp.centerY);
    }

    /**
     * Records the baseline that pinchElement measures against: both pointer IDs, their start
     * positions, and the element's center, rotation and size.
     */
    public final void startPinch(MotionEvent event, int rawIndex1, int rawIndex2) {
        firstPointerId = event.getPointerId(rawIndex1);
        secondPointerId = event.getPointerId(rawIndex2);
        firstPinchStart.set(event.getX(rawIndex1), event.getY(rawIndex1));
        secondPinchStart.set(event.getX(rawIndex2), event.getY(rawIndex2));

        CenterPointLayout.CenterPointLayoutParams lp = (CenterPointLayout.CenterPointLayoutParams) element.getLayoutParams();
        pinchOrigin.set(lp.centerX, lp.centerY);
        startRotation = element.getRotation();
        startElementWidth = element.getElementWidth();
        startElementHeight = element.getElementHeight();
    }

    // 停止自动滚动
    public final void stopAutoScroll() {
        // Only clears the flag; a callback that is already posted will see it and return.
        autoScrolling = false;
    }
}
