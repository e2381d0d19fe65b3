package util;

/** Small layout sums of the drawing views (BitmapView, the note views). */
public final class MathUtils {
    private MathUtils() {
    }

    /** The offset that centres content of the given size, drawn at scale, in the available length. */
    public static float centerOffset(float size, float scale, float available, float divisor) {
        return (available - size * scale) / divisor;
    }

    /** a / da + b / db: with both divisors 2, the point halfway between a and b. */
    public static float interpolate(float a, float da, float b, float db) {
        return a / da + b / db;
    }
}
