// Stand-in for the ShapeView library's ShapeDrawableBuilder (com.github.getActivity:ShapeView, not served here):
// builds a rounded, stroked GradientDrawable and sets it as the view's background.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeDrawableBuilder {
    private final View view;
    private int strokeSize;
    private int strokeColor;
    private int solidColor;
    private float radius;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder setStrokeSize(int size) {
        strokeSize = size;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Fields start at zero, not from XML shape attributes as in the library: an untouched builder
     * paints transparent, square, unstroked.
     */
    public void intoBackground() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(solidColor);
        d.setCornerRadius(radius);
        if (strokeSize > 0) d.setStroke(strokeSize, strokeColor);
        view.setBackground(d);
    }
}
