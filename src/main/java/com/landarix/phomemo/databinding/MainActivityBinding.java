package com.landarix.phomemo.databinding;

import U1.b_2;
import U1.c_2;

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

import m.N_2;
import m.P_2;

/**
 * Binds main_activity: a RelativeLayout root plus 29 required children. bind fails unless every
 * one of them is present with the expected type.
 */
public final class MainActivityBinding implements b_2 {
  @N_2
  public final RelativeLayout rootView;

  @N_2
  public final ConstraintLayout topLayout;

  @N_2
  public final ConstraintLayout contentLayout;

  @N_2
  public final ConstraintLayout bottomLayout;

  @N_2
  public final FrameLayout leftFrame;

  @N_2
  public final FrameLayout rightFrame;

  @N_2
  public final ImageView iconFirst;

  @N_2
  public final ImageView iconSecond;

  @N_2
  public final ImageView iconThird;

  @N_2
  public final ImageView iconFourth;

  @N_2
  public final ImageView iconFifth;

  @N_2
  public final ImageView iconSixth;

  @N_2
  public final ImageView iconSeventh;

  @N_2
  public final ImageView iconEighth;

  @N_2
  public final ImageView iconNinth;

  @N_2
  public final RecyclerView recyclerView;

  @N_2
  public final ConstraintLayout itemLayoutOne;

  @N_2
  public final ConstraintLayout itemLayoutTwo;

  @N_2
  public final ConstraintLayout itemLayoutThree;

  @N_2
  public final MaterialTextView textOne;

  @N_2
  public final MaterialTextView textTwo;

  @N_2
  public final MaterialTextView textThree;

  @N_2
  public final MaterialTextView textFour;

  @N_2
  public final MaterialTextView textFive;

  @N_2
  public final MaterialTextView textSix;

  @N_2
  public final MaterialTextView textSeven;

  @N_2
  public final View dividerView;

  @N_2
  public final View overlayView;

  @N_2
  public final View shadowView;

  @N_2
  public final ViewPager2 viewPager;

  /**
   * Argument order must match the field list. Nine ImageViews and seven MaterialTextViews sit side
   * by side, so a swapped pair still compiles and binds the wrong views.
   */
  public MainActivityBinding(@N_2 RelativeLayout rootView,
      @N_2 ConstraintLayout topLayout, @N_2 ConstraintLayout contentLayout,
      @N_2 ConstraintLayout bottomLayout, @N_2 FrameLayout leftFrame,
      @N_2 FrameLayout rightFrame, @N_2 ImageView iconFirst, @N_2 ImageView iconSecond,
      @N_2 ImageView iconThird, @N_2 ImageView iconFourth, @N_2 ImageView iconFifth,
      @N_2 ImageView iconSixth, @N_2 ImageView iconSeventh, @N_2 ImageView iconEighth,
      @N_2 ImageView iconNinth, @N_2 RecyclerView recyclerView,
      @N_2 ConstraintLayout itemLayoutOne, @N_2 ConstraintLayout itemLayoutTwo,
      @N_2 ConstraintLayout itemLayoutThree, @N_2 MaterialTextView textOne,
      @N_2 MaterialTextView textTwo, @N_2 MaterialTextView textThree,
      @N_2 MaterialTextView textFour, @N_2 MaterialTextView textFive,
      @N_2 MaterialTextView textSix, @N_2 MaterialTextView textSeven,
      @N_2 View dividerView, @N_2 View overlayView, @N_2 View shadowView,
      @N_2 ViewPager2 viewPager) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.iconSixth = iconSixth;
    this.iconSeventh = iconSeventh;
    this.iconEighth = iconEighth;
    this.iconNinth = iconNinth;
    this.recyclerView = recyclerView;
    this.itemLayoutOne = itemLayoutOne;
    this.itemLayoutTwo = itemLayoutTwo;
    this.itemLayoutThree = itemLayoutThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.dividerView = dividerView;
    this.overlayView = overlayView;
    this.shadowView = shadowView;
    this.viewPager = viewPager;
  }

  // Root view as seen through the binding interface.
  @Override
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @N_2
  public static MainActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static MainActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is manual. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static MainActivityBinding bind(@N_2 View rootView) {
    int id;
    // The 29 lookups run in constructor order and stop at the first null. With icon_third and
    // text_two both absent, only icon_third is reported.
    missingId: {
      id = R.id.top_layout;
      ConstraintLayout topLayout = (ConstraintLayout) c_2.a(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) c_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) c_2.a(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.left_frame;
      FrameLayout leftFrame = (FrameLayout) c_2.a(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.right_frame;
      FrameLayout rightFrame = (FrameLayout) c_2.a(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.icon_first;
      ImageView iconFirst = (ImageView) c_2.a(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageView iconSecond = (ImageView) c_2.a(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.icon_third;
      ImageView iconThird = (ImageView) c_2.a(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.icon_fourth;
      ImageView iconFourth = (ImageView) c_2.a(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.icon_fifth;
      ImageView iconFifth = (ImageView) c_2.a(rootView, id);
      if (iconFifth == null) {
        break missingId;
      }

      id = R.id.icon_sixth;
      ImageView iconSixth = (ImageView) c_2.a(rootView, id);
      if (iconSixth == null) {
        break missingId;
      }

      id = R.id.icon_seventh;
      ImageView iconSeventh = (ImageView) c_2.a(rootView, id);
      if (iconSeventh == null) {
        break missingId;
      }

      id = R.id.icon_eighth;
      ImageView iconEighth = (ImageView) c_2.a(rootView, id);
      if (iconEighth == null) {
        break missingId;
      }

      id = R.id.icon_ninth;
      ImageView iconNinth = (ImageView) c_2.a(rootView, id);
      if (iconNinth == null) {
        break missingId;
      }

      // The RecyclerView is looked up under main_recycler_view, not recycler_view.
      id = R.id.main_recycler_view;
      RecyclerView recyclerView = (RecyclerView) c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // itemLayoutOne is bound from R.id.toolbar. Renaming or retyping that view in main_activity
      // changes this field, and the view must be a ConstraintLayout here.
      id = R.id.toolbar;
      ConstraintLayout itemLayoutOne = (ConstraintLayout) c_2.a(rootView, id);
      if (itemLayoutOne == null) {
        break missingId;
      }

      id = R.id.item_layout_two;
      ConstraintLayout itemLayoutTwo = (ConstraintLayout) c_2.a(rootView, id);
      if (itemLayoutTwo == null) {
        break missingId;
      }

      id = R.id.item_layout_three;
      ConstraintLayout itemLayoutThree = (ConstraintLayout) c_2.a(rootView, id);
      if (itemLayoutThree == null) {
        break missingId;
      }

      id = R.id.text_one;
      MaterialTextView textOne = (MaterialTextView) c_2.a(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      MaterialTextView textTwo = (MaterialTextView) c_2.a(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      MaterialTextView textThree = (MaterialTextView) c_2.a(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      MaterialTextView textFour = (MaterialTextView) c_2.a(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      MaterialTextView textFive = (MaterialTextView) c_2.a(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_six;
      MaterialTextView textSix = (MaterialTextView) c_2.a(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      MaterialTextView textSeven = (MaterialTextView) c_2.a(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      // These three are plain View with no cast, so any view type under these IDs is accepted.
      id = R.id.divider_view;
      View dividerView = c_2.a(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = c_2.a(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = c_2.a(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) c_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The ClassCastException is raised only after all 29
      // children have been found.
      return new MainActivityBinding((RelativeLayout) rootView, topLayout, contentLayout,
          bottomLayout, leftFrame, rightFrame, iconFirst, iconSecond, iconThird, iconFourth,
          iconFifth, iconSixth, iconSeventh, iconEighth, iconNinth, recyclerView, itemLayoutOne,
          itemLayoutTwo, itemLayoutThree, textOne, textTwo, textThree, textFour, textFive, textSix,
          textSeven, dividerView, overlayView, shadowView, viewPager);
    }
    // Resolves the last ID tried into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
