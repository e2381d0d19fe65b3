// Stand-in for the live-chat SDK's drawable helper (vendor SDK core, not served): a drawable tinted with a theme
// attribute's colour, as its time-slot picker's toolbar takes it.
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableUtil {

    private DrawableUtil() {
    }

    /** A copy of the drawable resource tinted with the colour. */
    public static Drawable getTintedDrawable(Context context, int drawableId, int color) {
        return com.zoho.livechat.android.utils.LiveChatUtil.changeDrawableColor(context, drawableId, color);
    }

    public static int getAttributeColor(Context context, int attr) {
        return com.zoho.livechat.android.utils.ThemeUtil.getColor(context, attr);
    }
}
