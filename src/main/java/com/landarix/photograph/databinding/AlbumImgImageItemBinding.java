/*
 * Binds an image item layout, which has a square photo image and a selection icon under a
 * FrameLayout root. Both inflate overloads hand the inflated root to bind. bind finds the photo
 * first and the icon second, and builds the binding only when both exist. The first absent child
 * is reported by its resource name in a NullPointerException.
 */
package com.landarix.photograph.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.constants3.ThemeConstants;

import com.landarix.yxslib.widget.imageview.SquareImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AlbumImgImageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SquareImageView photoImage;

  @NonNull
  public final ImageView selectIcon;

  public AlbumImgImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull SquareImageView photoImage, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumImgImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumImgImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params for that parent while
    // still returning the item root. Containers that add children themselves, such as a
    // RecyclerView, need attachToParent false, or the root is added twice.
    View root = inflater.inflate(ThemeConstants.Layouts.albumImgImageItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumImgImageItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = ThemeConstants.Ids.photoImage;
      SquareImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      // The icon is found only after the photo lookup succeeds, so an item missing both reports
      // the photo ID.
      id = ThemeConstants.Ids.selectIcon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new AlbumImgImageItemBinding((FrameLayout) rootView, photoImage, selectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
