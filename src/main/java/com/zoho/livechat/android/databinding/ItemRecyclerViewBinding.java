/*
 * Binds a layout that contributes a single RecyclerView and keeps as root whatever view it is
 * bound to, with no cast to any layout type. The only inflate overload adds the layout's content
 * directly into the given parent and then binds that parent, so the binding's root is the parent
 * itself.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;

public final class ItemRecyclerViewBinding implements ViewBinding {

    /**
     * Typed as plain View because the root is the view passed to bind, which after inflate is the
     * caller's parent.
     */
    @NonNull public final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public ItemRecyclerViewBinding(
            @NonNull View rootView,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Throws if the recycler view is missing, naming its resource. */
    @NonNull
    public static ItemRecyclerViewBinding bind(@NonNull View view) {
        NullPointerException npe;
        int id;
        id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            // view is stored as-is, so any view type works as a root provided recycler_view is
            // somewhere among its children.
            return new ItemRecyclerViewBinding(view, recyclerView);
        }
        else {
            String name = view.getResources().getResourceName(id);
            npe = new NullPointerException("Missing required view with ID: ".concat(name));
        }
        throw npe;
    }

    /** Inflates the layout into the parent (a merge layout) and binds the parent. */
    @NonNull
    public static ItemRecyclerViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // The annotation does not enforce anything at run time, so this explicit check fails fast
        // with a message naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent because parent is non-null; the inflated
        // content ends up inside parent and no separate root is returned.
        inflater.inflate(R.layout.item_recycler_view, parent);
        // bind searches parent for recycler_view, so the lookup sees the parent's existing
        // children as well as the newly inflated ones.
        return bind(parent);
    }

}
