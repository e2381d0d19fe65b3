/*
 * Binds the new_sub_group_item layout to an image, a MaterialRecyclerView and a text view under a
 * ConstraintLayout root. The inflate overloads create the tree and pass it to bind. bind resolves
 * viewMore, the recycler and the text view by id in that order. The first child not found stops
 * the process with a NullPointerException naming its id, so a returned binding always has all
 * three children.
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

import com.landarix.material.view.recycler.MaterialRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NewSubGroupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewMore;

  @NonNull
  public final MaterialRecyclerView materialRecyclerView;

  @NonNull
  public final TextView textView;

  public NewSubGroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView viewMore,
      @NonNull MaterialRecyclerView materialRecyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.viewMore = viewMore;
    this.materialRecyclerView = materialRecyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSubGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSubGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root and not the parent.
    View root = inflater.inflate(AppResources.layout.new_sub_group_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSubGroupItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id.
    int id;
    missingId: {
      // viewMore comes from subGroupImageView and textView from subGroupTextView, not from ids
      // named like the fields.
      id = AppResources.id.subGroupImageView;
      ImageView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = AppResources.id.recyclerView;
      // The recyclerView id must hold a MaterialRecyclerView in this layout; a plain RecyclerView
      // under that id throws ClassCastException on this assignment, although other bindings here
      // accept one.
      MaterialRecyclerView materialRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (materialRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.subGroupTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast of the root runs only after all three children are found.
      return new NewSubGroupItemBinding((ConstraintLayout) rootView, viewMore, materialRecyclerView,
          textView);
    }
    // id names the failed lookup; for example, a missing text view leaves id at
    // AppResources.id.subGroupTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
