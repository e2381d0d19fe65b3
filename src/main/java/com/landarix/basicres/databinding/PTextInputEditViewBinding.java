/*
 * Binds the p_text_input_edit_view layout, exposing its Material text field (the TextInputLayout
 * and its TextInputEditText), a FrameLayout and an ImageView alongside the ConstraintLayout root.
 * inflate creates the tree and passes it to bind, which looks up the four children by ID in order
 * and fails fast with the name of the first one missing.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PTextInputEditViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputLayout inputLayout;

  public PTextInputEditViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputEditText, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imageView, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PTextInputEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is parentless inflation, so root layout params from the XML are not applied until the
    // caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PTextInputEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams for that parent but keeps
    // it detached, so the addView below is the only attach step.
    View root = inflater.inflate(R.layout.p_text_input_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PTextInputEditViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched, so after a break it identifies the view
    // that was not found.
    missingId: {
      id = R.id.input_edit_text;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.input_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.input_icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so the layout's root must have that type.
      return new PTextInputEditViewBinding((ConstraintLayout) rootView, inputEditText,
          frameContainer, imageView, inputLayout);
    }
    // This is reached only through a break, and the resolved resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
