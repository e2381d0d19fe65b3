/*
 * Binds the material viewing activity layout. Its ConstraintLayout root holds a header
 * LinearLayout, left and right FrameLayout containers, title and subtitle AppCompatTextViews, an
 * icon, counter, caption and footer texts, and a ViewPager2. bind finds the ten children by id in
 * a fixed order; it stops at the first one not found and throws a NullPointerException with that
 * id's resource name. bind constructs the binding only after all ten lookups succeed, and the
 * inflate overloads only create the tree before handing it to bind.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialViewingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView counter;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final MaterialTextView caption;

  @NonNull
  public final MaterialTextView footer;

  /**
   * The pager is the last child bind resolves, so it is checked only after the nine other children
   * are found.
   */
  @NonNull
  public final ViewPager2 pager;

  /**
   * The parameters follow the same order as the lookups in bind, which passes each resolved view
   * straight through.
   */
  public MaterialViewingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout header, @NonNull FrameLayout leftContainer,
      @NonNull FrameLayout rightContainer, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView counter,
      @NonNull AppCompatTextView subtitle, @NonNull MaterialTextView caption,
      @NonNull MaterialTextView footer, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.header = header;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.titleText = titleText;
    this.icon = icon;
    this.counter = counter;
    this.subtitle = subtitle;
    this.caption = caption;
    this.footer = footer;
    this.pager = pager;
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
  public static MaterialViewingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialViewingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means a given parent only lends layout params. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(MessageResources.LayoutRes.material_viewing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialViewingActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run from header to pager. A layout missing both the counter and the caption
      // reports counter_text, the earlier one, because id is reassigned just before each lookup.
      id = MessageResources.IdRes.header_layout;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = MessageResources.IdRes.left_container;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = MessageResources.IdRes.right_container;
      FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = MessageResources.IdRes.viewing_title;
      // titleText and subtitle are typed AppCompatTextView, while counter, caption and footer are
      // MaterialTextView. A view under one of these ids that is not of the field's type throws
      // ClassCastException at the assignment.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = MessageResources.IdRes.viewing_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = MessageResources.IdRes.counter_text;
      MaterialTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = MessageResources.IdRes.viewing_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = MessageResources.IdRes.caption_text;
      MaterialTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = MessageResources.IdRes.footer_text;
      MaterialTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = MessageResources.IdRes.view_pager;
      // ViewPager2 is a ViewGroup, but only the pager itself is bound; its pages are not part of
      // this binding.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new MaterialViewingActivityBinding((ConstraintLayout) rootView, header, leftContainer,
          rightContainer, titleText, icon, counter, subtitle, caption, footer, pager);
    }
    // Every break leaves id set to the lookup that failed, so the name resolved here always
    // matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
