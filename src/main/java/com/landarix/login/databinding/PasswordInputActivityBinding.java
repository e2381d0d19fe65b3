/*
 * Binds a layout holding an animation view, a submit button, one text input view, a scroll view, a
 * toolbar, three text views and a divider to typed fields. inflate builds the tree and hands its
 * root to bind, which looks up eleven children by id in a fixed order. Either all are found and
 * passed to the constructor, or the first missing one is reported in a NullPointerException.
 */
package com.landarix.login.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.PhoTextInputEditView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.login.config.MhResourceIds;

public final class PasswordInputActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** The root again, under the name the screen uses. */
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final PhoTextInputEditView inputField;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView label1;

  @NonNull
  public final MaterialTextView label2;

  @NonNull
  public final MaterialTextView label3;

  @NonNull
  public final View divider;

  /**
   * root is filled from rootView rather than taken as a parameter, so both fields hold the same
   * object.
   */
  public PasswordInputActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimation, @NonNull MaterialButton submitButton,
      @NonNull FrameLayout frame, @NonNull ImageView image, @NonNull PhoTextInputEditView inputField,
      @NonNull ScrollView scrollView, @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView label1,
      @NonNull MaterialTextView label2, @NonNull MaterialTextView label3, @NonNull View divider) {
    this.rootView = rootView;
    this.root = rootView;
    this.lottieAnimation = lottieAnimation;
    this.submitButton = submitButton;
    this.frame = frame;
    this.image = image;
    this.inputField = inputField;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so no parent supplies layout params for the root.
   */
  @NonNull
  public static PasswordInputActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordInputActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching, if asked for, happens below.
    View root = inflater.inflate(MhResourceIds.Layout.password_input_activity, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id first, so a miss leaves id naming that view. The ConstraintLayout cast
   * comes last, after every lookup.
   */
  @NonNull
  public static PasswordInputActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = MhResourceIds.Id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = MhResourceIds.Id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = MhResourceIds.Id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = MhResourceIds.Id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The single inputField is found under id input_field3, the same id
      // MemeberCodeLoginActivityBinding uses for its inputField3.
      id = MhResourceIds.Id.input_field3;
      PhoTextInputEditView inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = MhResourceIds.Id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = MhResourceIds.Id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // label1, label2 and label3 come from ids label18, label23 and label20 respectively.
      id = MhResourceIds.Id.label18;
      MaterialTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label23;
      MaterialTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label20;
      MaterialTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.divider;
      // divider accepts any View at its id, because it is not narrowed to a widget class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new PasswordInputActivityBinding((ConstraintLayout) rootView, lottieAnimation,
          submitButton, frame, image, inputField, scrollView, toolbar, label1, label2, label3,
          divider);
    }
    // Example: if scroll_view is absent, the lookups stop there, toolbar and the labels are never
    // searched for, and the message carries scroll_view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
