/*
 * Hosts FreeItemView children built from FreeItem models and lets the user select, drag,
 * pinch-scale and rotate them by touch, reporting each change through OnItemEventListener. A
 * gesture starts in onInterceptTouchEvent, which finds the topmost item under the first finger and
 * saves the down position. It takes over the event stream once that finger passes touch slop or a
 * second finger lands. onTouchEvent then drags the item, or, while two fingers rest on the same
 * item, moves, rotates and resizes it against a snapshot taken when the pinch started. Positions
 * live in the layout params' centerX and centerY; setItems adds views hidden, and a posted
 * layoutItems places them once the view has a width.
 */
package com.landarix.image.common.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FreeEditView extends CenterPointLayout {

    /**
     * layoutItems multiplies this with INITIAL_SCALE_FACTOR and defaultImageRatio to get
     * minImageRatio; for example 0.94 × 0.25 × 0.7 = 0.1645.
     */
    public static final float MIN_SCALE_FACTOR = 0.7f; // 允许缩小1-0.7=30%
    public static final float MAX_SCALE_FACTOR = 1.2f; // 允许放大1.2.
    public static final float INITIAL_SCALE_FACTOR = 0.25f; // 元素初始大小2.5/10.
    /**
     * Passed to each item through setLimits in layoutItems.
     */
    public static final float STROKE_WIDTH = 2; // 选中框的线条宽度

    // 元素与顶边距离占宽度的比例
    public static final float ITEM_OFFSET_RATIO = 0.056f;

    public interface OnItemEventListener {
        void onItemSelected(int id);

        void onItemMoved(int id, float centerX, float centerY);

        void onItemResized(int id, float centerX, float centerY);

        void onItemRotated(int id, float degree);

        default void onItemRemoved(int id) {
        }
    }

    /**
     * Views this class created, in creation order, kept in step with the child list by setItems
     * and onRemove; id lookups use this list while hit tests walk the children.
     */
    public final List<FreeItemView> items = new ArrayList<>();
    /**
     * Reused scratch rectangle for getContentHeight, so measuring allocates nothing per child.
     */
    public final Rect hitRect = new Rect();
    /**
     * Chooses in layoutItems whether item.centerY is a fraction of the view's height (true) or of
     * its width (false).
     */
    public boolean centerYRatio;
    public boolean dragging; // 拖动状态
    public boolean pinching; // 缩放状态
    public boolean removeEnable;
    public int touchSlop;
    /**
     * Set once a drag passes touch slop and cleared on a second finger or at gesture end;
     * onSizeChanged also reads it to hold the grown height.
     */
    public boolean moved;

    /**
     * The item shown as selected, driven by clicks and selectItem; it is separate from activeView,
     * which only lasts for one touch gesture.
     */
    public FreeItemView selectedView;
    public OnItemEventListener onItemEventListener;
    public float ratio; // 控件的高宽比，长宽都需要限制时传入大于0的数值
    public FreeItemView activeView; // 记录拖动和缩放需要鼠标按下时的元素
    /**
     * defaultImageRatio gets a fallback in onSizeChanged when not positive; min and max are
     * recomputed in layoutItems and clamp the pinch result.
     */
    public float defaultImageRatio, minImageRatio, maxImageRatio;
    public float startImageRatio;
    public float startRotation;
    /**
     * Finger position and item center at touch down; a drag adds the finger's travel to
     * downLayoutPoint.
     */
    public final PointF downPoint = new PointF();
    public final PointF downLayoutPoint = new PointF();
    /**
     * Pointer ids, not indexes, because indexes shift as fingers go down and up; pinchActiveView
     * resolves them again on every move.
     */
    public int pointerId1 = -1, pointerId2 = -1;
    /**
     * Snapshot taken by startPinch; each move is measured from here rather than from the previous
     * move, so rounding does not pile up.
     */
    public final PointF pinchStartLayoutPoint = new PointF();
    public float startDistance;
    public final PointF pinchStartPoint1 = new PointF();
    public final PointF pinchStartPoint2 = new PointF();
    public final PointF pinchPoint1 = new PointF();
    public final PointF pinchPoint2 = new PointF();

    public FreeEditView(Context context) {
        super(context);
        initTouchSlop();
    }

    public FreeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public FreeEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    /**
     * Needs both a stored reference and the view's own selected state.
     */
    public boolean hasSelection() {
        return selectedView != null && selectedView.isSelected();
    }

    public void setCenterYRatio(boolean centerYRatio) {
        this.centerYRatio = centerYRatio;
    }

    public void setDefaultImageRatio(float defaultImageRatio) {
        this.defaultImageRatio = defaultImageRatio;
    }

    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Pushes the new value to existing items; items created later by setItems read the field
     * directly.
     */
    public void setRemoveEnable(boolean removeEnable) {
        if (this.removeEnable != removeEnable) {
            this.removeEnable = removeEnable;
            for (FreeItemView itemView : items) {
                itemView.setRemoveEnable(removeEnable);
            }
        }
    }

    /**
     * The old selection is dropped without a -1 callback; an unknown id leaves nothing selected
     * and the listener is not called.
     */
    public void selectItem(int id) {
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView = null;
        }
        FreeItemView itemView = findItemById(id);
        if (itemView != null) {
            selectedView = itemView;
            selectedView.setSelected(true);
            if (onItemEventListener != null) {
                onItemEventListener.onItemSelected(id);
            }
        }
    }

    /**
     * Notifies -1 only when something was actually selected, so repeated calls stay silent.
     */
    public void clearSelection() {
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView = null;
            if (onItemEventListener != null) {
                onItemEventListener.onItemSelected(-1);
            }
        }
    }

    private void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * With ratio > 0 the height is width × ratio (1080 × 1.5 = 1620) whatever the height spec
     * says. Otherwise the height only grows, through resolveSize, when the items reach below the
     * measured height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        if (ratio > 0) {
            final int height = Math.round(width * ratio);
            setMeasuredDimension(width, height);
        } else {
            final int contentHeight = getContentHeight();
            if (contentHeight > getMeasuredHeight()) {
                final int height = resolveSize(contentHeight, heightMeasureSpec);
                setMeasuredDimension(width, height);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (defaultImageRatio <= 0) {
            defaultImageRatio = (float) (w - FreeItemView.ICON_SIZE) / w;
        }
        final int minimumHeight = getMinimumHeight();
        // When a drag or pinch has grown the view, locking the minimum height keeps it from
        // shrinking under the finger; dispatchTouchEvent releases it at gesture end.
        if ((moved || pinching) && minimumHeight < h) {
            setMinimumHeight(h);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Resets gesture state before children and handlers see the ending event, and does so even
        // when no item was touched.
        final int actionMasked = ev.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setMinimumHeight(0);
                moved = false;
                pinching = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean requestIntercept = false;
        try {
            final int pointerIndex = ev.getActionIndex();
            final float x = ev.getX(pointerIndex);
            final float y = ev.getY(pointerIndex);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // DOWN is not intercepted, so the item still gets its click; the parent is
                    // only told not to steal the gesture.
                    activeView = findItemAt(x, y);
                    if (activeView != null) {
                        dragging = true;
                        saveDownPosition(ev);
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (activeView == null) {
                        break;
                    }
                    // 移动距离超过touchSlop时拦截事件
                    final float dx = ev.getX() - downPoint.x;
                    final float dy = ev.getY() - downPoint.y;
                    // Squared distance against squared slop avoids a square root: with slop 8 the
                    // limit is 64, so a move of (5, 6) = 61 does not intercept.
                    final float distance = dx * dx + dy * dy;
                    if (distance > touchSlop * touchSlop) {
                        requestIntercept = true;
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    if (activeView != null) {
                        // A second finger always intercepts while an item is active, which ends
                        // any drag; the pinch only starts if both fingers hit that item.
                        requestIntercept = true;
                        // 两根手指按在同一个activeView上时开始缩放
                        dragging = false;
                        final boolean pinching = isPinchOnActiveView(ev);
                        if (this.pinching != pinching) {
                            this.pinching = pinching;
                            if (pinching) {
                                activeView.cancelAnimation();
                                startPinch(ev, 0, 1);
                            }
                        }
                    }
                    break;
                }
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return requestIntercept || super.onInterceptTouchEvent(ev);
    }

    // event.getPointerId 获取手指的id
    // event.findPointerIndex 根据id找到手指的在当前的坐标中的index
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 多指操作时手指索引可能无效，捕获这里的异常
        try {
            // Without an active item the event falls back to the layout's default handling.
            if (activeView == null) {
                return super.onTouchEvent(ev);
            }
            // Done on every event so the touched item stays drawn above the others.
            activeView.bringToFront();
            final int pinchIndex1, pinchIndex2;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // 在onInterceptTouchEvent已经执行,这里无需再处理
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // After a pinch ends with one finger left, dragging stays false and moves are
                    // ignored until a new touch down.
                    if (dragging) {
                        if (!moved) { // 判断移动距离是否大于touchSlop
                            final float dx = ev.getX() - downPoint.x;
                            final float dy = ev.getY() - downPoint.y;
                            final float distance = dx * dx + dy * dy;
                            if (distance > touchSlop * touchSlop) {
                                moved = true;
                            }
                        }
                        if (moved) { // 达到了touchSlop之后,才处理移动事件
                            dragActiveView(ev);
                        }
                    } else if (pinching) {
                        pinchActiveView(ev);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // animateToLimit runs on the item, and clearing activeView makes later events
                    // fall back to the default handling.
                    activeView.animateToLimit();
                    activeView = null;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // moved is reset so any later drag would have to pass the slop again.
                    dragging = false;
                    moved = false;
                    final boolean pinching = isPinchOnActiveView(ev);
                    if (this.pinching != pinching) {
                        this.pinching = pinching;
                        if (pinching) {
                            activeView.cancelAnimation();
                            startPinch(ev, 0, 1);
                        } else {
                            // Pinch ended because the fingers no longer both hold the item.
                            activeView.animateToLimit();
                        }
                    }
                    break;
                }
                // The event still contains the lifting pointer, so its index is skipped: with
                // three fingers and index 1 lifting, the pinch restarts on 0 and 2.
                case MotionEvent.ACTION_POINTER_UP: {
                    // 抬起一根手指后，若剩余两根手指仍按在activeView上，则用剩余两指重新开始缩放
                    final boolean pinching = isPinchOnActiveView(ev);
                    if (this.pinching != pinching) {
                        this.pinching = pinching;
                        if (pinching) {
                            activeView.cancelAnimation();
                            final int pointerIndex = ev
                                    .getActionIndex();
                            if (pointerIndex == 0) {
                                pinchIndex1 = 1;
                                pinchIndex2 = 2;
                            } else if (pointerIndex == 1) {
                                pinchIndex1 = 0;
                                pinchIndex2 = 2;
                            } else {
                                pinchIndex1 = 0;
                                pinchIndex2 = 1;
                            }
                            startPinch(ev, pinchIndex1, pinchIndex2);
                        } else {
                            activeView.animateToLimit();
                        }
                    }
                    break;
                }
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    public void setItem(FreeItem item) {
        setItems(Collections.singletonList(item));
    }

    /**
     * Replaces every item; each new view stays INVISIBLE until layoutItems gives it a position.
     */
    public void setItems(List<FreeItem> items) {
        for (FreeItemView itemView : this.items) {
            removeView(itemView);
        }
        this.items.clear();
        for (int i = 0; i < items.size(); i++) {
            final FreeItem item = items.get(i);
            final FreeItemView itemView = new FreeItemView(getContext());
            itemView.setItemId(item.id);
            itemView.setImage(item.image.filterBitmap);
            // item.width is used as the image ratio that pinching later scales.
            itemView.setImageRatio(item.width);
            itemView.setRemoveEnable(removeEnable);
            itemView.setFlip(
                    item.rotate.isFlipX,
                    item.rotate.isFlipY);
            itemView.setRotation(
                    item.rotate.degree);
            itemView.setVisibility(INVISIBLE);
            itemView.setOnClickListener(view -> onItemClick(itemView, view));
            itemView.setOnEventListener(new FreeItemView.FreeItemEventListener() {
                @Override
                public void onRotate(float degree) {
                    if (onItemEventListener != null) {
                        final int id = itemView.getItemId();
                        onItemEventListener.onItemRotated(id, degree);
                    }
                }

                @Override
                public void onRatioChanged(float widthRatio, float heightRatio) {
                    if (onItemEventListener != null) {
                        final int id = itemView.getItemId();
                        onItemEventListener.onItemResized(id, widthRatio, heightRatio);
                    }
                }

                // Selection is cleared first so the listener hears -1 before onItemRemoved and
                // selectedView never holds a detached view.
                @Override
                public void onRemove() {
                    if (selectedView == itemView) {
                        clearSelection();
                    }
                    FreeEditView.this.items.remove(itemView);
                    FreeEditView.this.removeView(itemView);
                    if (onItemEventListener != null) {
                        final int id = itemView.getItemId();
                        onItemEventListener.onItemRemoved(id);
                    }
                }

                @Override
                public void onOverturn() {
                }
            });
            addView(itemView);
            FreeEditView.this.items.add(itemView);
        }
        // Posted so getWidth and getHeight have real values when positions are computed.
        post(() -> layoutItems(items));
    }

    public void setItemImage(int id, Bitmap image) {
        final FreeItemView item = findItemById(id);
        if (item != null) {
            item.setImage(image);
        }
    }

    public void setItemRotate(int id, Rotate rotate) {
        final FreeItemView item = findItemById(id);
        if (item != null) {
            // Flip then rotation, the same order as in setItems.
            item.setFlip(rotate.isFlipX, rotate.isFlipY);
            item.setRotation(rotate.degree);
        }
    }

    /**
     * Pixel center from the layout params, or null for an unknown id.
     */
    public Pair<Integer, Integer> getItemCenter(int id) {
        final View item = findItemById(id);
        if (item != null) {
            final CenterPointLayoutParams params = (CenterPointLayoutParams) item.getLayoutParams();
            return new Pair<>(params.centerX, params.centerY);
        }
        return null;
    }

    /**
     * Walks every child, not only items. getHitRect gives the transformed bounds, so a rotated
     * item counts its rotated height: centerY 500 with a hit height of 200 gives 600, plus
     * padding.
     */
    public int getContentHeight() {
        int maxBottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final CenterPointLayoutParams params = (CenterPointLayoutParams) child.getLayoutParams();
            child.getHitRect(hitRect);
            final int bottom = params.centerY + hitRect.height() / 2;
            maxBottom = Math.max(maxBottom, bottom);
        }
        return getPaddingTop() + maxBottom + getPaddingBottom();
    }

    /**
     * Walks children from last to first, the top of drawing order, so the topmost item wins. GONE
     * items are skipped while INVISIBLE ones can still be hit.
     */
    public final FreeItemView findItemAt(float x, float y) {
        final Matrix temp = new Matrix();
        final float[] pts = new float[2];
        for (int i = getChildCount() - 1; i >= 0; --i) {
            final View child = getChildAt(i);
            if (!(child instanceof FreeItemView)) {
                continue;
            }
            final FreeItemView itemView = (FreeItemView) child;
            if (itemView.getVisibility() == GONE) {
                continue;
            }
            // The touch point is mapped into the item's local space through the inverted view
            // matrix, so rotated or scaled items are hit by their real shape.
            itemView.getMatrix().invert(temp);
            pts[0] = getScrollX() + x - itemView.getLeft();
            pts[1] = getScrollY() + y - itemView.getTop();
            temp.mapPoints(pts);
            if (itemView.getImageRect().contains(Math.round(pts[0]), Math.round(pts[1]))) {
                return itemView;
            }
        }
        return null;
    }

    /**
     * Plain Euclidean distance between two points.
     */
    private float distance(PointF p1, PointF p2) {
        final float dx = Math.abs(p1.x - p2.x);
        final float dy = Math.abs(p1.y - p2.y);
        return (float) Math.sqrt(Math.pow(dx, 2d) + Math.pow(dy, 2d));
    }

    /**
     * First item with the id, or null when none matches.
     */
    public final FreeItemView findItemById(int id) {
        return items.stream()
                .filter(contentView -> matchesId(id, contentView))
                .findFirst()
                .orElse(null);
    }

    public static boolean matchesId(int id, FreeItemView contentView) {
        return contentView.getItemId() == id;
    }

    private void saveDownPosition(MotionEvent event) {
        // Uses the first pointer; onTouchEvent and dragActiveView measure against the same first
        // pointer.
        downPoint.set(event.getX(), event.getY());
        final CenterPointLayoutParams params = (CenterPointLayoutParams) activeView.getLayoutParams();
        downLayoutPoint.set(params.centerX, params.centerY);
    }

    // 判断参与缩放的两根手指是否都按在activeView上
    private boolean isPinchOnActiveView(MotionEvent event) {
        final int actionMasked = event.getActionMasked();
        int index1;
        int index2;
        if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
            if (event.getPointerCount() != 3) {
                return false;
            }
            final int pointerIndex = event.getActionIndex();
            if (pointerIndex == 0) {
                index1 = 1;
                index2 = 2;
            } else if (pointerIndex == 1) {
                index1 = 0;
                index2 = 2;
            } else {
                index1 = 0;
                index2 = 1;
            }
        } else {
            if (actionMasked == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() != 2) {
                return false;
            }
            index1 = 0;
            index2 = 1;
        }
        final FreeItemView itemView1 = findItemAt(event.getX(index1), event.getY(index1));
        final FreeItemView itemView2 = findItemAt(event.getX(index2), event.getY(index2));
        return activeView == itemView1 && activeView == itemView2;
    }

    /**
     * New center = center at down + finger travel, clamped. For example a down center of (300,
     * 400) moved by (50, -450) gives (350, -50), clamped to (350, 0).
     */
    private void dragActiveView(MotionEvent event) {
        final float moveX = event.getX() - downPoint.x;
        final float moveY = event.getY() - downPoint.y;
        int centerX = Math.round(downLayoutPoint.x + moveX);
        int centerY = Math.round(downLayoutPoint.y + moveY);
        centerX = Math.min(Math.max(0, centerX), getWidth() - getPaddingLeft() - getPaddingRight());
        // The bottom is limited only when ratio > 0; otherwise an item may go lower and onMeasure
        // grows the view to fit.
        centerY = Math.max(0, centerY);
        if (ratio > 0) {
            centerY = Math.min(centerY, getHeight() - getPaddingTop() - getPaddingBottom());
        }
        final CenterPointLayoutParams lp = (CenterPointLayoutParams) activeView.getLayoutParams();
        lp.centerX = centerX;
        lp.centerY = centerY;
        // setLayoutParams requests a new layout, which lets onMeasure grow the view as the item
        // moves down.
        activeView.setLayoutParams(lp);
        if (onItemEventListener != null) {
            final int id = activeView.getItemId();
            // Both coordinates are reported divided by the width.
            onItemEventListener.onItemMoved(id, (float) centerX / getWidth(), (float) centerY / getWidth());
        }
    }

    /**
     * The indexes must be valid for this event; only the pointer ids are kept for later moves.
     */
    private void startPinch(MotionEvent event, int index1, int index2) {
        pinchStartPoint1.set(event.getX(index1), event.getY(index1));
        pinchStartPoint2.set(event.getX(index2), event.getY(index2));
        final CenterPointLayoutParams params = (CenterPointLayoutParams) activeView.getLayoutParams();
        pinchStartLayoutPoint.set(params.centerX, params.centerY);
        startRotation = activeView.getRotation();
        pointerId1 = event.getPointerId(index1);
        pointerId2 = event.getPointerId(index2);
        startDistance = distance(pinchStartPoint1, pinchStartPoint2);
        startImageRatio = activeView.getImageRatio();
    }

    private void pinchActiveView(MotionEvent event) {
        final int index1 = event.findPointerIndex(pointerId1);
        final int index2 = event.findPointerIndex(pointerId2);
        pinchPoint1.set(event.getX(index1), event.getY(index1));
        pinchPoint2.set(event.getX(index2), event.getY(index2));
        // 位置
        final float centerX = (pinchPoint1.x + pinchPoint2.x) / 2;
        final float centerY = (pinchPoint1.y + pinchPoint2.y) / 2;
        final float startCenterX = (pinchStartPoint1.x + pinchStartPoint2.x) / 2;
        final float startCenterY = (pinchStartPoint1.y + pinchStartPoint2.y) / 2;
        final float moveX = centerX - startCenterX;
        final float moveY = centerY - startCenterY;
        int x = Math.round(pinchStartLayoutPoint.x + moveX);
        int y = Math.round(pinchStartLayoutPoint.y + moveY);
        x = Math.min(Math.max(0, x), getWidth() - getPaddingLeft() - getPaddingRight());
        y = Math.max(0, y);
        if (ratio > 0) {
            y = Math.min(y, getHeight() - getPaddingTop() - getPaddingBottom());
        }
        CenterPointLayoutParams lp = (CenterPointLayoutParams) activeView.getLayoutParams();
        lp.centerX = x;
        lp.centerY = y;
        // 旋转
        final double dx1 = pinchStartPoint2.x - pinchStartPoint1.x;
        final double dy1 = pinchStartPoint2.y - pinchStartPoint1.y;
        final double dx2 = pinchPoint2.x - pinchPoint1.x;
        final double dy2 = pinchPoint2.y - pinchPoint1.y;
        final double length1 = Math.sqrt(Math.pow(dx1, 2d) + Math.pow(dy1, 2d));
        final double length2 = Math.sqrt(Math.pow(dx2, 2d) + Math.pow(dy2, 2d));
        // The cosine is clamped to [-1, 1], because rounding can push it slightly past either end
        // and make acos return NaN.
        final double innerAngle = Math.acos(Math.max(-1d, Math.min(1d, (dx1 * dx2 + dy1 * dy2) / (length1 * length2))));
        final double degree = Math.toDegrees(innerAngle);
        final double cross = dx1 * dy2 - dy1 * dx2;
        final boolean clockwise = cross > 0;
        final float newRotation = (float) (startRotation + degree * (clockwise ? 1 : -1));
        activeView.setRotation(newRotation);
        // 大小
        final float currentDistance = distance(pinchPoint1, pinchPoint2);
        // Scale follows the change in finger spread: a start ratio of 0.2 with fingers going from
        // 200 to 300 px apart gives 0.3, then clamped to the min/max ratio.
        final float scaleFactor = currentDistance / startDistance;
        final float newImageRatio = startImageRatio * scaleFactor;
        final float actualImageRatio = Math.min(Math.max(minImageRatio, newImageRatio), maxImageRatio);
        activeView.setImageRatio(actualImageRatio);
        if (onItemEventListener != null) {
            final int id = activeView.getItemId();
            // Only move and rotation are reported here.
            onItemEventListener.onItemMoved(id, (float) x / getWidth(), (float) y / getWidth());
            onItemEventListener.onItemRotated(id, newRotation);
        }
    }

    public final void layoutItems(List<FreeItem> list) {
        final int width = getWidth();
        // With defaultImageRatio 0.94 the default size is 0.235 and the minimum is 0.1645, while
        // the maximum is fixed at 2.4.
        minImageRatio = defaultImageRatio * INITIAL_SCALE_FACTOR * MIN_SCALE_FACTOR;
        final float defaultSize = defaultImageRatio * INITIAL_SCALE_FACTOR; // 元素初始大小为10的2.5

        maxImageRatio = 2.4f;
        for (int i = 0; i < list.size(); i++) {
            final FreeItem item = list.get(i);
            // The view is looked up by id, since items may have changed since the list was posted.
            final FreeItemView itemView = findItemById(item.id);
            if (itemView == null) {
                continue;
            }
            itemView.setLimits(defaultSize, STROKE_WIDTH, minImageRatio, maxImageRatio);
            final CenterPointLayoutParams params =
                    (CenterPointLayoutParams) itemView.getLayoutParams();
            // Fractions are multiplied by the current width, so an item.centerX of 0.5 on a 1000
            // px view gives 500.
            params.centerX = (int) (width * item.centerX);
            // A centerY of zero or less puts the item near the top, offset by ITEM_OFFSET_RATIO
            // plus half its image height.
            if (item.centerY <= 0) {
                params.centerY = (int) (width * ITEM_OFFSET_RATIO + itemView.getImageRect().height() / 2.0f);
            } else if (this.centerYRatio) {
                params.centerY = (int) (getHeight() * item.centerY);
            } else { // 定位的X，Y轴
                params.centerY = (int) (width * item.centerY);
            }
            itemView.setLayoutParams(params);
            itemView.setVisibility(VISIBLE);
        }
        // Posted so the new layout params are measured on a later pass, which lets onMeasure fit
        // the content height.
        post(this::requestLayout);
    }

    /**
     * 点击元素：再次点击已选中的元素时取消选中；
     * 点击其他元素时取消原选中元素，选中并置顶当前元素，并通知onItemEventListener
     */
    @SensorsDataInstrumented
    public final void onItemClick(FreeItemView itemView, View view) {
        ClickUtil.onClick(view);
        final FreeItemView oldSelectedView = selectedView;
        if (itemView == oldSelectedView) {
            selectedView.setSelected(false);
            selectedView = null;
            if (onItemEventListener != null) {
                onItemEventListener.onItemSelected(-1);
            }
        } else {
            if (oldSelectedView != null) {
                oldSelectedView.setSelected(false);
            }
            itemView.setSelected(true);
            itemView.bringToFront();
            selectedView = itemView;
            if (onItemEventListener != null) {
                final int id = itemView.getItemId();
                onItemEventListener.onItemSelected(id);
            }
        }
        // Reports the click to the analytics helper after the selection has been updated.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
