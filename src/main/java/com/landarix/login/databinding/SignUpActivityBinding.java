/*
 * Wraps the views of the sign-up layout in one object, so callers reach each child through a typed
 * field instead of repeated lookups. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind finds the eleven required children by id and hands
 * them, with the root, to the constructor. The fields are final and set once, so a binding mirrors
 * the tree it was built from, and a child replaced later is not seen through it.
 */
package com.landarix.login.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.login.config.MhResourceIds;

public final class SignUpActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by bind from the same cast of the root view as rootView, so both fields point to one
   * object; it is not a separate child lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView emailText;

  @NonNull
  public final MaterialTextView passwordText;

  @NonNull
  public final MaterialTextView phoneText;

  @NonNull
  public final MaterialTextView verifyText;

  @NonNull
  public final MaterialTextView agreementText;

  @NonNull
  public final MaterialTextView loginText;

  @NonNull
  public final MaterialTextView submitText;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * actually found.
   */
  public SignUpActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView logoImage,
      @NonNull RelativeLayout headerLayout, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView emailText,
      @NonNull MaterialTextView passwordText, @NonNull MaterialTextView phoneText,
      @NonNull MaterialTextView verifyText, @NonNull MaterialTextView agreementText,
      @NonNull MaterialTextView loginText, @NonNull MaterialTextView submitText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.logoImage = logoImage;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emailText = emailText;
    this.passwordText = passwordText;
    this.phoneText = phoneText;
    this.verifyText = verifyText;
    this.agreementText = agreementText;
    this.loginText = loginText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container, and the
   * caller must add it to a view tree itself.
   */
  @NonNull
  public static SignUpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent lets it compute the root's layout
    // parameters, while attaching here would make inflate return the parent instead of the new
    // root.
    View root = inflater.inflate(MhResourceIds.layout.sign_up_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced to add the
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break skips the constructor call and lands at the error path below, with id still
    // holding the id whose lookup failed.
    missingId: {
      // The root itself is the content layout; a root that is not a ConstraintLayout fails here
      // with ClassCastException before any lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = MhResourceIds.id.logo_image;
      // findChildViewById searches the descendants of rootView; a view with this id but of another
      // type fails the cast instead of returning null.
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = MhResourceIds.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = MhResourceIds.id.title_text;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = MhResourceIds.id.subtitle_text;
      MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = MhResourceIds.id.email_text;
      MaterialTextView emailText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = MhResourceIds.id.password_text;
      MaterialTextView passwordText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = MhResourceIds.id.phone_text;
      MaterialTextView phoneText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = MhResourceIds.id.verify_text;
      MaterialTextView verifyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyText == null) {
        break missingId;
      }

      id = MhResourceIds.id.agreement_text;
      MaterialTextView agreementText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = MhResourceIds.id.login_text;
      MaterialTextView loginText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = MhResourceIds.id.submit_text;
      MaterialTextView submitText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      return new SignUpActivityBinding((ConstraintLayout) rootView, contentLayout, logoImage,
          headerLayout, titleText, subtitleText, emailText, passwordText, phoneText, verifyText,
          agreementText, loginText, submitText);
    }
    // Converts the numeric id into its resource name, one ending in id/submit_text for example, so
    // the message names the layout entry that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
