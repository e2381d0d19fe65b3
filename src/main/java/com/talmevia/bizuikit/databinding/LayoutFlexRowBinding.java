package com.talmevia.bizuikit.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import nullness.NeverNull;

/**
 * FlexRow 布局使用的视图绑定类。
 */
public final class LayoutFlexRowBinding implements ViewBinding {

    @NeverNull
    public final View rootView;

    @NeverNull
    public final RecyclerView recyclerView;

    @NeverNull
    public final AppCompatTextView label;

    public LayoutFlexRowBinding(@NeverNull View view, @NeverNull RecyclerView recyclerView, @NeverNull AppCompatTextView appCompatTextView) {
        this.rootView = view;
        this.recyclerView = recyclerView;
        this.label = appCompatTextView;
    }

    /**
     * Looks up rowList, then label, under the given view. The view itself becomes rootView.
     */
    @NeverNull
    public static LayoutFlexRowBinding bind(@NeverNull View view) {
        int i = db.R.id.rowList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = db.R.id.label;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                return new LayoutFlexRowBinding(view, recyclerView, appCompatTextView);
            }
        }
        // The ID in the message is the first child that was not found, because i is reassigned
        // only after each successful lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates into the parent and binds the parent, so rootView is the parent. A null parent
     * throws NullPointerException with the message "parent".
     */
    @NeverNull
    public static LayoutFlexRowBinding inflate(@NeverNull LayoutInflater layoutInflater, @NeverNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(db.R.layout.layout_flex_row, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NeverNull
    public View getRoot() {
        return this.rootView;
    }
}
