package com.landarix.material.databinding;

import material2.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.N_2;
import m.P_2;

/**
 * Binding for collectInvalidItem. bind casts the inflated root to ConstraintLayout, so that
 * layout's root must be one.
 */
public final class CollectInvalidItemBinding implements ViewBinding {
   @N_2
   public final ConstraintLayout rootView;
   @N_2
   public final ImageView icon;
   @N_2
   public final ConstraintLayout layout;

   public CollectInvalidItemBinding(@N_2 ConstraintLayout rootView, @N_2 ConstraintLayout layout, @N_2 ImageView icon) {
      this.rootView = rootView;
      this.layout = layout;
      this.icon = icon;
   }

   @N_2
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @N_2
   public static CollectInvalidItemBinding bind(@N_2 View view) {
      // viewId is updated before each lookup so the exception below names the first required ID
      // that came back null.
      int viewId = AppResources.id.scanPrint;
      // The field named layout comes from ID scanPrint, and icon from ID badge.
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

   @N_2
   public static CollectInvalidItemBinding inflate(@N_2 LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @N_2
   public View C() {
      return this.rootView;
   }

   /**
    * Inflates without attaching so the returned view is the layout root that bind casts. parent
    * must be non-null when attachToParent is true.
    */
   @N_2
   public static CollectInvalidItemBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(AppResources.layout.collectInvalidItem, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
