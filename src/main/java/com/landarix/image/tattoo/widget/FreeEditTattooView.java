/*
 * Hosts tattoo item views on a center-positioned layout and lets the user select, drag,
 * pinch-scale and rotate them, with an optional background bitmap and grid reference line. Callers
 * build items with setItemList or addItemView, then position them with one of the layout methods
 * once the view has a width. Touches that land on an item are hit-tested in onInterceptTouchEvent,
 * which records the start state; onTouchEvent then moves the item or, with two fingers on it,
 * scales and rotates it. Results go to an OnItemEventListener as width-relative ratios, and the
 * grid line is shown during edits and hidden when they end.
 */
package com.landarix.image.tattoo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import kotlin.collections.CollectionsKt;

import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.basicres.view.widget.CenterPointLayout.CenterPointLayoutParams;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import printer.sdk.PrinterPreferences;
import app.printer3.PrinterManager;

public class FreeEditTattooView extends CenterPointLayout {

    /**
     * Fraction of the view width left above an item that has no stored vertical center; the item's
     * top edge sits this far down.
     */
    public static final float CENTER_OFFSET_RATIO = 0.056f;
    public static final int DEFAULT_OVERLAP_OFFSET = 30;
    /**
     * maxScale is INITIAL_SCALE times MAX_ZOOM_FACTOR, 2.0 × 1.2 = 2.4.
     */
    public static final float INITIAL_SCALE = 2.0f, MAX_ZOOM_FACTOR = 1.2f;
    public static final float MATERIAL_SIZE_RATIO = 0.14f;
    public static final float BASE_ITEM_SIZE_RATIO = 0.05f;
    /**
     * minScale is the base item scale times this, e.g. 0.05 × 0.7 = 0.035 with one cut row.
     */
    public static final float MIN_SCALE_FACTOR = 0.7f; 

    /**
     * Callbacks for item changes; position values are fractions of the view width on both axes,
     * and onItemSelected receives -1 when the selection is cleared.
     */
    public interface OnItemEventListener {
        void onItemSelected(int itemId);

        default void onItemOverlapOffsetChanged(FreeTattooItemView view, int overlapOffset) {
        }

        void onItemMoved(int itemId, float xRatio, float yRatio);

        void onItemRotated(int itemId, float rotation);

        void onItemResized(int itemId, float wRatio, float hRatio);

        default void onEditStart() {
        }

        default void onEditEnd() {
        }

        default void onItemRemoved(int itemId) {
        }

        default void onItemTapped(int itemId) {
        }

        default void onItemEditEnd(int itemId) {
        }

        /**
         * Receives a signed pixel distance: negative while the finger is above the visible bounds,
         * positive below, 0 inside.
         */
        default void onScrollOutOfBounds(int distance) {
        }
    }

    /**
     * Index-aligned with the FreeItem list passed to the layout methods, so index i of the list is
     * placed with view i; material views may be children that are not in this list.
     */
    public final List<FreeTattooItemView> itemViews = new ArrayList<>();
    public final Rect tempRect = new Rect();
    /**
     * Raw touch-down position and the item's center at that moment; a drag adds the finger delta
     * to itemStartPoint.
     */
    public final PointF touchDownPoint = new PointF();
    public final PointF itemStartPoint = new PointF();
    public OnItemEventListener itemEventListener;
    public PorterDuffXfermode xfermode;
    public FreeTattooItemView selectedItemView;
    public FreeTattooItemView touchItemView;
    public FreeTattooBgGridReferenceLineView gridLineView;
    public boolean overturnEnable, removeEnable, copyEnable;
    /**
     * fixedWidth of 0 means the measured width is used; contentHeight is the last measured height
     * and sizes the grid line view.
     */
    public int fixedWidth, contentHeight;
    /**
     * Height-to-width ratio; when above 0 the height is fixed to width × ratio and drags are
     * clamped at the bottom, otherwise the view grows to fit its lowest child.
     */
    public float ratio;
    public int touchSlop;
    public boolean isDragging;
    /**
     * Copy of the latest move event, read by scrollOutOfBoundsLoop while a drag is outside the
     * visible bounds.
     */
    public MotionEvent pendingEvent;
    public boolean isTouching;
    public boolean isMoved;
    public boolean isPinching;
    /**
     * Ids of the two fingers driving a pinch, looked up again on every move because pointer
     * indices shift when fingers lift.
     */
    public int pointerId1 = -1;
    public int pointerId2 = -1;
    public final PointF startItemPos = new PointF();
    public final PointF startPoint1 = new PointF();
    public final PointF startPoint2 = new PointF();
    public final PointF currentPoint1 = new PointF();
    public final PointF currentPoint2 = new PointF();
    public float initialPinchDistance;
    public float initialRotation;
    /**
     * Item width ratio at pinch start; baseHeightRatio is the width-to-height ratio at that point,
     * kept so scaling preserves aspect.
     */
    public float initialImageRatio;
    public float minScale, maxScale;
    public float baseHeightRatio;
    public boolean isShowReferenceLine = true;
    /**
     * Divides the base item scale, so more rows give smaller items.
     */
    public int cutRowCount = 1;
    public Bitmap bgBitmap;

    public FreeEditTattooView(Context context) {
        super(context);
        initView();
    }

    public FreeEditTattooView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FreeEditTattooView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Collects only FreeTattooItemView children in drawing order, so the grid line view and any
     * other child types are left out; unlike itemViews this includes material views still
     * attached.
     */
    public List<FreeTattooItemView> getAllItemView() {
        int count = getChildCount();
        ArrayList<FreeTattooItemView> viewList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof FreeTattooItemView) {
                viewList.add((FreeTattooItemView) view);
            }
        }
        return viewList;
    }

    public FreeTattooItemView getSelectedItemView() {
        return selectedItemView;
    }

    public FreeTattooItemView getTouchItemView() {
        return touchItemView;
    }

    /**
     * Draws the background bitmap at the top, centered horizontally only when the view is wider;
     * e.g. width 1080 and bitmap 1000 give left = 40, while a wider bitmap starts at 0 and is cut
     * off on the right.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bgBitmap != null) {
            int left = 0;
            if (getWidth() > bgBitmap.getWidth()) {
                left = (getWidth() - bgBitmap.getWidth()) / 2;
            }
            canvas.drawBitmap(this.bgBitmap, left, 0, null);
        }
    }

    /**
     * Decides whether this layout takes over touches from its children. A down on an item records
     * the start state and stops ancestors from intercepting; a move past the touch slop or a
     * second finger on that item returns true, so the rest of the gesture goes to onTouchEvent
     * instead of the item view's click handling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        float x = event.getX(pointerIndex), y = event.getY(pointerIndex);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchItemView = findItemAt(x, y);
                if (touchItemView != null) {
                    isTouching = true;
                    saveTouchDownState(event);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchItemView != null) {
                    // Slop test compares squared distances to avoid a square root; with slop 8 the
                    // finger must move more than 8 px.
                    float dx = event.getX() - touchDownPoint.x;
                    float dy = event.getY() - touchDownPoint.y;
                    if (dx * dx + dy * dy > touchSlop * touchSlop) {
                        return true; // Intercept touch event once the user starts dragging the item
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gives ancestors back the right to intercept once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (touchItemView != null) {
                    isTouching = false; 
                    boolean nowIsPinching = isPinchGesture(event);
                    if (isPinching != nowIsPinching) {
                        isPinching = nowIsPinching;
                        if (isPinching) {
                            touchItemView.cancelAnimation();
                            // Indices 0 and 1 are the only two pointers, as isPinchGesture
                            // requires exactly two on a pointer down.
                            savePinchState(event, 0, 1);
                        }
                    }
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Width comes from fixedWidth when set; height follows ratio, e.g. width 1000 and ratio 1.5
     * give 1500, or else the lowest child bottom when that exceeds the parent's measure, resolved
     * against the spec.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = fixedWidth != 0 ? fixedWidth : getMeasuredWidth();

        if (ratio > 0) {
            // resize according to given ratio
            int height = Math.round(width * ratio);
            setMeasuredDimension(width, height);
        } else {
            // grow to fit the lowest child
            int height = computeContentHeight();
            if (height > getMeasuredHeight()) {
                setMeasuredDimension(width, View.resolveSize(height, heightMeasureSpec));
            } else {
                setMeasuredDimension(width, getMeasuredHeight());
            }
        }

        // Recorded for addReferenceLine, and the selected item is told its button overlap offset
        // again so the listener can react to the new size.
        contentHeight = getMeasuredHeight();
        if (itemEventListener != null && selectedItemView != null && selectedItemView.isSelected()) {
            itemEventListener.onItemOverlapOffsetChanged(selectedItemView, selectedItemView.getButtonOverLapOffset());
        }
    }

    /**
     * While a drag or pinch is running, the minimum height is raised to the current height so that
     * a measure pass honoring it cannot shrink the view under the finger; dispatchTouchEvent drops
     * it back to 0 when the gesture ends.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int minH = getMinimumHeight();
        if ((isMoved || isPinching) && minH < h) {
            setMinimumHeight(h);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reset before dispatch so the measure after this up or cancel can shrink the view again.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            setMinimumHeight(0);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Drives the active item once interception has started. A single finger moves it past the slop
     * and may start edge scrolling; two fingers on the same item scale and rotate it; lifting the
     * last finger plays the item's restore animation and ends the edit. Always returns true while
     * an item is being touched so later events keep arriving here.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        // Guards against events whose action index is out of range, which would make getX and getY
        // throw.
        if (pointerIndex >= event.getPointerCount()) {
            return true;
        }

        if (touchItemView == null) {
            return super.onTouchEvent(event);
        }

        // Raised on every event so the touched item draws above the others and wins later hit
        // tests.
        touchItemView.bringToFront();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (isTouching) {
                    if (!isMoved) {
                        float dx = event.getX() - touchDownPoint.x;
                        float dy = event.getY() - touchDownPoint.y;
                        if (dx * dx + dy * dy > touchSlop * touchSlop) {
                            isMoved = true;
                        }
                    }
                    if (isMoved) {
                        moveTouchItem(event);
                        // The out-of-bounds check only runs until dragging starts; after that the
                        // scroll loop reads pendingEvent, refreshed here on each move.
                        if (!isDragging) {
                            updateDragState(event);

                        } else {
                            pendingEvent = MotionEvent.obtain(event);
                        }
                    }
                } else if (isPinching) {
                    scaleAndRotateItem(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                isMoved = false;
                touchItemView.startRestoreAnimation();
                touchItemView = null;

                notifyEditEnd();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger always stops the single-finger drag, even if it does not land on
                // the same item.
                isTouching = false;// Once another finger presses down we stop all current interactions
                isMoved = false;
                boolean nowIsPinching = isPinchGesture(event);
                if (isPinching != nowIsPinching) {
                    isPinching = nowIsPinching;
                    if (isPinching) {
                        touchItemView.cancelAnimation();
                        savePinchState(event, 0, 1);
                    } else {
                        touchItemView.startRestoreAnimation();
                    }
                }
                break;
            // On a finger lift the pinch continues only if exactly two fingers remain on the item;
            // the two kept indices skip the lifting one, e.g. lifting index 1 keeps 0 and 2,
            // lifting index 2 keeps 0 and 1.
            case MotionEvent.ACTION_POINTER_UP:
                nowIsPinching = isPinchGesture(event);
                if (isPinching != nowIsPinching) {
                    isPinching = nowIsPinching;
                    if (isPinching) {
                        touchItemView.cancelAnimation();
                        int pinchIndex1 = 0;
                        int pinchIndex2 = 2;
                        if (event.getActionIndex() == 0) {
                            pinchIndex1 = 1;
                        } else if (event.getActionIndex() != 1) {
                            pinchIndex2 = 1;
                        }
                        savePinchState(event, pinchIndex1, pinchIndex2);
                    } else {
                        touchItemView.startRestoreAnimation();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Applies scale limits and positions each view from the matching FreeItem, centerX and centerY
     * both as fractions of the width; an item with centerY ≤ 0 gets its top edge at
     * CENTER_OFFSET_RATIO × width, e.g. width 1000 and image height 200 give centerY = 56 + 100 =
     * 156. itemViews must hold at least as many views as the list.
     */
    public void layoutAllItems(List<FreeItem> freeItemList) {
        int itemCount = freeItemList.size();
        int width = getWidth();
        float baseItemScale;

        String tagName = PrinterManager.getModelName(PrinterPreferences.getCurrentModel());
        // Only these two model names use the fixed MATERIAL_SIZE_RATIO; every other model uses
        // 0.05 / cutRowCount, e.g. 0.025 for two rows.
        if (TextUtils.equals(tagName, "M03") || TextUtils.equals(tagName, "TP31")) {
            baseItemScale = MATERIAL_SIZE_RATIO;
        } else {
            baseItemScale = BASE_ITEM_SIZE_RATIO / cutRowCount;
        }
        minScale = baseItemScale * MIN_SCALE_FACTOR;
        maxScale = INITIAL_SCALE * MAX_ZOOM_FACTOR;
        for (int i = 0; i < itemCount; i++) {
            FreeItem item = freeItemList.get(i);
            FreeTattooItemView itemView = itemViews.get(i);
            
            itemView.setScaleLimits(baseItemScale, INITIAL_SCALE, minScale, maxScale);

            CenterPointLayoutParams params = (CenterPointLayoutParams) itemView.getLayoutParams();
            params.centerX = (int) (item.centerX * width);
            if (item.centerY <= 0) {
                params.centerY = (int) (width * CENTER_OFFSET_RATIO + itemView.getImageRect().height() / 2f);
            } else {
                params.centerY = (int) (item.centerY * width);
            }
            itemView.setLayoutParams(params);
            itemView.setVisibility(View.VISIBLE);
        }

        // The grid line is removed now and re-added on a later pass, so it is sized from the
        // contentHeight of the next measure and sits last in the child order.
        removeView(gridLineView);
        postAddReferenceLine();
        post(this::requestLayout);
    }

    /**
     * Adds the grid line view sized to the fixed width and last measured height, then calls
     * notifyEditEnd so it starts hidden.
     */
    public final void addReferenceLine() {
        CenterPointLayoutParams lineLayoutParams = new CenterPointLayoutParams(fixedWidth,contentHeight);
        addView(gridLineView,lineLayoutParams);
        notifyEditEnd();
    }

    /**
     * Posted so the layout runs when the view has a width; getWidth is 0 before the first layout.
     */
    public void relayoutAllItemsLater(List<FreeItem> freeItemList) {
        post(() -> layoutItemListLater(freeItemList));
    }

    public void setItemRotate(int itemId, Rotate rotate) {
        FreeTattooItemView itemView = findItemById(itemId);
        if (itemView != null) {
            itemView.setFlipped(rotate.isFlipX, rotate.isFlipY);
            itemView.setRotation(rotate.degree);
        }
    }

    public void setItemImage(int itemId, Bitmap bitmap) {
        FreeTattooItemView itemView = findItemById(itemId);
        if (itemView != null) {
            itemView.setImage(bitmap);
        }
    }

    /**
     * Creates an item view from the FreeItem, copying the current enable flags and xfermode, and
     * appends it both as a child and to itemViews. It stays invisible until a layout method sets
     * its position, so it does not flash at the origin.
     */
    public void addItemView(FreeItem item) {
        FreeTattooItemView itemView = new FreeTattooItemView(getContext());
        if (xfermode != null) {
            itemView.setXfermode(xfermode);
        }
        itemView.setItemId(item.id);
        itemView.setImage(item.image.adjustBitmap);
        itemView.setRatios(item.width, item.height);
        itemView.setRemoveEnable(removeEnable);
        itemView.setCopyEnable(copyEnable);
        itemView.setOverturnEnable(overturnEnable);
        itemView.setFlipped(item.rotate.isFlipX, item.rotate.isFlipY);
        itemView.setRotation(item.rotate.degree);
        itemView.setVisibility(View.INVISIBLE);
        itemView.setIsMaterial(item.isMaterial);
        itemView.setButtonOverLapOffset(item.buttonOverLapOffset);
        itemView.setOnClickListener(v -> onItemClick(itemView, v));
        itemView.setOnEventListener(new FreeTattooItemView.TattooEventListener() {
            @Override
            public void onRemove() {
                if (selectedItemView == itemView) {
                    clearSelection();
                }
                itemViews.remove(itemView);
                removeView(itemView);
                if (itemEventListener != null) {
                    int itemId = itemView.getItemId();
                    itemEventListener.onItemRemoved(itemId);
                }
            }

            // A copy request is passed to the listener as onItemEditEnd with the item's id, and an
            // overturn request as onItemTapped.
            @Override
            public void onCopy() {
                if (itemEventListener != null) {
                    int itemId = itemView.getItemId();
                    itemEventListener.onItemEditEnd(itemId);
                }
            }

            @Override
            public void onOverturn() {
                if (itemEventListener != null) {
                    int itemId = itemView.getItemId();
                    itemEventListener.onItemTapped(itemId);
                }
            }

            @Override
            public void onRotate(float rotate) {
                notifyEditStart();
                if (itemEventListener != null) {
                    int itemId = itemView.getItemId();
                    itemView.bringToFront();
                    itemEventListener.onItemRotated(itemId, rotate);
                }
            }

            @Override
            public void onRatioChanged(float wRatio, float hRatio) {
                if (itemEventListener != null) {
                    int itemId = itemView.getItemId();
                    itemEventListener.onItemResized(itemId, wRatio, hRatio);
                }
            }

            @Override
            public void onTransformEnd() {
                notifyEditEnd();
            }
        });
        addView(itemView);
        itemViews.add(itemView);
    }

    /**
     * Same as layoutAllItems for scale and centerX, but the vertical center prefers
     * item.actualCenterY in pixels when it is 0 or more, then centerY as a fraction of the height
     * when a background bitmap is set, and only then falls back to the width-based rules.
     */
    public final void layoutItemList(List<FreeItem> freeItemList) {
        int itemCount = freeItemList.size();
        int width = getWidth();
        float baseItemScale;

        String tagName = PrinterManager.getModelName(PrinterPreferences.getCurrentModel());
        if (TextUtils.equals(tagName, "M03") || TextUtils.equals(tagName, "TP31")) {
            baseItemScale = MATERIAL_SIZE_RATIO;
        } else {
            baseItemScale = BASE_ITEM_SIZE_RATIO / cutRowCount;
        }
        minScale = baseItemScale * MIN_SCALE_FACTOR;
        maxScale = INITIAL_SCALE * MAX_ZOOM_FACTOR;

        for (int i = 0; i < itemCount; i++) {
            FreeItem item = freeItemList.get(i);
            FreeTattooItemView itemView = itemViews.get(i);
            itemView.setScaleLimits(baseItemScale, INITIAL_SCALE, minScale, maxScale);
            CenterPointLayoutParams params = (CenterPointLayoutParams) itemView.getLayoutParams();
            params.centerX = (int) (item.centerX * width);
            if (item.actualCenterY >= 0) {
                params.centerY = item.actualCenterY;
            } else {
                if (bgBitmap != null) {
                    params.centerY = (int) (item.centerY * getHeight());
                } else if (item.centerY <= 0) {
                    params.centerY = (int) (width * CENTER_OFFSET_RATIO + itemView.getImageRect().height() / 2f);
                } else {
                    params.centerY = (int) (item.centerY * width);
                }
            }
            itemView.setLayoutParams(params);
            itemView.setVisibility(View.VISIBLE);
        }
    }

    public final void layoutItemListLater(List<FreeItem> freeItemList) {
        layoutItemList(freeItemList);
        post(this::requestLayout);
    }

    /**
     * Material item views stay attached as children but are dropped from itemViews, so later id
     * lookups, enable toggles and layouts cover only the non-material items added here. Layout is
     * posted because the new views need a measured width.
     */
    public void setItemList(List<FreeItem> freeItemList) {
        // Remove other than material item view
        for (FreeTattooItemView itemView : itemViews) {
            if (!itemView.isMaterial()) {
                removeView(itemView);
            }
        }

        itemViews.clear();
        List<FreeItem> addedItems = new ArrayList<>();
        for (int i = 0; i < freeItemList.size(); i++) {
            if (!freeItemList.get(i).isMaterial) {
                addItemView(freeItemList.get(i));
                addedItems.add(freeItemList.get(i));
            }
        }
        post(() -> relayoutItems(addedItems));
    }

    /**
     * Linear search; with duplicate ids the earliest added view wins, and null means no view has
     * that id.
     */
    public FreeTattooItemView findItemById(int itemId) {
        return itemViews.stream().filter(v -> v.getItemId() == itemId).findFirst().orElse(null);
    }

    /**
     * The previous selection is cleared without reporting -1; when the id is not found nothing
     * stays selected and the listener is not told.
     */
    public void selectItemById(int itemId) {
        if (selectedItemView != null) {
            selectedItemView.setSelected(false);
            selectedItemView = null;
        }

        FreeTattooItemView itemView = findItemById(itemId);
        if (itemView != null) {
            this.selectedItemView = itemView;
            this.selectedItemView.setSelected(true);

            if (itemEventListener != null) {
                itemEventListener.onItemSelected(itemId);
            }
        }
    }

    public void setWidth(int width) {
        this.fixedWidth = width;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.itemEventListener = listener;
    }

    public void setBgBitmap(Bitmap bitmap) {
        this.bgBitmap = bitmap;
    }

    /**
     * Each toggle only loops when the value changes and reaches just the views in itemViews; views
     * created later read the field in addItemView.
     */
    public void setRemoveEnable(boolean enable) {
        if (removeEnable != enable) {
            removeEnable = enable;
            for (FreeTattooItemView itemView : itemViews) {
                itemView.setRemoveEnable(removeEnable);
            }
        }
    }

    public void setCopyEnable(boolean enable) {
        if (copyEnable != enable) {
            copyEnable = enable;
            for (FreeTattooItemView itemView : itemViews) {
                itemView.setCopyEnable(copyEnable);
            }
        }
    }

    public void setOverturnEnable(boolean enable) {
        if (overturnEnable != enable) {
            overturnEnable = enable;
            for (FreeTattooItemView itemView : itemViews) {
                itemView.setOverturnEnable(overturnEnable);
            }
        }
    }

    public void setItemSize(int itemId, float wRatio, float hRatio) {
        FreeTattooItemView itemView = findItemById(itemId);
        if (itemView != null) {
            itemView.setRatios(wRatio, hRatio);
        }
    }

    /**
     * Does nothing when no item is selected, so no -1 callback or edit-end is sent twice.
     */
    public void clearSelection() {
        if (selectedItemView != null) {
            selectedItemView.setSelected(false);
            selectedItemView = null;
            if (itemEventListener != null) {
                itemEventListener.onItemSelected(-1);
            }

            notifyEditEnd();
        }
    }

    public void setChildItemPorterDuffXfermode(PorterDuffXfermode xfermode) {
        this.xfermode = xfermode;
    }

    public void setBgGridLineSpacing(float spacing) {
        if (gridLineView != null) {
            gridLineView.setBgGridLineSpacing(spacing);
            gridLineView.invalidate();
        }
    }

    /**
     * The grid line is hidden before the flag changes, because notifyEditEnd only hides it while
     * isShowReferenceLine is still true.
     */
    public void setIsNeedShowReferenceLine(boolean isNeedShowGridReferenceLine) {
        if (!isNeedShowGridReferenceLine) {
            notifyEditEnd();
        }
        this.isShowReferenceLine = isNeedShowGridReferenceLine;
    }

    /**
     * Returns the center in pixels, not ratios, or null for an unknown id.
     */
    public Pair<Integer, Integer> getItemPosition(int itemId) {
        FreeTattooItemView itemView = findItemById(itemId);
        if (itemView != null) {
            CenterPointLayoutParams params = (CenterPointLayoutParams) itemView.getLayoutParams();
            return new Pair<>(params.centerX, params.centerY);
        }
        return null;
    }

    public void setCutRowCount(int cutRowCount) {
        this.cutRowCount = cutRowCount;
    }

    /**
     * Returns the lowest image bottom in pixels across itemViews, using the axis-aligned bounds of
     * the image rotated by the item's rotation. The bottom works out as centerY plus half the
     * rotated height; e.g. a 100×200 image rotated 90° has a rotated height of 100, so centerY 500
     * gives 550.
     */
    public int computeMaxItemBottom() {
        int maxHeight = 0;
        for (int i = 0; i < itemViews.size(); i++) {
            FreeTattooItemView itemView = itemViews.get(i);
            Rect visibleItemRect = new Rect();
            itemView.getImage().getHitRect(visibleItemRect);
            Matrix matrix = new Matrix();
            matrix.postRotate(itemView.getRotation());
            RectF dst = new RectF(0, 0, itemView.getImage().getWidth(), itemView.getImage().getHeight());
            matrix.mapRect(dst);
            float height = dst.height();
            CenterPointLayoutParams params = (CenterPointLayoutParams) itemView.getLayoutParams();
            float bottom = params.centerY - dst.height() / 2f + height;
            maxHeight = (int) Math.max(maxHeight, bottom);
        }

        return maxHeight;
    }

    private void relayoutItems(List<FreeItem> freeItemList) {
        layoutItemList(freeItemList);
        post(this::requestLayout);
    }

    /**
     * Lowest child bottom plus vertical padding, e.g. centerY 400 and hit height 200 give 500,
     * then 520 with 10 px padding on top and bottom. Every child, including the grid line view, is
     * cast to CenterPointLayoutParams, so each child must be added with them.
     */
    public int computeContentHeight() {
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CenterPointLayoutParams params = (CenterPointLayoutParams) child.getLayoutParams();
            child.getHitRect(tempRect);
            int bottom = params.centerY + tempRect.height() / 2;
            maxHeight = Math.max(maxHeight, bottom);
        }

        return maxHeight + getPaddingTop() + getPaddingBottom();
    }

    /**
     * Adds the view and positions it at once; the view must already have a width for the ratio
     * conversion to give non-zero positions.
     */
    public void addItemWithLayout(FreeItem item) {
        addItemView(item);
        layoutNewItem(item);
    }

    /**
     * Positions the view at index 1 of itemViews from the given item. A centerY ≤ 0 uses the
     * default top offset, a material item uses centerY as a fraction of the height, others a
     * fraction of the width; material defaults are applied before reading the image rect.
     */
    public final void layoutNewItem(FreeItem item) {
        int width = getWidth();
        float baseItemScale;

        String tagName = PrinterManager.getModelName(PrinterPreferences.getCurrentModel());
        if (TextUtils.equals(tagName, "M03") || TextUtils.equals(tagName, "TP31")) {
            baseItemScale = MATERIAL_SIZE_RATIO;
        } else {
            baseItemScale = BASE_ITEM_SIZE_RATIO / cutRowCount;
        }
        minScale = baseItemScale * MIN_SCALE_FACTOR;
        maxScale = INITIAL_SCALE * MAX_ZOOM_FACTOR;

        FreeTattooItemView itemView = (FreeTattooItemView) CollectionsKt.getOrNull(itemViews, 1);
        itemView.setScaleLimits(baseItemScale, INITIAL_SCALE, minScale, maxScale);

        applyMaterialDefaults(item, itemView, width);

        CenterPointLayoutParams params = (CenterPointLayoutParams) itemView.getLayoutParams();
        params.centerX = (int) (item.centerX * width);
        if (item.centerY <= 0) {
            params.centerY = (int) (width * CENTER_OFFSET_RATIO + itemView.getImageRect().height() / 2f);
        } else if (item.isMaterial) {
            params.centerY = (int) (item.centerY * getHeight());
        } else {
            params.centerY = (int) (item.centerY * width);
        }
        itemView.setLayoutParams(params);
        itemView.setVisibility(View.VISIBLE);
        requestLayout();
    }

    /**
     * Fills in defaults on the FreeItem itself, so callers see the changed values. A missing
     * height follows the bitmap's aspect, e.g. a 400×200 bitmap and width 0.3 give height 0.15; an
     * item reported too small by isTooSmall and without an overlap offset gets BUTTON_RADIUS.
     */
    public final void applyMaterialDefaults(FreeItem item, FreeTattooItemView itemView, int width) {
        if (!item.isMaterial || item.image == null || item.image.oriBitmap == null || width <= 0) {
            return;
        }
        
        if (item.height <= 0) {
            float ratio = (float) item.image.oriBitmap.getWidth() / item.image.oriBitmap.getHeight();
            item.height = item.width / ratio;
            itemView.setRatios(item.width, item.height);
        }

        if (item.buttonOverLapOffset == 0 && FreeTattooItemView.isTooSmall(item.width, item.height, width)) {
            item.buttonOverLapOffset = FreeTattooItemView.BUTTON_RADIUS;
            itemView.setButtonOverLapOffset(item.buttonOverLapOffset);
        }
    }

    /**
     * Tapping the selected item deselects it and reports -1; tapping any other item moves the
     * selection there, brings it to the front and reports its id.
     */
    @SensorsDataInstrumented
    public final void onItemClick(FreeTattooItemView itemView, View v) {
        ClickUtil.handleClick(v);
        if (this.selectedItemView != null && itemView == this.selectedItemView) {
            this.selectedItemView.setSelected(false);
            this.selectedItemView = null;

            if (itemEventListener != null) {
                itemEventListener.onItemSelected(-1);
            }
        } else {
            if (selectedItemView != null) {
                selectedItemView.setSelected(false);
            }

            itemView.setSelected(true);
            itemView.bringToFront();
            selectedItemView = itemView;

            if (itemEventListener != null) {
                int itemId = itemView.getItemId();
                itemEventListener.onItemSelected(itemId);
            }
        }
        // Click tracking is recorded after the selection change, on both branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clipping is turned off so items and their controls can draw past the layout's bounds and
     * padding; the grid line is added on a posted pass rather than during construction.
     */
    private void initView() {
        ViewConfiguration config = ViewConfiguration.get(getContext());
        touchSlop = config.getScaledTouchSlop();
        gridLineView = new FreeTattooBgGridReferenceLineView(getContext());
        setClipChildren(false);
        setClipToPadding(false);
        postAddReferenceLine();
    }

    public final void postAddReferenceLine(){
        post(this::addReferenceLine);
    }

    /**
     * New center is the start center plus the finger delta, e.g. start (300, 400) moved by (+50,
     * -500) gives (350, -100), then y is clamped to 0. X is kept within the width minus horizontal
     * padding; y is capped at the bottom only when ratio fixes the height, otherwise the view
     * grows.
     */
    private void moveTouchItem(MotionEvent event) {
        float dx = event.getX() - touchDownPoint.x;
        float dy = event.getY() - touchDownPoint.y;
        int centerX = Math.round(itemStartPoint.x + dx);
        int centerY = Math.round(itemStartPoint.y + dy);
        int left = Math.min(Math.max(0, centerX), getWidth() - getPaddingLeft() - getPaddingRight());
        int top = Math.max(0, centerY);
        if (ratio > 0) {
            top = Math.min(top, getHeight() - getPaddingTop() - getPaddingBottom());
        }

        CenterPointLayoutParams params = (CenterPointLayoutParams) touchItemView.getLayoutParams();
        params.centerX = left;
        params.centerY = top;
        touchItemView.setLayoutParams(params);

        if (itemEventListener != null) {
            // Both coordinates are divided by the width, matching how the layout methods turn
            // centerX and centerY back into pixels.
            itemEventListener.onItemMoved(touchItemView.getItemId(), (float) left / getWidth(), (float) top / getWidth());
        }
        
        if (selectedItemView != null && selectedItemView.isSelected() && touchItemView == selectedItemView) {
            notifyEditStart();
        }
    }

    /**
     * Moves the item with the midpoint of the two fingers, rotates it by the signed angle between
     * the start and current finger vectors, and scales it by the change in finger distance.
     * IllegalArgumentException from pointer lookups is caught and printed so a bad event does not
     * end the gesture with a crash.
     */
    private void scaleAndRotateItem(MotionEvent event) {
        try {
            if (event.getActionIndex() >= event.getPointerCount()) {
                return;
            }

            int touchId1 = event.findPointerIndex(pointerId1);
            int touchId2 = event.findPointerIndex(pointerId2);
            // Either pinch finger being absent from this event skips the update instead of using
            // the wrong pointer.
            if ((touchId1 == -1) || (touchId2 == -1)) {
                return;
            }

            currentPoint1.set(event.getX(touchId1), event.getY(touchId1));
            currentPoint2.set(event.getX(touchId2), event.getY(touchId2));

            float eventMidX = (currentPoint1.x + currentPoint2.x) / 2f;
            float eventMidY = (currentPoint1.y + currentPoint2.y) / 2f;
            float startMidX = (startPoint1.x + startPoint2.x) / 2f;
            float startMidY = (startPoint1.y + startPoint2.y) / 2f;
            float dx = eventMidX - startMidX;
            float dy = eventMidY - startMidY;

            int centerX = Math.round(startItemPos.x + dx);
            int centerY = Math.round(startItemPos.y + dy);

            int left = Math.min(Math.max(0, centerX), getWidth() - getPaddingLeft() - getPaddingRight());
            int top = Math.max(0, centerY);
            if (ratio > 0) {
                top = Math.min(top, getHeight() - getPaddingTop() - getPaddingBottom());
            }

            CenterPointLayoutParams params = (CenterPointLayoutParams) touchItemView.getLayoutParams();
            params.centerX = left;
            params.centerY = top;


            double vector1X = startPoint2.x - startPoint1.x;
            double vector1Y = startPoint2.y - startPoint1.y;
            double vector2X = currentPoint2.x - currentPoint1.x;
            double vector2Y = currentPoint2.y - currentPoint1.y;
            // Angle between the start finger vector and the current one, in degrees, from 0 to
            // 180. The cosine is clamped to [-1, 1] because rounding can push it a little past
            // either end, and acos would then return NaN.
            double deg = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, (vector1X * vector2X + vector1Y * vector2Y) / (Math.sqrt((Math.pow(vector1X, 2) + Math.pow(vector1Y, 2))) * Math.sqrt((Math.pow(vector2X, 2) + Math.pow(vector2Y, 2))))))));
            // The sign of the cross product picks the direction; with y pointing down, start (100,
            // 0) and current (0, 100) give +90°, a clockwise turn.
            deg *= (vector1X * vector2Y - vector2X * vector1Y) > 0 ? 1 : -1;

            float rotation = (float) (deg + initialRotation);
            touchItemView.setRotation(rotation);

            float destPinchDistance = pointDistance(currentPoint1, currentPoint2);
            // Scale follows finger distance, e.g. starting ratio 0.1 and distance 200 → 300 give
            // 0.15, then clamped to minScale..maxScale.
            float ratio = initialImageRatio * (destPinchDistance / initialPinchDistance);

            ratio = Math.max(minScale, ratio);
            ratio = Math.min(ratio, maxScale);
            // Keeps aspect: with start ratios 0.1 wide and 0.2 high, baseHeightRatio is 0.5, so
            // width 0.15 gives height 0.3.
            float hr = ratio / baseHeightRatio;

            touchItemView.setRatios(ratio, hr);

            if (itemEventListener != null) {
                int itemId = touchItemView.getItemId();
                itemEventListener.onItemMoved(itemId, (float) left / getWidth(), (float) top / getWidth());
                itemEventListener.onItemRotated(itemId, rotation);
            }
            
            if (selectedItemView != null && selectedItemView.isSelected() && touchItemView == selectedItemView) {
                notifyEditStart();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the grid line only while reference lines are enabled; notifyEditEnd mirrors this to
     * hide it.
     */
    private void notifyEditStart() {
        if (itemEventListener != null) {
            itemEventListener.onEditStart();
        }
        if (isShowReferenceLine && gridLineView != null) {
            gridLineView.show();
        }
    }

    private void notifyEditEnd() {
        if (itemEventListener != null) {
            itemEventListener.onEditEnd();
        }
        if (isShowReferenceLine && gridLineView != null) {
            gridLineView.hide();
        }
    }

    public final void resetDragging() {
        isDragging = false;
    }

    /**
     * Uses the first pointer's coordinates, which is the only pointer on a down.
     */
    private void saveTouchDownState(MotionEvent event) {
        touchDownPoint.set(event.getX(), event.getY());
        CenterPointLayoutParams params = (CenterPointLayoutParams) touchItemView.getLayoutParams();
        itemStartPoint.set(params.centerX, params.centerY);
    }

    /**
     * Captures the finger positions, pointer ids, item center, rotation and size at pinch start;
     * scaleAndRotateItem measures every change relative to these.
     */
    private void savePinchState(MotionEvent event, int pinchIndex1, int pinchIndex2) {
        startPoint1.set(event.getX(pinchIndex1), event.getY(pinchIndex1));
        startPoint2.set(event.getX(pinchIndex2), event.getY(pinchIndex2));

        CenterPointLayoutParams params = (CenterPointLayoutParams) touchItemView.getLayoutParams();
        startItemPos.set(params.centerX, params.centerY);

        initialRotation = touchItemView.getRotation();
        pointerId1 = event.getPointerId(pinchIndex1);
        pointerId2 = event.getPointerId(pinchIndex2);
        initialPinchDistance = pointDistance(startPoint1, startPoint2);
        initialImageRatio = touchItemView.getImageRatio();
        baseHeightRatio = initialImageRatio / touchItemView.getHRatio();
    }

    private float pointDistance(PointF p1, PointF p2) {
        float dx = Math.abs(p1.x - p2.x);
        float dy = Math.abs(p1.y - p2.y);
        return (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
    }

    /**
     * True only when exactly two fingers will be down after this event and both lie on the touched
     * item. A pointer down needs two pointers; a pointer up needs three, with the lifting index
     * skipped, e.g. lifting index 0 checks indices 1 and 2.
     */
    private boolean isPinchGesture(MotionEvent event) {
        int actionCode = event.getActionMasked();
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
            if (event.getPointerCount() != 2) {
                return false;
            }
        } else if (actionCode == MotionEvent.ACTION_POINTER_UP) {
            if (event.getPointerCount() != 3) {
                return false;
            }
        }

        int pointerIndex1 = 0;
        int pointerIndex2 = 1;
        if (actionCode == MotionEvent.ACTION_POINTER_UP) {
            if (event.getActionIndex() == 0) {
                pointerIndex1 = 1;
                pointerIndex2 = 2;
            } else if (event.getActionIndex() == 1) {
                pointerIndex2 = 2;
            }
        }

        FreeTattooItemView v1 = findItemAt(event.getX(pointerIndex1), event.getY(pointerIndex1));
        FreeTattooItemView v2 = findItemAt(event.getX(pointerIndex2), event.getY(pointerIndex2));
        return touchItemView == v1 && touchItemView == v2;
    }

    /**
     * Starts the scroll loop the first time the finger leaves the visible bounds; inside the
     * bounds it only clears isDragging.
     */
    public final void updateDragState(MotionEvent event) {
        int distance = outOfBoundsDistance(event);
        if (distance != 0) {
            if (!isDragging) {
                isDragging = true;
                pendingEvent = MotionEvent.obtain(event);
                scrollOutOfBoundsLoop();
            }
        } else {
            resetDragging();
        }
    }

    // Distance of the touch above or below this view's visible bounds on screen
    public final int outOfBoundsDistance(MotionEvent event) {
        float touchY = event.getRawY();
        getGlobalVisibleRect(tempRect);
        float distance = touchY < tempRect.top
                ? Math.max(-tempRect.top, touchY - tempRect.top)
                : touchY > tempRect.bottom
                ? touchY - tempRect.bottom : 0;

        return Math.round(distance);
    }

    /**
     * Reports the out-of-bounds distance of pendingEvent every 30 ms while isDragging is set, so a
     * listener can scroll a container. Moving back inside only makes it report 0; the loop stops
     * when finger up or cancel, or resetDragging, clears the flag.
     */
    public final void scrollOutOfBoundsLoop() {
        if (!isDragging) {
            return;
        }
        int distance = outOfBoundsDistance(pendingEvent);
        if (itemEventListener != null) {
            itemEventListener.onScrollOutOfBounds(distance);
        }
        new Handler().postDelayed(this::scrollOutOfBoundsLoop, 30);
    }

    /**
     * Hit-tests from the last child, which draws on top, down to the first, skipping non-item and
     * GONE views; invisible items can still be hit. The touch point is shifted into the child's
     * frame and mapped through the inverse of its transform matrix, so rotated and scaled items
     * are tested against their unrotated image rect.
     */
    public final FreeTattooItemView findItemAt(float x, float y) {
        Matrix mIvImageMatrix = new Matrix();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);

            if (!(child instanceof FreeTattooItemView)) {
                continue;
            }

            FreeTattooItemView itemView = (FreeTattooItemView) child;
            if (itemView.getVisibility() == View.GONE) {
                continue;
            }

            itemView.getMatrix().invert(mIvImageMatrix);
            float[] touchPoint = {x + getScrollX() - itemView.getLeft(), y + getScrollY() - itemView.getTop()};
            mIvImageMatrix.mapPoints(touchPoint);
            Rect rectView = itemView.getImageRect();
            if (rectView.contains(Math.round(touchPoint[0]), Math.round(touchPoint[1]))) {

                return itemView;
            }

        }

        return null;
    }
}
