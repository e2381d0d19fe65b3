/*
 * Binds the small_voice_to_image_record_activity layout beneath a ConstraintLayout root. Its
 * children are a second ConstraintLayout (cl_delete), a RecyclerView, a ThemeToolbar, two
 * AppCompatTextViews and a plain View. Control runs from inflate to bind to the constructor. bind
 * checks the six ids in the constructor's argument order and aborts on the first null, so either
 * all six fields are set or no binding exists.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

public final class SmallVoiceToImageRecordActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * deleteContainer and rootView share the ConstraintLayout type, but rootView is the layout's
   * root, while deleteContainer is found by the cl_delete id beneath it.
   */
  @NonNull
  public final ConstraintLayout deleteContainer;

  @NonNull
  public final RecyclerView recordListView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final AppCompatTextView checkView;

  @NonNull
  public final AppCompatTextView deleteView;

  @NonNull
  public final View bottomLineView;

  /**
   * Several parameters share a type, namely the two ConstraintLayouts and the two
   * AppCompatTextViews, so a reordered call compiles silently. bind's argument list is the
   * reference for the order.
   */
  public SmallVoiceToImageRecordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDelete, @NonNull RecyclerView rvRecordList,
      @NonNull ThemeToolbar toolbar, @NonNull AppCompatTextView tvCheck,
      @NonNull AppCompatTextView tvDelete, @NonNull View vLineBottom) {
    this.rootView = rootView;
    this.deleteContainer = clDelete;
    this.recordListView = rvRecordList;
    this.toolbar = toolbar;
    this.checkView = tvCheck;
    this.deleteView = tvDelete;
    this.bottomLineView = vLineBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  @NonNull
  public static SmallVoiceToImageRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static SmallVoiceToImageRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the returned root is the inflated layout that bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(Layout.small_voice_to_image_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static SmallVoiceToImageRecordActivityBinding bind(@NonNull View rootView) {
    ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, Id.cl_delete);
    if (clDelete == null) {
          String missingId = rootView.getResources().getResourceName(Id.cl_delete);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // RecordListFragmentBinding also reads rv_record_list. Each binding searches only its own
    // root, so the shared id name does not link the two layouts.
    RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, Id.rv_record_list);
    if (rvRecordList == null) {
          String missingId = rootView.getResources().getResourceName(Id.rv_record_list);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, Id.toolbar);
    if (toolbar == null) {
          String missingId = rootView.getResources().getResourceName(Id.toolbar);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    AppCompatTextView tvCheck = ViewBindings.findChildViewById(rootView, Id.tv_check);
    if (tvCheck == null) {
          String missingId = rootView.getResources().getResourceName(Id.tv_check);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, Id.tv_delete);
    if (tvDelete == null) {
          String missingId = rootView.getResources().getResourceName(Id.tv_delete);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // v_line_bottom is bound as a bare View, so bind checks only that it is present, not its
    // class.
    View vLineBottom = ViewBindings.findChildViewById(rootView, Id.v_line_bottom);
    if (vLineBottom == null) {
          String missingId = rootView.getResources().getResourceName(Id.v_line_bottom);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast of rootView happens last, so a root of the wrong class surfaces as a
    // ClassCastException only when every child was found.
    return new SmallVoiceToImageRecordActivityBinding((ConstraintLayout) rootView, clDelete,
        rvRecordList, toolbar, tvCheck, tvDelete, vLineBottom);
  }
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }
}
