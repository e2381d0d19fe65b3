/*
 * Holds typed references to the children of the lw_text_panel_fragment layout under a
 * RelativeLayout root: a fragment container, two image views, three radio buttons, their radio
 * group and a plain view. Both inflate overloads end in bind, and bind can also be called on a
 * root inflated elsewhere. bind resolves each child once, so callers read the public final fields
 * instead of repeating lookups.
 */
package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.build.R;

public final class LwTextPanelFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fcvContainer;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbKeyboard;

  @NonNull
  public final RadioButton rbStyle;

  @NonNull
  public final RadioButton rbTypeface;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final View vLine;

  public LwTextPanelFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fcvContainer, @NonNull ImageView ivAdd,
      @NonNull ImageView ivClose, @NonNull RadioButton rbKeyboard, @NonNull RadioButton rbStyle,
      @NonNull RadioButton rbTypeface, @NonNull RadioGroup rgTab, @NonNull View vLine) {
    this.rootView = rootView;
    this.fcvContainer = fcvContainer;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.rbKeyboard = rbKeyboard;
    this.rbStyle = rbStyle;
    this.rbTypeface = rbTypeface;
    this.rgTab = rgTab;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LwTextPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwTextPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attaching
    // happens below. So attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.lw_text_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwTextPanelFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id holding that
    // id. For example, if fcv_container is found but iv_add is not, the error names iv_add and the
    // later ids are never tried.
    missingId: {
      id = R.id.fcv_container;
      FragmentContainerView fcvContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcvContainer == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_keyboard;
      RadioButton rbKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rbKeyboard == null) {
        break missingId;
      }

      id = R.id.rb_style;
      RadioButton rbStyle = ViewBindings.findChildViewById(rootView, id);
      if (rbStyle == null) {
        break missingId;
      }

      id = R.id.rb_typeface;
      RadioButton rbTypeface = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeface == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type throws ClassCastException
      // here even when every child was found.
      return new LwTextPanelFragmentBinding((RelativeLayout) rootView, fcvContainer, ivAdd, ivClose,
          rbKeyboard, rbStyle, rbTypeface, rgTab, vLine);
    }
    // getResourceName turns the int id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
