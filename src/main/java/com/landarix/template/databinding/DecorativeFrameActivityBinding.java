/*
 * Binds the decorative_frame_activity layout: a RelativeLayout root holding a ConstraintLayout, a
 * styled edit text, a fragment container, three decorative image views and a print toolbar.
 * inflate creates the view tree unattached and passes it to bind. bind resolves the seven children
 * by id in the order of the fields. It either returns a binding with all seven set or throws
 * naming the first missing id.
 */
package com.landarix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.textstyle.view.widget.StyledEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import template.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DecorativeFrameActivityBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final StyledEditText editText;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final ImageView decorImageOne;

    @NonNull
    public final ImageView decorImageTwo;

    @NonNull
    public final ImageView decorImageThree;

    @NonNull
    public final PrintToolbar toolbar;

    /**
     * The constructor stores the given views as they are; the existence checks happen only in
     * bind, so calling the constructor directly skips them.
     */
    public DecorativeFrameActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull StyledEditText editText,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull ImageView decorImageOne,
            @NonNull ImageView decorImageTwo,
            @NonNull ImageView decorImageThree,
            @NonNull PrintToolbar toolbar) {
        this.root = rootView;
        this.layout = layout;
        this.editText = editText;
        this.fragmentContainer = fragmentContainer;
        this.decorImageOne = decorImageOne;
        this.decorImageTwo = decorImageTwo;
        this.decorImageThree = decorImageThree;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DecorativeFrameActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DecorativeFrameActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and is added to parent only when attachToParent is true;
        // in that case parent must be non-null.
        View root = inflater.inflate(R.layout.decorative_frame_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DecorativeFrameActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so that after a break the error can name that
        // view. The order is layout, edit_text, fragment_container, the three decor images, then
        // toolbar. For example, a layout that lacks only decor_image_two fails with that id after
        // the first four lookups succeed.
        missingId: {
            id = R.id.layout;
            // findChildViewById searches below rootView for the id. The result is cast to the
            // field's type, so a view of another class with that id throws ClassCastException
            // instead of being reported missing.
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.edit_text;
            StyledEditText editText = (StyledEditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.decor_image_one;
            ImageView decorImageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (decorImageOne == null) {
                break missingId;
            }

            id = R.id.decor_image_two;
            ImageView decorImageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (decorImageTwo == null) {
                break missingId;
            }

            id = R.id.decor_image_three;
            ImageView decorImageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (decorImageThree == null) {
                break missingId;
            }

            id = R.id.toolbar;
            PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new DecorativeFrameActivityBinding((RelativeLayout) rootView, layout, editText,
                    fragmentContainer, decorImageOne, decorImageTwo, decorImageThree, toolbar);
        }
        // The numeric id of the first missing view becomes its full resource name in the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
