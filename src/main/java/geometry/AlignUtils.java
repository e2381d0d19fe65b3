package geometry;

/** The shrinker's centring helper of the vertical label text. */
public final class AlignUtils {
    private AlignUtils() {
    }

    /** (size - cell) / divisor + end: the baseline that centres a glyph of the given height in a cell ending at end. */
    public static float centerOffset(float size, float cell, float divisor, float end) {
        return (size - cell) / divisor + end;
    }
}
