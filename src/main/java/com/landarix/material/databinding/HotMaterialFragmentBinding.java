/*
 * Binds the hotMaterialFragment layout, exposing a RecyclerView and a SmartRefreshLayout under a
 * ConstraintLayout root. bind looks up list first and refreshLayout second, returning the binding
 * only when both are found and otherwise throwing a NullPointerException whose message names the
 * missing ID; inflate creates the tree and delegates to bind.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HotMaterialFragmentBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView list;
   @NonNull
   public final SmartRefreshLayout refreshLayout;

   public HotMaterialFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list, @NonNull SmartRefreshLayout refreshLayout) {
      this.rootView = rootView;
      this.list = list;
      this.refreshLayout = refreshLayout;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static HotMaterialFragmentBinding bind(@NonNull View view) {
      int viewId = AppResources.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
      if (list != null) {
         // refreshLayout is checked only after list was found, so when both are missing the error
         // names list, not refreshLayout.
         viewId = AppResources.id.refreshLayout;
         SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, viewId);
         if (refreshLayout != null) {
            // The root is cast, not searched, so it must itself be a ConstraintLayout.
            return new HotMaterialFragmentBinding((ConstraintLayout)view, list, refreshLayout);
         }
      }

      NullPointerException x = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
      throw x;
   }

   @NonNull
   public static HotMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static HotMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is inflated against parent without attaching; addView attaches it only on request
      // and then needs a non-null parent.
      View view = inflater.inflate(AppResources.layout.hotMaterialFragment, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
