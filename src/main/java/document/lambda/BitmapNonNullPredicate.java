package document.lambda;

import android.graphics.Bitmap;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Passes non-null bitmaps only. A non-Bitmap argument throws ClassCastException.
 */
public final class BitmapNonNullPredicate implements Predicate {

    public BitmapNonNullPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull((Bitmap) obj);
    }

    public BitmapNonNullPredicate(int i) {
    }
}
