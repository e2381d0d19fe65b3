/*
 * Binds the banner screen's layout to typed fields: a RelativeLayout root holding a text input,
 * two radio buttons in an orientation group, a list, a toolbar and two text labels. Callers either
 * inflate the layout, which always ends in bind, or pass an already inflated root straight to
 * bind. bind looks up each child by resource id and either returns a binding with every field set
 * or throws, naming the first id it could not find.
 */
package com.landarix.toolbox.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Once bind returns, every field holds a found view, so callers can use them without null checks.
 */
public final class BannerActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final RadioButton rbVertical;

  @NonNull
  public final RadioButton rbHorizontal;

  @NonNull
  public final RadioGroup rgOrientation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final MaterialTextView tvCount;

  @NonNull
  public final MaterialTextView tvLimit;

  /**
   * Stores the views as given; bind passes the root cast to RelativeLayout and the eight children
   * it found.
   */
  public BannerActivityBinding(@NonNull RelativeLayout rootView, @NonNull EditText inputText,
      @NonNull RadioButton rbVertical, @NonNull RadioButton rbHorizontal,
      @NonNull RadioGroup rgOrientation, @NonNull RecyclerView recyclerView,
      @NonNull PrintToolbar toolbar, @NonNull MaterialTextView tvCount,
      @NonNull MaterialTextView tvLimit) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.rbVertical = rbVertical;
    this.rbHorizontal = rbHorizontal;
    this.rgOrientation = rgOrientation;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.tvLimit = tvLimit;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is what bind needs; the root is then added by hand, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(res.R.layout.banner_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order inside this labeled block; the first miss breaks out with id
    // still holding the failed id, and later children are never searched.
    missingId: {
      id = res.R.id.input_text;
      EditText inputText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = res.R.id.rb_vertical;
      RadioButton rbVertical = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbVertical == null) {
        break missingId;
      }

      id = res.R.id.rb_horizontal;
      RadioButton rbHorizontal = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHorizontal == null) {
        break missingId;
      }

      id = res.R.id.rg_orientation;
      RadioGroup rgOrientation = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgOrientation == null) {
        break missingId;
      }

      id = res.R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = res.R.id.toolbar;
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = res.R.id.tv_count;
      MaterialTextView tvCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = res.R.id.tv_limit;
      MaterialTextView tvLimit = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new BannerActivityBinding((RelativeLayout) rootView, inputText, rbVertical,
          rbHorizontal, rgOrientation, recyclerView, toolbar, tvCount, tvLimit);
    }
    // Turns the failed id into its full resource name, such as package:id/tv_count when the count
    // label is absent, and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
