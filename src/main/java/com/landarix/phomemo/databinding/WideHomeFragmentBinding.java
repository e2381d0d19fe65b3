/*
 * Binds the wide_home_fragment layout to typed final fields. The root is a FrameLayout, and its
 * children include top and bottom ConstraintLayouts, frames, images, texts, a RecyclerView, a
 * NestedScrollView, banner widgets and several print-related views. inflate builds the tree and
 * passes its root to bind. bind looks up each child by ID in a fixed sequence, breaks out at the
 * first one missing and reports it through a NullPointerException that names the resource. When
 * all are present, their references are passed in order to the constructor, which stores each in a
 * field so callers can reach any of them directly.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;
import com.landarix.phomemo.view.widget.HomeBannerView;
import com.landarix.phomemo.view.widget.HomeFunctionBannerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WideHomeFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final FrameLayout frameThird;

  @NonNull
  public final FrameLayout frameFourth;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final MaterialTextView textFirst;

  @NonNull
  public final MaterialTextView textSecond;

  @NonNull
  public final MaterialTextView textThird;

  @NonNull
  public final MaterialTextView textFourth;

  @NonNull
  public final HomeBannerView banner;

  @NonNull
  public final HomeFunctionBannerView functionBanner;

  /**
   * Filled from nested_scroll_view rather than an ID matching the field name.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Declared as plain View, so the layout can use any widget class at remotePrintTip without
   * breaking the binding, but callers must cast to reach type-specific methods. The same holds for
   * mellaTorButton, imagePrintButton and documentPrintButton.
   */
  @NonNull
  public final View remotePrintTip;

  @NonNull
  public final ImageView defaultBannerImage;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final View mellaTorButton;

  @NonNull
  public final View imagePrintButton;

  @NonNull
  public final View documentPrintButton;

  /**
   * Several parameters share a type, such as four FrameLayouts, five ImageViews and four
   * MaterialTextViews. Callers must pass them in this exact order, because a swap still compiles
   * but wires views to the wrong fields.
   */
  public WideHomeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull FrameLayout frameFirst, @NonNull FrameLayout frameSecond,
      @NonNull FrameLayout frameThird, @NonNull FrameLayout frameFourth,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ImageView imageFourth, @NonNull ImageView imageFifth,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout footerFrame, @NonNull MaterialTextView textFirst,
      @NonNull MaterialTextView textSecond, @NonNull MaterialTextView textThird,
      @NonNull MaterialTextView textFourth, @NonNull HomeBannerView banner,
      @NonNull HomeFunctionBannerView functionBanner, @NonNull NestedScrollView scrollView,
      @NonNull View remotePrintTip,
      @NonNull ImageView defaultBannerImage,
      @NonNull FrameLayout bannerContainer,
      @NonNull View mellaTorButton,
      @NonNull View imagePrintButton,
      @NonNull View documentPrintButton) {
    // The order of these assignments has no effect; each final field is set exactly once before
    // the constructor returns.
    this.remotePrintTip = remotePrintTip;
    this.defaultBannerImage = defaultBannerImage;
    this.bannerContainer = bannerContainer;
    this.mellaTorButton = mellaTorButton;
    this.imagePrintButton = imagePrintButton;
    this.documentPrintButton = documentPrintButton;
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.frameThird = frameThird;
    this.frameFourth = frameFourth;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.footerFrame = footerFrame;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.banner = banner;
    this.functionBanner = functionBanner;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, which is the tree a fragment would hand back as
    // its view.
    return rootView;
  }

  @NonNull
  public static WideHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WideHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params, and
    // attaching happens below only when asked.
    View root = inflater.inflate(R.layout.wide_home_fragment, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WideHomeFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each lookup assigns id first, so after a break id names the view not found. For example,
      // if frame_third is absent, the checks for the later IDs never run and frame_third is
      // reported.
      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.frame_first;
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.frame_second;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = R.id.frame_third;
      FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
      if (frameThird == null) {
        break missingId;
      }

      id = R.id.frame_fourth;
      FrameLayout frameFourth = ViewBindings.findChildViewById(rootView, id);
      if (frameFourth == null) {
        break missingId;
      }

      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_third;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.image_fourth;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.image_fifth;
      ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.footer_frame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.text_first;
      MaterialTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      MaterialTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      MaterialTextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      MaterialTextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // Custom widget types are matched by the declared variable type, so the view at this ID must
      // be a HomeBannerView or a subclass of it.
      id = R.id.banner;
      HomeBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.function_banner;
      HomeFunctionBannerView functionBanner = ViewBindings.findChildViewById(rootView, id);
      if (functionBanner == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // From here the IDs are camelCase while the earlier ones are snake_case; each lookup uses
      // the resource name exactly as the layout defines it.
      id = R.id.remotePrintTip;
      View remotePrintTip = ViewBindings.findChildViewById(rootView, id);
      if (remotePrintTip == null) {
        break missingId;
      }

      id = R.id.defaultBannerImage;
      ImageView defaultBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultBannerImage == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Typed as View, so this lookup succeeds for any widget with this ID.
      id = R.id.mellaTorButton;
      View mellaTorButton = ViewBindings.findChildViewById(rootView, id);
      if (mellaTorButton == null) {
        break missingId;
      }

      id = R.id.imagePrintButton;
      View imagePrintButton = ViewBindings.findChildViewById(rootView, id);
      if (imagePrintButton == null) {
        break missingId;
      }

      id = R.id.documentPrintButton;
      View documentPrintButton = ViewBindings.findChildViewById(rootView, id);
      if (documentPrintButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. A mismatch between
      // same-typed neighbours would not be caught by the compiler, so any new view must be added
      // in the same position in both places.
      return new WideHomeFragmentBinding((FrameLayout) rootView, topLayout, bottomLayout,
          frameFirst, frameSecond, frameThird, frameFourth, imageFirst, imageSecond, imageThird,
          imageFourth, imageFifth, contentLayout, recyclerView, footerFrame, textFirst, textSecond,
          textThird, textFourth, banner, functionBanner, scrollView, remotePrintTip, defaultBannerImage, bannerContainer, mellaTorButton, imagePrintButton, documentPrintButton);
    }
    // Reached only by a break. getResourceName converts id into a name of the form
    // package:type/entry, so the message points at the layout view to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
