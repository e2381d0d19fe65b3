/*
 * Binds the login layout's views to typed fields. inflate builds the view tree from a layout
 * resource and hands its root to bind; bind can also be called directly on a root inflated
 * elsewhere. bind looks up twenty-six descendants by resource id in a fixed order and passes them,
 * with the root, to the constructor. The first child it cannot find stops the lookups and becomes
 * a NullPointerException naming that id, so bind only returns a binding once every lookup has
 * found its view.
 */
package com.landarix.login.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.login.config.MhResourceIds;

/**
 * Each reference is a public final field set once in the constructor; nothing queries the view
 * tree again, so every field keeps pointing at the view found when bind ran.
 */
public final class LoginActivityBinding implements ViewBinding {
  /**
   * bind supplies the same object here and in rootLayout, so the two fields are interchangeable.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout container1;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final FrameLayout frame3;

  @NonNull
  public final FrameLayout frame4;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialTextView label;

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

  @NonNull
  public final MaterialTextView label7;

  @NonNull
  public final MaterialTextView label8;

  @NonNull
  public final MaterialTextView label9;

  @NonNull
  public final MaterialTextView label10;

  @NonNull
  public final MaterialTextView label11;

  @NonNull
  public final MaterialTextView label12;

  @NonNull
  public final MaterialTextView label13;

  /**
   * Typed as plain TextView rather than MaterialTextView, so bind accepts any TextView at this id.
   */
  @NonNull
  public final TextView label14;

  @NonNull
  public final MaterialTextView label15;

  @NonNull
  public final MaterialTextView label16;

  @NonNull
  public final MaterialTextView label17;

  /**
   * Stores each argument as given, with no checks; the non-null guarantee comes only from bind.
   * Argument order must match bind's call exactly, since many neighbouring parameters share a type
   * and a swap would still compile.
   */
  public LoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container1,
      @NonNull ConstraintLayout container2, @NonNull FrameLayout frame1, @NonNull FrameLayout frame2,
      @NonNull FrameLayout frame3, @NonNull FrameLayout frame4, @NonNull ImageView image,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout,
      @NonNull MaterialTextView label, @NonNull MaterialTextView label2,
      @NonNull MaterialTextView label3, @NonNull MaterialTextView label4,
      @NonNull MaterialTextView label5, @NonNull MaterialTextView label6,
      @NonNull MaterialTextView label7, @NonNull MaterialTextView label8,
      @NonNull MaterialTextView label9, @NonNull MaterialTextView label10,
      @NonNull MaterialTextView label11, @NonNull MaterialTextView label12,
      @NonNull MaterialTextView label13, @NonNull TextView label14,
      @NonNull MaterialTextView label15, @NonNull MaterialTextView label16,
      @NonNull MaterialTextView label17) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.container1 = container1;
    this.container2 = container2;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.frame4 = frame4;
    this.image = image;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
    this.label = label;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
    this.label15 = label15;
    this.label16 = label16;
    this.label17 = label17;
  }

  /**
   * Returns the root view, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root is created without layout params from any parent.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; a given parent still supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(MhResourceIds.Layout.login_activity, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below root, so whether root was attached does not change what it finds.
    return bind(root);
  }

  /**
   * The ConstraintLayout cast runs before any lookup, so a root of another type fails with
   * ClassCastException before any missing-view check.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // The root layout is also exposed under its own id.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // Declared outside the labeled block so the code after it can read the id of the lookup that
    // failed.
    int id;
    missingId: {
      // Lookups run in a fixed order; if container1 is found but container2 is not, the exception
      // names container2 and no later id is checked.
      id = MhResourceIds.Id.container1;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its generic result is cast to the declared type on assignment, so a view of the wrong
      // class at this id throws ClassCastException instead of breaking out.
      ConstraintLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.container2;
      ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.frame1;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.frame2;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.frame3;
      FrameLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.frame4;
      FrameLayout frame4 = ViewBindings.findChildViewById(rootView, id);
      if (frame4 == null) {
        break missingId;
      }

      // The image field is filled from the login_image id.
      id = MhResourceIds.Id.login_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = MhResourceIds.Id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = MhResourceIds.Id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label2;
      MaterialTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label3;
      MaterialTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label4;
      MaterialTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label5;
      MaterialTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label6;
      MaterialTextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label7;
      MaterialTextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label8;
      MaterialTextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label9;
      MaterialTextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label10;
      MaterialTextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label11;
      MaterialTextView label11 = ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label12;
      MaterialTextView label12 = ViewBindings.findChildViewById(rootView, id);
      if (label12 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label13;
      MaterialTextView label13 = ViewBindings.findChildViewById(rootView, id);
      if (label13 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label14;
      // Any TextView subclass is accepted here, unlike the MaterialTextView lookups around it.
      TextView label14 = ViewBindings.findChildViewById(rootView, id);
      if (label14 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label15;
      MaterialTextView label15 = ViewBindings.findChildViewById(rootView, id);
      if (label15 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label16;
      MaterialTextView label16 = ViewBindings.findChildViewById(rootView, id);
      if (label16 == null) {
        break missingId;
      }

      id = MhResourceIds.Id.label17;
      MaterialTextView label17 = ViewBindings.findChildViewById(rootView, id);
      if (label17 == null) {
        break missingId;
      }

      // rootLayout goes in twice, as rootView and as rootLayout.
      return new LoginActivityBinding(rootLayout, rootLayout, container1, container2, frame1,
          frame2, frame3, frame4, image, relativeLayout, linearLayout, label, label2, label3,
          label4, label5, label6, label7, label8, label9, label10, label11, label12, label13,
          label14, label15, label16, label17);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
