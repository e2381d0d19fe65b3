/*
 * Wraps the ai_tattoo_ratio_activity layout: a FrameLayout root and two required
 * AppCompatImageViews. inflate builds the tree and delegates to bind. bind looks up iv_image, then
 * iv_ratio_bg, and throws if either is absent.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class AiTattooRatioActivityBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final AppCompatImageView imageView;

   @NonNull
   public final AppCompatImageView ratioBackground;

   /**
    * Assigns the three views directly; no validation happens here, so instances from bind are the
    * complete ones.
    */
   public AiTattooRatioActivityBinding(@NonNull FrameLayout rootView,
       @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView ratioBackground) {
     this.rootView = rootView;
     this.imageView = imageView;
     this.ratioBackground = ratioBackground;
   }

   @Override
   @NonNull
   public View getRoot() {
     return rootView;
   }

   /**
    * Returns the root as a FrameLayout; getRoot gives the same object typed as View.
    */
   @NonNull
   public FrameLayout getRootView() {
     return rootView;
   }

   @NonNull
   public static AiTattooRatioActivityBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static AiTattooRatioActivityBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflation never attaches the view, and it is added manually only when requested. A null
     // parent with attachToParent true fails at addView.
     View root = inflater.inflate(AppResources.Layout2.ai_tattoo_ratio_activity, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static AiTattooRatioActivityBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its ID.
     int id;
     // With only two lookups, a break here means iv_image or iv_ratio_bg is missing, whichever id
     // currently holds.
     missingId: {
       id = AppResources.Id.iv_image;
       AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageView == null) {
         break missingId;
       }

       id = AppResources.Id.iv_ratio_bg;
       AppCompatImageView ratioBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (ratioBackground == null) {
         break missingId;
       }

       // The root must be a FrameLayout for this cast to succeed.
       return new AiTattooRatioActivityBinding((FrameLayout) rootView, imageView, ratioBackground);
     }
     // Converts the failing numeric ID to its resource name so the exception identifies the view.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
