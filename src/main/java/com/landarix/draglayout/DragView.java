package com.landarix.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The canvas of the older print editors: holds the stickers ({@link MoveLayout}s) placed on it by their margins,
 * keeps one of them selected (its border shown), tells listeners when one is selected, added or removed, and
 * remembers whether anything was moved since {@link #setMoveChanged(boolean)} cleared it. A touch on no sticker
 * clears the selection and goes on to the background view (the editor's text field). Written from its callers.
 */
public class DragView extends FrameLayout {

    public interface OnMoveLayoutAddListener {
        void onAdd(MoveLayout layout);
    }

    public interface OnMoveLayoutDeleteListener {
        void onDelete(MoveLayout layout);
    }

    private final List<MoveLayout> moveLayouts = new ArrayList<>();
    private final List<MoveLayout.OnMoveLayoutSelectedListener> selectedListeners = new ArrayList<>();
    private MoveLayout.OnMoveLayoutSelectedListener selectedListener;
    private OnMoveLayoutAddListener addListener;
    private OnMoveLayoutDeleteListener deleteListener;
    private MoveLayout currentMoveLayout;
    private int cornerLeftTopResId, cornerRightTopResId, cornerRightBottomResId;
    private View topView, backgroupView;
    private boolean moveChanged;
    private int screenHeight;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerLeftTopResId(int resId) {
        cornerLeftTopResId = resId;
    }

    public void setCornerRightTopResId(int resId) {
        cornerRightTopResId = resId;
    }

    public void setCornerRightBottomResId(int resId) {
        cornerRightBottomResId = resId;
    }

    int getCornerLeftTopResId() {
        return cornerLeftTopResId;
    }

    int getCornerRightTopResId() {
        return cornerRightTopResId;
    }

    int getCornerRightBottomResId() {
        return cornerRightBottomResId;
    }

    public View getTopView() {
        return topView;
    }

    /** The view drawn above the stickers (the mirrored text); new stickers go below its text. */
    public void setTopView(View view) {
        topView = view;
    }

    public View getBackgroupView() {
        return backgroupView;
    }

    /** The view that gets the touches that land on no sticker. */
    public void setBackgroupView(View view) {
        backgroupView = view;
    }

    public void setScreenHeight(int height) {
        screenHeight = height;
        requestLayout();
    }

    public boolean isMoveChanged() {
        return moveChanged;
    }

    public void setMoveChanged(boolean changed) {
        moveChanged = changed;
    }

    public void addOnMoveLayoutSelectedListener(MoveLayout.OnMoveLayoutSelectedListener listener) {
        selectedListeners.add(listener);
    }

    /** The one listener of the panel that is open; replaces the one set before. */
    public void setOnMoveLayoutSelectedListener(MoveLayout.OnMoveLayoutSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnMoveLayoutAddListener(OnMoveLayoutAddListener listener) {
        addListener = listener;
    }

    public void setOnMoveLayoutDeleteListener(OnMoveLayoutDeleteListener listener) {
        deleteListener = listener;
    }

    public MoveLayout getCurrentMoveLayout() {
        return currentMoveLayout;
    }

    public List<MoveLayout> getMoveLayouts() {
        return new ArrayList<>(moveLayouts);
    }

    public int getMoveLayoutCount() {
        return moveLayouts.size();
    }

    /** The lowest edge of the stickers, the height that a print of the canvas needs. */
    public int getDragViewBottom() {
        int bottom = 0;
        for (MoveLayout layout : moveLayouts) {
            MarginLayoutParams params = (MarginLayoutParams) layout.getLayoutParams();
            bottom = Math.max(bottom, params.topMargin + params.height);
        }
        return bottom;
    }

    /** Adds a sticker of the given size centred across the canvas, below the text and the stickers already there. */
    public MoveLayout addDragView(View view, int width, int height, Object tag,
                                  MoveLayout.OnMoveLayoutDoubleClickListener listener) {
        return addDragView(view, width, height, tag, MoveLayout.ZoomMode.PROPORTION, listener);
    }

    /** The same, scaled in the given mode (a table stretches freely). */
    public MoveLayout addDragView(View view, int width, int height, Object tag, MoveLayout.ZoomMode zoomMode,
                                  MoveLayout.OnMoveLayoutDoubleClickListener listener) {
        int left = Math.max(0, (getWidth() - width) / 2);
        int top = getDragViewBottom();
        if (topView != null && topView.getHeight() > top) {
            top = topView.getHeight();
        }
        return addDragView(view, left, top, width, height, 0, tag, zoomMode, listener);
    }

    /** Adds a sticker where a saved record placed it. */
    public MoveLayout addDragView(View view, int left, int top, int width, int height, int rotation, Object tag,
                                  MoveLayout.ZoomMode zoomMode, MoveLayout.OnMoveLayoutDoubleClickListener listener) {
        MoveLayout layout = new MoveLayout(getContext());
        layout.setContent(view, zoomMode, listener);
        layout.setTag(tag);
        layout.setRotation(rotation);
        LayoutParams params = new LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        addView(layout, params);
        moveLayouts.add(layout);
        moveChanged = true;
        if (addListener != null) {
            addListener.onAdd(layout);
        }
        select(layout);
        return layout;
    }

    /** Selects the sticker: its border shows, the others' hide, and the listeners hear of it. */
    void select(MoveLayout layout) {
        if (currentMoveLayout != null && currentMoveLayout != layout) {
            currentMoveLayout.setBorderVisiable(false);
        }
        currentMoveLayout = layout;
        layout.setBorderVisiable(true);
        layout.bringToFront();
        if (topView != null && topView.getParent() == this) {
            topView.bringToFront();
        }
        for (MoveLayout.OnMoveLayoutSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onSelected(layout);
        }
        if (selectedListener != null) {
            selectedListener.onSelected(layout);
        }
    }

    void removeMoveLayout(MoveLayout layout) {
        removeView(layout);
        moveLayouts.remove(layout);
        if (currentMoveLayout == layout) {
            currentMoveLayout = null;
        }
        moveChanged = true;
        if (deleteListener != null) {
            deleteListener.onDelete(layout);
        }
    }

    void onLayoutChanged() {
        moveChanged = true;
        requestLayout();
    }

    /** Removes every sticker; other children (the text views) stay. */
    @Override
    public void removeAllViews() {
        for (MoveLayout layout : moveLayouts) {
            removeView(layout);
        }
        moveLayouts.clear();
        currentMoveLayout = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = Math.max(getMeasuredHeight(), Math.max(getDragViewBottom(), screenHeight));
        if (height != getMeasuredHeight() && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && currentMoveLayout != null) {
            currentMoveLayout.setBorderVisiable(false);
        }
        if (backgroupView != null && backgroupView.getParent() != this) {
            MotionEvent copy = MotionEvent.obtain(event);
            int[] mine = new int[2], theirs = new int[2];
            getLocationOnScreen(mine);
            backgroupView.getLocationOnScreen(theirs);
            copy.offsetLocation(mine[0] - theirs[0], mine[1] - theirs[1]);
            boolean handled = backgroupView.dispatchTouchEvent(copy);
            copy.recycle();
            return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        return event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
