/*
 * Binds a tab item layout that has a ConstraintLayout root, an indicator view and a title text.
 * Callers either inflate the layout through one of the inflate overloads or pass an existing root
 * to bind. Both routes end in bind, which finds each child by id and then calls the constructor.
 * The constructor only stores the three references, so every lookup and type check happens in
 * bind, before an instance exists. A binding returned here therefore holds views that were all
 * found under the given root.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooMaterialPanelTablayoutItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * 标识图
     */
    @NonNull
    public final View indicatorView;

    /**
     * 标题文本
     */
    @NonNull
    public final MaterialTextView titleText;

    public TattooMaterialPanelTablayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull View indicatorView, @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static TattooMaterialPanelTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attaching, so the returned
        // root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TattooMaterialPanelTablayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView means the returned root is
        // always the item layout itself and never the parent; bind below depends on that to cast
        // it.
        final View root = inflater.inflate(MessageResources.LayoutRes.tattooMaterialPanelTablayoutItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TattooMaterialPanelTablayoutItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            id = MessageResources.IdRes.homePageToolBox;
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = MessageResources.IdRes.tabTitleText;
            // The cast fails with ClassCastException if a view with this id exists but is not a
            // MaterialTextView.
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws after both children
            // were found.
            return new TattooMaterialPanelTablayoutItemBinding((ConstraintLayout) rootView, indicatorView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
