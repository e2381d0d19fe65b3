package display;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixel conversion with a context's display metrics, rounded to the nearest pixel.
 */
public final class Dimens {

    private Dimens() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
