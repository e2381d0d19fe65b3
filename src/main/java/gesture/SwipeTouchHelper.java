package gesture;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that reports a horizontal swipe longer than the given distance (in pixels) to its SwipeListener:
 * the smart scan's camera page switches between text and image mode with it. Other touches are left to the view.
 */
public class SwipeTouchHelper implements View.OnTouchListener {

    public interface SwipeListener {
        void onSwipeLeft();

        void onSwipeRight();
    }

    private final int threshold;
    private SwipeListener swipeListener;
    private float downX;
    private float downY;

    public SwipeTouchHelper(int threshold) {
        this.threshold = threshold;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (swipeListener != null && Math.abs(dx) > threshold && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        swipeListener.onSwipeLeft();
                    } else {
                        swipeListener.onSwipeRight();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
