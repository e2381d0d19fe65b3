/*
 * Gives typed access to the views of the tattoo_preview_image_panel_fragment layout. inflate
 * creates the tree and hands it to bind, or a caller passes an existing tree to bind directly.
 * bind resolves each required child by id, in order, and throws at the first one that is missing.
 * The constructed object only holds the references it was given.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooPreviewImagePanelFragmentBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the root view to that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object as rootView, taken from the root by a cast and not by an id lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Bound from id text_view, and findChildViewById's generic return is cast to RadioButton. A view
   * with that id of another class therefore fails with a ClassCastException.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * textView through textView4 come from ids text_view_3, text_view_9, text_view_4, text_view_7
   * and text_view_10, in that order, so the field suffixes do not match the id suffixes.
   */
  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialTextView textView1;

  @NonNull
  public final MaterialTextView textView2;

  @NonNull
  public final MaterialTextView textView3;

  @NonNull
  public final MaterialTextView textView4;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  /**
   * Assigns references without any checks. Only bind guarantees that they are non-null.
   */
  public TattooPreviewImagePanelFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView imageView, @NonNull LinearLayout contentLayout,
      @NonNull RadioButton radioButton, @NonNull RadioGroup radioGroup,
      @NonNull HorizontalScrollView scrollView, @NonNull MaterialTextView textView,
      @NonNull MaterialTextView textView1, @NonNull MaterialTextView textView2,
      @NonNull MaterialTextView textView3, @NonNull MaterialTextView textView4,
      @NonNull View divider, @NonNull View divider1) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.fragmentContainer = fragmentContainer;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.radioButton = radioButton;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.divider = divider;
    this.divider1 = divider1;
  }

  /**
   * Gives callers the root already typed as LinearLayout; the object is the same one getRoot
   * returns.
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
   * The parentless form: the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static TattooPreviewImagePanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to size layout params during inflation, because attachToRoot stays
   * false. When remoteCapital is true, parent must be non-null, or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static TattooPreviewImagePanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean remoteCapital) {
    View view = inflater.inflate(ParamsUtil.layout.tattoo_preview_image_panel_fragment, parent,
        false);
    if (remoteCapital) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * id always holds the id currently being looked up. After a break it names the first missing
   * view; for example, a missing image_view is reported even if later ids are also absent.
   */
  @NonNull
  public static TattooPreviewImagePanelFragmentBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ParamsUtil.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
      if (constraintLayout == null) {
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

      // The root cast runs after three successful lookups, so for a non-LinearLayout root a
      // missing earlier id is reported first.
      LinearLayout contentLayout = (LinearLayout) view;

      id = ParamsUtil.id.text_view;
      RadioButton radioButton = ViewBindings.findChildViewById(view, id);
      if (radioButton == null) {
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

      id = ParamsUtil.id.text_view_3;
      MaterialTextView textView = ViewBindings.findChildViewById(view, id);
      if (textView == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_9;
      MaterialTextView textView1 = ViewBindings.findChildViewById(view, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_4;
      MaterialTextView textView2 = ViewBindings.findChildViewById(view, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_7;
      MaterialTextView textView3 = ViewBindings.findChildViewById(view, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_10;
      MaterialTextView textView4 = ViewBindings.findChildViewById(view, id);
      if (textView4 == null) {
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

      // Only reached when all twelve lookups returned non-null views.
      return new TattooPreviewImagePanelFragmentBinding((LinearLayout) view, constraintLayout,
          fragmentContainer, imageView, contentLayout, radioButton, radioGroup, scrollView,
          textView, textView1, textView2, textView3, textView4, divider, divider1);
    }
    // Resolves the failing id to its resource name for the message. An id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
