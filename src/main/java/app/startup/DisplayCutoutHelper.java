/*
 * Sets the display cutout mode on the given window layout parameters without validating it.
 */
package app.startup;

import android.view.WindowManager;

public final class DisplayCutoutHelper {

    public static void setDisplayCutoutMode(WindowManager.LayoutParams lp, int mode) {
        lp.layoutInDisplayCutoutMode = mode;
    }
}
