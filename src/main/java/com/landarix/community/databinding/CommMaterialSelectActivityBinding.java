package com.landarix.community.databinding;

import community.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import m.N_2;
import m.P_2;

/**
 * Holds the eight views of comm_material_select_activity. Every field is required, and bind fails
 * if any id is absent.
 */
public final class CommMaterialSelectActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final MaterialButton button;

  @N_2
  public final RecyclerView materialList;

  @N_2
  public final RecyclerView selectedList;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final MaterialTextView titleText;

  @N_2
  public final MaterialTextView subtitleText;

  @N_2
  public final View divider;

  public CommMaterialSelectActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 MaterialButton button, @N_2 RecyclerView materialList,
      @N_2 RecyclerView selectedList, @N_2 ThemeToolbar toolbar,
      @N_2 MaterialTextView titleText, @N_2 MaterialTextView subtitleText,
      @N_2 View divider) {
    this.rootView = rootView;
    this.button = button;
    this.materialList = materialList;
    this.selectedList = selectedList;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static CommMaterialSelectActivityBinding inflate(@N_2 LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @N_2
  public static CommMaterialSelectActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the layout root rather than the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.comm_material_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static CommMaterialSelectActivityBinding bind(@N_2 View rootView) {
    int id;
    // Lookups run in field order. id is set before each one, so the exception names the first
    // missing view.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.material_list;
      RecyclerView materialList = ViewBindings.findChildViewById(rootView, id);
      if (materialList == null) {
        break missingId;
      }

      id = R.id.selected_list;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CommMaterialSelectActivityBinding((ConstraintLayout) rootView, button,
          materialList, selectedList, toolbar, titleText, subtitleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
