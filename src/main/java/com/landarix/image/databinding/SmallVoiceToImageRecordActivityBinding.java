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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

/**
 * Binding for the small voice-to-image record screen: a record list, a toolbar, two text views, a
 * bottom line view and a delete container.
 */
public final class SmallVoiceToImageRecordActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child distinct from rootView, even though both have the same type.
   */
  @N_2
  public final ConstraintLayout deleteContainer;

  @N_2
  public final RecyclerView recordListView;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final AppCompatTextView checkView;

  @N_2
  public final AppCompatTextView deleteView;

  @N_2
  public final View bottomLineView;

  /**
   * Seven required views; the order here matches the lookup order in bind, with cl_delete first
   * and v_line_bottom last.
   */
  public SmallVoiceToImageRecordActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout clDelete, @N_2 RecyclerView rvRecordList,
      @N_2 ThemeToolbar toolbar, @N_2 AppCompatTextView tvCheck,
      @N_2 AppCompatTextView tvDelete, @N_2 View vLineBottom) {
    this.rootView = rootView;
    this.deleteContainer = clDelete;
    this.recordListView = rvRecordList;
    this.toolbar = toolbar;
    this.checkView = tvCheck;
    this.deleteView = tvDelete;
    this.bottomLineView = vLineBottom;
  }

  @Override
  @N_2
  public View getRoot() {
    return rootView;
  }
  @N_2
  public static SmallVoiceToImageRecordActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @N_2
  public static SmallVoiceToImageRecordActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached against parent so the root takes parent's layout params; attachToParent
    // true with a null parent throws NullPointerException below.
    View root = inflater.inflate(Layout.small_voice_to_image_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @N_2
  public static SmallVoiceToImageRecordActivityBinding bind(@N_2 View rootView) {
    // Any null lookup stops binding at that ID and names it through getResourceName; later IDs are
    // not checked.
    ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, Id.cl_delete);
    if (clDelete == null) {
          String missingId = rootView.getResources().getResourceName(Id.cl_delete);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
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
    View vLineBottom = ViewBindings.findChildViewById(rootView, Id.v_line_bottom);
    if (vLineBottom == null) {
          String missingId = rootView.getResources().getResourceName(Id.v_line_bottom);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView is cast to ConstraintLayout only after every child view has been found.
    return new SmallVoiceToImageRecordActivityBinding((ConstraintLayout) rootView, clDelete,
        rvRecordList, toolbar, tvCheck, tvDelete, vLineBottom);
  }
  @N_2
  public ConstraintLayout getRootView() {
    return rootView;
  }
}
