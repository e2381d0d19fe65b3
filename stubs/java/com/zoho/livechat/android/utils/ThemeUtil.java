// Stand-in for the live-chat SDK's theme helper (vendor SDK core, not served): the colours and shapes its view
// holders take from the app's theme.
package com.zoho.livechat.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;

public final class ThemeUtil {

    private ThemeUtil() {
    }

    /** The colour the theme gives the attribute (transparent when the theme has none). */
    public static int getAttributeColor(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColor(0, 0);
        } finally {
            values.recycle();
        }
    }

    /** A filled drawable of the given shape (GradientDrawable.RECTANGLE, OVAL, ...) and colour. */
    public static GradientDrawable createGradientDrawable(int shape, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        return drawable;
    }

    /** The app's themes set no typing-indicator style: the plain dots (style 0, without the "Typing" label). */
    public static int getTypingIndicatorStyle(Context context) {
        return 0;
    }

    /**
     * The colour a chat resource names: a theme attribute (R.attr, as the chat's ColorIds are) resolved in the
     * context's theme, or a colour resource (R.color) read directly.
     */
    public static int getColor(Context context, int id) {
        if ("attr".equals(context.getResources().getResourceTypeName(id))) {
            return getAttributeColor(context, id);
        }
        return androidx.core.content.ContextCompat.getColor(context, id);
    }

    public static int getAttrColor(Context context, int id) {
        return getColor(context, id);
    }

    /** "DARK" when the context shows the night theme, else "LIGHT". */
    public static String getThemeName(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES ? "DARK" : "LIGHT";
    }

    /** A drawable of the shape (GradientDrawable.RECTANGLE, ...) filled with the colour, its corners rounded by radius pixels, with a stroke of the given width and colour (none for width 0). */
    public static GradientDrawable createRoundedDrawable(int shape, int color, float radius, float strokeWidth, int strokeColor) {
        GradientDrawable drawable = createGradientDrawable(shape, color);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) drawable.setStroke(Math.round(strokeWidth), strokeColor);
        return drawable;
    }

    /** The text colour of a card's submit button. */
    public static int getButtonTextColor(Context context) {
        return getColor(context, com.zoho.livechat.android.ResourceIds.ColorIds.submit_button_tint);
    }

    /** The colour at the given opacity, in percent (54: 54% opaque). */
    public static int applyAlpha(int color, int percent) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.round(percent * 255 / 100f));
    }

    /** The tint of an input card's icons. */
    public static int getTintColor(Context context) {
        return getColor(context, com.zoho.livechat.android.ResourceIds.ColorIds.input_card_arrow_tint);
    }
}
