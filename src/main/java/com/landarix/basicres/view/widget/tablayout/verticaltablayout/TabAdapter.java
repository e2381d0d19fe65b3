/*
 * Supplies the tab count and, for each position, a tab's badge, icon and title configuration and
 * its weight.
 */
package com.landarix.basicres.view.widget.tablayout.verticaltablayout;

public interface TabAdapter {
    int getCount();

    TabItem.TabBadge getBadge(int position);

    TabItem.TabIcon getIcon(int position);

    TabItem.TabTitle getTitle(int position);

    int getTabWeight(int position);
}
