// Stand-in under a shrinker-renamed name for androidx.core's Drawable.toBitmap of an
// androidx.appcompat.content.res.AppCompatResources drawable at its own size: Java can't reach the Kotlin defaults.
package drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableKt;

public final class DrawableHelper {
    private DrawableHelper() {
    }

    public static Bitmap toBitmap(Context context, int resId) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
    }
}
