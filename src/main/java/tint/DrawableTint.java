// Stand-in under an alias name for androidx.core.graphics.drawable.DrawableCompat (Helper.setTint).
package tint;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableTint {
    private DrawableTint() {
    }

    public static final class Helper {
        private Helper() {
        }

        public static void setTint(Drawable drawable, int tint) {
            DrawableCompat.setTint(drawable, tint);
        }
    }
}
