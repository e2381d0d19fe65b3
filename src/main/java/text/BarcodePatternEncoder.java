package text;

/** The shrinker's string-builder helper: newBuilder(s) starts a builder holding s. */
public final class BarcodePatternEncoder {

    private BarcodePatternEncoder() {
    }

    public static StringBuilder newBuilder(String value) {
        return new StringBuilder(value);
    }
}
