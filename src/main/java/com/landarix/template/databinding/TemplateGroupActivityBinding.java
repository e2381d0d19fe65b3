/*
 * Gives typed access to the views of the template_group_activity layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds the indicator, tab layout, view pager
 * and container by id, throws if any is absent, and otherwise wraps them with the ConstraintLayout
 * root in a new instance whose public fields the caller uses.
 */
package com.landarix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import com.landarix.basicres.view.widget.tablayout.ImageTabLayoutIndicator;
import template.R;
import androidx.viewbinding.ViewBinding;

/** Binding for layout template_group_activity: the root and the views with ids that the code uses. */
public final class TemplateGroupActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageTabLayoutIndicator indicator;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final FrameLayout container;

    public TemplateGroupActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageTabLayoutIndicator indicator, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout params declared on the XML root are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateGroupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, because with true it would return
        // parent instead of the inflated root, and bind needs the root; parent still supplies the
        // layout params.
        View root = inflater.inflate(R.layout.template_group_activity, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, where parent must be non-null or addView
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateGroupActivityBinding bind(@NonNull View rootView) {
        // findViewById searches the whole subtree, and a missing view throws at once, so a layout
        // that lacks one fails here rather than at first use.
        ImageTabLayoutIndicator indicator = rootView.findViewById(R.id.indicator);
        if (indicator == null) {
            throw new NullPointerException("Missing required view with ID: indicator");
        }
        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: tabLayout");
        }
        ViewPager2 viewPager = rootView.findViewById(R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: viewPager");
        }
        FrameLayout container = rootView.findViewById(R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: container");
        }
        return new TemplateGroupActivityBinding((ConstraintLayout) rootView, indicator, tabLayout, viewPager, container);
    }
}
