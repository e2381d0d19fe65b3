/*
 * Hosts a free-layout collage editor: setItems turns each FreeItem into a FreeWideItemView child,
 * keeps it invisible, then on a later frame places it from the item's width-normalised center and
 * shows it. onInterceptTouchEvent picks the item under the first finger and takes over the touch
 * stream once that finger passes the touch slop or a second finger lands. onTouchEvent then drags
 * the item with one finger, or moves, rotates and scales it when two fingers rest on that same
 * item. The gesture fields are state shared by those two methods. Changes go out through
 * OnItemEventListener, with positions divided by the view width. The container keeps a fixed
 * height-to-width ratio, or with no ratio grows to fit its lowest item.
 */
package com.landarix.image.wide.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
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

import app.printer3.PrinterManager;
import printer.sdk.PrinterPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 自由拼接编辑区域容器
 */
public class FreeEditWideView extends CenterPointLayout {
    /**
     * Default item scale used when the current printer model name matches one of the two names in
     * layoutItems; the other models get SMALL_ITEM_RATIO.
     */
    public static final float LARGE_ITEM_RATIO = 0.36f;
    public static final float SMALL_ITEM_RATIO = 0.13f;
    /**
     * minScale is the default scale times this factor, e.g. 0.36 * 0.7 = 0.252 or 0.13 * 0.7 =
     * 0.091.
     */
    public static final float MIN_SCALE_RATIO = 0.7f;// 最小缩放值占默认占比比例

    public static final float DEFAULT_BORDER_SCALE = 2.0f;
    public static final float DEFAULT_SCALE = 1.2f;

    /**
     * An item whose centerY is not positive is placed half its image height plus this fraction of
     * the view width below the top.
     */
    public static final float HEIGHT_OFFSET_RATIO = 0.056f;

    /**
     * view的高度比值
     */
    public float ratio;

    /**
     * Items in the order setItems created them. Child order changes with bringToFront, so this
     * list is not the z-order.
     */
    public final List<FreeWideItemView> itemViews = new ArrayList<>();
    public final Rect hitRect = new Rect();
    /**
     * selectedView is the item marked selected by a tap or selectItem; touchedView is the item
     * under the current gesture, and it is cleared on ACTION_UP or ACTION_CANCEL.
     */
    public FreeWideItemView selectedView;
    public FreeWideItemView touchedView;
    public boolean removeEnable;
    public boolean overturnEnable;

    /**
     * Pointer position at ACTION_DOWN and the item's center at that moment; a drag adds the
     * finger's offset from touchDownPoint to itemDragStart.
     */
    public final PointF touchDownPoint = new PointF();
    public int touchSlop;
    public final PointF itemDragStart = new PointF();
    public boolean dragging;
    /**
     * Set once a single-finger drag passes the touch slop; while moved or pinching is set,
     * onSizeChanged raises the minimum height.
     */
    public boolean moved;

    // 多点触摸（两点触摸）为旋转缩放时的信息记录
    public int pointerId1 = MotionEvent.INVALID_POINTER_ID;
    /**
     * Pointer ids, not indices, because a pointer's index can change between events when other
     * fingers go up or down.
     */
    public int pointerId2 = MotionEvent.INVALID_POINTER_ID;
    /**
     * Values captured by recordPinchStart: the item's center, both finger positions, the finger
     * distance, the item's rotation and its image ratio. pinchItem measures each move against
     * them.
     */
    public final PointF itemPinchStart = new PointF();
    public final PointF pinchStartPoint1 = new PointF();
    public final PointF pinchStartPoint2 = new PointF();
    public final PointF pinchPoint1 = new PointF();
    public final PointF pinchPoint2 = new PointF();
    public float startDistance;
    public float imageRatio;
    public float startRotation;
    public boolean pinching;
    public float minScale;
    public float maxScale;
    /**
     * imageRatio divided by the item's HRatio at pinch start, so pinchItem can scale the second
     * size value by the same factor as the first.
     */
    public float ratioScale;

    public OnItemEventListener listener;

    public interface OnItemEventListener {
        /**
         * x and y are the item center in pixels divided by the view width, so both lie in the same
         * width-based units.
         */
        void onItemMoved(int id, float x, float y);

        void onItemRotated(int id, float degree);

        void onItemResized(int id, float wRatio, float hRatio);

        default void onItemRemoved(int id) {
        }

        default void onItemDeleteRequested(int id) {
        }

        /**
         * Receives -1 when the selection is cleared.
         */
        void onItemSelected(int id);
    }

    public FreeEditWideView(Context context) {
        super(context);
        initTouchSlop();
    }

    public FreeEditWideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public FreeEditWideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Clears the gesture flags at the end of every gesture, before any child sees the event,
        // and resets the minimum height that onSizeChanged raised during a drag or pinch.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setMinimumHeight(0);
                moved = false;
                pinching = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true steals the rest of the gesture from the item view, so a tap within the
        // slop still reaches the item's click listener and selects it.
        boolean handled = false;
        try {
            // Pointer lookups can throw IllegalArgumentException for a bad index; it is caught and
            // logged so the touch stream continues.
            int activeIndex = ev.getActionIndex();
            float x = ev.getX(activeIndex);
            float y = ev.getY(activeIndex);

            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    touchedView = findItemAt(x, y);
                    if (touchedView != null) {
                        dragging = true;
                        recordDragStart(ev);
                        // Keeps a scrolling parent from taking the gesture while an item is held.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (touchedView != null) {
                        float dx = ev.getX() - touchDownPoint.x;
                        float dy = ev.getY() - touchDownPoint.y;
                        // Squared distances avoid a square root: with a slop of 8 px the finger
                        // must move more than 64 squared px, i.e. beyond 8 px.
                        if (dy * dy + dx * dx > touchSlop * touchSlop) {
                            handled = true;
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    if (touchedView != null) {
                        // A second finger on a held item is always intercepted, and dragging stays
                        // off for the rest of that gesture.
                        handled = true;
                        dragging = false;
                        boolean same = isSameItemPinch(ev);
                        if (pinching != same) {
                            pinching = same;
                            if (pinching) {
                                touchedView.cancelAnimation();
                                recordPinchStart(ev, 0, 1);
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return handled || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A fixed ratio wins: with width 1000 and ratio 0.5 the height is 500.
        if (ratio > 0) {
            setMeasuredDimension(width, Math.round(width * ratio));
        } else {
            // With no ratio the view only grows, to the bottom of its lowest item, within what the
            // height spec allows.
            int contentHeight = getContentHeight();
            if (contentHeight > getMeasuredHeight()) {
                int height = resolveSize(contentHeight, heightMeasureSpec);
                setMeasuredDimension(width, height);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int minimumHeight = getMinimumHeight();
        // While an item is dragged or pinched the current height is stored as the minimum height;
        // dispatchTouchEvent sets it back to 0 when the gesture ends.
        if ((moved || pinching) && minimumHeight < h) {
            setMinimumHeight(h);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (touchedView == null) {
                return super.onTouchEvent(event);
            }

            // The held item is raised on every event so it is drawn over and hit-tested before the
            // others.
            touchedView.bringToFront();

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    if (dragging) {
                        if (!moved) {
                            float dx = event.getX() - touchDownPoint.x;
                            float dy = event.getY() - touchDownPoint.y;
                            // The same slop test as in onInterceptTouchEvent; before it passes,
                            // small movements leave the item in place.
                            if (dy * dy + dx * dx > touchSlop * touchSlop) {
                                moved = true;
                            }
                        }

                        if (moved) {
                            dragItem(event);
                        }
                    } else if (pinching) {
                        pinchItem(event);
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    dragging = false;
                    moved = false;
                    // Two fingers on the held item start a pinch from fingers 0 and 1; if they are
                    // not both on it, an ongoing pinch ends and the item animates back into its
                    // bounds.
                    boolean same = isSameItemPinch(event);
                    if (pinching != same) {
                        pinching = same;
                        if (pinching) {
                            touchedView.cancelAnimation();
                            recordPinchStart(event, 0, 1);
                        } else {
                            touchedView.animateToBounds();
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // A finger going up from three leaves two; if both remaining fingers are on
                    // the item, the pinch restarts from them so the item does not jump.
                    boolean same = isSameItemPinch(event);
                    if (pinching != same) {
                        pinching = same;
                        if (pinching) {
                            touchedView.cancelAnimation();
                            int activeIndex = event.getActionIndex();
                            int index1;
                            int index2;
                            // Picks the two pointer indices that remain after the lifted one, the
                            // same choice isSameItemPinch makes.
                            if (activeIndex == 0) {
                                index1 = 1;
                                index2 = 2;
                            } else if (activeIndex == 1) {
                                index1 = 0;
                                index2 = 2;
                            } else {
                                index1 = 0;
                                index2 = 1;
                            }
                            recordPinchStart(event, index1, index2);
                        } else {
                            touchedView.animateToBounds();
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    touchedView.animateToBounds();
                    touchedView = null;
                    break;
                }
            }
            // The event is consumed whenever an item is held, even after a caught exception.
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 设置自由拼接自定义view的数据
     */
    public void setItems(List<FreeItem> items) {
        // Old item views are removed before the new ones are built, so a repeated call replaces
        // rather than appends.
        for (FreeWideItemView view : itemViews) {
            removeView(view);
        }
        itemViews.clear();
        for (int i = 0; i < items.size(); i++) {
            FreeItem item = items.get(i);

            FreeWideItemView itemView = new FreeWideItemView(getContext());
            itemView.setItemId(item.id);
            itemView.setImage(item.image.filterBitmap);
            itemView.setRatio(item.width, item.height);
            itemView.setRemoveEnable(removeEnable);
            itemView.setOverturnEnable(overturnEnable);
            itemView.setFlip(item.rotate.isFlipX, item.rotate.isFlipY);
            itemView.setRotation(item.rotate.degree);
            // Items stay invisible until layoutItems has placed them, since their position needs
            // the view width.
            itemView.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(view -> this.onItemClick(itemView, view));
            itemView.setOnEventListener(new FreeWideItemView.OnEventListener() {
                @Override
                public void onOverturn() {
                    if (listener != null) {
                        int id = itemView.getItemId();
                        listener.onItemDeleteRequested(id);
                    }
                }

                @Override
                public void onRemove() {
                    // Selection is cleared before removal so the listener gets -1 before it gets
                    // onItemRemoved.
                    if (selectedView == itemView) {
                        clearSelection();
                    }
                    itemViews.remove(itemView);
                    removeView(itemView);
                    if (listener != null) {
                        int id = itemView.getItemId();
                        listener.onItemRemoved(id);
                    }
                }

                @Override
                public void onRotate(float degree) {
                    if (listener != null) {
                        int id = itemView.getItemId();
                        listener.onItemRotated(id, degree);
                    }
                }

                @Override
                public void onImageSizeChanged(float wRatio, float hRatio) {
                    if (listener != null) {
                        int id = itemView.getItemId();
                        listener.onItemResized(id, wRatio, hRatio);
                    }
                }


            });
            addView(itemView);

            itemViews.add(itemView);
        }

        // Posted so layoutItems runs after this view has a width.
        post(() -> this.layoutItems(items));
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    public void updateItemSize(int itemId, float wRatio, float hRatio) {
        FreeWideItemView item = findItemById(itemId);
        if (item != null) {
            item.setRatio(wRatio, hRatio);
        }
    }

    public Pair<Integer, Integer> getItemPosition(int itemId) {
        FreeWideItemView view = findItemById(itemId);
        if (view != null) {
            // Returns the center in pixels, not the width-normalised values reported to the
            // listener; null when the id is unknown.
            CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) view.getLayoutParams();
            return new Pair<>(layoutParams.centerX, layoutParams.centerY);
        }
        return null;
    }

    public void updateItemRotate(int itemId, Rotate rotate) {
        FreeWideItemView view = findItemById(itemId);
        if (view != null) {
            // Flip is applied before rotation, as in setItems.
            view.setFlip(rotate.isFlipX, rotate.isFlipY);
            view.setRotation(rotate.degree);
        }
    }

    public void setItemImage(int itemId, Bitmap bitmap) {
        FreeWideItemView view = findItemById(itemId);
        if (view != null) {
            view.setImage(bitmap);
        }
    }

    public List<FreeWideItemView> getAllItemView() {
        // Returned in child order, i.e. z-order from bottom to top, which bringToFront changes.
        int count = getChildCount();
        List<FreeWideItemView> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof FreeWideItemView) {
                FreeWideItemView itemView = (FreeWideItemView) child;
                list.add(itemView);
            }
        }
        return list;
    }

    /**
     * The old selection is cleared without notifying; the listener is told only when the id is
     * found, so an unknown id clears the selection silently.
     */
    public void selectItem(int id) {
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView = null;
        }

        FreeWideItemView item = findItemById(id);
        if (item != null) {
            selectedView = item;
            selectedView.setSelected(true);

            if (listener != null) {
                listener.onItemSelected(id);
            }
        }
    }

    public void clearSelection() {
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView = null;
            if (listener != null) {
                // -1 tells the listener nothing is selected; nothing is sent when no item was
                // selected.
                listener.onItemSelected(-1);
            }
        }
    }

    public void setRatio(float value) {
        ratio = value;
        // ratio改变，这里要重新进行onMeasure测量
        requestLayout();
    }

    /**
     * Height reaching the lowest item bottom, plus padding; every child must carry
     * CenterPointLayoutParams. getHitRect gives the box around the transformed child, so rotation
     * counts. Example: centerY 400 and a 300 px tall hit rect give 550, plus 20 top and 20 bottom
     * padding gives 590.
     */
    public int getContentHeight() {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) child.getLayoutParams();
            child.getHitRect(hitRect);

            height = Math.max(height, layoutParams.centerY + hitRect.height() / 2);
        }
        return height + getPaddingTop() + getPaddingBottom();
    }

    public void setRemoveEnable(boolean enable) {
        // Only a real change is pushed to the existing items; setItems passes the current value to
        // new ones.
        if (removeEnable != enable) {
            removeEnable = enable;
            for (FreeWideItemView view : itemViews) {
                view.setRemoveEnable(removeEnable);
            }
        }
    }

    public void setOverturnEnable(boolean enable) {
        if (overturnEnable != enable) {
            overturnEnable = enable;
            for (FreeWideItemView view : itemViews) {
                view.setOverturnEnable(overturnEnable);
            }
        }
    }

    private void layoutItems(List<FreeItem> items) {
        int width = getWidth();
        // The current printer model picks the default scale, the 0.7 floor derives from it, and
        // the ceiling is fixed at 2.4.
        String currentModel = PrinterManager.getModelName(PrinterPreferences.getCurrentModel());
        float defaultScale = TextUtils.equals(currentModel, "M03") || TextUtils.equals(currentModel, "TP31") ? LARGE_ITEM_RATIO : SMALL_ITEM_RATIO;
        minScale = defaultScale * MIN_SCALE_RATIO;
        maxScale = 2.4f;
        for (int i = 0; i < items.size(); i++) {
            FreeItem item = items.get(i);
            // The view is looked up by id, since itemViews may have changed since the list was
            // posted.
            FreeWideItemView view = findItemById(item.id);
            if (view == null) {
                continue;
            }
            view.setSizeLimits(defaultScale, DEFAULT_BORDER_SCALE, minScale, maxScale);

            CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) view.getLayoutParams();
            // Stored centers are fractions of the width for both axes: centerX 0.5 and centerY 0.3
            // on a 1000 px wide view give (500, 300).
            layoutParams.centerX = (int) (item.centerX * width);
            if (item.centerY <= 0) {
                // Example: width 1000 and image height 200 give 100 + 56 = 156.
                layoutParams.centerY = (int) (view.getImageRect().height() / 2f + width * HEIGHT_OFFSET_RATIO);
            } else {
                layoutParams.centerY = (int) (item.centerY * width);
            }

            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
        }

        // Posted so the container measures again once all items have their positions, letting
        // onMeasure grow to the content height.
        post(this::requestLayout);
    }

    @SensorsDataInstrumented
    public final void onItemClick(FreeWideItemView itemView, View view) {
        // The click goes through the app's click helper first and is reported to the Sensors Data
        // tracker last.
        ClickUtil.onViewClick(view);
        // Tapping another item moves the selection to it and raises it; tapping the selected item
        // deselects it.
        if (itemView != selectedView) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }

            itemView.setSelected(true);
            itemView.bringToFront();
            selectedView = itemView;

            if (listener != null) {
                int id = itemView.getItemId();
                listener.onItemSelected(id);
            }
        } else {
            // 点击图片取消选择
            selectedView.setSelected(false);
            selectedView = null;
            if (listener != null) {
                listener.onItemSelected(-1);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final FreeWideItemView findItemAt(float x, float y) {
        Matrix matrix = new Matrix();
        // Walks from the topmost child down, so the item drawn on top wins where items overlap.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof FreeWideItemView && child.getVisibility() != View.GONE) {
                FreeWideItemView itemView = (FreeWideItemView) child;
                // The touch point is moved into the child's frame and run through the inverse of
                // its transform matrix, so the test against the unrotated image rect follows
                // rotation and flips.
                itemView.getMatrix().invert(matrix);
                float[] pts = new float[]{
                        x + getScrollX() - itemView.getLeft(),
                        y + getScrollY() - itemView.getTop()
                };
                matrix.mapPoints(pts);
                if (itemView.getImageRect().contains(Math.round(pts[0]), Math.round(pts[1]))) {
                    return itemView;
                }
            }
        }
        return null;
    }

    public final FreeWideItemView findItemById(int itemId) {
        // Linear search by id over itemViews; null when no item has the id.
        return itemViews.stream().filter(it -> it.getItemId() == itemId).findFirst().orElse(null);
    }

    private void recordDragStart(MotionEvent ev) {
        touchDownPoint.set(ev.getX(), ev.getY());
        CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) touchedView.getLayoutParams();
        itemDragStart.set(layoutParams.centerX, layoutParams.centerY);
    }

    private void recordPinchStart(MotionEvent ev, int index1, int index2) {
        // Only the two given pointer indices are stored, with their ids, so later moves can find
        // the same fingers again.
        pinchStartPoint1.set(ev.getX(index1), ev.getY(index1));
        pinchStartPoint2.set(ev.getX(index2), ev.getY(index2));

        CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) touchedView.getLayoutParams();
        itemPinchStart.set(layoutParams.centerX, layoutParams.centerY);

        startRotation = touchedView.getRotation();

        pointerId1 = ev.getPointerId(index1);
        pointerId2 = ev.getPointerId(index2);

        startDistance = distance(pinchStartPoint1, pinchStartPoint2);

        imageRatio = touchedView.getImageRatio();
        // Example: imageRatio 0.2 and HRatio 0.1 give a ratioScale of 2.
        ratioScale = imageRatio / touchedView.getHRatio();
    }

    private boolean isSameItemPinch(MotionEvent ev) {
        // A new pinch needs exactly two fingers after a pointer goes down, or three before one
        // goes up. Other actions are not count-checked and use pointers 0 and 1.
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            if (ev.getPointerCount() != 2) {
                return false;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            if (ev.getPointerCount() != 3) {
                return false;
            }
        }

        int index1, index2;
        if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            int activeIndex = ev.getActionIndex();
            if (activeIndex == 0) {
                index1 = 1;
                index2 = 2;
            } else if (activeIndex == 1) {
                index1 = 0;
                index2 = 2;
            } else {
                index1 = 0;
                index2 = 1;
            }
        } else {
            index1 = 0;
            index2 = 1;
        }
        FreeWideItemView item1 = findItemAt(ev.getX(index1), ev.getY(index1));
        FreeWideItemView item2 = findItemAt(ev.getX(index2), ev.getY(index2));
        // True only when both fingers hit the held item itself, not another item.
        return touchedView == item1 && touchedView == item2;
    }

    private void dragItem(MotionEvent ev) {
        float mdx = ev.getX() - touchDownPoint.x;
        float mdy = ev.getY() - touchDownPoint.y;
        // Example: touch down at (200, 300) with the item at (400, 500), finger now at (260, 250);
        // the offset (60, -50) gives a center of (460, 450), and the listener gets (0.46, 0.45) on
        // a 1000 px wide view.
        int centerX = Math.round(mdx + itemDragStart.x);
        int centerY = Math.round(mdy + itemDragStart.y);
        // x stays within the content width; y is only kept non-negative unless a fixed ratio sets
        // a bottom, so without a ratio an item can be dragged down and the view grows.
        centerX = Math.min(Math.max(0, centerX), getWidth() - getPaddingLeft() - getPaddingRight());
        centerY = Math.max(0, centerY);
        if (ratio > 0) {
            centerY = Math.min(centerY, getHeight() - getPaddingTop() - getPaddingBottom());
        }

        CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) touchedView.getLayoutParams();
        layoutParams.centerX = centerX;
        layoutParams.centerY = centerY;
        touchedView.setLayoutParams(layoutParams);

        if (listener != null) {
            int id = touchedView.getItemId();
            listener.onItemMoved(id, (float) centerX / getWidth(), (float) centerY / getWidth());
        }
    }

    private void pinchItem(MotionEvent ev) {
        // Finger positions are looked up by pointer id, since indices can shift.
        int index1 = ev.findPointerIndex(pointerId1);
        int index2 = ev.findPointerIndex(pointerId2);
        pinchPoint1.set(ev.getX(index1), ev.getY(index1));
        pinchPoint2.set(ev.getX(index2), ev.getY(index2));
        float midX = (pinchPoint1.x + pinchPoint2.x) / 2;
        float midY = (pinchPoint1.y + pinchPoint2.y) / 2;

        // The item follows the midpoint between the fingers, clamped as in dragItem.
        float mdx = midX - (pinchStartPoint1.x + pinchStartPoint2.x) / 2;
        float mdy = midY - (pinchStartPoint1.y + pinchStartPoint2.y) / 2;
        int centerX = Math.round(mdx + itemPinchStart.x);
        int centerY = Math.round(mdy + itemPinchStart.y);
        centerX = Math.min(Math.max(0, centerX), getWidth() - getPaddingLeft() - getPaddingRight());
        centerY = Math.max(0, centerY);
        if (ratio > 0) {
            centerY = Math.min(centerY, getHeight() - getPaddingTop() - getPaddingBottom());
        }

        CenterPointLayoutParams layoutParams = (CenterPointLayoutParams) touchedView.getLayoutParams();
        layoutParams.centerX = centerX;
        layoutParams.centerY = centerY;

        double edge1 = pinchStartPoint2.x - pinchStartPoint1.x;
        double edge2 = pinchStartPoint2.y - pinchStartPoint1.y;
        double edge1_ = pinchPoint2.x - pinchPoint1.x;
        double edge2_ = pinchPoint2.y - pinchPoint1.y;
        double theta1 = Math.sqrt(Math.pow(edge1, 2) + Math.pow(edge2, 2));
        double theta2 = Math.sqrt(Math.pow(edge1_, 2) + Math.pow(edge2_, 2));
        // The angle between the start and current finger vectors comes from their dot product and
        // lengths. Example: start (100, 0) and now (0, 100) give a cosine of 0, so 90 degrees.
        double cosTheta = (edge1 * edge1_ + edge2 * edge2_) / (theta1 * theta2);
        // Rounding can push the cosine slightly outside [-1, 1], and acos of that is NaN, which
        // would then reach setRotation.
        cosTheta = Math.max(-1, Math.min(1, cosTheta));
        double theta = Math.toDegrees(Math.acos(cosTheta));
        // The cross product gives the sign: for that example 100 * 100 - 0 * 0 > 0, so +90,
        // clockwise on screen since y points down.
        boolean clockwise = edge1 * edge2_ - edge2 * edge1_ > 0;
        theta *= clockwise ? 1 : -1;
        // Rotation is taken from the value at pinch start rather than added per event, so rounding
        // errors do not build up.
        float rotation = (float) (startRotation + theta);
        touchedView.setRotation(rotation);

        float distanceDelta = distance(pinchPoint1, pinchPoint2) / startDistance;
        // Scale follows the finger distance. Example: imageRatio 0.2 with fingers going from 200
        // px to 300 px apart gives 0.3, then it is clamped to [minScale, maxScale].
        float scale = imageRatio * distanceDelta;
        // 限制缩放范围
        scale = Math.min(Math.max(minScale, scale), maxScale);

        // Both size values keep their start proportion: with ratioScale 2, a scale of 0.3 gives
        // 0.15.
        float wRatio = scale / ratioScale;
        touchedView.setRatio(scale, wRatio);

        if (listener != null) {
            int id = touchedView.getItemId();
            listener.onItemMoved(id, (float) centerX / getWidth(), (float) centerY / getWidth());
            listener.onItemRotated(id, rotation);
        }
    }

    private void initTouchSlop() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // The platform slop, scaled for screen density, that separates a tap from a drag.
        touchSlop = configuration.getScaledTouchSlop();
    }

    private float distance(PointF p1, PointF p2) {
        float dx = Math.abs(p1.x - p2.x);
        float dy = Math.abs(p1.y - p2.y);
        return (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
    }
}
