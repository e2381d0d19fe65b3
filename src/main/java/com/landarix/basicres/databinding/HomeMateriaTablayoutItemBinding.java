/*
 * Binds the tab-layout item layout: a ConstraintLayout root holding a divider view and a title
 * MaterialTextView. Inflation goes through bind, which looks up both children by id. It either
 * builds the binding with all three references or throws, naming the first id it could not find.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HomeMateriaTablayoutItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView title;

  public HomeMateriaTablayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeMateriaTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMateriaTablayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MessageResources.LayoutRes.home_materia_tablayout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMateriaTablayoutItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The divider is checked first, so if both children are missing the error names the divider
      // id.
      id = MessageResources.IdRes.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = MessageResources.IdRes.tab_title;
      // The title field comes from the tab_title id. findChildViewById takes its type from the
      // assignment, so a view under this id that is not a MaterialTextView throws
      // ClassCastException.
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HomeMateriaTablayoutItemBinding((ConstraintLayout) rootView, divider, title);
    }
    // After a break, id holds the id that was being checked. getResourceName turns it into the
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
