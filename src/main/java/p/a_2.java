// Stand-in under a shrinker-renamed name for androidx.appcompat.content.res.AppCompatResources (b = getDrawable).
package p;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class a_2 {
    private a_2() {
    }

    public static Drawable b(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
