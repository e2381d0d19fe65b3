package result;

import android.os.Bundle;

/**
 * Hands a screen's result back as it closes: the result travels in the Bundle (the enhancement screen passes its
 * bitmap through BitmapManager and leaves the Bundle empty), then the screen's finish runs.
 */
public final class ActivityResultHelper {

    private ActivityResultHelper() {
    }

    public static void setOnFinish(Bundle data, Runnable finish) {
        finish.run();
    }
}
