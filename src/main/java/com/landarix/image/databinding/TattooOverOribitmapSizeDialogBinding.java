package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.config4.AppResources;
import m.N_2;
import m.P_2;

/**
 * Holds the text and divider views of the two-button dialog. Each field is set once and non-null
 * after bind.
 */
public final class TattooOverOribitmapSizeDialogBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout root;

  @N_2
  public final MaterialTextView content;

  @N_2
  public final MaterialTextView contentHint;

  @N_2
  public final MaterialTextView negativeButton;

  @N_2
  public final MaterialTextView positiveButton;

  @N_2
  public final View buttonCenterLine;

  @N_2
  public final View buttonTopLine;

  public TattooOverOribitmapSizeDialogBinding(@N_2 ConstraintLayout rootView,
      @N_2 MaterialTextView tvContent, @N_2 MaterialTextView tvContentHint,
      @N_2 MaterialTextView tvNegative, @N_2 MaterialTextView tvPositive,
      @N_2 View vButtonCenterLine, @N_2 View vButtonTopLine) {
    this.root = rootView;
    this.content = tvContent;
    this.contentHint = tvContentHint;
    this.negativeButton = tvNegative;
    this.positiveButton = tvPositive;
    this.buttonCenterLine = vButtonCenterLine;
    this.buttonTopLine = vButtonTopLine;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shortcut for inflating with no parent and no attach.
   */
  @N_2
  public static TattooOverOribitmapSizeDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static TattooOverOribitmapSizeDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attach is done separately so bind gets the inflated root.
    View root = inflater.inflate(AppResources.Layout2.tattoo_over_oribitmap_size_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run content, hint, negative, positive, then both lines. The first null one aborts with
   * a NullPointerException naming it, and rootView must be a ConstraintLayout.
   */
  @N_2
  public static TattooOverOribitmapSizeDialogBinding bind(@N_2 View rootView) {
    // Kept outside the block so the failing id is still known after the break.
    int id;
    missingId: {
      id = AppResources.Id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.Id.tv_content_hint;
      MaterialTextView tvContentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHint == null) {
        break missingId;
      }

      id = AppResources.Id.tv_negative;
      MaterialTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = AppResources.Id.tv_positive;
      MaterialTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = AppResources.Id.v_button_center_line;
      View vButtonCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vButtonCenterLine == null) {
        break missingId;
      }

      id = AppResources.Id.v_button_top_line;
      View vButtonTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vButtonTopLine == null) {
        break missingId;
      }

      // Cast happens only after all six lookups succeed.
      return new TattooOverOribitmapSizeDialogBinding((ConstraintLayout) rootView, tvContent,
          tvContentHint, tvNegative, tvPositive, vButtonCenterLine, vButtonTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
