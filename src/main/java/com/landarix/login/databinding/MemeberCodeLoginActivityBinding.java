/*
 * Binds a layout holding an animation view, a submit button, three text input views, a scroll
 * view, a toolbar, several text views and a divider to typed fields. inflate builds the tree and
 * passes its root to bind. bind looks up fourteen children by id in a fixed order and hands them
 * to the constructor, or stops at the first missing one with a NullPointerException naming its id.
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

public final class MemeberCodeLoginActivityBinding implements ViewBinding {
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
  public final PhoTextInputEditView inputField1;

  @NonNull
  public final PhoTextInputEditView inputField2;

  @NonNull
  public final PhoTextInputEditView inputField3;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView label1;

  @NonNull
  public final MaterialTextView label3;

  @NonNull
  public final MaterialTextView label4;

  @NonNull
  public final MaterialTextView label2;

  @NonNull
  public final View divider;

  /**
   * root is not a parameter; it is copied from rootView, so it always holds the same object that
   * getRoot returns.
   */
  public MemeberCodeLoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimation, @NonNull MaterialButton submitButton,
      @NonNull FrameLayout frame, @NonNull ImageView image, @NonNull PhoTextInputEditView inputField1,
      @NonNull PhoTextInputEditView inputField2, @NonNull PhoTextInputEditView inputField3,
      @NonNull ScrollView scrollView, @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView label1,
      @NonNull MaterialTextView label3, @NonNull MaterialTextView label4,
      @NonNull MaterialTextView label2, @NonNull View divider) {
    this.rootView = rootView;
    this.root = rootView;
    this.lottieAnimation = lottieAnimation;
    this.submitButton = submitButton;
    this.frame = frame;
    this.image = image;
    this.inputField1 = inputField1;
    this.inputField2 = inputField2;
    this.inputField3 = inputField3;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.label1 = label1;
    this.label3 = label3;
    this.label4 = label4;
    this.label2 = label2;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemeberCodeLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemeberCodeLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; a given parent only lends its layout
    // params here.
    View root = inflater.inflate(MhResourceIds.Layout.memeber_code_login_activity, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ConstraintLayout cast happens only after all fourteen lookups succeed. A missing child is
   * therefore reported first; a root of another type surfaces as ClassCastException only when
   * every child was found.
   */
  @NonNull
  public static MemeberCodeLoginActivityBinding bind(@NonNull View rootView) {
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

      id = MhResourceIds.Id.input_field1;
      PhoTextInputEditView inputField1 = ViewBindings.findChildViewById(rootView, id);
      if (inputField1 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.input_field2;
      PhoTextInputEditView inputField2 = ViewBindings.findChildViewById(rootView, id);
      if (inputField2 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.input_field3;
      PhoTextInputEditView inputField3 = ViewBindings.findChildViewById(rootView, id);
      if (inputField3 == null) {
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

      // Field names and ids differ here: label1 is found under id label2, label3 under label18,
      // label4 under label19 and label2 under label20. Renaming a field does not change which view
      // it receives.
      id = MhResourceIds.Id.label2;
      MaterialTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label18;
      MaterialTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label19;
      MaterialTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label20;
      MaterialTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class at this id satisfies the lookup.
      id = MhResourceIds.Id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Arguments are positional: label3 and label4 come before label2, following the
      // constructor's parameter order rather than numeric order.
      return new MemeberCodeLoginActivityBinding((ConstraintLayout) rootView, lottieAnimation,
          submitButton, frame, image, inputField1, inputField2, inputField3, scrollView, toolbar,
          label1, label3, label4, label2, divider);
    }
    // id still holds the failed lookup's id. For example, if toolbar is absent, the message names
    // the toolbar id and the label lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
