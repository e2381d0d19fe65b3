package app.image;

import android.view.View;
import android.widget.ScrollView;

public class ScrollHelper {

    public static void scrollToView(ScrollView scroll, View target) {
        int[] tartgetLocation = new int[2];
        target.getLocationOnScreen(tartgetLocation);

        int[] scrollLocation = new int[2];
        scroll.getLocationOnScreen(scrollLocation);
        // The target's current distance below the scroll view's top edge is added to the current
        // scroll offset. For example, a target at y 900 and a scroll view at y 200, not yet
        // scrolled, scroll to 700.
        int scrollEndY = scroll.getScrollY() + tartgetLocation[1] - scrollLocation[1];
        scroll.smoothScrollTo(0, scrollEndY);
    }

}
