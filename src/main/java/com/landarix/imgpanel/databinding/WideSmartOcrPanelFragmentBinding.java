/*
 * Gives typed access to the views of the wide_smart_ocr_panel_fragment layout. inflate produces
 * the view tree and passes it to bind. bind finds each required child by id in a fixed order and
 * throws at the first one missing, naming it. The resulting object only keeps the references it
 * was constructed with.
 */
package com.landarix.imgpanel.databinding;

import config.ParamsUtil;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WideSmartOcrPanelFragmentBinding implements ViewBinding {
  /**
   * The bound root. bind's cast makes a LinearLayout root a requirement.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The same object as rootView, taken by casting the root and not by searching for a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * textView through textView4 come from ids text_view_11, text_view_12, text_view_4, text_view_13
   * and text_view_14, in that order.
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

  /**
   * Does no checking; bind is the only path shown here that ensures every argument is non-null.
   */
  public WideSmartOcrPanelFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout contentLayout,
      @NonNull RadioGroup radioGroup, @NonNull HorizontalScrollView scrollView,
      @NonNull MaterialTextView textView, @NonNull MaterialTextView textView1,
      @NonNull MaterialTextView textView2, @NonNull MaterialTextView textView3,
      @NonNull MaterialTextView textView4, @NonNull View divider) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.divider = divider;
  }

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
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static WideSmartOcrPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When remoteCapital is true, parent has to be non-null, because the view is added to it after
   * inflation. Inflating with attachToRoot false keeps the returned view as the layout's root.
   */
  @NonNull
  public static WideSmartOcrPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean remoteCapital) {
    View view = inflater.inflate(ParamsUtil.layout.wide_smart_ocr_panel_fragment, parent, false);
    if (remoteCapital) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * The labelled block exits at the first null lookup with id still set to the failing id. For
   * example, a missing text_view_12 is reported after the four lookups before it succeed.
   */
  @NonNull
  public static WideSmartOcrPanelFragmentBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ParamsUtil.id.fragment_container_view;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Here the cast follows a single lookup. A non-LinearLayout root is rejected with
      // ClassCastException unless fragment_container_view is missing first.
      LinearLayout contentLayout = (LinearLayout) view;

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

      id = ParamsUtil.id.text_view_11;
      MaterialTextView textView = ViewBindings.findChildViewById(view, id);
      if (textView == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_12;
      MaterialTextView textView1 = ViewBindings.findChildViewById(view, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_4;
      MaterialTextView textView2 = ViewBindings.findChildViewById(view, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_13;
      MaterialTextView textView3 = ViewBindings.findChildViewById(view, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_14;
      MaterialTextView textView4 = ViewBindings.findChildViewById(view, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ParamsUtil.id.view;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their views.
      return new WideSmartOcrPanelFragmentBinding((LinearLayout) view, fragmentContainer,
          contentLayout, radioGroup, scrollView, textView, textView1, textView2, textView3,
          textView4, divider);
    }
    // Produces the resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
