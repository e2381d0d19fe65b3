/*
 * Binds the text_typeface_list_fragment layout, a FrameLayout root around a RecyclerView with the
 * ID list. The inflate overloads inflate it unattached and pass it to bind, which requires the
 * list child and casts the root. getRoot and getRootLayout both return the FrameLayout.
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
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class TextTypefaceListFragmentBinding implements ViewBinding {

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final FrameLayout root;

    public TextTypefaceListFragmentBinding(@NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView) {
        this.root = frameLayout;
        this.list = recyclerView;
    }

    @NonNull
    public static TextTypefaceListFragmentBinding bind(@NonNull View view) {
        int id = R.id.list;
        // The RecyclerView is looked up among the root's children. If it is missing, the code
        // falls through to the exception below, which names R.id.list. A view of another type with
        // that ID fails the cast.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            return new TextTypefaceListFragmentBinding((FrameLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TextTypefaceListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.root;
    }

    @NonNull
    public static TextTypefaceListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Here viewGroup only supplies layout parameters. The view is added separately, and only
        // when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.text_typeface_list_fragment, viewGroup, false);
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
