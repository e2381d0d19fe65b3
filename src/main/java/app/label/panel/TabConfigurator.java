/*
 * Tab configuration strategy that passes each tab and its position to
 * BarcodePanelFragment.setTabText to set the tab's label.
 */
package app.label.panel;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public TabConfigurator() {}

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        BarcodePanelFragment.setTabText(tab, position);
    }

    public TabConfigurator(int i) {}
}
