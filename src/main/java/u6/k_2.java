// Stand-in under a shrinker-renamed name for com.google.android.material.shape.MaterialShapeDrawable (l0 = setCornerSize, p0 = setFillColor, E0 = setStroke).
package u6;

import android.content.res.ColorStateList;

import com.google.android.material.shape.MaterialShapeDrawable;

public class k_2 extends MaterialShapeDrawable {
    public void l0(float cornerSize) {
        setCornerSize(cornerSize);
    }

    public void p0(ColorStateList fillColor) {
        setFillColor(fillColor);
    }

    public void E0(float strokeWidth, int strokeColor) {
        setStroke(strokeWidth, strokeColor);
    }
}
