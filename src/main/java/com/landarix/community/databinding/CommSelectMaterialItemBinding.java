package com.landarix.community.databinding;

import community.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.N_2;
import m.P_2;

/**
 * Holds the image and selected-icon views of one comm_select_material_item row.
 */
public final class CommSelectMaterialItemBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ImageView image;

  @N_2
  public final ImageView selectedIcon;

  public CommSelectMaterialItemBinding(@N_2 ConstraintLayout rootView, @N_2 ImageView image,
      @N_2 ImageView selectedIcon) {
    this.rootView = rootView;
    this.image = image;
    this.selectedIcon = selectedIcon;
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
  public static CommSelectMaterialItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static CommSelectMaterialItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added only on request, so bind always gets the row root. A null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.comm_select_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static CommSelectMaterialItemBinding bind(@N_2 View rootView) {
    int id;
    // On a break, id still holds the lookup that failed, and the message turns it into a resource
    // name.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new CommSelectMaterialItemBinding((ConstraintLayout) rootView, image, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
