package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landarix.basicres.view.widget.NumberPickerView;

import m.N_2;
import m.P_2;

import document.R;

/**
 * Binds doc_text_size_panel_fragment. The only required child is the number picker, inside a
 * FrameLayout root.
 */
public final class DocTextSizePanelFragmentBinding implements ViewBinding {
  @N_2
  public final FrameLayout rootLayout;

  @N_2
  public final NumberPickerView numberPicker;

  public DocTextSizePanelFragmentBinding(@N_2 FrameLayout rootLayout,
      @N_2 NumberPickerView numberPicker) {
    this.rootLayout = rootLayout;
    this.numberPicker = numberPicker;
  }

  @N_2
  public View C() {
    return rootLayout;
  }

  @N_2
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @N_2
  public static DocTextSizePanelFragmentBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static DocTextSizePanelFragmentBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true, parent must not be null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.doc_text_size_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static DocTextSizePanelFragmentBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the child view that is missing.
    int id;
    missingId: {
      // Only one id is checked, so whenever this block is left the message names text_size_picker.
      id = R.id.text_size_picker;
      NumberPickerView numberPicker = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Another root type throws ClassCastException here even when
      // the picker is found.
      return new DocTextSizePanelFragmentBinding((FrameLayout) rootView, numberPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
