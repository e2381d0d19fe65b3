/*
 * Base for vertical-tab views: a FrameLayout that is itself the Checkable TabItem, since
 * getTabView() returns this, and that leaves the title and icon views to subclasses.
 */
package com.landarix.basicres.view.widget.tablayout.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TabView extends FrameLayout implements Checkable, TabItem {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, int defStyle) {
        super(context, null, defStyle);
    }

    @Override
    public TabView getTabView() {
        return this;
    }

    public abstract TextView getTitleView();

    public abstract ImageView getIconView();
}
