/*
 * Holds the views of the lack_paper_solution_activity layout under a LinearLayout root. These are
 * four numbered step images with four step texts, a video cover image with its label, and a
 * description text. inflate produces the view tree and passes it to bind. bind looks up all eleven
 * children in a fixed order and throws NullPointerException naming the first one absent. The
 * binding keeps no other state, and its final fields refer to views of one inflated tree.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.R;

public final class LackPaperSolutionActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The numbered step images and texts are separate fields. Nothing in this class ties ivSteps1 to
   * tvSteps1 beyond the shared number in their names.
   */
  @NonNull
  public final ImageView ivSteps1;

  @NonNull
  public final ImageView ivSteps2;

  @NonNull
  public final ImageView ivSteps3;

  @NonNull
  public final ImageView ivSteps4;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final MaterialTextView tvDescribe;

  @NonNull
  public final MaterialTextView tvSteps1;

  @NonNull
  public final MaterialTextView tvSteps2;

  @NonNull
  public final MaterialTextView tvSteps3;

  @NonNull
  public final MaterialTextView tvSteps4;

  @NonNull
  public final MaterialTextView tvVideoLabel;

  /**
   * No validation happens here. Only bind ensures that every argument is a real child of the given
   * root.
   */
  public LackPaperSolutionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSteps1, @NonNull ImageView ivSteps2, @NonNull ImageView ivSteps3,
      @NonNull ImageView ivSteps4, @NonNull ImageView ivVideoCover,
      @NonNull MaterialTextView tvDescribe, @NonNull MaterialTextView tvSteps1,
      @NonNull MaterialTextView tvSteps2, @NonNull MaterialTextView tvSteps3,
      @NonNull MaterialTextView tvSteps4, @NonNull MaterialTextView tvVideoLabel) {
    this.rootView = rootView;
    this.ivSteps1 = ivSteps1;
    this.ivSteps2 = ivSteps2;
    this.ivSteps3 = ivSteps3;
    this.ivSteps4 = ivSteps4;
    this.ivVideoCover = ivVideoCover;
    this.tvDescribe = tvDescribe;
    this.tvSteps1 = tvSteps1;
    this.tvSteps2 = tvSteps2;
    this.tvSteps3 = tvSteps3;
    this.tvSteps4 = tvSteps4;
    this.tvVideoLabel = tvVideoLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LackPaperSolutionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LackPaperSolutionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the view returned is the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.lack_paper_solution_activity, parent, false);
    if (attachToParent) {
      // With a null parent this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LackPaperSolutionActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // Images are checked before text views. With iv_steps3 and tv_describe both absent, the
      // error names iv_steps3.
      id = R.id.iv_steps1;
      ImageView ivSteps1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSteps1 == null) {
        break missingId;
      }

      id = R.id.iv_steps2;
      ImageView ivSteps2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSteps2 == null) {
        break missingId;
      }

      id = R.id.iv_steps3;
      ImageView ivSteps3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSteps3 == null) {
        break missingId;
      }

      id = R.id.iv_steps4;
      ImageView ivSteps4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSteps4 == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      MaterialTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_steps1;
      MaterialTextView tvSteps1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps1 == null) {
        break missingId;
      }

      id = R.id.tv_steps2;
      MaterialTextView tvSteps2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps2 == null) {
        break missingId;
      }

      id = R.id.tv_steps3;
      MaterialTextView tvSteps3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps3 == null) {
        break missingId;
      }

      id = R.id.tv_steps4;
      MaterialTextView tvSteps4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps4 == null) {
        break missingId;
      }

      id = R.id.tv_video_label;
      MaterialTextView tvVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLabel == null) {
        break missingId;
      }

      // Reached only after all eleven children were found. The root is cast to LinearLayout and
      // throws ClassCastException if it is another type.
      return new LackPaperSolutionActivityBinding((LinearLayout) rootView, ivSteps1, ivSteps2,
          ivSteps3, ivSteps4, ivVideoCover, tvDescribe, tvSteps1, tvSteps2, tvSteps3, tvSteps4,
          tvVideoLabel);
    }
    // The resource name of the failed id, rather than its number, is what appears in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
