/*
 * Binds the collectSingleMaterialFragment layout, whose only required child is the RecyclerView
 * with ID list. inflate builds the tree and calls bind, which casts the root to ConstraintLayout
 * and wraps it with the list, or throws a NullPointerException naming list when it is absent.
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

public final class CollectSingleMaterialFragmentBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView list;

   public CollectSingleMaterialFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list) {
      this.rootView = rootView;
      this.list = list;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CollectSingleMaterialFragmentBinding bind(@NonNull View view) {
      int viewId = AppResources.id.list;
      // The lookup starts at the root's children, so only a descendant with ID list counts.
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
      if (list == null) {
         NullPointerException x = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
         throw x;
      } else {
         return new CollectSingleMaterialFragmentBinding((ConstraintLayout)view, list);
      }
   }

   @NonNull
   public static CollectSingleMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      // Without a parent the root's XML layout params are dropped, since the inflater has no
      // parent to generate them from.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CollectSingleMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attachment happens through addView, not the inflater, and only when requested; a true flag
      // needs a non-null parent.
      View view = inflater.inflate(AppResources.layout.collectSingleMaterialFragment, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
