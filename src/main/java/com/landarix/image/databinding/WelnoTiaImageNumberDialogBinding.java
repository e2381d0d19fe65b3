/*
 * Binds the image-count picker dialog layout to fields for its close and confirm icons and its
 * PhoPickerView. The inflate overloads build the tree and defer to bind. Bind requires four child
 * views by ID, in order, before constructing the object, and throws for the first one absent.
 */
package com.landarix.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarix.image.ai.draw.view.widget.PhoPickerView;
import com.landarix.phomemo.R;

public final class WelnoTiaImageNumberDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final PhoPickerView npNumber;

  public WelnoTiaImageNumberDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivOk, @NonNull PhoPickerView npNumber,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivOk = ivOk;
    this.npNumber = npNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaImageNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaImageNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is ai_draw_image_number_dialog. The root is attached only below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_draw_image_number_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaImageNumberDialogBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing ID is reported.
    int id;
    // A null lookup breaks out with id naming that view. For example, if np_number is absent, id
    // is R.id.np_number, and iv_close and iv_ok were already found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.np_number;
      // The generic lookup casts to the declared type, so a view at np_number that is not a
      // PhoPickerView throws ClassCastException.
      PhoPickerView npNumber = ViewBindings.findChildViewById(rootView, id);
      if (npNumber == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new WelnoTiaImageNumberDialogBinding((ConstraintLayout) rootView, ivClose, ivOk,
          npNumber, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
