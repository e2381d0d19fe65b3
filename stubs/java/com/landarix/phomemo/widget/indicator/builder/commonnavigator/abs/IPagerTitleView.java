// Stand-in for MagicIndicator's title view type (JitPack only): a title told when its page is selected or left.
package com.landarix.phomemo.widget.indicator.builder.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
