/*
 * Wraps the doc_print_setting_panel_item layout, whose root is itself a MaterialTextView, so
 * rootView and labelView both refer to that one view. inflate builds the view and passes it to
 * bind, which does no child lookup and only casts the root.
 */
package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import document.R;

public final class DocPrintSettingPanelItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView labelView;

  public DocPrintSettingPanelItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView labelView) {
    this.rootView = rootView;
    this.labelView = labelView;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocPrintSettingPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocPrintSettingPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doc_print_setting_panel_item, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocPrintSettingPanelItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException for a null argument, since the
    // @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no separate label child; the label is the root, so a root that is not a
    // MaterialTextView fails here with ClassCastException.
    MaterialTextView labelView = (MaterialTextView) rootView;

    return new DocPrintSettingPanelItemBinding((MaterialTextView) rootView, labelView);
  }
}
