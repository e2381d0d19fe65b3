// Stand-in for the live-chat SDK's size helper (vendor SDK core, not served) under the package its slider row
// (WidgetSliderViewHolder) imports it from: density-independent pixels to pixels, as fonts.FontManager does.
package helpers;

public final class DimensionUtil {

    private DimensionUtil() {
    }

    public static int dpToPx(float dp) {
        return fonts.FontManager.dpToPx(dp);
    }
}
