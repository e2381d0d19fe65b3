/*
 * Tests that a value is a non-null Bitmap, and is usable as a stream filter that drops missing
 * bitmaps.
 */
package document.lambda;

import android.graphics.Bitmap;

import java.util.Objects;
import java.util.function.Predicate;

public final class BitmapNonNullPredicate implements Predicate {

    public BitmapNonNullPredicate() {
    }

    @Override
    public final boolean test(Object bitmap) {
        // Casting null succeeds, so null gives false, while a non-Bitmap object throws
        // ClassCastException.
        return Objects.nonNull((Bitmap) bitmap);
    }

    public BitmapNonNullPredicate(int i) {
    }
}
