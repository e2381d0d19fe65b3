// Stand-in under a shrinker-renamed name for androidx.core.graphics.drawable.RoundedBitmapDrawable21, made by RoundedBitmapDrawableFactory.
package e0;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class h_2 extends i_2 {
    public h_2(Resources res, Bitmap bitmap, int unused) {
        super(RoundedBitmapDrawableFactory.create(res, bitmap));
    }
}
