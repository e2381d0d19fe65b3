/*
 * Gives typed access to the views of the wide_smart_scan_panel_fragment layout. It follows the
 * same flow as the other bindings: inflate builds the tree, and bind resolves each required child
 * by id, in sequence. The first id whose lookup returns null is turned into its resource name and
 * reported in a NullPointerException. After construction the object holds only final references
 * into that tree and does no further work.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WideMellaTorPanelFragmentBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the bound view to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Comes from constraint_layout_3, and constraintLayout1 from constraint_layout_4. In the same
   * way, imageView and imageView1 come from image_view_3 and image_view_4.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  /**
   * Refers to the root itself and not to a child, so it is always identical to rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * radioButton comes from id radio_button and radioButton1 from radio_button_2.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * textView through textView4 come from text_view_4, text_view_13, text_view_15, text_view_16 and
   * text_view_17. textView5 through textView7 come from text_view_10, text_view_18 and
   * text_view_19.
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

  /**
   * Typed as AppCompatTextView and bound from id app_compat_text_view. It sits between textView4
   * and textView5 in both the field order and the lookup order.
   */
  @NonNull
  public final AppCompatTextView appTextView;

  @NonNull
  public final MaterialTextView textView5;

  @NonNull
  public final MaterialTextView textView6;

  @NonNull
  public final MaterialTextView textView7;

  /**
   * The one divider, found through id view and typed as plain View, so any view class is accepted.
   */
  @NonNull
  public final View divider;

  public WideMellaTorPanelFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout1,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView imageView,
      @NonNull ImageView imageView1, @NonNull LinearLayout contentLayout,
      @NonNull RadioButton radioButton, @NonNull RadioButton radioButton1,
      @NonNull RadioGroup radioGroup, @NonNull HorizontalScrollView scrollView,
      @NonNull MaterialTextView textView, @NonNull MaterialTextView textView1,
      @NonNull MaterialTextView textView2, @NonNull MaterialTextView textView3,
      @NonNull MaterialTextView textView4, @NonNull AppCompatTextView appTextView,
      @NonNull MaterialTextView textView5, @NonNull MaterialTextView textView6,
      @NonNull MaterialTextView textView7, @NonNull View divider) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout1 = constraintLayout1;
    this.fragmentContainer = fragmentContainer;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.contentLayout = contentLayout;
    this.radioButton = radioButton;
    this.radioButton1 = radioButton1;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.appTextView = appTextView;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.divider = divider;
  }

  /**
   * Same root as getRoot, returned as a LinearLayout.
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
   * Inflates without a parent, so no container layout params are applied and the view is left
   * detached.
   */
  @NonNull
  public static WideMellaTorPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, so the call returns its root. If remoteCapital is
   * true, the root is then added to parent, which must be non-null in that case or addView throws.
   */
  @NonNull
  public static WideMellaTorPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean remoteCapital) {
    View view = inflater.inflate(ParamsUtil.layout.wide_smart_scan_panel_fragment, parent, false);
    // Attaching after inflation keeps view as the layout's own root, which bind expects.
    if (remoteCapital) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Each lookup sets id before searching, so after a break, id names the view that was not found.
   * For example, with radio_button_2 missing, the six lookups before it succeed and the exception
   * names radio_button_2.
   */
  @NonNull
  public static WideMellaTorPanelFragmentBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ParamsUtil.id.constraint_layout_3;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ParamsUtil.id.constraint_layout_4;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(view, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = ParamsUtil.id.fragment_container_view;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ParamsUtil.id.image_view_3;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = ParamsUtil.id.image_view_4;
      ImageView imageView1 = ViewBindings.findChildViewById(view, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The root cast comes after five lookups and throws ClassCastException for a root that is
      // not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) view;

      id = ParamsUtil.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(view, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ParamsUtil.id.radio_button_2;
      RadioButton radioButton1 = ViewBindings.findChildViewById(view, id);
      if (radioButton1 == null) {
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

      id = ParamsUtil.id.text_view_4;
      MaterialTextView textView = ViewBindings.findChildViewById(view, id);
      if (textView == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_13;
      MaterialTextView textView1 = ViewBindings.findChildViewById(view, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_15;
      MaterialTextView textView2 = ViewBindings.findChildViewById(view, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_16;
      MaterialTextView textView3 = ViewBindings.findChildViewById(view, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_17;
      MaterialTextView textView4 = ViewBindings.findChildViewById(view, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ParamsUtil.id.app_compat_text_view;
      AppCompatTextView appTextView = ViewBindings.findChildViewById(view, id);
      if (appTextView == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_10;
      MaterialTextView textView5 = ViewBindings.findChildViewById(view, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_18;
      MaterialTextView textView6 = ViewBindings.findChildViewById(view, id);
      if (textView6 == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_view_19;
      MaterialTextView textView7 = ViewBindings.findChildViewById(view, id);
      if (textView7 == null) {
        break missingId;
      }

      id = ParamsUtil.id.view;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      // All eighteen lookups succeeded by this point, so the new binding's fields are all
      // non-null.
      return new WideMellaTorPanelFragmentBinding((LinearLayout) view, constraintLayout,
          constraintLayout1, fragmentContainer, imageView, imageView1, contentLayout, radioButton,
          radioButton1, radioGroup, scrollView, textView, textView1, textView2, textView3, textView4,
          appTextView, textView5, textView6, textView7, divider);
    }
    // Resolves the failing numeric id to its resource name. getResourceName throws
    // Resources.NotFoundException if the id does not exist in these resources.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
