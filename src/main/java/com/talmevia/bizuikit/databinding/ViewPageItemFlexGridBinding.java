package com.talmevia.bizuikit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmevia.bizuikit.component.grid.QYFlexGridLayout;

import nullness.MaybeNull;
import nullness.NeverNull;

/**
 * FlexGrid 轮播页使用的视图绑定类。
 * <p>rootView 直接是 QYFlexGridLayout 自身，没有额外包一层。
 */
public final class ViewPageItemFlexGridBinding implements ViewBinding {

    /**
     * rootView and gridView refer to the same QYFlexGridLayout instance.
     */
    @NeverNull
    public final QYFlexGridLayout rootView;

    @NeverNull
    public final QYFlexGridLayout gridView;

    public ViewPageItemFlexGridBinding(@NeverNull QYFlexGridLayout qYFlexGridLayout, @NeverNull QYFlexGridLayout qYFlexGridLayout2) {
        this.rootView = qYFlexGridLayout;
        this.gridView = qYFlexGridLayout2;
    }

    /**
     * No children are searched. A null view throws NullPointerException with the message
     * "rootView", and any other root type fails the cast.
     */
    @NeverNull
    public static ViewPageItemFlexGridBinding bind(@NeverNull View view) {
        if (view != null) {
            QYFlexGridLayout qYFlexGridLayout = (QYFlexGridLayout) view;
            return new ViewPageItemFlexGridBinding(qYFlexGridLayout, qYFlexGridLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NeverNull
    public static ViewPageItemFlexGridBinding inflate(@NeverNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NeverNull
    public View getRoot() {
        return this.rootView;
    }

    @NeverNull
    public QYFlexGridLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflated detached. viewGroup must be non-null whenever z is true, because the view is added
     * to it by hand.
     */
    @NeverNull
    public static ViewPageItemFlexGridBinding inflate(@NeverNull LayoutInflater layoutInflater, @MaybeNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(db.R.layout.view_page_item_flex_grid, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
