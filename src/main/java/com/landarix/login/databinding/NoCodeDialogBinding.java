/*
 * Binds a dialog layout whose root is a RelativeLayout holding six text views. inflate builds the
 * tree and passes the root to bind. bind finds each text view by id in order and builds the
 * binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.landarix.login.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.login.config.MhResourceIds;

public final class NoCodeDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView label1;

  @NonNull
  public final MaterialTextView label2;

  @NonNull
  public final MaterialTextView label3;

  @NonNull
  public final MaterialTextView label4;

  @NonNull
  public final MaterialTextView label5;

  @NonNull
  public final MaterialTextView label6;

  /**
   * Stores the arguments unchecked; only bind guarantees they are non-null.
   */
  public NoCodeDialogBinding(@NonNull RelativeLayout rootView, @NonNull MaterialTextView label1,
      @NonNull MaterialTextView label2, @NonNull MaterialTextView label3,
      @NonNull MaterialTextView label4, @NonNull MaterialTextView label5,
      @NonNull MaterialTextView label6) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent, which bind expects.
    View root = inflater.inflate(MhResourceIds.Layout.no_code_dialog, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field numbers do not follow ids: label1 to label6 come from ids label21, label4, label5,
      // label22, label23 and label20, in that order.
      id = MhResourceIds.Id.label21;
      MaterialTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label4;
      MaterialTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label5;
      MaterialTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label22;
      MaterialTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label23;
      MaterialTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label20;
      MaterialTextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all six lookups, so a root of another type throws
      // ClassCastException only once every label was found.
      return new NoCodeDialogBinding((RelativeLayout) rootView, label1, label2, label3, label4,
          label5, label6);
    }
    // On a break, id holds the id of the missing view, because each lookup assigns it first and
    // nothing changes it afterwards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
