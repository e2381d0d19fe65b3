// Stand-in for the Doodle library's board settings (not served here), with the fields the enhance page reads.
package cn.hzw.doodle;

import android.graphics.Color;

public class DoodleParams {
    /** The stroke width in the board's units (a unit is a screen dp on the picture); 0 or less means none. */
    public float mPaintUnitSize = 6;
    /** The stroke width in the picture's pixels, used when no unit size is given; 0 or less means none. */
    public float mPaintPixelSize = -1;
    public int mPaintColor = Color.RED;
    public float mZoomerScale = 0;
    public boolean mSupportScaleItem = true;
    public boolean mIsDrawableOutside = false;
    public float mMinScale = 1;
    public float mMaxScale = 1;
}
