/*
 * Binds the wide_smart_image_enhance_activity layout, exposing nine child views of a
 * ConstraintLayout root: a nested ConstraintLayout, a fragment container, a plain View, two
 * ImageViews, a Lottie animation view, a GestureImageView, a PrintToolbar and a text view.
 * Inflating goes through inflate, which delegates to bind; bind can also wrap a root inflated
 * elsewhere. bind finds the children in field order and constructs the binding only when all nine
 * are present; otherwise it throws a NullPointerException naming the first one missing. getRoot
 * returns the root ConstraintLayout.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import res.R;

public final class WideSmartImageEnhanceActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout that is looked up by the id scanPrint rather than an id matching the field
   * name.
   */
  @NonNull
  public final ConstraintLayout clVipSub;

  @NonNull
  public final FragmentContainerView fcv;

  /**
   * Stored as a plain View, so whatever view class the layout uses at guLine is accepted.
   */
  @NonNull
  public final View guLine;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Must be a LottieAnimationView in the layout, not an ordinary ImageView, or bind fails on the
   * type check.
   */
  @NonNull
  public final LottieAnimationView ivImage;

  @NonNull
  public final ImageView ivLookOriginImage;

  @NonNull
  public final GestureImageView ivTargetImage;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final MaterialTextView tvTipsMessage;

  public WideSmartImageEnhanceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVipSub, @NonNull FragmentContainerView fcv,
      @NonNull View guLine, @NonNull ImageView ivArrow, @NonNull LottieAnimationView ivImage,
      @NonNull ImageView ivLookOriginImage, @NonNull GestureImageView ivTargetImage,
      @NonNull PrintToolbar toolbar, @NonNull MaterialTextView tvTipsMessage) {
    this.rootView = rootView;
    this.clVipSub = clVipSub;
    this.fcv = fcv;
    this.guLine = guLine;
    this.ivArrow = ivArrow;
    this.ivImage = ivImage;
    this.ivLookOriginImage = ivLookOriginImage;
    this.ivTargetImage = ivTargetImage;
    this.toolbar = toolbar;
    this.tvTipsMessage = tvTipsMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WideSmartImageEnhanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WideSmartImageEnhanceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the layout root as the returned view for bind; a true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.wide_smart_image_enhance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WideSmartImageEnhanceActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching so that a break leaves id pointing at the first
    // view that could not be found.
    missingId: {
      // A view of a type other than ConstraintLayout under scanPrint makes this assignment throw
      // ClassCastException rather than break out.
      id = R.id.scanPrint;
      ConstraintLayout clVipSub = ViewBindings.findChildViewById(rootView, id);
      if (clVipSub == null) {
        break missingId;
      }

      id = R.id.fcv;
      FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, id);
      if (fcv == null) {
        break missingId;
      }

      id = R.id.guLine;
      View guLine = ViewBindings.findChildViewById(rootView, id);
      if (guLine == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivImage;
      LottieAnimationView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLookOriginImage;
      ImageView ivLookOriginImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLookOriginImage == null) {
        break missingId;
      }

      id = R.id.ivTargetImage;
      GestureImageView ivTargetImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar id must belong to a PrintToolbar; the crop screen's binding expects a
      // ThemeToolbar under the same id name in its own layout.
      PrintToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTipsMessage;
      MaterialTextView tvTipsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMessage == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast requires the root passed to bind to be a
      // ConstraintLayout.
      return new WideSmartImageEnhanceActivityBinding((ConstraintLayout) rootView, clVipSub, fcv,
          guLine, ivArrow, ivImage, ivLookOriginImage, ivTargetImage, toolbar, tvTipsMessage);
    }
    // Only the first missing view is named; later ones were never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
