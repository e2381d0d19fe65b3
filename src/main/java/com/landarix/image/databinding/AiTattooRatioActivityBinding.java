package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import m.N_2;
import m.P_2;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Holds the views of the ai_tattoo_ratio_activity layout. Its root is a FrameLayout.
 */
public final class AiTattooRatioActivityBinding implements ViewBinding {
   @N_2
   public final FrameLayout rootView;

   @N_2
   public final AppCompatImageView imageView;

   @N_2
   public final AppCompatImageView ratioBackground;

   public AiTattooRatioActivityBinding(@N_2 FrameLayout rootView,
       @N_2 AppCompatImageView imageView, @N_2 AppCompatImageView ratioBackground) {
     this.rootView = rootView;
     this.imageView = imageView;
     this.ratioBackground = ratioBackground;
   }

   @Override
   @N_2
   public View getRoot() {
     return rootView;
   }

   @N_2
   public FrameLayout getRootView() {
     return rootView;
   }

   @N_2
   public static AiTattooRatioActivityBinding inflate(@N_2 LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @N_2
   public static AiTattooRatioActivityBinding inflate(@N_2 LayoutInflater inflater,
       @P_2 ViewGroup parent, boolean attachToParent) {
     // Inflated detached so bind gets the FrameLayout root rather than parent.
     View root = inflater.inflate(AppResources.Layout2.ai_tattoo_ratio_activity, parent, false);
     if (attachToParent) {
       // parent must be non-null when attachToParent is true.
       parent.addView(root);
     }
     return bind(root);
   }

   @N_2
   public static AiTattooRatioActivityBinding bind(@N_2 View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its ID.
     int id;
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

       // Throws ClassCastException if the layout root is not a FrameLayout.
       return new AiTattooRatioActivityBinding((FrameLayout) rootView, imageView, ratioBackground);
     }
     // id holds whichever of the two IDs came back null.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
