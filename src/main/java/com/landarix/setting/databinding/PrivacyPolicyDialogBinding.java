/*
 * Binds the privacy_policy_dialog layout: a ConstraintLayout root with six TextViews and a
 * NestedScrollView. Inflating and binding an existing root both end in bind. bind finds seven
 * children in a fixed order and stops at the first absent one. It throws a NullPointerException
 * with that child's resource name, so a constructed instance always has all seven fields set.
 */
package com.landarix.setting.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class PrivacyPolicyDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * A NestedScrollView from androidx, not android.widget.ScrollView; its lookup casts to that
   * class.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /**
   * Looked up under R.id.secondTextView, not an ID following the dialog text naming of the other
   * five, so that ID must stay on this view in the layout.
   */
  @NonNull
  public final TextView sixthText;

  public PrivacyPolicyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull NestedScrollView scrollView, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.scrollView = scrollView;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays with the code below, so attachToParent true needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(R.layout.privacy_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyDialogBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order of lookups: dialogFirstText, dialogSecondText, dialogThirdText, scrollView,
      // dialogFourthText, dialogFifthText, secondTextView. For example, if scrollView and
      // dialogFifthText are both missing, only R.id.scrollView is reported.
      id = R.id.dialogFirstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.dialogSecondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.dialogThirdText;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // A view under this ID that is not a NestedScrollView throws ClassCastException here instead
      // of taking the missing-view path.
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.dialogFourthText;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.dialogFifthText;
      TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      // Last lookup, so id is R.id.secondTextView in the error path only when the six views before
      // it were found.
      TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // Constructor argument order follows the field order, which matches the lookup order; the
      // root must be a ConstraintLayout or the cast throws.
      return new PrivacyPolicyDialogBinding((ConstraintLayout) rootView, firstText, secondText,
          thirdText, scrollView, fourthText, fifthText, sixthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
