/*
 * Binds a screen whose LinearLayout root holds one RecyclerView found under greeting_card_list.
 * Both inflate variants funnel into bind, which throws a NullPointerException naming the id if the
 * list is missing and otherwise returns a binding with both fields set.
 */
package com.landarix.selvolia.databinding;

import app.selvolia.config.EventIds;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class GreetingCardListActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public GreetingCardListActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GreetingCardListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root has no parent and the caller
    // must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreetingCardListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(EventIds.layout.greeting_card_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreetingCardListActivityBinding bind(@NonNull View rootView) {
    int id = EventIds.id.greeting_card_list;
    // findChildViewById returns null when nothing under rootView has this id, which sends control
    // to the exception below instead of a later NullPointerException on first use.
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GreetingCardListActivityBinding((LinearLayout) rootView, recyclerView);
  }
}
