// Stand-in for the APM SDK's drawable inspector (com.tencent.qapm:qapmsdk, not served), with the two members the copied
// BitmapInfoExtractor overrides.
package com.tencent.qapmsdk;

import android.graphics.drawable.Drawable;

public abstract class DrawableTransformer {

    public abstract BitmapInfo extractInfo(Drawable drawable);

    public abstract BitmapInfo extractInfoAlt(Drawable drawable);
}
