/*
 * Forwards each touch event to ImagePanelBaseFragment.passThroughTouch and returns its result as
 * whether the event was consumed.
 */
package imgpanel.ui;

import android.view.MotionEvent;
import android.view.View;

public final class PanelTouchListener implements View.OnTouchListener {
    public PanelTouchListener() {}

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return ImagePanelBaseFragment.passThroughTouch(view, event);
    }

    public PanelTouchListener(int i) {}
}
