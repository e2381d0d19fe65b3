/*
 * Gives typed access to the views of the tattoo_image_panel_fragment layout through final fields,
 * so callers do not have to look views up one by one. Both inflate overloads build the view tree
 * and pass it to bind. bind can also be called on a tree that was inflated elsewhere. bind
 * resolves every required child by id and stops at the first one it cannot find. Once the
 * constructor has run, the object holds nothing but these references, so it stays valid for as
 * long as the view tree does.
 */
package com.landarix.imgpanel.databinding;

import config.ParamsUtil;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooImagePanelFragmentBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Comes from id constraint_layout_2, so the field suffixes run one behind the id suffixes.
   * imageView1 and image_view_2 follow the same pattern.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final AppCompatImageView appImageView;

  /**
   * Holds the same object as rootView, because bind casts the root a second time instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * textView1 through textView7 come from ids text_view_2 through text_view_8, each one suffix
   * ahead of its field.
   */
  @NonNull
  public final MaterialTextView textView1;

  @NonNull
  public final MaterialTextView textView2;

  @NonNull
  public final MaterialTextView textView3;

  @NonNull
  public final MaterialTextView textView4;

  @NonNull
  public final MaterialTextView textView5;

  @NonNull
  public final MaterialTextView textView6;

  @NonNull
  public final MaterialTextView textView7;

  /**
   * Typed as plain View, so a view of any class with id view (or view_2 for divider1) is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  /**
   * Only stores references and checks nothing. Callers that use it directly must supply non-null
   * views themselves, while bind guarantees them.
   */
  public TattooImagePanelFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout1,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView imageView,
      @NonNull ImageView imageView1, @NonNull AppCompatImageView appImageView,
      @NonNull LinearLayout contentLayout, @NonNull MaterialTextView textView,
      @NonNull RadioGroup radioGroup, @NonNull HorizontalScrollView scrollView,
      @NonNull MaterialTextView textView1, @NonNull MaterialTextView textView2,
      @NonNull MaterialTextView textView3, @NonNull MaterialTextView textView4,
      @NonNull MaterialTextView textView5, @NonNull MaterialTextView textView6,
      @NonNull MaterialTextView textView7, @NonNull View divider, @NonNull View divider1) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout1 = constraintLayout1;
    this.fragmentContainer = fragmentContainer;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.appImageView = appImageView;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.divider = divider;
    this.divider1 = divider1;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static TattooImagePanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the inflater returns the layout's own root and not the
   * parent. A parent, when given, is only used to create fitting layout params. If remoteCapital
   * is true, the view is added afterwards, so parent must then be non-null or addView throws.
   */
  @NonNull
  public static TattooImagePanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean remoteCapital) {
    View view = inflater.inflate(ParamsUtil.layout.tattoo_image_panel_fragment, parent, false);
    // Adding the view here, rather than passing true to inflate, keeps view pointing at the layout
    // root, which bind needs.
    if (remoteCapital) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Looks up each required child of view in a fixed order and breaks out of the labelled block at
   * the first null result. For example, if image_view_2 is absent, the four lookups before it
   * succeed, id is left at image_view_2, and the ids after it are never checked.
   */
  @NonNull
  public static TattooImagePanelFragmentBinding bind(@NonNull View view) {
    // Declared outside the block so that the last id tried is still available after the break.
    int id;
    missingId: {
      id = ParamsUtil.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ParamsUtil.id.constraint_layout_2;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(view, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = ParamsUtil.id.fragment_container_view;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ParamsUtil.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = ParamsUtil.id.image_view_2;
      ImageView imageView1 = ViewBindings.findChildViewById(view, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ParamsUtil.id.app_compat_image_view;
      AppCompatImageView appImageView = ViewBindings.findChildViewById(view, id);
      if (appImageView == null) {
        break missingId;
      }

      // Not a lookup. This cast throws ClassCastException if the root is not a LinearLayout, but
      // only after the six lookups above have passed.
      LinearLayout contentLayout = (LinearLayout) view;

      id = ParamsUtil.id.text_view;
      MaterialTextView textView = ViewBindings.findChildViewById(view, id);
      if (textView == null) {
        break missingId;
      }

      id = ParamsUtil.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(view, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ParamsUtil.id.horizontal_scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_2;
      MaterialTextView textView1 = ViewBindings.findChildViewById(view, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_3;
      MaterialTextView textView2 = ViewBindings.findChildViewById(view, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_4;
      MaterialTextView textView3 = ViewBindings.findChildViewById(view, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_5;
      MaterialTextView textView4 = ViewBindings.findChildViewById(view, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_6;
      MaterialTextView textView5 = ViewBindings.findChildViewById(view, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_7;
      MaterialTextView textView6 = ViewBindings.findChildViewById(view, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_8;
      MaterialTextView textView7 = ViewBindings.findChildViewById(view, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ParamsUtil.id.view;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = ParamsUtil.id.view_2;
      View divider1 = ViewBindings.findChildViewById(view, id);
      if (divider1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each constructor argument is non-null.
      return new TattooImagePanelFragmentBinding((LinearLayout) view, constraintLayout,
          constraintLayout1, fragmentContainer, imageView, imageView1, appImageView, contentLayout,
          textView, radioGroup, scrollView, textView1, textView2, textView3, textView4, textView5,
          textView6, textView7, divider, divider1);
    }
    // Turns the numeric id into its resource name so the message is readable. getResourceName
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
