/*
 * Binds a small item layout whose LinearLayout root holds a thumbnail ImageView and a plain view
 * with id view4, both required. inflate passes the inflated root to bind. bind looks up the two
 * children and throws naming the first missing id instead of returning a partial binding.
 */
package com.landarix.imgpanel.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialTemplateCategoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mtItemThumbnail;

  @NonNull
  public final View view4;

  public MaterialTemplateCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mtItemThumbnail, @NonNull View view4) {
    this.rootView = rootView;
    this.mtItemThumbnail = mtItemThumbnail;
    this.view4 = view4;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialTemplateCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialTemplateCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.material_template_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialTemplateCategoryItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.mtItemThumbnail;
      ImageView mtItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mtItemThumbnail == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new MaterialTemplateCategoryItemBinding((LinearLayout) rootView, mtItemThumbnail,
          view4);
    }
    // If mtItemThumbnail is missing, the view4 lookup is skipped and the message names
    // mtItemThumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
