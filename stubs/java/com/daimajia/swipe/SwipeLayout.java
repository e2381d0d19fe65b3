// Stand-in for AndroidSwipeLayout's SwipeLayout (its only build stands on the old support library): a row whose
// last child is the content and whose first child the actions (a delete button) at the right edge. A drag to the
// left opens the row: the actions come in beside the content (PullOut) or are uncovered beneath it (LayDown);
// released past half their width the row opens, else it closes. The listener hears each open and close.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode { LayDown, PullOut }

    /**
     * This listener has only onOpen and onClose; the library's SwipeListener also has onStartOpen,
     * onStartClose, onUpdate and onHandRelease.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private ShowMode showMode = ShowMode.PullOut;
    private SwipeListener listener;
    private int offset;
    private boolean open;
    private float downX, downY;
    private int downOffset;
    private boolean dragging;
    private final int touchSlop;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setSwipeListener(SwipeListener listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * The row jumps straight to its open place with no animation, where the library's open()
     * slides it there by default.
     */
    public void open() {
        moveTo(-actionsWidth());
        setOpen(true);
    }

    public void close() {
        moveTo(0);
        setOpen(false);
    }

    private void setOpen(boolean value) {
        if (open == value) return;
        open = value;
        if (listener != null) {
            if (value) listener.onOpen(this); else listener.onClose(this);
        }
    }

    private View content() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View actions() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int actionsWidth() {
        View actions = actions();
        return actions == null ? 0 : actions.getMeasuredWidth();
    }

    private void moveTo(int x) {
        offset = Math.max(-actionsWidth(), Math.min(0, x));
        placeChildren();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (open) offset = -actionsWidth();
        placeChildren();
    }

    private void placeChildren() {
        View content = content();
        if (content == null) return;
        int width = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        content.layout(getPaddingLeft() + offset, top, width + offset, top + content.getMeasuredHeight());
        View actions = actions();
        if (actions != null) {
            int start = showMode == ShowMode.PullOut ? width + offset : width - actionsWidth();
            actions.layout(start, top, start + actions.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downOffset = offset;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = ev.getX() - downX;
            dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
            if (dragging) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(downOffset + (int) (ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Release is decided by position alone, past half the actions' width; the library
                // also weighs the fling velocity.
                if (-offset > actionsWidth() / 2) open(); else close();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
