/*
 * Binds the sys_album_image_item layout: a LinearLayout root with a single ImageView under
 * album_image_view. inflate builds the tree and passes its root to bind, which resolves that one
 * child and wraps both in a new instance.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SysAlbumImageItemBinding implements ViewBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout rootView;

  public SysAlbumImageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysAlbumImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysAlbumImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the item is returned detached. When parent is non-null, the root
    // still receives layout params built for that parent.
    View root = inflater.inflate(R.layout.sys_album_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysAlbumImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named imageView while the id is album_image_view; only the id decides which
      // view is found.
      id = R.id.album_image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new SysAlbumImageItemBinding((LinearLayout) rootView, imageView);
    }
    // With a single lookup, reaching this line always means album_image_view was not found below
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
