/*
 * Touch listener that consumes every event by delegating to SlidePanelFragment.consumeTouch, which
 * always returns true.
 */
package ui.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {

    public ConsumeTouchListener() {}

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return SlidePanelFragment.consumeTouch(v, event);
    }

    public ConsumeTouchListener(int i) {}
}
