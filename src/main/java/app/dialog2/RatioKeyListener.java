package app.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Forwards dialog key events to WelnoTiaRatioDialog.handleKeyEvent. The int argument is ignored.
 */
public final class RatioKeyListener implements DialogInterface.OnKeyListener {
    public RatioKeyListener() {}

    public RatioKeyListener(int i) {}

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return WelnoTiaRatioDialog.handleKeyEvent(dialog, keyCode, event);
    }
}
