package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Binding for R.layout.smart_language_select_dialog with a LinearLayout root. tvTitle is a plain
 * TextView here, unlike the MaterialTextView title of the group dialog.
 */
public final class SmartLanguageSelectDialogBinding implements ViewBinding {
  @N_2
  public final LinearLayout rootView;

  @N_2
  public final ImageView ivClose;

  @N_2
  public final RelativeLayout rlContainer;

  @N_2
  public final RecyclerView rvLanguageList;

  @N_2
  public final TextView tvTitle;

  @N_2
  public final View vTop;

  public SmartLanguageSelectDialogBinding(@N_2 LinearLayout rootView,
      @N_2 ImageView ivClose, @N_2 RelativeLayout rlContainer,
      @N_2 RecyclerView rvLanguageList, @N_2 TextView tvTitle, @N_2 View vTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlContainer = rlContainer;
    this.rvLanguageList = rvLanguageList;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @N_2
  public static SmartLanguageSelectDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SmartLanguageSelectDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.smart_language_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SmartLanguageSelectDialogBinding bind(@N_2 View rootView) {
    int id;
    // The first view not found, in the order iv_close, rl_container, rv_language_list, tv_title,
    // v_top, ends the checks and is the one reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rv_language_list;
      RecyclerView rvLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguageList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SmartLanguageSelectDialogBinding((LinearLayout) rootView, ivClose, rlContainer,
          rvLanguageList, tvTitle, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
