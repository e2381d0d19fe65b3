package util;

/** Layout sums of the number picker's drawing. */
public final class LayoutMath {
    private LayoutMath() {
    }

    /** Where content of the given size starts so that it sits centred in the available length from start. */
    public static float center(float available, float size, float divisor, float start) {
        return start + (available - size) / divisor;
    }
}
