/*
 * Chooses a camera preview size by ranking candidates with computeScore against the viewfinder
 * size, highest first, then taking the head of that ranking. Subclasses must supply getFramingRect
 * and may override computeScore. With the base score every size ties, so the order is left as
 * given.
 */
package barcode.preview;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class PreviewSizeSelector {

    public static final String TAG = "q";

    public List<Size> sortByPreference(List<Size> previewSizes, Size viewfinderSize) {
        if (viewfinderSize == null) {
            return previewSizes;
        }
        // Sorts the caller's list in place and returns that same list object.
        Collections.sort(previewSizes, new Comparator<Size>() {
            @Override
            public int compare(Size a, Size b) {
                float aScore = computeScore(a, viewfinderSize);
                float bScore = computeScore(b, viewfinderSize);

                // The arguments are swapped so that higher scores come first.
                return Float.compare(bScore, aScore);
            }
        });
        return previewSizes;
    }

    public Size selectBestSize(List<Size> sizes, Size viewfinderSize) {
        List<Size> preferred = sortByPreference(sizes, viewfinderSize);

        Log.i(TAG, "Viewfinder size: " + viewfinderSize);
        Log.i(TAG, "Preview in order of preference: " + preferred);

        // An empty list throws IndexOutOfBoundsException here. With a null viewfinder, the first
        // entry is taken unsorted.
        return preferred.get(0);
    }

    public float computeScore(Size previewSize, Size viewfinderSize) {
        return 0.5f;
    }

    public abstract Rect getFramingRect(Size size, Size frameSize);
}
