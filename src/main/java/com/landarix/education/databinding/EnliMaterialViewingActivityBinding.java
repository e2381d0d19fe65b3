/*
 * Binds the enli_material_viewing_activity layout: a FrameLayout root holding a MaterialButton and
 * a ViewPager2. inflate creates the tree, and bind resolves the two children by id and throws,
 * naming the first one absent, if either cannot be found. The stored field names differ from the
 * layout ids they come from.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.landarix.education.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EnliMaterialViewingActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ViewPager2 pager;

    public EnliMaterialViewingActivityBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton button, @NonNull ViewPager2 pager) {
        this.rootLayout = rootView;
        this.button = button;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static EnliMaterialViewingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnliMaterialViewingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout parameters; attaching is done afterwards so bind
        // receives the FrameLayout root itself.
        View root = inflater.inflate(R.layout.enli_material_viewing_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnliMaterialViewingActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // The button field is filled from the action_button id, not from an id named button,
            // so searching the layout for "button" will not find it.
            id = R.id.action_button;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Likewise the pager field comes from the view_pager id; it is checked after
            // action_button.
            id = R.id.view_pager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new EnliMaterialViewingActivityBinding((FrameLayout) rootView, button, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
