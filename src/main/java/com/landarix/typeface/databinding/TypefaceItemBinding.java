/*
 * View binding for a font list item: a RelativeLayout root holding a square thumbnail and a
 * DownloadProgressView. inflate creates the typeface_item layout and passes it to bind. bind
 * returns a binding only after it has found both children by id.
 */
package com.landarix.typeface.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.landarix.typeface.view.widget.DownloadProgressView;
import com.landarix.yxslib.widget.imageview.SquareShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import typeface.R;

public final class TypefaceItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SquareShapeableImageView thumbnail;

    @NonNull
    public final DownloadProgressView progressView;

    public TypefaceItemBinding(@NonNull RelativeLayout rootView, @NonNull SquareShapeableImageView thumbnail, @NonNull DownloadProgressView progressView) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TypefaceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TypefaceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, and attaching is done by hand afterwards, so
        // attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.typeface_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TypefaceItemBinding bind(@NonNull View rootView) {
        // On the first missing child, leave the block and report that child's id.
        int id;
        missingId:
        {
            id = R.id.thumbnail;
            SquareShapeableImageView thumbnail = (SquareShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.progress_view;
            DownloadProgressView progressView = (DownloadProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout without a check, so a view with another root type
            // fails here with a ClassCastException.
            return new TypefaceItemBinding((RelativeLayout) rootView, thumbnail, progressView);
        }
        // Example: if the thumbnail is found but progress_view is not, id still holds
        // R.id.progress_view, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
