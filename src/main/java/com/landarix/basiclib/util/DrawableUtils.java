package com.landarix.basiclib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import graphics.TintHelper;
import resources.DrawableHelper;

public class DrawableUtils {
    
    public static Drawable getTintedDrawable(Context context, int drawableRes, int tintColorRes) {
        Drawable drawable = DrawableHelper.getDrawable(context, drawableRes);
        // Tints the drawable from DrawableHelper in place and returns that same instance.
        TintHelper.Compat.setTint(drawable, tintColorRes);
        return drawable;
    }
    
}
