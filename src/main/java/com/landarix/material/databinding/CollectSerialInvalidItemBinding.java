/*
 * Binds the collectSerialInvalidItem layout: inflate creates the views and bind checks three
 * required children in order, scanPrint, badge and text, before building the binding. The first
 * child not found stops the chain and raises a NullPointerException naming its resource, and the
 * root view must be a ConstraintLayout for the cast in bind.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CollectSerialInvalidItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ImageView ivSelect;
   @NonNull
   public final ConstraintLayout layout;
   @NonNull
   public final TextView tvName;

   public CollectSerialInvalidItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull ImageView ivSelect, @NonNull TextView tvName) {
      this.rootView = rootView;
      this.layout = layout;
      this.ivSelect = ivSelect;
      this.tvName = tvName;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CollectSerialInvalidItemBinding bind(@NonNull View view) {
      // viewId tracks the current lookup so the exception names the first missing ID. layout comes
      // from scanPrint and ivSelect from badge.
      int viewId = AppResources.id.scanPrint;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
      if (layout != null) {
         viewId = AppResources.id.badge;
         ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(view, viewId);
         if (ivSelect != null) {
            // tvName is bound from ID text and is looked up only once layout and ivSelect were
            // both found.
            viewId = AppResources.id.text;
            TextView tvName = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (tvName != null) {
               return new CollectSerialInvalidItemBinding((ConstraintLayout)view, layout, ivSelect, tvName);
            }
         }
      }

      // getResourceName turns the numeric ID into its full resource name for the message, so a
      // missing text child is reported by name rather than by number.
      NullPointerException x = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
      throw x;
   }

   @NonNull
   public static CollectSerialInvalidItemBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's XML layout parameters cannot be turned into LayoutParams and
      // are dropped.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CollectSerialInvalidItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is applied by addView after inflating, not by the inflater, so a null
      // parent combined with true fails on that call.
      View view = inflater.inflate(AppResources.layout.collectSerialInvalidItem, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
