/*
 * Binds a FlexGrid layout that inflates directly into a caller-supplied parent and exposes its
 * FrameLayout container, ViewPager2 pager and text label. inflate adds the layout's views to the
 * parent and then calls bind on that same parent, so the parent becomes rootView.
 */
package com.talmevia.bizuikit.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;

/**
 * FlexGrid 布局使用的视图绑定类。
 */
public final class LayoutFlexGridBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final AppCompatTextView label;

    public LayoutFlexGridBinding(@NonNull View view, @NonNull FrameLayout frameLayout, @NonNull ViewPager2 viewPager2, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = view;
        this.layout = frameLayout;
        this.pager = viewPager2;
        this.label = appCompatTextView;
    }

    @NonNull
    public static LayoutFlexGridBinding bind(@NonNull View view) {
        // The three lookups run in the order container, pager, label. i is reassigned before each,
        // so if pager is missing the exception reports pager's resource name and label is never
        // looked up.
        int i = db.R.id.container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = db.R.id.pager;
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
            if (viewPager2 != null) {
                i = db.R.id.label;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    return new LayoutFlexGridBinding(view, frameLayout, viewPager2, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutFlexGridBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent is rejected with a NullPointerException whose message is "parent", because
        // the views are inflated into it and it becomes the root.
        if (viewGroup != null) {
            layoutInflater.inflate(db.R.layout.layout_flex_grid, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
