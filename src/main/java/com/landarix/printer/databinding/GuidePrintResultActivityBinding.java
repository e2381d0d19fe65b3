/*
 * Binds guide_print_result_activity to an animation view, a bottom button, an example preview
 * image, three text views, and clWelcome, which is the root layout itself and not a child. inflate
 * builds the tree, bind looks up the five child IDs in order, and the constructor stores
 * everything as final fields. Because clWelcome comes from rootView without a lookup, it is never
 * the ID named in bind's NullPointerException.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class GuidePrintResultActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animCenter;

  @NonNull
  public final MaterialButton btnBottom;

  /**
   * Holds the same object as rootView, so changes made through either field act on the one root
   * layout.
   */
  @NonNull
  public final ConstraintLayout clWelcome;

  @NonNull
  public final ImageView ivExamplePreview;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvMoreHelp;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView and clWelcome are separate parameters, but bind passes the same ConstraintLayout for
   * both.
   */
  public GuidePrintResultActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animCenter, @NonNull MaterialButton btnBottom,
      @NonNull ConstraintLayout clWelcome, @NonNull ImageView ivExamplePreview,
      @NonNull TextView tvContactUs, @NonNull TextView tvMoreHelp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animCenter = animCenter;
    this.btnBottom = btnBottom;
    this.clWelcome = clWelcome;
    this.ivExamplePreview = ivExamplePreview;
    this.tvContactUs = tvContactUs;
    this.tvMoreHelp = tvMoreHelp;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePrintResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unresolved, and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePrintResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root stays the layout's own ConstraintLayout; an attaching inflate
    // would return the parent.
    View root = inflater.inflate(R.layout.guide_print_result_activity, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePrintResultActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.anim_center;
      LottieAnimationView animCenter = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animCenter == null) {
        break missingId;
      }

      id = R.id.btn_bottom;
      MaterialButton btnBottom = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      // The root layout itself is the welcome container.
      ConstraintLayout clWelcome = (ConstraintLayout) rootView;

      // The clWelcome step sets no id, so id held R.id.btn_bottom until this reassignment, and a
      // miss here reports iv_example_preview.
      id = R.id.iv_example_preview;
      ImageView ivExamplePreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExamplePreview == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_more_help;
      TextView tvMoreHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHelp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The clWelcome cast above already requires a ConstraintLayout root. A root of another type
      // therefore throws ClassCastException just after anim_center and btn_bottom are found,
      // before iv_example_preview is searched.
      return new GuidePrintResultActivityBinding((ConstraintLayout) rootView, animCenter, btnBottom,
          clWelcome, ivExamplePreview, tvContactUs, tvMoreHelp, tvTitle);
    }
    // Reached only through a break, so id is the child ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
