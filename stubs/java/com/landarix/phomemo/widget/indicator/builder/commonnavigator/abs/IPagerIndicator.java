// Stand-in for MagicIndicator's indicator type (JitPack only): drawn under the titles, given their bounds and the
// pager's scroll position.
package com.landarix.phomemo.widget.indicator.builder.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

public interface IPagerIndicator {

    void onPositionDataProvide(List<RectF> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
