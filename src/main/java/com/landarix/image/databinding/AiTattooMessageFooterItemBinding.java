/*
 * Wraps the views of the ai_tattoo_message_footer_item layout: a root ConstraintLayout plus four
 * required children, each held in a final field. Callers either inflate a new tree with inflate or
 * wrap an existing one with bind. Both paths end in bind, which returns a complete binding or
 * throws. So any instance built through those factories has every field filled.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

public final class AiTattooMessageFooterItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final LottieAnimationView animationView;

   @NonNull
   public final ConstraintLayout loadingLayout;

   @NonNull
   public final MaterialTextView quantityText;

   @NonNull
   public final MaterialTextView regenerateText;

   public AiTattooMessageFooterItemBinding(@NonNull ConstraintLayout rootView,
       @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout loadingLayout,
       @NonNull MaterialTextView quantityText, @NonNull MaterialTextView regenerateText) {
     this.rootView = rootView;
     this.animationView = animationView;
     this.loadingLayout = loadingLayout;
     this.quantityText = quantityText;
     this.regenerateText = regenerateText;
   }

   @Override
   @NonNull
   public View getRoot() {
     return rootView;
   }

   /**
    * This is the same object that getRoot returns, typed as ConstraintLayout so callers need no
    * cast.
    */
   @NonNull
   public ConstraintLayout getRootView() {
     return rootView;
   }

   @NonNull
   public static AiTattooMessageFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
     // Without a parent, the layout's root params are not resolved against any container and the
     // view stays detached until the caller adds it.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static AiTattooMessageFooterItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater is always told not to attach, and the view is added by hand afterwards. The
     // parent still supplies layout params, and the returned root is the item itself rather than
     // the parent. When attachToParent is true, parent must not be null, because addView is called
     // on it.
     View root = inflater.inflate(AppResources.Layout2.ai_tattoo_message_footer_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     // bind runs after addView, so a missing child throws only after the root has already joined
     // the parent.
     return bind(root);
   }

   @NonNull
   public static AiTattooMessageFooterItemBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its ID.
     int id;
     // id is reassigned before every lookup, so after any break it still holds the ID whose lookup
     // returned null.
     missingId: {
       id = AppResources.Id.anim_view;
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

       // The root itself must be a ConstraintLayout; any other root type fails this cast even when
       // all four children were found.
       return new AiTattooMessageFooterItemBinding((ConstraintLayout) rootView, animationView,
           loadingLayout, quantityText, regenerateText);
     }
     // getResourceName turns the numeric ID into its package:type/name form so the message names
     // the view rather than a raw number.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
