// Stand-in for the live-chat SDK's font manager (vendor SDK core, not served): the chat waits for the host's custom
// fonts; this app gives none, so the fonts are ready at once and every text role takes the system typeface. It also
// turns the chat's dp sizes into pixels.
package fonts;

import android.content.res.Resources;
import android.graphics.Typeface;

public final class FontManager {

    public static Typeface regularTypeface = Typeface.DEFAULT;
    public static Typeface defaultTypeface = Typeface.DEFAULT;
    public static Typeface primaryTypeface = Typeface.DEFAULT;
    public static Typeface secondaryTypeface = Typeface.DEFAULT;
    public static Typeface bodyTypeface = Typeface.DEFAULT;
    public static Typeface labelTypeface = Typeface.DEFAULT;
    public static Typeface mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    private FontManager() {
    }

    public static boolean isReady() {
        return true;
    }

    public static Typeface getMediumTypeface() {
        return mediumTypeface;
    }

    public static Typeface getPrimaryTypeface() {
        return primaryTypeface;
    }

    public static Typeface getTextTypeface() {
        return regularTypeface;
    }

    public static Typeface getTitleTypeface() {
        return mediumTypeface;
    }

    public static Typeface getRegularTypeface() {
        return regularTypeface;
    }

    public static Typeface getLabelTypeface() {
        return labelTypeface;
    }

    public static Typeface getBoldTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getOptionTypeface() {
        return regularTypeface;
    }

    public static Typeface getAccentTypeface() {
        return mediumTypeface;
    }

    public static Typeface getTypeface() {
        return regularTypeface;
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dpToPixels(float dp) {
        return dpToPx(dp);
    }
}
