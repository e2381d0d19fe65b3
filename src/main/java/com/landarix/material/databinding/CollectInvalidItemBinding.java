/*
 * Binds the collectInvalidItem layout to typed fields: inflate builds the view tree and hands it
 * to bind, which looks up each required child by ID and fails if one is absent. The root becomes
 * rootView, the scanPrint child becomes layout and the badge child becomes icon.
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

public final class CollectInvalidItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final ConstraintLayout layout;

   public CollectInvalidItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull ImageView icon) {
      this.rootView = rootView;
      this.layout = layout;
      this.icon = icon;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CollectInvalidItemBinding bind(@NonNull View view) {
      // viewId is updated before each lookup, so when a lookup comes back null it still holds that
      // failing ID for the exception message; with scanPrint missing, the badge lookup never runs.
      int viewId = AppResources.id.scanPrint;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
      if (layout != null) {
         viewId = AppResources.id.badge;
         ImageView icon = (ImageView) ViewBindings.findChildViewById(view, viewId);
         if (icon != null) {
            return new CollectInvalidItemBinding((ConstraintLayout)view, layout, icon);
         }
      }

      NullPointerException x = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
      throw x;
   }

   @NonNull
   public static CollectInvalidItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CollectInvalidItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach false lets the root take its layout params from parent without
      // being added; it is added below only on request, so parent must be non-null when
      // attachToParent is true.
      View view = inflater.inflate(AppResources.layout.collectInvalidItem, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
