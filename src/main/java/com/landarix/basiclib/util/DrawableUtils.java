package com.landarix.basiclib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.content.res.AppCompatResources;

public class DrawableUtils {
    
    public static Drawable getTintedDrawable(Context context, int drawableRes, int tintColorRes) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        // Tints the drawable from AppCompatResources in place and returns that same instance.
        DrawableCompat.setTint(drawable, tintColorRes);
        return drawable;
    }
    
}
