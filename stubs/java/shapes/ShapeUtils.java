// Stand-in for the live-chat SDK's shape helper (vendor SDK core, not served): a view's background as a filled
// shape with the given corner radii.
package shapes;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeUtils {

    private ShapeUtils() {
    }

    /** radii: the eight corner radii in pixels (top-left x/y, top-right, bottom-right, bottom-left), as GradientDrawable takes them. */
    public static void applyBackgroundShape(View view, int color, float[] radii) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        if (radii != null) shape.setCornerRadii(radii);
        view.setBackground(shape);
    }

    /** The view's background as a plain fill of the colour, its shape kept when it has one. */
    public static void applyBackgroundColor(View view, int color) {
        if (view.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) view.getBackground().mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /** The view is cut to a shape with the given corner radii (eight values, as GradientDrawable takes them). */
    public static void applyShape(View view, float[] radii) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0);
        shape.setCornerRadii(radii);
        view.setBackground(shape);
        view.setClipToOutline(true);
    }

    /** The view's background: a fill of the colour with the corner radii given (eight values) or, for none, all corners of radius pixels. */
    public static void applyShape(View view, float[] radii, float radius, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        if (radii != null) shape.setCornerRadii(radii);
        else shape.setCornerRadius(radius);
        view.setBackground(shape);
    }

    /** The view goes (View.GONE). */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** The view shows (View.VISIBLE). */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
