/*
 * Holds a list of TabEntity by reference, null until setTabs stores one.
 */
package app.dialog;

import com.landarix.image.ai.miti.model.entity.TabEntity;

import java.util.List;

public class TabConfig {

    public List<TabEntity> tabs;

    public List<TabEntity> getTabs() {
        return this.tabs;
    }

    public void setTabs(List<TabEntity> list) {
        this.tabs = list;
    }
}
