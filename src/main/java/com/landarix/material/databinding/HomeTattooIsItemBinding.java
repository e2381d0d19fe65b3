/*
 * Binds the homeTattooIsItem layout: a ConstraintLayout root with a ShapeableImageView and two
 * AppCompatImageViews. bind finds them in order (image, icon, then overlay) and builds the binding
 * only if all three exist; otherwise it throws a NullPointerException naming the first ID not
 * found. inflate builds the tree and hands it to bind.
 */
package com.landarix.material.databinding;

import material2.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HomeTattooIsItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ShapeableImageView image;
   @NonNull
   public final AppCompatImageView icon;
   @NonNull
   public final AppCompatImageView badge;

   public HomeTattooIsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView badge) {
      this.rootView = rootView;
      this.image = image;
      this.icon = icon;
      this.badge = badge;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static HomeTattooIsItemBinding bind(@NonNull View view) {
      // Each cast assumes the view found under that ID has the declared widget type; a view of
      // another class fails with ClassCastException instead of the missing-ID error.
      int viewId = AppResources.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(view, viewId);
      if (image != null) {
         viewId = AppResources.id.icon;
         AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
         if (icon != null) {
            // The badge field is bound from ID overlay.
            viewId = AppResources.id.overlay;
            AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
            if (badge != null) {
               return new HomeTattooIsItemBinding((ConstraintLayout)view, image, icon, badge);
            }
         }
      }

      NullPointerException x = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
      throw x;
   }

   @NonNull
   public static HomeTattooIsItemBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's XML layout params cannot be applied.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static HomeTattooIsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is inflated against parent but left unattached; addView attaches it only when
      // asked, so true requires a non-null parent.
      View view = inflater.inflate(AppResources.layout.homeTattooIsItem, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
