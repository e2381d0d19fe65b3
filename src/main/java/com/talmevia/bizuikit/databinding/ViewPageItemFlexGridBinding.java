/*
 * Binds a FlexGrid page whose root view is the grid itself. inflate builds it unattached, adds it
 * to the parent if z is true, and bind casts it without any child lookup.
 */
package com.talmevia.bizuikit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmevia.bizuikit.component.grid.QYFlexGridLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * FlexGrid 轮播页使用的视图绑定类。
 * <p>rootView 直接是 QYFlexGridLayout 自身，没有额外包一层。
 */
public final class ViewPageItemFlexGridBinding implements ViewBinding {

    @NonNull
    public final QYFlexGridLayout rootView;

    @NonNull
    public final QYFlexGridLayout gridView;

    public ViewPageItemFlexGridBinding(@NonNull QYFlexGridLayout qYFlexGridLayout, @NonNull QYFlexGridLayout qYFlexGridLayout2) {
        this.rootView = qYFlexGridLayout;
        this.gridView = qYFlexGridLayout2;
    }

    @NonNull
    public static ViewPageItemFlexGridBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message "rootView", and a root that is
        // not a QYFlexGridLayout throws ClassCastException.
        if (view != null) {
            QYFlexGridLayout qYFlexGridLayout = (QYFlexGridLayout) view;
            // Both fields receive the same instance, so gridView and rootView never differ.
            return new ViewPageItemFlexGridBinding(qYFlexGridLayout, qYFlexGridLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ViewPageItemFlexGridBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public QYFlexGridLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewPageItemFlexGridBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false the inflater only uses viewGroup for layout params. The addView
        // below attaches when z is true, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(db.R.layout.view_page_item_flex_grid, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
