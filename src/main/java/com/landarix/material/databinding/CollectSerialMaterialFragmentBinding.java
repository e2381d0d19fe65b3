/*
 * Binds the collectSerialMaterialFragment layout, whose one required child is a RecyclerView with
 * ID list; inflate creates the views and passes the root to bind. bind casts the root to
 * ConstraintLayout and exposes the list, or throws if list is missing.
 */
package com.landarix.material.databinding;

import material2.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CollectSerialMaterialFragmentBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView list;

   public CollectSerialMaterialFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list) {
      this.rootView = rootView;
      this.list = list;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CollectSerialMaterialFragmentBinding bind(@NonNull View view) {
      // findChildViewById searches below the given view, so a root that itself carries the list ID
      // would not match.
      int viewId = AppResources.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
      if (list == null) {
         NullPointerException x = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
         throw x;
      } else {
         return new CollectSerialMaterialFragmentBinding((ConstraintLayout)view, list);
      }
   }

   @NonNull
   public static CollectSerialMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CollectSerialMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is inflated against parent but not attached, then added by hand only when
      // attachToParent is true.
      View view = inflater.inflate(AppResources.layout.collectSerialMaterialFragment, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
