/*
 * Binds a FlexRow layout that is inflated directly into a caller-supplied parent, exposing its
 * RecyclerView and text label. The parent passed to inflate becomes rootView, and a null parent
 * throws NullPointerException("parent").
 */
package com.talmevia.bizuikit.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

/**
 * FlexRow 布局使用的视图绑定类。
 */
public final class LayoutFlexRowBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView label;

    public LayoutFlexRowBinding(@NonNull View view, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = view;
        this.recyclerView = recyclerView;
        this.label = appCompatTextView;
    }

    @NonNull
    public static LayoutFlexRowBinding bind(@NonNull View view) {
        // The RecyclerView is looked up under the ID rowList, then the label under label. i is
        // updated before each lookup, so whichever lookup fails first is the ID named in the
        // thrown exception.
        int i = db.R.id.rowList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = db.R.id.label;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                return new LayoutFlexRowBinding(view, recyclerView, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutFlexRowBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // With a non-null root, this inflate overload attaches the new views to viewGroup, so
            // bind is run on viewGroup to find them.
            layoutInflater.inflate(db.R.layout.layout_flex_row, viewGroup);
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
