/*
 * Binds the password-change screen's layout to typed fields. These are a loading animation, a
 * submit button, old, new and confirm password inputs, a content FrameLayout, a ScrollView, a
 * toolbar, three title texts and a divider. inflate always routes through bind, which resolves the
 * twelve required children in a fixed order. bind stops at the first missing one with a
 * NullPointerException naming its id.
 */
package com.landarix.personal.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.PhoTextInputEditView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EditPasswordActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final PhoTextInputEditView oldPasswordInput;

  @NonNull
  public final PhoTextInputEditView newPasswordInput;

  @NonNull
  public final PhoTextInputEditView confirmPasswordInput;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView firstTitleText;

  @NonNull
  public final MaterialTextView secondTitleText;

  @NonNull
  public final MaterialTextView thirdTitleText;

  @NonNull
  public final View divider;

  /**
   * Plain assignment with no checks. The guarantee that each field is non-null comes only from
   * bind, which reaches this constructor after every lookup has succeeded.
   */
  public EditPasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull MaterialButton submitButton,
      @NonNull PhoTextInputEditView oldPasswordInput,
      @NonNull PhoTextInputEditView newPasswordInput,
      @NonNull PhoTextInputEditView confirmPasswordInput, @NonNull FrameLayout contentContainer,
      @NonNull ScrollView scrollView, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView firstTitleText, @NonNull MaterialTextView secondTitleText,
      @NonNull MaterialTextView thirdTitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.submitButton = submitButton;
    this.oldPasswordInput = oldPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.contentContainer = contentContainer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.firstTitleText = firstTitleText;
    this.secondTitleText = secondTitleText;
    this.thirdTitleText = thirdTitleText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form without a parent: the root's own layout params are not resolved, and nothing
   * is attached.
   */
  @NonNull
  public static EditPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The view is added manually below only when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.edit_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPasswordActivityBinding bind(@NonNull View rootView) {
    // Records the id under test before each lookup, so the failure path after the block can report
    // which view was absent.
    int id;
    missingId: {
      // Lookups run top to bottom. If both the animation and the button were missing, only
      // loadingAnimation would be reported, because the first miss ends the search.
      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.oldPasswordInput;
      PhoTextInputEditView oldPasswordInput = (PhoTextInputEditView) ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      id = R.id.newPasswordInput;
      PhoTextInputEditView newPasswordInput = (PhoTextInputEditView) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInput;
      PhoTextInputEditView confirmPasswordInput = (PhoTextInputEditView) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The three title texts are found under ids with a password prefix, while their fields drop
      // it. A layout change must keep these prefixed ids.
      id = R.id.passwordFirstTitleText;
      MaterialTextView firstTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTitleText == null) {
        break missingId;
      }

      id = R.id.passwordSecondTitleText;
      MaterialTextView secondTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTitleText == null) {
        break missingId;
      }

      id = R.id.passwordThirdTitleText;
      MaterialTextView thirdTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is typed as View, so no cast is applied and only its presence is checked.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root cast assumes the layout's
      // top element is a ConstraintLayout.
      return new EditPasswordActivityBinding((ConstraintLayout) rootView, loadingAnimation,
          submitButton, oldPasswordInput, newPasswordInput, confirmPasswordInput, contentContainer,
          scrollView, toolbar, firstTitleText, secondTitleText, thirdTitleText, divider);
    }
    // Resolves the stored id to its resource name for the exception text. This line runs only
    // after a break from the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
