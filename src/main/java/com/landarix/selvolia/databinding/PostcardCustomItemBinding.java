/*
 * Wraps the postcard_custom_item layout, whose FrameLayout root holds one text view found by id.
 * The root comes either from the inflate overloads, which both end in bind, or from an existing
 * view passed straight to bind. bind is the single place that looks the child up, and it fails if
 * the child is absent.
 */
package com.landarix.selvolia.databinding;

import resources.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PostcardCustomItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialTextView textView;

  public PostcardCustomItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PostcardCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostcardCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching happens by hand afterwards, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.postcard_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostcardCustomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_item_text;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PostcardCustomItemBinding((FrameLayout) rootView, textView);
    }
    // Reached only by break, so id still holds the lookup that failed and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
