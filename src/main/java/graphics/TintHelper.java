// Stand-in under a shrinker-renamed name for androidx.core.graphics.drawable.DrawableCompat (setTint).
package graphics;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class TintHelper {
    private TintHelper() {
    }

    public static final class Compat {
        private Compat() {
        }

        public static void setTint(Drawable drawable, int tint) {
            DrawableCompat.setTint(drawable, tint);
        }
    }
}
