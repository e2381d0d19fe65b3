/*
 * Binds the material_search_result_serial_item layout: a ConstraintLayout root with an ImageView,
 * a nested RecyclerView and a TextView. inflate builds the tree and passes its root to bind, which
 * returns a binding once all three children are found, or throws a NullPointerException naming the
 * missing id.
 */
package com.landarix.material.databinding;

import material2.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for material_search_result_serial_item. imageView, recyclerView and textView are required, and
 * each is set once.
 */
public final class MaterialSearchResultSerialItemBinding implements ViewBinding {

  /**
   * This is the view given to bind, cast to ConstraintLayout; getRoot returns it, and it is never
   * looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Looked up under the id subItemRv, while the field keeps the generic name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  public MaterialSearchResultSerialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSearchResultSerialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSearchResultSerialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root rather than parent; addView below
    // does the attach and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.material_search_result_serial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up imageView, then subItemRv, then textView. The exception names the first one absent.
   */
  @NonNull
  public static MaterialSearchResultSerialItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // imageView comes from the id cover and textView from the id title, so the layout's ids, not
      // these field names, must match.
      id = AppResources.id.cover;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.id.subItemRv;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.id.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All three children were found at this point; a root that is not a ConstraintLayout still
      // throws ClassCastException at this cast.
      return new MaterialSearchResultSerialItemBinding((ConstraintLayout) rootView, imageView,
          recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
