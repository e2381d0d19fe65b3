/*
 * Holds typed references into the single_image_edit_activity layout, with five required children
 * under a ConstraintLayout root. Either inflate overload produces the tree and calls bind. bind
 * looks up the five ids one after another and stops with a NullPointerException at the first one
 * that is missing. The binding keeps every reference in a final field, so callers read the views
 * directly instead of calling findViewById.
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
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.common.view.widget.FreeEditView;

public final class SingleImageEditActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final FreeEditView freeEditView;

  @NonNull
  public final View subPanelCloseView;

  /**
   * vSubPanelClose is typed only as View, so bind accepts any view class for v_sub_panel_close.
   * The other four lookups require their declared widget types.
   */
  public SingleImageEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcv, @NonNull ScrollView svContainer,
      @NonNull PrintToolbar toolbar, @NonNull FreeEditView vFreeEdit,
      @NonNull View vSubPanelClose) {
    this.rootView = rootView;
    this.fragmentContainer = fcv;
    this.scrollContainer = svContainer;
    this.toolbar = toolbar;
    this.freeEditView = vFreeEdit;
    this.subPanelCloseView = vSubPanelClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  @NonNull
  public static SingleImageEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }
  @NonNull
  public static SingleImageEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.single_image_edit_activity, parent, false);
    // parent must be non-null here; the null allowed by @Nullable is valid only while
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static SingleImageEditActivityBinding bind(@NonNull View rootView) {
    // The generic result is cast to FragmentContainerView on assignment, so a view of another
    // class under Id.fcv throws ClassCastException here rather than reaching the null check below.
    FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, Id.fcv);
    if (fcv == null) {
          String missingId = rootView.getResources().getResourceName(Id.fcv);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ScrollView svContainer = ViewBindings.findChildViewById(rootView, Id.sv_container);
    if (svContainer == null) {
          String missingId = rootView.getResources().getResourceName(Id.sv_container);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    PrintToolbar toolbar = ViewBindings.findChildViewById(rootView, Id.toolbar);
    if (toolbar == null) {
          String missingId = rootView.getResources().getResourceName(Id.toolbar);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FreeEditView vFreeEdit = ViewBindings.findChildViewById(rootView, Id.v_free_edit);
    if (vFreeEdit == null) {
          String missingId = rootView.getResources().getResourceName(Id.v_free_edit);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    View vSubPanelClose = ViewBindings.findChildViewById(rootView, Id.v_sub_panel_close);
    if (vSubPanelClose == null) {
          String missingId = rootView.getResources().getResourceName(Id.v_sub_panel_close);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only after all five lookups return non-null, which is what makes the @NonNull fields
    // hold.
    return new SingleImageEditActivityBinding((ConstraintLayout) rootView, fcv, svContainer,
        toolbar, vFreeEdit, vSubPanelClose);
  }
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }
}
