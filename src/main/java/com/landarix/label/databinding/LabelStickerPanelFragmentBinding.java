/*
 * Binds the views of the label_sticker_panel_fragment layout to typed fields. inflate builds the
 * tree and passes its root to bind, which finds the six required children under it. If one is
 * missing, bind throws instead of building the binding. getRoot returns the ConstraintLayout that
 * bind was given.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LabelStickerPanelFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbSticker;

  @NonNull
  public final RadioButton rbStyle;

  @NonNull
  public final RadioGroup rgTab;

  /**
   * Only the pager view is bound here; its adapter and pages are supplied elsewhere.
   */
  @NonNull
  public final ViewPager2 vpStickerPanel;

  public LabelStickerPanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivClose, @NonNull RadioButton rbSticker,
      @NonNull RadioButton rbStyle, @NonNull RadioGroup rgTab,
      @NonNull ViewPager2 vpStickerPanel) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.rbSticker = rbSticker;
    this.rbStyle = rbStyle;
    this.rgTab = rgTab;
    this.vpStickerPanel = vpStickerPanel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelStickerPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelStickerPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.label_sticker_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelStickerPanelFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order and stop at the first null from ViewBindings.findChildViewById, so only that id is
      // reported.
      id = AppResources.Id.iv_add;
      ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = AppResources.Id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.Id.rb_sticker;
      RadioButton rbSticker = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSticker == null) {
        break missingId;
      }

      id = AppResources.Id.rb_style;
      RadioButton rbStyle = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbStyle == null) {
        break missingId;
      }

      id = AppResources.Id.rg_tab;
      RadioGroup rgTab = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = AppResources.Id.vp_sticker_panel;
      ViewPager2 vpStickerPanel = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpStickerPanel == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; casting rootView throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LabelStickerPanelFragmentBinding((ConstraintLayout) rootView, ivAdd, ivClose,
          rbSticker, rbStyle, rgTab, vpStickerPanel);
    }
    // Turns the id of the failed lookup into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
