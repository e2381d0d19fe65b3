package com.landarix.image.databinding;

import app.config4.AppResources.Id;
import app.config4.AppResources.Layout;
import m.N_2;
import m.P_2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the record default page; the fields are declared in a different order than the
 * constructor takes them.
 */
public final class RecordDefaultPageBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final MaterialTextView createView;

  @N_2
  public final ImageView emptyImage;

  @N_2
  public final MaterialTextView emptyDataView;

  /**
   * Constructor order is image, create text, empty-data text; bind passes its arguments in this
   * same order, so keep the two in step.
   */
  public RecordDefaultPageBinding(@N_2 ConstraintLayout rootView,
      @N_2 ImageView ivEmptyData, @N_2 MaterialTextView tvCreate,
      @N_2 MaterialTextView tvEmptyData) {
    this.rootView = rootView;
    this.emptyImage = ivEmptyData;
    this.createView = tvCreate;
    this.emptyDataView = tvEmptyData;
  }

  @Override
  @N_2
  public View getRoot() {
    return rootView;
  }
  @N_2
  public static RecordDefaultPageBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @N_2
  public static RecordDefaultPageBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.record_default_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @N_2
  public static RecordDefaultPageBinding bind(@N_2 View rootView) {
    // A null result for any required ID stops binding, and the message names that ID's resource.
    ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, Id.iv_empty_data);
    if (ivEmptyData == null) {
          String missingId = rootView.getResources().getResourceName(Id.iv_empty_data);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    MaterialTextView tvCreate = ViewBindings.findChildViewById(rootView, Id.tv_create);
    if (tvCreate == null) {
          String missingId = rootView.getResources().getResourceName(Id.tv_create);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    MaterialTextView tvEmptyData = ViewBindings.findChildViewById(rootView, Id.tv_empty_data);
    if (tvEmptyData == null) {
          String missingId = rootView.getResources().getResourceName(Id.tv_empty_data);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Root must be a ConstraintLayout, or the cast throws.
    return new RecordDefaultPageBinding((ConstraintLayout) rootView, ivEmptyData, tvCreate,
        tvEmptyData);
  }
  @N_2
  public ConstraintLayout getRootView() {
    return rootView;
  }
}
