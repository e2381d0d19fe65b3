/*
 * Binds the detail_material_item layout: a ConstraintLayout root holding an image and a constraint
 * Layer. inflate builds the view tree and passes its root to bind. bind looks up each required
 * child by id and either returns a binding holding all three views or throws, naming the first id
 * it could not find.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.education.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DetailMaterialItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final Layer layer;

    public DetailMaterialItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull Layer layer) {
        this.rootLayout = rootView;
        this.image = image;
        this.layer = layer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static DetailMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater only so the root gets layout parameters from it;
        // passing false keeps the returned view as the layout's own root, which bind needs, and
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.detail_material_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailMaterialItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.image;
            // id is set before each lookup so that, on failure, it still holds the id of the view
            // that was missing. image is checked before layer, so if both are absent the message
            // names image.
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.layer;
            Layer layer = (Layer) ViewBindings.findChildViewById(rootView, id);
            if (layer == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other view type makes this cast throw
            // ClassCastException.
            return new DetailMaterialItemBinding((ConstraintLayout) rootView, image, layer);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
