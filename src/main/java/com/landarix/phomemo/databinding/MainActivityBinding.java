/*
 * Binds the main_activity layout to one field per looked-up view under a RelativeLayout root:
 * headers, frames, icons, a RecyclerView, text views, plain views and a ViewPager2. inflate
 * creates the tree and passes it to bind, which resolves 29 ids in a fixed order and hands them by
 * position to the constructor. The field names do not match the ids they come from, so the lookups
 * in bind are the only record of which view fills which field. A missing id stops binding and
 * throws with that id's resource name.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from R.id.top_layout, the first lookup in bind.
   */
  @NonNull
  public final ConstraintLayout headerDefault;

  /**
   * Filled from R.id.content_layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from R.id.bottom_layout.
   */
  @NonNull
  public final ConstraintLayout headerPremium;

  /**
   * Filled from R.id.left_frame.
   */
  @NonNull
  public final FrameLayout switchPaperDefault;

  /**
   * Filled from R.id.right_frame. This field and switchPaperDefault are the only FrameLayout
   * fields.
   */
  @NonNull
  public final FrameLayout connectPremium;

  /**
   * paperIconDefault through switchPaperTattoo are filled from R.id.icon_first through
   * R.id.icon_ninth in declaration order. So this field comes from icon_first and
   * switchPaperTattoo from icon_ninth.
   */
  @NonNull
  public final ImageView paperIconDefault;

  @NonNull
  public final ImageView paperIconPremium;

  @NonNull
  public final ImageView paperIconTattoo;

  /**
   * Filled from R.id.icon_fourth.
   */
  @NonNull
  public final ImageView printerImageDefault;

  @NonNull
  public final ImageView printerImagePremium;

  /**
   * Filled from R.id.icon_sixth.
   */
  @NonNull
  public final ImageView printerImageTattoo;

  /**
   * Filled from R.id.icon_seventh. vipButtonTattoo below comes from icon_eighth.
   */
  @NonNull
  public final ImageView vipButton;

  @NonNull
  public final ImageView vipButtonTattoo;

  /**
   * Filled from R.id.icon_ninth, the last of the nine ImageView lookups. It is an ImageView, while
   * switchPaperDefault is a FrameLayout.
   */
  @NonNull
  public final ImageView switchPaperTattoo;

  /**
   * Filled from R.id.main_recycler_view. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView bottomNav;

  @NonNull
  public final ConstraintLayout headerTattoo;

  /**
   * Filled from R.id.item_layout_two. It is a descendant of the root, not the RelativeLayout held
   * in rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Filled from R.id.item_layout_three.
   */
  @NonNull
  public final ConstraintLayout touchMask;

  /**
   * printerNameDefault through upgradeLabelTattoo are filled from R.id.text_one through
   * R.id.text_seven in declaration order. So this field comes from text_one and upgradeLabelTattoo
   * from text_seven.
   */
  @NonNull
  public final MaterialTextView printerNameDefault;

  @NonNull
  public final MaterialTextView printerNamePremium;

  @NonNull
  public final MaterialTextView printerNameTattoo;

  /**
   * Filled from R.id.text_four.
   */
  @NonNull
  public final MaterialTextView connectDefault;

  @NonNull
  public final MaterialTextView connectTattoo;

  /**
   * Filled from R.id.text_six.
   */
  @NonNull
  public final MaterialTextView upgradeLabel;

  @NonNull
  public final MaterialTextView upgradeLabelTattoo;

  /**
   * Filled from R.id.divider_view, the first of the three plain View lookups.
   */
  @NonNull
  public final View headerDividerDefault;

  /**
   * Filled from R.id.overlay_view.
   */
  @NonNull
  public final View headerDividerTattoo;

  /**
   * Filled from R.id.shadow_view.
   */
  @NonNull
  public final View defaultHeaderSpace;

  /**
   * Filled from R.id.view_pager, the last lookup in bind.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters are positional and follow the order of the fields. Many share a type, so swapping
   * two ImageView or MaterialTextView arguments still compiles but binds views to the wrong
   * fields.
   */
  public MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout headerDefault, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout headerPremium, @NonNull FrameLayout switchPaperDefault,
      @NonNull FrameLayout connectPremium, @NonNull ImageView paperIconDefault, @NonNull ImageView paperIconPremium,
      @NonNull ImageView paperIconTattoo, @NonNull ImageView printerImageDefault, @NonNull ImageView printerImagePremium,
      @NonNull ImageView printerImageTattoo, @NonNull ImageView vipButton, @NonNull ImageView vipButtonTattoo,
      @NonNull ImageView switchPaperTattoo, @NonNull RecyclerView bottomNav,
      @NonNull ConstraintLayout headerTattoo, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout touchMask, @NonNull MaterialTextView printerNameDefault,
      @NonNull MaterialTextView printerNamePremium, @NonNull MaterialTextView printerNameTattoo,
      @NonNull MaterialTextView connectDefault, @NonNull MaterialTextView connectTattoo,
      @NonNull MaterialTextView upgradeLabel, @NonNull MaterialTextView upgradeLabelTattoo,
      @NonNull View headerDividerDefault, @NonNull View headerDividerTattoo, @NonNull View defaultHeaderSpace,
      @NonNull ViewPager2 viewPager) {
    // Only assignments happen here. No view is checked or changed, so a caller building the
    // binding by hand must supply the right views itself.
    this.rootView = rootView;
    this.headerDefault = headerDefault;
    this.contentLayout = contentLayout;
    this.headerPremium = headerPremium;
    this.switchPaperDefault = switchPaperDefault;
    this.connectPremium = connectPremium;
    this.paperIconDefault = paperIconDefault;
    this.paperIconPremium = paperIconPremium;
    this.paperIconTattoo = paperIconTattoo;
    this.printerImageDefault = printerImageDefault;
    this.printerImagePremium = printerImagePremium;
    this.printerImageTattoo = printerImageTattoo;
    this.vipButton = vipButton;
    this.vipButtonTattoo = vipButtonTattoo;
    this.switchPaperTattoo = switchPaperTattoo;
    this.bottomNav = bottomNav;
    this.headerTattoo = headerTattoo;
    this.rootLayout = rootLayout;
    this.touchMask = touchMask;
    this.printerNameDefault = printerNameDefault;
    this.printerNamePremium = printerNamePremium;
    this.printerNameTattoo = printerNameTattoo;
    this.connectDefault = connectDefault;
    this.connectTattoo = connectTattoo;
    this.upgradeLabel = upgradeLabel;
    this.upgradeLabelTattoo = upgradeLabelTattoo;
    this.headerDividerDefault = headerDividerDefault;
    this.headerDividerTattoo = headerDividerTattoo;
    this.defaultHeaderSpace = defaultHeaderSpace;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and its layout attributes
    // have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; it joins parent only through the addView below.
    // Passing false also makes inflate return the layout root, which is what bind casts.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches the root's descendants (never the root itself) and breaks on
    // null. So the first absent id in the order below is the one reported, and the ids after it
    // are not searched.
    missingId: {
      id = R.id.top_layout;
      ConstraintLayout headerDefault = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerDefault == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout headerPremium = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerPremium == null) {
        break missingId;
      }

      id = R.id.left_frame;
      FrameLayout switchPaperDefault = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (switchPaperDefault == null) {
        break missingId;
      }

      id = R.id.right_frame;
      FrameLayout connectPremium = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectPremium == null) {
        break missingId;
      }

      id = R.id.icon_first;
      ImageView paperIconDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paperIconDefault == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageView paperIconPremium = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paperIconPremium == null) {
        break missingId;
      }

      id = R.id.icon_third;
      ImageView paperIconTattoo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paperIconTattoo == null) {
        break missingId;
      }

      id = R.id.icon_fourth;
      ImageView printerImageDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (printerImageDefault == null) {
        break missingId;
      }

      id = R.id.icon_fifth;
      ImageView printerImagePremium = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (printerImagePremium == null) {
        break missingId;
      }

      id = R.id.icon_sixth;
      ImageView printerImageTattoo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (printerImageTattoo == null) {
        break missingId;
      }

      id = R.id.icon_seventh;
      ImageView vipButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.icon_eighth;
      ImageView vipButtonTattoo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipButtonTattoo == null) {
        break missingId;
      }

      id = R.id.icon_ninth;
      ImageView switchPaperTattoo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchPaperTattoo == null) {
        break missingId;
      }

      id = R.id.main_recycler_view;
      RecyclerView bottomNav = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // headerTattoo is bound from R.id.toolbar. Renaming or retyping that view in main_activity
      // changes this field, and the view must be a ConstraintLayout here.
      id = R.id.toolbar;
      // MaterialContainerActivityBinding binds the same id name to a ThemeToolbar. Both work
      // because each binding searches only its own inflated tree.
      ConstraintLayout headerTattoo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerTattoo == null) {
        break missingId;
      }

      id = R.id.item_layout_two;
      ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.item_layout_three;
      ConstraintLayout touchMask = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (touchMask == null) {
        break missingId;
      }

      id = R.id.text_one;
      MaterialTextView printerNameDefault = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (printerNameDefault == null) {
        break missingId;
      }

      id = R.id.text_two;
      MaterialTextView printerNamePremium = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (printerNamePremium == null) {
        break missingId;
      }

      id = R.id.text_three;
      MaterialTextView printerNameTattoo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (printerNameTattoo == null) {
        break missingId;
      }

      id = R.id.text_four;
      MaterialTextView connectDefault = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (connectDefault == null) {
        break missingId;
      }

      id = R.id.text_five;
      MaterialTextView connectTattoo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (connectTattoo == null) {
        break missingId;
      }

      id = R.id.text_six;
      MaterialTextView upgradeLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeLabel == null) {
        break missingId;
      }

      id = R.id.text_seven;
      MaterialTextView upgradeLabelTattoo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeLabelTattoo == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // No cast happens here, so any View subclass under divider_view is accepted. The same holds
      // for overlay_view and shadow_view below.
      View headerDividerDefault = ViewBindings.findChildViewById(rootView, id);
      if (headerDividerDefault == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View headerDividerTattoo = ViewBindings.findChildViewById(rootView, id);
      if (headerDividerTattoo == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View defaultHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (defaultHeaderSpace == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The ViewPager2 is looked up last, so any missing id above is reported before this one is
      // checked.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded. The root cast throws ClassCastException
      // unless main_activity's root is a RelativeLayout, and the arguments must stay in
      // constructor order.
      return new MainActivityBinding((RelativeLayout) rootView, headerDefault, contentLayout,
          headerPremium, switchPaperDefault, connectPremium, paperIconDefault, paperIconPremium, paperIconTattoo, printerImageDefault,
          printerImagePremium, printerImageTattoo, vipButton, vipButtonTattoo, switchPaperTattoo, bottomNav, headerTattoo,
          rootLayout, touchMask, printerNameDefault, printerNamePremium, printerNameTattoo, connectDefault, connectTattoo, upgradeLabel,
          upgradeLabelTattoo, headerDividerDefault, headerDividerTattoo, defaultHeaderSpace, viewPager);
    }
    // For example, with overlay_view absent, every earlier lookup passes and id holds
    // R.id.overlay_view, so the message names that id. shadow_view and view_pager are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
