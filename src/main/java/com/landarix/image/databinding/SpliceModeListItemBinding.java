/*
 * Wraps an inflated list-item layout whose root is a RelativeLayout and exposes its image child as
 * a typed field. Both inflate methods end in bind, and bind can also be called directly on a view
 * that already exists. bind performs the only lookup and builds the holder, so the holder exists
 * only when the image child was found. Every field is final and is set once in the constructor.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 拼接页面，不同模式的列表
 */
public final class SpliceModeListItemBinding implements ViewBinding {
    /**
     * When bind builds the holder, rootView and itemRoot receive the same RelativeLayout; the
     * constructor itself does no checks.
     */
    public SpliceModeListItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout itemRoot,
                                     @NonNull ImageView imageView) {
        super();
        this.rootView = relativeLayout;
        this.itemRoot = itemRoot;
        this.ivImage = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static SpliceModeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation, and attaching is done
     * afterwards by addView, so parent must be non-null whenever toParent is true.
     */
    @NonNull
    public static SpliceModeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean toParent) {
        View itemView = inflater.inflate(AppResources.Layout2.spliceModeListItem, parent, false);
        if (toParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @NonNull
    public static SpliceModeListItemBinding bind(@NonNull View itemView) {
        // The cast expects the layout root to be a RelativeLayout; a root of any other type fails
        // here with ClassCastException before the lookup runs.
        RelativeLayout relativeLayout = (RelativeLayout) itemView;
        int id = AppResources.Id.ivImage;
        ImageView imageView = ViewBindings.findChildViewById(itemView, id);
        if (imageView != null) {
            return new SpliceModeListItemBinding(relativeLayout, relativeLayout, imageView);
        }
        // Reached only when no view with the image id is found; the message gives that id's
        // resource name.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout itemRoot;
    @NonNull
    public final ImageView ivImage;
}
