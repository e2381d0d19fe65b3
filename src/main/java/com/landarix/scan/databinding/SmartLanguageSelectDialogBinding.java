/*
 * Gives typed access to the views of the smart_language_select_dialog layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and delegate to bind. bind looks up five
 * required descendants, a close image, a container, a language RecyclerView, a title and a top
 * view, in that order. It constructs the binding only when all five are found, and otherwise
 * throws with the name of the first absent id.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class SmartLanguageSelectDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvLanguageList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTop;

  /**
   * Stores the references without checks. Calling it directly bypasses the existence checks that
   * bind performs.
   */
  public SmartLanguageSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlContainer,
      @NonNull RecyclerView rvLanguageList, @NonNull TextView tvTitle, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlContainer = rlContainer;
    this.rvLanguageList = rvLanguageList;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached root that has no parent layout params, so the caller must place it in a
   * hierarchy.
   */
  @NonNull
  public static SmartLanguageSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartLanguageSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create suitable layout params, and attaching is
    // left to the branch below.
    View root = inflater.inflate(R.layout.smart_language_select_dialog, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartLanguageSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup under way, so it names the missing view after a break. For example, if
    // rv_language_list is absent, the message ends with the resource name of
    // R.id.rv_language_list.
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

      // Runs only after every lookup has succeeded. The LinearLayout cast rejects any other root
      // type with ClassCastException.
      return new SmartLanguageSelectDialogBinding((LinearLayout) rootView, ivClose, rlContainer,
          rvLanguageList, tvTitle, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
