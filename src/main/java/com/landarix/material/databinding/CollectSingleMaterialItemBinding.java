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
 * Binding for collectSingleMaterialItem. Its layout field is the root itself, not a child view.
 */
public final class CollectSingleMaterialItemBinding implements ViewBinding {
   @N_2
   public final ConstraintLayout rootView;
   @N_2
   public final ImageView icon;
   @N_2
   public final ImageView avatar;
   @N_2
   public final ImageView badge;
   @N_2
   public final ConstraintLayout layout;

   /**
    * classId is stored as badge.
    */
   public CollectSingleMaterialItemBinding(@N_2 ConstraintLayout rootView, @N_2 ConstraintLayout layout, @N_2 ImageView icon, @N_2 ImageView avatar, @N_2 ImageView classId) {
      this.rootView = rootView;
      this.layout = layout;
      this.icon = icon;
      this.avatar = avatar;
      this.badge = classId;
   }

   @N_2
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @N_2
   public static CollectSingleMaterialItemBinding bind(@N_2 View view) {
      // The root is cast before any lookup, so a non-ConstraintLayout root fails here with
      // ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) view;
      // icon comes from configureNetworkOther. viewId follows each lookup so the exception names
      // the first ID that is missing.
      int viewId = AppResources.id.configureNetworkOther;

      ImageView icon = (ImageView) ViewBindings.findChildViewById(view, viewId);
      if (icon != null) {
         // The field named avatar is bound from ID badge.
         viewId = AppResources.id.badge;
         ImageView avatar = (ImageView) ViewBindings.findChildViewById(view, viewId);
         if (avatar != null) {
            // The field named badge is bound from ID overlay.
            viewId = AppResources.id.overlay;
            ImageView badge = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (badge != null) {
               // at here, layout == rootView
               return new CollectSingleMaterialItemBinding((ConstraintLayout)view, layout, icon, avatar, badge);
            }
         }
      }
      NullPointerException x = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
      throw x;
   }

   @N_2
   public static CollectSingleMaterialItemBinding inflate(@N_2 LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @N_2
   public View C() {
      return this.rootView;
   }

   /**
    * Adding to parent by hand keeps the inflated root as bind's input. parent must be non-null
    * when attachToParent is true.
    */
   @N_2
   public static CollectSingleMaterialItemBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(AppResources.layout.collectSingleMaterialItem, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
