// Stand-in for MagicIndicator's navigator adapter (JitPack only): the titles and the indicator of a CommonNavigator.
package com.landarix.phomemo.widget.indicator.builder.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
