/*
 * Binds the text_typeface_setting_fragment layout: a ConstraintLayout root holding a
 * NewMaterialTabLayout, a plain divider View and a ViewPager2. inflate creates the layout
 * unattached, optionally adds it to the parent, then calls bind to resolve the three children by
 * ID. The resulting binding exposes them as final fields, and getRoot and getRootLayout return the
 * same root.
 */
package com.landarix.textstyle.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.tablayout.NewMaterialTabLayout;

public final class TextTypefaceSettingFragmentBinding implements ViewBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final NewMaterialTabLayout tabLayout;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ViewPager2 viewPager;

    public TextTypefaceSettingFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull NewMaterialTabLayout newMaterialTabLayout, @NonNull View view, @NonNull ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.tabLayout = newMaterialTabLayout;
        this.divider = view;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static TextTypefaceSettingFragmentBinding bind(@NonNull View view) {
        // Children are checked in the order tab_layout, divider, view_pager. id holds the ID under
        // test at each step, so the exception names the first one that is missing.
        int id = R.id.tab_layout;
        NewMaterialTabLayout newMaterialTabLayout = (NewMaterialTabLayout) ViewBindings.findChildViewById(view, id);
        if (newMaterialTabLayout != null) {
            id = R.id.divider;
            // The divider is kept as a bare View, so no cast is applied and a view of any type
            // with this ID is accepted.
            View findChildViewById = ViewBindings.findChildViewById(view, id);
            if (findChildViewById != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
                if (viewPager2 != null) {
                    return new TextTypefaceSettingFragmentBinding((ConstraintLayout) view, newMaterialTabLayout, findChildViewById, viewPager2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TextTypefaceSettingFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root receives no layout parameters from inflation.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @NonNull
    public static TextTypefaceSettingFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null, since addView is called on it
        // directly.
        View inflate = layoutInflater.inflate(R.layout.text_typeface_setting_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
