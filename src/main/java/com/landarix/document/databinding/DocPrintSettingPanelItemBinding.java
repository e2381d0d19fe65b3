package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import document.R;

/**
 * The layout root is itself the text view, so rootView and labelView always refer to the same
 * object.
 */
public final class DocPrintSettingPanelItemBinding implements ViewBinding {
  @N_2
  public final MaterialTextView rootView;

  @N_2
  public final MaterialTextView labelView;

  public DocPrintSettingPanelItemBinding(@N_2 MaterialTextView rootView,
      @N_2 MaterialTextView labelView) {
    this.rootView = rootView;
    this.labelView = labelView;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public MaterialTextView getRoot() {
    return rootView;
  }

  @N_2
  public static DocPrintSettingPanelItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static DocPrintSettingPanelItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doc_print_setting_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static DocPrintSettingPanelItemBinding bind(@N_2 View rootView) {
    // There is no child lookup here to fail first, so a null root is rejected explicitly, with
    // "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialTextView throws ClassCastException here.
    MaterialTextView labelView = (MaterialTextView) rootView;

    return new DocPrintSettingPanelItemBinding((MaterialTextView) rootView, labelView);
  }
}
