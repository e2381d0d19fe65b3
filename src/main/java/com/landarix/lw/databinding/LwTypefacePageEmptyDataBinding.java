/*
 * Holds the ConstraintLayout root of lw_typeface_page_empty_data and its one MaterialTextView;
 * inflate builds the tree and bind finds the text view once.
 */
package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.build.R;

public final class LwTypefacePageEmptyDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvMsg;

  public LwTypefacePageEmptyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LwTypefacePageEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwTypefacePageEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lw_typeface_page_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwTypefacePageEmptyDataBinding bind(@NonNull View rootView) {
    // A single required child needs no labeled block: a null lookup throws immediately, with the
    // resource name of tv_msg in the message.
    int id = R.id.tv_msg;
    MaterialTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
    if (tvMsg == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
    // cast.
    return new LwTypefacePageEmptyDataBinding((ConstraintLayout) rootView, tvMsg);
  }
}
