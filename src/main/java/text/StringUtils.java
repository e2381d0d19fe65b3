package text;

/** The shrinker's substring helper of the UPC-A digits. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The run of the same length that follows start..end: for the left five digits (1, 6), the right five. */
    public static String substring(String s, int start, int end) {
        return s.substring(end, end + (end - start));
    }
}
