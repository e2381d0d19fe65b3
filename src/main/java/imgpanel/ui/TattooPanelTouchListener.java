/*
 * Touch listener that returns TattooMaterialPanelFragment.consumeTouch, which is true, so every
 * touch reaching the view is consumed there; the int constructor ignores its argument.
 */
package imgpanel.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TattooPanelTouchListener implements View.OnTouchListener {
    public TattooPanelTouchListener() {}

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return TattooMaterialPanelFragment.consumeTouch(view, motionEvent);
    }

    public TattooPanelTouchListener(int i) {}
}
