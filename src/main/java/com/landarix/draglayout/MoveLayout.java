/*
 * A movable, rotatable and scalable sticker that wraps one content view and lives in a DragView,
 * which it asks for selection, corner icons, removal and layout updates. A press first reaches
 * onInterceptTouchEvent or onTouchEvent, and both call begin. begin picks the gesture mode from
 * the corner under the finger and records the starting position, size, angle and distance.
 * onTouchEvent then applies that mode on each move, by margins, by rotation about the centre, or
 * through scaleTo, and decides on release between delete, double tap and click. dispatchDraw adds
 * the border and corner icons only while the border is shown.
 */
package com.landarix.draglayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One sticker on a {@link DragView}: holds its content view and, while selected, draws a border with three corner
 * buttons (left top removes it, right top rotates it, right bottom scales it). Dragging elsewhere moves it by its
 * margins; a second tap within the double-tap time calls its double-click listener. Written from the print
 * screens that place stickers.
 */
public class MoveLayout extends FrameLayout {

    public static final int MOVE_LAYOUT_TYPE_IMG = 0;
    public static final int MOVE_LAYOUT_TYPE_SIMPLE = 1;
    public static final int MOVE_LAYOUT_TYPE_LINEARLAYOUT = 2;
    public static final int MOVE_LAYOUT_TYPE_TEXT = 3;
    public static final int MOVE_LAYOUT_TYPE_TABLE = 4;

    /** PROPORTION keeps the aspect ratio while scaling; NORMAL lets width and height change apart. */
    public enum ZoomMode { PROPORTION, NORMAL }

    public interface OnMoveLayoutDoubleClickListener {
        void onDoubleClick(MoveLayout layout);
    }

    public interface OnMoveLayoutSelectedListener {
        void onSelected(MoveLayout layout);
    }

    /**
     * Gesture modes: NONE between gestures, MOVE for the body or a plain corner, and ROTATE, SCALE
     * or DELETE for the three corner buttons. DELETE only acts on release, and only if the finger
     * did not move past the slop.
     */
    private static final int MODE_NONE = 0, MODE_MOVE = 1, MODE_ROTATE = 2, MODE_SCALE = 3, MODE_DELETE = 4;

    private View contentView;
    private ZoomMode zoomMode = ZoomMode.PROPORTION;
    private OnMoveLayoutDoubleClickListener doubleClickListener;
    private boolean borderVisible;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Side of each square corner zone and icon in pixels; minSize is twice that and bounds both
     * sides while scaling.
     */
    private final int cornerSize;
    private final int minSize;

    private int mode = MODE_NONE;
    /**
     * Raw screen coordinates, because the view itself moves and rotates during the gesture, so
     * view-local coordinates would shift under a finger that stays still.
     */
    private float downRawX, downRawY, lastRawX, lastRawY;
    /**
     * Captured once in begin, so rotation and scaling follow the finger relative to the press, not
     * step by step.
     */
    private float startRotation, startAngle, startDistance;
    private int startWidth, startHeight;
    private long lastUpTime;
    /**
     * Down time of the gesture last begun, or -1 before any; begin uses it to run once per press.
     */
    private long gestureDownTime = -1;
    /**
     * Set when the slop is first crossed and kept for the rest of the gesture, so later small
     * moves still apply and release is not treated as a tap.
     */
    private boolean moved;

    public MoveLayout(Context context) {
        this(context, null);
    }

    public MoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // With density 2 this gives 44 px corners and an 88 px minimum side.
        cornerSize = Math.round(22 * density);
        minSize = cornerSize * 2;
        borderPaint.setStyle(Paint.Style.STROKE);
        // At least one pixel wide, even on low-density screens.
        borderPaint.setStrokeWidth(Math.max(1f, density));
        borderPaint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        setWillNotDraw(false);
    }

    void setContent(View view, ZoomMode mode, OnMoveLayoutDoubleClickListener listener) {
        // Replaces any earlier content; a null mode falls back to PROPORTION.
        removeAllViews();
        contentView = view;
        zoomMode = mode == null ? ZoomMode.PROPORTION : mode;
        doubleClickListener = listener;
        // addView throws if the view still has a parent, so the view is detached from its old
        // parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContentView() {
        return contentView;
    }

    public View getContent() {
        return contentView;
    }

    public ZoomMode getZoomMode() {
        return zoomMode;
    }

    public boolean isBorderVisible() {
        return borderVisible;
    }

    /** Shows or hides the border and its corner buttons (hidden before the canvas is drawn for printing). */
    public void setBorderVisiable(boolean visible) {
        // Redraws only on a real change.
        if (borderVisible != visible) {
            borderVisible = visible;
            invalidate();
        }
    }

    private DragView dragView() {
        return getParent() instanceof DragView ? (DragView) getParent() : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!borderVisible) {
            return;
        }
        // Insets the rectangle by half the stroke, so the whole line lies inside the view instead
        // of being half clipped at its edges.
        float inset = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        DragView parent = dragView();
        // Icon resource ids come from the parent DragView, so without one only the rectangle is
        // drawn.
        if (parent != null) {
            drawCorner(canvas, parent.getCornerLeftTopResId(), 0, 0);
            drawCorner(canvas, parent.getCornerRightTopResId(), getWidth() - cornerSize, 0);
            drawCorner(canvas, parent.getCornerRightBottomResId(), getWidth() - cornerSize, getHeight() - cornerSize);
        }
    }

    private void drawCorner(Canvas canvas, int resId, int left, int top) {
        // Id 0 means this corner has no icon.
        if (resId == 0) {
            return;
        }
        // Loads the drawable on each draw and sets its bounds to the corner square.
        Drawable drawable = getContext().getDrawable(resId);
        if (drawable != null) {
            drawable.setBounds(left, top, left + cornerSize, top + cornerSize);
            drawable.draw(canvas);
        }
    }

    /**
     * Taps go on to the content (a table's cells take their own double taps); a press on a corner button, or a drag
     * past the touch slop, is taken by the sticker.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Intercepts the press only when it hits a corner button, so plain presses still
                // reach the content.
                begin(ev);
                return mode != MODE_MOVE;
            case MotionEvent.ACTION_MOVE:
                // Intercepts once the finger is a touch slop away from the press; with a 16 px
                // slop, an offset of (10, 12) gives 15.6 and does not intercept yet.
                return Math.hypot(ev.getRawX() - downRawX, ev.getRawY() - downRawY)
                        >= ViewConfiguration.get(getContext()).getScaledTouchSlop();
            default:
                return false;
        }
    }

    /** Starts a gesture once, whether the press reaches this view through the intercept or after the content. */
    private void begin(MotionEvent event) {
        DragView parent = dragView();
        // The same press can arrive through the intercept and again in onTouchEvent; both carry
        // the same down time, so the second call returns here.
        if (parent == null || event.getDownTime() == gestureDownTime) {
            return;
        }
        gestureDownTime = event.getDownTime();
        boolean wasSelected = borderVisible;
        // Corner buttons work only on a sticker that is already selected; the first press on any
        // other sticker always moves it.
        mode = wasSelected ? cornerAt(event.getX(), event.getY()) : MODE_MOVE;
        parent.select(this);
        // Stops ancestors from intercepting the rest of this gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        float rawX = event.getRawX(), rawY = event.getRawY();
        downRawX = lastRawX = rawX;
        downRawY = lastRawY = rawY;
        moved = false;
        startRotation = getRotation();
        startWidth = getWidth();
        startHeight = getHeight();
        float[] center = centerOnScreen();
        // Angle and distance of the finger from the centre; with the centre at (500, 500) and the
        // finger at (600, 500), that is 0 degrees and 100 px.
        startAngle = (float) Math.toDegrees(Math.atan2(rawY - center[1], rawX - center[0]));
        startDistance = (float) Math.hypot(rawX - center[0], rawY - center[1]);
    }

    private int cornerAt(float x, float y) {
        if (!borderVisible) {
            return MODE_MOVE;
        }
        // Corner squares of cornerSize; the left-bottom square has no button and falls through to
        // MODE_MOVE.
        boolean left = x < cornerSize, right = x > getWidth() - cornerSize;
        boolean top = y < cornerSize, bottom = y > getHeight() - cornerSize;
        if (left && top) {
            return MODE_DELETE;
        }
        if (right && top) {
            return MODE_ROTATE;
        }
        if (right && bottom) {
            return MODE_SCALE;
        }
        return MODE_MOVE;
    }

    private float[] centerOnScreen() {
        int[] location = new int[2];
        View parent = (View) getParent();
        parent.getLocationOnScreen(location);
        // Screen centre from the parent's screen position plus this view's layout box. That box
        // ignores rotation, which turns about the centre anyway.
        return new float[]{location[0] + getLeft() + getWidth() / 2f, location[1] + getTop() + getHeight() / 2f};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DragView parent = dragView();
        if (parent == null) {
            return false;
        }
        // Relies on the parent giving margin layout params, since movement and size live in
        // margins and width/height.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        float rawX = event.getRawX(), rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                begin(event);
                return true;
            case MotionEvent.ACTION_MOVE: {
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Moves inside the slop are ignored until the first one crosses it; after that
                // every move applies.
                if (!moved && Math.hypot(rawX - downRawX, rawY - downRawY) < slop) {
                    return true;
                }
                moved = true;
                if (mode == MODE_MOVE) {
                    // Applies the step since the last event, rounded. The left margin may go
                    // negative, but the top margin stops at 0: topMargin 5 with a step of -20
                    // gives 0.
                    params.leftMargin += Math.round(rawX - lastRawX);
                    params.topMargin = Math.max(0, params.topMargin + Math.round(rawY - lastRawY));
                    setLayoutParams(params);
                    parent.onLayoutChanged();
                } else if (mode == MODE_ROTATE) {
                    float[] center = centerOnScreen();
                    float angle = (float) Math.toDegrees(Math.atan2(rawY - center[1], rawX - center[0]));
                    // New rotation = start rotation + (current angle − start angle); a start of
                    // 10°, a start angle of 0° and a current angle of 90° give 100°.
                    setRotation(startRotation + angle - startAngle);
                    parent.onLayoutChanged();
                } else if (mode == MODE_SCALE) {
                    scaleTo(params, rawX, rawY);
                    parent.onLayoutChanged();
                }
                // Updated after every applied move; only MODE_MOVE reads it.
                lastRawX = rawX;
                lastRawY = rawY;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Hands intercepting back to the ancestors.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (!moved) {
                    // A tap on the delete corner removes the sticker through the parent.
                    if (mode == MODE_DELETE) {
                        parent.removeMoveLayout(this);
                    } else if (event.getEventTime() - lastUpTime < ViewConfiguration.getDoubleTapTimeout()) {
                        lastUpTime = 0;
                        if (doubleClickListener != null) {
                            doubleClickListener.onDoubleClick(this);
                        }
                        return true;
                    } else {
                        performClick();
                    }
                }
                // Recorded after every release except a double tap, as the start for the next
                // double-tap check.
                lastUpTime = event.getEventTime();
                mode = MODE_NONE;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    private void scaleTo(ViewGroup.MarginLayoutParams params, float rawX, float rawY) {
        int width, height;
        if (zoomMode == ZoomMode.PROPORTION) {
            float[] center = centerOnScreen();
            // Scale factor = current distance / start distance, with the divisor at least 1. From
            // 100 px to 150 px gives 1.5, so 200×100 becomes 300×150.
            float factor = (float) Math.hypot(rawX - center[0], rawY - center[1]) / Math.max(1f, startDistance);
            width = Math.round(startWidth * factor);
            height = Math.round(startHeight * factor);
            // If either side would fall below minSize, the size is raised so the smaller side
            // equals minSize and the ratio holds. With minSize 88 and a start of 200×100: up =
            // max(0.44, 0.88) = 0.88, giving 176×88.
            if (width < minSize || height < minSize) {
                float up = Math.max(minSize / (float) startWidth, minSize / (float) startHeight);
                width = Math.round(startWidth * up);
                height = Math.round(startHeight * up);
            }
        } else {
            // Each side follows the finger's offset since the press, independently, and never
            // drops below minSize.
            width = Math.max(minSize, startWidth + Math.round(rawX - downRawX));
            height = Math.max(minSize, startHeight + Math.round(rawY - downRawY));
        }
        // The centre stays in place: half of the growth comes off the left and top margins.
        params.leftMargin -= (width - params.width) / 2;
        // Works from the current params size, not the start size, because the margins change on
        // each move. Growing from 200 to 300 wide takes 50 off the left margin; the top margin
        // again stops at 0.
        params.topMargin = Math.max(0, params.topMargin - (height - params.height) / 2);
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
