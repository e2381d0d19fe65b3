/*
 * Binds the doc_text_size_panel_fragment layout, a FrameLayout root holding one required
 * NumberPickerView. inflate produces the tree and bind finds the picker by id. bind then returns a
 * binding that keeps the root and the picker in final fields, or throws when the picker is absent.
 */
package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landarix.basicres.view.widget.NumberPickerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import document.R;

public final class DocTextSizePanelFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Found anywhere below the root by id, so it need not be a direct child of the FrameLayout.
   */
  @NonNull
  public final NumberPickerView numberPicker;

  public DocTextSizePanelFragmentBinding(@NonNull FrameLayout rootLayout,
      @NonNull NumberPickerView numberPicker) {
    this.rootLayout = rootLayout;
    this.numberPicker = numberPicker;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DocTextSizePanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocTextSizePanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doc_text_size_panel_fragment, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocTextSizePanelFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view that is missing.
    int id;
    missingId: {
      id = R.id.text_size_picker;
      // A view under this id but of another class causes ClassCastException here, not the
      // missing-view message.
      NumberPickerView numberPicker = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout.
      return new DocTextSizePanelFragmentBinding((FrameLayout) rootView, numberPicker);
    }
    // With only one lookup, id at this point is always text_size_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
