/*
 * Tracks one touch gesture on a RecyclerView. The first move that finds the list at an end records
 * the finger position. Later moves report their distance from it while the drag still pushes past
 * that end, and lifting or cancelling reports state 0 and clears the record. setUp and attach both
 * build the helper and install its touch listener. The update listener can be set afterwards, and
 * until then updates are dropped.
 */
package overscroll;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Over-scroll on a list's end: once the list can't scroll further, a drag past its end is reported to the update
 * listener as an offset (negative past the end, positive past the start), and 0 when the finger lifts.
 */
public final class OverScrollHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    /** Told of each over-scroll offset of the view. */
    public interface UpdateListener {
        void onOverScrollUpdate(View view, int state, float offset);
    }

    private final RecyclerView view;
    private final int orientation;
    private UpdateListener listener;
    /**
     * NaN means no drag is anchored. Otherwise it holds the position, in view pixels along the
     * chosen axis, where the drag was first seen at an end.
     */
    private float start = Float.NaN;

    private OverScrollHelper(RecyclerView view, int orientation) {
        this.view = view;
        this.orientation = orientation;
    }

    public static OverScrollHelper setUp(RecyclerView view, int orientation) {
        OverScrollHelper helper = new OverScrollHelper(view, orientation);
        helper.install();
        return helper;
    }

    public static OverScrollHelper attach(RecyclerView view, int orientation) {
        return setUp(view, orientation);
    }

    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void install() {
        // Replaces any touch listener already set on the view, so only one helper per view takes
        // effect.
        view.setOnTouchListener((v, event) -> {
            boolean horizontal = orientation == ORIENTATION_HORIZONTAL;
            float pos = horizontal ? event.getX() : event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // canScroll(1) false means the list can't move further toward its end. A list
                    // shorter than the view is at both ends at once, so atEnd and atStart both
                    // hold.
                    boolean atEnd = horizontal ? !view.canScrollHorizontally(1) : !view.canScrollVertically(1);
                    boolean atStart = horizontal ? !view.canScrollHorizontally(-1) : !view.canScrollVertically(-1);
                    // The anchor is taken on the first move that finds the list at either end;
                    // ACTION_DOWN falls to default. A drag that scrolls the list until it reaches
                    // an end is therefore measured from that point, not from where the finger went
                    // down.
                    if (Float.isNaN(start)) {
                        if (atEnd || atStart) start = pos;
                    } else {
                        float offset = pos - start;
                        // Example: anchored at y=500 with the list at its end, a move to y=440
                        // reports state 1 and offset -60. A move back to y=530 reports only if the
                        // list is also at its start, and an offset of exactly 0 reports nothing.
                        if ((offset < 0 && atEnd) || (offset > 0 && atStart)) notify(1, offset);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The end is reported only when a drag was anchored, so a tap or a scroll in
                    // the middle of the list sends no state 0.
                    if (!Float.isNaN(start)) notify(0, 0f);
                    start = Float.NaN;
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the RecyclerView as well, so its own scrolling
            // continues under the over-scroll reports.
            return false;
        });
    }

    private void notify(int state, float offset) {
        if (listener != null) listener.onOverScrollUpdate(view, state, offset);
    }
}
