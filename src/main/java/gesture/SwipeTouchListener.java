package gesture;

/**
 * The wide smart scan's swipe listener: a swipe to the left asks for the text mode, to the right for the scan mode
 * (as SwipeTouchHelper, under the listener names the wide camera page gives).
 */
public class SwipeTouchListener extends SwipeTouchHelper {

    public interface SwipeListener {
        void onTextModeSwiped();

        void onScanModeSwiped();
    }

    public SwipeTouchListener(int threshold) {
        super(threshold);
    }

    public void setListener(SwipeListener listener) {
        setSwipeListener(new SwipeTouchHelper.SwipeListener() {
            @Override
            public void onSwipeLeft() {
                listener.onTextModeSwiped();
            }

            @Override
            public void onSwipeRight() {
                listener.onScanModeSwiped();
            }
        });
    }
}
