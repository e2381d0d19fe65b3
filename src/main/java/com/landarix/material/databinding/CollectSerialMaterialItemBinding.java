/*
 * Binds the collectSerialMaterialItem layout to seven fields: the ConstraintLayout root, a
 * CardView, three ImageViews and two TextViews. bind walks six lookups in a fixed nested order
 * (scanPrint, configureNetworkOther, avatar, badge, title, text) and builds the binding only when
 * every one succeeds. inflate creates the tree and delegates to bind, so both routes share the
 * same checks.
 */
package com.landarix.material.databinding;

import material2.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CollectSerialMaterialItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final CardView card;
   @NonNull
   public final ImageView ivCover;
   @NonNull
   public final ImageView ivSelect;
   @NonNull
   public final ImageView badge;
   @NonNull
   public final TextView tvName;
   @NonNull
   public final TextView tvCount;

   /**
    * The fifth parameter, named classId, is stored in the badge field, so callers pass the badge
    * view in that slot.
    */
   public CollectSerialMaterialItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card, @NonNull ImageView ivCover, @NonNull ImageView ivSelect, @NonNull ImageView classId, @NonNull TextView tvName, @NonNull TextView tvCount) {
      this.rootView = rootView;
      this.card = card;
      this.ivCover = ivCover;
      this.ivSelect = ivSelect;
      this.badge = classId;
      this.tvName = tvName;
      this.tvCount = tvCount;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CollectSerialMaterialItemBinding bind(@NonNull View view) {
      // viewId always holds the ID of the lookup in progress; for example, if card and ivCover
      // resolve but avatar does not, the chain falls through with viewId at avatar and the
      // exception names it.
      int viewId = AppResources.id.scanPrint;
      CardView card = (CardView) ViewBindings.findChildViewById(view, viewId);
      if (card != null) {
         // ivCover is bound from ID configureNetworkOther.
         viewId = AppResources.id.configureNetworkOther;
         ImageView ivCover = (ImageView) ViewBindings.findChildViewById(view, viewId);
         if (ivCover != null) {
            // ivSelect comes from ID avatar, not from an ID matching its own name.
            viewId = AppResources.id.avatar;
            ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (ivSelect != null) {
               viewId = AppResources.id.badge;
               ImageView badge = (ImageView) ViewBindings.findChildViewById(view, viewId);
               if (badge != null) {
                  // tvName is bound from ID title.
                  viewId = AppResources.id.title;
                  TextView tvName = (TextView) ViewBindings.findChildViewById(view, viewId);
                  if (tvName != null) {
                     // tvCount is bound from ID text.
                     viewId = AppResources.id.text;
                     TextView tvCount = (TextView) ViewBindings.findChildViewById(view, viewId);
                     if (tvCount != null) {
                        return new CollectSerialMaterialItemBinding((ConstraintLayout)view, card, ivCover, ivSelect, badge, tvName, tvCount);
                     }
                  }
               }
            }
         }
      }

      // Every failed lookup reaches this point, and getResourceName converts the stored ID into a
      // readable resource name for the message.
      NullPointerException x = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
      throw x;
   }

   @NonNull
   public static CollectSerialMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CollectSerialMaterialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is inflated against parent for its layout params without attaching; addView then
      // attaches it only on request, and that needs a non-null parent.
      View view = inflater.inflate(AppResources.layout.collectSerialMaterialItem, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
