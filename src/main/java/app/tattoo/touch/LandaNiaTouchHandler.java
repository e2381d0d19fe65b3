/*
 * Turns touch events on the edit view into moves, pinches and edge scrolls of a single element.
 * beginTouch decides when to intercept and handleTouch consumes the stream. ACTION_DOWN picks the
 * element under the finger and records the start state that later moves are measured against. One
 * finger past the touch slop drags the element and may start a self-reposting autoScroll loop fed
 * by lastEvent. Two fingers both on that element switch to pinchElement, which works from the
 * snapshot taken in startPinch, and up or cancel stops scrolling, snaps the element to its limits
 * and releases the parent.
 */
package app.tattoo.touch;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.image.tattoo.note.view.widget.LandaNiaEditView;
import com.landarix.image.tattoo.note.view.widget.LandaNiaElementView;
import com.landarix.image.tattoo.note.view.widget.TattooTextElementView;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes touches on a LandaNiaEditView to one element. One finger drags it. Two fingers on that
 * same element move, scale and rotate it. Dragging past the visible edge scrolls the enclosing
 * ScrollView.
 */
public class LandaNiaTouchHandler {

    /**
     * A pinch whose center lands within this fraction of the view width from the horizontal middle
     * snaps to it: at width 1000 the band is under 15 px on either side of 500.
     */
    public static final float SNAP_RATIO = 0.015f;
    /**
     * Delay between autoScroll steps; each step reposts itself on the ScrollView after this many
     * milliseconds.
     */
    public static final int SCROLL_DELAY_MS = 30;

    public final LandaNiaEditView noteEditView;
    /**
     * Minimum finger travel before a press counts as movement; it is compared squared against
     * dx*dx+dy*dy, so a slop of 8 means a squared distance over 64.
     */
    public final int touchSlop;

    // State
    public boolean pressed;
    /**
     * Set once a press passes the slop and cleared by up, cancel or a second finger. pressed is
     * set only on ACTION_DOWN and is cleared by a second finger without being restored, so lifting
     * back to one finger does not resume dragging.
     */
    public boolean dragging;
    /**
     * Element picked on ACTION_DOWN, which every later event acts on; it is replaced on the next
     * ACTION_DOWN but not cleared on up.
     */
    public LandaNiaElementView element;
    /**
     * True while exactly two pointers are down on the element; it changes only through
     * isTwoFingerGesture at pointer down and up, and is reset on up or cancel.
     */
    public boolean twoFingerActive;
    /**
     * Guards the autoScroll loop: the loop keeps reposting while this is true, and resetDrag or
     * the finger returning inside the visible area ends it.
     */
    public boolean autoScrolling;

    // Gesture start values
    public final PointF downPoint = new PointF();
    /**
     * Element center at ACTION_DOWN, paired with downPoint. Drags add the total finger offset to
     * it rather than summing small steps.
     */
    public final PointF elementOrigin = new PointF();
    /**
     * Pointers are tracked by id rather than index because indexes shift when another finger
     * lifts.
     */
    public int pointer1Id = MotionEvent.INVALID_POINTER_ID;
    public int pointer2Id = MotionEvent.INVALID_POINTER_ID;
    public final PointF startPoint1 = new PointF();
    public final PointF startPoint2 = new PointF();
    /**
     * Element center, rotation and size when the pinch began; every pinch move is computed from
     * these and the start points, not from the previous move.
     */
    public final PointF originPos = new PointF();
    public float startWidth;
    public float startHeight;
    public float startRotation;

    // Reusable for computation
    public final PointF currentPoint1 = new PointF();
    public final PointF currentPoint2 = new PointF();
    /**
     * Buffers reused on each event to avoid allocation; elementRect is overwritten by every hit
     * test in findElementAt.
     */
    public final Rect visibleRect = new Rect();
    public final RectF elementRect = new RectF();
    /**
     * Private copy of the latest move, which autoScroll reads when its timer fires; storeLastEvent
     * recycles the previous copy.
     */
    public MotionEvent lastEvent;

    public LandaNiaTouchHandler(LandaNiaEditView noteEditView) {
        this.noteEditView = noteEditView;
        ViewConfiguration vc = ViewConfiguration.get(noteEditView.getContext());
        // The scaled slop comes from the view's context, so the threshold follows the device's
        // display density.
        this.touchSlop = vc.getScaledTouchSlop();
    }

    // ---- Public API ----

    /** Returns true when the touch should be intercepted */
    public boolean beginTouch(MotionEvent e) {
        // Coordinates come from the pointer that caused this event; they are used only for
        // ACTION_DOWN, where that is the first finger.
        int index = e.getActionIndex();
        float x = e.getX(index);
        float y = e.getY(index);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picking happens only here. A down on empty space leaves element null, so the
                // later cases do nothing and the parent keeps its normal interception.
                this.element = findElementAt(x, y);
                if (this.element != null) {
                    this.pressed = true;
                    recordDownState(e);
                    // Stops the enclosing container from taking the gesture while an element is
                    // held; the down itself still returns false and is not intercepted.
                    noteEditView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (this.element == null) break;
                // A second finger ends single-finger dragging for the rest of this gesture.
                this.pressed = false;
                boolean newTwoFinger = isTwoFingerGesture(e);
                if (this.twoFingerActive != newTwoFinger) {
                    this.twoFingerActive = newTwoFinger;
                    if (newTwoFinger) {
                        this.element.cancelAnimation();
                        // Indexes 0 and 1 are the two fingers that isTwoFingerGesture just
                        // checked.
                        startPinch(e, 0, 1);
                        return true;
                    }
                }
                // Any extra finger over a held element is intercepted, whether or not it starts a
                // pinch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.element != null) {
                    // Measures the first pointer against downPoint with the same squared slop test
                    // as handleTouch, so interception starts where dragging would.
                    float dx2 = e.getX() - this.downPoint.x;
                    float dy2 = e.getY() - this.downPoint.y;
                    if (dx2 * dx2 + dy2 * dy2 > (float) (this.touchSlop * this.touchSlop)) {
                        // Moved beyond the touch slop: intercept
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets the parent intercept again once the gesture ends.
                noteEditView.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return false;
    }

    /** Handles touch events for the element found on ACTION_DOWN */
    public boolean handleTouch(MotionEvent e) {
        // With no element picked on down, the event is not consumed.
        if (this.element == null) return false;

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (this.pressed) {
                    // The slop test runs only until it first passes; after that every move drags.
                    if (!this.dragging) {
                        float dx = e.getX() - this.downPoint.x;
                        float dy = e.getY() - this.downPoint.y;
                        if (dx * dx + dy * dy > (float) (this.touchSlop * this.touchSlop)) {
                            this.dragging = true;
                        }
                    }
                    if (this.dragging) {
                        dragElement(e);
                        // Moves keep dragging while the loop runs, but they only refresh lastEvent
                        // so the next timed step sees the latest finger. Otherwise each move
                        // checks whether the finger has left the visible area.
                        if (!this.autoScrolling) {
                            updateAutoScroll(e);
                        } else {
                            storeLastEvent(e);
                        }
                    }
                } else if (this.twoFingerActive) {
                    pinchElement(e);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger always stops dragging. If it makes exactly two fingers on the
                // element, a pinch starts from a fresh snapshot; if it breaks an active pinch with
                // a third finger or a finger off the element, the element snaps to its limits.
                this.pressed = false;
                this.dragging = false;
                boolean twoFingerDown = isTwoFingerGesture(e);
                if (this.twoFingerActive != twoFingerDown) {
                    this.twoFingerActive = twoFingerDown;
                    if (twoFingerDown) {
                        this.element.cancelAnimation();
                        startPinch(e, 0, 1);
                    } else {
                        this.element.snapToLimits();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // getPointerCount still counts the lifting finger here, so a pinch resumes only
                // when three were down and the two left are on the element.
                boolean twoFinger = isTwoFingerGesture(e);
                if (this.twoFingerActive != twoFinger) {
                    this.twoFingerActive = twoFinger;
                    if (twoFinger) {
                        this.element.cancelAnimation();
                        // Pinch with the two pointers that stay down
                        int actionIndex = e.getActionIndex();
                        // Picks the two indexes other than the lifting one: lifting 0 gives 1 and
                        // 2, lifting 1 gives 0 and 2, and lifting 2 gives 0 and 1, the same
                        // mapping isTwoFingerGesture uses.
                        int firstIndex = 0;
                        int secondIndex = 2;
                        if (actionIndex == 0) {
                            firstIndex = 1;
                        } else if (actionIndex != 1) {
                            secondIndex = 1;
                        }
                        startPinch(e, firstIndex, secondIndex);
                    } else {
                        this.element.snapToLimits();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                noteEditView.getParent().requestDisallowInterceptTouchEvent(false);
                // Clears the loop flag before snapping, so a pending autoScroll step returns
                // without moving the settled element.
                resetDrag();
                this.element.snapToLimits();
                this.dragging = false;
                this.twoFingerActive = false;
                // Redraws and refreshes the reference lines for the final position.
                this.noteEditView.invalidate();
                this.noteEditView.refreshReferenceLine();
                break;
            default:
                break;
        }
        return true;
    }

    public LandaNiaElementView getElement() {
        return element;
    }

    public boolean isTwoFingerActive() {
        return twoFingerActive;
    }

    public boolean isDragging() {
        return dragging;
    }

    // ---- Core behavior ----

    public final void dragElement(MotionEvent e) {
        // Measures from the down point, not the last move, so rounding never builds up: with the
        // finger down at (50, 50), origin (200, 300) and the finger now at (80, 20), the center
        // becomes (230, 270).
        float totalDx = e.getX() - downPoint.x;
        float totalDy = e.getY() - downPoint.y;

        int newCenterX = Math.round(elementOrigin.x + totalDx);
        int newCenterY = Math.round(elementOrigin.y + totalDy);

        // The horizontal center stays between 0 and the content width, while vertical gets only a
        // lower bound here; clampToContent adds the upper one when the ratio is fixed.
        newCenterX = Math.max(0, newCenterX);
        newCenterX = Math.min(newCenterX,
            noteEditView.getWidth() - noteEditView.getPaddingLeft()
                - noteEditView.getPaddingRight());
        newCenterY = Math.max(0, newCenterY);

        PointF result = clampToContent(newCenterX, newCenterY);

        CenterPointLayout.CenterPointLayoutParams lp =
            (CenterPointLayout.CenterPointLayoutParams) this.element.getLayoutParams();
        lp.centerX = (int) result.x;
        lp.centerY = (int) result.y;
        this.element.setLayoutParams(lp);

        // Text elements also record their top edge, centerY minus half the height, after each
        // move.
        if (element instanceof TattooTextElementView) {
            ((TattooTextElementView) element).setOriginalTop(
                lp.centerY - this.element.getHeight() / 2f);
        }
        // The edit is reported only when the dragged element is the selected view and is in its
        // selected state.
        if (noteEditView.getSelectedView() != null
            && noteEditView.getSelectedView().isSelected()
            && noteEditView.getSelectedView() == this.getElement()) {
            noteEditView.notifyTouchEdit();
        }
    }

    public final void pinchElement(MotionEvent e) {
        // Reads both pinch fingers by the ids stored in the latest startPinch.
        int ai0 = e.findPointerIndex(pointer1Id);
        int ai1 = e.findPointerIndex(pointer2Id);
        currentPoint1.set(e.getX(ai0), e.getY(ai0));
        currentPoint2.set(e.getX(ai1), e.getY(ai1));

        // focus point movement
        float focusStartX = (startPoint1.x + startPoint2.x) / 2f;
        float focusStartY = (startPoint1.y + startPoint2.y) / 2f;
        float focusEndX = (currentPoint1.x + currentPoint2.x) / 2f;
        float focusEndY = (currentPoint1.y + currentPoint2.y) / 2f;
        // The shift of the midpoint between the fingers moves the element. Start fingers (0, 0)
        // and (100, 0) with current fingers (0, 0) and (0, 200) move the focus from (50, 0) to (0,
        // 100), giving dx -50 and dy 100.
        float focusDx = focusEndX - focusStartX;
        float focusDy = focusEndY - focusStartY;

        float startDist = distance(startPoint1, startPoint2);
        float endDist = distance(currentPoint1, currentPoint2);
        // Ratio of the current finger spread to the starting spread; in that example 200 / 100
        // gives 2.
        float scaleFactor = endDist / startDist;

        // Signed angle from the starting finger vector to the current one, +90 in the example; it
        // is later added to the rotation at pinch start.
        float startRotationAngle = (float) angleBetween(
            startPoint2.x - startPoint1.x,
            startPoint2.y - startPoint1.y,
            currentPoint2.x - currentPoint1.x,
            currentPoint2.y - currentPoint1.y);

        // Position snap
        int newCenterX = (int) (originPos.x + focusDx);
        int newCenterY = (int) (originPos.y + focusDy);
        // The center is truncated rather than rounded, snapped to the middle inside the SNAP_RATIO
        // band, and then given the same bounds as dragging.
        int snapCenterX = noteEditView.getWidth() / 2;
        if (Math.abs(newCenterX - snapCenterX) < noteEditView.getWidth() * SNAP_RATIO) {
            newCenterX = snapCenterX;
        }
        newCenterX = Math.max(0, newCenterX);
        newCenterX = Math.min(newCenterX,
            noteEditView.getWidth() - noteEditView.getPaddingLeft()
                - noteEditView.getPaddingRight());
        newCenterY = Math.max(0, newCenterY);

        PointF centerPoint = clampToContent(newCenterX, newCenterY);
        CenterPointLayout.CenterPointLayoutParams lp =
            (CenterPointLayout.CenterPointLayoutParams) element.getLayoutParams();
        lp.centerX = (int) centerPoint.x;
        lp.centerY = (int) centerPoint.y;
        element.setLayoutParams(lp);

        // Scale
        if (scaleFactor != 0 && element.isDraggable()) {
            float minScale = element.getMinOverElementSize();
            float maxScale = element.getMaxOverElementSize();
            // Size limits become scale bounds against the starting width, and also against the
            // starting height when height scales, keeping the tighter bound of each: width 200,
            // min 50 and max 800 give 0.25 to 4.
            float scaleLimit = minScale / startWidth;
            float maxLimit = maxScale / startWidth;
            if (element.isHeightScalable()) {
                scaleLimit = Math.max(scaleLimit, minScale / startHeight);
                maxLimit = Math.min(maxLimit, maxScale / startHeight);
            }
            // Clamps the factor into those bounds; only a width is passed to applyLayoutSize.
            scaleFactor = Math.min(Math.max(scaleLimit, scaleFactor), maxLimit);
            int newWidth = Math.round(startWidth * scaleFactor);
            element.applyLayoutSize(newWidth);
        }

        // Rotation is applied even when the element is not draggable, since isDraggable gates only
        // scaling.
        element.setRotation(startRotation + startRotationAngle);
        if (noteEditView.getSelectedView() != null
            && noteEditView.getSelectedView().isSelected()
            && noteEditView.getSelectedView() == this.getElement()) {
            noteEditView.notifyTouchEdit();
        }
    }

    public final void updateAutoScroll(MotionEvent e) {
        // Inside the visible area the flag clears, so a running loop stops on its next step.
        // Outside, a loop starts only if none is running, seeded with this event.
        if (edgeScrollDistance(e) == 0) {
            autoScrolling = false;
            return;
        }
        if (!autoScrolling) {
            autoScrolling = true;
            storeLastEvent(e);
            autoScroll();
        }
    }

    public final int edgeScrollDistance(MotionEvent event) {
        // Compares the raw y with the view's global visible rect, so the result grows with how far
        // past an edge the finger is.
        float y = event.getRawY();
        noteEditView.getGlobalVisibleRect(visibleRect);
        int top = visibleRect.top;
        int bottom = visibleRect.bottom;
        float pixels;
        if (y < top) {
            // Above the top the distance is negative, and the floor at -top only takes effect for
            // y below 0: top 200 and y 150 give -50. Below the bottom, y 1300 with bottom 1200
            // gives +100.
            pixels = Math.max(-top, y - top);
        } else if (y > bottom) {
            pixels = y - bottom;
        } else {
            pixels = 0f;
        }
        return Math.round(pixels);
    }

    public final void autoScroll() {
        // Each timed step checks the flag first, which is how resetDrag and updateAutoScroll end
        // the loop.
        if (!autoScrolling) return;
        int distance = edgeScrollDistance(lastEvent);

        // Expects the view's grandparent to be a ScrollView; the cast throws otherwise.
        ScrollView sv = (ScrollView) noteEditView.getParent().getParent();
        sv.scrollBy(0, distance);

        CenterPointLayout.CenterPointLayoutParams lp =
            (CenterPointLayout.CenterPointLayoutParams) element.getLayoutParams();
        // Moves the element by the same distance the content scrolled, so it stays under the
        // finger, and keeps its center between 0 and the view height.
        lp.centerY = Math.round(lp.centerY + distance);
        lp.centerY = Math.max(0, lp.centerY);
        if (lp.centerY > noteEditView.getHeight()) {
            lp.centerY = noteEditView.getHeight();
        }
        element.setLayoutParams(lp);

        // Reposts itself, so scrolling repeats every SCROLL_DELAY_MS while the finger stays past
        // the edge, even without moving.
        sv.postDelayed(this::autoScroll, SCROLL_DELAY_MS);
    }

    // ---- Helpers ----

    public final PointF clampToContent(int x, int y) {
        // Returns a new point with x between 0 and the width minus horizontal padding and y at
        // least 0. y gets an upper bound of the height minus vertical padding only when the view's
        // ratio is fixed.
        PointF pt = new PointF();
        pt.x = Math.max(0, x);
        pt.x = Math.min(pt.x,
            noteEditView.getWidth() - noteEditView.getPaddingLeft()
                - noteEditView.getPaddingRight());
        pt.y = Math.max(0, y);
        if (noteEditView.isRatioFixed()) {
            pt.y = Math.min(pt.y,
                noteEditView.getHeight() - noteEditView.getPaddingTop()
                    - noteEditView.getPaddingBottom());
        }
        return pt;
    }

    public final void recordDownState(MotionEvent e) {
        downPoint.set(e.getX(), e.getY());
        CenterPointLayout.CenterPointLayoutParams lp =
            (CenterPointLayout.CenterPointLayoutParams) this.element.getLayoutParams();
        // Start state for dragElement, taken only from the first pointer.
        elementOrigin.set(lp.centerX, lp.centerY);
    }

    public final void resetDrag() {
        this.autoScrolling = false;
    }

    private void storeLastEvent(MotionEvent e) {
        if (this.lastEvent != null) {
            this.lastEvent.recycle();
        }
        // MotionEvent.obtain makes a copy this class owns, since the framework may recycle the
        // passed event after dispatch; the old copy is recycled first, so only one is held.
        this.lastEvent = MotionEvent.obtain(e);
    }

    public final void startPinch(MotionEvent e, int index1, int index2) {
        // Snapshots the two chosen pointers with the element's center, rotation and size;
        // pinchElement measures all later changes against these.
        this.pointer1Id = e.getPointerId(index1);
        this.pointer2Id = e.getPointerId(index2);
        startPoint1.set(e.getX(index1), e.getY(index1));
        startPoint2.set(e.getX(index2), e.getY(index2));
        CenterPointLayout.CenterPointLayoutParams lp =
            (CenterPointLayout.CenterPointLayoutParams) this.element.getLayoutParams();
        originPos.set(lp.centerX, lp.centerY);
        this.startRotation = this.element.getRotation();
        this.startWidth = this.element.getElementWidth();
        this.startHeight = this.element.getElementHeight();
    }

    public final boolean isTwoFingerGesture(MotionEvent e) {
        // On pointer down the count includes the new finger, so 2 means two are down; on pointer
        // up it still includes the lifting one, so 3 means two remain.
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN
            && e.getPointerCount() != 2) {
            return false;
        } else if (action == MotionEvent.ACTION_POINTER_UP
            && e.getPointerCount() != 3) {
            return false;
        }
        // Indices of the two pointers that remain down
        int firstIndex;
        int secondIndex;
        if (action == MotionEvent.ACTION_POINTER_UP) {
            int removedIndex = e.getActionIndex();
            if (removedIndex == 0) {
                firstIndex = 1;
                secondIndex = 2;
            } else if (removedIndex == 1) {
                firstIndex = 0;
                secondIndex = 2;
            } else {
                firstIndex = 0;
                secondIndex = 1;
            }
        } else {
            firstIndex = 0;
            secondIndex = 1;
        }
        LandaNiaElementView elem0 = findElementAt(e.getX(firstIndex), e.getY(firstIndex));
        LandaNiaElementView elemN = findElementAt(e.getX(secondIndex), e.getY(secondIndex));
        // True only when both remaining fingers hit the element being handled; a finger on another
        // element or on empty space gives false.
        return this.element == elem0 && this.element == elemN;
    }

    /**
     * Signed angle in degrees from the first vector to the second. With y pointing down, a
     * positive cross product means clockwise, so (1, 0) to (0, 1) gives +90. Clamping to [-1, 1]
     * keeps rounding from pushing acos past its domain.
     */
    public final double angleBetween(float x1, float y1, float x2, float y2) {
        double dot = x1 * x2 + y1 * y2;
        double cross = x1 * y2 - y1 * x2;
        double len1 = Math.sqrt(Math.pow(x1, 2) + Math.pow(y1, 2));
        double len2 = Math.sqrt(Math.pow(x2, 2) + Math.pow(y2, 2));
        return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, dot / (len1 * len2)))))
            * (cross > 0 ? 1 : -1);
    }

    public final float distance(PointF a, PointF b) {
        float dx = Math.abs(a.x - b.x);
        float dy = Math.abs(a.y - b.y);
        return (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
    }

    public final LandaNiaElementView findElementAt(float x, float y) {
        // The selected element is tested first, so it wins over anything stacked above it.
        LandaNiaElementView selected = noteEditView.getSelectedView();
        if (selected != null && selected.getVisibility() != View.GONE) {
            Matrix matrix = new Matrix();
            // Maps the touch into the element's own untransformed frame: it adds the parent's
            // scroll, subtracts the element's left and top, then applies the inverse of its matrix
            // before testing against getRect.
            selected.getMatrix().invert(matrix);
            float[] pts = new float[] {
                noteEditView.getScrollX() + x - selected.getLeft(),
                noteEditView.getScrollY() + y - selected.getTop()
            };
            matrix.mapPoints(pts);
            selected.getRect(elementRect);
            if (elementRect.contains(Math.round(pts[0]), Math.round(pts[1]))) return selected;
        }

        // Gather elements, excluding the selected one and gone ones
        List<Pair<LandaNiaElementView, Float>> list = new ArrayList<>();

        for (int i = 0; i < noteEditView.getChildCount(); i++) {
            View child = noteEditView.getChildAt(i);
            if (child instanceof LandaNiaElementView) {
                LandaNiaElementView elem = (LandaNiaElementView) child;
                if (elem == selected) continue;
                if (elem.getVisibility() == View.GONE) continue;
                list.add(new Pair<>(elem, elem.getZ()));
            }
        }

        // Sorted by Z from highest to lowest, so among overlapping elements the topmost is
        // returned.
        list.sort(new PairZOrderComparator(0));

        Matrix inverse = new Matrix();
        for (Pair<LandaNiaElementView, Float> pair : list) {
            LandaNiaElementView elem = pair.first;
            elem.getMatrix().invert(inverse);
            float[] pts = new float[] {
                noteEditView.getScrollX() + x - elem.getLeft(),
                noteEditView.getScrollY() + y - elem.getTop()
            };
            inverse.mapPoints(pts);
            elem.getRect(elementRect);
            if (elementRect.contains(Math.round(pts[0]), Math.round(pts[1]))) return elem;
        }
        // Null when no visible element contains the point.
        return null;
    }

    /**
     * Compares the second values in reverse, so z 3 sorts before z 1; the casts require Float
     * seconds.
     */
    public static int compareZOrder(Pair o1, Pair o2) {
        return Float.compare((Float) o2.second, (Float) o1.second);
    }
}
