/*
 * Holds typed, final references to the views of the smart_scan_guide_dialog layout: a CardView
 * root, a Lottie animation view, a ShapeTextView and two AppCompatTextViews. Both inflate
 * overloads inflate the layout and then pass the new root to bind, and bind can also be called
 * directly on a view that was inflated elsewhere. bind checks that every required child is present
 * before it builds the binding, so a binding object never holds a missing view. getRoot hands back
 * the card for the caller to place.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;

import res.R;

public final class MellaTorGuideDialogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LottieAnimationView animGuideView;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  public MellaTorGuideDialogBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView animGuideView, @NonNull ShapeTextView tvConfirm,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.animGuideView = animGuideView;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MellaTorGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so whoever adds it later
    // must supply them or accept defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MellaTorGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, and that root is what bind needs; attaching is then done by hand. attachToParent
    // true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.smart_scan_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MellaTorGuideDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // was not found; views after it are not checked and are not named in the error.
    missingId: {
      id = R.id.animGuideView;
      // The search covers the views under rootView; if the found view is not a
      // LottieAnimationView, the assignment throws ClassCastException instead of breaking out.
      LottieAnimationView animGuideView = ViewBindings.findChildViewById(rootView, id);
      if (animGuideView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // view is not a CardView.
      return new MellaTorGuideDialogBinding((CardView) rootView, animGuideView, tvConfirm,
          tvContent, tvTitle);
    }
    // Turns the int id into its full resource name (package, type and entry) so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
