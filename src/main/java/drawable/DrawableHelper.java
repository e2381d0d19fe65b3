// Stand-in under a shrinker-renamed name for androidx.appcompat.content.res.AppCompatResources (getDrawable under the
// names load and createDrawable) and androidx.core's Drawable.toBitmap.
package drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableKt;

public final class DrawableHelper {
    private DrawableHelper() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static Drawable load(Context context, int resId) {
        return getDrawable(context, resId);
    }

    public static Drawable createDrawable(Context context, int resId) {
        return getDrawable(context, resId);
    }

    public static Bitmap toBitmap(Context context, int resId) {
        Drawable drawable = getDrawable(context, resId);
        return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
    }
}
