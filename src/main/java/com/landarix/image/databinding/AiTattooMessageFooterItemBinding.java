package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import m.N_2;
import m.P_2;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the ai_tattoo_message_footer_item layout, all set once in the constructor.
 */
public final class AiTattooMessageFooterItemBinding implements ViewBinding {
   @N_2
   public final ConstraintLayout rootView;

   @N_2
   public final LottieAnimationView animationView;

   @N_2
   public final ConstraintLayout loadingLayout;

   @N_2
   public final MaterialTextView quantityText;

   @N_2
   public final MaterialTextView regenerateText;

   public AiTattooMessageFooterItemBinding(@N_2 ConstraintLayout rootView,
       @N_2 LottieAnimationView animationView, @N_2 ConstraintLayout loadingLayout,
       @N_2 MaterialTextView quantityText, @N_2 MaterialTextView regenerateText) {
     this.rootView = rootView;
     this.animationView = animationView;
     this.loadingLayout = loadingLayout;
     this.quantityText = quantityText;
     this.regenerateText = regenerateText;
   }

   @Override
   @N_2
   public View getRoot() {
     return rootView;
   }

   @N_2
   public ConstraintLayout getRootView() {
     return rootView;
   }

   @N_2
   public static AiTattooMessageFooterItemBinding inflate(@N_2 LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @N_2
   public static AiTattooMessageFooterItemBinding inflate(@N_2 LayoutInflater inflater,
       @P_2 ViewGroup parent, boolean attachToParent) {
     // Inflated detached so bind receives this root and not parent. Attaching is done separately
     // below.
     View root = inflater.inflate(AppResources.Layout2.ai_tattoo_message_footer_item, parent, false);
     if (attachToParent) {
       // parent must be non-null here. A bind failure after this line leaves the view already
       // added.
       parent.addView(root);
     }
     return bind(root);
   }

   @N_2
   public static AiTattooMessageFooterItemBinding bind(@N_2 View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its ID.
     int id;
     missingId: {
       id = AppResources.Id.anim_view;
       // A view of another class under this ID fails the cast with ClassCastException before the
       // null check is reached.
       LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
       if (animationView == null) {
         break missingId;
       }

       id = AppResources.Id.cl_loading;
       ConstraintLayout loadingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
       if (loadingLayout == null) {
         break missingId;
       }

       id = AppResources.Id.tv_quantity;
       MaterialTextView quantityText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
       if (quantityText == null) {
         break missingId;
       }

       id = AppResources.Id.tv_regenerate;
       MaterialTextView regenerateText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
       if (regenerateText == null) {
         break missingId;
       }

       return new AiTattooMessageFooterItemBinding((ConstraintLayout) rootView, animationView,
           loadingLayout, quantityText, regenerateText);
     }
     // getResourceName throws Resources.NotFoundException for an ID with no entry. That exception
     // then replaces the message below.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
