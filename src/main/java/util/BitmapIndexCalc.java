package util;

/** Version arithmetic of the printer firmware checks: calculate(major, 100, 10000 * hard, minor) = hard.major.minor as one number. */
public final class BitmapIndexCalc {
    private BitmapIndexCalc() {
    }

    public static int calculate(int value, int factor, int base, int offset) {
        return value * factor + base + offset;
    }
}
