package com.landarix.setting.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import m.N_2;
import m.P_2;
import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Binding for seven required children in field order, with the NestedScrollView between the third
 * and fourth texts.
 */
public final class PrivacyPolicyDialogBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final TextView firstText;

  @N_2
  public final TextView secondText;

  @N_2
  public final TextView thirdText;

  @N_2
  public final NestedScrollView scrollView;

  @N_2
  public final TextView fourthText;

  @N_2
  public final TextView fifthText;

  @N_2
  public final TextView sixthText;

  public PrivacyPolicyDialogBinding(@N_2 ConstraintLayout rootView,
      @N_2 TextView firstText, @N_2 TextView secondText, @N_2 TextView thirdText,
      @N_2 NestedScrollView scrollView, @N_2 TextView fourthText,
      @N_2 TextView fifthText, @N_2 TextView sixthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.scrollView = scrollView;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static PrivacyPolicyDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static PrivacyPolicyDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only if attachToParent is true. Passing true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.privacy_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static PrivacyPolicyDialogBinding bind(@N_2 View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      // If the view under this ID is not a NestedScrollView, this cast throws ClassCastException.
      id = R.id.scrollView;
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

      // sixthText is bound from R.id.secondTextView, the ID NotificationSettingsActivityBinding
      // casts to AppCompatTextView. Here it only needs to be a TextView, and renaming the field
      // does not change the lookup.
      id = R.id.secondTextView;
      TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException.
      return new PrivacyPolicyDialogBinding((ConstraintLayout) rootView, firstText, secondText,
          thirdText, scrollView, fourthText, fifthText, sixthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
