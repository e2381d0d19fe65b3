/*
 * Binds the record_default_page layout, exposing an image and two text views under the root
 * ConstraintLayout. Inflation always flows into bind, which resolves the three ids in a fixed
 * order. bind throws before constructing anything if one is missing. A caller holding an already
 * inflated view can skip inflate and call bind directly, with the same checks.
 */
package com.landarix.image.databinding;

import app.config4.AppResources.Id;
import app.config4.AppResources.Layout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class RecordDefaultPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView createView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final MaterialTextView emptyDataView;

  /**
   * The parameter order is image, create view, then empty-data view, which differs from the field
   * declaration order. Calls must follow this signature, not the field list, as bind does.
   */
  public RecordDefaultPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyData, @NonNull MaterialTextView tvCreate,
      @NonNull MaterialTextView tvEmptyData) {
    this.rootView = rootView;
    this.emptyImage = ivEmptyData;
    this.createView = tvCreate;
    this.emptyDataView = tvEmptyData;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  @NonNull
  public static RecordDefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static RecordDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.record_default_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static RecordDefaultPageBinding bind(@NonNull View rootView) {
    ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, Id.iv_empty_data);
    // getResourceName turns the int id into its full resource name for the message, and it is
    // reached only after the lookup has already failed.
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
    // Nothing is stored until every lookup has passed, so a bind that throws leaves no partly
    // filled binding behind.
    return new RecordDefaultPageBinding((ConstraintLayout) rootView, ivEmptyData, tvCreate,
        tvEmptyData);
  }
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }
}
