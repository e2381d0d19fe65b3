/*
 * Binds one FlexGrid page: a FrameLayout root with a RecyclerView under the ID gridList. inflate
 * builds the page unattached, optionally adds it to the parent, and passes it to bind.
 */
package com.talmevia.bizuikit.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * FlexGrid 分页项使用的视图绑定类。
 */
public final class ViewFlexGridPageBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public ViewFlexGridPageBinding(@NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ViewFlexGridPageBinding bind(@NonNull View view) {
        // Only one child is required. If gridList is missing, the exception names it by its
        // resource name.
        int i = db.R.id.gridList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            // The root itself must be a FrameLayout, or the cast throws ClassCastException.
            return new ViewFlexGridPageBinding((FrameLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewFlexGridPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewFlexGridPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params here. Adding to it happens below when z is true,
        // which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(db.R.layout.view_flex_grid_page, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
