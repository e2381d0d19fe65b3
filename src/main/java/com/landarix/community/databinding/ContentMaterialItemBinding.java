package com.landarix.community.databinding;

import community.ParamsUtil;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import m.N_2;
import m.P_2;

/**
 * Binding for content_material_item. The root must be a FrameLayout, or bind throws
 * ClassCastException.
 */
public final class ContentMaterialItemBinding implements ViewBinding {
  @N_2
  public final FrameLayout rootView;

  @N_2
  public final ImageView image;

  public ContentMaterialItemBinding(@N_2 FrameLayout rootView, @N_2 ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @N_2
  public static ContentMaterialItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ContentMaterialItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(ParamsUtil.layout.content_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ContentMaterialItemBinding bind(@N_2 View rootView) {
    int id;
    missingId: {
      id = ParamsUtil.id.material_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ContentMaterialItemBinding((FrameLayout) rootView, image);
    }
    // Reached only when the material_image lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
