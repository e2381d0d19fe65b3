/*
 * Binds the ai_cutout_edit_panel_fragment layout, with a LinearLayout root, to typed fields for a
 * fragment container, four mode radio buttons and their RadioGroup, a horizontal scroll view,
 * three text views and a divider. bind looks up eleven children by id, in order, and builds the
 * binding only when all are found; otherwise it throws a NullPointerException naming the first
 * missing id. innerLayout is not looked up: bind passes the root for it, so innerLayout and
 * rootView are the same object.
 */
package com.landarix.imgpanel.databinding;

import imagepanel.ParamsUtil;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AiCutoutEditPanelFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Filled with rootView by bind, so anything done through innerLayout acts on the root.
   */
  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final RadioButton modeRadio1;

  @NonNull
  public final RadioButton modeRadio2;

  @NonNull
  public final RadioButton modeRadio3;

  @NonNull
  public final RadioButton modeRadio4;

  @NonNull
  public final RadioGroup modeRadioGroup;

  @NonNull
  public final HorizontalScrollView optionScroll;

  /**
   * Read from the panel_title_text id rather than title_text.
   */
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView hintText;

  /**
   * Read from the bottom_divider id.
   */
  @NonNull
  public final View dividerView;

  /**
   * Stores its arguments unchecked; when built by bind, the first and third arguments are the same
   * LinearLayout.
   */
  public AiCutoutEditPanelFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout innerLayout,
      @NonNull RadioButton modeRadio1, @NonNull RadioButton modeRadio2,
      @NonNull RadioButton modeRadio3, @NonNull RadioButton modeRadio4,
      @NonNull RadioGroup modeRadioGroup, @NonNull HorizontalScrollView optionScroll,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView hintText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.innerLayout = innerLayout;
    this.modeRadio1 = modeRadio1;
    this.modeRadio2 = modeRadio2;
    this.modeRadio3 = modeRadio3;
    this.modeRadio4 = modeRadio4;
    this.modeRadioGroup = modeRadioGroup;
    this.optionScroll = optionScroll;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.dividerView = dividerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiCutoutEditPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiCutoutEditPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(ParamsUtil.layout.ai_cutout_edit_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiCutoutEditPanelFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Finding the FragmentContainerView only yields the view; no fragment is added to it here.
      id = ParamsUtil.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ParamsUtil.id.mode_radio1;
      RadioButton modeRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (modeRadio1 == null) {
        break missingId;
      }

      id = ParamsUtil.id.mode_radio2;
      RadioButton modeRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (modeRadio2 == null) {
        break missingId;
      }

      id = ParamsUtil.id.mode_radio3;
      RadioButton modeRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (modeRadio3 == null) {
        break missingId;
      }

      id = ParamsUtil.id.mode_radio4;
      RadioButton modeRadio4 = ViewBindings.findChildViewById(rootView, id);
      if (modeRadio4 == null) {
        break missingId;
      }

      id = ParamsUtil.id.mode_radio_group;
      RadioGroup modeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeRadioGroup == null) {
        break missingId;
      }

      id = ParamsUtil.id.option_scroll;
      HorizontalScrollView optionScroll = ViewBindings.findChildViewById(rootView, id);
      if (optionScroll == null) {
        break missingId;
      }

      id = ParamsUtil.id.panel_title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ParamsUtil.id.subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ParamsUtil.id.hint_text;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ParamsUtil.id.bottom_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as innerLayout, and each use is cast to
      // LinearLayout.
      return new AiCutoutEditPanelFragmentBinding((LinearLayout) rootView, fragmentContainer,
          (LinearLayout) rootView, modeRadio1, modeRadio2, modeRadio3, modeRadio4, modeRadioGroup,
          optionScroll, titleText, subtitleText, hintText, dividerView);
    }
    // The message names the id held when the block was left, as a full package:id/name resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
