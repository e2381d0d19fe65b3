package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import res.R;

import m.N_2;
import m.P_2;

/**
 * 默认加载失败页面布局绑定类（纹身样式）
 */
public final class DefaultPageLoadFailedTattooBinding implements ViewBinding {

  @N_2
  public final ConstraintLayout root;

  @N_2
  public final MaterialTextView titleText;

  @N_2
  public final MaterialTextView messageText;

  public DefaultPageLoadFailedTattooBinding(
      @N_2 ConstraintLayout rootView,
      @N_2 MaterialTextView titleText,
      @N_2 MaterialTextView messageText) {
    this.root = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @N_2
  public static DefaultPageLoadFailedTattooBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static DefaultPageLoadFailedTattooBinding inflate(
      @N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.default_page_load_failed_tattoo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static DefaultPageLoadFailedTattooBinding bind(@N_2 View rootView) {
    int id;
    missingId: {
      // titleText is bound to status_text and messageText to detail_text. status_text is checked
      // first, so it is the one reported when both are missing.
      id = R.id.status_text;
      MaterialTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      MaterialTextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DefaultPageLoadFailedTattooBinding((ConstraintLayout) rootView, titleText,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
