/*
 * Hosts a centered template image and a stack of cutout item views placed by center point, and
 * lets the user drag one item with one finger or move, rotate and scale it with two. Items arrive
 * through setItems, which adds them invisible and then, after a post, places and shows them in
 * bindItems; addItem places a single item at once through layoutNewItem. Touch goes from
 * onInterceptTouchEvent, which picks the topmost item under the finger and records the start
 * state, to onTouchEvent, which calls dragItem or rotateAndScaleItem against that start state.
 * Selection, removal, rotation, resize and moves are reported to an optional OnItemEventListener,
 * and the itemViews list must stay in step with the child views.
 */
package com.landarix.image.ai.cutout.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import printer.sdk.PrinterPreferences;
import app.printer3.PrinterManager;

/**
 * Children are placed through CenterPointLayoutParams by their centerX and centerY, which every
 * placement method here writes before calling setLayoutParams.
 */
public class AICutoutFreeEditView extends CenterPointLayout {

    /**
     * Multiplied by the base width ratio to give the smallest width ratio a pinch may reach; in
     * bindItems, a baseRatio of 0.9 gives a wRatio of 0.225 and a minScale of 0.1575.
     */
    public static final float MIN_SCALE_RATIO = 0.7f;
    public static final float BASE_SCALE_RATIO = 0.25f;
    /**
     * Both bindItems and layoutNewItem set maxScale to twice this value, 2.4, whatever the base
     * ratio.
     */
    public static final float MAX_SCALE_RATIO = 1.2f;

    /**
     * Replaces BASE_SCALE_RATIO in layoutNewItem when the current printer model name equals one of
     * two names; minScale then becomes 0.7 × 0.36 = 0.252.
     */
    public static final float ALT_BASE_SCALE_RATIO = 0.36f;
    public static final float SMALL_RATIO_OFFSET = 0.056f;
    /**
     * Passed as the second scale-limit argument to each item view in bindItems and layoutNewItem.
     */
    public static final float DEFAULT_CORNER_SCALE = 2f;

    /**
     * Item views in the order they were added. They are also children of this layout, and
     * bindItems and removeLastItem index into this list by position, so every addView or
     * removeView of an item needs a matching list update.
     */
    public final List<FreeCutoutItemView> itemViews = new ArrayList<>();
    public ImageView templateImage;
    /**
     * Scratch rectangle reused by getContentHeight so that no Rect is allocated for each child.
     */
    public final Rect hitRect = new Rect();
    /**
     * Item under the first finger of the current gesture. It is set on ACTION_DOWN in
     * onInterceptTouchEvent and cleared on UP or CANCEL in onTouchEvent; while it is null,
     * onTouchEvent hands events to the superclass.
     */
    public FreeCutoutItemView activeItemView;
    public FreeCutoutItemView selectedItemView;
    /**
     * Scaled system touch slop in pixels. It is compared squared against the squared finger
     * travel, which avoids a square root.
     */
    public int touchSlop;
    /**
     * When true, the first item is raised above the others; when false, every item after the first
     * is raised, so the first sits beneath them.
     */
    public boolean cutoutTopOrBottom = true;
    public boolean removeEnable;
    public boolean overturnEnable;
    /**
     * True while a single finger holds an item; a second finger clears it, so later moves take the
     * pinch path.
     */
    public boolean isDragging;
    /**
     * Set once the dragging finger leaves the slop circle. Until then moves are ignored, so a tap
     * does not nudge the item.
     */
    public boolean hasMoved;
    public boolean isPinching;
    /**
     * Finger position and item center at the start of a drag. dragItem adds the finger's total
     * offset from downPoint to initialCenter, so the position is recomputed absolutely on each
     * event rather than summed step by step.
     */
    public final PointF downPoint = new PointF();
    public final PointF initialCenter = new PointF();
    /**
     * Pointer ids rather than indices, because indices shift as other fingers go down or up;
     * rotateAndScaleItem turns them back into indices on each event.
     */
    public int pointerId1 = MotionEvent.INVALID_POINTER_ID;
    public int pointerId2 = MotionEvent.INVALID_POINTER_ID;
    /**
     * Item center and finger positions captured by startPinch; each pinch frame is measured
     * against these.
     */
    public final PointF initialItemCenter = new PointF();
    public final PointF pinchPoint1 = new PointF();
    public final PointF pinchPoint2 = new PointF();
    public final PointF currentPoint1 = new PointF();
    public final PointF currentPoint2 = new PointF();
    /**
     * Item rotation in degrees when the pinch began; the angle between the start and current
     * finger vectors is added to it.
     */
    public float rotationAtPinch;
    public float initialPinchDistance;
    /**
     * Item width ratio at pinch start. scaleRatio is this value divided by the height ratio, which
     * keeps the width-to-height proportion fixed while scaling.
     */
    public float imageRatioAtPinch;
    public float scaleRatio;
    /**
     * Clamp range for the width ratio during a pinch, rewritten by bindItems and by layoutNewItem.
     */
    public float minScale;
    public float maxScale;
    /**
     * Fraction of the width left after one button size, set only while it is not yet positive; a
     * width of 1000 with a button size of 100 gives 0.9.
     */
    public float baseRatio;
    /**
     * Height as a multiple of width. When positive it fixes the measured height and bounds
     * vertical dragging; otherwise the center has no lower limit.
     */
    public float aspectRatio;
    public OnItemEventListener onItemEventListener;

    public interface OnItemEventListener {
        /**
         * Receives the item id, or -1 when the selection is cleared.
         */
        void onItemSelected(int itemId);

        default void onItemTapped(int itemId) {
        }

        default void onItemRemoved(int itemId) {
        }

        void onItemRotated(int itemId, float deltaAngle);

        void onItemResized(int itemId, float width, float height);

        void onItemMoved(int itemId, float x, float y);
    }

    /**
     * Every constructor ends in initView, so the touch slop and the template image exist before
     * any item is added.
     */
    public AICutoutFreeEditView(Context context) {
        super(context);
        initView();
    }

    public AICutoutFreeEditView(
            Context context,
            AttributeSet attrs
    ) {
        super(context, attrs);
        initView();
    }

    public AICutoutFreeEditView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Takes effect at the next measure pass; this setter does not request a layout.
     */
    public void setRatio(float ratio) {
        aspectRatio = ratio;
    }

    /**
     * With a positive aspectRatio the height is width × ratio, so 1080 wide at 1.5 gives 1620.
     * Otherwise the height is raised toward a fixed 2168 px, limited by the parent spec through
     * resolveSize, and only when the superclass measured less.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (aspectRatio > 0f) {
            int height = Math.round(width * aspectRatio);
            setMeasuredDimension(width, height);
        } else {
            int fixedHeight = 2168;
            if (fixedHeight > getMeasuredHeight()) {
                setMeasuredDimension(width, resolveSize(fixedHeight, heightMeasureSpec));
            }
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Computed only while not yet positive, so later size changes keep the first value.
        if (baseRatio <= 0) {
            baseRatio = (float) (w - FreeCutoutItemView.buttonSize) / w;
        }

        // During a drag or pinch, the minimum height is pinned to the new height so the view does
        // not drop back below it mid-gesture; dispatchTouchEvent resets it to 0 when the gesture
        // ends.
        int lastMinHeight = getMinimumHeight();
        boolean resetMinHeight = (hasMoved || isPinching) && lastMinHeight < h;
        if (resetMinHeight) {
            setMinimumHeight(h);
        }

        // Posted so that the template is recentered after this layout pass, using the new width
        // and height.
        post(this::layoutTemplateImage);
    }

    /**
     * Removes only item views, not the template image, and then adds the new items invisible.
     * Placement waits for a post so that getWidth and getHeight hold real sizes.
     */
    public void setItems(List<FreeItem> freeItemList) {
        for (FreeCutoutItemView itemView : itemViews) {
            removeView(itemView);
        }
        itemViews.clear();
        for (int i = 0; i < freeItemList.size(); i++) {
            addItemView(freeItemList.get(i));
        }
        post(() -> bindItems(freeItemList));
    }

    public static boolean matchesItemId(int itemId, FreeCutoutItemView itemView) {
        return itemView.getItemId() == itemId;
    }

    /**
     * Linear scan that returns the first match or null; duplicate ids resolve to the earliest
     * added item.
     */
    public final FreeCutoutItemView findItemViewById(int itemId) {
        return itemViews.stream()
                .filter(itemView -> matchesItemId(itemId, itemView))
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns the center in pixels from the layout params, or null for an unknown id.
     */
    public Pair<Integer, Integer> getItemPosition(int itemId) {
        FreeCutoutItemView itemView = findItemViewById(itemId);
        if (itemView != null) {
            CenterPointLayoutParams params = (CenterPointLayoutParams) itemView.getLayoutParams();
            return new Pair<>(params.centerX, params.centerY);
        }
        return null;
    }

    public void setTemplate(String template) {
        ImageLoader.load(template, templateImage);
    }

    public void setItemImage(int itemId, Bitmap bitmap) {
        FreeCutoutItemView itemView = findItemViewById(itemId);
        if (itemView != null) {
            itemView.setImage(bitmap);
        }
    }

    public void setItemSize(int itemId, float widthRatio, float heightRatio) {
        FreeCutoutItemView freeCutoutItemView = findItemViewById(itemId);
        if (freeCutoutItemView != null) {
            freeCutoutItemView.setRatios(widthRatio, heightRatio);
        }
    }

    /**
     * The flip is applied first; setRotation then sets an absolute angle instead of adding to the
     * current one.
     */
    public void updateItemRotation(int itemId, Rotate rotate) {
        FreeCutoutItemView freeCutoutItemView = findItemViewById(itemId);
        if (freeCutoutItemView != null) {
            freeCutoutItemView.flip(rotate.isFlipX, rotate.isFlipY);
            freeCutoutItemView.setRotation(rotate.degree);
        }
    }

    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    /**
     * Unlike setItems, this places the item immediately from getWidth and getHeight, so the view
     * should already be laid out.
     */
    public void addItem(FreeItem freeItem) {
        addItemView(freeItem);
        layoutNewItem(freeItem);
    }

    /**
     * Keeps at least one item: with one item or none, nothing happens. The listener hears of the
     * removal before the view is detached.
     */
    public void removeLastItem() {
        int size = itemViews.size();
        if (size > 1) {
            FreeCutoutItemView freeCutoutItemView = itemViews.get(size - 1);
            if (onItemEventListener != null) {
                onItemEventListener.onItemRemoved(freeCutoutItemView.getItemId());
            }
            itemViews.remove(freeCutoutItemView);
            removeView(freeCutoutItemView);
        }
    }

    /**
     * Propagates only on a change; addItemView copies the current flag into each new item, so
     * later items match.
     */
    public void setRemoveEnable(boolean removeEnable) {
        if (this.removeEnable != removeEnable) {
            this.removeEnable = removeEnable;
            for (FreeCutoutItemView freeCutoutItemView : itemViews) {
                freeCutoutItemView.setRemoveEnable(removeEnable);
            }
        }
    }

    public void setOverturnEnable(boolean overturnEnable) {
        if (this.overturnEnable != overturnEnable) {
            this.overturnEnable = overturnEnable;
            for (FreeCutoutItemView freeCutoutItemView : itemViews) {
                freeCutoutItemView.setOverturnEnable(overturnEnable);
            }
        }
    }

    /**
     * bringToFront moves a child to the end of the drawing order. Raising items 1 to n in list
     * order therefore leaves them above item 0, stacked in their list order.
     */
    public void setCutoutTopOrBottom(boolean cutoutTopOrBottom) {
        this.cutoutTopOrBottom = cutoutTopOrBottom;
        if (cutoutTopOrBottom) {
            if (itemViews != null && !itemViews.isEmpty()) {
                itemViews.get(0).bringToFront();
            }
        } else {
            int size = itemViews.size();
            for (int i = 0; i < size; i++) {
                FreeCutoutItemView itemView = itemViews.get(i);
                if (i > 0) {
                    itemView.bringToFront();
                }
            }
        }
    }

    /**
     * The old selection is always cleared first, so an unknown id ends with nothing selected and
     * no listener call, not even -1.
     */
    public void selectItem(int itemId) {
        if (selectedItemView != null) {
            selectedItemView.setSelected(false);
            selectedItemView = null;
        }
        FreeCutoutItemView itemView = findItemViewById(itemId);
        if (itemView != null) {
            selectedItemView = itemView;
            itemView.setSelected(true);
            if (onItemEventListener != null) {
                onItemEventListener.onItemSelected(itemId);
            }
            itemView.bringToFront();
        }
    }

    /**
     * Reports -1 only if something was selected.
     */
    public void clearSelection() {
        if (selectedItemView != null) {
            selectedItemView.setSelected(false);
            selectedItemView = null;
            if (onItemEventListener != null) {
                onItemEventListener.onItemSelected(-1);
            }
        }
    }

    /**
     * Clears the minimum height pinned in onSizeChanged once the gesture ends, before children or
     * onTouchEvent see the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int actionMasked = ev.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            setMinimumHeight(0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        try {
            // Uses the action index: for DOWN this is pointer 0, and for POINTER_DOWN it is the
            // finger that just landed.
            final int pointerIndex = ev.getActionIndex();
            final float x = ev.getX(pointerIndex);
            final float y = ev.getY(pointerIndex);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // A touch that starts on an item stops ancestors, such as scroll containers,
                    // from taking the gesture.
                    activeItemView = findItemAt(x, y);
                    if (activeItemView != null) {
                        isDragging = true;
                        recordDownPoint(ev);
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    if (activeItemView != null) {
                        // A second finger on an active item is always intercepted
                        intercept = true;
                        isDragging = false;
                        // A pinch starts only if both fingers lie on the active item; startPinch
                        // uses indices 0 and 1 because exactly two pointers exist at this point.
                        boolean pinchOnActiveItem = isPinchOnActiveItem(ev);
                        if (isPinching != pinchOnActiveItem) {
                            isPinching = pinchOnActiveItem;
                            if (isPinching) {
                                activeItemView.cancelAnimation();
                                startPinch(ev, 0, 1);
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    boolean touchMove = false;
                    if (activeItemView != null) {
                        // Intercepts once the first pointer leaves the slop circle around
                        // downPoint, so children still get taps while the drag comes to
                        // onTouchEvent.
                        final float distanceX = ev.getX() - downPoint.x;
                        final float distanceY = ev.getY() - downPoint.y;
                        touchMove = distanceY * distanceY + distanceX * distanceX > touchSlop * touchSlop;
                    }
                    if (touchMove) {
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Lifts the block on parent interception set at ACTION_DOWN.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
            }
        } catch (IllegalArgumentException exception) {
            // MotionEvent accessors throw IllegalArgumentException for a bad pointer index. The
            // exception is logged, and intercept keeps whatever value it had.
            exception.printStackTrace();
        }
        return intercept || super.onInterceptTouchEvent(ev);
    }

    /**
     * Static accessors that the anonymous listener in addItemView uses to reach this view's
     * fields.
     */
    public static OnItemEventListener getItemEventListener(AICutoutFreeEditView editView) {
        return editView.onItemEventListener;
    }

    public static List getItemViews(AICutoutFreeEditView editView) {
        return editView.itemViews;
    }

    public final void addTemplateImage() {
        addView(templateImage);
    }

    /**
     * Keeps the template at its natural size and centers it at half the current width and height.
     */
    public final void layoutTemplateImage() {
        CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) templateImage.getLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.centerY = getHeight() / 2;
        layoutParams.centerX = getWidth() / 2;
        templateImage.setLayoutParams(layoutParams);
    }

    public final float distance(PointF a, PointF b) {
        float x = Math.abs(a.x - b.x);
        float y = Math.abs(a.y - b.y);
        return (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    /**
     * Walks children from last to first, which is top to bottom in drawing order, so the topmost
     * hit wins. Each point is shifted into the child's frame by subtracting its left and top, and
     * the inverted child matrix then undoes rotation and scaling, so getImageRect is tested in
     * untransformed local space.
     */
    public final FreeCutoutItemView findItemAt(float x, float y) {
        Matrix invertMatrix = new Matrix();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View childView = getChildAt(i);
            if (childView instanceof FreeCutoutItemView &&
                    childView.getVisibility() != GONE) {
                FreeCutoutItemView itemView = (FreeCutoutItemView) childView;
                itemView.getMatrix().invert(invertMatrix);
                float[] point = new float[]{
                        getScrollX() + x - itemView.getLeft(),
                        getScrollY() + y - itemView.getTop(),
                };
                invertMatrix.mapPoints(point);
                if (itemView.getImageRect().contains(
                        Math.round(point[0]),
                        Math.round(point[1])
                )) {
                    return itemView;
                }
            }
        }
        return null;
    }

    /**
     * Checks whether the two fingers that would form a pinch both hit the active item.
     * POINTER_DOWN needs exactly 2 pointers, and POINTER_UP needs exactly 3, since the leaving
     * finger still counts in that event. The survivors are found by skipping the action index:
     * removing index 1 of 0, 1 and 2 keeps 0 and 2. Other actions use 0 and 1 with no count check.
     */
    public final boolean isPinchOnActiveItem(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            if (ev.getPointerCount() != 3) return false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            if (ev.getPointerCount() != 2) return false;
        }
        int index1 = 0;
        int index2 = 1;
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            final int removedIndex = ev.getActionIndex();
            switch (removedIndex) {
                case 0: {
                    index1 = 1;
                    index2 = 2;
                    break;
                }
                case 1: {
                    index1 = 0;
                    index2 = 2;
                    break;
                }
                case 2: {
                    index1 = 0;
                    index2 = 1;
                    break;
                }
            }
        }
        final FreeCutoutItemView itemView1 = findItemAt(ev.getX(index1), ev.getY(index1));
        final FreeCutoutItemView itemView2 = findItemAt(ev.getX(index2), ev.getY(index2));
        return activeItemView == itemView1 && activeItemView == itemView2;
    }

    /**
     * Requires activeItemView to be non-null; it is only called right after an item was found.
     */
    public final void recordDownPoint(MotionEvent ev) {
        downPoint.set(ev.getX(), ev.getY());
        final CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) activeItemView.getLayoutParams();
        initialCenter.set(layoutParams.centerX, layoutParams.centerY);
    }

    /**
     * Snapshots everything a pinch frame compares against: the finger positions and ids, the item
     * center and rotation, the finger distance, and the width ratio.
     */
    public final void startPinch(MotionEvent ev, int pointerIndex1, int pointerIndex2) {
        pinchPoint1.set(ev.getX(pointerIndex1), ev.getY(pointerIndex1));
        pinchPoint2.set(ev.getX(pointerIndex2), ev.getY(pointerIndex2));
        final CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) activeItemView.getLayoutParams();
        initialItemCenter.set(layoutParams.centerX, layoutParams.centerY);
        rotationAtPinch = activeItemView.getRotation();
        pointerId1 = ev.getPointerId(pointerIndex1);
        pointerId2 = ev.getPointerId(pointerIndex2);
        initialPinchDistance = distance(pinchPoint1, pinchPoint2);
        imageRatioAtPinch = activeItemView.getImageRatio();
        // A width ratio of 0.4 and a height ratio of 0.2 give a scaleRatio of 2, so each later
        // height is the width divided by 2.
        scaleRatio = imageRatioAtPinch / activeItemView.getHRatio();
    }

    public final void dragItem(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        final float distanceX = x - downPoint.x;
        final float distanceY = y - downPoint.y;

        // New center is the start center plus the total finger travel, rounded to pixels.
        final int itemCenterX = Math.round(initialCenter.x + distanceX);
        final int itemCenterY = Math.round(initialCenter.y + distanceY);

        // 限制中心点坐标
        final int centerX = Math.min(
                Math.max(0, itemCenterX),
                getWidth() - getPaddingLeft() - getPaddingRight()
        );
        // Centers are clamped from 0 to the size minus padding, so 1000 px wide with 20 px padding
        // per side allows 0 to 960. Vertically this applies only with a positive aspectRatio;
        // otherwise only the top is bounded.
        final int centerY;
        if (aspectRatio > 0) {
            centerY = Math.min(
                    Math.max(0, itemCenterY),
                    getHeight() - getPaddingTop() - getPaddingBottom()
            );
        } else {
            centerY = Math.max(0, itemCenterY);
        }

        // 更新中心点坐标
        final CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) activeItemView.getLayoutParams();
        layoutParams.centerX = centerX;
        layoutParams.centerY = centerY;
        // setLayoutParams makes the layout place the child at its new center.
        activeItemView.setLayoutParams(layoutParams);

        if (onItemEventListener != null) {
            onItemEventListener.onItemMoved(
                    activeItemView.getItemId(),
                    (float) centerX / getWidth(),
                    (float) centerY / getWidth()
            );
        }
    }

    /**
     * Recomputes position, rotation and size from the pinch-start snapshot on each event, so
     * rounding does not pile up. If a tracked finger is gone, findPointerIndex returns -1 and getX
     * throws IllegalArgumentException, which onTouchEvent catches.
     */
    public final void rotateAndScaleItem(MotionEvent event) {
        final int index1 = event.findPointerIndex(pointerId1);
        final int index2 = event.findPointerIndex(pointerId2);

        currentPoint1.set(event.getX(index1), event.getY(index1));
        currentPoint2.set(event.getX(index2), event.getY(index2));

        // 控制图案位置
        final float currentMidX = (currentPoint1.x + currentPoint2.x) / 2;
        final float currentMidY = (currentPoint1.y + currentPoint2.y) / 2;
        final float initialMidX = (pinchPoint1.x + pinchPoint2.x) / 2;
        final float initialMidY = (pinchPoint1.y + pinchPoint2.y) / 2;
        // The item follows the midpoint of the two fingers: a midpoint moving from (100,100) to
        // (130,90) shifts the center by (30,-10).
        final float deltaX = currentMidX - initialMidX;
        final float deltaY = currentMidY - initialMidY;
        final int itemCenterX = Math.round(initialItemCenter.x + deltaX);
        final int itemCenterY = Math.round(initialItemCenter.y + deltaY);

        // 限制中心点坐标
        final int centerX = Math.min(
                Math.max(0, itemCenterX),
                getWidth() - getPaddingLeft() - getPaddingRight()
        );
        final int centerY;
        if (aspectRatio > 0) {
            centerY = Math.min(
                    Math.max(0, itemCenterY),
                    getHeight() - getPaddingTop() - getPaddingBottom()
            );
        } else {
            centerY = Math.max(0, itemCenterY);
        }

        // 更新中心点坐标
        final CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) activeItemView.getLayoutParams();
        layoutParams.centerX = centerX;
        layoutParams.centerY = centerY;

        // 控制图案旋转角
        final double pinchDeltaX = pinchPoint2.x - pinchPoint1.x;
        final double pinchDeltaY = pinchPoint2.y - pinchPoint1.y;
        final double currentDeltaX = currentPoint2.x - currentPoint1.x;
        final double currentDeltaY = currentPoint2.y - currentPoint1.y;
        final double pinchVectorMagnitude = Math.sqrt(Math.pow(pinchDeltaX, 2) + Math.pow(pinchDeltaY, 2));
        final double currentVectorMagnitude = Math.sqrt(Math.pow(currentDeltaX, 2) + Math.pow(currentDeltaY, 2));
        final double dotProduct = pinchDeltaX * currentDeltaX + pinchDeltaY * currentDeltaY;
        // The cosine is clamped to [-1, 1], because float rounding can push it slightly past
        // either end (above 1 when the fingers have not turned), and Math.acos returns NaN there. acos only gives the size of the turn, from 0 to 180 degrees.
        final double deltaTheta = Math.acos(Math.max(-1, Math.min(1, dotProduct / (pinchVectorMagnitude * currentVectorMagnitude))));
        // A positive 2D cross product of the start and current finger vectors adds the angle. With
        // y pointing down on screen, start (1,0) to current (0,1) gives a cross of 1 and adds 90°,
        // a clockwise turn and the same sense as positive View rotation.
        final boolean counterclockwise = pinchDeltaX * currentDeltaY - pinchDeltaY * currentDeltaX > 0;
        final float currentRotation = (float) (rotationAtPinch + (counterclockwise ? 1 : -1) * Math.toDegrees(deltaTheta));

        // 更新旋转角
        activeItemView.setRotation(currentRotation);

        // 控制图案宽高（约束比例）
        final float currentDistance = distance(currentPoint1, currentPoint2);
        // The width ratio scales with the finger spread: 0.4 at start with fingers twice as far
        // apart gives 0.8, then it is clamped to minScale..maxScale. The height follows from
        // scaleRatio, so the proportions hold.
        final float currentDistanceRatio = currentDistance / initialPinchDistance;
        final float currentWRatio = imageRatioAtPinch * currentDistanceRatio;
        final float finalWRatio = Math.min(Math.max(minScale, currentWRatio), maxScale);
        final float finalHRatio = finalWRatio / scaleRatio;

        // 更新图案宽高
        activeItemView.setRatios(finalWRatio, finalHRatio);

        // Sends the clamped center and the rotation computed above; no resize callback is sent
        // from here.
        if (onItemEventListener != null) {
            final int itemId = activeItemView.getItemId();
            onItemEventListener.onItemMoved(
                    itemId,
                    (float) centerX / getWidth(),
                    (float) centerY / getWidth()
            );
            onItemEventListener.onItemRotated(itemId, currentRotation);
        }
    }

    public final void initView() {
        // Reads the touch slop and creates the template image once for every constructor.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        templateImage = new ImageView(getContext());
        templateImage.setBackgroundColor(Color.TRANSPARENT);
        // Added on a later turn of the message loop, so the template joins the children after any
        // views added synchronously before then.
        post(this::addTemplateImage);
    }

    /**
     * Builds an item from the model with its id, filtered bitmap, size ratios, the current remove
     * and overturn flags, flip and rotation. It stays INVISIBLE until bindItems or layoutNewItem
     * places it, so it never shows at an unplaced position. The model's image and rotate must be
     * non-null.
     */
    private void addItemView(FreeItem item) {
        final FreeCutoutItemView itemView = new FreeCutoutItemView(getContext());
        itemView.setItemId(item.id);
        itemView.setImage(item.image.filterBitmap);
        itemView.setRatios(item.width, item.height);
        itemView.setRemoveEnable(removeEnable);
        itemView.setOverturnEnable(overturnEnable);
        final Rotate rotate = item.rotate;
        itemView.flip(rotate.isFlipX, rotate.isFlipY);
        itemView.setRotation(item.rotate.degree);
        itemView.setVisibility(INVISIBLE);
        itemView.setOnClickListener((v) -> onItemClick(itemView, v));
        itemView.setOnEventListener(new FreeCutoutItemView.CutoutEventListener() {
            @Override
            public void onOverturn() {
                // The overturn event reaches the listener as onItemTapped.
                if (getItemEventListener(AICutoutFreeEditView.this) != null) {
                    int itemId = itemView.getItemId();
                    onItemEventListener.onItemTapped(itemId);
                }
            }

            @Override
            public void onRemove() {
                // Detaches the item from both the list and the view tree before notifying, so the
                // listener sees it already gone; unlike removeLastItem, there is no minimum count.
                getItemViews(AICutoutFreeEditView.this).remove(itemView);
                removeView(itemView);
                if (onItemEventListener != null) {
                    int itemId = itemView.getItemId();
                    onItemEventListener.onItemRemoved(itemId);
                }
            }

            @Override
            public void onRotate(float deltaAngle) {
                if (getItemEventListener(AICutoutFreeEditView.this) != null) {
                    int itemId = itemView.getItemId();
                    onItemEventListener.onItemRotated(itemId, deltaAngle);
                }
            }

            @Override
            public void onImageSizeChanged(float width, float height) {
                if (getItemEventListener(AICutoutFreeEditView.this) != null) {
                    int itemId = itemView.getItemId();
                    onItemEventListener.onItemResized(itemId, width, height);
                }
            }
        });
        addView(itemView);
        itemViews.add(itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Without an active item, this layout does not claim the gesture for itself.
            if (activeItemView == null) {
                return super.onTouchEvent(event);
            }
            final int actionMasked = event.getActionMasked();
            switch (actionMasked) {
                case MotionEvent.ACTION_MOVE: {
                    if (isDragging) {
                        // The slop test runs only until it is first passed; after that, every move
                        // drags.
                        if (!hasMoved) {
                            final float distanceX = event.getX() - downPoint.x;
                            final float distanceY = event.getY() - downPoint.y;
                            if (distanceY * distanceY + distanceX * distanceX > touchSlop * touchSlop) {
                                hasMoved = true;
                            }
                        }
                        if (hasMoved) {
                            dragItem(event);
                        }
                    } else {
                        if (isPinching) {
                            rotateAndScaleItem(event);
                        }
                    }
                    // Each move is consumed so that the rest of the gesture keeps arriving here.
                    return true;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // A second finger ends dragging. A third finger fails the count check in
                    // isPinchOnActiveItem, so it ends an ongoing pinch and the item animates back
                    // into bounds.
                    isDragging = false;
                    hasMoved = false;
                    boolean pinchOnActiveItem = isPinchOnActiveItem(event);
                    if (isPinching != pinchOnActiveItem) {
                        isPinching = pinchOnActiveItem;
                        if (isPinching) {
                            activeItemView.cancelAnimation();
                            startPinch(event, 0, 1);
                        } else {
                            activeItemView.animateToBounds();
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // Going from three fingers to two can start a fresh pinch from the two
                    // remaining fingers. Going from two to one fails the count check, ending the
                    // pinch, and the last finger does not resume dragging because isDragging stays
                    // false.
                    boolean pinchOnActiveItem = isPinchOnActiveItem(event);
                    if (isPinching != pinchOnActiveItem) {
                        isPinching = pinchOnActiveItem;
                        if (isPinching) {
                            activeItemView.cancelAnimation();
                            final int removedIndex = event.getActionIndex();
                            int pointerIndex1 = 0;
                            int pointerIndex2 = 1;
                            switch (removedIndex) {
                                case 0: {
                                    pointerIndex1 = 1;
                                    pointerIndex2 = 2;
                                    break;
                                }
                                case 1: {
                                    pointerIndex1 = 0;
                                    pointerIndex2 = 2;
                                    break;
                                }
                                case 2: {
                                    pointerIndex1 = 0;
                                    pointerIndex2 = 1;
                                    break;
                                }
                            }
                            startPinch(event, pointerIndex1, pointerIndex2);
                        } else {
                            activeItemView.animateToBounds();
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // The gesture is over: the item settles into bounds, and the per-gesture flags
                    // are reset for the next ACTION_DOWN.
                    activeItemView.animateToBounds();
                    activeItemView = null;
                    hasMoved = false;
                    isPinching = false;
                    break;
                }
            }
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        }
        // Once an item is active, every event is consumed, including one whose handling threw.
        return true;
    }

    /**
     * Must follow addItemView for the same list, because items are matched to models by index.
     * Each item gets the same limits from baseRatio and is placed at its fractional center times
     * width and height (centerX 0.5 on 1000 px gives 500). Each is then shown and selected, and
     * selectedItemView ends as the last item.
     */
    public final void bindItems(List<FreeItem> freeItemList) {
        int itemWidth = getWidth();
        float wRatio = baseRatio * BASE_SCALE_RATIO;
        minScale = MIN_SCALE_RATIO * wRatio;
        maxScale = MAX_SCALE_RATIO * 2;
        for (int i = 0; i < freeItemList.size(); i++) {
            FreeItem freeItem = freeItemList.get(i);
            FreeCutoutItemView freeCutoutItemView = itemViews.get(i);
            freeCutoutItemView.setScaleLimits(wRatio, DEFAULT_CORNER_SCALE, minScale, maxScale);
            CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) freeCutoutItemView.getLayoutParams();
            layoutParams.centerX = (int) (itemWidth * freeItem.centerX);
            layoutParams.centerY = (int) (getHeight() * freeItem.centerY);
            freeCutoutItemView.setLayoutParams(layoutParams);
            freeCutoutItemView.setVisibility(VISIBLE);
            freeCutoutItemView.setSelected(true);
            selectedItemView = freeCutoutItemView;
        }
        post(AICutoutFreeEditView.this::requestLayout);
    }

    public final void layoutNewItem(FreeItem freeItem) {
        int itemWidth = getWidth();
        // The current printer model decides the base scale ratio for the new item.
        String model = PrinterManager.getModelName(PrinterPreferences.getCurrentModel());
        float baseScaleRatio = BASE_SCALE_RATIO;
        if (TextUtils.equals(model, "M03") ||
                TextUtils.equals(model, "TP31")) {
            baseScaleRatio = ALT_BASE_SCALE_RATIO;
        }

        minScale = MIN_SCALE_RATIO * baseScaleRatio;
        maxScale = MAX_SCALE_RATIO * 2;

        // The item just added is the last one in the list
        FreeCutoutItemView freeCutoutItemView = itemViews.get(itemViews.size() - 1);
        freeCutoutItemView.setScaleLimits(baseScaleRatio, DEFAULT_CORNER_SCALE, minScale, maxScale);
        CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) freeCutoutItemView.getLayoutParams();
        layoutParams.centerX = (int) (itemWidth * freeItem.centerX);
        // A positive centerY is a fraction of the height; zero or a negative value is multiplied
        // by the width instead, so -0.1 on a view 1000 px wide gives -100.
        if (freeItem.centerY > 0) {
            layoutParams.centerY = (int) (getHeight() * freeItem.centerY);
        } else {
            layoutParams.centerY = (int) (itemWidth * freeItem.centerY);
        }
        freeCutoutItemView.setLayoutParams(layoutParams);
        freeCutoutItemView.setVisibility(VISIBLE);
        requestLayout();

        // Reapplies the layering so the new item lands where cutoutTopOrBottom asks.
        setCutoutTopOrBottom(cutoutTopOrBottom);
    }

    /**
     * Collects item views from the children in drawing order, which can differ from the itemViews
     * order after bringToFront calls.
     */
    public List<FreeCutoutItemView> getAllItemView() {
        final int childCount = getChildCount();
        final List<FreeCutoutItemView> itemViewList = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof FreeCutoutItemView) {
                itemViewList.add((FreeCutoutItemView) child);
            }
        }
        return itemViewList;
    }

    /**
     * Lowest item bottom, taken as the center plus half the hit-rect height (which reflects
     * rotation and scale), plus vertical padding; with no items only the padding remains.
     */
    public int getContentHeight() {
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FreeCutoutItemView) {
                CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) child.getLayoutParams();
                child.getHitRect(hitRect);
                contentHeight = Math.max(contentHeight, layoutParams.centerY + hitRect.height() / 2);
            }
        }
        contentHeight += getPaddingTop();
        contentHeight += getPaddingBottom();
        return contentHeight;
    }

    @SensorsDataInstrumented
    public final void onItemClick(FreeCutoutItemView itemView, View view) {
        ClickUtil.handleClick(view);
        // Tapping another item moves the selection to it and raises it. Tapping the selected item
        // clears the selection and reports -1.
        if (itemView != selectedItemView) {
            if (selectedItemView != null) {
                selectedItemView.setSelected(false);
            }
            itemView.setSelected(true);
            itemView.bringToFront();
            selectedItemView = itemView;
            if (onItemEventListener != null) {
                int itemId = itemView.getItemId();
                onItemEventListener.onItemSelected(itemId);
            }
        } else {
            selectedItemView.setSelected(false);
            selectedItemView = null;
            if (onItemEventListener != null) {
                onItemEventListener.onItemSelected(-1);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
