/*
 * Binds the collectSingleMaterialItem layout, whose root ConstraintLayout serves as both rootView
 * and layout, with three required ImageViews found beneath it. bind checks them in order
 * (configureNetworkOther for icon, badge for avatar, overlay for badge) and throws on the first
 * one missing; inflate creates the tree and delegates to bind.
 */
package com.landarix.material.databinding;

import material2.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CollectSingleMaterialItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final ImageView avatar;
   @NonNull
   public final ImageView badge;
   @NonNull
   public final ConstraintLayout layout;

   /**
    * The last parameter, named classId, fills the badge field.
    */
   public CollectSingleMaterialItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull ImageView icon, @NonNull ImageView avatar, @NonNull ImageView classId) {
      this.rootView = rootView;
      this.layout = layout;
      this.icon = icon;
      this.avatar = avatar;
      this.badge = classId;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CollectSingleMaterialItemBinding bind(@NonNull View view) {
      // layout is the root itself, not a looked-up child, so this cast runs before any lookup, and
      // a root of another type fails with ClassCastException before any missing-ID check.
      ConstraintLayout layout = (ConstraintLayout) view;
      int viewId = AppResources.id.configureNetworkOther;

      ImageView icon = (ImageView) ViewBindings.findChildViewById(view, viewId);
      if (icon != null) {
         viewId = AppResources.id.badge;
         ImageView avatar = (ImageView) ViewBindings.findChildViewById(view, viewId);
         if (avatar != null) {
            viewId = AppResources.id.overlay;
            ImageView badge = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (badge != null) {
               // at here, layout == rootView
               return new CollectSingleMaterialItemBinding((ConstraintLayout)view, layout, icon, avatar, badge);
            }
         }
      }
      // viewId still holds the failing lookup's ID here, for example overlay when icon and avatar
      // were found but badge was not.
      NullPointerException x = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
      throw x;
   }

   @NonNull
   public static CollectSingleMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CollectSingleMaterialItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is inflated against parent without attaching; addView attaches it only when asked
      // and needs a non-null parent.
      View view = inflater.inflate(AppResources.layout.collectSingleMaterialItem, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
