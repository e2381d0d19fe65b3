package format;

/** The shrinker's sum helper of the fold-spacing picker. */
public final class BitmapIndexCalc {
    private BitmapIndexCalc() {
    }

    /** a * b + c + d: tens * 10 + hundreds + ones. */
    public static int multiplyAdd(int a, int b, int c, int d) {
        return a * b + c + d;
    }
}
