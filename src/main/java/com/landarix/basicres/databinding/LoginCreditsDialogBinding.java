/*
 * Binds the login credits dialog layout: a ConstraintLayout root with content and footer
 * ConstraintLayouts, a card, an image, title, subtitle and action texts, and two dividers, all
 * exposed as final fields. bind finds the nine children by id in field order and builds the
 * binding only when every lookup succeeds, so a binding made by bind never holds a null view. If
 * any child is missing, the block is left early and a NullPointerException names the first id not
 * found.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoginCreditsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView action;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Takes views that are already resolved. Through bind they are all found under the same
   * rootView; direct callers must supply matching views themselves.
   */
  public LoginCreditsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout footer, @NonNull CardView card,
      @NonNull ImageView image, @NonNull MaterialTextView title,
      @NonNull MaterialTextView subtitle, @NonNull MaterialTextView action,
      @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.content = content;
    this.footer = footer;
    this.card = card;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.action = action;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LoginCreditsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCreditsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. A requested attach happens next through addView, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(MessageResources.LayoutRes.login_credits_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCreditsDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The content layout is checked first. If content is present but the footer is absent, id
      // holds footer_layout at the break and the error names it.
      id = MessageResources.IdRes.content_layout;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = MessageResources.IdRes.footer_layout;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = MessageResources.IdRes.card_view;
      // Each lookup takes its type from its assignment, so a view of the wrong class under this id
      // throws ClassCastException instead of breaking out.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = MessageResources.IdRes.image_view;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = MessageResources.IdRes.title_text;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = MessageResources.IdRes.subtitle_text;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = MessageResources.IdRes.action_text;
      MaterialTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The two dividers are typed as plain View, so a view of any class with these ids satisfies
      // the lookup.
      id = MessageResources.IdRes.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = MessageResources.IdRes.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new LoginCreditsDialogBinding((ConstraintLayout) rootView, content, footer, card,
          image, title, subtitle, action, topDivider, bottomDivider);
    }
    // getResourceName expands the int id into its full resource name, so the message points to the
    // layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
