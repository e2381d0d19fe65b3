/*
 * View binding for the memebr_code_dialog layout, with typed references to the root
 * ConstraintLayout, a Lottie animation, a confirm button, a close image, a code input and a title.
 * inflate creates the tree detached and adds it to the parent if asked. bind then resolves the
 * five children in order and throws with the resource name of the first one missing.
 */
package com.landarix.payment.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class MemebrCodeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final MaterialTextView titleText;

  public MemebrCodeDialogBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton confirmButton,
      @NonNull ImageView closeImage, @NonNull EditText codeInput,
      @NonNull MaterialTextView titleText) {
    this.root = root;
    this.animationView = animationView;
    this.confirmButton = confirmButton;
    this.closeImage = closeImage;
    this.codeInput = codeInput;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Returns the same root as getRoot, typed so no cast is needed.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static MemebrCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemebrCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false so bind receives this layout's root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.memebr_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemebrCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The confirm button is found under R.id.gradeFeedback, the same ID the extra-usage dialog
      // uses for its action button. Each lookup searches only under its own root, so the two
      // layouts do not clash.
      id = R.id.gradeFeedback;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // The title is bound from R.id.dialogTitleText.
      id = R.id.dialogTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new MemebrCodeDialogBinding((ConstraintLayout) rootView, animationView,
          confirmButton, closeImage, codeInput, titleText);
    }
    // Reached only through a break, with id still holding the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
