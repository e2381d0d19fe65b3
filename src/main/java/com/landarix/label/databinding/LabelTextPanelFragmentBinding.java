/*
 * Binds the label_text_panel_fragment layout to final fields. The layout is a ConstraintLayout
 * with add and close images, a radio group holding keyboard and text style buttons, and a
 * ViewPager2. inflate creates the root detached, attaches it only on request, and hands it to
 * bind. bind resolves the six children in order and throws on the first one it cannot find.
 */
package com.landarix.label.databinding;

import app.label.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LabelTextPanelFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind fills this from the id remotePrintAgree, not from an id named after the field. A view
   * with that id must exist and be an ImageView, or bind throws.
   */
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbKeyboard;

  @NonNull
  public final RadioButton rbTextStyle;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final ViewPager2 vpTextPanel;

  public LabelTextPanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivClose, @NonNull RadioButton rbKeyboard,
      @NonNull RadioButton rbTextStyle, @NonNull RadioGroup rgTab,
      @NonNull ViewPager2 vpTextPanel) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.rbKeyboard = rbKeyboard;
    this.rbTextStyle = rbTextStyle;
    this.rgTab = rgTab;
    this.vpTextPanel = vpTextPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelTextPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelTextPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_text_panel_fragment, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelTextPanelFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each null lookup into one jump to the error code. For example, with
    // rbTextStyle missing, ivAdd, ivClose and rbKeyboard resolve, the break leaves id at
    // R.id.rbTextStyle, and the message reports that name. Later views are never looked up.
    missingId: {
      id = R.id.remotePrintAgree;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rbKeyboard;
      RadioButton rbKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rbKeyboard == null) {
        break missingId;
      }

      id = R.id.rbTextStyle;
      RadioButton rbTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (rbTextStyle == null) {
        break missingId;
      }

      id = R.id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.vpTextPanel;
      ViewPager2 vpTextPanel = ViewBindings.findChildViewById(rootView, id);
      if (vpTextPanel == null) {
        break missingId;
      }

      // Every child has been found by this point. The root must be a ConstraintLayout or the cast
      // throws.
      return new LabelTextPanelFragmentBinding((ConstraintLayout) rootView, ivAdd, ivClose,
          rbKeyboard, rbTextStyle, rgTab, vpTextPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
