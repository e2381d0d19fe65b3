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

import m.N_2;
import m.P_2;

/**
 * Holds the views of banner_activity. bind either fills every field or throws, so no field is ever
 * null.
 */
public final class BannerActivityBinding implements ViewBinding {
  @N_2
  public final RelativeLayout rootView;

  @N_2
  public final EditText inputText;

  @N_2
  public final RadioButton rbVertical;

  @N_2
  public final RadioButton rbHorizontal;

  @N_2
  public final RadioGroup rgOrientation;

  @N_2
  public final RecyclerView recyclerView;

  @N_2
  public final PrintToolbar toolbar;

  @N_2
  public final MaterialTextView tvCount;

  @N_2
  public final MaterialTextView tvLimit;

  public BannerActivityBinding(@N_2 RelativeLayout rootView, @N_2 EditText inputText,
      @N_2 RadioButton rbVertical, @N_2 RadioButton rbHorizontal,
      @N_2 RadioGroup rgOrientation, @N_2 RecyclerView recyclerView,
      @N_2 PrintToolbar toolbar, @N_2 MaterialTextView tvCount,
      @N_2 MaterialTextView tvLimit) {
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

  /**
   * Returns the same root as getRoot, typed as a plain View.
   */
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @N_2
  public static BannerActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attach false and then added by hand. A true
   * attachToParent therefore needs a non-null parent.
   */
  @N_2
  public static BannerActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(res.R.layout.banner_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static BannerActivityBinding bind(@N_2 View rootView) {
    int id;
    // Each step sets id before testing the lookup. A break leaves id holding the first view that
    // came back null, and later views are never looked up.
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

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new BannerActivityBinding((RelativeLayout) rootView, inputText, rbVertical,
          rbHorizontal, rgOrientation, recyclerView, toolbar, tvCount, tvLimit);
    }
    // Reached only through a break. The message carries the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
