// Stand-in under a shrinker-renamed name for androidx.core.graphics.drawable.RoundedBitmapDrawable (n = setGravity, l = setCircular).
package e0;

import android.graphics.drawable.DrawableWrapper;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

public abstract class i_2 extends DrawableWrapper {
    protected i_2(RoundedBitmapDrawable drawable) {
        super(drawable);
    }

    private RoundedBitmapDrawable rounded() {
        return (RoundedBitmapDrawable) getDrawable();
    }

    public void n(int gravity) {
        rounded().setGravity(gravity);
    }

    public void l(boolean circular) {
        rounded().setCircular(circular);
    }
}
