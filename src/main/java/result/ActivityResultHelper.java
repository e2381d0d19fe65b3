package result;

import android.os.Bundle;

import printresult.PrintResultPage;

/**
 * Opens the print-complete page after a print, as PrintResultPage.open: the printed picture travels through
 * BitmapManager ("args_key_bitmap"; the Bundle carries the extras, mostly none), then the screen's finish runs.
 */
public final class ActivityResultHelper {

    private ActivityResultHelper() {
    }

    public static void setOnFinish(Bundle data, Runnable finish) {
        PrintResultPage.open(data, finish);
    }
}
