/*
 * Holds typed references to the views of the siq_bottomsheet_message_faillure layout: a
 * LinearLayout root and three sets of an ImageView, a LinearLayout and a TextView. Callers either
 * inflate the layout with one of the inflate methods, which always end in bind, or call bind on a
 * view they already have. bind finds every child by id before it calls the constructor. An
 * instance returned by bind therefore has all ten fields set, and a missing child ends in an
 * exception instead.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.livechat.android.R;

public final class SiqBottomsheetMessageFaillureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final TextView textThree;

  /**
   * Stores the given views as they are, with no checks; bind is the path that has already
   * confirmed that each one exists.
   */
  public SiqBottomsheetMessageFaillureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageOne, @NonNull LinearLayout layoutOne, @NonNull TextView textOne,
      @NonNull ImageView imageTwo, @NonNull LinearLayout layoutTwo, @NonNull TextView textTwo,
      @NonNull ImageView imageThree, @NonNull LinearLayout layoutThree,
      @NonNull TextView textThree) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.layoutOne = layoutOne;
    this.textOne = textOne;
    this.imageTwo = imageTwo;
    this.layoutTwo = layoutTwo;
    this.textTwo = textTwo;
    this.imageThree = imageThree;
    this.layoutThree = layoutThree;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqBottomsheetMessageFaillureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqBottomsheetMessageFaillureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so that the inflater can build
    // layout params for it. With true, the inflater would return parent instead of the layout's
    // root, and bind would then search the wrong view; addView below attaches it instead.
    View root = inflater.inflate(R.layout.siq_bottomsheet_message_faillure, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqBottomsheetMessageFaillureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Lookups run in constructor-argument order, so only the first missing view is reported even
    // when several are absent.
    missingId: {
      id = R.id.image_one;
      // findChildViewById searches beneath rootView. Its result is cast to the declared type on
      // assignment, so a view of another class under this id throws ClassCastException rather than
      // the missing-view error.
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.layout_one;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.layout_two;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.layout_three;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new SiqBottomsheetMessageFaillureBinding((LinearLayout) rootView, imageOne, layoutOne,
          textOne, imageTwo, layoutTwo, textTwo, imageThree, layoutThree, textThree);
    }
    // getResourceName gives the package:type/entry form. For example, if image_one and layout_one
    // are found but text_one is not, id still holds R.id.text_one and the message ends in
    // ":id/text_one".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
