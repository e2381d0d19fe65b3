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
 * 默认空数据页面布局绑定类
 */
public final class DefaultPageEmptyDataBinding implements ViewBinding {

  @N_2
  public final ConstraintLayout root;

  @N_2
  public final MaterialTextView messageText;

  public DefaultPageEmptyDataBinding(
      @N_2 ConstraintLayout rootView,
      @N_2 MaterialTextView messageText) {
    this.root = rootView;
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
  public static DefaultPageEmptyDataBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static DefaultPageEmptyDataBinding inflate(
      @N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_page_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static DefaultPageEmptyDataBinding bind(@N_2 View rootView) {
    int id;
    missingId: {
      // messageText is bound to the ID status_text, not an ID named after the field.
      id = R.id.status_text;
      MaterialTextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DefaultPageEmptyDataBinding((ConstraintLayout) rootView, messageText);
    }
    // Reached only when the lookup above gave null. id then holds status_text, so the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
